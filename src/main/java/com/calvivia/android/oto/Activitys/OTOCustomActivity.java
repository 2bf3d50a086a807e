/*
 * Base activity for the app's screens, shared through inheritance. onCreate loads the "Option" and
 * "Server" preference files into static fields, applies the saved UI language, copies saved
 * counters into the application object and builds the shared dialogs. The lifecycle callbacks
 * track whether the user left the app, through a running-task check in onPause and a screen-off
 * receiver, so that onResume can open the Lock screen when a lock password is set. doCalling
 * drives a call: a roaming check, then a background callTask that sends a 3690 request with server
 * fallbacks, then FreeCalling, which dials the returned service number, shows an error dialog, or
 * dials a fallback dial string. onStop and onResume pass a flag between them so each launched call
 * leads to one after-call advertisement check.
 */
package com.calvivia.android.oto.Activitys;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.ContactsContract;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import com.calvivia.android.oto.Activitys.renewal.DeviceContacts;
import com.calvivia.android.oto.CommonData.CountryData;
import com.calvivia.android.oto.Config;
import com.calvivia.android.oto.Dialog.DialogAfterCallingAdvertise;
import com.calvivia.android.oto.Dialog.OTOCallWaitDialog;
import com.calvivia.android.oto.Dialog.OTODefaultDialog;
import com.calvivia.android.oto.Dialog.OTODefaultDialogListener;
import com.calvivia.android.oto.Dialog.OTOWaitDlg;
import com.calvivia.android.oto.Items.CallLogItem;
import com.calvivia.android.oto.Items.ContactItem;
import com.calvivia.android.oto.Items.NationItem;
import com.calvivia.android.oto.NetworkUtil.SendAriaUtil;
import com.calvivia.android.oto.OTOApplication;
import com.calvivia.android.oto.R;
import com.calvivia.android.oto.Service.OTOService;
import com.calvivia.android.oto.Utils.FreeDeviceInfoUtil;
import com.calvivia.android.oto.Utils.OVLog;
import com.calvivia.android.oto.Utils.RecycleUtils;
import com.calvivia.android.oto.Utils.StringUtil;
import com.calvivia.android.oto.Utils.TimeManager;
import com.calvivia.android.oto.define.DefineSharedInfo;
import com.calvivia.android.oto.packet.make.MakePacket;
import com.calvivia.android.oto.packet.parse.Parse3690;

import java.util.List;
import java.util.Locale;

//Custom Activity
public class OTOCustomActivity extends Activity implements View.OnClickListener{
	
	/**
	 * These static dialogs and preferences are shared by every instance of this class and its
	 * subclasses. Each onCreate overwrites them with objects tied to the newest activity, and
	 * onPause sets the two dialogs back to null.
	 */
	protected static OTODefaultDialog otoDialog = null;
	protected static OTOWaitDlg otoWaitDlg = null;
	protected static SharedPreferences.Editor app_edit = null;
	protected static SharedPreferences app_pref = null;
	protected static SharedPreferences.Editor ser_edit = null;
	protected static SharedPreferences ser_pref = null;
	protected static boolean isCustomTitle = false;
	
	/**
	 * Set only by onActivityResult from the "Id" extra of a successful request code 0; until then
	 * it stays null.
	 */
	protected String ID;
	public OTOApplication otoApp = null; // oto app
	/**
	 * Assigned only in serviceConnection once binding completes, and cleared again on disconnect
	 * or by unBindOTOService.
	 */
	protected OTOService otoService;
	/**
	 * When isLockScreen is false, onResume never opens Lock; when isResetCountry is false,
	 * onCreate skips otoApp.reSetCountryData.
	 */
	protected boolean isLockScreen = true;
	protected boolean isResetCountry = true;
	private OTOCallWaitDialog otoCallDlg = null;
	
	/**
	 * Set to true right after a call intent is launched. onStop turns it into isCallEndAdshow for
	 * the next onResume, and while it is true doCalling starts no new callTask.
	 */
	protected boolean isCallEndADvertise = false;
	private boolean isScreenRegist = false;
	protected long activityStartTime = 0;
	protected boolean isForground = true;
	private boolean isCallEndAdshow = false;
	/**
	 * These hold the arguments of the last non-roaming doCalling so callTask and FreeCalling can
	 * read them later on other threads.
	 */
	private String strUniqueId;
	private String strNumber;
	private String strName;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The cast requires the application class to be OTOApplication.
		otoApp = (OTOApplication) getApplicationContext();
		activityStartTime = System.currentTimeMillis();
		if(isResetCountry){
			otoApp.reSetCountryData();	
		}
		
