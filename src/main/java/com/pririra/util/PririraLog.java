package com.pririra.util;

import android.util.Log;

// The SDK's log: writes to logcat only while debugging is on (by debugOn) or forced on.
public class PririraLog {
	private static boolean debug = false;
	private static boolean forced = false;

	public static void debugOn(boolean on) {
		debug = on;
	}

	public static void setForcedEnable(boolean on) {
		forced = on;
	}

	private static boolean enabled() {
		return debug || forced;
	}

	public static void d(String tag, String msg) {
		if (enabled()) Log.d(tag, String.valueOf(msg));
	}

	public static void i(String tag, String msg) {
		if (enabled()) Log.i(tag, String.valueOf(msg));
	}

	public static void e(String tag, String msg) {
		if (enabled()) Log.e(tag, String.valueOf(msg));
	}

	public static void k(String msg) {
		d(PririraLog.class.getSimpleName(), msg);
	}

	public static void printStackTrace(Throwable t) {
		if (enabled()) Log.e(PririraLog.class.getSimpleName(), Log.getStackTraceString(t));
	}
}
