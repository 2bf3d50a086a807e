package com.pririra.launcher.visualars;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.pririra.launcher.jsg.JSCallFun;
import com.pririra.util.PririraLog;
import com.pririra.util.ResourceUtil;

import app.core.FileChooserClient;
import app.core.LauncherWebViewClient;
import app.core.ReportBuilder;
import app.core.ScrollingToast;
import app.core.ServiceHolder;
import app.core.StringUtils;

@SuppressLint({ "SetJavaScriptEnabled", "NewApi" })
public class VDPLayout extends LinearLayout implements View.OnClickListener, View.OnTouchListener {
	
	public static final int MSG_CLICK     = 60000;
	public static final int MSG_ERROR     = 70000;
	
	private WebView           	webView;

	private int					bottomBarDp = 28;
	private final int 			defaultHeightPercent = 50;
	private final int 			maxHeightPercent = 100;
	private int 				availableHeight;
	
	private LinearLayout 		contentLayout;
	private LinearLayout 		footerLayout;
	private LinearLayout 		overlayLayout;
	
	private Context 	  	    hostContext;
	private Handler       	    handler;
	
	private Intent 		  	    launchIntent;
	private FileChooserClient   chromeClient = null;
	
	private boolean				loading = false;
		
	public VDPLayout(Context context, Activity parentActivity, FileChooserClient chromeClient, Intent intent, Handler handler){
		super(context);
		if(context == null)
			return;
		hostContext = context;
		launchIntent = intent;
		
		this.chromeClient = chromeClient;
		
		DisplayMetrics displayMetrics = new DisplayMetrics();
		WindowManager windowManager = (WindowManager) context.getSystemService(ReportBuilder.decodeText(""));
		windowManager.getDefaultDisplay().getMetrics(displayMetrics);
		int displayWidth = displayMetrics.widthPixels;
		int displayHeight = displayMetrics.heightPixels;
		// the density is truncated to an integer before scaling
		int bottomBarHeight = (int) hostContext.getResources().getDisplayMetrics().density * bottomBarDp;
		this.availableHeight = displayHeight - bottomBarHeight - getStatusBarHeight();
		int contentsHeight = (int)((float)(this.defaultHeightPercent / 100.0) * this.availableHeight);

		LayoutParams lp;
		
		LayoutInflater inflater = LayoutInflater.from(hostContext);
		int layoutId = ResourceUtil.getIdentifier(hostContext, ScrollingToast.unscramble(""), ReportBuilder.decodeText(""));
		overlayLayout = (LinearLayout)inflater.inflate(layoutId, this, false);
		addView(overlayLayout);
		
		layoutId = ResourceUtil.getIdentifier(hostContext, ScrollingToast.unscramble(""), ReportBuilder.decodeText(""));
		contentLayout = (LinearLayout)findViewById(layoutId);
		lp = new LayoutParams(displayWidth, contentsHeight);
		contentLayout.setLayoutParams(lp);

		layoutId = ResourceUtil.getIdentifier(hostContext, ScrollingToast.unscramble(""), ReportBuilder.decodeText(""));
		webView = (WebView)findViewById(layoutId);
		webView.setWebViewClient(new LauncherWebViewClient(VDPLayout.this));
		
		if (this.chromeClient != null)
			webView.setWebChromeClient(this.chromeClient);
		
		webView.setVerticalScrollbarOverlay(true);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);

		webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setLightTouchEnabled(true);
		webView.getSettings().setSupportMultipleWindows(true);
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
		webView.getSettings().setDomStorageEnabled(true);

