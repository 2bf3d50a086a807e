/*
 * Defines the local nation database: nation records, per-language nation descriptions, prefix
 * numbers and two rate tables, with indexes keyed on national_unique_id. Every statement uses IF
 * NOT EXISTS, so onCreate can be rerun on an existing database to add only what is missing.
 * onUpgrade relies on that rerun instead of migrating data.
 */
package com.calvivia.android.oto.DBTable;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class NationInfoDB extends SQLiteOpenHelper {
	/**
	 * Equals NATION_INFO_DB_VER_1_1. Raising it makes SQLiteOpenHelper call onUpgrade on the next
	 * open.
	 */
	public static final int NATION_INFO_DB_CUR_VER = 2;
	public static final int NATION_INFO_DB_VER_1_0 = 1;
	public static final int NATION_INFO_DB_VER_1_1 = 2;
	
	public NationInfoDB(Context ctx) {
		super(ctx, "oto_v_1_0_nationaldb", null, NATION_INFO_DB_CUR_VER);
	}
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		StringBuffer buff;
		
		buff = new StringBuffer();
		
		buff.append("CREATE TABLE IF NOT EXISTS NationalInfoDB( ");
		buff.append(" national_unique_id TEXT, ");
		buff.append(" national_id TEXT, ");
		buff.append(" national_gmt TEXT, ");
		buff.append(" release TEXT, ");
		buff.append(" used_yn TEXT");
		buff.append(" );");
		db.execSQL(buff.toString());
		
		buff = new StringBuffer();
		buff.append("CREATE INDEX IF NOT EXISTS NationalInfoINDEX ON NationalInfoDB(national_unique_id) ");
		db.execSQL(buff.toString());
		
		buff = new StringBuffer();
		
		buff.append("CREATE TABLE IF NOT EXISTS NationDescInfoDB( ");
		buff.append(" national_desc_id TEXT, ");
		buff.append(" national_unique_id TEXT, ");
		buff.append(" language_cd TEXT, ");
		buff.append(" national_nm TEXT, ");
		buff.append(" capital_nm TEXT, ");
		buff.append(" release TEXT, ");
		buff.append(" used_yn TEXT");
		buff.append(" );");
		db.execSQL(buff.toString());
		
		buff = new StringBuffer();
		// Composite index on national_unique_id then language_cd, so it serves filters on the id
		// alone or on both columns.
		buff.append("CREATE INDEX IF NOT EXISTS NationDescInfoINDEX ON NationDescInfoDB(national_unique_id,language_cd) ");
		db.execSQL(buff.toString());
		
		buff = new StringBuffer();
		
		// The only table here with its own generated key, seq_id.
		buff.append("CREATE TABLE IF NOT EXISTS PreFixNumInfoDB( ");
		buff.append(" seq_id INTEGER PRIMARY KEY AUTOINCREMENT, ");
		buff.append(" free_prefix_id TEXT, ");
		buff.append(" prefix_id TEXT, ");
		buff.append(" prefix_tp TEXT, ");
		buff.append(" service_product_id TEXT, ");
		buff.append(" outbound_nsp_unique_id TEXT, ");
		buff.append(" prefix_pay_tp TEXT, ");
		buff.append(" release TEXT, ");
		buff.append(" used_yn TEXT");
		buff.append(" );");
		db.execSQL(buff.toString());
		
		buff = new StringBuffer();
		
		buff.append("CREATE TABLE IF NOT EXISTS RateInfoDB( ");
		buff.append(" national_unique_id TEXT, ");
		buff.append(" land_free_state TEXT, ");
		buff.append(" mobile_free_state TEXT, ");
		buff.append(" release TEXT, ");
		buff.append(" used_yn TEXT");
		buff.append(" );");
		db.execSQL(buff.toString());
		
		buff = new StringBuffer();
		
		// Same columns as RateInfoDB, kept in a separate table.
		buff.append("CREATE TABLE IF NOT EXISTS JPRateInfoDB( ");
		buff.append(" national_unique_id TEXT, ");
		buff.append(" land_free_state TEXT, ");
		buff.append(" mobile_free_state TEXT, ");
		buff.append(" release TEXT, ");
		buff.append(" used_yn TEXT");
		buff.append(" );");
		db.execSQL(buff.toString());
		
	}
	
	
	@Override
	public void onUpgrade(SQLiteDatabase db, int n_before, int n_after) {

			// The upgrade only adds tables or indexes that are absent. Existing tables keep their
			// columns and rows, so a column change in onCreate would not reach an upgraded
			// database.
			onCreate(db);
		
	}
}
