/*
 * Opens the version 1 SQLite database FIContactsDB and creates its one FIContacts table. Each row
 * keeps a name, phone, home and office numbers each paired with a nation code and name, plus
 * group, address, email, messenger and memo fields.
 */
package com.calvivia.android.oto.DBTable;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class FIAddressDBHelper extends SQLiteOpenHelper {
	
	public FIAddressDBHelper(Context ctx) {
		super(ctx, "FIContactsDB", null, 1);
	}
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		StringBuffer buff = new StringBuffer();
		
		buff.append("CREATE TABLE IF NOT EXISTS FIContacts( ");
		buff.append(" id INTEGER PRIMARY KEY AUTOINCREMENT, ");
		buff.append(" phone_name TEXT, ");
		buff.append(" phone_nation_cd TEXT, ");
		buff.append(" phone_nation_nm TEXT, ");
		buff.append(" phone_numb TEXT, ");
		buff.append(" home_nation_cd TEXT, ");
		buff.append(" home_nation_nm TEXT, ");
		buff.append(" home_numb TEXT, ");
		buff.append(" office_nation_cd TEXT, ");
		buff.append(" office_nation_nm TEXT, ");
		buff.append(" office_numb TEXT, ");
		buff.append(" group_name TEXT, ");
		buff.append(" address TEXT, ");
		buff.append(" email TEXT, ");
		buff.append(" messanger TEXT, ");
		buff.append(" memo TEXT,");
		buff.append(" master_numb TEXT");
		buff.append(" );");
		db.execSQL(buff.toString());
	}
	
	@Override
	public void onUpgrade(SQLiteDatabase db, int n_before, int n_after) {
		// Any version change drops the table and rebuilds it empty, so stored contacts are lost.
		db.execSQL("DROP TABLE IF EXISTS FIContacts");
		onCreate(db);
	}
}
