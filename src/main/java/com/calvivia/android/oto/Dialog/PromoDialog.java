/*
 * Promotion dialog that shows a title, a text, a web page and an optional review checkbox row,
 * closed by a single OK button. init binds the views and wires OK. setText fills the texts, setURL
 * loads the page and hides the progress bar once it finishes, and goneReview hides the review row.
 * OK sets isOk and dismisses; cbReview is public so the caller can read the checkbox afterwards.
 */
package com.calvivia.android.oto.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calvivia.android.oto.R;

public class PromoDialog extends Dialog implements OnClickListener {

	private TextView tvDialogTitle = null;
	private TextView tvDialogContents = null;
	
	private Button btnOk = null;
	
	private WebView wbConetent = null;
	private ProgressBar pbWait = null;
	
	public boolean isOk = false;
	
	public CheckBox cbReview = null;
	private LinearLayout llReview = null;

	public PromoDialog(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		setContentView(R.layout.layout_promo_dialog);

		init();
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId())	{
		
			case R.id.BTN_PROMOD_OK :
				isOk = true;
				dismiss();
				break;
		}
	}
	
	public void setText(String title, String contents, String strOk) {
		tvDialogTitle.setText(title);
		tvDialogContents.setText(contents);
		btnOk.setText(strOk);
	}
	
	/**
	 * The progress bar stays visible until onPageFinished fires, so it keeps showing for as long
	 * as the page has not finished.
	 */
	public void setURL(String url)	{
		wbConetent.loadUrl(url);
		wbConetent.setWebViewClient(new WebViewClient(){
			
			@Override
			public void onPageFinished(WebView view, String url) {
				pbWait.setVisibility(View.GONE);
			}
		});
	}
	
	public void goneReview()	{
		llReview.setVisibility(View.GONE);
	}
	
	private void init() {

		tvDialogTitle = (TextView) findViewById(R.id.TV_PROMOD_TITLE);
		// The contents text is bound to the view with the review id, so the contents passed to
		// setText appear there.
		tvDialogContents = (TextView) findViewById(R.id.TV_PROMOD_REVIEW);
		
		wbConetent = (WebView) findViewById(R.id.WV_PROMOD);
		pbWait = (ProgressBar) findViewById(R.id.PB_PROMOD);
		
		cbReview = (CheckBox)findViewById(R.id.CB_PROMOD_REVIEW);
		
		llReview = (LinearLayout)findViewById(R.id.LL_PROMOD_REVIEW);
		
		btnOk = (Button) findViewById(R.id.BTN_PROMOD_OK);
		btnOk.setOnClickListener(this);
		
		isOk = false;
	}
}
