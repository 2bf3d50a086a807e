/*
 * Runs one ad HTTP request on a background thread and reports to resultHandler with at most one
 * Message whose what is reqSeq. doInBackground starts a timeout check that repeats every 500 ms on
 * timeoutHandler, then calls AdvertiseHttpUtil; whichever of onPostExecute or the timeout check
 * first sees downloadState at 0 claims it and sends the Message. The task must be constructed on a
 * thread with a Looper, because timeoutHandler binds to the constructing thread.
 */
package com.calvivia.android.ad.network;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.calvivia.android.ad.ADConfig;
import com.calvivia.android.ad.define.DefineADInfo;
import com.calvivia.android.ad.define.DefineLibrary;
import com.calvivia.android.ad.view.OTOADView;

public class AdRequestTask extends AsyncTask<String, Void, String> {
	private final int HANDLER_EVENT_HTTP_TIME_OUT = 1002;
	
	private Context mContext = null;
	private Handler resultHandler = null;
	private boolean isHttps = false;
	private String method = "POST";
	
	private long checkTime = 0;
	/**
	 * 0 while waiting, 1 once the result was delivered, 2 once the timeout fired; both paths check
	 * for 0 first.
	 */
	private int downloadState = 0;
	private int reqSeq = 0;
	private int msgSeq;
	private ADConfig config = null;
	
	private OTOADView adView = null;
	
	Handler timeoutHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch(msg.what) {
			case HANDLER_EVENT_HTTP_TIME_OUT:
				// The timeout is reported on the first 500 ms check after TIME_OUT has elapsed, so
				// it can arrive up to about 500 ms late.
				if(downloadState == 0) {
					if(checkTime + TIME_OUT < System.currentTimeMillis()) {
						downloadState = 2;
						
						// This Message carries only what=reqSeq and arg1=-1, with no Bundle, arg2
						// or adView, so receivers must not rely on those fields when arg1 is -1.
						Message msgs = new Message();
		 				msgs.what = reqSeq;
		 				msgs.arg1 = -1;
		 				if(resultHandler != null) 
				 			resultHandler.sendMessage(msgs);
		 				
		 				// After cancel, AsyncTask calls onCancelled instead of onPostExecute, so a
		 				// late response is not delivered.
		 				cancel(true);
					} else {
						timeoutHandler.sendEmptyMessageDelayed(HANDLER_EVENT_HTTP_TIME_OUT, 500);
					}
				} 
				break;
			}
		}
	};

	
	/**
	 * Milliseconds; read at every check, so setTimeOut takes effect even after the task has
	 * started.
	 */
	private long TIME_OUT = 5000;
	public AdRequestTask(Handler resultHandler, boolean isHttps, Context context, String method, int reqSeq, ADConfig config, OTOADView adView ) {
		this.resultHandler = resultHandler;
		this.isHttps = isHttps;
		this.method = method;
		mContext = context;
		this.reqSeq = reqSeq;
		this.config = config;
		this.adView = adView;
	}
	
	public void setMsgSeq(int msgSeq) {
		this.msgSeq = msgSeq;
	}
	
	/**
	 * Http Connection Event Time Out
	 */
	public void setTimeOut(long timeOut) {
		this.TIME_OUT = timeOut;
	}

	@SuppressLint("InlinedApi")
	public final void executeTask(final String... params) {
		// From API 11, the thread-pool executor lets several requests run in parallel instead of
		// one after another.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			super.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
		} else {
			super.execute(params);
		}
	}

	@Override
	protected void onPostExecute(final String result) {
		if(downloadState == 0) {
			downloadState = 1;
			
			Message msg = new Message();
	 		Bundle data = new Bundle();
	 		if(result != null) {
	 			data.putString(DefineLibrary.MSG_PACKET_RESULT_DATA, result);
	 		}

	 		// arg1 is 1 when a body came back and -1 when the request failed or config was null;
	 		// arg2 echoes msgSeq and obj carries adView.
	 		msg.setData(data);
	 		msg.arg1 = -1;
	 		msg.arg2 = msgSeq;
	 		msg.what = reqSeq;
	 		msg.obj = adView;
	 		
	 		if(result != null) {
	 			msg.arg1 = 1;
	 		}
	 		
	 		if(resultHandler != null) 
	 			resultHandler.sendMessage(msg);
	 		
		}
	}

	@Override
	protected void onPreExecute() {
	}
	
	/**
	 * Turns each pair of hex digits into one byte and decodes the bytes with the platform default
	 * charset, so "4142" gives "AB"; input of odd length throws StringIndexOutOfBoundsException.
	 */
	public String hexToString(String txtInHex) { 
	    byte [] txtInByte = new byte [txtInHex.length() / 2];
	    int j = 0;
	    for (int i = 0; i < txtInHex.length(); i += 2) {
	            txtInByte[j++] = (byte) Integer.parseInt(txtInHex.substring(i, i + 2), 16);
	    }
	    return new String(txtInByte);
	}
	
	@Override
	protected String doInBackground(String... params) {
		timeoutHandler.sendEmptyMessageDelayed(HANDLER_EVENT_HTTP_TIME_OUT, 500);

		checkTime = System.currentTimeMillis();
		String resultData = null;
		
		// With a null config no request is made and null is returned, which onPostExecute reports
		// as arg1 -1.
		if(config != null) {
			try {
				String reqUrl = params[0];
				if(isHttps) {
					// sendHttps takes the device model before the OS version
					resultData = AdvertiseHttpUtil.sendHttps(
							reqUrl
							,config.getuAgent()
							,config.getSubCur()
							,config.getLocCur()
							,config.getAppVer()
							,config.getAppLan()
							,config.getDeviceModel()
							,config.getOsVersion()
							,method, DefineADInfo.getLastCalledCountry(mContext));
				} else {
					resultData = AdvertiseHttpUtil.sendHttp(
							reqUrl
							,config.getuAgent()
							,config.getSubCur()
							,config.getLocCur()
							,config.getAppVer()
							,config.getAppLan()
							,config.getOsVersion()
							,config.getDeviceModel()
							,method, DefineADInfo.getLastCalledCountry(mContext));
				}
				
			} catch(Exception e) {
				Log.e(DefineLibrary.DEFAULT_LOG_TAG, "HttpSendTask error : " + e.toString());
			}
		}
		
		return resultData;
	}
}
