/*
 * Rewrites outgoing calls. When a pending code is stored under "dtmf_nc" in the "Option"
 * preferences, the dialed number is replaced by the stored round_number, a pause, that code, the
 * stored "dtmf_number" and "#". Both pending values are reset to "0" on every outgoing call, so a
 * rewrite applies to one call only.
 */
package com.calvivia.android.oto.Service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.calvivia.android.oto.Utils.OVLog;

public class DtmfReceiver extends BroadcastReceiver {
	private static final String OUTGOING_CALL_ACTION = "android.intent.action.NEW_OUTGOING_CALL";

	@Override
	public void onReceive(final Context context, final Intent intent) {
		OVLog.d("OTO-Receiver", "start");

		if (intent.getAction().equals(OUTGOING_CALL_ACTION)) {
			// Stops lower-priority receivers of this ordered broadcast from seeing it.
			abortBroadcast();
			
			final SharedPreferences pref = context.getSharedPreferences("Option", Context.MODE_PRIVATE);
			final SharedPreferences.Editor edit = pref.edit();
			
			String n_cd  = pref.getString("dtmf_nc", "0");
			String p_num = pref.getString("dtmf_number", "0");
			final String round_number = pref.getString("dtmf_round_number", "16000000");
			
			// 다이얼 번호를 중계 번호 + DTMF 로 교체
			if(!n_cd.equals("0")){
				// The comma is a dial-string pause, so n_cd "12" and p_num "345" dial
				// round_number, then "12345#".
				setResultData(round_number + "," + n_cd + p_num + "#");
			}	
			//초기화
			edit.putString("dtmf_nc", "0");
			edit.putString("dtmf_number", "0");
			edit.commit();
		}
	}
}
