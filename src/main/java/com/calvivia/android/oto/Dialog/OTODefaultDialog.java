/*
 * General message dialog with a title, a body, an OK button, an optional Cancel button and an
 * optional review row. Both constructors inflate the same layout and call init, which binds the
 * views, wires both buttons to onClick and hides Cancel; only the second constructor stores an
 * OTODefaultDialogListener. On a press, onClick calls the listener, records the choice in isOk or
 * isCancel, and dismisses. Callers can therefore react in the callback or read the flags after
 * dismissal.
 */
package com.calvivia.android.oto.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvivia.android.oto.R;

public class OTODefaultDialog extends Dialog implements OnClickListener {

	private TextView tvDialogTitle = null;
	private TextView tvDialogContents = null;
	/**
	 * Public so callers can restyle the buttons or read the review checkbox directly.
	 */
	public Button btnOk = null;
	public CheckBox cbReview = null;
	private TextView tvReview = null;
	private LinearLayout llReview = null;
	public Button btnCancel = null;
	
	/**
	 * Both stay false until a button is pressed; closing with Back or dismiss() leaves them false,
	 * and nothing resets them if the same dialog is shown again.
	 */
	public boolean isCancel = false;
	public boolean isOk = false;
	
	private OTODefaultDialogListener listener = null;

	public OTODefaultDialog(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		setContentView(R.layout.layout_oto_dailog);
		
		// With no listener, a button press only sets the flags and dismisses.
		listener = null;

		init();
	}
	
	public OTODefaultDialog(Context context, OTODefaultDialogListener clickListener) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		setContentView(R.layout.layout_oto_dailog);
		
		listener = clickListener;

		init();
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId())	{
		
			case R.id.BTN_OTOD_CANCEL :
				// The listener runs before the flags change, so inside the callback isOk and
				// isCancel still hold their earlier values.
				if(listener != null)	{
					listener.OnCancelClickListener(this);
				}
				isOk = false;
				isCancel = true;
				dismiss();
				break;
			case R.id.BTN_OTOD_OK :
				if(listener != null)	{
					listener.OnOkClickListener(this);
				}
				isOk = true;
				isCancel = false;
				dismiss();
				break;
		}
	}
	
	
	public void setText(String strtitle, String contents, String strOk) {
		tvDialogTitle.setText(strtitle);
		tvDialogContents.setText(contents);
		btnOk.setText(strOk);
	}
	
	/**
	 * init hides Cancel, so the button appears only after this call.
	 */
	public void setCancelButton(String strCancel) {
		btnCancel.setVisibility(View.VISIBLE);
		btnCancel.setText(strCancel);
	}
	
	/**
	 * Shows the review row with its label; cbReview inside it is public so the caller can read the
	 * choice.
	 */
	public void setReView(String review)	{
		llReview.setVisibility(View.VISIBLE);
		tvReview.setText(review);
	}
	
	public void removeReView()	{
		llReview.setVisibility(View.GONE);
	}
	
	
	public void removeCancelButton() {
		btnCancel.setVisibility(View.GONE);
	}
	
	
	public void setTitle(String strtitle) {
		tvDialogTitle.setText(strtitle);
	}
	
	public void setMessage(String Message) {
		tvDialogContents.setText(Message);
	}
	
	public void setNeutralButton(CharSequence text, DialogInterface.OnClickListener listener) {
		btnOk.setText(text);
		listener = new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		};
	}
	

	private void init() {

		tvDialogTitle = (TextView) findViewById(R.id.TV_OTOD_TITLE);
		tvDialogContents = (TextView) findViewById(R.id.TV_OTOD_CONTENT);
		tvReview = (TextView)findViewById(R.id.TV_OTOD_REVIEW);
		llReview = (LinearLayout)findViewById(R.id.LL_OTOD_REVIEW);
		cbReview = (CheckBox)findViewById(R.id.CB_OTOD_REVIEW_CHECK);
		btnOk = (Button) findViewById(R.id.BTN_OTOD_OK);
		btnOk.setOnClickListener(this);
		
		btnCancel = (Button) findViewById(R.id.BTN_OTOD_CANCEL);
		btnCancel.setOnClickListener(this);
		btnCancel.setVisibility(View.GONE);
		isCancel = false;
		isOk = false;
	}
}
