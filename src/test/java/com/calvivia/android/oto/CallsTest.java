package com.calvivia.android.oto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvivia.android.oto.CommonData.CommonResource;
import com.calvivia.android.oto.Items.CallLogItem;

import com.calvivia.android.oto.Activitys.TabView;

import java.util.Map;
import java.util.concurrent.Callable;

import localserver.LocalServers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CallsTest {
	private LocalServers servers;
	private TabView tabs;

	@Before
	public void startServers() throws Exception {
		servers = LocalServers.start();
		servers.rates.put("KR", java.util.Arrays.asList(new String[] { "CHN", "P", "P", "1", "Y" }, new String[] { "USA", "F", "F", "1", "Y" }, new String[] { "JPN", "N", "N", "1", "Y" }));
		AppHost.app().getSharedPreferences("Option", Context.MODE_PRIVATE).edit()
				.putBoolean("isTermAgree", false).putBoolean("isSimCheck", true).commit();
		tabs = (TabView) AppHost.launch();
		until(new Callable<Boolean>() {
			public Boolean call() {
				return "CHN".equals(((OTOApplication) AppHost.app()).cData.searchCountry("", "86"));
			}
		});
	}

	@After
	public void stopServers() {
		LocalServers.stop();
	}

	private Activity tab(int i) {
		tabs.getTabHost().setCurrentTab(i);
		AppHost.idle();
		return tabs.getLocalActivityManager().getCurrentActivity();
	}


	private static void until(Callable<Boolean> done) throws Exception {
		for (int i = 0; i < 100 && !done.call(); i++) {
			Thread.sleep(100);
			AppHost.idle();
		}
		assertTrue(done.call());
	}

	private static Intent waitStarted(Activity screen) throws Exception {
		for (int i = 0; i < 100; i++) {
			AppHost.idle();
			Intent next = shadowOf(screen).getNextStartedActivity();
			if (next != null)
				return next;
			Thread.sleep(100);
		}
		return null;
	}

	private static int image(Activity screen, int id) {
		return shadowOf(((ImageView) screen.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	private static OTOApplication otoApp() {
		return (OTOApplication) AppHost.app();
	}

	/** The call the app dialled, and the call-log rows after it (headers have seq_id -1). */
	private String dialled(Activity screen) throws Exception {
		Intent call = waitStarted(screen);
		assertEquals(Intent.ACTION_CALL, call.getAction());
		return call.getData().getSchemeSpecificPart();
	}

	/** The call screen comes and goes: the screen pauses and resumes, as on the phone. */
	private static void backFromCall(Activity screen) {
		new Instrumentation().callActivityOnPause(screen);
		new Instrumentation().callActivityOnResume(screen);
		AppHost.idle();
	}

	@Test
	public void dialShowsTheCountryAndCallsThroughTheAccessNumber() throws Exception {
		Activity dial = tab(0);
		dial.findViewById(R.id.BTN_DIAL_BACK).performLongClick(); // clears the last called country
		for (int key : new int[] { R.id.BTN_DIAL8, R.id.BTN_DIAL6, R.id.BTN_DIAL1, R.id.BTN_DIAL3, R.id.BTN_DIAL9, R.id.BTN_DIAL1, R.id.BTN_DIAL2, R.id.BTN_DIAL3, R.id.BTN_DIAL4 })
			dial.findViewById(key).performClick();
		assertEquals("861391234", ((TextView) dial.findViewById(R.id.TV_CALL_PHONE_NUMBER)).getText().toString());
		assertEquals(View.VISIBLE, dial.findViewById(R.id.LL_CALL_INFO).getVisibility());
		assertEquals("China", ((TextView) dial.findViewById(R.id.TV_CALL_COUNTRY_NAME)).getText().toString());
		assertTrue(((TextView) dial.findViewById(R.id.TV_CALL_COUNTRY_TIME)).getText().toString().startsWith("Beijing : "));
		assertEquals(R.drawable.flag_china, image(dial, R.id.IV_CALL_MINI_FLAG));
		// Rates by prefix for China: 8613 is a mobile prefix, so mobile is free and land is charged.
		assertEquals(R.drawable.ico_pf, image(dial, R.id.IV_CALL_LINE_FREE));
		assertEquals(CommonResource.CountryRes.ICO_FREE[0], image(dial, R.id.IV_CALL_MOBLIE_FREE));

		dial.findViewById(R.id.BTN_DIAL_CALL).performClick();
		assertEquals("0801230086", dialled(dial));
		Map<String, Object> packet = servers.packets("3690").get(0);
		assertEquals("86", packet.get("called_nc"));
		assertEquals("1391234", packet.get("called_id"));
		CallLogItem saved = otoApp().SystemDB.getCallLogItems().get(1);
		assertEquals("CHN", saved.getUnique_id());
		assertEquals("1391234", saved.getNumber());

		// Server 1 asks for a resend: server 2 gives the access number.
		backFromCall(dial);
		servers.server1RetCode = -700;
		dial.findViewById(R.id.BTN_DIAL_CALL).performClick();
		assertEquals("0801230086", dialled(dial));
		assertEquals(2L, ((Number) servers.packets("3690").get(2).get("server")).longValue());

		// Neither server answers: the KR fallback number with the country code after a pause.
		backFromCall(dial);
		LocalServers.stop();
		dial.findViewById(R.id.BTN_DIAL_CALL).performClick();
		assertEquals("16000000,861391234", dialled(dial));
		assertEquals(4, otoApp().SystemDB.getCallLogItems().size());

		// No number: the call log tab.
		backFromCall(dial);
		dial.findViewById(R.id.BTN_DIAL_BACK).performLongClick();
		dial.findViewById(R.id.BTN_DIAL_CALL).performClick();
		AppHost.idle();
		assertEquals(1, tabs.getTabHost().getCurrentTab());
	}
}
