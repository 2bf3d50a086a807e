/*
 * Defines the main app database, which holds board posts, bookmarks, the call log, emergency
 * notices, research surveys and news entries. onCreate writes the latest schema with IF NOT
 * EXISTS. onUpgrade starts at the stored version and falls through every later step, so an older
 * database gets each missing column and index in order before onCreate adds any missing tables.
 */
package com.calvivia.android.oto.DBTable;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.calvivia.android.oto.Utils.OVLog;

public class SystemDB extends SQLiteOpenHelper {
	/**
	 * Same value as SYSTEM_DB_VER_1_4. Raising it triggers onUpgrade, with the stored version
	 * passed as n_before.
	 */
	public static final int SYSTEM_DB_CUR_VER = 5;
	
	public static final int SYSTEM_DB_VER_1_0 = 1;
	public static final int SYSTEM_DB_VER_1_1 = 2;
	public static final int SYSTEM_DB_VER_1_2 = 3;
	public static final int SYSTEM_DB_VER_1_3 = 4;
	public static final int SYSTEM_DB_VER_1_4 = 5;
	
	public SystemDB(Context ctx) {
		super(ctx, "otog_v_1_0_systemdb", null, SYSTEM_DB_CUR_VER);
	}
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		StringBuffer buff;
		
		buff = new StringBuffer();
		
		buff.append("CREATE TABLE IF NOT EXISTS BoardDB( ");
		buff.append(" seq_id INTEGER, ");
		buff.append(" language_cd TEXT, ");
		buff.append(" bbs_cd TEXT, ");
		buff.append(" app_cd TEXT, ");
		buff.append(" user_id TEXT, ");
		buff.append(" user_pwd TEXT, ");
		buff.append(" user_nm TEXT, ");
		buff.append(" bbs_no TEXT, ");
		buff.append(" reply_level TEXT, ");
		buff.append(" reply_order TEXT, ");
		buff.append(" title TEXT, ");
		buff.append(" contents TEXT, ");
		buff.append(" app_link TEXT, ");
		buff.append(" app_img_link TEXT, ");
		buff.append(" reply_cnt TEXT, ");
		buff.append(" is_public TEXT, ");
		buff.append(" is_event TEXT, ");
		buff.append(" event_start_dt TEXT, ");
		buff.append(" event_start_tm TEXT, ");
		buff.append(" event_end_dt TEXT, ");
		buff.append(" event_end_tm TEXT, ");
		buff.append(" release TEXT, ");
		buff.append(" r_cdate TEXT, ");
		buff.append(" r_deleted TEXT, ");
		buff.append(" isNew TEXT, ");
		buff.append(" service_national_id TEXT");
		buff.append(" );");
		db.execSQL(buff.toString());
		
		buff = new StringBuffer();
		
		buff.append("CREATE TABLE IF NOT EXISTS BookMarkDB( ");
		buff.append(" seq_id INTEGER PRIMARY KEY AUTOINCREMENT, ");
		buff.append(" position INTEGER, ");
		buff.append(" c_id TEXT, ");
		buff.append(" name TEXT, ");
		buff.append(" number TEXT, ");
		buff.append(" photo_path TEXT");
		buff.append(" );");
		db.execSQL(buff.toString());
		
		buff = new StringBuffer();
		
		buff.append("CREATE TABLE IF NOT EXISTS CallLogDB( ");
		buff.append(" seq_id INTEGER PRIMARY KEY AUTOINCREMENT, ");
		buff.append(" country_id INTEGER, ");
		buff.append(" name TEXT, ");
		buff.append(" number TEXT, ");
		buff.append(" call_type TEXT, ");
		buff.append(" mileage TEXT, ");
		buff.append(" date TEXT, ");
		// New installs get called_country here, and BoardDB's service_national_id above; older
		// databases get both columns from the ALTERs in onUpgrade.
		buff.append(" called_country TEXT");
		buff.append(" );");
		db.execSQL(buff.toString());
		
		buff = new StringBuffer();
		
		buff.append("CREATE TABLE IF NOT EXISTS EmergencyDB( ");
		buff.append(" seq_id INTEGER PRIMARY KEY AUTOINCREMENT, ");
		buff.append(" emergency_id TEXT, ");
		buff.append(" service_national_id TEXT, ");
		buff.append(" language_cd TEXT, ");
		buff.append(" marquee_title TEXT, ");
		buff.append(" title TEXT, ");
		buff.append(" contents TEXT, ");
		buff.append(" link TEXT, ");
		buff.append(" popup_tp TEXT, ");
		buff.append(" release TEXT, ");
		buff.append(" used_yn TEXT");
		buff.append(" );");
		db.execSQL(buff.toString());
		
