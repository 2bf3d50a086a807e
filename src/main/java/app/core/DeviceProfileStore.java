package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;

import java.util.Locale;

// The device profile kept in SharedPreferences: user id, port, push token and the config version seen last.
public class DeviceProfileStore {
	private static final String KEY_ID = "id";
	private static final String KEY_PORT = "port";
	private static final String KEY_TOKEN = "token";
	private static final String KEY_REGISTERED = "registered";
	private static final String KEY_VERSION = "version";

	private final Context context;
	private final SharedPreferences prefs;
	private final SharedPreferences.Editor editor;

	public DeviceProfileStore(Context context) {
		this.context = context;
		prefs = context.getSharedPreferences(context.getPackageName() + ".profile", Context.MODE_PRIVATE);
		editor = prefs.edit();
	}

	// True when a profile is stored.
	public boolean hasProfile() {
		return prefs.contains(KEY_ID);
	}

	public String getSavedId() {
		return prefs.getString(KEY_ID, "");
	}

	public String getSavedPort() {
		return prefs.getString(KEY_PORT, "");
	}

	public String getToken() {
		return prefs.getString(KEY_TOKEN, "");
	}

	public String getCarrier() {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		return tm == null ? "" : tm.getNetworkOperatorName();
	}

	public String getLanguage() {
		return Locale.getDefault().getLanguage();
	}

	public String getConfigVersion() {
		return prefs.getString(KEY_VERSION, null);
	}

	public void setConfigVersion(String version) {
		editor.putString(KEY_VERSION, version);
	}

	// Stores the user id and registration state; a null port or token leaves the stored one.
	public void store(String id, boolean registered, String port, String token) {
		editor.putString(KEY_ID, id);
		editor.putBoolean(KEY_REGISTERED, registered);
		if (port != null) editor.putString(KEY_PORT, port);
		if (token != null) editor.putString(KEY_TOKEN, token);
	}

	public void commitEdits() {
		editor.commit();
	}
}
