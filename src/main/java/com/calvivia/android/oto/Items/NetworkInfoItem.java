package com.calvivia.android.oto.Items;

/**
 * A server address: host name (or IP) and port.
 */
public class NetworkInfoItem {
	private String ip;
	private int port;

	public NetworkInfoItem(String ip, int port) {
		this.ip = ip;
		this.port = port;
	}

	public String getIP() {
		return ip;
	}
	public int getPORT() {
		return port;
	}
}
