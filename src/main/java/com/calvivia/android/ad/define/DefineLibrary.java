/*
 * Shared constants for the ad library: feedback codes, server endpoint bases, the log tag, the
 * Bundle key that carries a response body, and integer codes that identify kinds of ad requests.
 */
package com.calvivia.android.ad.define;

public class DefineLibrary {
	/**
	 * Single-letter feedback codes, kept separate from the base feedback endpoint below.
	 */
	public static final String FEED_BACK_EXPOSE = "m";
	public static final String FEED_BACK_CLICK = "c";
	public static final String FEED_BACK_GUALANTEE = "g";
	public static final String FEED_BACK_URL = "http://ad.adserver.example/view/feedback/";

	/**
	 * Endpoint bases end in a slash, so a path or identifier can be appended directly.
	 */
	public static final String REQUEST_ADVERTISE_URL = "http://ad.adserver.example/file/info/";
	public static final String REQUEST_NEWS_ADVERTISE_URL = "http://ad.adserver.example/news/info/";
	public static final String REQUEST_3D_AD_META_BASE_URL = "http://ad.adserver.example/pre/info/";
	//새로운 광고 요청용 기본 URL
	public static final String REQUEST_ADVERTISE_NEW_BASE_URL = "http://ad.adserver.example/new/"; 
	//새로운 광고 메타데이터 요청용 URL 
	public static final String REQUEST_ADVERTISE_NEW_MAIN_METADATA_URL = REQUEST_ADVERTISE_NEW_BASE_URL + "metainfo/"; 
	//새로운 광고 새로운 광고 로드를 위한 파일 다운 URL %s : bucket, %s : file name(ex allover24)
	public static final String REQUEST_ADVERTISE_NEW_FILE_URL = REQUEST_ADVERTISE_NEW_BASE_URL + "file/info/%s/%s"; 

	/**
	 * Log tag used by AdRequestTask when a request throws.
	 */
	public static final String DEFAULT_LOG_TAG = "OTO_AD";
	
	public static final String EVENT_CLICK = "click";
	/**
	 * http Data Send Result
	 */
	public static final String MSG_PACKET_RESULT_DATA = "MSG_PACKET_RESULT_DATA";

	/**
	 * Handler Ad network event 
	 */
	public static final int HANDLER_AD_META_DATA_REQ = 1001;
	/**
	 * Every code in this group is distinct, so a Handler switching on Message.what can tell
	 * requests apart; 1002 also appears as AdRequestTask's private timeout code, but that one is
	 * only handled on its own internal Handler.
	 */
	public static final int HANDLER_3D_AD_META_DATA_REQ = 1002;
	public static final int HANDLER_AD_FEED_BACK_REQ = 1003;
	public static final int HANDLER_AD_CALLING_BEFORE_META_DATA_REQ = 1004;
	public static final int HANDLER_AD_CALLING_AFTER_META_DATA_REQ = 1005;
	public static final int HANDLER_AD_NEWS_META_DATA_REQ = 1006;
	public static final int HANDLER_AD_BANNER_META_DATA_REQ = 1007;
	public static final int HANDLER_AD_FULL_META_DATA_REQ = 1008;
	public static final int HANDLER_3D_AD_DATA_LOAD_PAUSE_DELAY = 1009;
	public static final int HANDLER_AD_END_META_DATA_REQ = 1010;
	//새로운 광고 메인 메타데이터 새로운 광고 메타데이터로 데이터 요청했을 때
	public static final int HANDLER_AD_MAIN_META_DATA_REQ = 2011;
	//새로운 광고 More 데이터 요청했을 때 
	public static final int HANDLER_AD_NEW_MORE_DATA_REQ = 2012; 

	/**
	 * 2013 to 2015 continue the 2011 and 2012 block for the newer request paths.
	 */
	public static final int HANDLER_AD_NEW_CALL_AFTER_DATA_REQ = 2013; 

	public static final int HANDLER_AD_NEW_APP_START_DATA_REQ = 2014;
	public static final int HANDLER_AD_NEW_APP_END_DATA_REQ = 2015;
	
	//기존 광고 API 미리 요청 데이터 
	public static final int HANDLER_AD_FULL_PRE_META_DATA_REQ = 2008;
	//기존 광고 API 미리 요청 데이터
	public static final int HANDLER_AD_END_PRE_META_DATA_REQ = 2010;
}
