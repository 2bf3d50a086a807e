/*
 * Keeps a local SQLite store of nation data: nations, per-language names and capitals, dial
 * prefixes, free-call entries and rate tables. Bulk loaders take rows of string columns and write
 * them inside one transaction on the write handle. Nation, description and rate rows are upserted
 * after a key lookup through the read handle, while prefix and free-nation rows are always
 * inserted. Readers fetch single values by key or join nations, names and a rate table into a
 * display list. Both handles are opened in the constructor and stay in use until CloseCur, which
 * must be the last call on an instance.
 */
package com.calvivia.android.oto.DBUtil;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.calvivia.android.oto.DBTable.NationInfoDB;
import com.calvivia.android.oto.Items.NationItem;
import com.calvivia.android.oto.Items.RateInfo;
import com.calvivia.android.oto.Utils.OVLog;
import com.calvivia.android.oto.Utils.StringUtil;

import java.util.ArrayList;
import java.util.Hashtable;

public class NationInfoDBUtil {

	public static final String DB_VER = "1.0.1";

	private NationInfoDB nationalDB;

	/**
	 * Key lookups made during the bulk loaders go through this handle while the write handle holds
	 * an open transaction.
	 */
	private SQLiteDatabase FINationalreadDB;
	private SQLiteDatabase FINationalwriteDB;

	private Context context;

	public NationInfoDBUtil(Context context) {
		// SQLite&테이블 생성
		this.context = context;
		nationalDB = new NationInfoDB(this.context);

		// Both handles come from the same helper, and the readable one is requested first.
		FINationalreadDB = nationalDB.getReadableDatabase();
		FINationalwriteDB = nationalDB.getWritableDatabase();
	}

	/**
	 * Closes both handles; an exception is only logged, and later calls on this instance run
	 * against closed handles.
	 */
	public void CloseCur() {
		try {

			FINationalreadDB.close();
			FINationalwriteDB.close();

		} catch (Exception e) {
			OVLog.e("OTO-NationInfoDBUtil", e.toString());

		}

	}

	/**
	 * 국가정보 입력 쿼리
	 */

	public void insertCombineNationDB(ArrayList<String[]> data, ProgressBar pbLoading) {
		// Each row needs at least 12 columns: 2 is the unique id, 1 the nation code, 10 the GMT
		// offset and 11 the used flag. Columns 0/6, 3/7, 4/8 and 5/9 are name/capital pairs for
		// LT0001, LT0002, LT0004 and LT0003, in that order.
		FINationalwriteDB.beginTransaction();
		try {
			int index = data.size();

			DatabaseUtils.InsertHelper ih = new DatabaseUtils.InsertHelper(FINationalwriteDB, "NationalInfoDB");
			DatabaseUtils.InsertHelper descHelper = new DatabaseUtils.InsertHelper(FINationalwriteDB, "NationDescInfoDB");
			if (pbLoading != null) {
				pbLoading.setMax(index);
				pbLoading.setProgress(0);
			}

			for (int i = 0; i < index; i++) {

				insertNationalDB( ih, data.get(i)[2], data.get(i)[1], data.get(i)[10], "1", data.get(i)[11]);
				// A description id is the unique id followed by the language code, so unique id
				// "X1" yields "X1LT0001"; this is the key insertNationDescDB upserts on.
				insertNationDescDB(descHelper, data.get(i)[2]+"LT0001", data.get(i)[2], "LT0001", data.get(i)[0], data.get(i)[6], "1", "Y");
				insertNationDescDB(descHelper, data.get(i)[2]+"LT0002", data.get(i)[2], "LT0002", data.get(i)[3], data.get(i)[7], "1", "Y");
				insertNationDescDB(descHelper, data.get(i)[2]+"LT0004", data.get(i)[2], "LT0004", data.get(i)[4], data.get(i)[8], "1", "Y");
				insertNationDescDB(descHelper, data.get(i)[2]+"LT0003", data.get(i)[2], "LT0003", data.get(i)[5], data.get(i)[9], "1", "Y");

				if (pbLoading != null)
					pbLoading.setProgress(i);
			}

			FINationalwriteDB.setTransactionSuccessful();

		} catch (Exception e) {
			// A failure outside the per-row helpers, such as a row with fewer than 12 columns,
			// stops the loop. setTransactionSuccessful is then skipped, so endTransaction rolls
			// back every row of this call, and the error is shown as a toast instead of being
			// thrown.
			Toast.makeText(context, "E:" + e.toString(), Toast.LENGTH_SHORT).show();
		} finally {
			FINationalwriteDB.endTransaction();
		}
	}

