/*
 * Sends a URL-encoded form POST on a background thread and hands the response body to a Handler.
 * onPreExecute shows the optional dialog. doInBackground posts the name/value pairs given to the
 * constructor to the URL in params[0]. onPostExecute closes the dialog and sends a Message whose
 * what is the number given at construction. The result Bundle holds the body only for HTTP 200;
 * any other status or any exception yields null data.
 */
package com.calvivia.android.oto.NetworkUtil;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.calvivia.android.oto.Utils.OVLog;

import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.CookieStore;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.protocol.ClientContext;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.apache.http.util.EntityUtils;

public class BlogHttpPostSendTask extends AsyncTask<String, Void, Bundle>		
{	
	public static final String MSG_PACKET_NUMBER		= "MSG_PACKET_NUMBER";		
	public static final String MSG_COOKIE_DATA			= "MSG_COOKIE_DATA";
	/**
	 * Key under which doInBackground stores the response body as a String.
	 */
	public static final String MSG_BODY_DATA			= "MSG_BODY_DATA";	
	
	private Handler resultHandler = null;
	/**
	 * Copied into Message.what so the receiving Handler can tell this result apart from others.
	 */
	private int resultHandlNumber = 0;
	private Dialog dialog = null;
	
	private ArrayList<NameValuePair> post;
	
	public BlogHttpPostSendTask(Dialog dialog, Handler handler, int handlNumber, ArrayList<NameValuePair> post) 
	{
		this.resultHandler = handler;
		this.dialog = dialog;
		this.resultHandlNumber = handlNumber;
		this.post = post;
	}
	
	@SuppressLint("InlinedApi")
	public final void executeTask(String... params) 
	{
		// From Honeycomb on, AsyncTask.execute runs tasks one at a time, so the thread pool is
		// used to let several requests run at once.
		if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.HONEYCOMB) {
			super.executeOnExecutor(THREAD_POOL_EXECUTOR, params);
		}
		else {
			super.execute(params);
		}
	}
	
	@Override
	protected void onPostExecute(Bundle data) 
	{		
		// Errors from dismiss are caught and ignored so the result message is still sent.
		if(dialog != null && dialog.isShowing()) {
			try {
				dialog.dismiss();
			}
			catch (Exception e) {
			}
		}				
		Message msg = new Message();
		msg.setData(data);
		msg.what = resultHandlNumber;
		if(resultHandler != null) 
			resultHandler.sendMessage(msg);	
	}
		
	@Override
	protected void onPreExecute() 
	{
		if(dialog != null)
			dialog.show();
	}

	@Override
	protected Bundle doInBackground(String... params) 
	{
		// Stays null unless the status is 200; for example, a 404 reply or a thrown IOException
		// both return null.
		Bundle data = null;
		try {
			OVLog.i("OTO-Free", ">>>>> " + params[0]);
					
			// A fresh cookie store on each call, so no cookies carry over between requests.
			CookieStore cookieStore = new BasicCookieStore();
			HttpContext localContext = new BasicHttpContext();
			localContext.setAttribute(ClientContext.COOKIE_STORE, cookieStore);
			
			HttpPost method = new HttpPost(params[0]);
			DefaultHttpClient httpClient = new DefaultHttpClient();
			UrlEncodedFormEntity sendEntity = new UrlEncodedFormEntity(post, "UTF-8");
			method.setHeader("Accept-Charset", "utf-8");
			
			method.setEntity(sendEntity);
	
			HttpResponse httpResponse = httpClient.execute(method, localContext);
	
			int iState = httpResponse.getStatusLine().getStatusCode();
			
			OVLog.i("OTO-Free", "State :: " + iState);
	
			if(iState == HttpStatus.SC_OK)
			{
				String strResult = EntityUtils.toString(httpResponse.getEntity(), "UTF-8");					
				data = new Bundle();
				data.putString(MSG_BODY_DATA, strResult);
				OVLog.i("OTO-Free", "<<<< " + strResult);
			}
		}
		catch(Exception e) 
		{			
		}
		
		return data;
	}
}
