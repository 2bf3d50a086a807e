package com.calvivia.android.util.socket;

import com.calvivia.android.util.socket.packet.OVHttpResponse;

/**
 * Events of OVQueueHttpSocket; they come on its own threads.
 */
public interface OVQueueHttpSocketListener {
	public void onConnectFinished(boolean isError);
	public void onRead(OVHttpResponse info);
	public void onSocketSendException(OVQueueSocketMessage message);
	public void onSocketReadException();
	public void onConnectError();
}
