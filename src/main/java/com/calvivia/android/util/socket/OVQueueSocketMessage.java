package com.calvivia.android.util.socket;

/**
 * Bytes queued for OVQueueHttpSocket. isReply says whether an answer is awaited (false for
 * polling).
 */
public class OVQueueSocketMessage {
	public String packetNum;
	public int packetSeq;
	public byte[] data;
	public int offset;
	public int length;
	public boolean isReply;

	public OVQueueSocketMessage(String packetNum, int packetSeq, byte[] data, int offset, int length, boolean isReply) {
		this.packetNum = packetNum;
		this.packetSeq = packetSeq;
		this.data = data;
		this.offset = offset;
		this.length = length;
		this.isReply = isReply;
	}
}
