package com.calvivia.android.oto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.calvivia.android.oto.Activitys.Address;
import com.calvivia.android.oto.Activitys.AddressContent;
import com.calvivia.android.oto.Activitys.AddressDelete;
import com.calvivia.android.oto.Activitys.AddressEdit;
import com.calvivia.android.oto.Activitys.AddressTab;
import com.calvivia.android.oto.Activitys.CountryList;
import com.calvivia.android.oto.Activitys.Dial;
import com.calvivia.android.oto.Activitys.OTOCustomActivity;
import com.calvivia.android.oto.Activitys.TabView;
import com.calvivia.android.oto.Items.AddresslistItem;

import java.util.List;
import java.util.concurrent.Callable;

import localserver.LocalServers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ContactsTest {
	private LocalServers servers;
	private TabView tabs;

	@Before
	public void start() throws Exception {
		servers = LocalServers.start();
		servers.accessNumbers.put("82", "0212345678");
		AppHost.app().getSharedPreferences("Option", Context.MODE_PRIVATE).edit()
				.putBoolean("isTermAgree", false).putBoolean("isSimCheck", true).commit();
		tabs = (TabView) AppHost.launch();
	}

	@After
	public void stop() {
		LocalServers.stop();
	}

	private OTOApplication app() {
		return (OTOApplication) AppHost.app();
	}

	private Activity tab(int i) {
		tabs.getTabHost().setCurrentTab(i);
		AppHost.idle();
		return tabs.getLocalActivityManager().getCurrentActivity();
	}

	private static Activity next(Activity from, Class<?> screen) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull(screen.getSimpleName(), intent);
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return AppHost.start(intent);
	}

	private static void click(Activity screen, int id) {
		screen.findViewById(id).performClick();
		AppHost.idle();
	}

	private static void type(Activity screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
		AppHost.idle();
	}

	/** Taps the row whose item satisfies the test, in a list view of the screen. */
	private static void tapRow(ListView list, int position) {
		list.measure(0, 0);
		list.layout(0, 0, 480, 4000);
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		AppHost.idle();
	}

	/** The screen comes back to the front (RealTabs hands tab activities no pause or resume). */
	private static void back(Activity screen) {
		new Instrumentation().callActivityOnPause(screen);
		new Instrumentation().callActivityOnResume(screen);
		AppHost.idle();
	}

	private static void waitFor(Callable<Boolean> done) throws Exception {
		for (int i = 0; i < 100 && !done.call(); i++) {
			Thread.sleep(50);
			AppHost.idle();
		}
		assertTrue(done.call());
	}

	private List<AddresslistItem> book() {
		return app().aDBUtil.getItems(false, app().cData);
	}

	/** Picks a country in AddressEdit through CountryList's answer. */
	private static void pickCountry(Activity edit, String uniqueId) {
		click(edit, R.id.BTN_OADDR_EDIT_COUNTRY);
		Intent pick = shadowOf(edit).getNextStartedActivity();
		assertEquals(CountryList.class.getName(), pick.getComponent().getClassName());
		shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("Id", uniqueId));
		AppHost.idle();
	}

	@Test
	public void addressBookAddsSearchesViewsEditsCallsAndDeletes() throws Exception {
		AddressTab addressTab = (AddressTab) tab(2);
		click(addressTab, R.id.BTN_OADDR_ADD);
		AddressEdit edit = (AddressEdit) next(addressTab, AddressEdit.class);
		type(edit, R.id.ET_OADDR_EDIT_PHONE, "1012345678");
		click(edit, R.id.BTN_OADDR_EDIT_OK);
		assertFalse("no name: refused", edit.isFinishing());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(0, book().size());
		pickCountry(edit, "KOR");
		type(edit, R.id.ET_OADDR_EDIT_NAME, "홍길동");
		click(edit, R.id.BTN_OADDR_EDIT_OK);
		assertTrue(edit.isFinishing());
		assertEquals(1, book().size());
		assertEquals("KOR", book().get(0).unique_id);

		// Address, from Dial in contact mode 1: search by initial consonants, open, call
		app().getSharedPreferences("Option", Context.MODE_PRIVATE).edit().putInt("ContactMode", 1).commit();
		Dial dial = (Dial) tab(0);
		click(dial, R.id.BTN_DIAL_CONTACTS);
		Address address = (Address) next(dial, Address.class);
		type(address, R.id.ET_OADDR_KEY_WORD, "ㅎㄱ");
		ListView list = (ListView) address.findViewById(R.id.LV_OADDR);
		assertEquals(1, list.getAdapter().getCount());
		tapRow(list, 0);
		AddressContent content = (AddressContent) next(address, AddressContent.class);
		click(content, R.id.BTN_OADDR_CONTENTS_PHONE_CALL);
		waitFor(() -> servers.packets("3690").size() == 1);
		assertEquals("1012345678", servers.packets("3690").get(0).get("called_id"));

		// edit from the content screen
		click(content, R.id.BTN_OADDR_CONTENTS_EDIT);
		edit = (AddressEdit) next(content, AddressEdit.class);
		type(edit, R.id.ET_OADDR_EDIT_NAME, "김철수");
		click(edit, R.id.BTN_OADDR_EDIT_OK);
		assertEquals("김철수", book().get(0).name);

		// a second entry, then delete both from AddressTab's menu
		back(addressTab);
		click(addressTab, R.id.BTN_OADDR_ADD);
		edit = (AddressEdit) next(addressTab, AddressEdit.class);
		type(edit, R.id.ET_OADDR_EDIT_NAME, "Alice");
		type(edit, R.id.ET_OADDR_EDIT_OFFICE, "2025550100");
		click(edit, R.id.BTN_OADDR_EDIT_OK);
		assertEquals(2, book().size());
		back(addressTab);
		click(addressTab, R.id.BTN_OADDR_MORE);
		Dialog menu = ShadowDialog.getLatestDialog();
		tapRow((ListView) menu.findViewById(R.id.LV_SELECT_DIALOG_LIST), 0);
		AddressDelete delete = (AddressDelete) next(addressTab, AddressDelete.class);
		click(delete, R.id.CB_OADDR_LIST_EDIT_SELECT_ALL);
		click(delete, R.id.BTN_OADDR_LIST_EDIT_OK);
		waitFor(() -> delete.isFinishing());
		assertEquals(0, book().size());
	}
}
