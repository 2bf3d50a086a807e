package com.calvivia.android.oto;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import localserver.LocalServers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (see README): starts the local servers, launches the app from the manifest's
 * launcher activity and prints the screen it reaches with that screen's visible texts.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
	@Test
	public void start() throws Exception {
		LocalServers.start();
		try {
			Activity screen = AppHost.launch();
			System.out.println("Screen: " + screen.getClass().getName());
			print(screen.getWindow().getDecorView());
		} finally {
			LocalServers.stop();
		}
	}

	private static void print(View view) {
		if (!view.isShown()) return;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
