package com.calvivia.android.util.socket.util;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * One HTTP message: status line parts, headers, body and the lines that fit nowhere. Header names
 * and values are stored trimmed.
 */
public class HttpInfo {
	private String httpVersion;
	private String resultCode;
	private String resultMessage;
	private Hashtable<String, String> headerContentTable = new Hashtable<String, String>();
	private StringBuffer body = new StringBuffer();
	private ArrayList<String> unKnownData = new ArrayList<String>();

	public String getHttpVersion() {
		return httpVersion;
	}
	public void setHttpVersion(String httpVersion) {
		this.httpVersion = httpVersion;
	}
	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}
	public void setResultMessage(String resultMessage) {
		this.resultMessage = resultMessage;
	}
	public void addUnKnownData(String data) {
		unKnownData.add(data);
	}
	public void putHeaderData(String key, String value) {
		headerContentTable.put(key.trim(), value.trim());
	}
	public String getHeaderData(String key) {
		return headerContentTable.get(key);
	}
	public Hashtable<String, String> getHeaderContentTable() {
		return headerContentTable;
	}
	public void setBody(String body) {
		this.body = new StringBuffer(body);
	}
	public void appendBody(String data) {
		body.append(data);
	}
	public String getBody() {
		return body.toString();
	}
}