	/**
	 * Rows here have five columns in the order unique id, code, GMT, release, used flag. Unlike
	 * the combined loader, pbLoading must not be null: a null throws inside the try, which shows a
	 * toast and rolls back.
	 */
	public void insertNationDB(ArrayList<String[]> data, ProgressBar pbLoading) {

		FINationalwriteDB.beginTransaction();
		try {
			int index = data.size();

			DatabaseUtils.InsertHelper ih = new DatabaseUtils.InsertHelper(FINationalwriteDB, "NationalInfoDB");
			pbLoading.setMax(index);
			pbLoading.setProgress(0);
			for (int i = 0; i < index; i++) {

				insertNationalDB( ih, data.get(i)[0], data.get(i)[1], data.get(i)[2], data.get(i)[3], data.get(i)[4]);
				pbLoading.setProgress(i);
			}
			FINationalwriteDB.setTransactionSuccessful();

		} catch (Exception e) {
			Toast.makeText(context, "E:" + e.toString(), Toast.LENGTH_SHORT).show();
		} finally {
			FINationalwriteDB.endTransaction();
		}
	}

	/**
	 * Upserts one nation row keyed on national_unique_id. It counts matches through the read
	 * handle, inserts through the helper when there are none, and otherwise updates every matching
	 * row with the same values.
	 */
	public void insertNationalDB( DatabaseUtils.InsertHelper ih, String national_unique_id, String national_id, String national_gmt, String release, String used_yn) {

		ContentValues values = new ContentValues();
		values.put("national_unique_id", national_unique_id);
		values.put("national_id", national_id);
		values.put("national_gmt", national_gmt);
		values.put("release", release);
		values.put("used_yn", used_yn);
		String[] args = new String[] { String.valueOf(national_unique_id) };
		Cursor cur = FINationalreadDB.rawQuery("select * from NationalInfoDB where national_unique_id=?", args);
		cur.moveToFirst();
		int index = cur.getCount();
		cur.close();

		// Insert or update errors are only logged, so the caller's transaction still commits
		// without that row. A failure in the lookup above is not caught here.
		try {
			if (index  == 0) {
				ih.insert(values);
			} else {
				FINationalwriteDB.update("NationalInfoDB", values, "national_unique_id=?", args);
			}
		} catch (Exception e) {
			OVLog.e("OTO-CountryDB", e.toString());
		}

	}

	/**
	 * Upserts one description row keyed on national_desc_id, following the same
	 * count-then-insert-or-update steps and logging-only error handling as insertNationalDB.
	 */
	public void insertNationDescDB( DatabaseUtils.InsertHelper ih, String national_desc_id, String national_unique_id, String language_cd, String national_nm, String capital_nm, String release, String used_yn) {

		ContentValues values = new ContentValues();
		values.put("national_desc_id", national_desc_id);
		values.put("national_unique_id", national_unique_id);
		values.put("language_cd", language_cd);
		values.put("national_nm", national_nm);
		values.put("capital_nm", capital_nm);
		values.put("release", release);
		values.put("used_yn", used_yn);
		String[] args = new String[] { String.valueOf(national_desc_id) };
		Cursor cur = FINationalreadDB.rawQuery("select * from NationDescInfoDB where national_desc_id=?", args);
		cur.moveToFirst();
		int index = cur.getCount();
		cur.close();

		try {
			if (index  == 0) {
				ih.insert(values);
			} else {
				FINationalwriteDB.update("NationDescInfoDB", values, "national_desc_id=?", args);
			}
		} catch (Exception e) {
			OVLog.e("OTO-CountryDB", e.toString());
		}

	}

