/*
 * Sends packets as HTTP-formatted requests over an OVQueueHttpSocket and reports responses and
 * failures to an OVPacketListener. The constructors store the path and keep-alive flag, attach an
 * internal socket listener and, in keep-alive mode, connect at once. sendPacket builds each
 * request through HttpInfoUtil.makeHttpURL and queues it on the socket. setPollingData stores a
 * prebuilt message and starts a thread that resends it once pollingTime has passed since
 * lastAccessTime; sends and connect results also update lastAccessTime. disconected stops that
 * loop, wakes it and disconnects the socket.
 */
package com.calvivia.android.util.socket.packet;

import android.content.Context;

import java.nio.charset.Charset;

import com.calvivia.android.util.socket.OVQueueHttpSocket;
import com.calvivia.android.util.socket.OVQueueHttpSocketListener;
import com.calvivia.android.util.socket.OVQueueSocketMessage;
import com.calvivia.android.util.socket.util.HttpInfo;
import com.calvivia.android.util.socket.util.HttpInfoUtil;

public class OVAsyncHttpPacketProcess {
	
	/**
	 * Time in ms of the last send or connect result. The polling loop waits until this plus
	 * pollingTime before resending, so any other traffic postpones the next poll.
	 */
	private long lastAccessTime = 0;
	private long pollingTime = 0;
	private OVQueueSocketMessage pollingData = null;
	
	private OVQueueHttpSocket ovSocket = null;
	private boolean isAlive = false;
	
	private OVPacketListener packetListener = null;
	
	private boolean isPolling = true;
	private String strMethod = HttpInfoUtil.METHOD_POST;
	private String strDir = "";
	
	/**
	 * Checks once per second, or sooner when notified, whether pollingTime ms have passed since
	 * lastAccessTime, and if so resends pollingData. For example, with pollingTime 5000 and a send
	 * at t=0, the next poll goes out at the first check on or after t=5000. Exceptions are
	 * swallowed, so the loop ends only when isPolling is false.
	 */
	private Runnable pollingThread = new Runnable() {
		
		@Override
		public void run() {
			while(isPolling) {
				try {
					long curTime = System.currentTimeMillis();
					if(curTime >= lastAccessTime + pollingTime) {
						if(ovSocket != null && pollingData != null) {
							lastAccessTime = System.currentTimeMillis();
							ovSocket.writeToMessage(pollingData);
						}
					}
					
					// Waiting on the runnable itself lets disconected wake the loop with notify
					// instead of leaving it to sleep out the full second.
					synchronized (pollingThread) {
						pollingThread.wait(1000);
					}
					
				} catch(Exception e) {}
			}
		}
	};
	
	/**
	 * Source of replacement sequence numbers. It starts at 0 and only ever decreases, so every
	 * replacement value is negative.
	 */
	private int tempSeq = 0;
	
	private OVQueueHttpSocketListener ovQueueSocketListener = new OVQueueHttpSocketListener() {

		@Override
		public void onConnectFinished(boolean isError) {
			lastAccessTime = System.currentTimeMillis();
			// In keep-alive mode a failed connect is retried rather than reported; otherwise the
			// error or success goes to the listener.
			if(isAlive && isError) {
				ovSocket.connect();
			} else if(isError){
				if(packetListener != null) packetListener.onSocketException();
			} else {
				if(packetListener != null) packetListener.onConnectFinish();
			}
		}

		@Override
		public void onRead(OVHttpResponse info) {
			if(info != null) {
				int packetSeq = 0;
				// A missing or non-numeric packet-seq header leaves the sequence at 0.
				try { packetSeq = Integer.parseInt(info.getHeaderData("packet-seq")); } catch(Exception e) {}
				if(packetListener != null) packetListener.onDataRead(info.getHeaderData("packet-num"), packetSeq, info.getBody());
			}
		}

		@Override
		public void onSocketSendException(OVQueueSocketMessage message) {
			if(packetListener != null) packetListener.onSendFail(message.packetNum, message.packetSeq);
		}

		@Override
		public void onSocketReadException() {
			if(isAlive) ovSocket.connect();
			else if(packetListener != null) packetListener.onSocketException();
		}

		@Override
		public void onConnectError() {}
	};
	
	public OVAsyncHttpPacketProcess(Context context,
									String serverAddress,
									int serverPort,
									String dir,
									int packetTimeOut,
									boolean isAlive,
									boolean isOTOG,
									OVPacketListener packetListener) {
		initSocketInfo(context, new String[] { serverAddress }, new int[] { serverPort }, dir, packetTimeOut, isAlive, isOTOG, packetListener);
	}
	
