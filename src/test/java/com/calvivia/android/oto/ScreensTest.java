package com.calvivia.android.oto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvivia.android.oto.Activitys.Add_BookMark;
import com.calvivia.android.oto.Activitys.More;
import com.calvivia.android.oto.Activitys.TabView;
import com.calvivia.android.oto.Dialog.DialogMainEmergency;

import localserver.LocalServers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The screens the jobs need, laid out on a 720x1280 phone: each control lies on the screen, with a size. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ScreensTest {
	@Before
	public void startServers() throws Exception {
		LocalServers.start();
	}

	@After
	public void stopServers() {
		LocalServers.stop();
	}

	private static OTOApplication app() {
		return (OTOApplication) AppHost.app();
	}

	/** Lays the window out on the phone's screen and checks that each view lies on it. */
	private static void onScreen(View window, View screen, int... ids) {
		for (int pass = 0; pass < 2; pass++) { // a list lays out its rows on the second pass
			window.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
			window.layout(0, 0, 720, 1280);
		}
		for (int id : ids) {
			View view = shown(screen, id);
			assertNotNull(screen.getResources().getResourceEntryName(id) + " shown", view);
			int[] at = new int[2];
			view.getLocationInWindow(at);
			String name = screen.getResources().getResourceEntryName(id) + " at " + at[0] + "," + at[1] + " " + view.getWidth() + "x" + view.getHeight();
			assertTrue(name, view.getWidth() > 0 && view.getHeight() > 0 && at[0] >= 0 && at[1] >= 0
					&& at[0] + view.getWidth() <= 720 && at[1] + view.getHeight() <= 1280);
		}
	}

	/** The first shown view with the id (a list's rows repeat it, some rows hiding it). */
	private static View shown(View view, int id) {
		if (view.getId() == id && view.isShown()) return view;
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = shown(((ViewGroup) view).getChildAt(i), id);
			if (found != null) return found;
		}
		return null;
	}

	private static void onScreen(Activity screen, int... ids) {
		onScreen(screen.getWindow().getDecorView(), screen.getWindow().getDecorView(), ids);
	}

	private static Activity tab(TabView tabs, int i, int... ids) throws Exception {
		tabs.getTabHost().setCurrentTab(i);
		AppHost.idle();
		Activity screen = tabs.getLocalActivityManager().getCurrentActivity();
		onScreen(tabs.getWindow().getDecorView(), screen.getWindow().getDecorView(), ids);
		return screen;
	}

	@Test
	public void tabsAndContactsShowTheirControls() throws Exception {
		PhoneContacts.register().add("Kim", "+82-10-1111-2222", Phone.TYPE_MOBILE);
		Nav.option().edit().putString("ServerVersion", "9.0.0").commit();
		app().setBasicAppInfo();
		app().aDBUtil.SaveOTOAddress("GBR", "Carol", "2079460000", "", "", "");
		app().SystemDB.insertCallLogDB(CallsTest.call("USA", "2025550100"));
		TabView tabs = Nav.tabs();
		AppHost.waitFor(() -> app().getDeviceContactSql().getContactList(false).size() == 1);

		tab(tabs, 1, R.id.TV_CALL_LOG_ITEM_DATE, R.id.IV_CALL_LOG_CALL_TYPE);
		tab(tabs, 2, R.id.BTN_OADDR_MORE, R.id.BTN_OADDR_ADD, R.id.BTN_OADDR_ITEM_CALL);
		Activity more = tab(tabs, 3, R.id.BTN_MORE_UPDATE);
		AppHost.waitFor(() -> more.findViewById(R.id.ll_more_advertise).isShown());
		tab(tabs, 3, R.id.ll_more_advertise);
		onScreen(tabs, android.R.id.tabs);

		Activity dial = tab(tabs, 0, R.id.BTN_DIAL_CONTACTS);
		dial.findViewById(R.id.BTN_DIAL_CONTACTS).performClick();
		Activity contacts = AppHost.start(Nav.next(null));
		AppHost.waitFor(() -> contacts.findViewById(R.id.BTN_DEVICE_ADDRESS_ITEM_CALL) != null);
		onScreen(contacts, R.id.LL_COMMON_DIAL, R.id.LL_COMMON_OTO_ADDRESS, R.id.LL_COMMON_SHORT_CUT, R.id.TV_COMMON_CONTACT_NAME,
				R.id.BTN_CONTACT_ADD, R.id.BTN_DEVICE_ADDRESS_ITEM_CALL);
		assertEquals(contacts.getString(R.string.dialTab_addressView_btnUp), ((TextView) contacts.findViewById(R.id.TV_COMMON_SHORT_CUT_NAME)).getText());

		onScreen(AppHost.start(new Intent(AppHost.app(), Add_BookMark.class).putExtra("Position", 2)), R.id.IV_BM_FRAME);
	}

	@Test
	public void termsLockAndNoticeShowTheirWords() throws Exception {
		Activity terms = AppHost.launch();
		onScreen(terms, R.id.CB_TERM_AGREE_TERM_AGREE, R.id.CB_TERM_AGREE_PRIVATE_AGREE, R.id.BTN_TERM_AGREE_NEXT);
		assertEquals(terms.getString(R.string.term_agree_error), ((CheckBox) terms.findViewById(R.id.CB_TERM_AGREE_TERM_AGREE)).getText());

		Activity lockSetting = Nav.row(Nav.row(Nav.more(), R.id.GV_MORE_LIST, More.CODE_SETTING), R.id.LV_SETTING_LIST, More.CODE_LOCK);
		lockSetting.findViewById(R.id.BTN_LOCK_SETTING_INPUT).performClick();
		Activity lock = AppHost.start(Nav.next(null));
		onScreen(lock, R.id.BTN_LOCK_DIAL0, R.id.BTN_LOCK_DIAL1, R.id.BTN_LOCK_DIAL2, R.id.BTN_LOCK_DIAL3, R.id.BTN_LOCK_DIAL4, R.id.BTN_LOCK_DIAL5,
				R.id.BTN_LOCK_DIAL6, R.id.BTN_LOCK_DIAL7, R.id.BTN_LOCK_DIAL8, R.id.BTN_LOCK_DIAL9, R.id.BTN_LOCK_DIAL_BACK,
				R.id.IV_LOCK_INPUT_1, R.id.IV_LOCK_INPUT_2, R.id.IV_LOCK_INPUT_3, R.id.IV_LOCK_INPUT_4);
		assertNotNull(((ImageView) lock.findViewById(R.id.IV_LOCK_INPUT_1)).getDrawable());

		Nav.option().edit().putString("SERVER_EMERGENCY_VER", "5").putString("EMERGENCY_LINK", "http://service.example:8888/emergency.html").commit();
		AppHost.launch();
		Dialog notice = WebAndBoardTest.shown(DialogMainEmergency.class);
		onScreen(notice.getWindow().getDecorView(), notice.getWindow().getDecorView(), R.id.iv_main_emergency_check_box, R.id.tv_main_emergency_close);
		assertEquals(notice.getContext().getString(R.string.popUp_common_btnClose), ((TextView) notice.findViewById(R.id.tv_main_emergency_close)).getText());
	}
}
