package app.core;

import android.content.Context;
import android.content.SharedPreferences;

// Keeps the config text fetched by UpdateCheckTask, and a key/value pair given with it, in SharedPreferences.
public class ConfigCache {
	private static final String KEY_CONFIG = "config";
	private static final String KEY_HOST = "host";
	private static final String KEY_VALUE = "value";

	private final SharedPreferences prefs;
	private final SharedPreferences.Editor editor;

	public ConfigCache(Context context) {
		prefs = context.getSharedPreferences(context.getPackageName() + ".config", Context.MODE_PRIVATE);
		editor = prefs.edit();
	}

	public String getCachedValue() {
		return prefs.getString(KEY_CONFIG, null);
	}

	public void saveString(String config) {
		editor.putString(KEY_CONFIG, config).commit();
	}

	public void setPrimaryHost(String key) {
		editor.putString(KEY_HOST, key);
	}

	public void putConfigValue(String value) {
		editor.putString(KEY_VALUE, value);
	}

	public void persist() {
		editor.commit();
	}

	public boolean isEnabled() {
		return Boolean.parseBoolean(prefs.getString(KEY_VALUE, null));
	}
}
