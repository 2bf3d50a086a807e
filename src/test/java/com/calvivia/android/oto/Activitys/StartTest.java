package com.calvivia.android.oto.Activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.calvivia.android.oto.AppHost;
import com.calvivia.android.oto.Dialog.DialogGuideDial;
import com.calvivia.android.oto.Dialog.OTODefaultDialog;
import com.calvivia.android.oto.R;

import localserver.LocalServers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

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
	public void firstRunPassesTermsAndRoamingToTheCallTabWithTheGuide() throws Exception {
		Activity terms = AppHost.launch();
		assertEquals(TermAgree.class, terms.getClass());

		((CheckBox) terms.findViewById(R.id.CB_TERM_AGREE_TERM_AGREE)).setChecked(true);
		terms.findViewById(R.id.BTN_TERM_AGREE_NEXT).performClick();
		Dialog error = ShadowDialog.getLatestDialog();
		assertTrue(error instanceof OTODefaultDialog && error.isShowing());
		assertEquals(terms.getString(R.string.policy_agree_error), ((TextView) error.findViewById(R.id.TV_OTOD_CONTENT)).getText().toString());
		assertFalse(terms.isFinishing());
		error.dismiss();

		((CheckBox) terms.findViewById(R.id.CB_TERM_AGREE_PRIVATE_AGREE)).setChecked(true);
		terms.findViewById(R.id.BTN_TERM_AGREE_NEXT).performClick();
		Activity roaming = AppHost.follow(terms);
		assertEquals(Roaming.class, roaming.getClass());
		assertEquals(roaming.getString(R.string.country_korea), ((TextView) roaming.findViewById(R.id.TV_ROAMING_COM_C_NAME)).getText().toString());
		assertEquals(roaming.getString(R.string.country_korea), ((TextView) roaming.findViewById(R.id.TV_ROAMING_C_NAME)).getText().toString());
		assertTrue(((EditText) roaming.findViewById(R.id.ET_ROAMING_PHONE)).getText().toString().contains("1012345678"));

		roaming.findViewById(R.id.BTN_ROAMING_OK).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.BTN_OTORCD_OK).performClick();
		AppHost.waitFor(roaming::isFinishing);
		assertEquals(2, servers.packets("3050").size());
		assertEquals("KR", servers.packets("3050").get(0).get("sub_ctr"));

		Activity tabs = AppHost.follow(roaming);
		assertEquals(TabView.class, tabs.getClass());
		assertEquals(0, ((TabView) tabs).getTabHost().getCurrentTab());
		boolean guide = false;
		for (Dialog shown : ShadowDialog.getShownDialogs()) {
			guide |= shown instanceof DialogGuideDial && shown.isShowing();
		}
		assertTrue(guide);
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
