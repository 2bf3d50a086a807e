/*
 * Keeps one TCP socket and its two streams as shared state: getConnect opens them, writeToServer
 * and readFromServer use them, and disConnect closes them. Incoming frames are a 3-byte header
 * that is read and dropped, then an ASCII decimal length field (7 digits in readFromServer, 4 in
 * readFromServerOld), then exactly that many payload bytes. Read and write failures are logged and
 * come back as null or false rather than as exceptions.
 */
package com.calvivia.android.oto.NetworkUtil;

import com.calvivia.android.oto.Utils.OVLog;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

public class Network {

	/**
	 * socket is null before the first connect and after a disConnect or a failed attempt.
	 */
	private Socket socket = null;

	private InputStream input;
	private OutputStream output;

	private static final int TRY_COUNT = 2;
	private InetSocketAddress socketAddress;

	/**
	 * Returns true at once if already connected. Otherwise it makes up to four attempts: the first
	 * three use a 1000 ms connect timeout and the last uses soConnectTimeout. With
	 * soConnectTimeout 3000, the connect timeouts alone add up to 3 × 1000 + 3000 = 6000 ms before
	 * the pauses.
	 */
	@SuppressWarnings("static-access")
	public boolean getConnect(String ip, int port, int receiveBufferSize, int soConnectTimeout, int soTimeOut) {

		if (!isConnect()) {
			socketAddress = new InetSocketAddress(ip, port);

			for (int i = 0; i < 4; i++) {
				
				try {
					socket = new Socket();
					
					switch (i) {
					case 0:
						socket.connect(socketAddress, 1000);
						break;	
					case 1:
						socket.connect(socketAddress, 1000);
						break;	
					case 2:
						socket.connect(socketAddress, 1000);
						break;
					case 3:
						socket.connect(socketAddress, soConnectTimeout);
						break;	
					default:
						socket.connect(socketAddress, soConnectTimeout);
						break;											
					}
					
					// soTimeOut bounds each later blocking read on input; a read that runs past it
					// throws, which readFromServer turns into null.
					socket.setSoTimeout(soTimeOut);

					input = socket.getInputStream();
					output = socket.getOutputStream();

					socket.setReceiveBufferSize(receiveBufferSize);

					return true;
				} catch (Exception e) {
					// The socket is closed and cleared before the streams are closed, so isConnect
					// reports false after a failed attempt.
					try {
						socket.close();
						socket = null;
						output.close();
						input.close();
						
						// The last attempt, index 3, is followed by no pause.
						if (i < 3) {
							Thread.currentThread().sleep(1500);
						}

					} catch (Exception ie) {
					}

					OVLog.e("OTO-Netwok", "F:getConnect(" + i + ") E:" + e.toString());
				}
			}
		} else {
			return true;
		}

		return false;
	}

	/**
	 * A count of zero or less returns false without writing anything.
	 */
	public boolean writeToServer(byte[] buf, int count) {

		// Writes the buffer, trying up to count passes, and reports true as soon as one write
		// succeeds.
		for (int i = 0; i < count; i++) {
			try {
				output.write(buf);
				output.flush();

				return true;

			} catch (Exception e) {
				OVLog.e("OTO-Netwok", "F:writeToServer(" + i + ") E:" + e.toString());
			}
		}

		return false;
	}

	/**
	 * Example: header bytes "ABC" are dropped, the length field "0000012" parses to 12, and 12
	 * payload bytes are then read. A non-digit in the length field throws NumberFormatException,
	 * and the method returns null.
	 */
	@SuppressWarnings("unused")
	public byte[] readFromServer() {

		try {
			byte[] headerB = new byte[3];
			byte[] bLengthOfData = new byte[7];

			int writeSize = 0;

			for (int i = 0; i < headerB.length; i++) {
				headerB[i] = (byte) input.read();
				
			}

			for (int i = 0; i < bLengthOfData.length; i++) {
				bLengthOfData[i] = (byte) input.read();
			}

			String lengthOfData = new String(bLengthOfData);
			int length = Integer.parseInt(lengthOfData);

			if (length < 0) {
				throw new IOException("invalid length: " + length);
			}

			byte[] receiveData = new byte[length];

			// read may return fewer bytes than asked, so the offset advances until the buffer is
			// full; -1 before that ends the read with EOFException and null. A length of 0 returns
			// an empty array without reading.
			while (writeSize != length) {
				int readSize = input.read(receiveData, writeSize, length - writeSize);
				if (readSize < 0) {
					throw new EOFException();
				}
				writeSize += readSize;
			}

			return receiveData;

		} catch (Exception e) {
			OVLog.e("OTO-Netwok", "F:readFromServer E:" + e.toString());
		}
		
		return null;
	}

	@SuppressWarnings("unused")
	public byte[] readFromServerOld() {
		
		for (int i = 0; i < TRY_COUNT; i++) {
			// started turns true as soon as the first header read returns, so only a failure on
			// that very first byte, such as a read timeout, leads to another try.
			boolean started = false;
			try {
				byte[] headerB = new byte[3];
				// The older frame uses a 4-digit length field. A try that fails before any byte is
				// read sleeps 1000 ms and tries again; a failure after that returns null.
				byte[] bLengthOfData = new byte[4];

				int writeSize = 0;

				for (int j = 0; j < headerB.length; j++) {
					headerB[j] = (byte) input.read();
					started = true;
				}

				for (int j = 0; j < bLengthOfData.length; j++) {
					bLengthOfData[j] = (byte) input.read();
				}

				String lengthOfData = new String(bLengthOfData);
				
				OVLog.e("OTO-Netwok", "F:readFromServer SIZE:" + lengthOfData);
				
				int length = Integer.parseInt(lengthOfData);

				if (length < 0) {
					throw new IOException("invalid length: " + length);
				}

				byte[] receiveData = new byte[length];

				while (writeSize != length) {

					int readSize = input.read(receiveData, writeSize, length - writeSize);
					if (readSize < 0) {
						throw new EOFException();
					}
					writeSize += readSize;
				}

				return receiveData;

			} catch (Exception e) {
				OVLog.e("OTO-Netwok", "F:readFromServer E:" + e.toString());

				if (started) {
					return null;
				}

				try {
					Thread.currentThread().sleep(1000);
				} catch (Exception e2) {	
				}
			}
		}

		return null;
	}

	/**
	 * Does nothing unless a connected socket exists; an IOException while closing only prints a
	 * stack trace.
	 */
	public void disConnect() {
		if (socket != null && socket.isConnected()) {
			try {
				socket.close();
				socket = null;
				output.close();
				input.close();
				
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public boolean isConnect() {		
		// guard against a NullPointerException before the first connect
		if (socket == null) {
			return false;
		}
		
		// isConnected stays true once the socket has connected, even if the peer has since closed,
		// so this reflects only whether this socket was connected and not yet cleared.
		return socket.isConnected();
	}

	/**
	 * socketAddress is set only in getConnect; InetAddress.toString gives the form "host/literal".
	 */
	public String getAddress() {
		return "IP : " + socketAddress.getAddress().toString() + "  Port : " + socketAddress.getPort();
	}
}
