/*
 * Full-window ad dialog with a countdown. show requests an ad with the argument "C". The
 * load-complete callback hides the spinner and adds one to a stored count of full ads. When the ad
 * has a positive playTime, it also starts a Handler loop that updates the timer text once a second
 * and dismisses the dialog when the count runs out. Cancel and dismiss both release the ad view
 * and remove queued countdown messages, so no tick left in the queue fires after closing. A failed
 * load closes the dialog at once.
 */
package com.calvivia.android.oto.Dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calvivia.android.ad.item.AdItem;
import com.calvivia.android.ad.view.OTOADView;
import com.calvivia.android.ad.view.OTOADView.OnAdvertiseListener;
import com.calvivia.android.oto.OTOApplication;
import com.calvivia.android.oto.R;

public class DialogFullAdvertise extends Dialog implements View.OnClickListener 
{
	/**
	 * what code that tags countdown messages, so removeMessages drops only these.
	 */
	private final int MESSAGE_AD_TIMER = 100100;
	
	private Context mContext			= null;
	private OTOApplication otoApp 		= null;
	private OTOADView adView			= null;
	private TextView tvTiemr			= null;
	private ProgressBar pbLoading		= null;
	
	/**
	 * Becomes true once a countdown starts, so a later load-complete callback neither counts again
	 * nor restarts the timer. It stays false when the ad has no positive playTime.
	 */
	private boolean isCountUp			= false;
	
	public DialogFullAdvertise(Context context, OTOApplication app) 
	{
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		setContentView(R.layout.dialog_full_advertise);

		otoApp = app;
		mContext = context;
		
		Window window = getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width  = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.MATCH_PARENT;
		window.setAttributes(lp);
		window.setGravity(Gravity.BOTTOM);
		setCancelable(false);
		setCanceledOnTouchOutside(false);
		
		adView = (OTOADView) findViewById(R.id.adv_advertise);
		((TextView)findViewById(R.id.tv_full_close)).setOnClickListener(this);
		
		tvTiemr = (TextView)findViewById(R.id.tv_close_timer);
		tvTiemr.setVisibility(View.GONE);
		pbLoading = (ProgressBar)findViewById(R.id.pb_loading);
	}
	
	public void show() 
	{
		super.show();
		
		if(otoApp.otoAd != null) {
			// The listener is attached before the load request, so the completion or failure
			// callback has a target.
			adView.setOnAdvertiseListener(onAdvertiseListener);
			otoApp.otoAd.newLoadAdvertise(adView, "C");
		}
	}
	
	/**
	 * Cancel uses the same teardown as dismiss: it releases the ad view, then removes any queued
	 * tick so the handler cannot update the text or dismiss again after closing.
	 */
	@Override
	public void cancel() 
	{
		super.cancel();
		
		// ad unregist
		adView.onPause();
		adView.onDestory();
		
		// timer remove
		timerHandler.removeMessages(MESSAGE_AD_TIMER);
	}

	@Override
	public void dismiss() 
	{
		super.dismiss();
		
		// ad unregist
		adView.onPause();
		adView.onDestory();
		
		// timer remove
		timerHandler.removeMessages(MESSAGE_AD_TIMER);
	}
	
	private OnAdvertiseListener onAdvertiseListener = new OnAdvertiseListener() { 
		
		@Override
		public void onLoadFail(OTOADView adView) {
			dismiss();
		}
		
		@Override
		public void onLoadComplete(OTOADView adView, AdItem adItem) 
		{ 
			pbLoading.setVisibility(View.GONE);
			
			if(!isCountUp) {
				// client ad count update
				SharedPreferences app_pref = otoApp.getSharedPreferences("Option", Activity.MODE_PRIVATE);
				// The count lives under "CLIENT_FULL_CNT" in the "Option" preferences and starts
				// from 0 when absent, so the first load stores 1. commit writes it synchronously.
				int cFullCnt = app_pref.getInt("CLIENT_FULL_CNT", 0);
				app_pref.edit()
					.putInt("CLIENT_FULL_CNT", ++cFullCnt)
					.commit();
				
				// A null item or a playTime of zero or less means no countdown and a hidden timer
				// label. The dialog then stays open until the close text is tapped.
				if(adItem != null && adItem.playTime > 0) {
					isCountUp = true;
					tvTiemr.setVisibility(View.VISIBLE);
					tvTiemr.setText(
							String.format(mContext.getString(R.string.launch_ad_time_count), adItem.playTime + ""));
					
					Message msg = new Message();
					// Dividing by 1000 gives whole seconds, for example 5000 gives 5. This first
					// message is sent without delay, so the handler shows 4 at once, then 3, 2 and
					// 1 a second apart, and dismisses on the tick that reaches 0.
					msg.arg1 = adItem.playTime / 1000;
					msg.what = MESSAGE_AD_TIMER;
					timerHandler.sendMessage(msg);
				} else {
					tvTiemr.setVisibility(View.GONE);
				}
			}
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
		case R.id.tv_full_close:
			adView.onPause();
			adView.onDestory();
			dismiss();
			break;
		}
	}

	/**
	 * A no-argument Handler binds to the looper of the thread that builds the dialog. Each tick
	 * carries the seconds left in arg1 instead of keeping them in a field.
	 */
	private Handler timerHandler = new Handler() {
		
		public void handleMessage(Message message) 
		{
			switch (message.what) {
			case MESSAGE_AD_TIMER:
				int remainTime = message.arg1;
				// Pre-decrement: a message carrying 1 dismisses immediately. A larger value shows
				// the reduced count and posts a new message one second later.
				if(--remainTime == 0) {
					dismiss();
				} else {
					tvTiemr.setText(
							String.format(mContext.getString(R.string.launch_ad_time_count), 
									remainTime + ""));
					
					message = new Message();
					message.arg1 = remainTime;
					message.what = MESSAGE_AD_TIMER;
					timerHandler.sendMessageDelayed(message, 1000);
				}
				break;
			}
		};
	};
	
}
