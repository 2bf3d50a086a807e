/*
 * Fetches a URL into a named file under a cache directory without cancellation, and checks whether
 * a non-empty file exists. The result codes and the "/3D/" directory name are shared with
 * FileDownLoadTask. downloadUrlToStream first checks the name with isInsideDir and returns success
 * at once if a fid + "done" marker exists. Otherwise it streams the body; in finally it keeps the
 * file and writes the marker only when the size matches Content-Length.
 */
package com.calvivia.android.ad.network;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class FileDownLoadUtil {
	
	private static final int IO_BUFFER_SIZE = 8 * 1024;
	/**
	 * Appended to a cache directory path; the leading slash supplies the separator.
	 */
	public static final String CACHE_DIR_3D = "/3D/";
	/**
	 * Result codes returned by both download methods.
	 */
	public static final int FILE_DOWNLOAD_RESULT_SUCCESE = 1;
	public static final int FILE_DOWNLOAD_RESULT_EXCEPTION = 2;
	public static final int FILE_DOWNLOAD_RESULT_HTTP_ERROR = 3;
	
	public static int downloadUrlToStream(
			String saveUrl,
			String src,
			String fid) {

		HttpURLConnection urlConnection    = null;
		BufferedInputStream in             = null;
		BufferedOutputStream out           = null;
		File cacheFile                     = null;
		int contentLength                  = -1;
		
		try {

			if ( saveUrl != null ) {
				File path = new File(saveUrl);
				if (!path.exists()) path.mkdirs();
			}			
			if ( fid == null || !isInsideDir(saveUrl, fid) ) {
				return FILE_DOWNLOAD_RESULT_EXCEPTION;
			}
			// a marker file named fid + "done" shows the download was completed before
			File verify = new File(saveUrl, fid+"done");
			if ( verify.exists() ) {
				return FILE_DOWNLOAD_RESULT_SUCCESE;
			} else {
				cacheFile = new File(saveUrl, fid);
				if ( cacheFile.exists() ) cacheFile.delete();
				final URL url = new URL(src);
				urlConnection = (HttpURLConnection) url.openConnection();
				in = new BufferedInputStream(urlConnection.getInputStream(), IO_BUFFER_SIZE);
				int responseCode = urlConnection.getResponseCode();
				if ( responseCode == 200 ) {
					contentLength = urlConnection.getContentLength();
					cacheFile = new File(saveUrl, fid);
					out = new BufferedOutputStream(new FileOutputStream(cacheFile), IO_BUFFER_SIZE);
					final byte[] buffer = new byte[50 * 1024];
					int bytesRead = 0;
					int totalByteRead = 0;
					while ((bytesRead = in.read(buffer)) != -1) {
						totalByteRead += bytesRead;
						out.write(buffer, 0, bytesRead);
					}
					out.flush();
					
					return FILE_DOWNLOAD_RESULT_SUCCESE;
				} else {
					return FILE_DOWNLOAD_RESULT_HTTP_ERROR;
				}
			}
		} catch (IOException e) {
			
			// Logged under the "OTO_AD" tag; other exceptions return the same code without
			// logging.
			Log.e("OTO_AD", e.toString(), e);
			return FILE_DOWNLOAD_RESULT_EXCEPTION;
		} catch (Exception e) {
			
			return FILE_DOWNLOAD_RESULT_EXCEPTION;
		} finally {
			
			if (urlConnection != null) urlConnection.disconnect();
			try { if (out != null) out.close(); if (in != null) in.close(); } catch (final IOException e) {}
			
			// A size mismatch deletes the file and a match writes the marker. An unknown length
			// (-1) leaves the file unmarked, so the next call downloads it again.
			if ( cacheFile != null && contentLength != -1 ) {
				if ( cacheFile.length() != contentLength ) {
					cacheFile.delete();
				} else {
					try {
						File complete_v = new File(saveUrl, fid+"done");
						complete_v.createNewFile();
					} catch (Exception e) {
						
					}
				}
				
			}
		}
	}
	
	/**
	 * Canonicalizes both paths and walks the target's parents, so a name like "../x" that resolves
	 * outside dir returns false.
	 */
	private static boolean isInsideDir(String dir, String name) throws IOException {
		File base = new File(dir != null ? dir : "").getCanonicalFile();
		File target = new File(dir, name).getCanonicalFile();
		for (File p = target.getParentFile(); p != null; p = p.getParentFile()) {
			if (p.equals(base)) return true;
		}
		return false;
	}
	
	public static boolean isExistFile(
			String url,
			String id) {

		File imgFile = new File(url, id);

		boolean result = false;
		// An empty file counts as absent, so a zero-byte leftover is not reported as present.
		if ( imgFile.exists() ) if ( imgFile.length() > 0 ) result = true;
		return result;
	}
}
