/*
 * Holds a string-to-string table backed by a DiskCache entry. The constructor loads the table;
 * when no entry exists it seeds one default value in memory only. Nothing reaches storage until
 * commit writes the whole table. isEnabled and setEnabled keep a flag as one of two strings under
 * a single key. needsReset consults a separate cache entry.
 */
package app.core;

import android.content.Context;

import java.util.Hashtable;

public class PreferenceStore {
	private boolean initialized;
	private Hashtable<String, String> values;
	private Context context;
	private static final String PREF_KEY = PermissionChecker
			.decodeText("");
	private static final String PREFS_NAME = TextHolder
			.decodeString("");

	public PreferenceStore(Context ctx) {
		values = new Hashtable<String, String>();
		context = ctx;

		// initialized records whether a stored table existed; when it is false, saveToStorage only
		// puts the default into memory.
		initialized = loadFromStorage();
		if (!initialized) {
			saveToStorage();
		}
	}

	private void setValues(Hashtable<String, String> prefs) {
		if (values != null) {
			values = prefs;
		}
	}

	/**
	 * True when the separate entry is absent; otherwise the entry's own expiry decides.
	 */
	public boolean needsReset() {
		boolean ret = true;
		DiskCache current_version = new DiskCache(context,
				PermissionChecker.decodeText(""));
		if (!(current_version.exists()))
			ret = true;
		else
			ret = current_version.isExpired();
		return ret;
	}

	public boolean isEnabled() {
		return getValue(TextHolder.decodeString(""))
				.equalsIgnoreCase(PermissionChecker.decodeText(""));
	}

	@Override
	public String toString() {
		StringBuffer buff = new StringBuffer("");

		buff.append(TextHolder.decodeString(""))
				.append(PermissionChecker.decodeText(""))
				.append(isEnabled());

		return buff.toString();
	}

	private void saveToStorage() {
		if (values != null) {
			putValue(PermissionChecker.decodeText(""), TextHolder.decodeString(""));
		}
	}

	public void clearValues() {
		if (values != null) {
			values.clear();
		}
	}

	private boolean loadFromStorage() {
		// Empties the current table first, so a missing cache entry leaves it empty rather than
		// holding old values.
		clearValues();
		DiskCache cache = new DiskCache(context, TextHolder.decodeString(""));

		if (!(cache.exists()))
			return false;

		setValues((Hashtable<String, String>) cache.read());

		return true;
	}

	public void setEnabled(boolean enabled) {
		if (enabled) {
			putValue(TextHolder.decodeString(""), PermissionChecker.decodeText(""));
		} else {
			putValue(TextHolder.decodeString(""), PermissionChecker.decodeText(""));
		}
	}

	private String getValue(String key) {
		return values == null ? ("") : values.get(key);
	}

	public boolean commit() {
		DiskCache cache = new DiskCache(context, TextHolder.decodeString(""));
		return cache.write(getValues(), false);
	}

	private void putValue(String key, String value) {
		// Null values are dropped because Hashtable.put throws on a null value.
		if (values != null && value != null) {
			values.put(key, value);
		}
	}

	private Hashtable<String, String> getValues() {
		return values;
	}

	public boolean isInitialized() {
		return initialized;
	}

}
