/*
 * Shows an online manual page in a WebView, titled from the intent's Title extra. The page URL is
 * built from fixed codes plus the app language code, current location, app version and the Link
 * extra. A wait dialog stays up until a page finishes loading. Links to the app's store page go to
 * the market app, and loading the manual error page shows a network error dialog that closes the
 * screen when dismissed.
 */
package com.calvivia.android.oto.Activitys;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.calvivia.android.oto.Dialog.OTODefaultDialog;
import com.calvivia.android.oto.Dialog.OTOWaitDlg;
import com.calvivia.android.oto.R;
import com.calvivia.android.oto.Utils.FreeDeviceInfoUtil;
import com.calvivia.android.oto.Utils.StringUtil;

public class HowToUse extends OTOCustomActivity
{
	public static final String LINK_BASE = "http://board.app.example/renewalManual.oto";
	private WebView wv;
	private TextView tvIndex;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_how_to_use);
		init();
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
	}
	
	@Override
	public void onPause()
	{
		super.onPause();
	}
	
	private void init()
	{
		tvIndex = (TextView) this.findViewById(R.id.TV_HTU_INDEX);
		Intent intent = getIntent();
		tvIndex.setText(intent.getStringExtra("Title"));
		
		wv = (WebView) this.findViewById(R.id.WB_HTU);
		wv.getSettings().setJavaScriptEnabled(true); // javaScript 허용
		wv.setVerticalScrollbarOverlay(true);
		
		wv.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url)
			{
				if (otoWaitDlg != null && otoWaitDlg.isShowing())
					otoWaitDlg.dismiss();
			}
			
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url)
			{
				boolean result = false;
				
				// Store links are handed to the market app and reported as handled, so the WebView
				// does not try to load them itself.
				if (url != null && url.trim().indexOf("details?id=com.calvivia.android.otog") != -1)
				{
					Intent intent2 = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.calvivia.android.otog"));
					startActivity(intent2);
					result = true;
				} else
				{
					// indexOf must be above 0, so the error page name matches anywhere except at
					// the very start of the URL. The page itself still loads behind the dialog,
					// because the default override result lets the WebView load it.
					if (url.indexOf("manual_error.jsp") > 0)
					{
						otoDialog = new OTODefaultDialog(HowToUse.this);
						otoDialog.setText(getString(R.string.popUp_main_networkErrorTitle), getString(R.string.popUp_main_networkErrorDesc), getString(R.string.popUp_common_btnOk));
						otoDialog.show();
						otoDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
							@Override
							public void onDismiss(DialogInterface dialog)
							{
								finish();
							} });
					}
					result = super.shouldOverrideUrlLoading(view, url);
				}
				
				return result;
			}
			
		});
		
		if (otoWaitDlg == null)
		{
			otoWaitDlg = new OTOWaitDlg(this);
			otoWaitDlg.setText(getString(R.string.cm_p_wait));
		}
		
		otoWaitDlg.isBack = true;
		otoWaitDlg.show();
		
		wv.loadUrl(makeURL());
	}
	
	private String makeURL()
	{
		String appCd = "AT0001";
		String bbsCd = "BCT0002";
		String ltCd = StringUtil.convertNationCode(otoApp.LANGUAGE);
		String location = FreeDeviceInfoUtil.getCurLoc(this, null);
		String appVersion = FreeDeviceInfoUtil.getAppVersion(this);
		String manual = getIntent().getStringExtra("Link");
		String manualType = "MUT0003";
		
		// A Link value of calling_free selects manual type MUT0001; any other value keeps MUT0003.
		if (manual.equals("calling_free"))
			manualType = "MUT0001";
		
		// Only the Link value is URL-encoded; the other parameters are appended as they are.
		return LINK_BASE + "?appcd=" + appCd +
					"&bbscd=" + bbsCd +
					"&ltcd=" + ltCd +
					"&location=" + location +
					"&appversion=" + appVersion +
					"&manual=" + Uri.encode(manual) +
					"&manual_type=" + manualType;
	}
}
