/*
 * Minimal password prompt with a title, one text field and an OK button; the caller sets the texts
 * with setText, shows the dialog, and after dismissal checks isOk and reads etPw.
 */
package com.calvivia.android.oto.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.calvivia.android.oto.R;

public class PWDialog extends Dialog implements OnClickListener {

	private TextView tvDialogTitle = null;
	private Button btnOk = null;
	
	/**
	 * Public so the caller can read the entered text.
	 */
	public EditText etPw = null;
	/**
	 * True only after OK is pressed; Back or dismiss() leaves it false.
	 */
	public boolean isOk = false;

	public PWDialog(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		setContentView(R.layout.layout_pw_dialog);

		init();
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId())	{
		
			case R.id.BTN_PWD_OK :
				isOk = true;
				dismiss();
				break;
		}
	}
	
	public void setText(String title, String strOk) {
		tvDialogTitle.setText(title);
		btnOk.setText(strOk);
	}
	
	private void init() {

		tvDialogTitle = (TextView) findViewById(R.id.TV_PWD_TITLE);
		
		etPw = (EditText)findViewById(R.id.ET_PWD);
		btnOk = (Button) findViewById(R.id.BTN_PWD_OK);
		btnOk.setOnClickListener(this);
		
		isOk = false;
	}
}
