/*
 * Stand-in for Google Analytics SDK v3's EasyTracker, which no package registry serves. It keeps
 * only the calls the app makes and sends nothing anywhere.
 */
package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;

public class EasyTracker {
	private static EasyTracker instance;

	private EasyTracker() {
	}

	public static synchronized EasyTracker getInstance(Context context) {
		if (instance == null) instance = new EasyTracker();
		return instance;
	}

	/** The real tracker sends a screen view here; the stand-in does nothing. */
	public void activityStart(Activity activity) {
	}

	/** The real tracker ends the session here; the stand-in does nothing. */
	public void activityStop(Activity activity) {
	}
}
