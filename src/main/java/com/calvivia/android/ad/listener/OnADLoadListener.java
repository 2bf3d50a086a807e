/*
 * Callbacks for an ad load: start, then either completion with result code, index and items, or an
 * error.
 */
package com.calvivia.android.ad.listener;

import com.calvivia.android.ad.item.AdItem;

import java.util.ArrayList;

public interface OnADLoadListener {
	public void onADLoadStart();
	public void onADLoadComplete(int result, int idx, ArrayList<AdItem> adList);
	public void onADError(int errorCode);
}