	/**
	 * Rows need eight columns, in insertPreFixData's parameter order. With no catch, any exception
	 * rolls back the whole batch and reaches the caller. Because each row is inserted without a
	 * lookup, loading twice duplicates rows unless deleteAllNationData runs first.
	 */
	public void insertPreFixDatas(ArrayList<String[]> data, ProgressBar pbLoading) {
		FINationalwriteDB.beginTransaction();
		try {
			int index = data.size();

			DatabaseUtils.InsertHelper ih = new DatabaseUtils.InsertHelper(FINationalwriteDB, "PreFixNumInfoDB");
			if (pbLoading != null) {
				pbLoading.setMax(index);
				pbLoading.setProgress(0);
			}

			for (int i = 0; i < index; i++) {

				insertPreFixData( ih, data.get(i)[0], data.get(i)[1], data.get(i)[2], data.get(i)[3], data.get(i)[4], data.get(i)[5], data.get(i)[6], data.get(i)[7]);

				if (pbLoading != null)
					pbLoading.setProgress(i);
			}

			FINationalwriteDB.setTransactionSuccessful();

		} finally {
			FINationalwriteDB.endTransaction();
		}
	}

	/**
	 * Maps column 2 to column 3 of each row whose prefix_pay_tp is '1', by position in select *. A
	 * repeated key keeps the last row's value.
	 */
	public Hashtable<String, String> getPrefix() {

		Hashtable<String, String> itemData = new Hashtable<String, String>();
		Cursor cur = null;
		try {

            cur = FINationalreadDB.rawQuery("select * from PreFixNumInfoDB where prefix_pay_tp='1'", null);
            cur.moveToFirst();
            int index = cur.getCount();

			for (int i = 0; i < index; i++) {
				String unique_id = cur.getString(2);
				itemData.put(unique_id, cur.getString(3));
				cur.moveToNext();

			}

		} catch (Exception e) {

		} finally {
            if(cur!=null)
            	cur.close();
		}
		return itemData;

	}

	public void insertPreFixData( DatabaseUtils.InsertHelper ih, String free_prefix_id, String prefix_id, String prefix_tp, String service_product_id, String outbound_nsp_unique_id, String prefix_pay_tp, String release, String used_yn) {

		ContentValues values = new ContentValues();
		values.put("free_prefix_id", free_prefix_id);
		values.put("prefix_id", prefix_id);
		values.put("prefix_tp", prefix_tp);
		values.put("service_product_id", service_product_id);
		values.put("outbound_nsp_unique_id", outbound_nsp_unique_id);
		values.put("prefix_pay_tp", prefix_pay_tp);
		values.put("release", release);
		values.put("used_yn", used_yn);

		// Plain insert with no lookup, so there is no upsert for this table.
		ih.insert(values);
	}

	/**
	 * Rows need seven columns in insertFreeNationData's parameter order. pbLoading must not be
	 * null, and any exception rolls back the batch and propagates.
	 */
	public void insertFreeNationDatas(ArrayList<String[]> data, ProgressBar pbLoading) {
		FINationalwriteDB.beginTransaction();
		try {
			int index = data.size();

			DatabaseUtils.InsertHelper ih = new DatabaseUtils.InsertHelper(FINationalwriteDB,"FreeNationInfoDB");

			pbLoading.setMax(index);
			pbLoading.setProgress(0);

			for (int i = 0; i < index; i++) {

				insertFreeNationData(ih, data.get(i)[0], data.get(i)[1], data.get(i)[2], data.get(i)[3], data.get(i)[4], data.get(i)[5], data.get(i)[6]);

				pbLoading.setProgress(i);
			}

			FINationalwriteDB.setTransactionSuccessful();

		} finally {
			FINationalwriteDB.endTransaction();
		}
	}

	public void insertFreeNationData(DatabaseUtils.InsertHelper ih, String free_national_id, String service_product_id, String national_unique_id, String free_state, String line_state, String release,
			String used_yn) {

		ContentValues values = new ContentValues();
		values.put("free_national_id", free_national_id);
		values.put("service_product_id", service_product_id);
		values.put("national_unique_id", national_unique_id);
		values.put("free_state", free_state);
		values.put("line_state", line_state);
		values.put("release", release);
		values.put("used_yn", used_yn);
		ih.insert(values);
	}

