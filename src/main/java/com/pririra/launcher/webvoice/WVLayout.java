package com.pririra.launcher.webvoice;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.LinearLayout;

import app.core.BrowserClient;

// The web-voice layout: a web view run by BrowserClient, with the intent its reports carry.
public class WVLayout extends LinearLayout {
	private final Context context;
	private final Intent launchIntent;
	private final WebView webView;

	public WVLayout(Context context, Intent launchIntent) {
		super(context);
		this.context = context;
		this.launchIntent = launchIntent;
		webView = new WebView(context);
		webView.setWebViewClient(new BrowserClient(this));
		addView(webView);
	}

	public static Context contextOf(WVLayout layout) {
		return layout.context;
	}

	public static Intent launchIntentOf(WVLayout layout) {
		return layout.launchIntent;
	}

	public static WebView webViewOf(WVLayout layout) {
		return layout.webView;
	}
}
