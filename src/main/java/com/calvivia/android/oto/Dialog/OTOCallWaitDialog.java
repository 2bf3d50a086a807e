/*
 * Untitled, transparent-backed dialog that shows a flag image, a number and a wait text; the
 * constructor binds the three views through init, so setDialog can fill them at any time after
 * construction.
 */
package com.calvivia.android.oto.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvivia.android.oto.R;

public class OTOCallWaitDialog extends Dialog {

	private ImageView ivFlag = null;
	private TextView tvNumber = null;
	private TextView tvWait = null;
	
	public OTOCallWaitDialog(Context context) {
		super(context);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		setContentView(R.layout.layout_call_wait_dlg);
		
		init();
	}
	
	/**
	 * flag is a drawable resource id; the two strings are shown exactly as given.
	 */
	public void setDialog(int flag, String number, String wait) {
		ivFlag.setImageResource(flag);
		tvNumber.setText(number);
		tvWait.setText(wait);
	}
	
	private void init() {
		
		ivFlag = (ImageView)findViewById(R.id.IV_CALL_WAIT_FLAG);
		tvNumber = (TextView)findViewById(R.id.TV_CALL_WAIT_NUMBER);
		tvWait = (TextView)findViewById(R.id.TV_CALL_WAIT_DELAY);
	}
}
