/*
 * Holds app-wide constants: the push sender key, which store build is active, a debug flag, and
 * the purchase link for each store.
 */
package com.calvivia.android.oto;

public final class Config {
	// GCM Key
	public final static String PUSH_API_KEY = "YOUR_GCM_SENDER_ID";

	// OTO buy build option
	public final static int BUILD_COMMON = 0;
	public final static int BUILD_T_STORE = 1;
	public final static int BUILD_SAMSUNG_APPS = 2;
	
	public final static boolean DEBUG_MODE = false;

	// Buy url
	public static int BUILD_MODE = BUILD_COMMON;
	/**
	 * The entries sit at positions 0, 1 and 2, matching the BUILD_* values, so BUILD_T_STORE (1)
	 * lines up with the second link.
	 */
	public static String[] STORE_URL = { "market://details?id=com.calvivia.android.oto", /*구글플레이*/
			"http://m.tstore.co.kr/userpoc/mp.jsp?pid=0000163800", /*T스토어*/
			"samsungapps://ProductDetail/com.calvivia.android.oto"/*삼성앱스토어*/ };

}
