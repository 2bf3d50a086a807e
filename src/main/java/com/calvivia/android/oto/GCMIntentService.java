/*
 * Handles GCM push callbacks for the app. On registration the token is saved to the "Option"
 * preferences, sent to an update server on a background task, and handed to the launcher linker
 * when one exists. Incoming messages are turned into notifications from their intent extras.
 * SendPushToken builds a 3300 packet from device details plus the token and posts it encrypted,
 * retrying a second server if the first gives back nothing. Errors are dropped without any
 * handling.
 */
package com.calvivia.android.oto;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;

import com.calvivia.android.define.DefinePush;
import com.google.android.gcm.GCMBaseIntentService;
import com.google.android.gcm.GCMRegistrar;
import com.calvivia.android.oto.NetworkUtil.SendAriaUtil;
import com.calvivia.android.oto.Utils.FreeDeviceInfoUtil;
import com.calvivia.android.oto.notification.DefaultNotification;
import com.calvivia.android.oto.Utils.StringUtil;
import com.calvivia.android.oto.packet.make.MakePacket;

public class GCMIntentService extends GCMBaseIntentService {

	/**
	 * The sender key from Config is what the base service registers with.
	 */
	public GCMIntentService() {
		super(Config.PUSH_API_KEY);
	}

	@Override
	protected void onRegistered(Context context, String registrationId) {

		SharedPreferences appPref = getSharedPreferences("Option", Context.MODE_PRIVATE);
		// commit() writes the token synchronously, so it is saved before the background send
		// starts, whether or not that send succeeds.
		appPref.edit().putString("push_token", registrationId).commit();

		new SendPushToken(registrationId).executeTask();
	
		OTOApplication otoapp = (OTOApplication)getApplication();
		
		// When launcherLinker is null the FCC registration is simply skipped.
		if(otoapp.launcherLinker != null) {
			otoapp.launcherLinker.requestFCCRegistration("[otocall]",registrationId);
		}
		
	}

	@Override
	protected void onUnregistered(Context context, String s) {
		if (GCMRegistrar.isRegistered(context)) {
			GCMRegistrar.unregister(context);
		}
	}

	@Override
	protected void onMessage(Context context, Intent intent) {
		// Each push field is read from its own extra; any extra missing from the intent is passed
		// on as null.
		new DefaultNotification(context, context.getApplicationInfo().icon, null, intent.getStringExtra(DefinePush.EXTRA_PUSH_MESSAGE),
				intent.getStringExtra(DefinePush.EXTRA_PUSH_MSG_TYPE), intent.getStringExtra(DefinePush.EXTRA_PUSH_MSG_CONTENT),
				intent.getStringExtra(DefinePush.EXTRA_PUSH_BADGE));
	}

	@Override
	protected void onError(Context context, String errorId) {
	}

	@Override
	protected boolean onRecoverableError(Context context, String errorId) {
		return super.onRecoverableError(context, errorId);
	}

	/**
	 * Sends one registration token to the update servers; start it with executeTask so the
	 * executor choice below applies.
	 */
	class SendPushToken extends AsyncTask<Void, Void, Void> {

		private String token;

		public SendPushToken(String token) {
			this.token = token;
		}

		@SuppressLint("InlinedApi")
		public final void executeTask(Void... arg) {
			// From Honeycomb on, plain execute() runs tasks one at a time, so the thread pool
			// executor is used to run in parallel.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
				super.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, arg);
			else
				super.execute(arg);
		}

		@Override
		protected void onPreExecute() {

		}

		@Override
		protected Void doInBackground(Void... params) {

			// The cast assumes the application object is an OTOApplication.
			OTOApplication otoApp = (OTOApplication) getApplicationContext();

			try {
				String PACKET = MakePacket.make3300(StringUtil.convertNationCode(otoApp.LANGUAGE),
						FreeDeviceInfoUtil.getSubCtr(getApplicationContext(), null),
						FreeDeviceInfoUtil.getCurLoc(getApplicationContext(), null),
						FreeDeviceInfoUtil.getDeviceOs(),
						FreeDeviceInfoUtil.getDeviceId(getApplicationContext(), null),
						FreeDeviceInfoUtil.getDeviceModel(), token);

				String returnString = SendAriaUtil.sendAriaEncryptData(GCMIntentService.this, PACKET,
						"http://update1.voicecall.example:59342/update", "3300", "3300", "POST");

				// Fall back to the second update server
				if (TextUtils.isEmpty(returnString)) {
					returnString = SendAriaUtil.sendAriaEncryptData(GCMIntentService.this, PACKET,
							"http://update2.voicecall.example:59342/update", "3300", "3300", "POST");
				}
				
			} catch (Exception e) {
				
			}

			// Nothing is returned; the server reply is not used further once the task finishes.
			return null;
		}

		@Override
		protected void onProgressUpdate(Void... values) {

		}

		@Override
		protected void onPostExecute(Void result) {

		}

		@Override
		protected void onCancelled() {
			this.cancel(true);
		}

	}

}