		webView.addJavascriptInterface(new JSCallFun(parentActivity), ScrollingToast.unscramble(""));	
		
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
		}
		
		if (Build.VERSION.SDK_INT > 11){
		    webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}
		webView.requestFocus(View.FOCUS_DOWN);
		webView.setOnTouchListener(this);
		
		layoutId = ResourceUtil.getIdentifier(hostContext, ReportBuilder.decodeText(""), ScrollingToast.unscramble(""));
		footerLayout = (LinearLayout)findViewById(layoutId);
		lp = new LayoutParams(displayWidth, bottomBarHeight);
		footerLayout.setLayoutParams(lp);
		footerLayout.setPadding(0, 0, 0, 0);
		
		footerLayout.setClickable(true);
		footerLayout.setOnClickListener(this);
		
		if(handler != null)
			this.handler = handler;
	}

	
	public void loadUrl(ServiceHolder holder){
		String url = holder.getSecondary().getUrl();
		if(StringUtils.isBlank(url)){
			return;
		}
		
		PririraLog.d(ReportBuilder.decodeText(""), new StringBuilder().insert(0, ScrollingToast.unscramble("")).append(holder.getSecondary().toString()).toString());
		
		if( !(url.startsWith(ReportBuilder.decodeText("")) || url.startsWith(ScrollingToast.unscramble("")) ) ){
			return;
		}
		
		DisplayMetrics displayMetrics = new DisplayMetrics();
		WindowManager windowManager = (WindowManager)hostContext.getSystemService(ReportBuilder.decodeText(""));
		windowManager.getDefaultDisplay().getMetrics(displayMetrics);
		int dispwidth = displayMetrics.widthPixels;
		int dispHeight = displayMetrics.heightPixels;
		int bottomBarHeight = (int) hostContext.getResources().getDisplayMetrics().density * bottomBarDp;
		this.availableHeight = dispHeight - bottomBarHeight - getStatusBarHeight();
		int availablePercent = holder.getSecondary().getHeightPercent();
		if(availablePercent <= 0){
			availablePercent = defaultHeightPercent;
		} else {
			if(availablePercent > maxHeightPercent)
				availablePercent = maxHeightPercent;
		}
		int contentHeight = (int)((float)(availablePercent / 100.0) * this.availableHeight);

		int layoutId = ResourceUtil.getIdentifier(hostContext, ScrollingToast.unscramble(""), ReportBuilder.decodeText(""));
		contentLayout = (LinearLayout)this.findViewById(layoutId);
		LayoutParams lp = new LayoutParams(dispwidth, contentHeight);
		contentLayout.setLayoutParams(lp);
		
		webView.requestFocus(View.FOCUS_DOWN);
		webView.setOnTouchListener(this);
		webView.resumeTimers();
		loading = false;

		// the part after the separator is sent as POST data
		int dataIndex = url.indexOf(ScrollingToast.unscramble(""));		
		if (dataIndex < 0){
			webView.postUrl(url, null);
		} else {
			String strURL = url.substring(0, dataIndex);
			String strData = url.substring(dataIndex + 1);
			
			webView.postUrl(strURL, strData.getBytes());
		}
	}

	@Override
	public void onClick(View view) {
		int footerLayoutId = ResourceUtil.getIdentifier(hostContext, ReportBuilder.decodeText(""), ScrollingToast.unscramble(""));				
		if(view.getId() == footerLayoutId){
			postMessageCode(MSG_CLICK); 
		}			
	}

	private int getStatusBarHeight(){
        int iScreenLayoutSize = hostContext.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        if (iScreenLayoutSize == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
        	return 0;
        }

        // phone
		int iResourceId = hostContext.getResources().getIdentifier(ScrollingToast.unscramble(""), ReportBuilder.decodeText(""), ScrollingToast.unscramble(""));				
        int statusBarHeight= 0;

        if (iResourceId > 0) {
			statusBarHeight = hostContext.getResources().getDimensionPixelSize(iResourceId);
		}

		return statusBarHeight;
	}
	
	public void setOverlayVisible(boolean flag){
		
		if(flag){
			overlayLayout.setVisibility(View.VISIBLE);
		}else{
			overlayLayout.setVisibility(View.INVISIBLE);
		}
	}
	
	private void postMessageCode(int code){
		sendMessage(code, null);
	}	
	
	public void release(){
		handler = null;
		hostContext = null;
		if(webView != null)
			webView.destroy();
		webView = null;
		
		contentLayout = null;
		footerLayout = null;
		overlayLayout = null;
	}
	
	private void sendMessage( int nMsg, Object obj) {
		if(handler != null) {
			Message msg = Message.obtain(handler, nMsg, obj);
			handler.sendMessage(msg);
		}
	}
	
	public void setHandler(Handler handler){
		this.handler = handler;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_UP:
			if (!v.hasFocus()) {
                v.requestFocus();
            }
			break;
		}
		return false;
	}

	public static Context getHostContext(VDPLayout layout) {
		return layout.hostContext;
	}

	public static Intent getLaunchIntent(VDPLayout layout) {
		return layout.launchIntent;
	}


	public static boolean isLoading(VDPLayout layout) {
		return layout.loading;
	}


	public static boolean setLoading(VDPLayout layout, boolean loading) {
		return layout.loading = loading;
	}


	public WebView getWebview() {
		return webView;
	}
}
