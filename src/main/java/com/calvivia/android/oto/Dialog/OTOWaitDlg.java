/*
 * Busy dialog that spins an image while showing a message and, by default, ignores the Back key.
 * show() attaches and starts a turning animation on the image before showing the dialog. onKeyDown
 * consumes Back unless the caller has set isBack to true.
 */
package com.calvivia.android.oto.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvivia.android.oto.R;

public class OTOWaitDlg extends Dialog {
	public boolean isBack = false;	//false 에서는 back 퇴화 불가능
	private ImageView ivTurn = null;
	private TextView tvDialogContents = null;	// 내용
	
	/**
	 * Kept so show() can load the animation.
	 */
	private Context context = null;
	
	
	public OTOWaitDlg(Context context){
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		setContentView(R.layout.layout_custom_waitdlg);
		
		this.context = context;
		
		init(context);
	}
	
	private void init(Context context){
		//ImageView
		ivTurn = (ImageView) findViewById(R.id.IV_CT_WAIT_DLG);
		
		//TextView
		tvDialogContents = (TextView) findViewById(R.id.TV_CT_WAIT_DLG);
		
	}
	
	public void setText(String strContents) {
		tvDialogContents.setText(strContents);
		
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch(keyCode){
			case KeyEvent.KEYCODE_BACK:
				// Returning true consumes Back so the dialog stays open; with isBack true it
				// dismisses instead, and every key then returns false so default handling still
				// runs.
				if (isBack == false)
					return true;
				
				dismiss();
				
				break;
		}
		return false;
	}
	
	@Override
	public void show() {
		
		// setFillAfter keeps the image at the animation's end state instead of snapping back when
		// the animation finishes.
		Animation ani = AnimationUtils.loadAnimation(context, R.anim.anim_turning);
		ani.setFillAfter(true);
		ivTurn.setAnimation(ani);
		ivTurn.startAnimation(ani);		
		super.show();
	}

}
