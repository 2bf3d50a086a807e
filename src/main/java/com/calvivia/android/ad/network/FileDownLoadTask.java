/*
 * Downloads one ad sub-item's file into the 3D cache directory on a background thread and reports
 * a result code to a listener. The caller passes the item list and an index, then calls
 * executeTask. onPreExecute sets the running flag and signals the start. doInBackground takes src
 * and fid from the indexed item and fetches the file. onPostExecute clears the flag and hands back
 * the code with the same index and list; taskCancel can stop the copy loop, and a finished
 * download leaves a fid + "done" marker.
 */
package com.calvivia.android.ad.network;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;

import com.calvivia.android.ad.ADConfig;
import com.calvivia.android.ad.item.AdItem;
import com.calvivia.android.ad.item.AdItemList;
import com.calvivia.android.ad.listener.OnADLoadListener;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

public class FileDownLoadTask extends AsyncTask<Void, Void, Integer> {
	
	private final int IO_BUFFER_SIZE = 8 * 1024;
	private Context mContext         = null;
	/**
	 * The same list is handed back on completion, and idx picks the entry whose subItem gives the
	 * URL and file name.
	 */
	private ArrayList<AdItem> reqItemList      = null;
	private OnADLoadListener resultListener    = null;
	private ADConfig config                    = null;
	private int idx                            = 0;
	private boolean isRunning                  = false;
	/**
	 * Checked only in the copy loop, so a cancel takes effect at the next buffer read and turns
	 * the result into the exception code.
	 */
	private boolean isCancel                               = false;
	
	public FileDownLoadTask(
			Context context,
			OnADLoadListener resultListener,
			ArrayList<AdItem> reqArray,
			int idx,
			ADConfig config ) {
		this.mContext       = context;
		this.resultListener = resultListener;
		this.reqItemList    = reqArray;
		this.config         = config;
		this.idx            = idx;
	}
	
	public boolean isRunning() {
		return isRunning;
	}
	
	public void taskCancel() {
		isCancel = true;
	}
	
	@SuppressLint("InlinedApi")
	public final void executeTask (Void ... params) {
		// From Honeycomb on, plain execute runs tasks one at a time, so the thread pool executor
		// lets several downloads run side by side.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
	        super.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
	    } else {
	        super.execute (params);
	    }
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		isRunning = true;
		if (resultListener != null) resultListener.onADLoadStart();
	}

	@Override
	protected Integer doInBackground (Void ... params) {
		AdItemList infoItem = reqItemList.get(idx).subItem;
		// The directory is the cache dir with "/3D/" appended, e.g. "/data/c" becomes
		// "/data/c/3D/".
		int retCode = downloadUrlToStream(
				new StringBuilder()
				.append(config.getCacheDir())
				.append(FileDownLoadUtil.CACHE_DIR_3D).toString(),
				infoItem.src,
				infoItem.fid);
		// Runs after every download, whatever the result code.
		if (config.getAdCache() != null) config.getAdCache().notifyClearCache();
		return retCode;
	}
	
	@Override
	protected void onPostExecute(Integer result) {
		super.onPostExecute(result);
		isRunning = false;
		if (resultListener != null) resultListener.onADLoadComplete(
				result,
				idx,
				reqItemList);
	}
	
	/**
	 * True only when the canonical path of dir/name lies below dir. With dir "/c/3D/", the name
	 * "a.bin" gives "/c/3D/a.bin", whose parent matches, so the result is true; "../x" resolves to
	 * "/c/x", no ancestor matches, and the result is false. A name that resolves to dir itself
	 * also fails, because the walk starts at the parent.
	 */
	private static boolean isInsideDir(String dir, String name) throws IOException {
		File base = new File(dir != null ? dir : "").getCanonicalFile();
		File target = new File(dir, name).getCanonicalFile();
		for (File p = target.getParentFile(); p != null; p = p.getParentFile()) {
			if (p.equals(base)) return true;
		}
		return false;
	}
	
	private int downloadUrlToStream(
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
			// A null fid, or one that escapes the cache dir, is rejected before any file is
			// touched.
			if ( fid == null || !isInsideDir(saveUrl, fid) ) {
				return FileDownLoadUtil.FILE_DOWNLOAD_RESULT_EXCEPTION;
			}
			// a marker file named fid + "done" shows the download was completed before
			File verify = new File(saveUrl, fid+"done");
			if ( verify.exists() ) {
				return FileDownLoadUtil.FILE_DOWNLOAD_RESULT_SUCCESE;
			} else {
				cacheFile = new File(saveUrl, fid);
				// A file without a marker counts as partial and is removed before the new fetch.
				if ( cacheFile.exists() ) cacheFile.delete();
				final URL url = new URL(src);
				urlConnection = (HttpURLConnection) url.openConnection();
				urlConnection.setDoOutput(false);
				urlConnection.setRequestMethod("GET");
				urlConnection.setRequestProperty("Content-type", "application/x-www-form-urlencoded");
				urlConnection.setRequestProperty("Connection", "Close");
				in = new BufferedInputStream(urlConnection.getInputStream(), IO_BUFFER_SIZE);
				int responseCode = urlConnection.getResponseCode();
				if ( responseCode == 200 ) {
					contentLength = urlConnection.getContentLength();
					cacheFile = new File(saveUrl, fid);
					out = new BufferedOutputStream(new FileOutputStream(cacheFile), IO_BUFFER_SIZE);
					final byte[] buffer = new byte[50 * 1024];
					int bytesRead = 0;
					int totalByteRead = 0;
					while (((bytesRead = in.read(buffer)) != -1)&&(!isCancel)) {
						totalByteRead += bytesRead;
						out.write(buffer, 0, bytesRead);
					}
					out.flush();
					if(isCancel) {
						return FileDownLoadUtil.FILE_DOWNLOAD_RESULT_EXCEPTION;
					} else {
						return FileDownLoadUtil.FILE_DOWNLOAD_RESULT_SUCCESE;
					}
				} else {
					return FileDownLoadUtil.FILE_DOWNLOAD_RESULT_HTTP_ERROR;
				}
			}
		} catch (IOException e) {
						
			return FileDownLoadUtil.FILE_DOWNLOAD_RESULT_EXCEPTION;
		} catch (Exception e) {
			
			return FileDownLoadUtil.FILE_DOWNLOAD_RESULT_EXCEPTION;
		} finally {
			
			if (urlConnection != null) urlConnection.disconnect();
			try { if (out != null) out.close(); if (in != null) in.close(); } catch (final IOException e) {}
			
			// contentLength stays -1 unless a 200 response was read, and cacheFile stays null on
			// the marker shortcut. For example, if the length is 1000 but a cancel left 600 bytes,
			// the file is deleted and no marker is made. When the server sends no length, the file
			// stays unmarked and is fetched again next time.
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
}
