package com.calvivia.android.oto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.calvivia.android.oto.Activitys.Address;
import com.calvivia.android.oto.Activitys.Main;
import com.calvivia.android.oto.Activitys.More;
import com.calvivia.android.oto.Activitys.TabView;
import com.calvivia.android.oto.Dialog.OTODefaultDialog;
import com.calvivia.android.oto.Dialog.OTORoamingConfirmDialog;
import com.calvivia.android.oto.Items.NationItem;

import java.util.ArrayList;
import java.util.List;

import localserver.LocalServers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTelephonyManager;

/** More → SettingList: lock password, language, start page, roaming, server reset, terms. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	private LocalServers servers;

	@Before
	public void startServers() throws Exception {
		servers = LocalServers.start();
	}

	@After
	public void stopServers() {
		LocalServers.stop();
	}

	private static Activity settings(Activity more) {
		return Nav.row(more, R.id.GV_MORE_LIST, More.CODE_SETTING);
	}

	private static void type(Activity lock, String digits) {
		int[] keys = { R.id.BTN_LOCK_DIAL0, R.id.BTN_LOCK_DIAL1, R.id.BTN_LOCK_DIAL2, R.id.BTN_LOCK_DIAL3, R.id.BTN_LOCK_DIAL4,
				R.id.BTN_LOCK_DIAL5, R.id.BTN_LOCK_DIAL6, R.id.BTN_LOCK_DIAL7, R.id.BTN_LOCK_DIAL8, R.id.BTN_LOCK_DIAL9 };
		for (char c : digits.toCharArray())
			lock.findViewById(keys[c - '0']).performClick();
	}

	@Test
	public void lockPasswordIsSetChangedAndCleared() {
		Activity settings = settings(Nav.more());
		Activity lockSetting = Nav.row(settings, R.id.LV_SETTING_LIST, More.CODE_LOCK);
		lockSetting.findViewById(R.id.BTN_LOCK_SETTING_INPUT).performClick();
		Activity lock = AppHost.start(Nav.next(null));
		type(lock, "12345678");
		assertFalse(lock.isFinishing());
		assertEquals("", Nav.option().getString("Lock_PW", ""));
		type(lock, "12341234");
		assertTrue(lock.isFinishing());
		assertEquals("1234", Nav.option().getString("Lock_PW", ""));

		// Changing: the screen asks for the stored password first.
		lockSetting = Nav.row(settings, R.id.LV_SETTING_LIST, More.CODE_LOCK);
		Activity check = AppHost.start(Nav.next(null));
		type(check, "4321");
		assertFalse(check.isFinishing());
		type(check, "1234");
		assertTrue(check.isFinishing());
		lockSetting.findViewById(R.id.BTN_LOCK_SETTING_INPUT).performClick();
		lock = AppHost.start(Nav.next(null));
		type(lock, "43214321");
		assertEquals("4321", Nav.option().getString("Lock_PW", ""));

		lockSetting.findViewById(R.id.BTN_LOCK_SETTING_UNLOCK).performClick();
		assertEquals("", Nav.option().getString("Lock_PW", null));
		assertTrue(lockSetting.isFinishing());
	}

	private static Activity select(Activity settings, int rowId, int pick) {
		Activity select = Nav.row(settings, R.id.LV_SETTING_LIST, rowId);
		AdapterView<?> list = (AdapterView<?>) select.findViewById(R.id.LV_COMMON_SEL);
		list.performItemClick(null, pick, pick);
		select.findViewById(R.id.BTN_CS_OK).performClick();
		assertTrue(select.isFinishing());
		Nav.result(settings, select);
		return select;
	}

	/** More, Settings, Language: picks the row; the app restarts from Main into the tabs. */
	private static TabView language(int row) {
		Activity more = Nav.more();
		Activity settings = settings(more);
		select(settings, More.CODE_LANGUAGE, row);
		assertTrue(settings.isFinishing());
		Nav.result(more, settings);
		assertTrue(more.isFinishing());
		Activity screen = AppHost.follow(AppHost.start(Nav.next(Main.class)));
		assertEquals(TabView.class, screen.getClass());
		return (TabView) screen;
	}

	@Test
	public void languageChangeRestartsInTheNewLanguage() {
		// The list's rows: English, Chinese, Japanese, Korean, Portuguese, Spanish, French...
		Object[][] choices = { { 2, 3, "ja", "電話", "中国" }, { 1, 2, "zh", "拨号", "中国" }, { 3, 0, "ko", "전화", "중국" }, { 6, 6, "fr", "Call", "China" } };
		for (Object[] choice : choices) {
			TabView tabs = language((Integer) choice[0]);
			assertEquals(choice[1], Nav.option().getInt("Language", -1));
			Activity dial = tabs.getLocalActivityManager().getCurrentActivity();
			assertEquals(choice[2], dial.getResources().getConfiguration().locale.getLanguage());
			assertEquals(choice[3], ((TextView) tabs.getTabWidget().getChildTabViewAt(0).findViewById(R.id.TV_TI_NAME)).getText().toString());
			dial.findViewById(R.id.BTN_CALL_COUNTRY_SELECT).performClick();
			ListView countries = (ListView) AppHost.start(shadowOf(dial).getNextStartedActivity()).findViewById(R.id.LV_COUNTRY_LIST);
			List<String> names = new ArrayList<String>();
			for (int i = 0; i < countries.getAdapter().getCount(); i++)
				names.add(((NationItem) countries.getAdapter().getItem(i)).national_nm);
			assertTrue(names.toString(), names.contains(choice[4]));
		}
	}

	@Test
	public void startPageOpensFromDial() {
		Activity settings = settings(Nav.more());
		select(settings, More.CODE_START_PAGE, 2); // OTO address book
		assertEquals(2, Nav.option().getInt("Start_page", 0));

		AppHost.launch();
		Nav.next(Address.class);
	}

	@Test
	public void roamingSetupSendsToBothServers() throws Exception {
		Nav.option().edit().putInt("Language", 6).commit(); // French: past the dialog's own names, it shows the English ones
		TabView tabs = Nav.tabs();
		ShadowTelephonyManager phone = shadowOf((TelephonyManager) AppHost.app().getSystemService(Context.TELEPHONY_SERVICE));
		phone.setSimCountryIso("jp");
		phone.setNetworkCountryIso("jp");
		phone.setSimOperator("44010");
		phone.setNetworkOperator("44010");
		phone.setSimOperatorName("DOCOMO");
		phone.setNetworkOperatorName("DOCOMO");
		Activity more = Nav.more(tabs);

		Activity roaming = Nav.row(more, R.id.GV_MORE_LIST, More.CODE_ROAMING);
		((EditText) roaming.findViewById(R.id.ET_ROAMING_PHONE)).setText("+81 9012345678");
		roaming.findViewById(R.id.BTN_ROAMING_OK).performClick();
		OTORoamingConfirmDialog confirm = (OTORoamingConfirmDialog) ShadowDialog.getLatestDialog();
		assertEquals("Japan", ((TextView) confirm.findViewById(R.id.TV_OTORCD_SUB_COUNTRY)).getText().toString());
		confirm.btnOk.performClick();
		AppHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof OTODefaultDialog);
		assertEquals(2, servers.packets("3050").size());
		assertEquals("+819012345678", servers.packets("3050").get(0).get("caller_id"));
		assertEquals("+819012345678", Nav.option().getString("cr_id", ""));
		((OTODefaultDialog) ShadowDialog.getLatestDialog()).btnOk.performClick();
		AppHost.idle();
		assertTrue(roaming.isFinishing());
		Nav.result(more, roaming);
		Nav.next(Main.class);
	}

	@Test
	public void moreOpensWithoutAnAdManager() {
		TabView tabs = Nav.tabs();
		((OTOApplication) AppHost.app()).otoAd = null; // as on a phone without telephony
		Activity more = Nav.more(tabs);
		assertEquals(View.VISIBLE, more.findViewById(R.id.GV_MORE_LIST).getVisibility());
	}

	@Test
	public void resetServerSendsToBothServers() throws Exception {
		Activity reset = Nav.row(settings(Nav.more()), R.id.LV_SETTING_LIST, More.CODE_RESET);
		servers.server1RetCode = -700;
		reset.findViewById(R.id.BTN_RESET_SERVER_OK).performClick();
		AppHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof OTODefaultDialog);
		OTODefaultDialog refused = (OTODefaultDialog) ShadowDialog.getLatestDialog();
		assertEquals(reset.getString(R.string.popUp_main_networkErrorTitle), ((TextView) refused.findViewById(R.id.TV_OTOD_TITLE)).getText().toString());
		refused.btnOk.performClick();
		assertFalse(reset.isFinishing());

		servers.server1RetCode = 0;
		servers.packets.clear();
		reset.findViewById(R.id.BTN_RESET_SERVER_OK).performClick();
		AppHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof OTODefaultDialog && ShadowDialog.getLatestDialog() != refused);
		assertEquals(2, servers.packets("3050").size());
		assertEquals(1, servers.packets("3050").get(0).get("server"));
		assertEquals(2, servers.packets("3050").get(1).get("server"));
		((OTODefaultDialog) ShadowDialog.getLatestDialog()).btnOk.performClick();
		AppHost.idle();
		assertTrue(reset.isFinishing());
	}

	@Test
	public void termsAreReadOnlyFromMore() throws Exception {
		Activity terms = Nav.row(settings(Nav.more()), R.id.LV_SETTING_LIST, More.CODE_TERM);
		WebView term = (WebView) terms.findViewById(R.id.WB_TERM_AGREE_TERM);
		AppHost.waitFor(() -> shadowOf(term).getLastLoadedUrl() != null);
		assertEquals("http://board.manual.example/free_manual/app/android/LT0001/terms.html", shadowOf(term).getLastLoadedUrl());
		assertEquals("http://board.manual.example/free_manual/app/android/LT0001/privacy_policy.html",
				shadowOf((WebView) terms.findViewById(R.id.WB_TERM_AGREE_PRIVATE)).getLastLoadedUrl());
		assertEquals(View.GONE, terms.findViewById(R.id.LL_TERM_AGREE_BOTTOM).getVisibility());
	}
}
