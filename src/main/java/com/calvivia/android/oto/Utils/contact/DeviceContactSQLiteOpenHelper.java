/*
 * Opens device_contact.db at version 2 and creates contact_info through ContactInfo. An upgrade
 * reruns the same IF NOT EXISTS statements, so an existing table and its rows are kept unchanged.
 */
package com.calvivia.android.oto.Utils.contact;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DeviceContactSQLiteOpenHelper extends SQLiteOpenHelper {
	private static final String DB_NAME = "device_contact.db";
	private static final int DB_0_0_2 = 2;
	private static final int DB_VERSION = DB_0_0_2;
	
	public DeviceContactSQLiteOpenHelper(Context context)
	{
		super(context, DB_NAME, null, DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db)
	{
		ContactInfo.createTableCotactInfo(db);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) 
	{
		onCreate(db);
	}

}
