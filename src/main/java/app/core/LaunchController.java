package app.core;

import android.content.Context;
import android.os.HandlerThread;

// Checks the device for root (RootCheckTask) before a request is launched; launching runs the device report on its own thread.
public class LaunchController {
	private static Context context = null;
	private static LaunchRequest pendingRequest = null;
	private static final Runnable idleTask = new DeviceInfoReporter();
	private static DelayedHandler handler = null;
	private boolean busy = false;

	public LaunchController(Context context, LaunchRequest request) {
		LaunchController.context = context;
		pendingRequest = request;
	}

	public void checkDevice() {
		new RootCheckTask(this).execute();
	}

	public static Context getContext() {
		return context;
	}

	public static LaunchRequest getPendingRequest() {
		return pendingRequest;
	}

	public static Runnable getIdleTask() {
		return idleTask;
	}

	public static boolean isBusy(LaunchController owner) {
		return owner.busy;
	}

	public static void setBusy(LaunchController owner, boolean busy) {
		owner.busy = busy;
	}

	public static void startLaunch(LaunchRequest request) {
		request.setRunning(true);
		handler().post(idleTask);
	}

	public static void dispatchRequest(LaunchController owner, LaunchRequest request) {
		handler().sendEmptyMessage(200);
	}

	private static synchronized DelayedHandler handler() {
		if (handler == null) {
			HandlerThread thread = new HandlerThread(LaunchController.class.getSimpleName());
			thread.start();
			handler = new DelayedHandler(thread.getLooper());
		}
		return handler;
	}
}