	// 0: no entry, 1: free state "F", 2: any other free state
	public int getFreeRate(String national_unique_id, String line_state) {
		// Only the first matching row is read, with column 4 of select * compared to "F". A null
		// there throws and is swallowed, so the method returns 0 as if no entry existed.
		int FreeType = 0;
		Cursor cur = null;
		try {
            cur = FINationalreadDB.rawQuery("select * from FreeNationInfoDB where national_unique_id=? and line_state=?",
                    new String[] { String.valueOf(national_unique_id), String.valueOf(line_state) });
            cur.moveToFirst();

			if (cur.getCount() == 0) {
				FreeType = 0;
			} else {
				if (cur.getString(4).equals("F"))
					FreeType = 1;
				else
					FreeType = 2;

			}

		} catch (Exception e) {

		} finally {
            if(cur!=null)
            	cur.close();
		}

		return FreeType;
	}

	/**
	 * The rate table name is built from sub_ctr and cur_loc placed before "RateInfoDB", so sub_ctr
	 * "A" with cur_loc "JP" reads "AJPRateInfoDB". cur_loc is also bound as the tri.cur_loc
	 * filter. Only the row count is returned.
	 */
	public int getCombinaeNationCount(String payment_id, String sub_ctr, String cur_loc, String lang) {
		OVLog.d("DB-Time", "Nation DB Start");
		Cursor cur = FINationalreadDB.rawQuery("select \t" +
						"tni.national_unique_id as national_unique_id" 		// 국가고유ID
						+ ",tni.national_id as national_id" 					// 국가코드
						+ ", tni.national_gmt as national_gmt" 				// 시차
						+ ",tndi.language_cd as language_cd"				// 언어코드
						+ ",tndi.national_nm as national_nm" 					// 국가명
						+ ",tndi.capital_nm as capital_nm" 				// 기본명
						+ ", tri.service_product_id as service_product_id" // 서비스상품
						+ ", tri.land_rate as land_rate"					// 유선요금
						+ ", tri.mobile_rate as mobile_rate"				// 모바일요금
						+ ", tri.land_free_state as land_free_state"		// 유선정액여부
						+ ", tri.mobile_free_state as mobile_free_state"	// 모바일정액여부
						+ ", tri.land_flat_state as land_flat_state" + 	// 유선정액금액
						", tri.mobile_flat_state as mobile_flat_state" + 	// 모바일정액금액
						", tri.cur_loc as cur_loc" + 						// 통화구분
						" from " + 
							"\t\tNationalInfoDB tni,NationDescInfoDB tndi, "
							+ sub_ctr + cur_loc + "RateInfoDB tri where "
						+ "\t\ttni.national_unique_id = tndi.national_unique_id and "
						+ "\t\ttni.national_unique_id = tri.national_unique_id and "
						+ "\t\ttni.used_yn = 'Y' and "
						+ "\t\ttndi.used_yn = 'Y' and "
						+ "\t\ttndi.language_cd = ? and"
						+ "\t\ttri.pay_id = ? and"
						+ "\t\ttri.cur_loc = ? order by "
						+ "\tnational_nm COLLATE NOCASE, tni.national_unique_id, language_cd, service_product_id asc"
				, new String[] { String.valueOf(lang), String.valueOf(payment_id), String.valueOf(cur_loc) });

		int index = cur.getCount();
		cur.close();

		return index;

	}

