/*
 * Asks the user to confirm a roaming state by showing the subscribed country, the current country
 * and a phone number, each country as a flag and a localized name. The constructor stores a
 * language index, clamps it to the name arrays and calls init, which binds the views, sets the
 * labels and wires OK and Cancel. setText then fills in the values. A press sets isOk or isCancel
 * and dismisses, so the caller can read the result afterwards.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.calvivia.android.oto.CommonData.CountryData;
import com.calvivia.android.oto.R;

public class OTORoamingConfirmDialog extends Dialog implements OnClickListener {
	
	/**
	 * Each row holds one country's name for language indexes 0 to 3. KOREA and JAPAN must keep the
	 * same length, because the constructor checks only KOREA.length.
	 */
	static final String[] KOREA = 	{ "대한민국", "Republic of Korea",	"韩国",	"韓国"	};
	static final String[] JAPAN =	{ "일본",	"Japan",				"日本",	"日本"	};
	
	private Context mContext = null;
	
	private ImageView ivSubFlag = null;
	private TextView tvSubCountry = null;
	private TextView tvSubTag = null;
	
	private ImageView ivCurFlag = null;
	private TextView tvCurCountry = null;
	private TextView tvCurTag = null;
	
	private TextView tvPhoneTag = null;
	private TextView tvPhoneNum = null;
	
	public Button btnOk = null;
	public Button btnCancel = null;
	
	public boolean isCancel = false;
	public boolean isOk = false;
	
	
	/**
	 * Index into KOREA and JAPAN; the constructor keeps it from reaching past their end.
	 */
	private int language = 0;

	public OTORoamingConfirmDialog(Context context, int language) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		setContentView(R.layout.layout_oto_roaming_confirm_dailog);
		
		this.language = language;
		
		// A language past the arrays (Portuguese and on) shows the English names.
		if(language >= KOREA.length)	{
			this.language = CountryData.CODE_ENGLISH;
		}
		
		mContext = context;
		
		init();
	}
	
	

	
	
	@Override
	public void onClick(View v) {
		switch(v.getId())	{
		
			case R.id.BTN_OTORCD_CANCEL :
				isOk = false;
				isCancel = true;
				dismiss();
				break;
			case R.id.BTN_OTORCD_OK :
				isOk = true;
				isCancel = false;
				dismiss();
				break;
		}
	}
	
	
	/**
	 * Only the code "KR" maps to Korea; any other value, including null, shows Japan. For example,
	 * sub "KR" and cur "JP" with language 1 show Republic of Korea with the Korean flag and Japan
	 * with the Japanese flag.
	 */
	public void setText(String sub, String cur, String number) {
		
		// These defaults are always overwritten by the branches below.
		int subFlag = R.drawable.flag_korea;
		String subCountry = KOREA[this.language];
		
		int curFlag = R.drawable.flag_korea;
		String curCountry = KOREA[this.language];
		
		if("KR".equals(sub))	{
			subCountry = KOREA[this.language];
			subFlag = R.drawable.flag_korea;
		}
		else	{
			subCountry = JAPAN[this.language];
			subFlag = R.drawable.flag_japan;
		}
		
		if("KR".equals(cur))	{
			curCountry = KOREA[this.language];
			curFlag = R.drawable.flag_korea;
		}
		else	{
			curCountry = JAPAN[this.language];
			curFlag = R.drawable.flag_japan;
		}
		
		ivSubFlag.setImageResource(subFlag);
		tvSubCountry.setText(subCountry);
		
		ivCurFlag.setImageResource(curFlag);
		tvCurCountry.setText(curCountry);
		
		tvPhoneNum.setText(number);
	}
	
	private void init() {
		
		tvSubTag = (TextView)findViewById(R.id.TV_OTORCD_SUB_TITLE);
		// The labels come from string resources with " : " appended, so they follow the context's
		// resource locale, not the language field.
		tvSubTag.setText(mContext.getString(R.string.infoView_subCtrTitle) + " : ");
		
		ivSubFlag = (ImageView)findViewById(R.id.IV_OTORCD_SUB_FLAG);
		tvSubCountry = (TextView)findViewById(R.id.TV_OTORCD_SUB_COUNTRY);
		
		tvCurTag = (TextView)findViewById(R.id.TV_OTORCD_CUR_TITLE);
		tvCurTag.setText(mContext.getString(R.string.infoView_curLocTitle) + " : ");
		
		ivCurFlag = (ImageView)findViewById(R.id.IV_OTORCD_CUR_FLAG);
		tvCurCountry = (TextView)findViewById(R.id.TV_OTORCD_CUR_COUNTRY);
		
		tvPhoneTag = (TextView)findViewById(R.id.TV_OTORCD_PHONE_TITLE);
		tvPhoneTag.setText(mContext.getString(R.string.infoView_phoneTitle) + " : ");
		
		tvPhoneNum = (TextView)findViewById(R.id.TV_OTORCD_PHONE_NUMBER);
		
		btnOk = (Button) findViewById(R.id.BTN_OTORCD_OK);
		btnOk.setOnClickListener(this);
		
		btnCancel = (Button) findViewById(R.id.BTN_OTORCD_CANCEL);
		btnCancel.setOnClickListener(this);
		isCancel = false;
		isOk = false;
	}
}
