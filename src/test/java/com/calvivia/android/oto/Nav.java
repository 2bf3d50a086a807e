package com.calvivia.android.oto;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.AdapterView;

import com.calvivia.android.oto.Activitys.TabView;
import com.calvivia.android.oto.Items.SettingItem;


import org.robolectric.shadows.ShadowDialog;

/** Moves through the app's screens the way a user does: the More tab, menu rows, started screens. */
final class Nav {
	private Nav() {
	}

	static SharedPreferences option() {
		return AppHost.app().getSharedPreferences("Option", Context.MODE_PRIVATE);
	}

	/** A later run (gates passed) from the launcher: the tabs. */
	static TabView tabs() {
		option().edit()
				.putBoolean("isTermAgree", false).putBoolean("isSimCheck", true).commit();
		TabView tabs = (TabView) AppHost.launch();
		ShadowDialog.reset();
		return tabs;
	}

	/** A later run on the More tab. */
	static Activity more() {
		return more(tabs());
	}

	static Activity more(TabView tabs) {
		tabs.getTabHost().setCurrentTab(3);
		AppHost.idle();
		return tabs.getLocalActivityManager().getCurrentActivity();
	}

	/** Taps the menu row (SettingItem) with this id and builds the screen it starts. */
	static Activity row(Activity screen, int listId, int itemId) {
		return AppHost.start(tap(screen, listId, itemId));
	}

	/** Taps the menu row (SettingItem) with this id; returns what it started. */
	static Intent tap(Activity screen, int listId, int itemId) {
		AdapterView<?> list = (AdapterView<?>) screen.findViewById(listId);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (((SettingItem) list.getAdapter().getItem(i)).getId() == itemId) {
				list.performItemClick(null, i, i);
				AppHost.idle();
				return next(null);
			}
		}
		fail("no row " + itemId);
		return null;
	}

	/** The next screen started (of that class, skipping others, when given). */
	static Intent next(Class<?> screen) {
		Intent intent;
		while ((intent = shadowOf(AppHost.app()).getNextStartedActivity()) != null) {
			if (screen == null || (intent.getComponent() != null && intent.getComponent().getClassName().equals(screen.getName())))
				return intent;
		}
		fail("not started: " + screen);
		return null;
	}

	/** Hands the result the finished screen set back to the screen that started it. */
	static void result(Activity caller, Activity finished) {
		shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
		AppHost.idle();
	}
}
