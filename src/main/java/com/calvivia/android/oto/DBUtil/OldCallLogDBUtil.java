/*
 * Reads and clears a stored call log table, opening a database handle for each call and closing it
 * before returning. getOldCallLogItems turns up to 50 rows into items and resolves each row's
 * country code to a nation unique id through a NationHelper built with the constructor's language.
 */
package com.calvivia.android.oto.DBUtil;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.calvivia.android.oto.DBTable.FICallLogDBHelper;
import com.calvivia.android.oto.Items.OldCalllogItem;
import com.calvivia.android.oto.Utils.OVLog;

import java.util.ArrayList;

public class OldCallLogDBUtil {
	int language;
	private SQLiteDatabase FICallLogreadDB;
	private SQLiteDatabase FICallLogwriteDB;

	private FICallLogDBHelper FICallLogDBHelper;
	
	private NationHelper Nhelper;

	public OldCallLogDBUtil(Context context, int language) {

		FICallLogDBHelper = new FICallLogDBHelper(context);
		
		this.language = language;
		this.Nhelper = new NationHelper(context,language);
		
	}
	
	/**
	 * Deletes every row of FICallLog, then closes the handle it opened.
	 */
	public void DeletCallLog() {
		FICallLogwriteDB=FICallLogDBHelper.getWritableDatabase();
		FICallLogwriteDB.delete("FICallLog", null, null);
		
		FICallLogwriteDB.close();
	}

	public ArrayList<OldCalllogItem> getOldCallLogItems() {
		Cursor cur = null;
		ArrayList<OldCalllogItem> CalllogItems = new ArrayList<OldCalllogItem>();
		FICallLogreadDB=FICallLogDBHelper.getReadableDatabase();
		try {
			// At most 50 rows are read, and no ordering is requested.
			cur = FICallLogreadDB.rawQuery("select * from FICallLog LIMIT 50", null);
			int index = cur.getCount();
			cur.moveToFirst();

			for (int i = 0; i < index; i++) {

				OldCalllogItem CLitem = new OldCalllogItem();
				CLitem.setId(cur.getInt(0));
				// When the stored name is null, the phone number is used as the display name.
				CLitem.setPhone_name(cur.getString(1)==null ? cur.getString(2):cur.getString(1));
				CLitem.setPhone_numb(cur.getString(2));
				CLitem.setPhone_kind(cur.getString(3));
				CLitem.setNation_cd(cur.getString(4));
				CLitem.setNation_nm(cur.getString(5));
				CLitem.setCall_start_time(cur.getString(6));
				CLitem.setCall_end_time(cur.getString(7));
				
				CLitem.unieque_id = Nhelper.GetUniqueIdfromCCode(cur.getString(4));
				CalllogItems.add(CLitem);

				cur.moveToNext();

			}

		} catch (Exception e) {
			OVLog.d("OTO", e.toString());
		} finally {

			if (cur != null)
				cur.close();
			FICallLogreadDB.close();

		}
		return CalllogItems;
	}
	
}
