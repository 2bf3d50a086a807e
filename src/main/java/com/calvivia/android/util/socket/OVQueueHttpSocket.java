package com.calvivia.android.util.socket;

import android.content.Context;

import com.calvivia.android.util.socket.packet.OVHttpResponse;
import com.calvivia.android.util.socket.util.HttpInfoUtil;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * A TCP socket that writes queued raw HTTP requests in order and reads HTTP replies, each one
 * delimited by its Content-Length (or by the server closing the connection). connect() tries the
 * hosts in turn, retryMax rounds, on its own thread; messages written before it succeeds wait in
 * the queue. A reply awaited longer than packetTimeOut ms is a read error.
 */
public class OVQueueHttpSocket {
	private final int packetTimeOut;
	private OVQueueHttpSocketListener listener;
	private String[] hosts = new String[0];
	private int[] ports = new int[0];
	private int retryMax = 1;

	private final LinkedBlockingQueue<OVQueueSocketMessage> queue = new LinkedBlockingQueue<OVQueueSocketMessage>();
	private volatile Socket socket;
	private volatile boolean isConnecting = false;
	private volatile int waitReply = 0;

	public OVQueueHttpSocket(Context context, int packetTimeOut) {
		this.packetTimeOut = packetTimeOut;
	}

	public void setOVQueueSocketListener(OVQueueHttpSocketListener listener) {
		this.listener = listener;
	}

	public void setSocketInfo(String[] hosts, int[] ports) {
		this.hosts = hosts;
		this.ports = ports;
	}

	public void setRetryMax(int retryMax) {
		this.retryMax = retryMax;
	}

	public boolean isConnected() {
		Socket s = socket;
		return s != null && s.isConnected() && !s.isClosed();
	}

	public synchronized void connect() {
		if (isConnected() || isConnecting) return;
		isConnecting = true;
		new Thread(new Runnable() {
			@Override
			public void run() {
				Socket s = null;
				for (int round = 0; s == null && round < Math.max(1, retryMax); round++) {
					for (int i = 0; s == null && i < hosts.length; i++) {
						try {
							s = new Socket();
							s.connect(new InetSocketAddress(hosts[i], ports[i]), packetTimeOut);
							s.setSoTimeout(packetTimeOut);
						} catch (Exception e) {
							s = null;
						}
					}
				}
				socket = s;
				isConnecting = false;
				if (s == null) {
					if (listener != null) listener.onConnectError();
					if (listener != null) listener.onConnectFinished(true);
					return;
				}
				waitReply = 0;
				startWriter(s);
				startReader(s);
				if (listener != null) listener.onConnectFinished(false);
			}
		}).start();
	}

	public void writeToMessage(OVQueueSocketMessage message) {
		queue.offer(message);
	}

	public void disconnect() {
		Socket s = socket;
		socket = null;
		queue.clear();
		close(s);
	}

	private void startWriter(final Socket s) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				while (socket == s) {
					OVQueueSocketMessage message = null;
					try {
						message = queue.poll(1000, java.util.concurrent.TimeUnit.MILLISECONDS);
						if (message == null) continue;
						if (message.isReply) waitReply++;
						s.getOutputStream().write(message.data, message.offset, message.length);
						s.getOutputStream().flush();
					} catch (Exception e) {
						if (message != null && listener != null) listener.onSocketSendException(message);
					}
				}
			}
		}).start();
	}

	private void startReader(final Socket s) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				ByteArrayOutputStream buf = new ByteArrayOutputStream();
				byte[] b = new byte[4096];
				try {
					InputStream in = s.getInputStream();
					while (socket == s) {
						int n;
						try {
							n = in.read(b);
						} catch (SocketTimeoutException e) {
							if (waitReply > 0) throw e;
							continue;
						}
						if (n < 0) {
							// The server closed the connection: what is left is the last reply.
							if (buf.size() > 0) deliver(buf.toByteArray());
							else if (waitReply > 0) throw new java.io.EOFException();
							close(s);
							if (socket == s) socket = null;
							return;
						}
						buf.write(b, 0, n);
						byte[] data = buf.toByteArray();
						int end;
						while ((end = replyEnd(data)) > 0) {
							byte[] reply = new byte[end];
							System.arraycopy(data, 0, reply, 0, end);
							deliver(reply);
							byte[] rest = new byte[data.length - end];
							System.arraycopy(data, end, rest, 0, rest.length);
							data = rest;
						}
						buf.reset();
						buf.write(data, 0, data.length);
					}
				} catch (Exception e) {
					if (socket == s) {
						socket = null;
						close(s);
						if (listener != null) listener.onSocketReadException();
					}
				}
			}
		}).start();
	}

	private void deliver(byte[] reply) {
		if (waitReply > 0) waitReply--;
		if (listener != null) listener.onRead(new OVHttpResponse(HttpInfoUtil.parse(reply).httpInfo));
	}

	/**
	 * Length of the first whole reply in data, or -1 when it is not all there (or has no
	 * Content-Length, so it ends only when the server closes).
	 */
	private static int replyEnd(byte[] data) {
		String text = new String(data);
		int head = text.indexOf("\r\n\r\n");
		if (head < 0 || text.substring(0, head).indexOf("Content-Length") < 0) return -1;
		int length = HttpInfoUtil.getHttpLength(text.substring(0, head + 2));
		int headBytes = text.substring(0, head + 4).getBytes().length;
		return length >= 0 && data.length >= headBytes + length ? headBytes + length : -1;
	}

	private static void close(Socket s) {
		try {
			if (s != null) s.close();
		} catch (Exception e) {
		}
	}
}
