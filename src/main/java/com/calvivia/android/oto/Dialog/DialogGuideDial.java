/*
 * Two-page first-use guide shown as a full-window, transparent, undimmed dialog. Page one is
 * visible at the start. Its button fades page one out and swaps in page two when the fade ends.
 * Page two's button fades that page out and dismisses the dialog when that fade ends. Both
 * transitions share one fade-out animation, whose listener is replaced on every button press.
 */
package com.calvivia.android.oto.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvivia.android.oto.OTOApplication;
import com.calvivia.android.oto.R;

public class DialogGuideDial extends Dialog {
	
	private Context mContext		= null;
	private OTOApplication otoApp = null;
	private LinearLayout llStep1 = null;
	private LinearLayout llStep2 = null;
	
	/**
	 * One animation instance serves both pages. changeUI sets a new listener before each start,
	 * because only the listener set last receives onAnimationEnd.
	 */
	private Animation fadeOutAni = null;

	public DialogGuideDial(Context context, OTOApplication otoApp) {
		super(context);
		// 타이틀 없애기.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		this.otoApp = otoApp;
		
		// Clearing the dim flag keeps the screen behind fully visible through the transparent
		// background.
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		setContentView(R.layout.dialog_first_manual);
		// Outside touches are ignored, but setCancelable is never called, so the back key can
		// still close the guide on either page.
		setCanceledOnTouchOutside(false);
		
		Window window = getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.MATCH_PARENT;
		window.setAttributes(lp);
		mContext = context;
		initLayout();
	}
	
	private void initLayout() {
		llStep1 = (LinearLayout)findViewById(R.id.ll_guide_step1_body);
		llStep2 = (LinearLayout)findViewById(R.id.ll_guide_step2_body);
		
		((TextView)findViewById(R.id.tv_guide_step1_title))
			.setText("< " + mContext.getString(R.string.otoAddressTab_addView_btnNation));
		
		((Button)findViewById(R.id.btn_guide_step1)).setOnClickListener(clickListener);
		((Button)findViewById(R.id.btn_guide_step2)).setOnClickListener(clickListener);
		
		// Start state: only page one is laid out, and page two takes no space until the first fade
		// finishes.
		llStep1.setVisibility(View.VISIBLE);
		llStep2.setVisibility(View.GONE);
		
		fadeOutAni = AnimationUtils.loadAnimation(mContext, R.anim.fade_out);
	}
	
	/**
	 * is2Step true means the page-two button was pressed and the guide should close. False
	 * advances from page one to page two. Visibility changes wait for onAnimationEnd so the fade
	 * plays on the page before it is hidden.
	 */
	private void changeUI(boolean is2Step) {
		if(is2Step){
			fadeOutAni.setAnimationListener(new AnimationListener() {
				
				@Override
				public void onAnimationStart(Animation animation) {
					
				}
				
				@Override
				public void onAnimationRepeat(Animation animation) {
					
				}
				
				@Override
				public void onAnimationEnd(Animation animation) {
					llStep2.setVisibility(View.INVISIBLE);
					dismiss();
				}
			});
			llStep2.startAnimation(fadeOutAni);
		}else{
			fadeOutAni.setAnimationListener(new AnimationListener() {
				
				@Override
				public void onAnimationStart(Animation animation) {
					
				}
				
				@Override
				public void onAnimationRepeat(Animation animation) {
					
				}
				
				@Override
				public void onAnimationEnd(Animation animation) {
					llStep2.setVisibility(View.VISIBLE);
					llStep1.setVisibility(View.GONE);
				}
			});
			llStep1.startAnimation(fadeOutAni);
		}
		
	}
	
	private View.OnClickListener clickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.btn_guide_step1:
				changeUI(false);
				break;
			case R.id.btn_guide_step2:
				changeUI(true);
				break;
			default:
				break;
			}
		}
	};
}
