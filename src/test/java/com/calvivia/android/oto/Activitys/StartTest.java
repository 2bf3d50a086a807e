package com.calvivia.android.oto.Activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.calvivia.android.oto.AppHost;
import com.calvivia.android.oto.DBUtil.SystemDBUtil;
import com.calvivia.android.oto.Dialog.DialogGuideDial;
import com.calvivia.android.oto.Dialog.OTODefaultDialog;
import com.calvivia.android.oto.Items.ResearchContentItem;
import com.calvivia.android.oto.Items.ResearchItem;
import com.calvivia.android.oto.OTOApplication;
import com.calvivia.android.oto.R;

import java.util.ArrayList;
import java.util.Arrays;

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

	private static SharedPreferences.Editor laterRun() {
		return AppHost.app().getSharedPreferences("Option", Context.MODE_PRIVATE).edit()
				.putBoolean("isTermAgree", false).putBoolean("isSimCheck", true);
	}

	@Test
	public void laterRunOpensTheTabs() {
		laterRun().commit();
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

	@Test
	public void storedPasswordLocksTheTabsAtStartAndBackFromTheHomeScreen() {
		// stored as Lock stores it: the preference, and the application's copy read at start
		laterRun().putString("Lock_PW", "1234").commit();
		((OTOApplication) AppHost.app()).LOCK_PW = "1234";
		Activity tabs = AppHost.launch();
		assertEquals(TabView.class, tabs.getClass());
		Intent next = shadowOf(tabs).getNextStartedActivity();
		assertEquals(Lock.class.getName(), next.getComponent().getClassName());
		Activity lock = AppHost.start(next);

		int[] wrong = { R.id.BTN_LOCK_DIAL1, R.id.BTN_LOCK_DIAL2, R.id.BTN_LOCK_DIAL3, R.id.BTN_LOCK_DIAL5 };
		for (int key : wrong) lock.findViewById(key).performClick();
		assertFalse(lock.isFinishing());
		assertEquals(lock.getString(R.string.config_secretView_secretSettingView_lbSecretErrorDesc),
				((TextView) lock.findViewById(R.id.TV_LOCK_STATE)).getText().toString());

		int[] right = { R.id.BTN_LOCK_DIAL1, R.id.BTN_LOCK_DIAL2, R.id.BTN_LOCK_DIAL3, R.id.BTN_LOCK_DIAL4 };
		for (int key : right) lock.findViewById(key).performClick();
		assertTrue(lock.isFinishing());

		// Paused and resumed with the app's own task on top: no lock; back from the home screen: the lock.
		AppHost.back(tabs);
		assertNull(shadowOf(tabs).getNextStartedActivity());
		AppHost.top(new ComponentName("com.android.launcher3", "com.android.launcher3.Launcher"));
		AppHost.back(tabs);
		assertEquals(Lock.class.getName(), shadowOf(tabs).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void storedSurveyIsShownBeforeTheTabsUntilAnswered() {
		laterRun().commit();
		ResearchItem survey = new ResearchItem();
		survey.research_id = "R1";
		survey.title = "How do you call?";
		survey.contents = "Pick one";
		survey.used_yn = "Y";
		ResearchContentItem answer = new ResearchContentItem();
		answer.research_id = "R1";
		answer.research_item_id = "R1-1";
		answer.item_order = "1";
		answer.item_contents = "Often";
		answer.used_yn = "Y";
		SystemDBUtil db = ((OTOApplication) AppHost.app()).SystemDB;
		db.insertResearchDatas("KR", "LT0001", new ArrayList<ResearchItem>(Arrays.asList(survey)));
		db.insertResearchContentDatas("KR", "LT0001", new ArrayList<ResearchContentItem>(Arrays.asList(answer)));

		Activity research = AppHost.launch();
		assertEquals(Research.class, research.getClass());
		assertEquals(3, ((ListView) research.findViewById(R.id.LV_RESEARCH_LIST)).getAdapter().getCount());
		research.findViewById(R.id.BTN_RESEARCH_OK).performClick();
		assertEquals(research.getString(R.string.commonTitle_lbResearchDesc),
				((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.TV_OTOD_CONTENT)).getText().toString());

		// An answer chosen, OK marks the survey used and opens the tabs; the next start goes straight there.
		ListView list = (ListView) research.findViewById(R.id.LV_RESEARCH_LIST);
		list.getAdapter().getView(2, null, list).findViewById(R.id.LL_RESEARCH_ITEM_BODY).performClick();
		research.findViewById(R.id.BTN_RESEARCH_OK).performClick();
		assertEquals(TabView.class, AppHost.follow(research).getClass());
		assertNull(db.getResearchItem("KR", "LT0001"));
		assertEquals(TabView.class, AppHost.launch().getClass());
	}
}
