/*
 * Holds the process-wide state of the app and prepares it at start-up. onCreate starts OTOService,
 * registers a memory and lifecycle monitor on API 14 and later, and then runs init. init loads the
 * "Option" preferences, opens the database helpers and finally builds the ad configuration through
 * setBasicAppInfo. Other components read the public fields (language, country data, flags and DB
 * helpers) through this single Application instance. Country data and the CallQuest launcher link
 * are set up by separate public methods that callers invoke later. getServiceNationIdFromMcc turns
 * an operator string into a two-letter country code, falling back to a location code.
 */
package com.calvivia.android.oto;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.telephony.TelephonyManager;

import com.pririra.launcher.CallQuestServiceInfo;
import com.pririra.launcher.LauncherLinker;
import com.pririra.launcher.LauncherListener;
import com.pririra.launcher.LauncherServiceListener;
import com.calvivia.android.ad.ADConfig;
import com.calvivia.android.ad.OTOAd;
import com.calvivia.android.oto.CommonData.CountryData;
import com.calvivia.android.oto.DBUtil.AddressDBUtil;
import com.calvivia.android.oto.DBUtil.AddressNewDBUtil;
import com.calvivia.android.oto.DBUtil.NationInfoDBUtil;
import com.calvivia.android.oto.DBUtil.SystemDBUtil;
import com.calvivia.android.oto.Items.ContactItem;
import com.calvivia.android.oto.NetworkUtil.BlogHttpPostSendTask;
import com.calvivia.android.oto.Service.OTOService;
import com.calvivia.android.oto.Utils.FreeDeviceInfoUtil;
import com.calvivia.android.oto.Utils.OVLog;
import com.calvivia.android.oto.Utils.StringUtil;
import com.calvivia.android.oto.Utils.contact.DeviceContactSQLiteExecute;
import com.calvivia.android.oto.define.DefineSharedInfo;
import com.calvivia.android.oto.Utils.TimeManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Hashtable;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class OTOApplication extends Application
{
	/**
	 * Static so it can be read without an instance. init overwrites it from the "IsTestMode"
	 * preference, so its false default only holds until onCreate has run.
	 */
	public static boolean IS_TEST = false;
	
	/**
	 * Both preference fields are filled in init from the "Option" file in private mode (0).
	 * setBasicAppInfo reads app_pref, so it must run after that assignment; the single editor is
	 * shared by all users of this instance.
	 */
	protected SharedPreferences app_pref = null;
	protected SharedPreferences.Editor app_edit = null;
	/**
	 * Stays null until initCountry or reSetCountryData creates it. reinitCountryData does nothing
	 * while it is null.
	 */
	public CountryData cData = null;
	public LauncherLinker launcherLinker;
	public String SERVER_VER;
	public ContactItem temp;
	/**
	 * Created empty in init. Hashtable methods are synchronized and reject null keys and values.
	 */
	public Hashtable<String, String> ResultTemp;
	public boolean isBMall,isModifyBM,isChangeActivity;
	public int START_PAGE;
	public String CUR_TAB, DATE,UDATE;
	public String LAST_COUNTRY_NUM,LAST_COUNTRY_U_ID,
	LOCK_PW;
	/**
	 * LANGUAGE comes from the "Language" preference (default 0). It is passed to CountryData,
	 * AddressDBUtil and the ad config's nation code.
	 */
	public int LANGUAGE,EXCUTE_COUNT;
	/**
	 * IS_SUCCESS records whether the last reSetCountryData call finished without an exception; it
	 * starts false.
	 */
	public boolean IS_SUCCESS,isOTO,isOTORoaming;
	public SystemDBUtil SystemDB;
	public AddressNewDBUtil aDBUtil;
	public AddressDBUtil aOldDBUtil;
	public NationInfoDBUtil nDBUtil;
	public OTOAd otoAd;
	
	@Override
	public void onCreate() 
	{	
		// The framework requires super.onCreate to be called before anything else here.
		super.onCreate();
		// The service is started before the preferences and databases are loaded, so starting it
		// does not depend on the stored settings.
		Intent talkService = new Intent(this,OTOService.class);
		startService(talkService);

		// The callback registration APIs exist only from API 14. On older devices this class never
		// sets the background flag.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
		{
			ApplicationLifecycleMonitor lifecycleMonitor = new ApplicationLifecycleMonitor();
			registerComponentCallbacks(lifecycleMonitor);
			registerActivityLifecycleCallbacks(lifecycleMonitor);
		}
		// init runs last, after the service start and the callback registration.
		init();	
	}
	
	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	private class ApplicationLifecycleMonitor implements Application.ActivityLifecycleCallbacks, ComponentCallbacks2 {

		@Override
		public void onConfigurationChanged(Configuration newConfig) {
		}

		@Override
		public void onLowMemory() {

		}

		@Override
		public void onTrimMemory(int level) {
			// TRIM_MEMORY_UI_HIDDEN is delivered when all of the app's UI has left the screen, so
			// the flag marks a move to the background. It is only ever set to true here, never
			// cleared.
			if(level == TRIM_MEMORY_UI_HIDDEN)
			{
				DefineSharedInfo.setIsFromBackGround(OTOApplication.this,true);
			}
		}

		@Override
		public void onActivityResumed(Activity activity) {
		}

		@Override
		public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
		}

		@Override
		public void onActivityDestroyed(Activity activity) {
		}

		@Override
		public void onActivityPaused(Activity activity) {
		}

		@Override
		public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
		}

		@Override
		public void onActivityStarted(Activity activity) {

		}
		@Override
		public void onActivityStopped(Activity activity) {

		}

	}
	
	/**
	 * Reloads rates on the existing country data and does nothing at all if cData is null. Any
	 * exception is logged and swallowed, and IS_SUCCESS is left unchanged.
	 */
	public void reinitCountryData(){
		try{
			OVLog.d("OTO::Application","reSetCountryData");
			if(cData != null){
				cData.reloadRate();
			}
			
		}catch(Exception e){
			OVLog.d("OTO::OTOApplication","error : "+e.toString());
		}
	}
	
	/**
	 * On first use this creates cData and calls setFlag and then SetCountry. Later calls only
	 * re-apply LANGUAGE to the existing object. IS_SUCCESS is true only when no exception was
	 * thrown, so callers can check it afterwards.
	 */
	public void reSetCountryData(){
		try{
			OVLog.d("OTO::Application","reSetCountryData");
			if(cData != null){
				cData.SetCountry(LANGUAGE);
			}else{
				cData = new CountryData(this, LANGUAGE);
		        cData.setFlag();
		        cData.SetCountry(LANGUAGE);
			}
			IS_SUCCESS = true;
		}catch(Exception e){
			OVLog.d("OTO::OTOApplication","error : "+e.toString());
			IS_SUCCESS = false;
		}
	}
	
	public void reSetForceCountryData(String sub_ctr, String cur_loc){
	  	cData.SetCountry(LANGUAGE);
	}
	
	/**
	 * Needs app_pref, so it only works after init. A saved "ServerVersion" wins, and the installed
	 * app version is used when none is stored. Each call also rebuilds the ad module.
	 */
	public void setBasicAppInfo()
	{
		SERVER_VER =  app_pref.getString("ServerVersion", FreeDeviceInfoUtil.getAppVersion(this));
		setOTOADConfig();
	}
	
	/**
	 * Does anything only on API 10 and later. The linker is created once and reused, with its
	 * listeners attached only at creation, but initialize runs on every call.
	 */
	public void initFcc()
    {
    	if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD_MR1)
    	{
    		if(launcherLinker == null)
    		{
    			launcherLinker =  new LauncherLinker(this.getApplicationContext(), launcherListener);
    			launcherLinker.setServiceListener(launcherServiceListener);
                launcherLinker.setPNSSenderID(false, "YOUR_GCM_SENDER_ID", true);
    		}
			launcherLinker.initialize("[otocall]", "https://mfcc.co.kr/cfg/saas.cfg", true, false, true, false, false);
			OVLog.d("FCCSAMPLEAPP", "Regist finish");
    	}
    }
    
	/**
	 * Only logs the result code and message. As an instance field it is created with the object,
	 * so it already exists when initFcc passes it to the linker.
	 */
	private LauncherListener launcherListener = new LauncherListener () {	
		@Override
		public void recvLauncherResult(int resultCode, String errMessge) {
			OVLog.d("FCCSAMPLEAPP", String.format("[CallQuest 서비스 처리 결과 OTO Free ]\n result code : %d\n%s", resultCode, errMessge));
		}
	};
	
	private LauncherServiceListener launcherServiceListener = new LauncherServiceListener()
	{
		// Sends one event log for each CallQuest service callback, built from the app code, the
		// device id, the numeric service code and the current time.
		@Override
		public void onService(CallQuestServiceInfo serviceCode) 
		{							

			int svcCode = serviceCode.getServiceCode();
			String stringCode = serviceCode.getServiceString();
			OVLog.d("FCCSAMPLEAPP", "OTO Free ServiceCode : " + stringCode);

			ArrayList<NameValuePair> parameter = new ArrayList<NameValuePair>();
			// The task receives the list before the pairs are added; all four pairs are in place
			// before executeTask is called.
			BlogHttpPostSendTask logTask = new BlogHttpPostSendTask(null, null,0, parameter);
			parameter.add(new BasicNameValuePair("app_cd","ACT0001"));
			parameter.add(new BasicNameValuePair("device_id",FreeDeviceInfoUtil.getDeviceId(OTOApplication.this, null)));
			// The int code is sent as text, so 7 becomes "7".
			parameter.add(new BasicNameValuePair("event_cd",""+svcCode));
			// The current time is formatted with millisecond precision in the yyyy-MM-dd
			// HH:mm:ss.SSS pattern.
			parameter.add(new BasicNameValuePair("event_dttm",TimeManager.getCurrentTimeFromFormat(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss.SSS")));
			// The system property oto.fcc.log.url points the log at another server (tests: this machine).
			logTask.executeTask(System.getProperty("oto.fcc.log.url", "http://203.0.113.10:8091/pririra_log.php"));
		}
	};

	  /**
	   * Builds the ad configuration from telephony and build data and starts a new OTOAd. When no
	   * telephony service is available nothing happens, and any earlier otoAd stays in place.
	   */
	  public void setOTOADConfig(){
		  TelephonyManager tManager = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
	      if( tManager != null)
	      {
		  	String path = "";
		  	try{
		  		// Both mounted and unmounted branches use the internal cache directory; they
		  		// differ only in absolute versus plain path. Any exception leaves path empty.
		  		if(getCacheDir() != null)
		  		{
		  			if(Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
		  			{
		  				path = getCacheDir().getAbsolutePath();
		  			}
		  			else
		  			{
		  				path = getCacheDir().getPath();
		  			}
		  		}
		  		else
		  		{
		  			path = getCacheDir().getPath();
		  		}
		  	}
		  	catch (Exception e) 
		  	{

			}
		  	
		  	// With an empty path this yields "/Advertise". Otherwise a cache dir ending in
		  	// "/cache" becomes ".../cache/Advertise".
		  	path += ""+File.separatorChar + "Advertise";
		  	
	      	// The country ISO codes are upper-cased, so "kr" becomes "KR". The nation code is
	      	// derived from LANGUAGE, so the preference must already be loaded.
	      	ADConfig config = new ADConfig("ACT0001", 
	      			tManager.getDeviceId(), "", 
	      			tManager.getSimCountryIso().toUpperCase(), 
	      			tManager.getNetworkCountryIso().toUpperCase(), 
	      			FreeDeviceInfoUtil.getAppVersion(this), 
	      			Build.VERSION.RELEASE, 
	      			StringUtil.convertNationCode(LANGUAGE), 
	      			Build.MODEL, 
	      			path,
	      			-1, -1, -1);
	      	// Each call replaces otoAd with a new instance initialised with this config.
	      	otoAd = new OTOAd();

	      	otoAd.init(this, config);	      	
	      }
	  }
	
	/**
	 * Always replaces cData. Unlike reSetCountryData it does not call SetCountry and does not
	 * touch IS_SUCCESS.
	 */
	public void initCountry(int lang)
	{
		cData = new CountryData(this, lang);
        cData.setFlag();
	}
	
	@SuppressWarnings("deprecation")
	private void init()
	{
		
		// Preferences are read first because the values below feed the database helpers and
		// setBasicAppInfo.
		app_pref=getSharedPreferences("Option", 0);
		app_edit = app_pref.edit();
		
		temp = null;
		ResultTemp = new Hashtable<String, String>();
		isBMall = isModifyBM = isChangeActivity = false;
		IS_SUCCESS = false;
		
		// Stored settings override the defaults: test mode off, language index 0 and an empty lock
		// password when nothing is saved.
		IS_TEST = app_pref.getBoolean("IsTestMode", false);
		LANGUAGE = app_pref.getInt("Language", 0);
		LOCK_PW = app_pref.getString("Lock_PW", "");
		
		SystemDB = new SystemDBUtil(this);
		nDBUtil = new NationInfoDBUtil(this);
		aDBUtil = new AddressNewDBUtil(this);
		// The old address helper is the only one built with LANGUAGE, so it must come after the
		// preference read.
		aOldDBUtil = new AddressDBUtil(this, LANGUAGE);
		DATE = "30001231";
		CUR_TAB = "";
		// Assigns the field declared at the bottom of the class. Its null initializer runs at
		// construction, before onCreate, so it does not undo this assignment.
		deviceContactSql = new DeviceContactSQLiteExecute(this);
		// Last step: reads the server version and builds the ad config, which both need the
		// preferences and LANGUAGE set above.
		setBasicAppInfo();
		
	}

	/**
	 * Returns a two-letter country code for an operator string whose first three characters are
	 * the MCC. Null input, or input of three characters or fewer, returns loc unchanged. For
	 * example "45005" is cut to "450", which maps to "KR"; "99901" with loc "KOR" reaches the
	 * fallback and gives "KO".
	 */
	public String getServiceNationIdFromMcc(String mcc, String loc, String sub_mmo)
	{
		String returnValue = loc;
		if(mcc != null &&mcc.length() > 3)
		{
			mcc = mcc.substring(0, 3);
			
			// The sub_mmo carrier-name check runs before the MCC table, so those names give "KR"
			// whatever the MCC is.
			if(sub_mmo != null && (sub_mmo.equals("LGU+") || sub_mmo.equals("LG U+") || sub_mmo.equals("LGT")))
			{
				mcc = "KR";
			}
			else if(mcc.equals("412"))
			{
				mcc = "AF";
			}
			else if(mcc.equals("276"))
			{
				mcc = "AL";
			}
			else if(mcc.equals("603"))
			{
				mcc = "DZ";
			}
			else if(mcc.equals("544"))
			{
				mcc = "AS";
			}
			else if(mcc.equals("213"))
			{
				mcc = "AD";
			}
			else if(mcc.equals("631"))
			{
				mcc = "AO";
			}
			else if(mcc.equals("365"))
			{
				mcc = "AI";
			}
			else if(mcc.equals("344"))
			{
				mcc = "AG";
			}
			else if(mcc.equals("722"))
			{
				mcc = "AR";
			}
			else if(mcc.equals("283"))
			{
				mcc = "AM";
			}
			else if(mcc.equals("363"))
			{
				mcc = "AW";
			}
			else if(mcc.equals("505"))
			{
				mcc = "AU";
			}
			else if(mcc.equals("232"))
			{
				mcc = "AT";
			}
			else if(mcc.equals("400"))
			{
				mcc = "AZ";
			}
			else if(mcc.equals("364"))
			{
				mcc = "BS";
			}
			else if(mcc.equals("426"))
			{
				mcc = "BH";
			}
			else if(mcc.equals("470"))
			{
				mcc = "BD";
			}
			else if(mcc.equals("342"))
			{
				mcc = "BB";
			}
			else if(mcc.equals("257"))
			{
				mcc = "BY";
			}
			else if(mcc.equals("206"))
			{
				mcc = "BE";
			}
			else if(mcc.equals("702"))
			{
				mcc = "BZ";
			}
			else if(mcc.equals("616"))
			{
				mcc = "BJ";
			}
			else if(mcc.equals("350"))
			{
				mcc = "BM";
			}
			else if(mcc.equals("402"))
			{
				mcc = "BT";
			}
			else if(mcc.equals("736"))
			{
				mcc = "BO";
			}
			else if(mcc.equals("218"))
			{
				mcc = "BA";
			}
			else if(mcc.equals("652"))
			{
				mcc = "BW";
			}
			else if(mcc.equals("724"))
			{
				mcc = "BR";
			}
			else if(mcc.equals("348"))
			{
				mcc = "VG";
			}
			else if(mcc.equals("528"))
			{
				mcc = "BN";
			}
			else if(mcc.equals("284"))
			{
				mcc = "BG";
			}
			else if(mcc.equals("613"))
			{
				mcc = "BF";
			}
			else if(mcc.equals("642"))
			{
				mcc = "BI";
			}
			else if(mcc.equals("456"))
			{
				mcc = "KH";
			}
			else if(mcc.equals("624"))
			{
				mcc = "CM";
			}
			else if(mcc.equals("302"))
			{
				mcc = "CA";
			}
			else if(mcc.equals("625"))
			{
				mcc = "CV";
			}
			else if(mcc.equals("346"))
			{
				mcc = "KY";
			}
			else if(mcc.equals("623"))
			{
				mcc = "CF";
			}
			else if(mcc.equals("622"))
			{
				mcc = "TD";
			}
			else if(mcc.equals("730"))
			{
				mcc = "CL";
			}
			else if(mcc.equals("460"))
			{
				mcc = "CN";
			}
			else if(mcc.equals("461"))
			{
				// Several MCCs map to one country: 460 and 461 both give "CN", just as 404 to 406
				// give "IN", 440 and 441 give "JP", and 310 to 316 give "US".
				mcc = "CN";
			}
			else if(mcc.equals("732"))
			{
				mcc = "CO";
			}
			else if(mcc.equals("654"))
			{
				mcc = "KM";
			}
			else if(mcc.equals("629"))
			{
				mcc = "CG";
			}
			else if(mcc.equals("548"))
			{
				mcc = "CK";
			}
			else if(mcc.equals("712"))
			{
				mcc = "CR";
			}
			else if(mcc.equals("612"))
			{
				mcc = "CI";
			}
			else if(mcc.equals("219"))
			{
				mcc = "HR";
			}
			else if(mcc.equals("368"))
			{
				mcc = "CU";
			}
			else if(mcc.equals("362"))
			{
				mcc = "CW";
			}
			else if(mcc.equals("280"))
			{
				mcc = "CY";
			}
			else if(mcc.equals("230"))
			{
				mcc = "CZ";
			}
			else if(mcc.equals("630"))
			{
				mcc = "CD";
			}
			else if(mcc.equals("238"))
			{
				mcc = "DK";
			}
			else if(mcc.equals("638"))
			{
				mcc = "DJ";
			}
			else if(mcc.equals("366"))
			{
				mcc = "DM";
			}
			else if(mcc.equals("370"))
			{
				mcc = "DO";
			}
			else if(mcc.equals("514"))
			{
				mcc = "TL";
			}
			else if(mcc.equals("740"))
			{
				mcc = "EC";
			}
			else if(mcc.equals("602"))
			{
				mcc = "EG";
			}
			else if(mcc.equals("706"))
			{
				mcc = "SV";
			}
			else if(mcc.equals("627"))
			{
				mcc = "GQ";
			}
			else if(mcc.equals("657"))
			{
				mcc = "ER";
			}
			else if(mcc.equals("248"))
			{
				mcc = "EE";
			}
			else if(mcc.equals("636"))
			{
				mcc = "ET";
			}
			else if(mcc.equals("750"))
			{
				mcc = "FK";
			}
			else if(mcc.equals("288"))
			{
				mcc = "FO";
			}
			else if(mcc.equals("542"))
			{
				mcc = "FJ";
			}
			else if(mcc.equals("244"))
			{
				mcc = "FI";
			}
			else if(mcc.equals("208"))
			{
				mcc = "FR";
			}
			else if(mcc.equals("742"))
			{
				mcc = "GF";
			}
			else if(mcc.equals("547"))
			{
				mcc = "PF";
			}
			else if(mcc.equals("628"))
			{
				mcc = "GA";
			}
			else if(mcc.equals("607"))
			{
				mcc = "GM";
			}
			else if(mcc.equals("282"))
			{
				mcc = "GE";
			}
			else if(mcc.equals("262"))
			{
				mcc = "DE";
			}
			else if(mcc.equals("620"))
			{
				mcc = "GH";
			}
			else if(mcc.equals("266"))
			{
				mcc = "GI";
			}
			else if(mcc.equals("202"))
			{
				mcc = "GR";
			}
			else if(mcc.equals("290"))
			{
				mcc = "GL";
			}
			else if(mcc.equals("352"))
			{
				mcc = "GD";
			}
			else if(mcc.equals("340"))
			{
				mcc = "GP";
			}
			else if(mcc.equals("535"))
			{
				mcc = "GU";
			}
			else if(mcc.equals("704"))
			{
				mcc = "GT";
			}
			else if(mcc.equals("611"))
			{
				mcc = "GN";
			}
			else if(mcc.equals("632"))
			{
				mcc = "GW";
			}
			else if(mcc.equals("738"))
			{
				mcc = "GY";
			}
			else if(mcc.equals("372"))
			{
				mcc = "HT";
			}
			else if(mcc.equals("708"))
			{
				mcc = "HN";
			}
			else if(mcc.equals("454"))
			{
				mcc = "HK";
			}
			else if(mcc.equals("216"))
			{
				mcc = "HU";
			}
			else if(mcc.equals("274"))
			{
				mcc = "IS";
			}
			else if(mcc.equals("404"))
			{
				mcc = "IN";
			}
			else if(mcc.equals("405"))
			{
				mcc = "IN";
			}
			else if(mcc.equals("406"))
			{
				mcc = "IN";
			}
			else if(mcc.equals("510"))
			{
				mcc = "ID";
			}
			else if(mcc.equals("432"))
			{
				mcc = "IR";
			}
			else if(mcc.equals("418"))
			{
				mcc = "IQ";
			}
			else if(mcc.equals("272"))
			{
				mcc = "IE";
			}
			else if(mcc.equals("425"))
			{
				mcc = "IL";
			}
			else if(mcc.equals("222"))
			{
				mcc = "IT";
			}
			else if(mcc.equals("338"))
			{
				mcc = "JM";
			}
			else if(mcc.equals("441"))
			{
				mcc = "JP";
			}
			else if(mcc.equals("440"))
			{
				mcc = "JP";
			}
			else if(mcc.equals("416"))
			{
				mcc = "JO";
			}
			else if(mcc.equals("401"))
			{
				mcc = "KZ";
			}
			else if(mcc.equals("639"))
			{
				mcc = "KE";
			}
			else if(mcc.equals("545"))
			{
				mcc = "KI";
			}
			else if(mcc.equals("467"))
			{
				mcc = "KP";
			}
			else if(mcc.equals("450"))
			{
				mcc = "KR";
			}
			else if(mcc.equals("419"))
			{
				mcc = "KW";
			}
			else if(mcc.equals("437"))
			{
				mcc = "KG";
			}
			else if(mcc.equals("457"))
			{
				mcc = "LA";
			}
			else if(mcc.equals("247"))
			{
				mcc = "LV";
			}
			else if(mcc.equals("415"))
			{
				mcc = "LB";
			}
			else if(mcc.equals("651"))
			{
				mcc = "LS";
			}
			else if(mcc.equals("618"))
			{
				mcc = "LR";
			}
			else if(mcc.equals("606"))
			{
				mcc = "LY";
			}
			else if(mcc.equals("295"))
			{
				mcc = "LI";
			}
			else if(mcc.equals("246"))
			{
				mcc = "LT";
			}
			else if(mcc.equals("270"))
			{
				mcc = "LU";
			}
			else if(mcc.equals("455"))
			{
				mcc = "MO";
			}
			else if(mcc.equals("294"))
			{
				mcc = "MK";
			}
			else if(mcc.equals("646"))
			{
				mcc = "MG";
			}
			else if(mcc.equals("650"))
			{
				mcc = "MW";
			}
			else if(mcc.equals("502"))
			{
				mcc = "MY";
			}
			else if(mcc.equals("472"))
			{
				mcc = "MV";
			}
			else if(mcc.equals("610"))
			{
				mcc = "ML";
			}
			else if(mcc.equals("278"))
			{
				mcc = "MT";
			}
			else if(mcc.equals("551"))
			{
				mcc = "MH";
			}
			else if(mcc.equals("340"))
			{
				mcc = "MQ";
			}
			else if(mcc.equals("609"))
			{
				mcc = "MR";
			}
			else if(mcc.equals("617"))
			{
				mcc = "MU";
			}
			else if(mcc.equals("334"))
			{
				mcc = "MX";
			}
			else if(mcc.equals("550"))
			{
				mcc = "FM";
			}
			else if(mcc.equals("259"))
			{
				mcc = "MD";
			}
			else if(mcc.equals("212"))
			{
				mcc = "MC";
			}
			else if(mcc.equals("428"))
			{
				mcc = "MN";
			}
			else if(mcc.equals("297"))
			{
				mcc = "ME";
			}
			else if(mcc.equals("354"))
			{
				mcc = "MS";
			}
			else if(mcc.equals("604"))
			{
				mcc = "MA";
			}
			else if(mcc.equals("643"))
			{
				mcc = "MZ";
			}
			else if(mcc.equals("414"))
			{
				mcc = "MM";
			}
			else if(mcc.equals("649"))
			{
				mcc = "NA";
			}
			else if(mcc.equals("536"))
			{
				mcc = "NR";
			}
			else if(mcc.equals("429"))
			{
				mcc = "NP";
			}
			else if(mcc.equals("204"))
			{
				mcc = "NL";
			}
			else if(mcc.equals("546"))
			{
				mcc = "NC";
			}
			else if(mcc.equals("530"))
			{
				mcc = "NZ";
			}
			else if(mcc.equals("710"))
			{
				mcc = "NI";
			}
			else if(mcc.equals("614"))
			{
				mcc = "NE";
			}
			else if(mcc.equals("621"))
			{
				mcc = "NG";
			}
			else if(mcc.equals("555"))
			{
				mcc = "NU";
			}
			else if(mcc.equals("534"))
			{
				mcc = "MP";
			}
			else if(mcc.equals("242"))
			{
				mcc = "NO";
			}
			else if(mcc.equals("422"))
			{
				mcc = "OM";
			}
			else if(mcc.equals("410"))
			{
				mcc = "PK";
			}
			else if(mcc.equals("552"))
			{
				mcc = "PW";
			}
			else if(mcc.equals("425"))
			{
				mcc = "PS";
			}
			else if(mcc.equals("714"))
			{
				mcc = "PA";
			}
			else if(mcc.equals("537"))
			{
				mcc = "PG";
			}
			else if(mcc.equals("744"))
			{
				mcc = "PY";
			}
			else if(mcc.equals("716"))
			{
				mcc = "PE";
			}
			else if(mcc.equals("515"))
			{
				mcc = "PH";
			}
			else if(mcc.equals("260"))
			{
				mcc = "PL";
			}
			else if(mcc.equals("268"))
			{
				mcc = "PT";
			}
			else if(mcc.equals("330"))
			{
				mcc = "PR";
			}
			else if(mcc.equals("427"))
			{
				mcc = "QA";
			}
			else if(mcc.equals("647"))
			{
				mcc = "RE";
			}
			else if(mcc.equals("226"))
			{
				mcc = "RO";
			}
			else if(mcc.equals("250"))
			{
				mcc = "RU";
			}
			else if(mcc.equals("635"))
			{
				mcc = "RW";
			}
			else if(mcc.equals("356"))
			{
				mcc = "KN";
			}
			else if(mcc.equals("358"))
			{
				mcc = "LC";
			}
			else if(mcc.equals("308"))
			{
				mcc = "PM";
			}
			else if(mcc.equals("360"))
			{
				mcc = "VC";
			}
			else if(mcc.equals("549"))
			{
				mcc = "WS";
			}
			else if(mcc.equals("292"))
			{
				mcc = "SM";
			}
			else if(mcc.equals("626"))
			{
				mcc = "ST";
			}
			else if(mcc.equals("420"))
			{
				mcc = "SA";
			}
			else if(mcc.equals("608"))
			{
				mcc = "SN";
			}
			else if(mcc.equals("220"))
			{
				mcc = "RS";
			}
			else if(mcc.equals("633"))
			{
				mcc = "SC";
			}
			else if(mcc.equals("619"))
			{
				mcc = "SL";
			}
			else if(mcc.equals("525"))
			{
				mcc = "SG";
			}
			else if(mcc.equals("231"))
			{
				mcc = "SK";
			}
			else if(mcc.equals("293"))
			{
				mcc = "SI";
			}
			else if(mcc.equals("540"))
			{
				mcc = "SB";
			}
			else if(mcc.equals("637"))
			{
				mcc = "SO";
			}
			else if(mcc.equals("655"))
			{
				mcc = "ZA";
			}
			else if(mcc.equals("214"))
			{
				mcc = "ES";
			}
			else if(mcc.equals("413"))
			{
				mcc = "LK";
			}
			else if(mcc.equals("634"))
			{
				mcc = "SD";
			}
			else if(mcc.equals("746"))
			{
				mcc = "SR";
			}
			else if(mcc.equals("653"))
			{
				mcc = "SZ";
			}
			else if(mcc.equals("240"))
			{
				mcc = "SE";
			}
			else if(mcc.equals("228"))
			{
				mcc = "CH";
			}
			else if(mcc.equals("417"))
			{
				mcc = "SY";
			}
			else if(mcc.equals("466"))
			{
				mcc = "TW";
			}
			else if(mcc.equals("436"))
			{
				mcc = "TJ";
			}
			else if(mcc.equals("640"))
			{
				mcc = "TZ";
			}
			else if(mcc.equals("520"))
			{
				mcc = "TH";
			}
			else if(mcc.equals("615"))
			{
				mcc = "TG";
			}
			else if(mcc.equals("539"))
			{
				mcc = "TO";
			}
			else if(mcc.equals("374"))
			{
				mcc = "TT";
			}
			else if(mcc.equals("605"))
			{
				mcc = "TN";
			}
			else if(mcc.equals("286"))
			{
				mcc = "TR";
			}
			else if(mcc.equals("438"))
			{
				mcc = "TM";
			}
			else if(mcc.equals("376"))
			{
				mcc = "TC";
			}
			else if(mcc.equals("641"))
			{
				mcc = "UG";
			}
			else if(mcc.equals("255"))
			{
				mcc = "UA";
			}
			else if(mcc.equals("424"))
			{
				mcc = "AE";
			}
			else if(mcc.equals("430"))
			{
				mcc = "AE";
			}
			else if(mcc.equals("431"))
			{
				mcc = "AE";
			}
			else if(mcc.equals("235"))
			{
				mcc = "GB";
			}
			else if(mcc.equals("234"))
			{
				mcc = "GB";
			}
			else if(mcc.equals("310"))
			{
				mcc = "US";
			}
			else if(mcc.equals("311"))
			{
				mcc = "US";
			}
			else if(mcc.equals("312"))
			{
				mcc = "US";
			}
			else if(mcc.equals("313"))
			{
				mcc = "US";
			}
			else if(mcc.equals("314"))
			{
				mcc = "US";
			}
			else if(mcc.equals("315"))
			{
				mcc = "US";
			}
			else if(mcc.equals("316"))
			{
				mcc = "US";
			}
			else if(mcc.equals("332"))
			{
				mcc = "VI";
			}
			else if(mcc.equals("748"))
			{
				mcc = "UY";
			}
			else if(mcc.equals("434"))
			{
				mcc = "UZ";
			}
			else if(mcc.equals("541"))
			{
				mcc = "VU";
			}
			else if(mcc.equals("225"))
			{
				mcc = "VA";
			}
			else if(mcc.equals("734"))
			{
				mcc = "VE";
			}
			else if(mcc.equals("452"))
			{
				mcc = "VN";
			}
			else if(mcc.equals("543"))
			{
				mcc = "WF";
			}
			else if(mcc.equals("421"))
			{
				mcc = "YE";
			}
			else if(mcc.equals("645"))
			{
				mcc = "ZM";
			}
			else if(mcc.equals("648"))
			{
				mcc = "ZW";
			}
			else
			{
				// For an unknown MCC the result falls back to the first two characters of loc.
				// When loc is null or has two or fewer characters, loc is returned as is.
				if(loc != null && loc.length() > 2)
				{
					mcc = loc.substring(0, 2);
				}
				else
				{
					mcc = loc;
				}
			}
			// The mapped code, or the fallback, replaces loc only inside this branch; shorter
			// input skips it entirely.
			returnValue = mcc;
		}
		return returnValue;
	}
	
 	/**
 	 * Set in init. The getter returns null if it is called before onCreate has run.
 	 */
 	private DeviceContactSQLiteExecute deviceContactSql = null;

 	public DeviceContactSQLiteExecute getDeviceContactSql() {
		return deviceContactSql;
	}
}
