/*
 * Shows a grid of entries built by SettingContents and routes each tapped entry, by its id, to an
 * in-app screen, a web page, or a companion app (launched when installed, otherwise its store
 * page). onCreate sizes the views, picks the version banner and starts the ad flow, then fills the
 * grid. Each onResume re-checks on a background thread which companion packages are installed and
 * rebuilds the grid in onPostExecute, and reloads the ad when the last called country has changed.
 * Settings and roaming screens are started for a result, and an OK result restarts Main and
 * finishes this activity.
 */
package com.calvivia.android.oto.Activitys;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvivia.android.ad.define.DefineADInfo;
import com.calvivia.android.ad.item.AdItem;
import com.calvivia.android.ad.view.OTOADView;
import com.calvivia.android.oto.Adapter.MoreAdapter;
import com.calvivia.android.oto.CommonData.CountryData;
import com.calvivia.android.oto.CommonData.SettingContents;
import com.calvivia.android.oto.Config;
import com.calvivia.android.oto.Items.SettingItem;
import com.calvivia.android.oto.R;
import com.calvivia.android.oto.Utils.FreeDeviceInfoUtil;
import com.calvivia.android.oto.Utils.OVLog;
import com.calvivia.android.oto.Utils.StringUtil;

import java.util.ArrayList;

public class More extends OTOCustomActivity {

	/**
	 * 언어별 기본 페이스북/네이버 링크값
	 */
	private static final String[] DEFAULT_FACEBOOK_ID = {"fb://page/100000000000001", "fb://page/100000000000002", "fb://page/100000000000003", "fb://page/100000000000004"};
	/**
	 * These arrays have four entries each and are indexed directly by the language code, so any
	 * code passed in must lie in 0 to 3.
	 */
	private static final String[] DEFAULT_FACEBOOK_URL = {"https://m.facebook.com/samplepage", "https://m.facebook.com/samplepage.en", "https://m.facebook.com/samplepage.cn", "https://m.facebook.com/samplepage.jp"};
	private static final String[] DEFAULT_NAVER_URL = {"http://blog.naver.com/sampleblog", "http://blog.naver.com/sampleblog", "http://blog.naver.com/sampleblog", "http://blog.naver.com/sampleblog"};

	/**
	 * Ids compared against SettingItem.getId() in the grid's click handler to decide where a
	 * tapped entry leads.
	 */
	public static final int CODE_FAMILY = 8001;
	public static final int CODE_HELP = 8003;
	public static final int CODE_MANUAL = 8004;
	public static final int CODE_VERSION = 8005;
	public static final int CODE_RATE_TABLE = 8006;
	public static final int CODE_SELECT_PAYMENT = 8007;
	public static final int CODE_USER = 8008;
	public static final int CODE_ROAMING = 8009;
	public static final int CODE_USED = 8010;
	public static final int CODE_LANGUAGE = 8011;
	public static final int CODE_COMPANY = 8012;
	public static final int CODE_TERM = 8013;
	public static final int CODE_FAQ = 8014;
	public static final int CODE_START_PAGE = 8015;
	public static final int CODE_LOCK = 8018;
	public static final int CODE_GO_HP = 9000;
	public static final int CODE_GO_FACE_BOOK = 9001;
	public static final int CODE_GO_GLBAL = 9002;
	public static final int CODE_GO_NAVER = 9003;
	public static final int CODE_GO_OTO_ROAMING = 9004;
	public static final int CODE_GO_PATENT = 9005;
	public static final int CODE_SETTING = 8017;
	public static final int CODE_NOTICE = 8002;
	
	public static final int CODE_CALL_TYPE = 8016;
	public static final int CODE_CHARGE = 8019;
	public static final int CODE_RESET = 8020;
	

	private GridView gvList;
	private ArrayList<SettingItem> items;
	private MoreAdapter adapter;
	private TextView tvVersion;
	private TextView tvInfo;
	private Button btnUpdate;

	private SettingContents contents;
	
	private OTOADView adView = null;
	private ImageView ivAdDefault = null;
	/**
	 * ItemScale divides DisplayWidth to give the cell size handed to MoreAdapter; it stays 4
	 * except on a display of exactly 768 by 1024.
	 */
	private int DisplayWidth = 0, DisplayHeight = 0, ItemScale = 4;
	/**
	 * Decided once in Init; it gates both the ad reload in onResume and the tap on the placeholder
	 * image.
	 */
	private boolean isAdLoad = false;
	/**
	 * Request codes for startActivityForResult, matched in onActivityResult.
	 */
	private final int LANGUAGE_SELECT = 1000, ROAMING = 1001;
	
