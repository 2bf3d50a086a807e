/*
 * Callbacks an image loader reports to: completion with the saved path, progress as iProgress out
 * of iTotal, a decoded Bitmap, and network errors by code, each passing the views to update.
 */
package com.calvivia.android.util.cache;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 이미지 로딩을 담당하는 콜백 리스너
 */
public interface ImageLoadingListener {

	public void onLoadingComplete(String imageUri, View view, ProgressBar progressBar, TextView loadingTextView, String path);

	public void onLoadProgress(String strURl, String strFilePath, int iProgress, int iTotal, ProgressBar progressBar, TextView loadingTxtView);

	public void onLoadingBitmap(String strURl, Bitmap bitmap);
	
	public void onLoadingNetWorkError(int ErrorCode, ProgressBar progressBar, TextView loadingTextView);

}
