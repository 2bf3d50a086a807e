package com.calvivia.android.util.socket.packet;

import com.calvivia.android.util.socket.util.HttpInfo;

/**
 * An HTTP reply read by OVQueueHttpSocket.
 */
public class OVHttpResponse {
	private HttpInfo info;

	public OVHttpResponse(HttpInfo info) {
		this.info = info;
	}

	public String getHeaderData(String name) {
		return info.getHeaderData(name);
	}
	public String getBody() {
		return info.getBody();
	}
}
