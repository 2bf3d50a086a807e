package com.calvivia.android.define;

public class DefineLibrary {

	/**
	 * 기본 로그 태그
	 */
	public static final String DEFAULT_LOG_TAG = "OTO_LIB";
	
}
