package com.calvivia.android.oto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Note;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.EditText;
import android.widget.ListView;

import com.calvivia.android.oto.Activitys.Add_BookMark;
import com.calvivia.android.oto.Activitys.Address;
import com.calvivia.android.oto.Activitys.AddressContent;
import com.calvivia.android.oto.Activitys.AddressDelete;
import com.calvivia.android.oto.Activitys.AddressEdit;
import com.calvivia.android.oto.Activitys.AddressTab;
import com.calvivia.android.oto.Activitys.CountryList;
import com.calvivia.android.oto.Activitys.Dial;
import com.calvivia.android.oto.Activitys.ExportAddress;
import com.calvivia.android.oto.Activitys.ImportAddress;
import com.calvivia.android.oto.Activitys.ShortCutAll;
import com.calvivia.android.oto.Activitys.TabView;
import com.calvivia.android.oto.Activitys.renewal.DeviceContactsOld;
import com.calvivia.android.oto.Activitys.renewal.DeviceContacts;
import com.calvivia.android.oto.Items.AddresslistItem;
import com.calvivia.android.oto.Items.BookmarkItem;

import java.io.File;

import java.util.ArrayList;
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
	private PhoneContacts phone;
	private TabView tabs;

	@Before
	public void start() throws Exception {
		servers = LocalServers.start();
		servers.accessNumbers.put("82", "0212345678");
		List<String[]> rates = new ArrayList<String[]>();
		for (String country : new String[] { "KOR", "USA", "GBR", "RUS" })
			rates.add(new String[] { country, "F", "F", "", "Y" });
		servers.rates.put("KR", rates);
		phone = PhoneContacts.register();
		phone.add("Kim", "+82-10-1111-2222", Phone.TYPE_MOBILE);
		phone.add("Bob", "+12025550100", Phone.TYPE_HOME);
		phone.add("Pizza", "1234", Phone.TYPE_WORK);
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

	private static void click(View view) {
		view.performClick();
		AppHost.idle();
	}

	private static void type(Activity screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
		AppHost.idle();
	}

	/** Taps the row at the position, as a finger on the laid-out list does. */
	private static void tapRow(AbsListView list, int position) {
		list.measure(0, 0);
		list.layout(0, 0, 480, 4000);
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		AppHost.idle();
	}

	/** Waits until the call is placed: 3690 answered and ACTION_CALL started. */
	private static void called(Activity from) throws Exception {
		AppHost.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
		assertEquals(Intent.ACTION_CALL, shadowOf(from).getNextStartedActivity().getAction());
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
		type(edit, R.id.ET_OADDR_EDIT_PHONE, "");
		click(edit, R.id.BTN_OADDR_EDIT_OK);
		assertFalse("no number: refused", edit.isFinishing());
		type(edit, R.id.ET_OADDR_EDIT_PHONE, "1012345678");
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
		called(content);
		assertEquals("1012345678", servers.packets("3690").get(0).get("called_id"));

		// edit from the content screen
		click(content, R.id.BTN_OADDR_CONTENTS_EDIT);
		edit = (AddressEdit) next(content, AddressEdit.class);
		type(edit, R.id.ET_OADDR_EDIT_NAME, "김철수");
		click(edit, R.id.BTN_OADDR_EDIT_OK);
		assertEquals("김철수", book().get(0).name);

		// a second entry, then delete both from AddressTab's menu
		AppHost.back(addressTab);
		click(addressTab, R.id.BTN_OADDR_ADD);
		edit = (AddressEdit) next(addressTab, AddressEdit.class);
		type(edit, R.id.ET_OADDR_EDIT_NAME, "Alice");
		type(edit, R.id.ET_OADDR_EDIT_OFFICE, "2025550100");
		click(edit, R.id.BTN_OADDR_EDIT_OK);
		assertEquals(2, book().size());
		AddressDelete delete = (AddressDelete) menu(addressTab, 0, AddressDelete.class);
		click(delete, R.id.CB_OADDR_LIST_EDIT_SELECT_ALL);
		click(delete, R.id.BTN_OADDR_LIST_EDIT_OK);
		AppHost.waitFor(() -> delete.isFinishing());
		assertEquals(0, book().size());
	}

	/** Opens the item of AddressTab's "more" menu. */
	private static Activity menu(AddressTab addressTab, int item, Class<?> screen) {
		AppHost.back(addressTab);
		click(addressTab, R.id.BTN_OADDR_MORE);
		tapRow((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.LV_SELECT_DIALOG_LIST), item);
		return next(addressTab, screen);
	}

	private static ListView loaded(Activity screen) throws Exception {
		ListView list = (ListView) screen.findViewById(R.id.LV_OADDR_LIST_EDIT);
		AppHost.waitFor(() -> list.getAdapter() != null);
		return list;
	}

	@Test
	public void importsDeviceContactsAndExportsTheBook() throws Exception {
		AppHost.waitFor(() -> "KOR".equals(app().cData.searchCountry("", "821011112222")));
		AddressTab addressTab = (AddressTab) tab(2);
		ImportAddress importing = (ImportAddress) menu(addressTab, 1, ImportAddress.class);
		assertEquals("numbers with a country", 2, loaded(importing).getAdapter().getCount());
		click(importing, R.id.CB_OADDR_LIST_EDIT_SELECT_ALL);
		click(importing, R.id.BTN_OADDR_LIST_EDIT_OK);
		AppHost.waitFor(() -> importing.isFinishing());
		List<AddresslistItem> book = book();
		assertEquals(2, book.size());
		assertEquals("Bob", book.get(0).name);
		assertEquals("USA", book.get(0).unique_id);
		assertEquals("2025550100", book.get(0).home_numb);
		assertEquals("KOR", book.get(1).unique_id);
		assertEquals("1011112222", book.get(1).phone_numb);

		ImportAddress again = (ImportAddress) menu(addressTab, 1, ImportAddress.class);
		assertEquals("all stored already", 0, loaded(again).getAdapter().getCount());
		assertEquals(View.VISIBLE, again.findViewById(R.id.LL_OADDR_LIST_EDIT_HELP).getVisibility());
		click(again, R.id.BTN_OADDR_LIST_EDIT_CANCEL);

		// code 7 is Russia, or Kazakhstan where the national number starts with 7
		phone.add("Ivan", "+79161234567", Phone.TYPE_MOBILE);
		phone.add("Asel", "+77012345678", Phone.TYPE_MOBILE);
		ImportAddress sevens = (ImportAddress) menu(addressTab, 1, ImportAddress.class);
		assertEquals(2, loaded(sevens).getAdapter().getCount());
		click(sevens, R.id.CB_OADDR_LIST_EDIT_SELECT_ALL);
		click(sevens, R.id.BTN_OADDR_LIST_EDIT_OK);
		AppHost.waitFor(() -> sevens.isFinishing());
		book = book();
		assertEquals("Asel", book.get(0).name);
		assertEquals("KAZ", book.get(0).unique_id);
		assertEquals("Ivan", book.get(2).name);
		assertEquals("RUS", book.get(2).unique_id);

		app().aDBUtil.SaveOTOAddress("GBR", "Carol", "", "", "2079460000", "friend");
		ExportAddress exporting = (ExportAddress) menu(addressTab, 2, ExportAddress.class);
		assertEquals("only the entry the phone lacks", 1, loaded(exporting).getAdapter().getCount());
		click(exporting, R.id.CB_OADDR_LIST_EDIT_SELECT_ALL);
		click(exporting, R.id.BTN_OADDR_LIST_EDIT_OK);
		AppHost.waitFor(() -> exporting.isFinishing());
		Cursor rows = exporting.getContentResolver().query(Phone.CONTENT_URI, new String[] { Phone.DISPLAY_NAME, Phone.NUMBER, Phone.TYPE },
				Phone.DISPLAY_NAME + "=?", new String[] { "Carol" }, null);
		assertTrue(rows.moveToFirst());
		assertEquals("+442079460000", rows.getString(1));
		assertEquals(Phone.TYPE_WORK, rows.getInt(2));
		rows.close();
		Cursor note = exporting.getContentResolver().query(ContactsContract.Data.CONTENT_URI, new String[] { Note.NOTE },
				ContactsContract.Data.MIMETYPE + "=?", new String[] { Note.CONTENT_ITEM_TYPE }, null);
		assertTrue(note.moveToFirst());
		assertEquals("friend", note.getString(0));
		note.close();
	}

	@Test
	public void deviceContactsMirrorSearchAndCall() throws Exception {
		AppHost.waitFor(() -> app().getDeviceContactSql().getContactList(false).size() == 3);
		AppHost.waitFor(() -> "KOR".equals(app().cData.searchCountry("", "821011112222")));
		Dial dial = (Dial) tab(0);
		click(dial, R.id.BTN_DIAL_CONTACTS);
		DeviceContacts contacts = (DeviceContacts) next(dial, DeviceContacts.class);
		ListView list = (ListView) contacts.findViewById(R.id.LV_CONTACT);
		AppHost.waitFor(() -> list.getAdapter().getCount() == 6);
		type(contacts, R.id.ET_CONTACT_KEY_WORD, "kim");
		assertEquals(1, list.getAdapter().getCount());
		list.getAdapter().getView(0, null, list).findViewById(R.id.BTN_DEVICE_ADDRESS_ITEM_CALL).performClick();
		called(contacts);
		assertEquals("1011112222", servers.packets("3690").get(0).get("called_id"));
		assertEquals("82", servers.packets("3690").get(0).get("called_nc"));

		// a number with no country asks for one, and CountryList places the call
		type(contacts, R.id.ET_CONTACT_KEY_WORD, "pizza");
		list.getAdapter().getView(0, null, list).findViewById(R.id.BTN_DEVICE_ADDRESS_ITEM_CALL).performClick();
		Intent country = shadowOf(contacts).getNextStartedActivity();
		assertEquals(CountryList.class.getName(), country.getComponent().getClassName());
		assertTrue(country.getBooleanExtra("isDirectCall", false));
		assertEquals("1234", country.getStringExtra("Number"));

		// a contact saved on the phone reaches the mirror and the open list; a deleted one leaves
		long lee = phone.add("Lee", "+82-10-3333-4444", Phone.TYPE_MOBILE);
		AppHost.waitFor(() -> app().getDeviceContactSql().getContactList(false).size() == 4);
		type(contacts, R.id.ET_CONTACT_KEY_WORD, "lee");
		AppHost.waitFor(() -> list.getAdapter().getCount() == 1);
		contacts.getContentResolver().delete(ContactsContract.Data.CONTENT_URI, ContactsContract.Data.RAW_CONTACT_ID + "=?", new String[] { String.valueOf(lee) });
		AppHost.waitFor(() -> list.getAdapter().getCount() == 0);
		assertEquals(3, app().getDeviceContactSql().getContactList(false).size());
	}

	private static void touch(GridView grid, int action, int cell) {
		View child = grid.getChildAt(cell);
		MotionEvent e = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action,
				child.getLeft() + child.getWidth() / 2, child.getTop() + child.getHeight() / 2, 0);
		grid.dispatchTouchEvent(e);
		e.recycle();
		AppHost.idle();
	}

	private BookmarkItem slot(int position) {
		return app().SystemDB.getBookMarkItemfromPositon(position);
	}

	@Test
	public void speedDialAddsSwapsCallsAndDeletesSlots() throws Exception {
		AppHost.waitFor(() -> app().getDeviceContactSql().getContactList(false).size() == 3);
		AppHost.waitFor(() -> "KOR".equals(app().cData.searchCountry("", "821011112222")));
		app().aDBUtil.SaveOTOAddress("GBR", "Carol", "2079460000", "", "", "");
		app().getSharedPreferences("Option", Context.MODE_PRIVATE).edit().putInt("ContactMode", 2).commit();
		Dial dial = (Dial) tab(0);
		click(dial, R.id.BTN_DIAL_CONTACTS);
		ShortCutAll shortCut = (ShortCutAll) next(dial, ShortCutAll.class);
		GridView grid = (GridView) shortCut.findViewById(R.id.GV_SHORT_CUT_ALL);

		// slot 1 from the device contacts, with a gallery photo
		tapRow(grid, 0);
		Add_BookMark add = (Add_BookMark) next(shortCut, Add_BookMark.class);
		click(add, R.id.BTN_BM_ADDR);
		DeviceContactsOld picker = (DeviceContactsOld) next(add, DeviceContactsOld.class);
		ListView contacts = (ListView) picker.findViewById(R.id.LV_CONTACT);
		AppHost.waitFor(() -> contacts.getAdapter().getCount() == 6);
		tapRow(contacts, 3);
		assertTrue(picker.isFinishing());
		AppHost.back(add);
		click(add, R.id.IV_BM_FRAME);
		click(ShadowDialog.getLatestDialog().findViewById(R.id.TV_PD_TAKE_ALBUM));
		Intent album = shadowOf(add).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, album.getAction());
		shadowOf(add).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
		Intent crop = shadowOf(add).getNextStartedActivity();
		assertEquals("content://media/external/images/media/7", crop.getDataString());
		shadowOf(add).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888)));
		click(add, R.id.BTN_BM_OK);
		assertTrue(add.isFinishing());
		assertEquals("Kim", slot(1).getName());
		assertEquals("KOR", slot(1).getC_id());
		assertEquals("1011112222", slot(1).getNumber());
		assertTrue(new File(slot(1).getPhotoPath()).isFile());

		// slot 2 from the address book
		AppHost.back(shortCut);
		tapRow(grid, 1);
		add = (Add_BookMark) next(shortCut, Add_BookMark.class);
		click(add, R.id.BTN_BM_OTO_ADDR);
		Address address = (Address) next(add, Address.class);
		tapRow((ListView) address.findViewById(R.id.LV_OADDR), 1);
		assertTrue(address.isFinishing());
		AppHost.back(add);
		click(add, R.id.BTN_BM_OK);
		assertEquals("Carol", slot(2).getName());
		assertEquals("GBR", slot(2).getC_id());

		// swap the two by dragging, call one, delete one
		AppHost.back(shortCut);
		click(shortCut, R.id.BTN_SHORT_CUT_ALL_MOVE);
		touch(grid, MotionEvent.ACTION_DOWN, 0);
		touch(grid, MotionEvent.ACTION_UP, 1);
		assertEquals("Carol", slot(1).getName());
		assertEquals("Kim", slot(2).getName());
		click(shortCut, R.id.BTN_SHORT_CUT_ALL_CONFIRM);
		tapRow(grid, 1);
		AppHost.waitFor(() -> servers.packets("3690").size() == 1);
		assertEquals("1011112222", servers.packets("3690").get(0).get("called_id"));
		click(shortCut, R.id.BTN_SHORT_CUT_ALL_DEL);
		tapRow(grid, 0);
		click(ShadowDialog.getLatestDialog().findViewById(R.id.BTN_OTOD_OK));
		assertEquals(null, slot(1));
		assertEquals("Kim", slot(2).getName());
	}
}
