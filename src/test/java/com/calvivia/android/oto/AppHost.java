package com.calvivia.android.oto;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.calvivia.android.oto.Service.OTOService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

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

	public static Activity launch() {
		Application app = app();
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

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}
}
