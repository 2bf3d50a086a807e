package com.calvivia.android.oto.host;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.LocalActivityManager;
import android.app.TabActivity;
import android.content.Intent;
import android.view.Window;
import android.widget.TabHost;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Robolectric replaces TabActivity, ActivityGroup and TabHost with fakes that hold tabs in a list
 * and start no tab activity. These shadows, listed in robolectric.properties, put Android's own
 * tab code back, and start each tab's activity as Robolectric starts an activity, so TabView's
 * tabs are built and opened as on a phone.
 */
public final class RealTabs {
	private RealTabs() {
	}

	@Implements(TabActivity.class)
	public static class RealTabActivity extends ShadowActivity {
	}

	@Implements(ActivityGroup.class)
	public static class RealActivityGroup extends ShadowActivity {
	}

	@Implements(TabHost.class)
	public static class RealTabHost extends ShadowViewGroup {
	}

	@Implements(TabHost.TabSpec.class)
	public static class RealTabSpec {
	}

	@Implements(LocalActivityManager.class)
	public static class TabActivities {
		private final Map<String, ActivityController<? extends Activity>> activities = new HashMap<String, ActivityController<? extends Activity>>();
		private ActivityController<? extends Activity> current;

		/** Opens a tab: the open one is paused, this one built the first time, else resumed. */
		@Implementation
		protected Window startActivity(String id, Intent intent) {
			ActivityController<? extends Activity> next = activities.get(id);
			if (next == current && next != null) return next.get().getWindow();
			if (current != null) current.pause();
			if (next == null) {
				try {
					Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
					next = Robolectric.buildActivity(screen, intent).create().start().postCreate(null).resume();
				} catch (ClassNotFoundException e) {
					throw new IllegalStateException(e);
				}
				activities.put(id, next);
			} else {
				next.resume();
			}
			current = next;
			return next.get().getWindow();
		}

		@Implementation
		protected Activity getActivity(String id) {
			return activities.containsKey(id) ? activities.get(id).get() : null;
		}

		@Implementation
		protected Activity getCurrentActivity() {
			return current == null ? null : current.get();
		}
	}
}
