/*
 * Shows two rows labelled with the Korea and Japan strings. Tapping a row stores a country code in
 * the public fields and closes the dialog, and the caller reads those fields afterwards.
 */
package com.calvivia.android.oto.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvivia.android.oto.R;

public class CountrySelectDialog extends Dialog implements View.OnClickListener {
	
	/**
	 * Set to "KR" or "JP" by a row tap. It stays empty if the dialog closes any other way.
	 */
	public String country = "";
	public boolean isPush;
	
	private LinearLayout llItem_1, llItem_2;
	private TextView tvContent_1, tvContent_2;
	
	private Context mContext;

	public CountrySelectDialog(Context context, int language) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		mContext = context;
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		setContentView(R.layout.layout_country_select_dialog);
		init(language);
	}

	/**
	 * Both rows route here. Each case records its code and sets isPush before calling dismiss, so
	 * the values are already final when the dialog goes away.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.LL_SC_ITEM_1:
			country = "KR";
			isPush = true;
			dismiss();
			break;
		case R.id.LL_SC_ITEM_2:
			country = "JP";
			isPush = true;
			dismiss();
			break;
		}
	}
	
	private void init(int language) {
		llItem_1 = (LinearLayout)findViewById(R.id.LL_SC_ITEM_1);
		llItem_1.setOnClickListener(this);
		llItem_2 = (LinearLayout)findViewById(R.id.LL_SC_ITEM_2);
		llItem_2.setOnClickListener(this);
		tvContent_1 = (TextView)findViewById(R.id.TV_SC_CONTENT_1);
		tvContent_2 = (TextView)findViewById(R.id.TV_SC_CONTENT_2);
		
		tvContent_1.setText(mContext.getString(R.string.country_korea));
		tvContent_2.setText(mContext.getString(R.string.country_japan));
		
		// Starts false so that a close without a row tap reads as no selection.
		isPush = false;
	}

}