	public OVAsyncHttpPacketProcess(Context context,
									String[] serverAddress,
									int[] serverPort,
									String dir,
									int packetTimeOut,
									boolean isAlive,
									boolean isOTOG,
									OVPacketListener packetListener) {
		initSocketInfo(context, serverAddress, serverPort, dir, packetTimeOut, isAlive, isOTOG, packetListener);
	}
	
	/**
	 * The single-address constructor wraps its values in one-element arrays so that both
	 * constructors share this path. The listener is attached before connect so it is in place for
	 * the connect result.
	 */
	private void initSocketInfo(Context context,
								String[] serverAddress,
								int[] serverPort,
								String dir,
								int packetTimeOut,
								boolean isAlive,
								boolean isOTOG,
								OVPacketListener packetListener) {
		
		this.strDir = dir;
		this.isAlive = isAlive;
		this.packetListener = packetListener;
		
		ovSocket = new OVQueueHttpSocket(context, packetTimeOut);
		ovSocket.setOVQueueSocketListener(ovQueueSocketListener);
		ovSocket.setSocketInfo(serverAddress, serverPort);
		if(isAlive) ovSocket.connect();
	}
	
	public void setPacketListener(OVPacketListener l) {
		packetListener = l;
	}
	
	public void setSocketInfo(String[] serverAddress, int[] serverPort) {
		if(ovSocket != null) ovSocket.setSocketInfo(serverAddress, serverPort);
	}
	
	public void setRetryMax(int retryMax) {
		if(ovSocket != null) ovSocket.setRetryMax(retryMax);
	}
	
	public boolean isConnect() {
		return ovSocket != null ? ovSocket.isConnected() : false;
	}
	
	/**
	 * Builds the message the same way as sendPacket, but with false as the last message argument
	 * and without remapping the sequence. Each call starts another thread running the same loop
	 * over the shared fields.
	 */
	public void setPollingData(String packetNum, int packetSeq, String sessionId, byte[] bodyData, long pollingTime) {
		
		this.pollingTime = pollingTime;
		
		HttpInfo info = new HttpInfo();
		info.setHttpVersion("HTTP/1.1");
		info.putHeaderData("Content-Length", bodyData.length + "");
		info.putHeaderData("packet-num", packetNum);
		info.putHeaderData("packet-seq", packetSeq + "");
		if(sessionId != null) info.putHeaderData("ss-id", sessionId);
		// ISO-8859-1 maps each byte to one char and back, so a binary body is unchanged after
		// passing through String.
		info.setBody(new String(bodyData, Charset.forName("ISO-8859-1")));
		
		String strSendData = HttpInfoUtil.makeHttpURL(strMethod, strDir, info);
		
		byte[] sendData = strSendData.getBytes(Charset.forName("ISO-8859-1"));
		pollingData = new OVQueueSocketMessage(packetNum, packetSeq, sendData, 0, sendData.length, false);
		
		isPolling = true;
		new Thread(pollingThread).start();
	}
	
	public int sendPacket(String packetNum, int packetSeq, String sessionId, byte[] bodyData) {
		
		lastAccessTime = System.currentTimeMillis();
		// Without keep-alive, the socket is connected on every send.
		if(!isAlive) ovSocket.connect();
		
		// A seq of 0, or one below tempSeq, is replaced by the next lower negative value. With
		// tempSeq at 0, a call with seq 0 gets -1 and the next such call gets -2. The value
		// actually used is returned.
		if(packetSeq == 0 || packetSeq < tempSeq) {
			tempSeq--;
			packetSeq = tempSeq;
		}
		
		HttpInfo info = new HttpInfo();
		info.setHttpVersion("HTTP/1.1");
		info.putHeaderData("Content-Length", bodyData.length + "");
		info.putHeaderData("packet-num", packetNum);
		info.putHeaderData("packet-seq", packetSeq + "");
		if(sessionId != null) info.putHeaderData("ss-id", sessionId);
		info.setBody(new String(bodyData, Charset.forName("ISO-8859-1")));
		
		String strSendData = HttpInfoUtil.makeHttpURL(strMethod, strDir, info);
		
		byte[] sendData = strSendData.getBytes(Charset.forName("ISO-8859-1"));
		OVQueueSocketMessage message = new OVQueueSocketMessage(packetNum, packetSeq, sendData, 0, sendData.length, true);
		ovSocket.writeToMessage(message);
		
		return packetSeq;
	}
	
	/**
	 * isPolling is cleared before notify so the woken loop sees it and exits. Clearing isAlive
	 * stops the socket listener from reconnecting after this disconnect.
	 */
	public void disconected() {
		isPolling = false;
		synchronized (pollingThread) {
			pollingThread.notify();
		}
		isAlive = false;
		ovSocket.disconnect();
	}
}
