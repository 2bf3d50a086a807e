/*
 * Mutable holder for one ad; -1 and null mean not yet set, and subItem and list start empty rather
 * than null.
 */
package com.calvivia.android.ad.item;

import java.util.ArrayList;

public class AdItem {
	public String aid = null;
	public int idx = -1;
	public String event = null;
	public String isAction = "";
	public String action = null;
	public int playTime = -1;
	public int guarantee = -1;
	public String packageCheck = "N";
	public String packageName = "";
	
	public AdItemList subItem = new AdItemList();
	public ArrayList<AdItemList> list = new ArrayList<AdItemList>();
}
