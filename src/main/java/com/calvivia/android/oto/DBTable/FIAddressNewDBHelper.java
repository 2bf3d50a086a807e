package com.calvivia.android.oto.DBTable;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The OTO address book in the newer FIContacts layout (one unique_id for all three numbers). It
 * lives in its own database, so the old FIContactsDB of FIAddressDBHelper stays untouched.
 */
public class FIAddressNewDBHelper extends SQLiteOpenHelper {

	public FIAddressNewDBHelper(Context ctx) {
		super(ctx, "FIContactsNewDB", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		StringBuffer buff = new StringBuffer();

		buff.append("CREATE TABLE IF NOT EXISTS FIContacts( ");
		buff.append(" id INTEGER PRIMARY KEY AUTOINCREMENT, ");
		buff.append(" unique_id TEXT, ");
		buff.append(" name TEXT, ");
		buff.append(" phone_numb TEXT, ");
		buff.append(" home_numb TEXT, ");
		buff.append(" office_numb TEXT, ");
		buff.append(" memo TEXT");
		buff.append(" );");
		db.execSQL(buff.toString());
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int n_before, int n_after) {
		db.execSQL("DROP TABLE IF EXISTS FIContacts");
		onCreate(db);
	}
}
