package com.calvivia.android.oto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvivia.android.oto.CommonData.CommonResource;
import com.calvivia.android.oto.Items.CallLogItem;

import com.calvivia.android.oto.Activitys.AddressEdit;
import com.calvivia.android.oto.Activitys.Add_BookMark;
import com.calvivia.android.oto.Activitys.CountryList;
import com.calvivia.android.oto.Activitys.ShortCutAll;
import com.calvivia.android.oto.Activitys.TabView;
import com.calvivia.android.oto.Dialog.OTODefaultDialog;
import com.calvivia.android.oto.Items.BookmarkItem;
import com.calvivia.android.oto.Items.NationItem;
import com.calvivia.android.oto.Service.RateUpdate;
import com.calvivia.android.oto.Utils.TimeManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import localserver.LocalServers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CallsTest {
	private LocalServers servers;
	private TabView tabs;

	@Before
	public void startServers() throws Exception {
		servers = LocalServers.start();
		// The servers' rates for a Korean phone: China free by prefix (P), the USA free (F), Japan charged.
		AppHost.app().getSharedPreferences("Option", Context.MODE_PRIVATE).edit()
				.putBoolean("isTermAgree", false).putBoolean("isSimCheck", true).commit();
		tabs = (TabView) AppHost.launch();
		AppHost.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "CHN".equals(otoApp().cData.searchCountry("", "86"));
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

	private static int image(Activity screen, int id) {
		return shadowOf(((ImageView) screen.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	private static OTOApplication otoApp() {
		return (OTOApplication) AppHost.app();
	}

	/** The number the screen dialled (ACTION_CALL), once the call task is done. */
	private static String dialled(Activity screen) throws Exception {
		Intent call = null;
		for (int i = 0; i < 100 && call == null; i++) {
			Thread.sleep(100);
			AppHost.idle();
			call = shadowOf(screen).getNextStartedActivity();
		}
		assertEquals(Intent.ACTION_CALL, call.getAction());
		return call.getData().getSchemeSpecificPart();
	}

	@Test
	public void dialShowsTheCountryAndCallsThroughTheAccessNumber() throws Exception {
		Activity dial = tab(0);
		dial.findViewById(R.id.BTN_DIAL_BACK).performLongClick(); // clears the last called country
		for (int key : new int[] { R.id.BTN_DIAL8, R.id.BTN_DIAL6, R.id.BTN_DIAL1, R.id.BTN_DIAL3, R.id.BTN_DIAL9, R.id.BTN_DIAL1, R.id.BTN_DIAL2, R.id.BTN_DIAL3, R.id.BTN_DIAL4 })
			dial.findViewById(key).performClick();
		assertEquals("861391234", ((TextView) dial.findViewById(R.id.TV_CALL_PHONE_NUMBER)).getText().toString());
		assertEquals(View.VISIBLE, dial.findViewById(R.id.LL_CALL_INFO).getVisibility());
		assertEquals("중국", ((TextView) dial.findViewById(R.id.TV_CALL_COUNTRY_NAME)).getText().toString());
		assertTrue(((TextView) dial.findViewById(R.id.TV_CALL_COUNTRY_TIME)).getText().toString().startsWith("베이징 : "));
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
		AppHost.back(dial);
		servers.server1RetCode = -700;
		dial.findViewById(R.id.BTN_DIAL_CALL).performClick();
		assertEquals("0801230086", dialled(dial));
		assertEquals(2L, ((Number) servers.packets("3690").get(2).get("server")).longValue());

		// The server refuses the SIM (-715): a notice, and Call works again without leaving Dial.
		AppHost.back(dial);
		servers.server1RetCode = -715;
		final Dialog before = ShadowDialog.getLatestDialog();
		dial.findViewById(R.id.BTN_DIAL_CALL).performClick();
		AppHost.waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() instanceof OTODefaultDialog);
		ShadowDialog.getLatestDialog().dismiss();
		servers.server1RetCode = 0;
		dial.findViewById(R.id.BTN_DIAL_CALL).performClick();
		assertEquals("0801230086", dialled(dial));

		// Neither server answers: the KR fallback number with the country code after a pause.
		AppHost.back(dial);
		LocalServers.stop();
		dial.findViewById(R.id.BTN_DIAL_CALL).performClick();
		assertEquals("16000000,861391234", dialled(dial));
		assertEquals(5, otoApp().SystemDB.getCallLogItems().size());

		// No number: the call log tab.
		AppHost.back(dial);
		dial.findViewById(R.id.BTN_DIAL_BACK).performLongClick();
		dial.findViewById(R.id.BTN_DIAL_CALL).performClick();
		AppHost.idle();
		assertEquals(1, tabs.getTabHost().getCurrentTab());
	}

	/** Clicks the country's row in a country list. */
	private static void pick(AdapterView<?> list, String uniqueId) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			Object item = list.getAdapter().getItem(i);
			if (item instanceof NationItem && uniqueId.equals(((NationItem) item).national_unique_id)) {
				list.performItemClick(null, i, i);
				return;
			}
		}
		throw new AssertionError("no row " + uniqueId);
	}

	@Test
	public void listsCallThroughDoCalling() throws Exception {
		// Address book (AddressTab): a contact with one number calls from its row.
		otoApp().aDBUtil.SaveOTOAddress("CHN", "Li", "1391234", "", "", "");
		Activity book = tab(2);
		ListView rows = (ListView) book.findViewById(R.id.LV_OADDR);
		rows.getAdapter().getView(1, null, rows).findViewById(R.id.BTN_OADDR_ITEM_CALL).performClick(); // row 0: the index "L"
		assertEquals("0801230086", dialled(book));
		assertEquals("Li", otoApp().SystemDB.getCallLogItems().get(1).getName());

		// The country list's direct call: the number comes with the intent, the country is picked.
		Activity countries = AppHost.start(new Intent(AppHost.app(), CountryList.class).putExtra("isDirectCall", true)
				.putExtra("Number", "2025550100").putExtra("Name", "Amy"));
		pick((ListView) countries.findViewById(R.id.LV_COUNTRY_LIST), "USA");
		assertEquals("0801230001", dialled(countries));

		// A speed-dial slot.
		BookmarkItem slot = new BookmarkItem();
		slot.setC_id("CHN");
		slot.setName("Wang");
		slot.setNumber("1380000");
		otoApp().SystemDB.insertDB("1", slot);
		Activity speed = AppHost.start(new Intent(AppHost.app(), ShortCutAll.class));
		GridView grid = (GridView) speed.findViewById(R.id.GV_SHORT_CUT_ALL);
		grid.performItemClick(null, 0, 0);
		assertEquals("0801230086", dialled(speed));
		List<Map<String, Object>> calls = servers.packets("3690");
		assertEquals("1380000", calls.get(calls.size() - 1).get("called_id"));
		assertEquals(3, calls.size());
	}

	@Test
	public void callLogListsRedialsAndDeletes() throws Exception {
		otoApp().SystemDB.insertCallLogDB(call("CHN", "1391234"));
		otoApp().SystemDB.insertCallLogDB(call("USA", "2025550100"));
		Activity log = tab(1);
		ListView rows = (ListView) log.findViewById(R.id.LV_USED_LOG_LIST);
		assertEquals(3, rows.getAdapter().getCount()); // the day's header, then the newest call first

		// A tap loads the number into Dial; Dial reads it when it shows again.
		rows.performItemClick(null, 2, 2);
		AppHost.idle();
		assertEquals(0, tabs.getTabHost().getCurrentTab());
		final Activity dial = tabs.getLocalActivityManager().getCurrentActivity();
		AppHost.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "861391234".equals(((TextView) dial.findViewById(R.id.TV_CALL_PHONE_NUMBER)).getText().toString());
			}
		});

		// A long press: add to the device contacts, then delete.
		rows.getOnItemLongClickListener().onItemLongClick(rows, null, 1, 1);
		ShadowDialog.getLatestDialog().findViewById(R.id.TV_PD_TAKE_ADD).performClick();
		Intent add = shadowOf(log).getNextStartedActivity();
		assertEquals(Intent.ACTION_INSERT, add.getAction());
		assertEquals("+12025550100", add.getStringExtra(ContactsContract.Intents.Insert.PHONE));
		rows.getOnItemLongClickListener().onItemLongClick(rows, null, 1, 1);
		ShadowDialog.getLatestDialog().findViewById(R.id.TV_PD_TAKE_PHOTO).performClick();
		List<CallLogItem> left = otoApp().SystemDB.getCallLogItems();
		assertEquals(2, left.size());
		assertEquals("1391234", left.get(1).getNumber());
		assertEquals(2, rows.getAdapter().getCount());
	}

	static CallLogItem call(String uniqueId, String number) {
		CallLogItem item = new CallLogItem();
		item.setUnique_id(uniqueId);
		item.setName(number);
		item.setNumber(number);
		item.setCall_type("0");
		item.setMileage("");
		item.setDate(TimeManager.getCurrentDateTime());
		item.setCur_loc("KOR");
		return item;
	}

	@Test
	public void rateUpdateFillsTheCountryListAndAPickReturns() throws Exception {
		assertEquals(1, servers.packets("3300").size());
		assertEquals(1, servers.packets("3320").size());
		SharedPreferences option = AppHost.app().getSharedPreferences("Option", Context.MODE_PRIVATE);
		assertEquals("3", option.getString("ri_ver", ""));
		assertEquals("30", option.getString("FREE_MIN", ""));
		assertEquals(1, otoApp().cData.getCountry("USA").mobile_rate_mode);
		assertEquals(0, otoApp().cData.getCountry("JPN").land_rate_mode);

		// The same rate version again: 3300 only.
		new RateUpdate(AppHost.app(), otoApp()).startUpdate();
		AppHost.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return servers.packets("3300").size() == 2;
			}
		});
		Thread.sleep(500);
		assertEquals(1, servers.packets("3320").size());

		// Dial asks; the list shows the recent, free and charged countries; the pick comes back.
		option.edit().putString("RECENTLY_SELECT_COUNTRY", "JPN").commit();
		Activity dial = tab(0);
		ListView list = (ListView) ask(dial, R.id.BTN_CALL_COUNTRY_SELECT).findViewById(R.id.LV_COUNTRY_LIST);
		List<String> shown = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			shown.add(((NationItem) list.getAdapter().getItem(i)).national_unique_id + ":" + ((NationItem) list.getAdapter().getItem(i)).national_nm);
		// Language 0, the app's default, names the countries in Korean, grouped by their initial consonants.
		assertEquals("[:Favourites, JPN:일본, :ㅁ, USA:미국, :ㅈ, CHN:중국, :, JPN:일본]", shown.toString());
		pickFor(dial, "CHN");
		assertEquals("중국", ((TextView) dial.findViewById(R.id.TV_CALL_COUNTRY_NAME)).getText().toString());

		Activity edit = AppHost.start(new Intent(AppHost.app(), AddressEdit.class).putExtra("Id", new String[] { "0" }));
		ask(edit, R.id.BTN_OADDR_EDIT_COUNTRY);
		pickFor(edit, "CHN");
		assertEquals("중국", ((TextView) edit.findViewById(R.id.TV_OADDR_EDIT_COUNTRY_NAME)).getText().toString());

		Activity bookmark = AppHost.start(new Intent(AppHost.app(), Add_BookMark.class).putExtra("Position", 2));
		ask(bookmark, R.id.BTN_BM_COUNTRY);
		pickFor(bookmark, "CHN");
		assertEquals("중국", ((TextView) bookmark.findViewById(R.id.TV_BM_COUNTRY_NAME)).getText().toString());
	}

	@Test
	public void chargedCountriesAndRefusedCallsDialNothing() throws Exception {
		// A charged country's code is not recognised; Call then asks for a country.
		Activity dial = tab(0);
		dial.findViewById(R.id.BTN_DIAL_BACK).performLongClick();
		for (int key : new int[] { R.id.BTN_DIAL8, R.id.BTN_DIAL1, R.id.BTN_DIAL3, R.id.BTN_DIAL1, R.id.BTN_DIAL2 })
			dial.findViewById(key).performClick();
		assertEquals(View.VISIBLE, dial.findViewById(R.id.TV_CALL_INFO_NO_COUNTRY).getVisibility());
		// ... and picking it in the list offers the other app instead of returning it.
		ask(dial, R.id.BTN_DIAL_CALL);
		pick((ListView) countryList.findViewById(R.id.LV_COUNTRY_LIST), "JPN");
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(false, countryList.isFinishing());

		// The server has no access number for the country (-710): a dialog, no call, no log.
		servers.accessNumbers.remove("1");
		Activity countries = AppHost.start(new Intent(AppHost.app(), CountryList.class).putExtra("isDirectCall", true)
				.putExtra("Number", "2025550100").putExtra("Name", "Amy"));
		pick((ListView) countries.findViewById(R.id.LV_COUNTRY_LIST), "USA");
		final Dialog waiting = ShadowDialog.getLatestDialog();
		AppHost.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ShadowDialog.getLatestDialog() != waiting; // the answer's dialog
			}
		});
		assertTrue(ShadowDialog.getLatestDialog() instanceof OTODefaultDialog);
		assertEquals(null, shadowOf(countries).getNextStartedActivity());
		assertEquals(0, otoApp().SystemDB.getCallLogItems().size());
	}

	private Intent asked;
	private Activity countryList;

	/** A screen's country button opens CountryList. */
	private Activity ask(Activity screen, int button) {
		screen.findViewById(button).performClick();
		asked = shadowOf(screen).getNextStartedActivity();
		assertEquals(CountryList.class.getName(), asked.getComponent().getClassName());
		return countryList = AppHost.start(asked);
	}

	/** The country picked in that list goes back to the screen. */
	private void pickFor(Activity screen, String uniqueId) {
		pick((ListView) countryList.findViewById(R.id.LV_COUNTRY_LIST), uniqueId);
		assertTrue(countryList.isFinishing());
		shadowOf(screen).receiveResult(asked, shadowOf(countryList).getResultCode(), shadowOf(countryList).getResultIntent());
		AppHost.idle();
	}
}
