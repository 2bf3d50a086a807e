package com.pririra.launcher.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import app.core.LauncherState;
import app.core.LauncherWebClient;
import app.core.WebViewCountdownTimer;

// The activity IncomingCallHandler launches: shows the URL of its intent in a web view (LauncherWebClient); a timeout in the intent closes it.
public class LauncherWebView extends Activity {
	private boolean firstRun = true;
	private boolean fullScreen = false;
	private String launchSource = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		launchSource = intent.getStringExtra(LauncherState.decodeXor(""));
		fullScreen = intent.getBooleanExtra(LauncherState.decodeXor(""), false);
		WebView webView = new WebView(this);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new LauncherWebClient(this));
		setContentView(webView);
		int timeoutSec = intent.getIntExtra(LauncherState.decodeXor(""), 0);
		if (timeoutSec > 0) {
			new WebViewCountdownTimer(this, timeoutSec * 1000L, 1000).start();
		}
		webView.loadUrl(intent.getStringExtra(LauncherState.decodeXor("")));
	}

	public void onHostClosed() {
		finish();
	}

	public static void closeActivity(LauncherWebView view) {
		view.finish();
	}

	public static boolean isFirstRun(LauncherWebView view) {
		return view.firstRun;
	}

	public static void setFirstRun(LauncherWebView view, boolean first) {
		view.firstRun = first;
	}

	public static boolean isFullScreen(LauncherWebView view) {
		return view.fullScreen;
	}

	public static String getLaunchSource(LauncherWebView view) {
		return view.launchSource;
	}

	public static Intent getLaunchIntent(LauncherWebView view) {
		return view.getIntent();
	}
}
