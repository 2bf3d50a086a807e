package com.calvivia.android.util.socket.util;

import android.util.Log;

import java.util.Enumeration;

/**
 * @summary Http 패킷과 관련된 전환 유틸리티
 * 
 */
public class HttpInfoUtil {

	public static final String METHOD_GET = "GET";
	public static final String METHOD_POST = "POST";
	
	/**
	 * @summary	HttpInfo Content-Length 값만 골라서 int 형으로 전환
	 * @param	String data
	 * @return	Int Content-Length;
	 */
	public static int getHttpLength(String data) {
		return getHttpLength(data.getBytes());
	}
	
	/**
	 * @summary	HttpInfo Content-Length 값만 골라서 int 형으로 전환
	 * @param	byte[] data
	 * @return	Int Content-Length;
	 */
	public static int getHttpLength(byte[] data) {
		// Returns -1 when the Content-Length value does not parse as an int.
		int length = -1;
		String strData = new String(data);
		int startIndex = strData.indexOf("Content-Length");
		// If "Content-Length" is absent, startIndex is -1 and the substring call may throw instead
		// of returning -1.
		int endIndex = strData.indexOf("\r\n", startIndex);
		
		String len = strData.substring(startIndex + "Content-Length".length() + 1, endIndex);
		String s = len.trim();
		
		try { length = Integer.parseInt(s); } catch(Exception e) {}
		
		return length;
	}
	
	/**
	 * @summary	문자열 HttpPacket 을 HttpInfoItem 으로 전환
	 * @param	String data
	 * @return	HttpInfoItem
	 */
	public static HttpInfoItem parse(String data) {
		return parse(data.getBytes());
	}
	
	/**
	 * @summary	byte Array HttpPacket 을 HttpInfoItem 으로 전환
	 * @param	byte[] data
	 * @return	HttpInfoItem
	 */
	public static HttpInfoItem parse(byte[] data) {
		HttpInfoItem returnInfo = new HttpInfoItem();
		HttpInfo httpInfo = new HttpInfo();
		// Trimming drops a trailing CRLF, so a body that ends the packet loses its final line
		// break.
		String strData = new String(data).trim();
		
		Log.i("TEST", "recv : " + strData);
		
		String[] arrToken = strData.split("\r\n");
		String[] header = arrToken[0].split(" ");
		
		if(header.length > 2) {
			httpInfo.setHttpVersion(header[0]);
			httpInfo.setResultCode(header[1]);
			httpInfo.setResultMessage(header[2]);
		} else {
			httpInfo.addUnKnownData(arrToken[0]);
		}
		
		boolean isHeadEnd = false;
		boolean isBodyEnd = false;
		
		for(int i=1; i<arrToken.length; i++) {
			// The first empty line ends the headers. A second one ends the body, and the lines
			// after it go to remainData as the start of a following packet.
			if(arrToken[i].equals("")) {
				if(isHeadEnd == false) isHeadEnd = true;
				else isBodyEnd = true;
			} else if(isHeadEnd) {
				if(isBodyEnd == false) {
					if(i != arrToken.length -1) httpInfo.appendBody(arrToken[i] + "\r\n");
					else httpInfo.appendBody(arrToken[i]);
				} else {
					if(i != arrToken.length -1) returnInfo.remainData += arrToken[i] + "\r\n";
					else returnInfo.remainData += arrToken[i];
				}
			} else {
				// Splits only on the first colon, so header values may contain colons. Values keep
				// any leading space.
				String[] tokenHeader = arrToken[i].split(":", 2);
				if(tokenHeader.length < 2) httpInfo.addUnKnownData(arrToken[i]);
				else httpInfo.putHeaderData(tokenHeader[0], tokenHeader[1]);
			}
		}
		
		returnInfo.httpInfo = httpInfo;
		
		return returnInfo;
	}
	
	/**
	 * @summary	HttpInfo 형식의 데이터를 요구하는 HTTP Server 에 필요한 형식의 데이터를 반환한다.
	 * @param	String method
	 * @param	String dir
	 * @param	HttpInfo info
	 * @return	String Http Formal Packet data;
	 */
	public static String makeHttpURL(String method, String dir, HttpInfo info) {
		
		StringBuffer sb = new StringBuffer();
		
		// Returns null when the method, dir or HTTP version is null or empty, so callers must
		// supply a non-empty dir.
		if(method == null || method.equals("") || dir == null || dir.equals("") || info.getHttpVersion() == null || info.getHttpVersion().equals("")) return null;
		
		sb.append(method);
		sb.append(" ");
		
		if(dir != null) {
			sb.append(dir);
			sb.append(" ");
		}
		
		sb.append(info.getHttpVersion());
		sb.append("\r\n");
		
		// Headers come out in the table's enumeration order, not in the order they were inserted.
		Enumeration<String> keys = info.getHeaderContentTable().keys();
		while(keys.hasMoreElements()) {
			String key = keys.nextElement();
			sb.append(String.format("%s:%s\r\n", key, info.getHeaderData(key)));
		}
		
		sb.append("\r\n");
		sb.append(info.getBody());
		
		return sb.toString();
	}
	
	/**
	 * @summary	Header Size 반환
	 * @param	byte[] data
	 * @return	Int header size;
	 */
	public int getHeaderSize(byte[] data) {
		String temp = new String(data);
		// The extra 8 assumes the separator counts as 8 characters. For "AB\r\n\r\nxyz" this gives
		// 2 + 8 = 10.
		return temp.indexOf("\r\n\r\n") > 0 ? temp.split("\r\n\r\n", 2)[0].length() + 8 : -1;
	}
	
	/**
	 * @summary	Body Size 반환 
	 * @param	byte[] data
	 * @return	Int body size;
	 */
	public int getBodySize(byte[] data) {
		String temp = new String(data);
		return temp.indexOf("\r\n\r\n") > 0 ? temp.split("\r\n\r\n", 2)[1].length() : -1;
	}
}
