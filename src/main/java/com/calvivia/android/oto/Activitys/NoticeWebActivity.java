package com.calvivia.android.oto.Activitys;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.calvivia.android.oto.R;
import com.calvivia.android.oto.Utils.FreeDeviceInfoUtil;
import com.calvivia.android.oto.Utils.StringUtil;
import com.calvivia.android.oto.notification.BadgeUtil;

import java.net.URISyntaxException;

public class NoticeWebActivity extends OTOCustomActivity {

	private ProgressBar pbProgress;
	private WebView wv;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_notice);
		init();
		
		setNoticeVer();
	}

	@Override
	public void onResume() {
		super.onResume();
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}
	
	private void setNoticeVer(){
		String locCtr = FreeDeviceInfoUtil.getCurLoc(this, null);
		// The key is built as location_language, and its value is copied from
		// location_AT0001_language, or "0" when that was never saved.
		String language = StringUtil.convertNationCode(otoApp.LANGUAGE);
		// 저장된 공지 버전을 현재 국가/언어 키에 저장.
		app_edit.putString(locCtr+"_"+language, app_pref.getString(locCtr+"_AT0001_"+language, "0")).commit();
		// 노티는 사라진 것이므로 0으로 세팅.
		setNotceCount(0);
		// 뱃지를 0으로 변경
		BadgeUtil.setBadgeCount(this, "0");
	}
	

	private void init(){
		
		MyWebViewClient client = new MyWebViewClient();
		wv = (WebView) findViewById(R.id.wb_notice);
		wv.setBackgroundColor(getResources().getColor(R.color.noticebg));
		wv.setVerticalScrollbarOverlay(true);
		wv.getSettings().setJavaScriptEnabled(true);
		
		pbProgress = (ProgressBar) findViewById(R.id.pb_notice);
		wv.setWebViewClient(client);
		
		String url = getIntent().getStringExtra("NOTICE_URL");
		
		// A missing or empty URL finishes the activity without loading anything.
		if(TextUtils.isEmpty(url)){
			finish();
		}else{
			wv.loadUrl(url);
		}

	}
	
	/**
	 * Adds the BROWSABLE category and clears the component and, from API 15 on, the selector, so
	 * the parsed intent is resolved by normal matching rather than an explicit target named in the
	 * link.
	 */
	private static Intent restrictToBrowsable(Intent intent) {
		intent.addCategory(Intent.CATEGORY_BROWSABLE);
		intent.setComponent(null);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
			intent.setSelector(null);
		}
		return intent;
	}

	private class MyWebViewClient extends WebViewClient {
	    @Override
	    public boolean shouldOverrideUrlLoading(WebView view, String url) {
	    	
	    	// intent: links start the named package when it has a launch intent, else its store
	    	// page; if parsing or lookup throws, the link is parsed again and sent to the store
	    	// page, and failures there are swallowed so the URL loads in the WebView.
	    	if (url != null && url.startsWith("intent:")) {

	    		try {
	    			try {
	    				Intent parsedIntent = restrictToBrowsable(Intent.parseUri(url, Intent.URI_INTENT_SCHEME));
	    				Intent existPakcageIntent = NoticeWebActivity.this.getPackageManager().getLaunchIntentForPackage(parsedIntent.getPackage());
	    				
	    				if (existPakcageIntent != null) {				
	    					startActivity(parsedIntent);
	    				} else {					
	    					Intent marketIntent = new Intent(Intent.ACTION_VIEW);
	    					marketIntent.setData(Uri.parse("market://details?id="+parsedIntent.getPackage()));	
	    					startActivity(marketIntent);
	    				}
	    				return true;
	    			} catch (Exception e) {
	    				Intent parsedIntent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
	    				Intent marketIntent = new Intent(Intent.ACTION_VIEW);
					marketIntent.setData(Uri.parse("market://details?id="+parsedIntent.getPackage()));	
					startActivity(marketIntent);
					return true;
	    			}		    	
	    		} catch (Exception e) {
	    		}
			} else if (url != null && url.startsWith("market://")) {
	    		try {
	    			Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
	    			if (intent != null) {
	    				startActivity(restrictToBrowsable(intent));
	    			}
	    			return true;
	    		} catch (URISyntaxException e) {
	    			e.printStackTrace();
	    		} catch (ActivityNotFoundException e) {
	    			e.printStackTrace();
	    			return true;
	    		}

	    	}
	    	view.loadUrl(url);
			return false;
	    }


	    @Override
	    public void onPageFinished(WebView view, String url) {
	    	// The bar is hidden after the first finished page and is not shown again.
	    	pbProgress.setVisibility(View.GONE);
	    }        
	}
	



}
