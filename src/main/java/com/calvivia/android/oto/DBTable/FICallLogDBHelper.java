package com.calvivia.android.oto.DBTable;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The old call log table FICallLog, read by position in OldCallLogDBUtil.
 */
public class FICallLogDBHelper extends SQLiteOpenHelper {

	public FICallLogDBHelper(Context ctx) {
		super(ctx, "FICallLogDB", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		StringBuffer buff = new StringBuffer();

		buff.append("CREATE TABLE IF NOT EXISTS FICallLog( ");
		buff.append(" id INTEGER PRIMARY KEY AUTOINCREMENT, ");
		buff.append(" phone_name TEXT, ");
		buff.append(" phone_numb TEXT, ");
		buff.append(" phone_kind TEXT, ");
		buff.append(" nation_cd TEXT, ");
		buff.append(" nation_nm TEXT, ");
		buff.append(" call_start_time TEXT, ");
		buff.append(" call_end_time TEXT");
		buff.append(" );");
		db.execSQL(buff.toString());
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int n_before, int n_after) {
		db.execSQL("DROP TABLE IF EXISTS FICallLog");
		onCreate(db);
	}
}
