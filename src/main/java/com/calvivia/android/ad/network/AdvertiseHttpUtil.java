/*
 * Performs one blocking HTTP or HTTPS request with a fixed set of client headers and returns the
 * response body as a String, or null on any non-200 status or exception. Both methods take the
 * same path: open the connection, set headers and a 5000 ms connect timeout, let getResponseCode
 * send the request, then read the body line by line as UTF-8 and close everything in finally. No
 * request body is written, so all client data travels in headers.
 */
package com.calvivia.android.ad.network;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

public class AdvertiseHttpUtil {
	/**
	 * Header names sent with every request; the server sees exactly these strings.
	 */
	public static final String HEADER_AD_TYPE = "Ad-Type";
	public static final String HEADER_USER_AGENT = "User-Agent";
	public static final String HEADER_SUB_CUR = "Subscribe-Country";
	public static final String HEADER_LOC_CUR = "Location-Country";
	public static final String HEADER_APP_VER = "Application-Ver";
	public static final String HEADER_APP_LANG = "Application-Lang";
	public static final String HEADER_OS_VERSION = "OS-Ver";
	public static final String HEADER_DEVICE_MODEL = "Device-Model";
	public static final String HEADER_CALLED_COUNTRY = "Called-Country";
	public static final String HEADER_APP_TYPE = "Application-Type";
	

	/**
	 * AdRequestTask passes in the last called country read from preferences, which is empty when
	 * none was stored.
	 */
	public static String sendHttp(String url, String uAgent, 
			String subCur, String locCur, String appVer,
			String appLang, String osVer, String deviceModel, String method, String calledCountry) {
		
		String resultValue = null;
        InputStream inputStream = null;
        OutputStreamWriter ouputWriter = null;
		HttpURLConnection connection = null;
		int writeFlag = 0;
		
		try{
			URL connectURL = new URL(url);
			connection = (HttpURLConnection)connectURL.openConnection();
			connection.setDoOutput(true);
			connection.setRequestMethod(method);
			// Only the plain HTTP path sets the form content type and asks the server to close the
			// connection after the response.
			connection.setRequestProperty("Content-type", "application/x-www-form-urlencoded");
			connection.setRequestProperty("Connection", "Close");
			connection.setRequestProperty(HEADER_USER_AGENT, uAgent);
			connection.setRequestProperty(HEADER_APP_TYPE, "AT0001");
			connection.setRequestProperty(HEADER_SUB_CUR, subCur);
			connection.setRequestProperty(HEADER_LOC_CUR, locCur);
			connection.setRequestProperty(HEADER_APP_VER, appVer);
			connection.setRequestProperty(HEADER_APP_LANG, appLang);
			connection.setRequestProperty(HEADER_OS_VERSION, osVer);
			connection.setRequestProperty(HEADER_DEVICE_MODEL, deviceModel);
			connection.setRequestProperty(HEADER_CALLED_COUNTRY, calledCountry);
			connection.setRequestProperty(HEADER_AD_TYPE, "ADT0002");
			
            // Only the connect phase is bounded here; reading has no timeout of its own.
            connection.setConnectTimeout(5000);
			
			// getResponseCode connects and sends the request; any status other than 200, such as
			// 204 or 404, leaves resultValue null.
			int responseStatusCode = connection.getResponseCode();

			if(responseStatusCode == 200) {
				inputStream = connection.getInputStream();
				StringBuffer inbuf = new StringBuffer();
				BufferedReader   inReader = new BufferedReader(new InputStreamReader(inputStream,"UTF-8"));
				
				String tmp = null;
				while (true) {
					tmp = inReader.readLine();
					if (tmp == null) {
						break;
					}
					// readLine strips line endings and each line gets "\n" back, so "a\r\nb"
					// becomes "a\nb\n".
					inbuf.append(tmp + "\n");
				}
				
				resultValue = new String(inbuf);
			}
		} catch(Exception e) {
		}finally {
		    // Cleanup errors are swallowed so they never replace the result already computed.
		    try {
		        if(inputStream!=null){inputStream.close();}
		        if (writeFlag==1) {ouputWriter.close();}
		        if (connection!=null) {connection.disconnect();}
		    }
		       catch(Exception ex) {}
		}
		return resultValue;
	}
	
	
	public static String sendHttps(String url, String uAgent, 
			String subCur, String locCur, String appVer,
			String appLang, String deviceModel, String osVer, String method, String calledCountry) {
		String resultValue = null;
        InputStream inputStream = null;
        OutputStreamWriter ouputWriter = null;
		HttpsURLConnection connection = null;
		int writeFlag = 0;
		
		try{
			// A URL that does not open an HttpsURLConnection makes this cast throw, which is
			// caught, and null is returned.
			URL connectURL = new URL(url);
			connection = (HttpsURLConnection)connectURL.openConnection();
			connection.setRequestMethod(method);
			connection.setDoOutput(true);
			// Unlike sendHttp, this path turns off caching and sets no Content-type or Connection
			// header.
			connection.setUseCaches(false);
			connection.setRequestProperty(HEADER_USER_AGENT, uAgent);
			connection.setRequestProperty(HEADER_APP_TYPE, "AT0001");
			connection.setRequestProperty(HEADER_SUB_CUR, subCur);
			connection.setRequestProperty(HEADER_LOC_CUR, locCur);
			connection.setRequestProperty(HEADER_APP_VER, appVer);
			connection.setRequestProperty(HEADER_APP_LANG, appLang);
			connection.setRequestProperty(HEADER_OS_VERSION, osVer);
			connection.setRequestProperty(HEADER_DEVICE_MODEL, deviceModel);
			connection.setRequestProperty(HEADER_CALLED_COUNTRY, calledCountry);
			connection.setRequestProperty(HEADER_AD_TYPE, "ADT0002");
			connection.setConnectTimeout(5000);
			
            int responseStatusCode = connection.getResponseCode();

			if(responseStatusCode == 200) {
				inputStream = connection.getInputStream();
				StringBuffer inbuf = new StringBuffer();
				BufferedReader   inReader = new BufferedReader(new InputStreamReader(inputStream,"UTF-8"));
				String tmp = null;
				while (true) {
					tmp = inReader.readLine();
					if (tmp == null) {
						break;
					}
					// Lines are joined with no separator, so "a\r\nb" becomes "ab", unlike in
					// sendHttp.
					inbuf.append(tmp);
				}
				resultValue = new String(inbuf);
			}
		} catch(Exception e) {
		} finally {
		    try {
		        if(inputStream!=null){inputStream.close();}
		        if (writeFlag==1) {ouputWriter.close();}
		        if (connection!=null) {connection.disconnect();}
		    }
		       catch(Exception ex) {}
		}
		
		return resultValue;
	}
	
}
