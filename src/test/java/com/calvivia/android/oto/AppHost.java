package com.calvivia.android.oto;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Instrumentation;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.calvivia.android.oto.Service.OTOService;

import java.util.Arrays;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTelephonyManager;

/**
 * Plays the parts of the Android host that Robolectric leaves to the test: it hands bindService the
 * app's own OTOService, starts the manifest's launcher activity and follows each screen that
 * finishes itself into the one it started.
 */
public final class AppHost {
	private AppHost() {
	}

	public static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** The phone the app runs on: a Korean SIM in Korea with a line number, and the app's task on top. */
	public static void phone() {
		top(app().getPackageManager().getLaunchIntentForPackage(app().getPackageName()).getComponent());
		ShadowTelephonyManager phone = shadowOf((TelephonyManager) app().getSystemService(Context.TELEPHONY_SERVICE));
		phone.setSimCountryIso("kr");
		phone.setNetworkCountryIso("kr");
		phone.setSimOperator("45005");
		phone.setNetworkOperator("45005");
		phone.setSimOperatorName("SKTelecom");
		phone.setNetworkOperatorName("SKTelecom");
		phone.setLine1Number("01012345678");
		phone.setDeviceId("356938035643809");
	}

	/** The task on top of the phone's task list: the activity that it started from. */
	public static void top(ComponentName base) {
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.baseActivity = task.topActivity = base;
		shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Arrays.asList(task));
	}

	public static Activity launch() {
		Application app = app();
		phone();
		OTOService service = Robolectric.buildService(OTOService.class).create().get();
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, OTOService.class), service.onBind(null));
		return follow(start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())));
	}

	public static Activity start(Intent intent) {
		try {
			Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			return Robolectric.buildActivity(screen, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Follows a screen that has finished into the screen it started, until one stays. */
	public static Activity follow(Activity screen) {
		idle();
		Intent next;
		while (screen.isFinishing() && (next = shadowOf(screen).getNextStartedActivity()) != null) {
			screen = start(next);
			idle();
		}
		return screen;
	}

	/** A screen that another one covered comes back to the front: it pauses and resumes. */
	public static void back(Activity screen) {
		new Instrumentation().callActivityOnPause(screen);
		new Instrumentation().callActivityOnResume(screen);
		idle();
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper until background work has made the condition true (10 s at most). */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 200 && !condition.call(); i++) {
			Thread.sleep(50);
			idle();
		}
		if (!condition.call()) throw new AssertionError("timed out");
	}
}
