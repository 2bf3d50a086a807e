package app.core;

import android.content.Intent;

// Shared state of the incoming-call launch: the intents to start, the overlay shown and the session; it also holds one of the SDK's decoders ("" in, "" out).
public class LauncherState {
	private static Intent launchIntent = null;
	private static Intent pendingIntent = null;
	private static ActivityHolder listener = null;
	private static ScrollingToast serviceCallback = null;
	private static String lastTarget = null;
	private static String pendingUrl = null;
	private static Cancellable session = null;
	private static ImageTextToast timer = null;

	public static void clearAll() {
		launchIntent = null;
		pendingIntent = null;
		listener = null;
		serviceCallback = null;
		lastTarget = null;
		pendingUrl = null;
		session = null;
		timer = null;
	}

	public static Intent getLaunchIntent() {
		return launchIntent;
	}

	public static void setLaunchIntent(Intent intent) {
		launchIntent = intent;
	}

	public static Intent getPendingIntent() {
		return pendingIntent;
	}

	public static void setPendingIntent(Intent intent) {
		pendingIntent = intent;
	}

	// The overlay set by IncomingCallHandler, read under both names.
	public static ActivityHolder getPrimaryListener() {
		return listener;
	}

	public static ActivityHolder getSecondaryListener() {
		return listener;
	}

	public static void setSecondaryListener(ActivityHolder holder) {
		listener = holder;
	}

	public static ScrollingToast getServiceCallback() {
		return serviceCallback;
	}

	public static void setLastTarget(String target) {
		lastTarget = target;
	}

	public static void setPendingUrl(String url) {
		pendingUrl = url;
	}

	public static void setSession(Cancellable canceller) {
		session = canceller;
	}

	public static void setTimer(ImageTextToast toast) {
		timer = toast;
	}

	public static String decodeXor(String value) {
		return value;
	}
}
