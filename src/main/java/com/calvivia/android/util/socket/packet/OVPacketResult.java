package com.calvivia.android.util.socket.packet;

/**
 * What HttpUtil.sendHttp read back: the packet headers, the r-code header and the body.
 */
public class OVPacketResult {
	public String packetNum;
	public int packetSeq = -1;
	public int retCode = -1;
	public String bodyData;
}
