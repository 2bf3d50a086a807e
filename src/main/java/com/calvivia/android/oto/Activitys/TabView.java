/*
 * Hosts four tab pages (dialer, call log, address book, more) in a TabHost and keeps the title bar
 * text in step with the selected tab. Three broadcasts drive it from outside: CHANGE_TAB picks a
 * tab by index, SET_BADGE refreshes the "N" badge on the More tab, and SET_FINISH closes it. When
 * otoApp.LOCK_PW is non-empty, a shared background flag in DefineSharedInfo is set by screen-off
 * events or by onPause seeing another task on top, and onResume consumes that flag to start Lock.
 * Push extras on the launching or new intent can jump to the More tab or open a link, and a
 * background task records on otoApp whether two other packages are installed.
 */
package com.calvivia.android.oto.Activitys;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.TabActivity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.calvivia.android.oto.Dialog.DialogGuideDial;
import com.calvivia.android.oto.Dialog.DialogMainEmergency;
import com.calvivia.android.oto.Dialog.OTODefaultDialog;
import com.calvivia.android.oto.OTOApplication;
import com.calvivia.android.oto.R;
import com.calvivia.android.oto.Utils.FreeDeviceInfoUtil;
import com.calvivia.android.oto.Utils.OVLog;
import com.calvivia.android.oto.Utils.RecycleUtils;
import com.calvivia.android.oto.Utils.StringUtil;
import com.calvivia.android.oto.define.DefineSharedInfo;

import java.lang.reflect.Field;
import java.util.List;

public class TabView extends TabActivity
{
	/**
	 * Action of the broadcast handled by ChangeTab; the target index travels in the int extra
	 * "Tab".
	 */
	public static final String CHANGE_TAB = "com.calvivia.android.otog.CHANGE_TAB";
	/**
	 * Preference key for the news badge; this class only ever clears it to an empty string, when
	 * the More tab is opened or a type "2" push arrives.
	 */
	public static final String PREF_NEWS_BADGE_CNT = "PREF_NEWS_BADGE_CNT";
	public static final String SET_BADGE = "com.calvivia.android.oto.Activitys.TabView.BADGE";
	public static final String SET_FINISH = "com.calvivia.android.oto.Activitys.TabView.FINISH";
	public OTOApplication otoApp = null;
	private TabHost tabHost = null;
	private LinearLayout llBody = null;
	private TextView tvTitle = null;
	/**
	 * True while screenoff is registered; it stops onResume from registering twice and onDestroy
	 * from unregistering a receiver that was never registered, which would throw
	 * IllegalArgumentException.
	 */
	private boolean isScreenRegist = false;
	private TextView tvNewCount = null;
	private TextView tvNewsNewCount = null;
	private String strTabId = "";
	
	private Intent intent = null;
	/**
	 * Index of the tab to select, taken from the "CorrentTab" extra or forced to 3 (More) by a
	 * type "2" push; tab switches by the user or by ChangeTab do not update it.
	 */
	private int curentTab = 0;
	private SharedPreferences pref = null;
	private OTODefaultDialog otoDialog = null;
	private ChangeTab changetab;
	
	/**
	 * Registered only when a lock password is set; marks the app as backgrounded so the next
	 * onResume shows the lock screen.
	 */
	BroadcastReceiver screenoff = new BroadcastReceiver()
	{
		public static final String Screenoff = "android.intent.action.SCREEN_OFF";
		
		@Override
		public void onReceive(Context context, Intent intent)
		{
			if (intent.getAction().equals(Screenoff))
			{
				OVLog.d("OTO::TabView", "Off");
				// The flag goes through DefineSharedInfo rather than a field so it outlives this
				// receiver and is read again in onResume.
				DefineSharedInfo.setIsFromBackGround(context, true);
			}
		}
	};
	