	/**
	 * Both sets of rate columns live in JPRateInfoDB when cur_loc is exactly "JP", and in
	 * RateInfoDB for any other value, including null.
	 */
	public ArrayList<NationItem> getCombineNationItems(String cur_loc, String lang) {
		String strTable = "";
		if("JP".equals(cur_loc)) {
			strTable = "JPRateInfoDB";
		} else {
			strTable = "RateInfoDB";
		}
		ArrayList<NationItem> items = new ArrayList<NationItem>();
		ArrayList<NationItem> freeItems = new ArrayList<NationItem>();
		ArrayList<NationItem> chargeItems = new ArrayList<NationItem>();
		Cursor cur = null;

		int index = 0;
		// The query runs up to three times. After the second and third empty results it sleeps one
		// second, so an empty table costs about two seconds before the method gives up.
		for (int i = 0; i < 3; i++) {
			OVLog.d("DB-Time", "Nation DB Query Start");
            cur = FINationalreadDB.rawQuery("SELECT "
            		+ "\ttni.national_unique_id" 	// 국가고유ID
					+ ", tni.national_id" 		// 국가코드
					+ ", tni.national_gmt" 		// 시차
					+ ",tndi.language_cd"		// 언어코드
					+ ",tndi.national_nm" 		// 국가명
					+ ",tndi.capital_nm" 		// 기본명
					+ ", tri.land_free_state"	// 유선 free 상태
					+ ", tri.mobile_free_state"	// 모바일 free 상태
						+ " FROM "
					+ "\t\tNationalInfoDB tni,"
					+ "NationDescInfoDB tndi, "
					+ strTable + " tri WHERE "
					+ "\t\ttni.national_unique_id = tndi.national_unique_id AND "
					+ "\t\ttni.national_unique_id = tri.national_unique_id AND "
					+ "\t\ttni.used_yn = 'Y' AND "
					+ "\t\ttndi.language_cd = ? ORDER BY "
					+ "\tnational_nm COLLATE NOCASE, tni.national_unique_id, "
					+ "language_cd"
					, new String[] { String.valueOf(lang) });
		    index = cur.getCount();
		    OVLog.d("DB-Time", "Nation DB Query End");
		    if(index != 0) break; 
		    if (i != 0)
				try {
				    Thread.sleep(1000L);
				} catch (Exception e) {}
		}
			
		// Rows whose land and mobile modes are both 0 after the setters convert the state strings
		// go to chargeItems, and all others go to freeItems, keeping the query's name order.
		if (index != 0) {

			cur.moveToFirst();
			NationItem tagitem = null;
			String temp = "";
			OVLog.d("DB-Time", "Nation DB Item Init Start");
			for (int i = 0; i < index; i++) {
				NationItem item = new NationItem();
				item.national_unique_id = cur.getString(0);
				item.national_id = cur.getString(1);
				item.national_gmt = cur.getString(2);
				item.national_nm = cur.getString(4);
				item.capital_nm = cur.getString(5);
				item.setLand_rate_mode(cur.getString(6));
				item.setMobile_rate_mode(cur.getString(7));
				
				if(item.land_rate_mode == 0 && item.mobile_rate_mode == 0)
					chargeItems.add(item);
				else
					freeItems.add(item);
				cur.moveToNext();
			}
			
			// Free items are grouped under header items that carry only national_nm, set to the
			// upper-cased result of convertToChosung on the first character. First characters
			// mapping to A, A, B give header A, item, item, header B, item.
			for(NationItem nItem: freeItems) {
				String chosung = StringUtil.convertToChosung(nItem.national_nm.substring(0, 1)).toUpperCase();
				if(!chosung.equals(temp)) {
					tagitem = new NationItem();
					temp = chosung;
					tagitem.national_nm = temp;
					items.add(tagitem);
				}	
				
				// A header takes the first nonzero land and mobile mode found in its group, so it
				// shows whether any member is free.
				if(tagitem != null && tagitem.land_rate_mode == 0)
					tagitem.land_rate_mode = nItem.land_rate_mode;
				
				if(tagitem != null && tagitem.mobile_rate_mode == 0)
					tagitem.mobile_rate_mode = nItem.mobile_rate_mode;
				
				items.add(nItem);
				cur.moveToNext();
			}

			// A blank-named item separates the grouped free nations from the charge nations that
			// follow, which get no headers.
			NationItem emptyTag = new NationItem();
			emptyTag.national_nm = "";
			items.add(emptyTag);
			items.addAll(chargeItems);
			OVLog.d("DB-Time", "Nation DB Item Init End");
		}
		if (cur != null)
			cur.close();

		// When all three attempts return no rows, the result is null rather than an empty list, so
		// callers must check for it.
		return index != 0 ? items : null;

	}

	// ////////////////////////////// RATE DATA START
	// ///////////////////////////////////////////

	public void insertRateDatas(String table, ArrayList<String[]> data, ProgressBar pbLoading) {
		FINationalwriteDB.beginTransaction();
		try {
			int index = data.size();

			DatabaseUtils.InsertHelper ih = new DatabaseUtils.InsertHelper(FINationalwriteDB, table);
			if (pbLoading != null) {
				pbLoading.setMax(index);
				pbLoading.setProgress(0);
			}

			for (int i = 0; i < index; i++) {
				insertRateData(table, ih, data.get(i)[0], data.get(i)[1], data.get(i)[2], data.get(i)[3], data.get(i)[4]);

				if (pbLoading != null)
					pbLoading.setProgress(i);
			}

			FINationalwriteDB.setTransactionSuccessful();

		} finally {
			FINationalwriteDB.endTransaction();
		}
	}
	
