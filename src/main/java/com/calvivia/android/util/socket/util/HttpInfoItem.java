package com.calvivia.android.util.socket.util;

/**
 * Result of HttpInfoUtil.parse: the parsed message and the text after it (the start of the next
 * one).
 */
public class HttpInfoItem {
	public HttpInfo httpInfo;
	public String remainData = "";
}
