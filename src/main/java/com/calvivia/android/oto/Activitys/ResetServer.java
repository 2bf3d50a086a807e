/*
 * Sends one packet of device details to two servers in turn on a background thread, then shows a
 * success dialog only if both replies carry an accepted code. A wait dialog covers the request,
 * and the isPush flag ignores repeat taps until the task ends. After a success, closing the dialog
 * also closes the screen.
 */
package com.calvivia.android.oto.Activitys;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.calvivia.android.oto.Dialog.OTODefaultDialog;
import com.calvivia.android.oto.Dialog.OTOWaitDlg;
import com.calvivia.android.oto.NetworkUtil.SendAriaUtil;
import com.calvivia.android.oto.R;
import com.calvivia.android.oto.Utils.FreeDeviceInfoUtil;
import com.calvivia.android.oto.Utils.StringUtil;
import com.calvivia.android.oto.packet.make.MakePacket;
import com.calvivia.android.oto.packet.parse.ParseBase;

import java.util.Hashtable;

public class ResetServer extends OTOCustomActivity {

	private Button btnExcute;
	/**
	 * Set in onClick and cleared only in onPostExecute, so only one reset task runs at a time.
	 */
	private boolean isPush = false;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_reset_server);

		init();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		
		switch (v.getId()) {
		case R.id.BTN_RESET_SERVER_OK:
			if (!isPush) {
				isPush = true;
				new resetServerTask().executeTask();
			}
			break;
		}
	}
	
	private void init() {
		
		btnExcute = (Button) findViewById(R.id.BTN_RESET_SERVER_OK);
		btnExcute.setOnClickListener(this);	
	}
	
	class resetServerTask extends AsyncTask<Void, Void, Void> {

		@SuppressLint("InlinedApi") 
		public final void executeTask(Void... args) {

			// From Honeycomb on, executeOnExecutor with the thread pool is used instead of the
			// serial default of execute; older versions fall back to execute.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				super.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, args);
			} else {
				super.execute(args);
			}
		}

		Hashtable<String, String> packet_result;
		
		/**
		 * Both codes start at -1, which fails the 1-or-2 check in onPostExecute.
		 */
		int result_1 = -1;
		int result_2 = -1;

		protected void onPreExecute() {

			// The wait dialog is built once and reused on later runs.
			if (otoWaitDlg == null) {
				otoWaitDlg = new OTOWaitDlg(ResetServer.this);
				otoWaitDlg.setText(getString(R.string.cm_p_wait));
			}
			otoWaitDlg.show();
		}

		@Override
		protected Void doInBackground(Void... args) {

			// The packet is built once here and the same data goes to both servers.
			String sendData = MakePacket.make3050(
					StringUtil.convertNationCode(otoApp.LANGUAGE), 
					FreeDeviceInfoUtil.getSubCtr(ResetServer.this, null), 
					FreeDeviceInfoUtil.getSubMno(ResetServer.this), 
					FreeDeviceInfoUtil.getCurLoc(ResetServer.this, null), 
					FreeDeviceInfoUtil.getCurMno(ResetServer.this), 
					FreeDeviceInfoUtil.getDeviceId(ResetServer.this, null), 
					FreeDeviceInfoUtil.getDeviceModel(), 
					FreeDeviceInfoUtil.getDeviceOs(), 
					FreeDeviceInfoUtil.getPhoneNumber(ResetServer.this, null), 
					FreeDeviceInfoUtil.getSubNc(ResetServer.this));
			
			String result = SendAriaUtil.sendAriaEncryptData(ResetServer.this, sendData, 
					"http://service1.example:59344/call", 
					"3050", 
					"3050", 
					"POST");
			
			ParseBase parse = new ParseBase();
			parse.parse(result);
			result_1 = (int)parse.retCode;

			result = SendAriaUtil.sendAriaEncryptData(ResetServer.this, sendData, 
					"http://service2.example:59344/call", 
					"3050", 
					"3050", 
					"POST");
			
			// Reset before the second parse, so a code from the first reply cannot carry over if
			// this parse does not set it.
			parse.retCode = -1;
			parse.parse(result);
			result_2 = (int)parse.retCode;
			
			return null;
		}

		@Override
		protected void onPostExecute(Void unused) {

			if (otoWaitDlg != null && otoWaitDlg.isShowing()) {
				otoWaitDlg.dismiss();
			}
			
			// Cleared before either dialog opens, so the button works again after success or
			// failure.
			isPush = false;
			
			// Both servers must answer with code 1 or 2 for the reset to count as done
			if ( (result_1 != 1 && result_1 != 2)
					||
					(result_2 != 1 && result_2 != 2)) {
				// For example, result_1 = 2 and result_2 = -1 fails the second test, so the
				// network error shows and the screen stays open for another try.
				otoDialog = new OTODefaultDialog(ResetServer.this);
				otoDialog.setText(getString(R.string.popUp_main_networkErrorTitle), 
						getString(R.string.popUp_main_networkErrorDesc), 
						getString(R.string.popUp_common_btnOk));
				otoDialog.show();
				
			}else{
				otoDialog = new OTODefaultDialog(ResetServer.this);
				otoDialog.setText(getString(R.string.config_usimView_popTitle), 
						getString(R.string.config_usimView_popDesc), 
						getString(R.string.popUp_common_btnOk));
				otoDialog.show();
				
				// Finishing on dismiss rather than right away lets the user read the message
				// first.
				otoDialog.setOnDismissListener(new DialogInterface.OnDismissListener(){

					@Override
					public void onDismiss(DialogInterface dialog) {
						finish();
					}
					
				});
			}
		}
	}

}