		buff = new StringBuffer();
		
		buff.append("CREATE TABLE IF NOT EXISTS ResearchDB( ");
		buff.append(" seq_id INTEGER PRIMARY KEY AUTOINCREMENT, ");
		buff.append(" research_id TEXT, ");
		buff.append(" service_national_id TEXT, ");
		buff.append(" language_cd TEXT, ");
		buff.append(" title TEXT, ");
		buff.append(" contents TEXT, ");
		buff.append(" skip_yn TEXT, ");
		buff.append(" continuance_yn TEXT, ");
		buff.append(" screen_position TEXT, ");
		buff.append(" research_start_dt TEXT, ");
		buff.append(" research_start_tm TEXT, ");
		buff.append(" research_end_dt TEXT, ");
		buff.append(" research_end_tm TEXT, ");
		buff.append(" release TEXT, ");
		buff.append(" used_yn TEXT");
		buff.append(" );");
		db.execSQL(buff.toString());
		
		buff = new StringBuffer();
		
		buff.append("CREATE TABLE IF NOT EXISTS ResearchContentDB( ");
		buff.append(" seq_id INTEGER PRIMARY KEY AUTOINCREMENT, ");
		buff.append(" research_id TEXT, ");
		buff.append(" service_national_id TEXT, ");
		buff.append(" language_cd TEXT, ");
		buff.append(" research_item_id TEXT, ");
		buff.append(" item_order TEXT, ");
		buff.append(" item_contents TEXT, ");
		buff.append(" release TEXT, ");
		buff.append(" used_yn TEXT");
		buff.append(" );");
		db.execSQL(buff.toString());
		
		buff = new StringBuffer();
		
		buff.append("CREATE TABLE IF NOT EXISTS NewsDB( ");
		buff.append(" seq_id INTEGER PRIMARY KEY AUTOINCREMENT, ");
		buff.append(" idx TEXT, ");
		buff.append(" fid TEXT, ");
		buff.append(" src TEXT, ");
		buff.append(" width INTEGER, ");
		buff.append(" height INTEGER");
		buff.append(" );");
		db.execSQL(buff.toString());
		
	}
	
	
	@Override
	public void onUpgrade(SQLiteDatabase db, int n_before, int n_after) {
		// Dispatch on the old version with deliberate fall-through. From version 1 all four steps
		// run, from 3 only the BoardDB column and onCreate, and from 4 only onCreate; n_after is
		// not used.
		switch (n_before) {
		case SYSTEM_DB_VER_1_0:
			try {
				// If this ALTER throws, the catch skips the call_type remap as well, logs the
				// error, and the upgrade goes on to the next case.
				db.execSQL("ALTER TABLE CallLogDB ADD COLUMN called_country TEXT");
				// Shifts stored call types up by one: 0 becomes 1 and 3 becomes 4. Any other
				// value, null included, becomes 5.
				db.execSQL("update CallLogDB set call_type = (CASE WHEN call_type = 0 THEN 1 WHEN call_type = 1 THEN 2 WHEN call_type = 2 THEN 3 WHEN call_type = 3 THEN 4 ELSE 5 END)");		
			} catch (Exception e) {
				OVLog.e("OTO-G ServiceDB::onUpgrade", e.toString());
			}
			// NO BREAK
		case SYSTEM_DB_VER_1_1:
			StringBuffer buff;
			buff = new StringBuffer();
			
			// The index on CallLogDB(date) is made only on this upgrade path. IF NOT EXISTS makes
			// a repeat run harmless.
			buff.append("CREATE INDEX IF NOT EXISTS CallLogINDEX ON CallLogDB(date)");
			db.execSQL(buff.toString());
			// NO BREAK
		case SYSTEM_DB_VER_1_2:
			// Not wrapped in a try, so if the column already exists the exception leaves onUpgrade
			// and the later steps do not run.
			db.execSQL("ALTER TABLE BoardDB ADD COLUMN service_national_id TEXT");
			// NO BREAK
		case SYSTEM_DB_VER_1_3:
			
			// Runs after the ALTERs because IF NOT EXISTS skips existing tables and would not add
			// their columns. Here it only creates tables missing from older schemas.
			onCreate(db);
			
			break;
			
		// A version without a case, such as 5 or an unknown number, only gets missing tables from
		// onCreate.
		default:
			onCreate(db);
			break;
		}
	}
}
