/*
 * Full-window, bottom-anchored dialog that hosts one ad view. Showing it asks the application's ad
 * object to load into that view with the argument "B". The close button, cancel, dismiss and a
 * failed load all end in pausing and destroying the ad view. The back key and outside touches are
 * disabled, so the dialog ends through the close button, a load failure or a dismiss call from
 * code.
 */
package com.calvivia.android.oto.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.calvivia.android.ad.item.AdItem;
import com.calvivia.android.ad.view.OTOADView;
import com.calvivia.android.ad.view.OTOADView.OnAdvertiseListener;
import com.calvivia.android.oto.OTOApplication;
import com.calvivia.android.oto.R;

public class DialogAfterCallingAdvertise extends Dialog implements View.OnClickListener {
	
	private OTOApplication otoApp 		= null;
	private OTOADView adView				= null;

	public DialogAfterCallingAdvertise(Context context, OTOApplication app) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		setContentView(R.layout.dialog_after_call_advertise);

		otoApp = app;
		
		Window window = getWindow();
		setCanceledOnTouchOutside(true);
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width  = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.MATCH_PARENT;
		window.setAttributes(lp);
		window.setGravity(Gravity.BOTTOM);
		// The later setCanceledOnTouchOutside(false) overrides the true set above, so outside
		// touches are ignored as well as the back key.
		setCancelable(false);
		setCanceledOnTouchOutside(false);
		
		adView = (OTOADView) findViewById(R.id.adv_advertise);
		adView.setVisibility(View.VISIBLE);
		
		((Button)findViewById(R.id.btn_after_call_close)).setOnClickListener(this);
	}
	
	
	public void show() 
	{
		super.show();
		
		// Without an ad object nothing is requested, and the ad view stays empty until the close
		// button is pressed.
		if(otoApp.otoAd != null) {
			otoApp.otoAd.newLoadAdvertise(adView, "B");
			adView.setOnAdvertiseListener(onAdvertiseListener);
		}
	}
	
	@Override
	public void cancel() 
	{
		super.cancel();
		
		adView.onPause();
		adView.onDestory();
	}

	@Override
	public void dismiss() 
	{
		super.dismiss();
		
		adView.onPause();
		adView.onDestory();
	}
	
	/**
	 * Only load failure is acted on. It calls dismiss, which also releases the ad view.
	 */
	private OnAdvertiseListener onAdvertiseListener = new OnAdvertiseListener() { 
		
		@Override
		public void onLoadFail(OTOADView adView) {
			dismiss();
		}
		
		@Override
		public void onLoadComplete(OTOADView adView, AdItem adItem) { 
		}
		
		@Override
		public void onInstalledTarget(OTOADView adView, AdItem adItem) {
		}
		
	};
	

	@Override
	public void onClick(View v) 
	{
		switch (v.getId()) 
		{
			case R.id.btn_after_call_close:
				adView.onPause();
				adView.onDestory();
				dismiss();
				break;
		}
	}

}
