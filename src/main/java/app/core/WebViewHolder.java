package app.core;

import android.webkit.WebView;

// The web view WebViewLoader loads into, and its state (2 picks the second page); nothing sets them in this tree.
public class WebViewHolder {
	private static WebView webView = null;
	private static int state = 0;

	public static WebView getWebView() {
		return webView;
	}

	public static int getState() {
		return state;
	}
}
