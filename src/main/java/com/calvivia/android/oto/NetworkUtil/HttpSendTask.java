/*
 * Runs one HTTP request on a background thread through HttpUtil.sendHttpUrlRequest and reports the
 * outcome to the caller's Handler under the message code given at construction, optionally showing
 * a dialog meanwhile. A second handler polls every 500 ms and, once TIME_OUT has passed with no
 * result, dismisses the dialog, reports failure and cancels the task. downloadState decides which
 * path reports, so the caller gets a single message either way.
 */
package com.calvivia.android.oto.NetworkUtil;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.calvivia.android.oto.Utils.OVLog;

public class HttpSendTask extends AsyncTask<String, Void, String> {
	public static final int HANDLER_APP_VERSION = 5000;
	private final int  HANDLER_EVENT_HTTP_TIME_OUT = 1002;
	private Context mContext = null;
	private Handler resultHandler = null;
	private boolean isHttps = false;
	private int resultHandlNumber = 0;
	private String method = "POST";
	private Dialog progDialog = null;
	private long checkTime  = 0;
	/**
	 * 0 while pending, 1 once onPostExecute has reported, 2 once the timeout has reported; only
	 * state 0 allows a report.
	 */
	private int downloadState = 0;
	public static final String MSG_PACKET_RESULT_DATA = "MSG_PACKET_RESULT_DATA";
	

	public HttpSendTask(Dialog dialog, Handler handl, int resultNm, boolean _isHttps, Context _mContext, String _method) {
		resultHandler = handl;
		resultHandlNumber = resultNm;
		progDialog = dialog;
		isHttps = _isHttps;
		mContext = _mContext;
		method = _method;
	}
	
	/**
	 * Created with the task, so its checks run on the constructing thread's looper even though
	 * doInBackground posts the first one from the worker thread.
	 */
	Handler  timeoutHandler =  new Handler(){
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
				case HANDLER_EVENT_HTTP_TIME_OUT:
					if(downloadState == 0) {
						if (checkTime + TIME_OUT < System.currentTimeMillis()) { 
							downloadState = 2;
							if(progDialog != null  &&  progDialog.isShowing()) {
								progDialog.dismiss();
							}
							Message msgs = new Message();
							msgs.what = resultHandlNumber;
							// A timeout failure carries arg1 -1 and no Bundle in obj.
							msgs.arg1 = -1;
							if (resultHandler != null)
								resultHandler.sendMessage(msgs);
							cancel(true);
						} else {
							// Not yet expired, so check again in 500 ms; polling stops once
							// downloadState leaves 0.
							timeoutHandler.sendEmptyMessageDelayed(HANDLER_EVENT_HTTP_TIME_OUT, 500);
						}
					}
					break;
			}
		}
	};

	@SuppressLint("InlinedApi")
	public final void executeTask( String... params) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			// From API 11 the task runs on the shared thread pool, so several tasks can run at the
			// same time.
			super.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
		} else {
			super.execute(params);
		}
	}
	
	/**
	 * Milliseconds; every poll reads it, measured from checkTime.
	 */
	private long TIME_OUT = 5000;
	public void setTimeOut(long time_out) {
		TIME_OUT = time_out;
	}
	
	@Override
	protected void onPostExecute(String resultData ) {
		if(progDialog != null  &&  progDialog.isShowing()) {
			try{
				progDialog.dismiss();
			}catch(Exception E) {
			
			}
		}
		
		if (downloadState == 0) {
			downloadState = 1;
			Message msg = new Message();
			Bundle data = new Bundle();
			if (resultData != null) {
				OVLog.i("OTO-Free::APP_VER", "app_ver receive :: "	+ resultData);
				data.putString(MSG_PACKET_RESULT_DATA, resultData);
			}
			msg.obj = data;
			// arg1 is 1 with the body in the Bundle under MSG_PACKET_RESULT_DATA, or -1 with an
			// empty Bundle when the result is null.
			msg.arg1 = -1;
			msg.what = resultHandlNumber;
			if (resultData != null)
				msg.arg1 = 1;
			if (resultHandler != null)
				resultHandler.sendMessage(msg);

		}
	}
	
	protected void onPreExecute() {
		if (progDialog != null && !progDialog.isShowing())
			progDialog.show();
	}
	
	/**
	 * Expects an even-length hex string: 4142 becomes bytes 0x41 0x42, which decode as AB in the
	 * platform charset.
	 */
	public String hexToString(String txtInHex) {
		byte[] txtInByte = new byte[txtInHex.length() / 2];
		int j = 0;
		for (int i = 0; i < txtInHex.length(); i += 2) {
			txtInByte[j++] = (byte) Integer.parseInt(txtInHex.substring(i, i + 2), 16);
		}
		return new String(txtInByte);
	}

	@Override
	protected String doInBackground(String... params) {
		timeoutHandler.sendEmptyMessageDelayed(HANDLER_EVENT_HTTP_TIME_OUT, 500);
		// TIME_OUT is measured from here, the start of the background work.
		checkTime = System.currentTimeMillis();
		
		String resultData = null;
		try {
			String reqUrl = params[0];
			OVLog.i("OTO-Free::APP_VER", "app_ver send Url :: " + reqUrl);
			resultData = HttpUtil.sendHttpUrlRequest(reqUrl, method);
		} catch (Exception e) {
			OVLog.e("OTO-Free::APP_VER", "HttpSendTask error : " + e.toString());
		}
		// Null, from an exception or from HttpUtil itself, is reported as failure by
		// onPostExecute.
		return resultData;
	}

}