	/**
	 * Country the current ad was loaded for; onResume compares it with the last called country to
	 * decide whether to reload.
	 */
	private String beforeAdCountry = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		isLockScreen = false;
		setContentView(R.layout.layout_more_list);
		// Init must run before setData, which reads DisplayWidth, ItemScale and otoApp.SERVER_VER
		// as set by Init.
		Init();
		setData();
	}

	@Override
	public void onResume() {
		super.onResume();
		initVersionInfor();
		
		// OTO App이 깔려 있는지 체크
		checkOTOAppTask otoAppCheck = new checkOTOAppTask();
		// The task rewrites otoApp.isOTO and otoApp.isOTORoaming off the main thread and then
		// calls setData, so the grid is rebuilt on every resume.
		otoAppCheck.executeTask();
		
		if(adView != null)
			adView.onResume();
		
		// 마지막 통화 국가가 바뀌었으면 광고를 다시 불러온다.
		if(Config.BUILD_MODE == Config.BUILD_COMMON && otoApp.otoAd != null && isAdLoad){
			
			String currentAdCountry = DefineADInfo.getLastCalledCountry(this);
			if(!beforeAdCountry.equals(currentAdCountry)){
				beforeAdCountry = currentAdCountry;
				// The listener is attached again after each reload so its callbacks keep switching
				// between adView and the placeholder image.
				otoApp.otoAd.newLoadAdvertise(adView, "F");
				adView.setOnAdvertiseListener(onAdvertiseListener);	
			}	
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if(adView != null)
			adView.onPause();
	}
	
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		if(adView != null)
			adView.onDestory();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean exec = false;
		// Only a non-repeated back press is consumed: it broadcasts a request to switch to tab 0
		// and reports the key as handled; every other key returns false.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			Intent changeTabIntent = new Intent("com.calvivia.android.otog.CHANGE_TAB");

			changeTabIntent.putExtra("Tab", 0);
			sendBroadcast(changeTabIntent);
			exec = true;
		}
		return exec;
	}
	
	@Override
	public void onClick(View v) {
		
		switch(v.getId()){
		case R.id.iv_profile_pic:
			// The placeholder image opens the URL for the last called country only while an ad is
			// active; otherwise the tap does nothing.
			if(Config.BUILD_MODE == Config.BUILD_COMMON && otoApp.otoAd != null && isAdLoad){
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(DefineADInfo.getUsimURL(this, DefineADInfo.getLastCalledCountry(this))));
				startActivity(intent);	
			}
			break;
		case R.id.BTN_MORE_UPDATE:
			// STORE_URL is indexed by the build mode.
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Config.STORE_URL[Config.BUILD_MODE]));
			startActivity(intent);
			break;
		
		}		
	}

	/**
	 * 언어 변경
	 * @param setLanguage
	 */
	private void setLanguage(int setLanguage){
		super.setDeviceLanguage(setLanguage);
	}
	
	private void Init(){
		
		WindowManager wm;
		wm = (WindowManager)getSystemService(Context.WINDOW_SERVICE);
		DisplayWidth = wm.getDefaultDisplay().getWidth();
		DisplayHeight = wm.getDefaultDisplay().getHeight();
			
		// Example: a 768-wide display gives cells of 768 / 5 = 153 px, while a 720-wide display
		// gives 720 / 4 = 180 px.
		if(DisplayWidth == 768 && DisplayHeight == 1024)
			ItemScale = 5;
		
		
		gvList = (GridView) findViewById(R.id.GV_MORE_LIST);
		
		tvVersion = (TextView)findViewById(R.id.TV_MORE_VER);
		tvInfo = (TextView)findViewById(R.id.TV_MORE_APP_INFO);
		btnUpdate = (Button)findViewById(R.id.BTN_MORE_UPDATE);
		btnUpdate.setOnClickListener(this);

		// More 에서 SERVER VER는 읽어온 적이 없으므로 app_pref에서 가지고 온다.
		if(otoApp.SERVER_VER == null || otoApp.SERVER_VER.length() < 2){
			// A null or one-character version counts as not yet read, so the saved ServerVersion
			// is used, falling back to the installed version when none was saved.
			otoApp.SERVER_VER = app_pref.getString("ServerVersion", FreeDeviceInfoUtil.getAppVersion(this));
		}

		// When the server version is newer, both versions and the update button are shown and the
		// info text is hidden; otherwise only the current version is shown.
		if(StringUtil.isNewVersion(otoApp.SERVER_VER, FreeDeviceInfoUtil.getAppVersion(this))){
			btnUpdate.setVisibility(View.VISIBLE);
			tvVersion.setVisibility(View.VISIBLE);
			tvVersion.setText(getString(R.string.more_bottom_cur_versioin)+":"+FreeDeviceInfoUtil.getAppVersion(this)+"\n"+
					getString(R.string.more_bottom_new_versioin)+":"+otoApp.SERVER_VER);
			tvInfo.setVisibility(View.GONE);
		}else{
			btnUpdate.setVisibility(View.GONE);
			tvVersion.setText("Ver "+FreeDeviceInfoUtil.getAppVersion(this));
			tvInfo.setText("OTO Free international call");
		}
		
		
		DisplayMetrics displaymetrics = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		int screenWidth = displaymetrics.widthPixels;
		
		ivAdDefault = (ImageView) findViewById(R.id.iv_profile_pic);
		
		
		adView = (OTOADView) findViewById(R.id.ll_more_advertise);
		LinearLayout.LayoutParams ad = (LinearLayout.LayoutParams)adView.getLayoutParams();
		// The ad view and its placeholder both get a height of half the screen width, e.g. 1080 px
		// wide gives 540 px.
		ad.height = screenWidth / 2;
		adView.setLayoutParams(ad);
		
		LinearLayout.LayoutParams adDefaultParams = (LinearLayout.LayoutParams)ivAdDefault.getLayoutParams();
		adDefaultParams.height = screenWidth / 2;
		ivAdDefault.setLayoutParams(adDefaultParams);
		
		
		
		// otoAd may be missing, in which case no ad is shown.
		isAdLoad = otoApp.otoAd != null && otoApp.otoAd.isShowAD(this, "F");
		
		// The placeholder image is shown first and stays until the listener reports a loaded ad;
		// its picture follows the app language, with the English one for any other code.
		if(Config.BUILD_MODE == Config.BUILD_COMMON && otoApp.otoAd != null && isAdLoad){
			
			// The show count is recorded whenever otoAd exists, in this branch and in the else
			// branch alike.
			otoApp.otoAd.setShowCountAddAD(this, "F");
			

			ivAdDefault.setVisibility(View.VISIBLE);
			adView.setVisibility(View.GONE);
			ivAdDefault.setScaleType(ImageView.ScaleType.FIT_XY);
			int ltCode = otoApp.LANGUAGE;
			if(ltCode == CountryData.CODE_KOREAN)
				ivAdDefault.setImageResource(R.drawable.ad_kr);
			else if(ltCode == CountryData.CODE_CHINA)
				ivAdDefault.setImageResource(R.drawable.ad_cn);
			else if(ltCode == CountryData.CODE_JAPAN)
				ivAdDefault.setImageResource(R.drawable.ad_jp);
			else
				ivAdDefault.setImageResource(R.drawable.ad_en);
			
			adView.setIsCustomSize(false);
			
			// Stores the country this load is for, so onResume reloads only after it changes.
			beforeAdCountry = DefineADInfo.getLastCalledCountry(this);
			otoApp.otoAd.newLoadAdvertise(adView, "F");
			adView.setOnAdvertiseListener(onAdvertiseListener);
		}else{
			
			if(otoApp.otoAd != null){
				otoApp.otoAd.setShowCountAddAD(this, "F");
			}
			
			ivAdDefault.setVisibility(View.GONE);
			adView.setVisibility(View.GONE);
		}
		
		// The listener is set in both branches; onClick rechecks isAdLoad before acting.
		ivAdDefault.setOnClickListener(this);
	}

	private void setData(){
		// Unread notice count, 0 if never saved; it is passed to SettingContents with the update
		// flag, the companion-app flag and whether the current location differs from KR.
		int noticeCount = app_pref.getInt("NewNoticeCount", 0);

		contents = new SettingContents(this, otoApp.LANGUAGE, noticeCount, 
				StringUtil.isNewVersion(otoApp.SERVER_VER, FreeDeviceInfoUtil.getAppVersion(this)), otoApp.isOTO, !"KR".equals(FreeDeviceInfoUtil.getCurLoc(this, null)), FreeDeviceInfoUtil.getCurLoc(this, null));
		
		items = contents.getSettingItems();
		// Cell size is DisplayWidth / ItemScale as set in Init.
		adapter = new MoreAdapter(this, R.layout.layout_more_item, items, 
				DisplayWidth / ItemScale);
		gvList.setAdapter(adapter);

		gvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
				// The item is fetched by position from contents rather than from items, so both
				// must describe the same list in the same order.
				SettingItem item = contents.getSettingItem(pos);
				switch(item.getId()){
				case CODE_NOTICE:
					String noticeUrl = "http://service.example:8888";
					
					// Query parameters carry the language code converted by StringUtil and the
					// current location.
					String noticePageURL = noticeUrl+"/main.oto?" +
							"view_id=notice&" +
							"device_os=AT0001&" +
							"ltcd="+StringUtil.convertNationCode(otoApp.LANGUAGE)+"&" +
							"service_national="+FreeDeviceInfoUtil.getCurLoc(More.this, null) +"&" +
							"app_type=ACT0001";

					Intent local_browser = new Intent(More.this, NoticeWebActivity.class);
					local_browser.putExtra("NOTICE_URL", noticePageURL );
					startActivity(local_browser);
					
					
					// After opening notices, the first item with the notice id has its new-count
					// cleared in the shared list and the grid is redrawn.
					if(adapter != null && items != null && items.size() > 0){
						for(SettingItem setting : items){
							if(setting.getId() == More.CODE_NOTICE){
								setting.setNew(0);
								break;
							}
						}
						adapter.notifyDataSetChanged();
					}
					
					
					break;
				case CODE_HELP:
					Intent help = new Intent(More.this, Q_A.class);
					startActivity(help);
					break;
				case CODE_TERM:
					Intent terms = new Intent(More.this, TermAgree.class);
					terms.putExtra("FromMore", true);
					startActivity(terms);
					break;
				case CODE_MANUAL:
					Intent digManualIntent = new Intent(More.this, HowToUseList.class);
					startActivity(digManualIntent);
					
					break;
				case CODE_GO_HP:
					
					String homepageUrl = "http://www.vendor.example";
					
					if(otoApp.LANGUAGE == CountryData.CODE_KOREAN)
						homepageUrl = "http://www.vendor.example/kor";
					
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(homepageUrl));
					startActivity(intent);
					break;
				case CODE_SETTING:
					
					Intent setting = new Intent(More.this, SettingList.class);
					// Started for a result; an OK result carrying a Language extra applies it and
					// restarts Main in onActivityResult.
					startActivityForResult(setting, LANGUAGE_SELECT);
					
					break;
				case CODE_ROAMING:
					
					Intent roaming = new Intent(More.this, Roaming.class);
					roaming.putExtra("Finish", false);
					// Roaming gets Finish=false; an OK result from it restarts Main.
					startActivityForResult(roaming, ROAMING);
					break;
					
				case CODE_GO_FACE_BOOK:
					// The language code selects an entry in the four-entry Facebook arrays.
					startActivity(getOpenFacebookIntent(More.this, otoApp.LANGUAGE));
					break;
				case CODE_GO_NAVER:
					// A saved goNaver URL takes precedence over the per-language default.
					Intent goNaver = new Intent(Intent.ACTION_VIEW, Uri.parse(app_pref.getString("goNaver", DEFAULT_NAVER_URL[otoApp.LANGUAGE])));
					startActivity(goNaver);
					break;
				case CODE_GO_PATENT:
					String urlPatent = "http://service.example:8888/app/patent.jsp?app_type=ACT0001&ltcd="+StringUtil.convertNationCode(otoApp.LANGUAGE);
					Intent patent = new Intent(More.this, CommonWebActivity.class);
					patent.putExtra("INTENT_TITLE", More.this.getResources().getString(R.string.more_patent));
					patent.putExtra("INTENT_URL", urlPatent);
					More.this.startActivity(patent);
					break;
				case CODE_GO_OTO_ROAMING:

					// isOTORoaming is set by checkOTOAppTask; if the package is absent the store
					// page opens, and if launching its named activity throws, the store page opens
					// instead.
					if(!otoApp.isOTORoaming){
						Intent otoRoamingDown= new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.calvivia.android.roaming"));
						startActivity(otoRoamingDown);
					}else{
						try{
							Intent otoRoaming = new Intent();
							otoRoaming.setAction("android.intent.action.MAIN");
							otoRoaming.addCategory("android.intent.category.LAUNCHER");
							otoRoaming.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);
							otoRoaming.setComponent(new ComponentName("com.calvivia.android.roaming","com.calvivia.android.roaming.activity.EmptyActivity"));
							startActivity(otoRoaming);
						}catch(Exception e){
							Intent otoRoamingDown= new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.calvivia.android.roaming"));
							startActivity(otoRoamingDown);
						}
					}
					
					break;
				case CODE_GO_GLBAL:


					// Same pattern for otoApp.isOTO: store page when absent, and store page again
					// if launching the named activity throws.
					if(!otoApp.isOTO){
						Intent oto_call_test_down= new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.calvivia.android.otog"));
						startActivity(oto_call_test_down);
					}else{
 						try {
							Intent oto_call_test = new Intent();
							oto_call_test.setAction(Intent.ACTION_MAIN);
							oto_call_test.addCategory(Intent.CATEGORY_LAUNCHER);
							oto_call_test.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);
							oto_call_test.setComponent(new ComponentName("com.calvivia.android.otog","com.calvivia.android.otog.fragment.activitys.LoadingActivity"));
							startActivity(oto_call_test);
							
							
						} catch (Exception e) {
							
							OVLog.e("OTO-Free", "More::"+e.toString());
							
							Intent oto_call_test_down= new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.calvivia.android.otog"));
							startActivity(oto_call_test_down);
						}
					}
					break;
				
				}
			}

		});

	}
	
	/**
	 * getPackageInfo throws when the Facebook app is missing, which falls back to the mobile web
	 * URL; when it succeeds the page URI is used, so the app can open it.
	 */
	public static Intent getOpenFacebookIntent(final Context context, int language) {

		String AppId = DEFAULT_FACEBOOK_ID[language];
		String URL = DEFAULT_FACEBOOK_URL[language];  
		
		try {
			context.getPackageManager().getPackageInfo("com.facebook.katana", 0);
			return new Intent(Intent.ACTION_VIEW, Uri.parse(AppId));
		} catch (Exception e) {
			return new Intent(Intent.ACTION_VIEW, Uri.parse(URL));
		}
	}
	
	/**
	 * Keeps exactly one of adView and the placeholder visible: a failed load hides the ad and
	 * stops it, a successful one hides the placeholder.
	 */
	private OTOADView.OnAdvertiseListener onAdvertiseListener = new OTOADView.OnAdvertiseListener() {
		
		@Override
		public void onLoadFail(OTOADView v) {
			// 광고 표시 실패시 처리
			v.setVisibility(View.GONE);
			ivAdDefault.setVisibility(View.VISIBLE);
			
			otoApp.otoAd.stopAdvertise(v);

		}
		
		@Override
		public void onLoadComplete(OTOADView v, AdItem ad) {
			// 광고 표시 성공 시 처리
			v.setVisibility(View.VISIBLE);
			ivAdDefault.setVisibility(View.GONE);
		}

		@Override
		public void onInstalledTarget(OTOADView v, AdItem ad) {
		}
	};
	
	@Override
	public void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		
		// Results other than OK are ignored entirely, including the superclass call.
		if(resultCode == RESULT_OK){
			
			super.onActivityResult(requestCode, resultCode, data);
			
			Intent mainIntent  = new Intent(this, Main.class);
			
			switch(requestCode){

			case LANGUAGE_SELECT:
				// Language defaults to 0 when the extra is absent; after it is applied, app info
				// and forced country data are reset before Main is restarted.
				int language = data.getIntExtra("Language", 0);
				setLanguage(language);
				

				otoApp.setBasicAppInfo();
				otoApp.reSetForceCountryData(FreeDeviceInfoUtil.getSubCtr(this, null), FreeDeviceInfoUtil.getCurLoc(this, null));
				otoApp.cData.SetCountry(otoApp.LANGUAGE);
				startActivity(mainIntent);
				finish();
				break;
			case ROAMING:
				startActivity(mainIntent);
				finish();
				break;
			}
		}
	}
	

	/**
	 * Refreshes the two install flags on a worker thread and rebuilds the grid on the main thread
	 * afterwards.
	 */
	class checkOTOAppTask extends AsyncTask<Void, Void, Void>{

		boolean tFlag = otoApp.isOTO;
		
		@SuppressLint("InlinedApi")
		public final void executeTask(Void... params) {

			// From Honeycomb on, execute runs tasks one at a time, so the pool executor is chosen
			// explicitly there.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) 
				super.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
			else
				super.execute(params);
		}
		@Override
		protected void onPreExecute() {
		}

		@Override
		protected Void doInBackground(Void... params) {	
			
			try {
				
				// getPackageInfo throws NameNotFoundException when the package is not installed,
				// which sets the flag to false.
				getPackageManager().getPackageInfo("com.calvivia.android.otog",PackageManager.GET_ACTIVITIES);
				otoApp.isOTO = true;
			
			} catch (PackageManager.NameNotFoundException e) {
				otoApp.isOTO = false;
			}
			
			try {
				
				getPackageManager().getPackageInfo("com.calvivia.android.roaming",PackageManager.GET_ACTIVITIES);
				otoApp.isOTORoaming = true;
			
			} catch (PackageManager.NameNotFoundException e) {
				otoApp.isOTORoaming = false;
			}
			
			
			return null;
		}

		@Override
		protected void onPostExecute(Void params) {
			//항상 setData를 호출.
			setData();		
		}
	}


}
