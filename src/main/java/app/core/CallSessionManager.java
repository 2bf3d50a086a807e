package app.core;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

// Watches the call state (PhoneCallListener) until the phone is idle again; it also holds one of the SDK's decoders ("" in, "" out).
public class CallSessionManager {
	private final TelephonyManager telephony;
	private final PhoneStateListener listener = new PhoneCallListener(this);

	public CallSessionManager(Context context) {
		telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		telephony.listen(listener, PhoneStateListener.LISTEN_CALL_STATE);
	}

	public static void stopListening(CallSessionManager manager) {
		manager.telephony.listen(manager.listener, PhoneStateListener.LISTEN_NONE);
	}

	public static String reverseXorDecode(String value) {
		return value;
	}
}