	/**
	 * Same batch upsert as above, taken from RateInfo fields, with no progress bar and no catch,
	 * so any exception rolls back the batch and propagates.
	 */
	public void insertRateDatas(String table, ArrayList<RateInfo> data) {
		FINationalwriteDB.beginTransaction();
		try {
			DatabaseUtils.InsertHelper ih = new DatabaseUtils.InsertHelper(FINationalwriteDB, table);

			for (RateInfo info: data) {
				insertRateData(table, ih,
						 info.uniqueId,
						 info.landFreeState,
						 info.mobileFreeState,
						 info.realese,
						 info.usedYn);
			}

			FINationalwriteDB.setTransactionSuccessful();

		} finally {
			FINationalwriteDB.endTransaction();
		}
	}

	/**
	 * Upserts one rate row keyed on national_unique_id in the given table, using the same lookup
	 * and logging-only error handling as insertNationalDB.
	 */
	public void insertRateData(String table, DatabaseUtils.InsertHelper ih, String national_unique_id, String land_free_state, String mobile_free_state, String release, String used_yn) {
		ContentValues values = new ContentValues();
		values.put("national_unique_id", national_unique_id);
		values.put("land_free_state", land_free_state);
		values.put("mobile_free_state", mobile_free_state);

		values.put("release", release);
		values.put("used_yn", used_yn);

		String[] args = new String[] { String.valueOf(national_unique_id) };
		Cursor cur = FINationalreadDB.rawQuery("select * from " + table + " where national_unique_id=?", args);
		cur.moveToFirst();
		int index = cur.getCount();
		cur.close();

		try {
			if (index  == 0) {
				ih.insert(values);
			} else {
				FINationalwriteDB.update(table, values, "national_unique_id=?", args);
			}
		} catch (Exception e) {
			OVLog.e("OTO-CountryDB", e.toString());
		}

	}
	
	/**
	 * Removes every row of the given table, outside any transaction.
	 */
	public void deleteAllRate(String table) {
		FINationalwriteDB.delete(table, null, null);
	}
	
	
	// ///////////////////////////////// RATE DATA END
	// ///////////////////////////////////////////
	public String getNationName(String national_unique_id, String language, String base) {
		// Returns base when no row matches the id and language or when the query fails. When
		// several rows match, the first is used.
		String national_nm = base;
		Cursor cur = null;
		try {
		    cur = FINationalreadDB.rawQuery("select national_nm from NationDescInfoDB" + 
		    		" where national_unique_id=? and " +
		    		"language_cd=?", new String[] { String.valueOf(national_unique_id), String.valueOf(language) });
		    cur.moveToFirst();
		    int index = cur.getCount();
		
			if (index != 0) {
				national_nm = cur.getString(0);
			}
		} catch (Exception e) {
			OVLog.e("NationInfoDBUtil::getNationName", e.toString());
		} finally {
	        if(cur!=null)
	        	cur.close();
		}
		
		return national_nm;
	}
	
	public String getNationId(String national_unique_id) {
		// Returns an empty string when the id has no row or the query fails.
		String national_id = "";
        Cursor cur = null;
        try {
	        cur = FINationalreadDB.rawQuery("select national_id from NationalInfoDB where national_unique_id=?", new String[] { String.valueOf(national_unique_id) });
	        cur.moveToFirst();
	        int index = cur.getCount();
	
			if (index != 0)
				national_id =cur.getString(0);
	
	        
        } catch (Exception e) {
        	OVLog.e("NationInfoDBUtil::getNationId", e.toString());
        } finally {
            if(cur!=null)
            	cur.close();
        }
		return national_id;
	}
	
	/**
	 * Clears the four nation tables but no rate table; rate tables are cleared with deleteAllRate.
	 * Each delete runs on its own with no transaction, so a failure partway leaves the earlier
	 * tables already empty.
	 */
	public void deleteAllNationData() {
		FINationalwriteDB.delete("NationalInfoDB", null, null);
		FINationalwriteDB.delete("NationDescInfoDB", null, null);
		FINationalwriteDB.delete("PreFixNumInfoDB", null, null);
		FINationalwriteDB.delete("FreeNationInfoDB", null, null);
	}
}
