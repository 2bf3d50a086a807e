package app.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.pririra.launcher.LauncherListener;
import com.pririra.launcher.LauncherServiceListener;
import com.pririra.util.PririraLog;

// Holds the SDK's shared parts (user id, service listener, main handler) and acts on update and user events.
public class ServiceRegistry {
	private static Context appContext = null;
	private static String userId = null;
	private static LauncherServiceListener serviceListener = null;
	private static final Handler handler = new Handler(Looper.getMainLooper());
	private final Context context;

	public ServiceRegistry(Context context) {
		this(context, null);
	}

	public ServiceRegistry(Context context, LauncherListener listener) {
		this.context = context;
		appContext = context;
	}

	public static void setServiceListener(LauncherServiceListener listener) {
		serviceListener = listener;
	}

	public static LauncherServiceListener getServiceListener() {
		return serviceListener;
	}

	public static Handler getHandler() {
		return handler;
	}

	// The version offered now: the config text last fetched.
	public static String getCurrentVersion() {
		return appContext == null ? null : new ConfigCache(appContext).getCachedValue();
	}

	// The user id a new device profile is stored under.
	public static String getUserId() {
		return userId;
	}

	public void setUserId(String id) {
		userId = id;
	}

	public void dispatch(CallEvent event) {
		sendEvent(event);
	}

	public void sendEvent(CallEvent event) {
		PririraLog.d(ServiceRegistry.class.getSimpleName(), event.name());
		if (event == CallEvent.USER_CHANGED) {
			DeviceProfileStore store = new DeviceProfileStore(context);
			store.store(userId, false, null, null);
			store.commitEdits();
		}
	}
}
