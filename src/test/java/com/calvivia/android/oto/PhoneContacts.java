package com.calvivia.android.oto;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;

import org.robolectric.Robolectric;

/**
 * Test stand-in for the phone's contacts provider, which Robolectric does not serve (its content
 * resolver answers null to queries on an authority with no provider). It keeps raw contacts and
 * their data rows in an in-memory SQLite with only the columns the app reads and writes, serves
 * Phone.CONTENT_URI as a view of the phone rows with the contact's name, and notifies the phone
 * rows' observers on each write.
 */
public class PhoneContacts extends ContentProvider {
	private SQLiteDatabase db;

	public static PhoneContacts register() {
		return Robolectric.setupContentProvider(PhoneContacts.class, ContactsContract.AUTHORITY);
	}

	@Override
	public boolean onCreate() {
		db = new SQLiteOpenHelper(getContext(), null, null, 1) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				db.execSQL("CREATE TABLE raw_contacts (_id INTEGER PRIMARY KEY, contact_id INTEGER, aggregation_mode INTEGER, display_name TEXT)");
				db.execSQL("CREATE TABLE data (_id INTEGER PRIMARY KEY, raw_contact_id INTEGER, mimetype TEXT, data1 TEXT, data2 TEXT)");
				db.execSQL("CREATE VIEW phones AS SELECT data._id AS _id, raw_contact_id, display_name, data1, data2 FROM data"
						+ " JOIN raw_contacts ON raw_contacts._id = raw_contact_id WHERE mimetype = '" + Phone.CONTENT_ITEM_TYPE + "'");
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int from, int to) {
			}
		}.getWritableDatabase();
		return true;
	}

	/** A contact as the phone's contacts app saves it: a name and one number of the given type. */
	public long add(String name, String number, int type) {
		ContentValues values = new ContentValues();
		values.put(ContactsContract.RawContacts.CONTACT_ID, 0);
		long id = ContentUris.parseId(insert(ContactsContract.RawContacts.CONTENT_URI, values));
		values.clear();
		values.put(ContactsContract.Data.RAW_CONTACT_ID, id);
		values.put(ContactsContract.Data.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE);
		values.put(StructuredName.DISPLAY_NAME, name);
		insert(ContactsContract.Data.CONTENT_URI, values);
		values.put(ContactsContract.Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE);
		values.put(Phone.NUMBER, number);
		values.put(Phone.TYPE, type);
		insert(ContactsContract.Data.CONTENT_URI, values);
		return id;
	}

	private static String table(Uri uri) {
		if (uri.equals(Phone.CONTENT_URI))
			return "phones";
		if (uri.equals(ContactsContract.Data.CONTENT_URI))
			return "data";
		if (uri.equals(ContactsContract.RawContacts.CONTENT_URI))
			return "raw_contacts";
		throw new IllegalArgumentException(uri.toString());
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
		return db.query(table(uri), projection, selection, args, null, null, sortOrder);
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		long id = db.insert(table(uri), null, values);
		if (StructuredName.CONTENT_ITEM_TYPE.equals(values.getAsString(ContactsContract.Data.MIMETYPE)))
			db.execSQL("UPDATE raw_contacts SET display_name = ? WHERE _id = ?",
					new Object[] { values.getAsString(StructuredName.DISPLAY_NAME), values.getAsLong(ContactsContract.Data.RAW_CONTACT_ID) });
		getContext().getContentResolver().notifyChange(Phone.CONTENT_URI, null);
		return ContentUris.withAppendedId(uri, id);
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] args) {
		throw new UnsupportedOperationException();
	}

	@Override
	public int delete(Uri uri, String selection, String[] args) {
		int rows = db.delete(table(uri), selection, args);
		getContext().getContentResolver().notifyChange(Phone.CONTENT_URI, null);
		return rows;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}
}
