package app.core;

import android.content.Context;
import android.content.Intent;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

// Holds the expected call session (a ServiceEntry) and the state its watchers check it against; sends notices through ReportBuilder.
public class CallManager {
	private static Context appContext = null;
	private static ServiceEntry pendingTask = null;
	private static ManagedTimer lockTimer = null;

	private final TelephonyManager telephony;
	private ServiceEntry currentTask = null;
	private boolean callActive = false;
	private String phoneNumber = null;

	public CallManager(Context context) {
		appContext = context;
		telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	}

	public static Context getAppContext() {
		return appContext;
	}

	public static Intent getLaunchIntent() {
		return LauncherState.getLaunchIntent();
	}

	public static String getActionName() {
		Intent intent = getLaunchIntent();
		return intent == null ? null : intent.getAction();
	}

	public static String getDateNow() {
		return new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date());
	}

	public static ServiceEntry getPendingTask() {
		return pendingTask;
	}

	public static void setPendingTask(ServiceEntry task) {
		pendingTask = task;
	}

	public static void setCurrentTaskInstance(CallManager manager, ServiceEntry task) {
		manager.currentTask = task;
	}

	public static TelephonyManager getTelephonyManager(CallManager manager) {
		return manager.telephony;
	}

	// The task's flags are a bit set of the call states (1 << state) it expects.
	public static boolean matchesFlags(CallManager manager, int flags, int callState) {
		return (flags & (1 << callState)) != 0;
	}

	public static void sendNotice(CallManager manager, CallSessionStore record) {
		new ReportBuilder(appContext, record, getLaunchIntent()).start();
	}

	public static void cancelLockTimer() {
		if (lockTimer != null) {
			lockTimer.cancel();
			lockTimer = null;
		}
	}

	public static boolean isCallActive(CallManager manager) {
		return manager.callActive;
	}

	public static void setCallActive(CallManager manager, boolean active) {
		manager.callActive = active;
	}

	public static String getDialedNumber(CallManager manager) {
		return manager.phoneNumber;
	}

	public static void setPhoneNumber(CallManager manager, String number) {
		manager.phoneNumber = number;
	}

	public static void unregisterWatcher(CallManager manager, PhoneStateListener watcher) {
		manager.telephony.listen(watcher, PhoneStateListener.LISTEN_NONE);
	}
}
