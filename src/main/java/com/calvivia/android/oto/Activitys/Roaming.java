/*
 * Lets the user confirm the SIM's subscription country, current location and phone number, then
 * registers them with two servers. At startup, initVariable and setCountryInfo fill the screen
 * from device info. The change buttons open a country picker whose dismiss callback updates
 * strChangeSub or strChangeCur and redraws that row. OK checks the three inputs; when both
 * countries match, a confirmation dialog starts resetServerTask, and otherwise a pop-up offering a
 * download page is shown. The task sends one packet to two endpoints, and only when both replies
 * parse to code 1 or 2 does it save changed values and hand off to moveToNext.
 */
package com.calvivia.android.oto.Activitys;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvivia.android.oto.Dialog.CountrySelectDialog;
import com.calvivia.android.oto.Dialog.OTODefaultDialog;
import com.calvivia.android.oto.Dialog.OTORoamingConfirmDialog;
import com.calvivia.android.oto.Dialog.OTOWaitDlg;
import com.calvivia.android.oto.NetworkUtil.SendAriaUtil;
import com.calvivia.android.oto.OTOApplication;
import com.calvivia.android.oto.R;
import com.calvivia.android.oto.Utils.FreeDeviceInfoUtil;
import com.calvivia.android.oto.Utils.OVLog;
import com.calvivia.android.oto.Utils.StringUtil;
import com.calvivia.android.oto.packet.make.MakePacket;
import com.calvivia.android.oto.packet.parse.ParseBase;

public class Roaming extends OTOCustomActivity {
	
	private int iScenario;
	
	private TextView tvIndex, tvSubTag, tvSubTagDESC, tvCurTag, tvCurName, tvCurTagDESC, tvPhoneTag, tvSubName, tvCorrectDesc;
	private EditText etPhone;
	private ImageView ivSubFlag, ivCurFlag;
	private Button btnSubChange, btnCurChange, btnCancel, btnOk;
	/**
	 * The strChange* values follow the user's picks, while the strFirst* values keep what was read
	 * at startup as the baseline for change checks. strId is the "+code" phone prefix, set once a
	 * subscription country is known. strPhoneNumber is the last input text the prefix watcher
	 * accepted.
	 */
	private String strChangeSub = "", strChangeCur = "", strId = "", strPhoneNumber, strFirstSub, strFirstCur, strFirstPHoneNumber = "";
	
