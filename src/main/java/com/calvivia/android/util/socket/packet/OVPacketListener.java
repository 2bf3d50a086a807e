package com.calvivia.android.util.socket.packet;

/**
 * Events of OVAsyncHttpPacketProcess.
 */
public interface OVPacketListener {
	public void onSocketException();
	public void onConnectFinish();
	public void onDataRead(String packetNum, int packetSeq, String body);
	public void onSendFail(String packetNum, int packetSeq);
}
