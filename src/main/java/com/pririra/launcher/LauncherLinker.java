package com.pririra.launcher;

import android.content.Context;

import app.core.CallManager;
import app.core.DeviceProfileStore;
import app.core.LaunchController;
import app.core.LaunchRequest;
import app.core.ServiceRegistry;
import app.core.UpdateCheckTask;

import com.pririra.util.PririraLog;

// The app's entry to the SDK: it starts the config fetch and update check, the root check, and hands the push id on.
public class LauncherLinker {
	private final Context context;
	private final LauncherListener listener;
	private String senderId = null;

	public LauncherLinker(Context context, LauncherListener listener) {
		this.context = context;
		this.listener = listener;
		new CallManager(context);
	}

	public void setServiceListener(LauncherServiceListener serviceListener) {
		ServiceRegistry.setServiceListener(serviceListener);
	}

	// The two flags' meaning is not known; they are kept as given.
	public void setPNSSenderID(boolean useFcm, String senderId, boolean enabled) {
		this.senderId = senderId;
	}

	// The last two flags' meaning is not known; they are not used.
	public void initialize(String appName, String cfgUrl, boolean forceUpdate, boolean debug, boolean autoInstall, boolean flag4, boolean flag5) {
		PririraLog.debugOn(debug);
		new ServiceRegistry(context, listener).setUserId(appName);
		UpdateCheckTask update = new UpdateCheckTask(context, appName, cfgUrl, forceUpdate, listener);
		update.setAutoInstall(autoInstall);
		update.execute();
		new LaunchController(context, new LaunchRequest(appName, senderId)).checkDevice();
	}

	public void requestFCCRegistration(String appName, String regId) {
		DeviceProfileStore profile = new DeviceProfileStore(context);
		profile.store(appName, true, null, regId);
		profile.commitEdits();
		LaunchController.startLaunch(new LaunchRequest(appName, senderId));
	}

	public static String E(String value) {
		return value;
	}

	public static String decode(String value) {
		return value;
	}

	public static String decodeString(String value) {
		return value;
	}
}