	/**
	 * isChange is set when a value differs from its startup baseline, and moveToNext reads it to
	 * decide whether to show the restart notice. isTextWatcherLock makes the watcher ignore the
	 * change caused by its own setText.
	 */
	private boolean isChange = false, isTextWatcherLock = false;
	private OTORoamingConfirmDialog roamingDlg;
	private TextView tvPhone;
	private TextView tvPhoneDESC;
	private CountrySelectDialog countrySelDlg;
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back event acts (repeat count 0). A non-zero iScenario opens the tab
		// screen before finishing. The method returns false, so the event is reported as not
		// handled.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			if(iScenario != 0) {
				startActivity(new Intent(this, TabView.class));
			}
			finish();
		} 
		return false;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		isLockScreen =false;
		setContentView(R.layout.layout_roaming);

		// Country data is loaded for the app language only when it is still absent.
		if(otoApp.cData == null) {
			otoApp.initCountry(otoApp.LANGUAGE);
		}
				
		// initVariable runs first so that etPhone and strId are set; setText then fills the phone
		// field only if it is still empty and a prefix exists.
		initVariable();
		setText();
	}

	private void initVariable() {
		
		tvIndex = (TextView)findViewById(R.id.TV_ROAMING_INDEX);
		tvSubTag = (TextView)findViewById(R.id.TV_ROAMING_TAG_COM_COUNTRY);
		tvSubTagDESC = (TextView)findViewById(R.id.TV_ROAMING_TAG_COM_COUNTRY_DESC);
		tvCurTag = (TextView)findViewById(R.id.TV_ROAMING_TAG_COUNTRY);
		tvCurTagDESC = (TextView)findViewById(R.id.TV_ROAMING_TAG_COUNTRY_DESC);
		tvPhoneTag = (TextView)findViewById(R.id.TV_ROAMING_TAG_PHONE);
		ivSubFlag = (ImageView)findViewById(R.id.IV_ROAMING_COM_FLAG);
		ivCurFlag = (ImageView)findViewById(R.id.IV_ROAMING_FLAG);
		tvSubName = (TextView)findViewById(R.id.TV_ROAMING_COM_C_NAME);
		tvCurName = (TextView)findViewById(R.id.TV_ROAMING_C_NAME);
		tvPhone = (TextView) findViewById(R.id.TV_ROAMING_PHONE);
		tvCorrectDesc = (TextView) findViewById(R.id.TV_ROAMING_CORRECT_DESC);
		tvPhoneDESC = (TextView) findViewById(R.id.TV_ROAMING_TAG_PHONE_DESC);
		etPhone = (EditText)findViewById(R.id.ET_ROAMING_PHONE);
		etPhone.setText("");
		
		btnSubChange = (Button) findViewById(R.id.BTN_ROAMING_COM_C_CHANGE);
		btnSubChange.setOnClickListener(this);
		btnCurChange = (Button) findViewById(R.id.BTN_ROAMING_C_CHANGE);
		btnCurChange.setOnClickListener(this);
		
		// Each value is read twice: the strChange copy follows user edits, and the strFirst copy
		// stays fixed for the comparisons in resetServerTask.
		strChangeSub = FreeDeviceInfoUtil.getSubCtr(this, null);
		strFirstSub = FreeDeviceInfoUtil.getSubCtr(this, null);
		strChangeCur = FreeDeviceInfoUtil.getCurLoc(this, null);
		strFirstCur = FreeDeviceInfoUtil.getCurLoc(this, null);
		TelephonyManager systemService = (TelephonyManager)getSystemService(TELEPHONY_SERVICE);
		
		TelephonyManager tManager = (TelephonyManager)getSystemService(
                Context.TELEPHONY_SERVICE);
		String sub_ctr = strChangeSub;
		String cur_loc = strChangeCur;
		// With no line number, or a subscription country of "JP", the field is left for typing and
		// shows an input hint. Otherwise it is prefilled with the stored number and, for "KR",
		// made non-focusable. setCountryInfo makes the field focusable again for any country other
		// than "KR", so that lock survives only when both countries are "KR".
		if(tManager ==null||tManager.getLine1Number()==null||tManager.getLine1Number().equals("")||strChangeSub.equals("JP")){
			etPhone.setFocusable(true);
			tvPhoneDESC.setText(getString(R.string.cur_input_info_desc));
		}else{
			if(strChangeSub.equals("KR")) etPhone.setFocusable(false);
			etPhone.setText(FreeDeviceInfoUtil.getPhoneNumber(this, null));
			tvPhoneDESC.setText(getString(R.string.cur_input_phone_sesc));
		}
		// A change button shows only in test builds or when its country is the empty string.
		if(OTOApplication.IS_TEST|| sub_ctr.equals("")) btnSubChange.setVisibility(View.VISIBLE);
		else btnSubChange.setVisibility(View.GONE);
		setCountryInfo(true, sub_ctr);

		if(OTOApplication.IS_TEST|| cur_loc.equals("")) btnCurChange.setVisibility(View.VISIBLE);
		else btnCurChange.setVisibility(View.GONE);
		setCountryInfo(false, cur_loc);
		
		btnCancel = (Button)findViewById(R.id.BTN_ROAMING_CANCEL);
		btnCancel.setOnClickListener(this);
		btnOk = (Button)findViewById(R.id.BTN_ROAMING_OK);
		btnOk.setOnClickListener(this);
		roamingDlg = new OTORoamingConfirmDialog(this, otoApp.LANGUAGE);
	}

	/**
	 * Any loc other than "KR", including the empty string, takes the second branch: "81", the
	 * Japan flag and name, and a focusable phone field. An empty loc then hides the flag and shows
	 * the "nothing" text with its change button. A known subscription country sets strId, e.g.
	 * "+82" for "KR".
	 */
	private void setCountryInfo(boolean isSub, String loc) {
		int flag;
		String national_id;
		String name;
		if("KR".equals(loc)){
			flag = R.drawable.flag_korea;
			name = getString(R.string.country_korea);
			national_id ="82";
		}else{
			flag = R.drawable.flag_japan;
			national_id ="81";
			name = getString(R.string.country_japan);
			etPhone.setFocusable(true);
		}

		if(isSub) {
			if("".equals(loc)) {
				ivSubFlag.setVisibility(View.GONE);
				tvSubName.setText(getString(R.string.infoView_nothingSubCtr));
				tvSubTagDESC.setText(getString(R.string.cur_input_sub_desc));
				btnSubChange.setVisibility(View.VISIBLE);
			}else{
				ivSubFlag.setVisibility(View.VISIBLE);
				ivSubFlag.setImageResource(flag);
				tvSubName.setText(name);
				tvSubTagDESC.setText(getString(R.string.infoView_subCtrDesc));
				strId = "+" + national_id;
				// The field is changed only when the stored number is empty. It then gets the bare
				// prefix and a space, e.g. "+81 ", and that text becomes both the watcher's
				// fallback and the startup baseline.
				if(!FreeDeviceInfoUtil.getPhoneNumber(this, null).equals("")){
				}else{
					etPhone.setText(strId + " "+FreeDeviceInfoUtil.getPhoneNumber(this, null));
					strPhoneNumber = etPhone.getText().toString();
					strFirstPHoneNumber = etPhone.getText().toString();
					etPhone.setSelection(strPhoneNumber.length());
				}
				// The watcher is added only when the stored number begins with the prefix, e.g.
				// "+821012" with strId "+82". In that case the current field text becomes the
				// first accepted value.
				if(FreeDeviceInfoUtil.getPhoneNumber(this, null).indexOf(strId) == 0) {
					strPhoneNumber = etPhone.getText().toString();
					// Keeps the "+<country code> " prefix from being edited away
					etPhone.addTextChangedListener(new TextWatcher() {
						@Override
						public void onTextChanged(CharSequence s, int start, int before, int count) {
							// An edit that keeps "strId " at the start is accepted and remembered.
							// Any other edit is reverted to the last accepted text, with the
							// cursor at the end. The revert's setText fires onTextChanged again,
							// and because the lock is set first, that nested call only clears the
							// lock. For example, deleting the space from "+82 10" gives "+8210",
							// which is reverted to "+82 10".
							if(!isTextWatcherLock) {
								if(etPhone.getText().toString().indexOf(strId + " ") == 0) {
									strPhoneNumber = etPhone.getText().toString();
								}else{
									isTextWatcherLock = true;
									etPhone.setText(strPhoneNumber);
									etPhone.setSelection(strPhoneNumber.length());
								}
							}else{
								isTextWatcherLock = false;
							}
						}
						
						@Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
						@Override public void afterTextChanged(Editable s) {}
					});
				}
			}
		}else{
			if("".equals(loc)) {
				ivCurFlag.setVisibility(View.GONE);
				tvCurName.setText(getString(R.string.infoView_nothingSubCtr));
				tvCurTagDESC.setText(getString(R.string.cur_input_cur_desc));
				btnCurChange.setVisibility(View.VISIBLE);
			} else{
				ivCurFlag.setVisibility(View.VISIBLE);
				ivCurFlag.setImageResource(flag);
				tvCurName.setText(name);
				tvCurTagDESC.setText(getString(R.string.cur_input_cur_sim_desc));
			}
		}
	}

	private void setText() {
		try{
			tvIndex.setText(getString(R.string.cur_input_title));
			tvSubTag.setText(getString(R.string.infoView_subCtrTitle));
			tvCurTag.setText(getString(R.string.infoView_curLocTitle));
			tvPhoneTag.setText(getString(R.string.infoView_phoneTitle));
			tvPhone.setText(getString(R.string.infoView_phoneTitle));
			
			// This fallback runs when the field is still empty but a prefix is known. It shows the
			// stored number with a space after the prefix, e.g. "+821012" becomes "+82 1012", and
			// that text becomes the phone baseline.
			if(etPhone.getText().toString().equals("") && !strId.equals("")){
				etPhone.setText(FreeDeviceInfoUtil.getPhoneNumber(this, null).replace(strId, strId+" "));
				strFirstPHoneNumber = etPhone.getText().toString();
				etPhone.setSelection(etPhone.getText().toString().length());
			}
			tvCorrectDesc.setText(getString(R.string.cur_input_number_currect));
			btnCancel.setText(getString(R.string.popUp_common_btnCancel));
			btnOk.setText(getString(R.string.commonTitle_btnApply));
		}catch(Exception e){
			OVLog.e("OTO::Roaming::setText", e.toString());
		}
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.BTN_ROAMING_COM_C_CHANGE:
			countrySelDlg = new CountrySelectDialog(this, otoApp.LANGUAGE);
			countrySelDlg.show();
			// The listener is set after show. On dismiss, the selection is applied and the row
			// redrawn only when the dialog's isPush flag is true.
			countrySelDlg.setOnDismissListener(new OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
					if(countrySelDlg.isPush) { 
						strChangeSub = countrySelDlg.country;
						setCountryInfo(true, countrySelDlg.country);
					}
				}
			});
			break;
			
		case R.id.BTN_ROAMING_C_CHANGE:
			countrySelDlg = new CountrySelectDialog(this, otoApp.LANGUAGE);
			countrySelDlg.show();
			countrySelDlg.setOnDismissListener(new OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
					if(countrySelDlg.isPush) { 
						strChangeCur = countrySelDlg.country;
						setCountryInfo(false, countrySelDlg.country);
					}
				}
			});
			break;
		case R.id.BTN_ROAMING_CANCEL:
			finish();
			break;	
		case R.id.BTN_ROAMING_OK:
			// Checks run in this order: subscription country, current location, then phone. The
			// first failure shows its error dialog and stops. The phone counts as empty when it is
			// "" or only the prefix and a space, e.g. "+81 ".
			if(strChangeSub == null || strChangeSub.equals("")){
				otoDialog = new OTODefaultDialog(this);
				otoDialog.setText(getString(R.string.cur_input_err_dlg_title), getString(R.string.cur_input_sub_content), getString(R.string.popUp_common_btnOk));
				otoDialog.show();
			}else if(strChangeCur == null || strChangeCur.equals("")){
				otoDialog = new OTODefaultDialog(this);
				otoDialog.setText(getString(R.string.cur_input_err_dlg_title), getString(R.string.cur_input_cur_content), getString(R.string.popUp_common_btnOk));
				otoDialog.show();
			}else if(null == etPhone || etPhone.getText().toString().equals("")||etPhone.getText().toString().equals(strId+" ")){
				otoDialog = new OTODefaultDialog(this);
				otoDialog.setText(getString(R.string.cur_input_err_dlg_title), getString(R.string.cur_input_phone_content), getString(R.string.popUp_common_btnOk));
				otoDialog.show();
			}else{
				// Registration is offered only when both countries are equal; differing countries
				// get the roaming pop-up instead.
				if(strChangeCur.equals(strChangeSub)){
					roamingDlg = new OTORoamingConfirmDialog(this, otoApp.LANGUAGE);
					roamingDlg.setText(strChangeSub, strChangeCur, etPhone.getText().toString());
					roamingDlg.show();
					// The server task starts only if the dialog reports isOk when it closes.
					roamingDlg.setOnDismissListener(new OnDismissListener() {
						@Override
						public void onDismiss(DialogInterface dialog) {
							if(roamingDlg.isOk) { 
								resetServerTask resetServer = new resetServerTask();
								resetServer.executeTask();
							}
						}
					});
				}else{
					showGlobalPopUpRoaming();
				}
			}
			break;
		}
	}
	
	

	/**
	 * Marks "isSimCheck" true and commits it. The "Finish" extra defaults to true, so an intent
	 * without extras goes to Main. "First" is checked only when "Finish" is explicitly false.
	 * Otherwise, a change returns RESULT_OK after a restart notice, which finishes the screen when
	 * dismissed.
	 */
	private void moveToNext() {
		app_edit.putBoolean("isSimCheck", true);
		app_edit.commit();
		if(getIntent().getBooleanExtra("Finish", true)) {
			startActivity(new Intent(this, Main.class));
			finish();
		}else if(getIntent().getBooleanExtra("First", false)) {
			finish();
		}else{
			if(isChange){
				Intent intent = new Intent();
    				setResult(RESULT_OK, intent);
    				otoDialog = new OTODefaultDialog(this);
    				otoDialog.setText(getString(R.string.cur_input_restart_title), getString(R.string.cur_input_restart_content), getString(R.string.popUp_common_btnOk));
    				otoDialog.show();
    				otoDialog.setOnDismissListener(new OnDismissListener() {
    					@Override
    					public void onDismiss(DialogInterface dialog) {
    			    		Intent intent = new Intent();
    			    		setResult(RESULT_OK, intent);
    			    		finish();
    					}
    				});
			}else {
				finish();
			}
		}
	}
	
	class resetServerTask extends AsyncTask<Void, Void, Void> {

		/**
		 * Both codes start at -1, so a reply whose parse does not set a code counts as a failure.
		 */
		int result_1 = -1, result_2 = -1;

		@SuppressLint("InlinedApi")
		public final void executeTask(Void... p) {
			// From HONEYCOMB on, the task is placed on the thread pool executor instead of the
			// default execute path.
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB)
				super.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, p);
			else
				super.execute(p);
		}

		@Override
		protected void onPreExecute() {
			// The wait dialog is created once and reused for later runs.
			if(otoWaitDlg == null) {
				otoWaitDlg = new OTOWaitDlg(Roaming.this);
				otoWaitDlg.setText(getString(R.string.cm_p_wait));
			}
			otoWaitDlg.show();
			// isChange is set here, before any network call, whenever a chosen country differs
			// from its startup value.
			if(strChangeSub != null && !strChangeSub.equals("")) {
				if(!strChangeSub.equals(strFirstSub)){
					isChange = true;
				}
			}
			if(strChangeCur != null && !strChangeCur.equals("")) {
				if(!strChangeCur.equals(strFirstCur)){
					isChange = true;
				}
			}
		}

		@Override
		protected Void doInBackground(Void... arg0) {
			
			// The packet carries the selected countries and the entered phone number from the
			// strChange* fields and the input field. The new selections are written to
			// preferences only after both servers answer.
			String sendData = MakePacket.make3050(StringUtil.convertNationCode(otoApp.LANGUAGE),
					strChangeSub, FreeDeviceInfoUtil.getSubMno(Roaming.this),
					strChangeCur, FreeDeviceInfoUtil.getCurMno(Roaming.this),
					FreeDeviceInfoUtil.getDeviceId(Roaming.this, null), FreeDeviceInfoUtil.getDeviceModel(),
					FreeDeviceInfoUtil.getDeviceOs(), etPhone.getText().toString().replace(" ",""),
					FreeDeviceInfoUtil.getSubNc(Roaming.this));

			// The same packet is sent to both servers; both must succeed
			String result = SendAriaUtil.sendAriaEncryptData(Roaming.this, sendData, "http://service1.callserver.example:59344/call", "3050",
					"3050", "POST");

			// One parser is reused for both replies. Its retCode is reset to -1 before the second
			// parse, so the first result can't carry over.
			ParseBase parser = new ParseBase();
			parser.parse(result);
			result_1 = (int) parser.retCode;
			result = SendAriaUtil.sendAriaEncryptData(Roaming.this, sendData, "http://service2.callserver.example:59344/call", "3050", "3050",
					"POST");

			parser.retCode = -1;
			parser.parse(result);
			result_2 = (int) parser.retCode;
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			if (otoWaitDlg != null && otoWaitDlg.isShowing()) otoWaitDlg.dismiss();
			// Success needs both servers to return code 1 or 2. Changed values are saved only in
			// that case, and any other result shows the network error dialog.
			if((result_1 == 1 || result_1 == 2) && (result_2 == 1 || result_2 == 2)) {
				if(strChangeSub != null && !strChangeSub.equals("")) {
					if(!strChangeSub.equals(strFirstSub)){
						isChange = true;
						app_edit.putString("SUB_CTR", strChangeSub);
					}
				}
				if(strChangeCur != null && !strChangeCur.equals("")) {
					if (!strChangeCur.equals(strFirstCur)) {
						isChange = true;
						app_edit.putString("CUR_LOC", strChangeCur);
					}
				}
				// The comparison uses the displayed text, space included. The number is stored
				// without spaces, e.g. "+82 1012" becomes "+821012". commit and setBasicAppInfo
				// run again afterwards for the country values.
				if(!strFirstPHoneNumber.equals(etPhone.getText().toString())){
					isChange = true;
					app_edit.putString("cr_id", etPhone.getText().toString().replace(" ",""));
					app_edit.commit();
					otoApp.setBasicAppInfo();
				}
				app_edit.commit();
				otoApp.setBasicAppInfo();
				moveToNext();
			} else {
				otoDialog = new OTODefaultDialog(Roaming.this);
				otoDialog.setText(getString(R.string.popUp_main_networkErrorTitle),
						getString(R.string.popUp_main_networkErrorDesc),
						getString(R.string.popUp_common_btnOk));
				otoDialog.show();
			}
		}
	}
	
	/**
	 * Shows the roaming error pop-up with a download button and a cancel button. When it closes
	 * with isOk, a VIEW intent opens the app's market details page.
	 */
	private void showGlobalPopUpRoaming() {
		 otoDialog = new OTODefaultDialog(this);
		 otoDialog.setText(getString(R.string.popUp_commonUsimTitle), getString(R.string.popUp_init_roamingErrorDesc), getString(R.string.popUp_common_TitleDownLoad));
		 otoDialog.setCancelButton(getString(R.string.popUp_common_btnCancel));
		 otoDialog.show();
		 otoDialog.setOnDismissListener(new OnDismissListener() {
		  @Override
		  public void onDismiss(DialogInterface dialog) {
		   if(otoDialog!=null&&otoDialog.isOk) {
		    	Intent	browserIntent = new Intent("android.intent.action.VIEW",Uri.parse("market://details?id=com.calvivia.android.otog"));
		    	startActivity(browserIntent);
		   }
		  }
		 });
		}

}
