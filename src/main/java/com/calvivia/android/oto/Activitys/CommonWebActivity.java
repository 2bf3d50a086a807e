package com.calvivia.android.oto.Activitys;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.calvivia.android.oto.R;

/**
 * Shows the page of the "INTENT_URL" extra under the title of the "INTENT_TITLE" extra, in the
 * titled web page layout of the manual screen. Links open in the same view.
 */
public class CommonWebActivity extends OTOCustomActivity {

	private WebView wv;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_how_to_use);

		((TextView) findViewById(R.id.TV_HTU_INDEX)).setText(getIntent().getStringExtra("INTENT_TITLE"));

		wv = (WebView) findViewById(R.id.WB_HTU);
		wv.getSettings().setJavaScriptEnabled(true);
		wv.setVerticalScrollbarOverlay(true);
		wv.setWebViewClient(new WebViewClient());

		String url = getIntent().getStringExtra("INTENT_URL");
		// With no URL there is nothing to show.
		if (TextUtils.isEmpty(url)) finish();
		else wv.loadUrl(url);
	}
}
