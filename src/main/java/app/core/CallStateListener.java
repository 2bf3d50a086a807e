package app.core;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.pririra.util.PririraLog;

public class CallStateListener extends PhoneStateListener {

	public final CallManager	owner;
	
	public void onCallStateChanged(int state, String incommingNumber) {
		PririraLog.e(ServiceHolder.decodeText(""), PayloadBuilder.decodeXor("") + state);
		switch(state) {
			case TelephonyManager.CALL_STATE_RINGING:
				
				PririraLog.e(ServiceHolder.decodeText(""), PayloadBuilder.decodeXor("") + incommingNumber);
				CallManager.setPhoneNumber(owner, incommingNumber);
				break;
		}
	}
	
	public CallStateListener(CallManager manager) {
		super();
		owner = manager;
	}
}
