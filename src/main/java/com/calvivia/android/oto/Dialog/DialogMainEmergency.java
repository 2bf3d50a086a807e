/*
 * Bottom-anchored, full-window notice that shows a web page. Its link and version string come from
 * the "Option" preferences. Writing the version into "EMERGENCY_VER" marks the notice as handled.
 * This happens at once when no link is stored, or on close when the do-not-show box is ticked.
 * Navigation to any address other than the stored link is handed to an external ACTION_VIEW
 * activity.
 */
package com.calvivia.android.oto.Dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calvivia.android.oto.OTOApplication;
import com.calvivia.android.oto.R;

public class DialogMainEmergency extends Dialog implements View.OnClickListener 
{
	private OTOApplication otoApp = null;
	private WebView wbEmergency;
	private ProgressBar pbLoading;
	private ImageView ivIsShow;
	private TextView tvClose;
	private SharedPreferences pref = null;
	private boolean isDoNotShow = false;
	private String url, seqNo;
	private Context mContext;
	
	public DialogMainEmergency(Context context, OTOApplication app) {
		super(context, R.style.fill_dialog);

		setContentView(R.layout.dialog_main_menu_emergency);

		Window window = getWindow();
		// Touching outside closes the dialog without writing the version, the same result as
		// closing with the box unticked.
		setCanceledOnTouchOutside(true);
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.MATCH_PARENT;
		lp.windowAnimations = R.style.dialog_anim_up_down;
		lp.dimAmount = 0.0f;
		window.setAttributes(lp);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
		window.setGravity(Gravity.BOTTOM);
		pref = context.getSharedPreferences("Option", Activity.MODE_PRIVATE);
		mContext = context;
		url = pref.getString("EMERGENCY_LINK", "");
		seqNo = pref.getString("SERVER_EMERGENCY_VER", "");
		otoApp = app;
		init();
	}
	
	private void init() 
	{
		// With no link, the version is recorded and dismiss runs from inside the constructor. The
		// view fields stay null and no listeners are attached.
		if(TextUtils.isEmpty(url)) {
			pref.edit().putString("EMERGENCY_VER", seqNo).commit();
			dismiss();
		} else {
			wbEmergency = (WebView)findViewById(R.id.wv_main_emergency);
			pbLoading = (ProgressBar)findViewById(R.id.pb_main_emergency_loading);
			ivIsShow = (ImageView)findViewById(R.id.iv_main_emergency_check_box);
			ivIsShow.setOnClickListener(this);
			tvClose = (TextView)findViewById(R.id.tv_main_emergency_close);
			tvClose.setOnClickListener(this);
			
			wbEmergency.loadUrl(url);
			wbEmergency.setVerticalScrollbarOverlay(true);
			wbEmergency.setWebViewClient(new WebViewClient() {
				
				@Override
				public void onPageFinished(WebView view, String url) {
					pbLoading.setVisibility(View.GONE);
				}
				
				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String aUrl) {
					// Only an exact string match with the stored link loads inside the WebView.
					// Any other address, including a redirect, opens through ACTION_VIEW, and
					// returning true stops the WebView from loading it itself.
					if(aUrl.equals(DialogMainEmergency.this.url)) {
						return false;
					} else {
						Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(aUrl));
						mContext.startActivity(intent);
						return true;
					}
				}
			});
		}
	}
	
	@Override
	public void onClick(View v) 
	{
		switch (v.getId()) 
		{
			case R.id.iv_main_emergency_check_box:
				// The toggle only flips the flag and swaps the icon. Nothing is saved until close
				// is tapped.
				isDoNotShow = !isDoNotShow;
				setCheckBox();
				break;
			case R.id.tv_main_emergency_close:
				if(isDoNotShow) {
					pref.edit().putString("EMERGENCY_VER", seqNo).commit();
				}
				dismiss();
				break;
		}
	}
	
	private void setCheckBox() 
	{
		if(isDoNotShow) {
			ivIsShow.setImageResource(R.drawable.check_box_on);
		} else {
			ivIsShow.setImageResource(R.drawable.check_box_off);
		}
	}
}
