/*
 * Sends one HTTP request per call through HttpURLConnection and reads the response body as UTF-8
 * text only when the status is 200. sendHttp writes a form-encoded body with packet-num,
 * packet-seq and Content-Length headers and returns an OVPacketResult holding the reply's packet
 * headers, optional r-code and body. sendHttpUrlRequest sends no body and returns just the body
 * string. Both methods return null on any exception, and both close their streams and disconnect
 * in finally.
 */
package com.calvivia.android.oto.NetworkUtil;

import android.text.TextUtils;

import com.calvivia.android.oto.Utils.OVLog;
import com.calvivia.android.util.socket.packet.OVPacketResult;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpUtil {

	public static final String HEADER_SESSION_ID = "ss-id";
	public static final String HEADER_PACKET_NUM = "packet-num";
	public static final String HEADER_PACKET_SEQ = "packet-seq";
	public static final String HEADER_RET_CODE = "r-code";
	public static final String HEADER_CONTENT_LENGHT = "Content-Length";

	/**
	 * result stays null if anything throws before the status is read, such as a bad URL, a connect
	 * failure or a write failure; a non-200 reply still yields a result with packetNum and
	 * packetSeq but a null bodyData.
	 */
	public static OVPacketResult sendHttp(String url, String packetNum, String packetSeq, String sendData, String method) {

		HttpURLConnection httpURLConnection = null;
		OutputStreamWriter outputStream = null;
		InputStream inputStream = null;
		
		OVPacketResult result = null;

		try {
			URL httpUrl = new URL(url);

			httpURLConnection = (HttpURLConnection) httpUrl.openConnection();
			httpURLConnection.setDoOutput(true);
			httpURLConnection.setRequestMethod(method);
			httpURLConnection.setRequestProperty("Content-type", "application/x-www-form-urlencoded");
			httpURLConnection.setRequestProperty("Connection", "Close");
			
			httpURLConnection.setRequestProperty(HEADER_PACKET_NUM, packetNum);
			// getBytes and the OutputStreamWriter below both use the platform default charset, so
			// this byte count matches what is written.
			httpURLConnection.setRequestProperty(HEADER_CONTENT_LENGHT, String.valueOf(sendData.getBytes().length));
			
			httpURLConnection.setRequestProperty(HEADER_PACKET_SEQ, packetSeq);
			
			// Only the connect phase is bounded at 5000 ms; reading the response uses the
			// connection's default read timeout.
			httpURLConnection.setConnectTimeout(5000);

			outputStream = new OutputStreamWriter(httpURLConnection.getOutputStream());
			outputStream.write(sendData);
			outputStream.flush();

			// getResponseCode completes the request and blocks until the status line arrives.
			int responseCode = httpURLConnection.getResponseCode();

			result = new OVPacketResult();
			
			// take header
			result.packetNum = httpURLConnection.getHeaderField(HEADER_PACKET_NUM);
			String packetSeqString = httpURLConnection.getHeaderField(HEADER_PACKET_SEQ);
			
			// seq stays -1 when the header is absent (parseInt(null) throws) or is not numeric.
			int seq = -1;
			try {
				seq = Integer.parseInt(packetSeqString);
			} catch (Exception e) {}
			
			result.packetSeq = seq;
			
			if (responseCode == HttpURLConnection.HTTP_OK) {

				// server return code, if present
				String retCodeString = httpURLConnection.getHeaderField(HEADER_RET_CODE);
				try {
					if (!TextUtils.isEmpty(retCodeString)) {
						// retCode keeps OVPacketResult's default value when the header is empty or
						// not numeric.
						result.retCode = Integer.parseInt(retCodeString);
					}
				} catch (Exception e) {}

				// Get Body
				inputStream = httpURLConnection.getInputStream();
				StringBuffer buffer = new StringBuffer();
				String line = "";

				BufferedReader bf = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));

				// readLine strips line terminators and each line gets "\n" back, so a body
				// "a\r\nb" becomes "a\nb\n"; a non-empty body always ends with a newline.
				while ((line = bf.readLine()) != null) {
					buffer.append(line + "\n");
				}

				result.bodyData = new String(buffer);
			}
			
			OVLog.d("OTO-Free", "responseCode : " + responseCode);

		} catch (Exception e) {
			OVLog.e("OTO-Free", e.toString(), e);

		} finally {
			// A single try covers all closes, so an exception while closing inputStream skips
			// closing the writer and the disconnect.
			try {
				if (inputStream != null)
					inputStream.close();

				if (outputStream != null) {
					outputStream.close();
				}

				if (httpURLConnection != null) {
					httpURLConnection.disconnect();
				}
			} catch (Exception e) {
			}
		}

		return result;
	}
	
	/**
	 * Uses the same setup without the packet headers; it opens the output stream and flushes it
	 * without writing, so the request body is empty. It returns the body text, or null on a
	 * non-200 status or any exception.
	 */
	public static String sendHttpUrlRequest(String url, String method) {

		HttpURLConnection httpURLConnection = null;
		OutputStreamWriter outputStream = null;
		InputStream inputStream = null;
		String result = null;

		try {
			URL httpUrl = new URL(url);

			httpURLConnection = (HttpURLConnection) httpUrl.openConnection();
			httpURLConnection.setDoOutput(true);
			httpURLConnection.setRequestMethod(method);
			httpURLConnection.setRequestProperty("Content-type", "application/x-www-form-urlencoded");
			httpURLConnection.setRequestProperty("Connection", "Close");
			httpURLConnection.setConnectTimeout(5000);
			
			outputStream = new OutputStreamWriter(httpURLConnection.getOutputStream());
			outputStream.flush();

			int responseCode = httpURLConnection.getResponseCode();

			if (responseCode == HttpURLConnection.HTTP_OK) {
				// Get Body
				inputStream = httpURLConnection.getInputStream();
				StringBuffer buffer = new StringBuffer();
				String line = "";

				BufferedReader bf = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));

				while ((line = bf.readLine()) != null) {
					buffer.append(line + "\n");
				}

				result = new String(buffer);
			}

		} catch (Exception e) {
			OVLog.e("OTO-Free::Http", e.toString(), e);

		} finally {
			try {
				if (inputStream != null)
					inputStream.close();

				if (outputStream != null)
					outputStream.close();

				if (httpURLConnection != null)
					httpURLConnection.disconnect();
				
			} catch (Exception e) {}
		}

		return result;
	}
}
