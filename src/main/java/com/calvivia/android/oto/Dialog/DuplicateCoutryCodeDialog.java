/*
 * Asks the user how to handle a number whose country code appears twice. setInfo fills the flag
 * and three HTML-styled texts from the code and the number. Tapping either option row records ORI
 * or FIXED in iResult and closes the dialog. Views are bound in the constructor, so setInfo works
 * any time after construction. After dismissal, NONE in iResult means neither row was tapped.
 */
package com.calvivia.android.oto.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvivia.android.oto.R;
import com.calvivia.android.oto.Utils.DrawableUtil;

public class DuplicateCoutryCodeDialog extends Dialog implements View.OnClickListener {
	
	/**
	 * Values for iResult: NONE until a choice, ORI for the row showing the doubled code, FIXED for
	 * the row showing a single code.
	 */
	public static final int NONE = -1;
	public static final int ORI = 0;
	public static final int FIXED = 1;
	
	public int iResult = NONE;
	
	private ImageView ivFlag;
	private TextView tvNumber, tvDesc, tvOri, tvFixed;
	private LinearLayout llOri, llFixed;
	
	private Context mContext;

	public DuplicateCoutryCodeDialog(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		setContentView(R.layout.layout_duple_country_code_dialog);
		mContext = context;
		init();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.LL_DUPLE_COUNTRY_CODE_DLG_ORI:
			tvOri.setClickable(false);
			tvFixed.setClickable(false);
			iResult = ORI;
			dismiss();
			break;
		case R.id.LL_DUPLE_COUNTRY_CODE_DLG_FIXED:
			tvOri.setClickable(false);
			tvFixed.setClickable(false);
			iResult = FIXED;
			dismiss();
			break;
		default:
			break;
		}
	}
	
	/**
	 * The flag comes from the resource id that DrawableUtil returns for uniqueId.
	 */
	public void setInfo(String uniqueId, String countryCode, String number, int language) {
		DrawableUtil dUtil = new DrawableUtil();
		ivFlag.setImageResource(dUtil.getFlagForUniqueId(uniqueId));
		
		// Drops as many leading characters as countryCode has: code "82" with number "8212345"
		// gives fixNumber "12345". number must be at least as long as countryCode, or substring
		// throws StringIndexOutOfBoundsException. The removed characters are not compared with
		// countryCode.
		String fixNumber = number.substring(countryCode.length(), number.length());
		
		// Shows the code twice in red before the rest, so with code "82" and fixNumber "12345" the
		// text reads "82 82" in red, then "12345".
		String numberHtml = 
			 "<font color=\"#ff0000\">" + countryCode + " " + countryCode + "</font>"
			+ fixNumber;
		tvNumber.setText(Html.fromHtml(numberHtml));
		
		String descHtml = mContext.getString(R.string.dial_number_error_duple_content) 
			+ "<br><font color=\"#0078c1\">" + mContext.getString(R.string.dial_number_error_duple_content_2) 
			+ "</font>";
		tvDesc.setText(Html.fromHtml(descHtml));
		
		String oriHtml = "<font color=\"#ff0000\">" + countryCode + " " + countryCode + "</font>" + fixNumber;
		tvOri.setText(Html.fromHtml(oriHtml));
		
		// The fixed option keeps one red code with a trailing space: "82 " in red, then "12345".
		String fixedHtml = "<font color=\"#ff0000\">" + countryCode + " </font>" + fixNumber;
		tvFixed.setText(Html.fromHtml(fixedHtml));
	}
	
	/**
	 * Binds every view and attaches the row listeners. The constructor calls it before returning,
	 * so the fields are ready for setInfo and onClick.
	 */
	private void init() {
		ivFlag = (ImageView)findViewById(R.id.IV_DUPLE_COUNTRY_CODE_FLAG);
		tvNumber = (TextView)findViewById(R.id.TV_DUPLE_COUNTRY_CODE_DLG_NUMBER);
		tvDesc = (TextView)findViewById(R.id.TV_DUPLE_COUNTRY_CODE_DLG_DESC);
		llOri = (LinearLayout)findViewById(R.id.LL_DUPLE_COUNTRY_CODE_DLG_ORI);
		llOri.setOnClickListener(this);
		tvOri = (TextView)findViewById(R.id.TV_DUPLE_COUNTRY_CODE_DLG_ORI);
		llFixed = (LinearLayout)findViewById(R.id.LL_DUPLE_COUNTRY_CODE_DLG_FIXED);
		llFixed.setOnClickListener(this);
		tvFixed = (TextView)findViewById(R.id.TV_DUPLE_COUNTRY_CODE_DLG_FIXED);
	}

}
