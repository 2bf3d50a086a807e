/*
 * Shows a four-digit PIN pad that either registers a new code or checks the stored one, depending
 * on the "isSave" intent extra read in init. Each dial press goes from onClick into inputPassWord,
 * which fills one of four box images, appends the digit to the active entry string and evaluates
 * the entry once four digits are in. In save mode the code must be typed twice, and both entries
 * must match before it is written under "Lock_PW" and into otoApp.LOCK_PW. In check mode the entry
 * is compared with otoApp.LOCK_PW, and the activity finishes on a match.
 */
package com.calvivia.android.oto.Activitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvivia.android.oto.R;
import com.calvivia.android.oto.Utils.OVLog;

//暗証番号でロック管理
public class Lock extends OTOCustomActivity {
	private TextView tvInputState;
	/**
	 * Four box images showing how many digits have been entered; position indexes the next one to
	 * fill.
	 */
	private ImageView ivBox[];
	private ImageButton btnDial_0, btnDial_1, btnDial_2, btnDial_3, btnDial_4,
			btnDial_5, btnDial_6, btnDial_7, btnDial_8, btnDial_9, btnDial_back;

	private Vibrator vib;
	/**
	 * True means register a new code, false means verify against otoApp.LOCK_PW.
	 */
	private boolean isSave;
	/**
	 * Count of digits in the current entry, from 0 to 4, which is also the index of the next box
	 * in ivBox.
	 */
	private int position;
	/**
	 * Holds the first entry in save mode, or the only entry when verifying.
	 */
	private String strPw;
	/**
	 * Holds the confirmation entry in save mode.
	 */
	private String strAgain;
	/**
	 * Set once the first of the two save-mode entries is complete, so later digits and backspaces
	 * act on strAgain instead of strPw.
	 */
	private boolean isAgain = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_lock);
		init();
		isLockScreen = false;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		OVLog.d("OTO-Lock", "onResume::IN");
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.BTN_LOCK_DIAL1:
			inputPassWord("1");
			break;
		case R.id.BTN_LOCK_DIAL2:
			inputPassWord("2");
			break;
		case R.id.BTN_LOCK_DIAL3:
			inputPassWord("3");
			break;
		case R.id.BTN_LOCK_DIAL4:
			inputPassWord("4");
			break;
		case R.id.BTN_LOCK_DIAL5:
			inputPassWord("5");
			break;
		case R.id.BTN_LOCK_DIAL6:
			inputPassWord("6");
			break;
		case R.id.BTN_LOCK_DIAL7:
			inputPassWord("7");
			break;
		case R.id.BTN_LOCK_DIAL8:
			inputPassWord("8");
			break;
		case R.id.BTN_LOCK_DIAL9:
			inputPassWord("9");
			break;
		case R.id.BTN_LOCK_DIAL0:
			inputPassWord("0");
			break;
		case R.id.BTN_LOCK_DIAL_BACK:
			inputPassWord("b");
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result=false;
		// Only a first, non-repeated back press is consumed here, so holding the key does not call
		// goHomeOrFinish repeatedly; other keys go to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			goHomeOrFinish();
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	private void init() {
		// TextView
		tvInputState = (TextView) findViewById(R.id.TV_LOCK_STATE);
		tvInputState.setText(getString(R.string.config_secretView_secretSettingView_lbSecretDesc));
		// ImageView
		ivBox = new ImageView[4];
		ivBox[0] = (ImageView) findViewById(R.id.IV_LOCK_INPUT_1);
		ivBox[1] = (ImageView) findViewById(R.id.IV_LOCK_INPUT_2);
		ivBox[2] = (ImageView) findViewById(R.id.IV_LOCK_INPUT_3);
		ivBox[3] = (ImageView) findViewById(R.id.IV_LOCK_INPUT_4);
		// ImageButton
		btnDial_0 = (ImageButton) findViewById(R.id.BTN_LOCK_DIAL0);
		btnDial_1 = (ImageButton) findViewById(R.id.BTN_LOCK_DIAL1);
		btnDial_2 = (ImageButton) findViewById(R.id.BTN_LOCK_DIAL2);
		btnDial_3 = (ImageButton) findViewById(R.id.BTN_LOCK_DIAL3);
		btnDial_4 = (ImageButton) findViewById(R.id.BTN_LOCK_DIAL4);
		btnDial_5 = (ImageButton) findViewById(R.id.BTN_LOCK_DIAL5);
		btnDial_6 = (ImageButton) findViewById(R.id.BTN_LOCK_DIAL6);
		btnDial_7 = (ImageButton) findViewById(R.id.BTN_LOCK_DIAL7);
		btnDial_8 = (ImageButton) findViewById(R.id.BTN_LOCK_DIAL8);
		btnDial_9 = (ImageButton) findViewById(R.id.BTN_LOCK_DIAL9);
		btnDial_back = (ImageButton) findViewById(R.id.BTN_LOCK_DIAL_BACK);

		// Button Select
		btnDial_0.setOnClickListener(this);
		btnDial_1.setOnClickListener(this);
		btnDial_2.setOnClickListener(this);
		btnDial_3.setOnClickListener(this);
		btnDial_4.setOnClickListener(this);
		btnDial_5.setOnClickListener(this);
		btnDial_6.setOnClickListener(this);
		btnDial_7.setOnClickListener(this);
		btnDial_8.setOnClickListener(this);
		btnDial_9.setOnClickListener(this);
		btnDial_back.setOnClickListener(this);

		// Vib.
		vib = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		
		//얻어온 Extra Data 에 따라 등록과 사용을 분리
		isSave = getIntent().getBooleanExtra("isSave", false);
		
		strPw = "";
		strAgain ="";
		position = 0;
	}

	// 눌린키에 따라 값을 다르게주고, 비밀번호 입력을 4자리 체크하여 화답처리 해준다.
	private void inputPassWord(String input) {
		// "b" is the backspace key; at position 0 it does nothing, so an empty entry is never
		// shortened.
		if (input.equals("b")) {
			if (position > 0) {
				position--;
				ivBox[position].setImageResource(R.drawable.set_lock_pass_blank);
				if (isAgain == false) {
					// Drops the last digit of the active entry, matching the box just blanked.
					strPw = strPw.substring(0, strPw.length()-1);
				}else{
					strAgain = strAgain.substring(0, strAgain.length()-1);
				}
			}
		} else {
			// Marks the current box filled, appends the digit to the active entry and advances
			// position.
			ivBox[position].setImageResource(R.drawable.set_lock_pass_input);
			if (isAgain == false) {
				strPw += input;
			}else{
				strAgain += input;
			}
			position++;
		}
		
		//4자리가 되면 최종 처리
		if(position == 4){
				
			// Example in save mode: typing 1234 takes the first-entry branch and sets isAgain;
			// typing 1234 again stores it and finishes; typing 1235 instead clears both entries
			// and isAgain, so the user starts over from the first entry.
			if(isSave){
				if(isAgain){
					if(strPw.equals(strAgain)){
						// Persisted through app_edit and mirrored in otoApp.LOCK_PW, which the
						// check branch and LockSetting read.
						app_edit.putString("Lock_PW", strPw);
						app_edit.commit();
						otoApp.LOCK_PW = strPw;
						finish();
					}else{
						//오류일 경우
						tvInputState.setTextColor(0xFFFF0000);
						tvInputState.setText(getString(R.string.membership_leave_p_password_wrong_msg));
						allBoxDiable();
						//지우고 다시
						strPw = "";
						strAgain = "";
						isAgain = false;
						//진동
						vib.vibrate(1000);
					}
				}else{
					// First entry done: strPw is kept, the boxes are cleared with position back to
					// 0, and the prompt asks for the code again.
					tvInputState.setTextColor(0xFF99A9B8);
					tvInputState.setText(getString(R.string.config_secretView_secretSettingView_lbSecretOkDesc));
					allBoxDiable();
					//다시기록
					isAgain = true;
				}
			} else {
				// A miss clears strPw and the boxes so the next four digits form a fresh attempt,
				// with a one-second vibration.
				if(otoApp.LOCK_PW.equals(strPw)){
					finish();
				}else{
					//오류일 경우
					tvInputState.setTextColor(0xFFFF0000);
					tvInputState.setText(getString(R.string.config_secretView_secretSettingView_lbSecretErrorDesc));
					allBoxDiable();
					//지우고 다시
					strPw = "";
					//진동
					vib.vibrate(1000);
				}
			}
		}
	}
	
	/**
	 * Resets position and blanks all four boxes but leaves strPw and strAgain untouched, so
	 * callers clear those themselves.
	 */
	private void allBoxDiable(){
		position = 0;
		ivBox[0].setImageResource(R.drawable.set_lock_pass_blank);
		ivBox[1].setImageResource(R.drawable.set_lock_pass_blank);
		ivBox[2].setImageResource(R.drawable.set_lock_pass_blank);
		ivBox[3].setImageResource(R.drawable.set_lock_pass_blank);
	}
	
	/**
	 * When verifying, this starts the home screen instead of finishing, so this activity is not
	 * closed; when saving, it simply closes and no new code is stored.
	 */
	public void goHomeOrFinish(){
		if(!isSave){
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
			startActivity(intent);
		}else{
			finish();
		}
	}
}
