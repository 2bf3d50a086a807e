/*
 * One media entry of an ad; type defaults to IMAGE_LOAD_TYPE_LIVE, and -1 or null marks unset
 * values.
 */
package com.calvivia.android.ad.item;

public class AdItemList {
	public static final String IMAGE_LOAD_TYPE_PRE = "p";
	public static final String IMAGE_LOAD_TYPE_LIVE = "r";
	
	public int seq = -1;
	public String fid = null;
	public String src = null;
	public String type = IMAGE_LOAD_TYPE_LIVE;
	public int duration = -1;
	public int width = -1;
	public int height = -1;
}
