package com.calvivia.android.oto.define;

public class DefineClientInfo {
	// ARIA-128 key of the packet servers: 16 bytes.
	public static final byte[] ARIA_KEY = "OTO_PACKET_KEY16".getBytes();
}
