/*
 * Shows whether a PIN is set and offers to set, change or remove it. When a code already exists,
 * onCreate first opens the lock screen through startLockActivity. setUI runs on every onResume, so
 * after returning from Lock in save mode the status text, button label and unlock button reflect
 * otoApp.LOCK_PW.
 */
package com.calvivia.android.oto.Activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.calvivia.android.oto.R;

//PIN 코드 설정
public class LockSetting extends OTOCustomActivity {
	private TextView tvState,tvExplain;
	private Button btnInput, btnUnLock;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_lock_setting);
		init();
		//비밀번호가 설정되어 있으면 먼저 잠금 화면을 띄운다.
		if(!otoApp.LOCK_PW.equals("")){
			startLockActivity();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		setUI();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.BTN_LOCK_SETTING_INPUT:
			// Opens Lock in save mode; the outcome is seen only through otoApp.LOCK_PW when
			// onResume calls setUI.
			Intent i = new Intent(this,Lock.class);
			i.putExtra("isSave", true);
			startActivity(i);
			break;
		case R.id.BTN_LOCK_SETTING_UNLOCK:
			// Removing the code stores an empty string, which onCreate and setUI treat as no code
			// set.
			app_edit.putString("Lock_PW", "");
			app_edit.commit();
			otoApp.LOCK_PW = "";
			finish();
			break;
		}
	}

	private void init() {
		tvState = (TextView) findViewById(R.id.TV_LOCK_SETTING_STATE);
		btnInput = (Button) findViewById(R.id.BTN_LOCK_SETTING_INPUT);
		btnInput.setOnClickListener(this);
		btnUnLock = (Button) findViewById(R.id.BTN_LOCK_SETTING_UNLOCK);
		btnUnLock.setOnClickListener(this);
		
		//설명
		tvExplain = (TextView) findViewById(R.id.TV_LOCK_SETTING_EXPLAIN);
	}

	private void setUI(){
		// Null or empty means unlocked: the set-code label is shown and the unlock button is
		// hidden; otherwise the change-code label is shown and the unlock button is shown.
		if(otoApp.LOCK_PW == null || otoApp.LOCK_PW.equals("")){
			tvState.setTextColor(0xFFCECECE);
			tvState.setText(getString(R.string.lock_cmt_unlock_status_msg));
			btnInput.setText(getString(R.string.lock_title_passcode_setting));
			btnUnLock.setVisibility(View.GONE);
			tvExplain.setText(getString(R.string.lock_explain));
		} else {
			tvState.setTextColor(0xFF004067);
			tvState.setText(getString(R.string.lock_cmt_lock_status_msg));
			btnInput.setText(getString(R.string.lock_btn_change_passcode));
			btnUnLock.setVisibility(View.VISIBLE);
			tvExplain.setText(getString(R.string.lock_used_info));
		}
	}
}
