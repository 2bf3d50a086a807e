package app.core;

import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

// Checks a launch intent (IntentDataParser) and, when valid, gathers the device's screen size and network type.
public class IntentRouter {
	private final Intent intent;
	private ConfigStore session = null;

	public IntentRouter(Intent intent) {
		this.intent = intent;
	}

	public LaunchResult route() {
		if (new IntentDataParser(intent).parse() != LaunchType.VALID) {
			return null;
		}
		Context context = CallManager.getAppContext();
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		session = new ConfigStore();
		session.setScreenSize(metrics.widthPixels + "x" + metrics.heightPixels);
		session.setNetworkType(tm == null ? "" : String.valueOf(tm.getNetworkType()));
		return LaunchResult.SUCCESS;
	}

	public ConfigStore getSession() {
		return session;
	}
}