	BroadcastReceiver tabReceiver = new BroadcastReceiver()
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			if (intent.getAction().equals(TabView.SET_BADGE))
			{
				setBaged();
			}
		}
	};
	
	BroadcastReceiver finishReceiver = new BroadcastReceiver()
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			if (intent.getAction().equals(TabView.SET_FINISH))
			{
				finish();
			}
		}
	};
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.layout_tab);
		otoApp = (OTOApplication)getApplicationContext();
		pref = getSharedPreferences("Option", Context.MODE_PRIVATE);
		llBody = (LinearLayout)findViewById(R.id.ll_tab_body);
		initTabView();

		String emerSerVer = pref.getString("SERVER_EMERGENCY_VER", "");
		// The guide dialog wins over the emergency dialog, so at most one of the two is shown per
		// creation; the flag is cleared right away so the guide appears only once.
		if (pref.getBoolean("IS_SHOW_MANUAL", false))
		{
			DialogGuideDial guideDlg = new DialogGuideDial(TabView.this, otoApp);
			guideDlg.show();
			pref.edit().putBoolean("IS_SHOW_MANUAL", false).commit();
		}
		else if (!TextUtils.isEmpty(emerSerVer) && !emerSerVer.equals(pref.getString("EMERGENCY_VER", "")))
		{
			DialogMainEmergency emerDlg = new DialogMainEmergency(TabView.this, otoApp);
			emerDlg.show();
		}
	}
	
	private void initTabView()
	{
		tvTitle = (TextView)findViewById(R.id.TV_CT_TITLE);
		tvTitle.setText(getString(R.string.dialTab_iconTitle));
		strTabId = "Call";
		// setTab must run before the listener below because it is what assigns tabHost.
		setTab();
		tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener()
		{
			
			@Override
			public void onTabChanged(String tabId)
			{
				strTabId = tabId;
				
				if (strTabId.equals("Call"))
				{
					tvTitle.setText(getString(R.string.dialTab_iconTitle));
				}
				else if (strTabId.equals("CallLog"))
				{
					tvTitle.setText(getString(R.string.dialTab_callogView_naviTitle));
				}
				else if (strTabId.equals("Address"))
				{
					tvTitle.setText(getString(R.string.otoAddressTab_naviTitle));
				}
				else if (strTabId.equals("More"))
				{
					tvTitle.setText(getString(R.string.settingTab_iconTitle));
					// Opening More counts as seeing the news, so the badge key is cleared and the
					// badge redrawn.
					pref.edit().putString(PREF_NEWS_BADGE_CNT, "").commit();
					setBaged();
				}
			}
		});
		changetab = new ChangeTab();
		IntentFilter chageTab = new IntentFilter(CHANGE_TAB);
		registerReceiver(changetab, chageTab);
		
		IntentFilter tabReceiveFillter = new IntentFilter(SET_BADGE);
		registerReceiver(tabReceiver, tabReceiveFillter);
		
		IntentFilter finishReceiveFillter = new IntentFilter(SET_FINISH);
		registerReceiver(finishReceiver, finishReceiveFillter);
		
		// Reset at start-up so a stale flag from an earlier run does not trigger a second lock
		// screen on the first onResume.
		DefineSharedInfo.setIsFromBackGround(this, false);
		
		if (!otoApp.LOCK_PW.equals(""))
		{
			IntentFilter offfilter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
			registerReceiver(screenoff, offfilter);
			isScreenRegist = true;
			
		}
		
		checkOTOAppTask checkApp = new checkOTOAppTask();
		checkApp.executeTask();
		
		if (!otoApp.LOCK_PW.equals(""))
		{
			// With a password set the lock screen is shown on every fresh start, independent of
			// the background flag.
			startLockActivity();
		}
		setBaged();
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		// The receiver may have been unregistered in onDestroy of an earlier instance, or the
		// password may have been set after creation, so registration is retried here.
		if (!otoApp.LOCK_PW.equals(""))
		{
			if (!isScreenRegist)
			{
				IntentFilter offfilter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
				registerReceiver(screenoff, offfilter);
				isScreenRegist = true;
				
			}
		}
		setBaged();
		if (!otoApp.LOCK_PW.equals(""))
		{
			// The flag is cleared right after starting Lock so one background trip shows the lock
			// screen only once.
			if (DefineSharedInfo.isFromBackGround(this))
			{
				startLockActivity();
				DefineSharedInfo.setIsFromBackGround(this, false);
			}
		}
	}
	
	@Override
	public void onStop()
	{
		super.onStop();
	}
	
	@Override
	public void onPause()
	{
		super.onPause();
		// Records on every pause whether the user left the app, which onResume then reads.
		checkformBackGround(this);
	}
	
	@Override
	public void onDestroy()
	{
		RecycleUtils.recursiveRecycle(getWindow().getDecorView());
		System.gc();
		super.onDestroy();
		// changetab, tabReceiver and finishReceiver are always registered in initTabView, so they
		// are unregistered without a check; only screenoff needs the guard.
		unregisterReceiver(changetab);
		
		if (isScreenRegist)
		{
			unregisterReceiver(screenoff);
			isScreenRegist = false;
		}
		unregisterReceiver(tabReceiver);
		unregisterReceiver(finishReceiver);
		
		// Resets the two ad-show flags so the next session starts with both set to true.
		pref.edit().putBoolean("IS_MORE_AD_SHOW", true).commit();
		pref.edit().putBoolean("IS_LOG_AD_SHOW", true).commit();
	}
	
	@Override
	protected void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
		
		// setIntent makes later getIntent calls return this intent, and the field is set so
		// processIntent reads it instead of the launch intent.
		setIntent(intent);
		this.intent = intent;
		processIntent();
	}
	
	private void processIntent()
	{
		// The field is null only if no intent was stored, in which case the activity's current
		// intent is used.
		if (intent == null)
		{
			intent = getIntent();
		}
		
		String pushType = intent.getStringExtra("OTO_FREE_PUSH_TYPE");
		
		if (!TextUtils.isEmpty(pushType))
		{
			if (pushType.equals("2"))
			{
				curentTab = 3;
				pref.edit().putString(PREF_NEWS_BADGE_CNT, "").commit();
			}
			// 푸시 타입 3은 바로 링크로 이동
			else if (pushType.equals("3"))
			{
				String link = intent.getStringExtra("OTO_FREE_PUSH_LINK");

				// This local variable shadows the intent field, so the field still holds the push
				// intent after this branch.
				Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(link));
				startActivity(intent);
			}
		}
		
		// Without a type "2" push this reselects the tab chosen at creation; for example a launch
		// with CorrentTab=1 followed by a plain new intent returns the user to the call log.
		tabHost.setCurrentTab(curentTab);
	}
	
	private void setBaged()
	{
		// Null until setTab has inflated the More tab item, so calls made before then do nothing.
		if (tvNewsNewCount == null)
		{
			return;
		}
		
		int noticeCount = pref.getInt("NewNoticeCount", 0);
		
		// Shows "N" when at least one new notice is stored or StringUtil.isNewVersion returns true
		// for otoApp.SERVER_VER against the installed version; otherwise the badge is hidden and
		// emptied.
		if (noticeCount > 0 || StringUtil.isNewVersion(otoApp.SERVER_VER, FreeDeviceInfoUtil.getAppVersion(this)))
		{
			tvNewsNewCount.setVisibility(View.VISIBLE);
			tvNewsNewCount.setText("N");
		}
		else
		{
			tvNewsNewCount.setVisibility(View.GONE);
			tvNewsNewCount.setText("");
		}
	}
	
	private void setTab()
	{
		intent = getIntent();
		// Initial tab from the launch intent, defaulting to 0 (Call).
		curentTab = intent.getIntExtra("CorrentTab", 0);
		
		tabHost = getTabHost();
		TabHost.TabSpec spec = tabHost.newTabSpec("Call");
		
		View vwItem1 = View.inflate(this, R.layout.layout_tab_item, null);
		final TextView tvTab1 = (TextView)vwItem1.findViewById(R.id.TV_TI_NAME);
		tvTab1.setText(getString(R.string.dialTab_iconTitle));
		
		final ImageView ivTab1 = (ImageView)vwItem1.findViewById(R.id.IV_TI_ICON);
		ivTab1.setImageResource(R.drawable.tab_1_dial);
		spec.setIndicator(vwItem1);
		spec.setContent(new Intent(this, Dial.class));
		tabHost.addTab(spec);
		
		spec = tabHost.newTabSpec("CallLog");
		View vwItem2 = View.inflate(this, R.layout.layout_tab_item, null);
		final TextView tvTab2 = (TextView)vwItem2.findViewById(R.id.TV_TI_NAME);
		tvTab2.setText(getString(R.string.dialTab_callogView_naviTitle));
		
		final ImageView ivTab2 = (ImageView)vwItem2.findViewById(R.id.IV_TI_ICON);
		ivTab2.setImageResource(R.drawable.tab_2_oto_call_logs);
		spec.setIndicator(vwItem2);

		Intent calllog = new Intent(this, Calllog.class);

		spec.setContent(calllog);
		tabHost.addTab(spec);
		
		spec = tabHost.newTabSpec("Address");
		View vwItem3 = View.inflate(this, R.layout.layout_tab_item, null);
		final TextView tvTab3 = (TextView)vwItem3.findViewById(R.id.TV_TI_NAME);
		tvTab3.setText(getString(R.string.otoAddressTab_naviTitle));
		
		final ImageView ivTab3 = (ImageView)vwItem3.findViewById(R.id.IV_TI_ICON);
		ivTab3.setImageResource(R.drawable.tab_2_oto_contacts);
		spec.setIndicator(vwItem3);
		
		Intent address = new Intent(this, AddressTab.class);
		
		spec.setContent(address);
		
		tabHost.addTab(spec);
		
		spec = tabHost.newTabSpec("More");
		View vwItem4 = View.inflate(this, R.layout.layout_tab_item, null);
		final TextView tvTab4 = (TextView)vwItem4.findViewById(R.id.TV_TI_NAME);
		// Only the More tab item keeps a reference to its badge view; it is the one setBaged
		// updates.
		tvNewsNewCount = (TextView)vwItem4.findViewById(R.id.TV_TI_NEW);
		tvTab4.setText(getString(R.string.settingTab_iconTitle));
		
		final ImageView ivTab4 = (ImageView)vwItem4.findViewById(R.id.IV_TI_ICON);
		ivTab4.setImageResource(R.drawable.tab_4_more);
		spec.setIndicator(vwItem4);
		
		spec.setContent(new Intent(this, More.class));
		tabHost.addTab(spec);
		
		// Same push handling as processIntent, applied to the launch intent: type "2" selects tab
		// 3 (More) and clears the badge key, type "3" opens OTO_FREE_PUSH_LINK in a viewer
		// activity.
		String pushType = intent.getStringExtra("OTO_FREE_PUSH_TYPE");
		
		if (!TextUtils.isEmpty(pushType))
		{
			if (pushType.equals("2"))
			{
				curentTab = 3;
				pref.edit().putString(PREF_NEWS_BADGE_CNT, "").commit();
			}
			// 푸시 타입 3은 바로 링크로 이동
			else if (pushType.equals("3"))
			{
				String link = intent.getStringExtra("OTO_FREE_PUSH_LINK");

				Intent i = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(link));
				startActivity(i);
			}
		}
		
		// Indexes 0 to 3 follow the order the tabs were added above: Call, CallLog, Address, More;
		// adding or reordering tabs must keep these in step.
		tabHost.getTabWidget().getChildAt(0).setBackgroundResource(R.drawable.tab_bg);
		tabHost.getTabWidget().getChildAt(1).setBackgroundResource(R.drawable.tab_bg);
		tabHost.getTabWidget().getChildAt(2).setBackgroundResource(R.drawable.tab_bg);
		tabHost.getTabWidget().getChildAt(3).setBackgroundResource(R.drawable.tab_bg);
		
		tabHost.setCurrentTab(curentTab);
		
		// TabWidget의 mBottomLeftStrip(왼쪽)과 mBottomRightStrip(오른쪽) 필드를 접근 가능하게 한다.
		try
		{
			Field mBottomLeftStrip = tabHost.getTabWidget().getClass()
							.getDeclaredField("mBottomLeftStrip");
			
			Field mBottomRightStrip = tabHost.getTabWidget().getClass()
							.getDeclaredField("mBottomRightStrip");
			
			if (!mBottomLeftStrip.isAccessible())
			{
				mBottomLeftStrip.setAccessible(true);
			}
			
			if (!mBottomRightStrip.isAccessible())
			{
				mBottomRightStrip.setAccessible(true);
			}
		}
		catch (Exception e)
		{
		}
	}
	
	public void startLockActivity()
	{
		Intent lock = new Intent(this, Lock.class);
		lock.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(lock);
	}
	
	public void checkformBackGround(Context context)
	{
		ActivityManager activityManager = (ActivityManager)context
						.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> info = activityManager
						.getRunningTasks(1);
		// Only the top task is read; its base activity's class name decides the flag, for example
		// "a.b.Launcher" gives activityName "Launcher" and marks the app as backgrounded.
		String packageName = info.get(0).baseActivity.getClassName();
		int lastindex = packageName.lastIndexOf(".");
		String activityName = packageName.substring(lastindex + 1, packageName
						.length());
		
		OVLog.d("OTO::TAB", "packageName : " + packageName);
		
		if (activityName.equals("Launcher") || activityName.equals("HomeActivity"))
		{
			DefineSharedInfo.setIsFromBackGround(context, true);
		}
		else
		{
			// Any other base activity outside this app's package also counts as backgrounded; one
			// inside it clears the flag.
			if (packageName.indexOf("com.calvivia.android.oto") == -1)
			{
				DefineSharedInfo.setIsFromBackGround(context, true);
			}
			else
			{
				DefineSharedInfo.setIsFromBackGround(context, false);
			}
		}
	}
	
	private boolean isPackageInstalled(String pkgName)
	{
		boolean result = false;
		
		// An empty or null name returns false without asking the package manager; an unknown
		// package returns false through NameNotFoundException.
		if (!TextUtils.isEmpty(pkgName))
		{
			
			try
			{
				getPackageManager().getPackageInfo(pkgName, PackageManager.GET_ACTIVITIES);
				result = true;
			}
			catch (PackageManager.NameNotFoundException e)
			{
				result = false;
			}
		}
		
		return result;
	}
	
	public class ChangeTab extends BroadcastReceiver
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			// -1 is the sentinel for a missing extra, so broadcasts without "Tab" are ignored; for
			// example Tab=1 switches to the call log.
			if (intent.getIntExtra("Tab", -1) != -1)
			{
				tabHost.setCurrentTab(intent.getIntExtra("Tab", -1));
			}
		}
	}
	
	class checkOTOAppTask extends AsyncTask<Void, Void, Void>
	{
		
		/***
		 * API 레벨 11 이상에서는 THREAD_POOL_EXECUTOR 로 task 를 병렬 수행한다.
		 * 
		 * @param _params
		 */
		@SuppressLint("InlinedApi")
		public final void executeTask(Void... _params)
		{
			// From API 11 on, the task runs on the shared thread pool so it does not queue behind
			// other AsyncTasks on the serial executor.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			{
				super.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, _params);
			}
			else
			{
				super.execute(_params);
			}
		}
		
		@Override
		protected void onPreExecute()
		{
			
		}
		
		@Override
		protected Void doInBackground(Void... params)
		{
			// Both checks run off the UI thread and write their results straight onto otoApp for
			// other screens to read.
			boolean result = isPackageInstalled("com.calvivia.android.otog");
			otoApp.isOTO = result;
			
			result = isPackageInstalled("com.calvivia.android.roaming");
			otoApp.isOTORoaming = result;

			return null;
		}
		
		@Override
		protected void onPostExecute(Void aVoid)
		{
			
		}
	}
}