		// Preferences must be loaded first, because setAppLanguage, initVersionInfor and the
		// static setters all read or write through app_pref and app_edit.
		app_pref = getSharedPreferences("Option", Activity.MODE_PRIVATE);
		app_edit = app_pref.edit();
		
		ser_pref = getSharedPreferences("Server", Activity.MODE_PRIVATE);
		ser_edit = ser_pref.edit(); 
		
		// The language is applied before the dialogs are built, so the wait text fetched with
		// getString comes from the selected locale.
		setAppLanguage();
		
		initVersionInfor();
		
		otoDialog = new OTODefaultDialog(this);
		
		otoWaitDlg = new OTOWaitDlg(this);
		otoWaitDlg.setText(getString(R.string.cm_p_wait));
		
		// initCountry uses the LANGUAGE value that initVersionInfor has just copied from
		// preferences.
		if(otoApp.cData == null) {
			otoApp.initCountry(otoApp.LANGUAGE);
		}
		
		// A fresh activity starts with the background flag cleared so its first onResume does not
		// ask for the lock.
		DefineSharedInfo.setIsFromBackGround(this, false);
		
		// The screen-off receiver is registered only when a lock password exists; isScreenRegist
		// lets onResume avoid a second registration and lets onDestroy unregister exactly once.
		if(!otoApp.LOCK_PW.equals("")){
			IntentFilter offfilter = new IntentFilter("android.intent.action.SCREEN_OFF");
			registerReceiver(screenoff, offfilter);
			isScreenRegist = true;			
		}
	}	
	
	@Override
	protected void onStart() {
		super.onStart();
		// Paired with activityStop in onStop so EasyTracker sees matching start and stop events.
		EasyTracker.getInstance(this).activityStart(this);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		isForground = true;
		
		// cData may still be null here, so it is rebuilt the same way as in onCreate.
		if(otoApp.cData == null) otoApp.initCountry(otoApp.LANGUAGE);
		// onPause sets the static wait dialog to null, so it is rebuilt here before a subclass can
		// show it.
		if(otoWaitDlg == null){
			otoWaitDlg = new OTOWaitDlg(this);
			otoWaitDlg.setText(getString(R.string.cm_p_wait));
		}
		
		// The default dialog is rebuilt on every resume for the same reason and is tied to this
		// activity.
		otoDialog = new OTODefaultDialog(this);
		if(!otoApp.LOCK_PW.equals("") && !isScreenRegist){
			IntentFilter offfilter = new IntentFilter("android.intent.action.SCREEN_OFF");
			registerReceiver(screenoff, offfilter);
			isScreenRegist = true;
		}
		
		// Lock opens only when a password is set, the background flag was raised by
		// checkformBackGround or the screen-off receiver, and this screen allows it. The flag is
		// then cleared so the same return does not trigger Lock again.
		if(!otoApp.LOCK_PW.equals("") && DefineSharedInfo.isFromBackGround(this)
				&&isLockScreen){
			startLockActivity();
			DefineSharedInfo.setIsFromBackGround(this, false);
		}
		
		//////////////////////////ad/////////////////////////////////
		if(isCallEndAdshow && otoApp.otoAd!=null
				&& otoApp.otoAd.isShowAD(this, "B")){
			// isCallEndAdshow is set by onStop after a call was launched. Either way the "B" show
			// count is increased and the flag is cleared, so each call is handled once; the dialog
			// appears only when isShowAD allows it.
			isCallEndAdshow = false;
			otoApp.otoAd.setShowCountAddAD(this, "B");
			DialogAfterCallingAdvertise afterAdvertiseDlg = 
					new DialogAfterCallingAdvertise(this, otoApp);
			afterAdvertiseDlg.show();
			
		}else if(isCallEndAdshow && otoApp.otoAd!=null){
			isCallEndAdshow = false;
			otoApp.otoAd.setShowCountAddAD(this, "B");
		}
		
	}
	
	@Override
	public void onPause() {
		super.onPause();
		isForground = false;
		// Both dialogs are dismissed before the activity leaves the foreground, and the static
		// references are dropped so later screens do not reuse windows owned by this one.
		if(otoWaitDlg != null && otoWaitDlg.isShowing()){
			otoWaitDlg.dismiss();
		}
		if(otoDialog != null && otoDialog.isShowing()) otoDialog.dismiss();
		otoDialog = null;
		otoWaitDlg = null;
		// Decides whether the next onResume counts as a return from outside the app.
		checkformBackGround(this);
	}
	
	@Override
	protected void onStop() {
		// Converts the "call just launched" mark into the after-call ad request that the next
		// onResume consumes, then resets the mark.
		if(isCallEndADvertise){
			isCallEndAdshow = true;
		}
		isCallEndADvertise = false;
		
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}
	
	@Override
	public void onDestroy() {
		//clean up reference
		RecycleUtils.recursiveRecycle(getWindow().getDecorView());
		System.gc();
		super.onDestroy();
		// The flag guard matters because unregistering a receiver that was never registered throws
		// IllegalArgumentException.
		if(isScreenRegist){
			unregisterReceiver(screenoff);
			isScreenRegist = false;
		}
	}
	
	@Override
	public void onClick(View v) {
		// Handles the shared tab bar. Each tab except dial opens its screen with SINGLE_TOP and
		// NO_ANIMATION, finishes this one and stores ContactMode 0, 1 or 2 for the chosen tab; the
		// dial tab only finishes.
		switch(v.getId()){
			case R.id.LL_COMMON_DIAL:
				finish();
				break;
				
			case R.id.LL_COMMON_CONTACT:
				Intent contact = new Intent(OTOCustomActivity.this,DeviceContacts.class);
				contact.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				contact.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				
				startActivity(contact);
				finish();
				app_edit.putInt("ContactMode", 0);
				app_edit.commit();
				break;
				
			case R.id.LL_COMMON_OTO_ADDRESS:
				Intent address = new Intent(OTOCustomActivity.this,Address.class);
				address.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				address.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				
				startActivity(address);
				app_edit.putInt("ContactMode", 1);
				app_edit.commit();
				finish();
				break;
				
			case R.id.LL_COMMON_SHORT_CUT:
				Intent shortCut = new Intent(OTOCustomActivity.this,ShortCutAll.class);
				shortCut.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				shortCut.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				
				startActivity(shortCut);
				app_edit.putInt("ContactMode", 2);
				app_edit.commit();
				finish();
				break;
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 0 is handled; the code 2 used for call intents falls through with no
		// action.
		switch(requestCode) {
		case 0:
			if (resultCode == RESULT_OK) {
				ID = data.getStringExtra("Id");
			}
			break;
		}
	}
	
	public void startLockActivity(){
		OVLog.d("OTO-CustomActivity","startLockActivity::IN");
		Intent lock = new Intent(OTOCustomActivity.this,Lock.class);
		// SINGLE_TOP keeps a second Lock instance from being stacked when Lock is already on top.
		lock.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(lock);
	}
	
	public void checkformBackGround(Context context){
	
		// getRunningTasks(1) gives the top task, and only its base activity's full class name is
		// checked. For example, a name ending in ".Launcher" gives "Launcher" and sets the flag.
		// Any other class outside the app's own package prefix also sets it, while one inside
		// clears it. An empty or null list leaves the flag unchanged.
		ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> info = activityManager.getRunningTasks(1);
		if(info != null && info.size() != 0){
			String packageName = info.get(0).baseActivity.getClassName();
			int lastindex = packageName.lastIndexOf(".");
			String activityName = packageName.substring(lastindex+1, packageName.length());
			if(activityName.equals("Launcher") || activityName.equals("HomeActivity")){
				DefineSharedInfo.setIsFromBackGround(context, true);
			}else{
				if(packageName.indexOf("com.calvivia.android.oto") == -1){
					DefineSharedInfo.setIsFromBackGround(context, true);
				}else{
					DefineSharedInfo.setIsFromBackGround(context, false);
				}
			}
		}
	}
	
	BroadcastReceiver screenoff = new BroadcastReceiver(){
	    public static final String Screenoff="android.intent.action.SCREEN_OFF";
	    @Override
	    public void onReceive(Context context, Intent intent) {
	        // Turning the screen off counts as leaving the app, so the next onResume asks for the
	        // lock.
	        if(intent.getAction().equals(Screenoff)){
	        	DefineSharedInfo.setIsFromBackGround(context, true);
	        }
	    }
	};
	
	public void setCountry(){
		// Reloads the saved counters, then sets the country from LANGUAGE only if cData has not
		// been set yet.
		initVersionInfor();
		
		if(otoApp.cData.isSetCountry){}
		else otoApp.cData.SetCountry(otoApp.LANGUAGE);
	}
	
	protected void initVersionInfor(){
		// Copies only these three keys, each defaulting to 0, into otoApp. The setters below call
		// it after committing so these in-memory copies stay in step with the file.
		otoApp.LANGUAGE = app_pref.getInt("Language", 0);
		otoApp.START_PAGE = app_pref.getInt("Start_page", 0);
		otoApp.EXCUTE_COUNT = app_pref.getInt("Excute_count", 0);
	}
	
	protected void setAppLanguage() {
		// -1 means no language was saved, in which case the system locale is left as it is.
		int lang = app_pref.getInt("Language", -1);
		if (lang != -1) {
			String strSelectedLanguage = CountryData.getLocaleCodeFromAppLangCode(lang);
			setLanguage(strSelectedLanguage);
		}
	}
	protected void setLanguage(String locale) {
		// Changes both the default Locale and the base context's resource configuration, so later
		// getString calls use the new language.
		Locale loc = new Locale(locale);
		Locale.setDefault(loc);
		Configuration config = new Configuration();
		config.locale = loc;
		getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
	}
	
	/*Version infor save*/
	protected void incrExcute_count(){
		// Builds on the in-memory count, so initVersionInfor must have run. For example,
		// EXCUTE_COUNT 4 writes 5, and the reload then sets otoApp.EXCUTE_COUNT to 5.
		app_edit.putInt("Excute_count", otoApp.EXCUTE_COUNT+1);
		app_edit.commit();
		initVersionInfor();
	}
	protected void setDeviceLanguage(int language){
		app_edit.putInt("Language", language);
		app_edit.commit();
		initVersionInfor();
	}
	protected void setStartPage(int page){
		app_edit.putInt("Start_page", page);
		app_edit.commit();
		initVersionInfor();
	}
	protected void setUserAid_2nd(String user_aid){
		app_edit.putString("user_aid_2nd", user_aid);
		app_edit.commit();
		initVersionInfor();
	}
	
	protected void setNotceCount(int count){
		app_edit.putInt("NewNoticeCount", count);
		app_edit.commit();
		initVersionInfor();
	}
	protected void setFAQCount(int count){
		app_edit.putInt("NewFAQCount", count);
		app_edit.commit();
		initVersionInfor();
	}
	protected void setNewVersion(boolean isNew){
		app_edit.putBoolean("NewVersion", isNew);
		app_edit.commit();
		initVersionInfor();
	}
	protected void setManual_1(boolean flag){
		app_edit.putBoolean("isManual_1", flag);
		app_edit.commit();
	}
	protected void setManual_2(boolean flag){
		app_edit.putBoolean("isManual_2", flag);
		app_edit.commit();
	}
	protected void setCr_id(String cr_id){
		// A null cr_id is stored as an empty string; the DTMF setters below store their values
		// exactly as given.
		if(cr_id == null) cr_id = "";
		app_edit.putString("cr_id", cr_id);
		app_edit.commit();
	}
	protected void setDtmf_nc(String dtmf_nc){
		app_edit.putString("dtmf_nc", dtmf_nc);
		app_edit.commit();
	}
	protected void setDtmf_number(String dtmf_number){
		app_edit.putString("dtmf_number", dtmf_number);
		app_edit.commit();
	}
	
	protected void saveHistory(String unique_id,String number,boolean isSms){
		// Writes a call log row with call type "0" and empty mileage. The name is looked up from
		// the number, and the location is "KOR" when the current network country equals Korea's
		// ISO code, otherwise "JPN".
		CallLogItem item = new CallLogItem();
		item.setName(getNameFormContact(number));
		item.setNumber(number);
		item.setUnique_id(unique_id);
		item.setCall_type("0");
		item.setMileage("");
		item.setDate(TimeManager.getCurrentDateTime());
		String cur_loc = "";
		if(Locale.KOREA.getCountry().equals(FreeDeviceInfoUtil.getCurLoc(this, null))) cur_loc = "KOR";
		else cur_loc = "JPN";
		item.setCur_loc(cur_loc);
		otoApp.SystemDB.insertCallLogDB(item);
	}
	
	protected void saveHistory(String unique_id,String number,String name, boolean isSms){
		// This overload takes the name from the caller and always records location "KOR".
		CallLogItem item = new CallLogItem();
		item.setName(name);
		item.setNumber(number);
		item.setUnique_id(unique_id);
		item.setCall_type("0");
		item.setMileage("");
		item.setDate(TimeManager.getCurrentDateTime());
		item.setCur_loc("KOR");
		otoApp.SystemDB.insertCallLogDB(item);
	}
	protected String getNameFormContact(String number) {
		String name = "";
		// The lookup runs in three steps, each of which can replace the previous result. The old
		// address DB comes first; if it returns the number itself, the bookmark DB is tried.
		// Device contacts are then scanned in display-name order, and the first entry whose
		// getNum() equals the number exactly wins. Any exception, including a null cursor, makes
		// the result the number itself.
		try {
			name = otoApp.aDBUtil.getNameFromOldAddress(number);
			OVLog.d("OTO","BM : name "+ name + " number : " + number);
			
			if(name.equals(number)){
				name = otoApp.SystemDB.getBookMarkNameFromNumber(number);
				OVLog.d("OTO","ADDR : "+name);
			}
			
			String[] projection = new String[] { 
					ContactsContract.CommonDataKinds.Phone._ID,
					ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
					ContactsContract.CommonDataKinds.Phone.NUMBER,
					ContactsContract.CommonDataKinds.Phone.TYPE, 
			};
			Cursor cursor = getContentResolver().query(
					ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection,
					null, null, "display_name COLLATE LOCALIZED ASC");

			ContactItem my;
			String subStr = FreeDeviceInfoUtil.getSubCtr(this, null);
			String locCtr = FreeDeviceInfoUtil.getCurLoc(this, null);
			while (cursor.moveToNext()) {
				my = new ContactItem(cursor.getString(0), cursor.getString(1),
						cursor.getString(2), cursor.getString(3), "", otoApp.cData, subStr, locCtr);
				if (my.getNum().equals(number)) {
					name = my.getName();
					break;
				}
			}
			cursor.close();

		} catch (Exception e) {
			OVLog.e("OTO", e.toString());
			name = number;
		}
		return name;
	}
	
	public void doCalling(String UniqueId,String number, String name) {
		
		// When the SIM country and network country differ, no call is made. Dismissing the dialog
		// with OK opens the store page, and any other dismissal finishes the activity.
		if(isRealRoaming()){
			otoDialog  = new OTODefaultDialog(OTOCustomActivity.this,
					onRomaingDialogListener);
			otoDialog.setText(getString(R.string.popUp_commonNationTitle),
					getString(R.string.popUp_init_roamingErrorDesc), 
					getString(R.string.popUp_common_TitleDownLoad));
			otoDialog.setCancelButton(getString(R.string.popUp_common_btnCancel));
			otoDialog.show();
			otoDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
					if(otoDialog!=null && otoDialog.isOk){
						Intent market;
						market = new Intent(Intent.ACTION_VIEW, 
								Uri.parse("market://details?id=com.calvivia.android.otog"));
						startActivity(market);
					}else{
						finish();
					}
				}
			});			
		}else{	
			
			strUniqueId = UniqueId;
			strNumber = number;
			strName = name;
			
			// Only numbers of 3 to 20 characters are sent. For example, "112" (3) passes, while
			// "12" shows the number error dialog. A new task is not started while a launched call
			// is still marked.
			if(strNumber.length() >= 3 && strNumber.length() <= 20) {
				if(!isCallEndADvertise)
				(new callTask()).executeTask();
			}
			else{
				otoDialog.setText(getString(R.string.popUp_dial_PhoneNumberErrorTitle),
						getString(R.string.popUp_dial_PhoneNumberErrorDesc), 
						getString(R.string.popUp_common_btnOk));
				otoDialog.show();
			}
		}
	}
	class callTask extends AsyncTask<Void,Void,Void>{
		Parse3690 parser = null;
		@SuppressLint("InlinedApi")
		public final void executeTask(Void... params) {
			// On Honeycomb and later the thread pool executor is used, so this task runs in
			// parallel instead of waiting on the serial default executor.
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) 
				super.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
			else super.execute(params);
		}
		@Override
		protected void onPreExecute() {
			// Runs on the UI thread and shows the destination country's flag and the number while
			// the request is in progress.
			otoCallDlg = new OTOCallWaitDialog(OTOCustomActivity.this);
			otoCallDlg.setDialog(otoApp.cData.getFlag(strUniqueId), strNumber,
					getString(R.string.diall_calling_wait_dlg));
			otoCallDlg.show();
			
		}
		@Override
		protected Void doInBackground(Void... arg0) {
			// Builds the 3690 request from SIM, network, device and app details. The app location
			// code depends on the build mode, and a null manufacturer becomes an empty string.
			NationItem citem = otoApp.cData.getCountry(strUniqueId);
			
			String appLoc = "MKT0001";
			if(Config.BUILD_MODE== Config.BUILD_T_STORE) appLoc = "MKT0004";
			
			String manufacturer = Build.MANUFACTURER;
			if(manufacturer!=null) manufacturer = manufacturer.toLowerCase();
			else manufacturer = "";
			
			String sendData = MakePacket.make3690(StringUtil.convertNationCode(otoApp.LANGUAGE), 
					FreeDeviceInfoUtil.getSubCtr(OTOCustomActivity.this, null), 
					FreeDeviceInfoUtil.getSubMno(OTOCustomActivity.this), 
					FreeDeviceInfoUtil.getCurLoc(OTOCustomActivity.this, null), 
					FreeDeviceInfoUtil.getCurMno(OTOCustomActivity.this), 
					FreeDeviceInfoUtil.getDeviceId(OTOCustomActivity.this, null), 
					FreeDeviceInfoUtil.getDeviceModel(), // model
					FreeDeviceInfoUtil.getDeviceOs(), // os
					FreeDeviceInfoUtil.getAppName(), // name
					FreeDeviceInfoUtil.getAppVersion(OTOCustomActivity.this), 
					appLoc, 
					"CMT0000",
					FreeDeviceInfoUtil.getPhoneNumber(OTOCustomActivity.this, null),
					FreeDeviceInfoUtil.getSubNc(OTOCustomActivity.this),
					strNumber, 
					citem.national_id, 
					strUniqueId, 
					FreeDeviceInfoUtil.getOsVersion(),
					manufacturer);
			// The first server is tried first. On an empty reply the second is tried, except when
			// the SIM country is "JP", where the first is retried. A reply parsed as -700 or -701
			// on a non-JP SIM is discarded and the second server is asked again. parser stays null
			// whenever no usable reply arrives, and FreeCalling then takes its fallback path.
			String result = SendAriaUtil.sendAriaEncryptData(OTOCustomActivity.this, sendData, 
					"http://service1.voicegate.example:59344/call", "3690","3690","POST");
			if(TextUtils.isEmpty(result)){
				String url ="http://service2.voicegate.example:59344/call";
				if(FreeDeviceInfoUtil.getSubCtr(OTOCustomActivity.this, null).equals("JP")){
					url = "http://service1.voicegate.example:59344/call";
				}
				result = SendAriaUtil.sendAriaEncryptData(OTOCustomActivity.this, sendData, 
						url, "3690","3690","POST");
			}
			if(!TextUtils.isEmpty(result)){
				parser = new Parse3690();
				parser.parse(result);
				if((parser.retCode == -700 || parser.retCode == -701)
						&& !FreeDeviceInfoUtil.getSubCtr(OTOCustomActivity.this, null).equals("JP")){
					parser = null;
					result = SendAriaUtil.sendAriaEncryptData(OTOCustomActivity.this, sendData, 
							"http://service2.voicegate.example:59344/call", "3690","3690","POST");
					if(!TextUtils.isEmpty(result)) {
						parser = new Parse3690();
						parser.parse(result);
					}
				}
			}
			return null;
		}
		
		@Override
		protected void onPostExecute(Void unused) {
			
			// Runs on the UI thread after the network work, so FreeCalling can show dialogs and
			// start the call directly.
			FreeCalling(parser, strUniqueId, strNumber);
			
			
			if(otoCallDlg!=null && otoCallDlg.isShowing()) otoCallDlg.dismiss();
		}
	};
	private OTODefaultDialogListener onNationListener = new OTODefaultDialogListener() {
		
		@Override
		public void OnOkClickListener(DialogInterface dialog) {
			// OK first tries to launch a LoadingActivity in another package with an explicit
			// component. If that throws, for example because the package is absent, the store page
			// opens instead; Cancel does nothing.
			try {
				Intent oto_call_test = new Intent();
				oto_call_test.setAction("android.intent.action.MAIN");
				oto_call_test.addCategory("android.intent.category.LAUNCHER");
				oto_call_test.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|
						Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
				oto_call_test.setComponent(new ComponentName("com.calvivia.android.otog",
						"com.calvivia.android.otog.fragment.activitys.LoadingActivity"));
				startActivity(oto_call_test);
			} catch (Exception e) {
				OVLog.e("OTO-Free", "More::"+e.toString());
				Intent oto_call_test_down = new Intent(Intent.ACTION_VIEW, 
						Uri.parse("market://details?id=com.calvivia.android.otog"));
				startActivity(oto_call_test_down);
			}
		}
		
		@Override
		public void OnCancelClickListener(DialogInterface dialog) {}
	};
	
	private void FreeCalling(Parse3690 parser,String unique_id,String number){
		// Code 1 with a non-empty serviceNum dials that number with ACTION_CALL under request code
		// 2 and marks the call for the after-call ad. Codes -710/-750 and -715 choose between
		// dialogs by build mode, and only non-T-store builds attach onNationListener. Any other
		// code shows a network error with the code appended, for example "(code:-720)".
		if(parser != null) {
			if(parser.retCode == 1 && !TextUtils.isEmpty(parser.serviceNum)){
				
				ImageToast(otoApp.cData.getFlag(unique_id), number);
				Intent dialIntent = new Intent("android.intent.action.CALL",
						Uri.parse("tel:"+parser.serviceNum));
				saveHistory(unique_id, number, strName, false);
				
				startActivityForResult(dialIntent, 2);
				isCallEndADvertise = true;
			}else if(parser.retCode == -710 
					|| parser.retCode == -750){
				if(Config.BUILD_MODE != Config.BUILD_T_STORE){
					otoDialog  = new OTODefaultDialog(OTOCustomActivity.this,
							onNationListener);
					otoDialog.setText(getString(R.string.popUp_commonNationalTitle),
							getString(R.string.popUp_commonNationalDesc), 
							getString(R.string.popUp_common_TitleDownLoad));
					otoDialog.setCancelButton(getString(R.string.popUp_common_btnClose));
					otoDialog.show();
				}else{
					otoDialog  = new OTODefaultDialog(OTOCustomActivity.this);
					otoDialog.setText(getString(R.string.popUp_commonNationTitle),
							getString(R.string.popUp_commonNationDesc), 
							getString(R.string.popUp_common_TitleDownLoad));
					otoDialog.setCancelButton(getString(R.string.popUp_common_btnClose));
					otoDialog.show();
				}
			}else if(parser.retCode == -709){
				otoDialog  = new OTODefaultDialog(OTOCustomActivity.this);
				otoDialog.setText(getString(R.string.popUp_main_networkErrorTitle),
						getString(R.string.dial_error_channal_full), 
						getString(R.string.popUp_common_btnOk));
				otoDialog.show();
			}else if(parser.retCode == -715){
				if(Config.BUILD_MODE != Config.BUILD_T_STORE){
					otoDialog  = new OTODefaultDialog(OTOCustomActivity.this,
							onNationListener);
					otoDialog.setText(getString(R.string.popUp_commonNationalTitle),
							getString(R.string.popUp_commonNationalDesc), 
							getString(R.string.popUp_common_btnOk));
					otoDialog.show();
				}else{
					otoDialog  = new OTODefaultDialog(OTOCustomActivity.this);
					otoDialog.setText(getString(R.string.popUp_commonUsimTitle),
							getString(R.string.popUp_commonUsimDesc), 
							getString(R.string.popUp_common_btnOk));
					otoDialog.show();
				}
			}else{
				otoDialog  = new OTODefaultDialog(OTOCustomActivity.this);
				otoDialog.setText(getString(R.string.popUp_main_networkErrorTitle),
						getString(R.string.popUp_main_networkErrorDesc)+"(code:"+parser.retCode+")", 
						getString(R.string.popUp_common_btnOk));
				otoDialog.show();
			}
		}else {
			// Without a parsed reply, a dial string is built from a fixed access number, a comma
			// and the digits. On a KR SIM, numbers starting with 001, 002, 003, 005, 006, 007, 008
			// or 009 are appended unchanged, and the rest get the country's national_id prepended.
			// For example, national_id "44" and number "2071234567" give "...,442071234567".
			// History here uses the name-lookup overload.
			Toast.makeText(this, getString(R.string.call_err_call_dtmf), Toast.LENGTH_LONG).show();
			String strCountryCode = otoApp.cData.getCountry(strUniqueId).national_id;
			String dtmf_number = "";
			if("KR".equals(FreeDeviceInfoUtil.getSubCtr(this, null)) ){
				//KOR
				dtmf_number = "16000000";
				if ( strNumber.startsWith("001") || strNumber.startsWith("002") || strNumber.startsWith("003")
						|| strNumber.startsWith("008") || strNumber.startsWith("006") || strNumber.startsWith("005")
						|| strNumber.startsWith("009") || strNumber.startsWith("007") 
						){
					 
					dtmf_number = dtmf_number + ","+ strNumber;
				}else{
					dtmf_number = dtmf_number + ","+ strCountryCode + strNumber;
				}
				
			}else{
				//ALL NATION
				dtmf_number = "0570000000";
				dtmf_number = dtmf_number + ","+ strCountryCode + strNumber;
			}
			Intent dialIntent = new Intent("android.intent.action.CALL",
					Uri.parse("tel:"+dtmf_number));
			isCallEndADvertise = true;
			saveHistory(unique_id, number, false);
			startActivityForResult(dialIntent, 2);
			isCallEndADvertise = true;
		}
	}
	
	private void ImageToast(int flag,String strNumber){
		
		// Builds a long, centred toast from a custom layout that shows the flag, the dialled
		// number and a calling message.
		Toast callToast = new Toast(this);
		
		View v = getLayoutInflater().inflate(R.layout.layout_call_toast, null);
		ImageView ivFlag = (ImageView)v.findViewById(R.id.IV_CALL_TOAST_FLAG);
		ivFlag.setImageResource(flag);
		TextView tvNumber = (TextView)v.findViewById(R.id.TV_CALL_TOAST_NUMBER);
		tvNumber.setText(strNumber);
		TextView tvDelay = (TextView)v.findViewById(R.id.TV_CALL_TOAST_DELAY);
		tvDelay.setText(getString(R.string.commonTitle_lbCallingMent));
		
		callToast.setView(v);
		callToast.setDuration(Toast.LENGTH_LONG);
		callToast.setGravity(Gravity.CENTER, 0, 0);
		callToast.show();
	}
	protected boolean isRealRoaming(){
		// Each side is resolved to a service nation id through getServiceNationIdFromMcc. When
		// TelephonyManager reports an empty ISO, the saved SUB_CTR or CUR_LOC preference is passed
		// in its place. The result is true whenever the two ids differ, for example when the SIM
		// resolves to KR and the network to JP.
		TelephonyManager tManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		String sub_ctr="";
		if(StringUtil.nullCheck(tManager.getSimCountryIso().toUpperCase()).equals("")) {
			sub_ctr =  otoApp.getServiceNationIdFromMcc(tManager.getSimOperator(),
							app_pref.getString("SUB_CTR", StringUtil.nullCheck(tManager.getSimCountryIso().toUpperCase())),
							StringUtil.removeTokenChar(tManager.getSimOperatorName().toUpperCase()));
		}else {
			sub_ctr =  otoApp.getServiceNationIdFromMcc(tManager.getSimOperator(), 
					tManager.getSimCountryIso().toUpperCase(), 
					StringUtil.removeTokenChar(
							tManager.getSimOperatorName().toUpperCase()));
		}
		
		String cur_loc = "";
		if(StringUtil.nullCheck(tManager.getNetworkCountryIso().toUpperCase()).equals("")) {
			cur_loc =  otoApp.getServiceNationIdFromMcc(tManager.getNetworkOperator(),
					app_pref.getString("CUR_LOC", StringUtil.nullCheck(tManager.getNetworkCountryIso().toUpperCase())),
					StringUtil.removeTokenChar(tManager.getNetworkOperatorName().toUpperCase()));
		}else {
			cur_loc =  otoApp.getServiceNationIdFromMcc(tManager.getNetworkOperator(),
					tManager.getNetworkCountryIso().toUpperCase(), 
					StringUtil.removeTokenChar(tManager.getNetworkOperatorName().toUpperCase()));
		}
		
		return sub_ctr.equals(cur_loc) ? false : true ;
	}
	
	protected OTODefaultDialogListener onRomaingDialogListener = new OTODefaultDialogListener() {
		
		@Override
		public void OnOkClickListener(DialogInterface dialog) {
			// The finally block makes OK always finish the activity, even when the store intent
			// fails; Cancel finishes it as well.
			try {
				Intent market;
				market = new Intent(Intent.ACTION_VIEW, 
						Uri.parse("market://details?id=com.calvivia.android.otog"));
				startActivity(market);
			} catch (Exception e) {
				
			}finally{
				finish();	
			}	
		}
		
		@Override
		public void OnCancelClickListener(DialogInterface dialog) {
			finish();
		}
	};
	protected boolean isPackageInstalled(String pkgName){
		// An empty or null name returns false without a lookup, and NameNotFoundException also
		// gives false.
		boolean isExist = false;

		if(!TextUtils.isEmpty(pkgName)){
			PackageManager pkgMgr = getPackageManager();
			try{
				pkgMgr.getPackageInfo(pkgName, PackageManager.GET_ACTIVITIES);
				isExist = true;
			}catch(PackageManager.NameNotFoundException e){
				isExist = false;
			}
		}

		return isExist;
	}
	
	/*OTOService control ServiceConnection*/
	protected ServiceConnection serviceConnection = new ServiceConnection(){
		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			// The cast works only with the in-process local binder that OTOService returns. After
			// the service is stored, the optional bindListener is told that it is ready.
			OTOService.OTOServiceLocalBinder mBinder = (OTOService.OTOServiceLocalBinder)service;
			otoService = mBinder.getService();
			if(bindListener!=null) bindListener.onServiceConnected();
		}
		@Override
		public void onServiceDisconnected(ComponentName arg0) {
			otoService = null;
		}
	};
	protected void bindOTOService(){
		try{
			// The null check only sees connections that have already completed, and any exception
			// from bindService is swallowed.
			if(otoService == null){
				bindService(new Intent(this, OTOService.class), serviceConnection, BIND_AUTO_CREATE);
			}
		}catch(Exception e){}
	}
	protected void unBindOTOService(){
		try{
			// otoService is cleared even when nothing was bound, so a later bindOTOService call
			// binds again.
			if(otoService!=null) unbindService(serviceConnection);
			otoService = null;
		}catch(Exception e){}
	}
	/**
	 * Must be set before binding to be notified; serviceConnection only ever calls its
	 * onServiceConnected.
	 */
	private BindListener bindListener = null;
	protected void setBindListener(BindListener bindListener){
		this.bindListener = bindListener;
	}
	public interface BindListener{
		public void onServiceConnected();
		public void onServiceDisconnected();
	}
}
