package com.calvivia.android.oto.Activitys;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;

import com.calvivia.android.oto.AppHost;

import localserver.LocalServers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	private LocalServers servers;

	@Before
	public void startServers() throws Exception {
		servers = LocalServers.start();
	}

	@After
	public void stopServers() {
		LocalServers.stop();
	}

	@Test
	public void laterRunOpensTheTabs() {
		AppHost.app().getSharedPreferences("Option", Context.MODE_PRIVATE).edit()
				.putBoolean("isTermAgree", false).putBoolean("isSimCheck", true).commit();
		Activity screen = AppHost.launch();
		assertEquals(TabView.class, screen.getClass());
		TabView tabs = (TabView) screen;
		Class<?>[] screens = { Dial.class, Calllog.class, AddressTab.class, More.class };
		for (int i = 0; i < screens.length; i++) {
			tabs.getTabHost().setCurrentTab(i);
			AppHost.idle();
			assertEquals(screens[i], tabs.getLocalActivityManager().getCurrentActivity().getClass());
		}
	}
}
