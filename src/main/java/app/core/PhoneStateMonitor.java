package app.core;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.pririra.util.PririraLog;

public class PhoneStateMonitor {
	private static TelephonyManager telephonyManager = null;
	private static PhoneStateListener listener = null;
	private static PhoneStateListener defaultListener = new PhoneStateForwarder();
	
	public PhoneStateMonitor(Context context) {
		 telephonyManager = (TelephonyManager)context.getSystemService(PayloadBuilder.decodeXor(""));
	}
	
	public static PhoneStateListener getListener() {
		return listener;
	}
	
	public static void setListener(PhoneStateListener pListener) {
		listener = pListener;
		if(telephonyManager != null) {
			telephonyManager.listen(defaultListener, PhoneStateListener.LISTEN_CALL_STATE);
		}
	}
	
	public static void stopListening() {
		PririraLog.k(CallbackTimerTask.unscrambleString(""));
		if(telephonyManager != null) {
			telephonyManager.listen(defaultListener, PhoneStateListener.LISTEN_NONE);
		}
	}
}
