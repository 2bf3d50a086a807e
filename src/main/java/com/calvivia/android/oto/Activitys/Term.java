/*
 * Shows the terms page in a WebView, loading it on every resume from a base URL joined with
 * StringUtil.convertNationCode of otoApp.LANGUAGE and "/terms.html". The inherited wait dialog is
 * shown before each load and dismissed when the page finishes.
 */
package com.calvivia.android.oto.Activitys;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.calvivia.android.oto.R;
import com.calvivia.android.oto.Utils.StringUtil;

public class Term extends OTOCustomActivity
{
	private static final String URL = "/terms.html";

	private WebView wbTerm = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_term);
		
		init();
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		// Runs on every resume, so returning to this screen reloads the page and shows the wait
		// dialog again.
		otoWaitDlg.setText(getString(R.string.cm_p_wait));
		otoWaitDlg.show();
		
		wbTerm.loadUrl(getDefaultURL() + URL);
		wbTerm.setVerticalScrollbarOverlay(true);
		wbTerm.setWebViewClient(new WebViewClient()
		{
			@Override
			public void onPageFinished(WebView view, String url)
			{
				otoWaitDlg.dismiss();
			}
			
		});
	}
	
	@Override
	public void onPause()
	{
		super.onPause();
	}
	
	private void init()
	{
		wbTerm = (WebView)findViewById(R.id.WB_TERM);
	}
	
	private String getDefaultURL()
	{
		return "http://board.manual.example/free_manual/app/android/" + StringUtil.convertNationCode(otoApp.LANGUAGE);
	}
	
}
