/*
 * Stores contacts in a second table, also named FIContacts, opened through FIAddressNewDBHelper,
 * and provides insert, update, delete, single-row lookup, sorted listing, name lookup by number
 * and a duplicate check. Rows store a unique_id instead of nation columns. getItems resolves each
 * unique_id to a NationItem through CountryData and prefixes its national_id to each non-empty
 * number, building full numbers at read time. Save and update reuse one ContentValues buffer and
 * set the same six keys each time.
 */
package com.calvivia.android.oto.DBUtil;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.calvivia.android.oto.CommonData.CountryData;
import com.calvivia.android.oto.DBTable.FIAddressNewDBHelper;
import com.calvivia.android.oto.Items.AddresslistItem;
import com.calvivia.android.oto.Items.NationItem;
import com.calvivia.android.oto.Utils.OVLog;
import com.calvivia.android.oto.Utils.StringUtil;

import java.util.ArrayList;

public class AddressNewDBUtil {

	private FIAddressNewDBHelper FIAddressDBHelper;
	
	private SQLiteDatabase FIAddressswriteDB,FIAddresssreadDB;
	
	private ContentValues row;

	public AddressNewDBUtil(Context context){
		
		FIAddressDBHelper = new FIAddressNewDBHelper(context);
		
		FIAddressswriteDB = FIAddressDBHelper.getWritableDatabase();

		FIAddresssreadDB = FIAddressDBHelper.getReadableDatabase();	
		
		row = new ContentValues();
	}
	
	/**
	 * Numbers are stored exactly as passed; unlike AddressDBUtil.SaveAddress, empty values get no
	 * special handling.
	 */
	public void SaveOTOAddress( String unique_id,String name,String phone_num, String home_num,
			String office_num, String memo){
		
		row.put("unique_id", unique_id);
		row.put("name", name);
		row.put("phone_numb", phone_num);
		row.put("home_numb", home_num);
		row.put("office_numb", office_num);
		row.put("memo", memo);
		
		FIAddressswriteDB.insert("FIContacts", null, row);
		
	}
	
	/**
	 * id is concatenated into the where clause as an int, and the update matches no row if that id
	 * is absent.
	 */
	public void UpdateOTOAddress( int id, String unique_id, String name,
			String phone_num, String home_num, String office_num, String memo){
		
		row.put("unique_id", unique_id);
		row.put("name", name);
		row.put("phone_numb", phone_num);
		row.put("home_numb", home_num);
		row.put("office_numb", office_num);
		row.put("memo", memo);

		FIAddressswriteDB.update("FIContacts", row, "id=" + id, null);			
	}
	
	public void DeleteAddress(int id){
		FIAddressswriteDB.delete("FIContacts", "id=" + id, null);
	}

	/**
	 * Maps columns 0 to 6 by position: id, unique_id, name, the three numbers and memo. If no row
	 * matches, getInt throws after the failed moveToFirst.
	 */
	public AddresslistItem GetItem(String item_id){

		AddresslistItem ADitem = new AddresslistItem();
		Cursor cur = FIAddresssreadDB.rawQuery("select * from FIContacts where id = "+ item_id, null);
		cur.moveToFirst();
		
		ADitem.id = cur.getInt(0);
		ADitem.unique_id = cur.getString(1);
		ADitem.name = cur.getString(2);
		ADitem.phone_numb = cur.getString(3);
		ADitem.home_numb = cur.getString(4);
		ADitem.office_numb = cur.getString(5);
		ADitem.memo = cur.getString(6);
		
		cur.close();
		
		return ADitem;
		
	}
	
	/**
	 * Headers follow the same rule as the older table: id -1, the tag in name, and one inserted
	 * each time the initial changes. countryData must return a NationItem for every stored
	 * unique_id; a null result throws at the first non-empty number, and the whole call then
	 * returns null.
	 */
	public ArrayList<AddresslistItem> getItems(boolean index, CountryData countryData) {

		Cursor cursor = null;
		ArrayList<AddresslistItem> items = new ArrayList<AddresslistItem>();
		try {
			
			String query = "select * from FIContacts ORDER BY name COLLATE LOCALIZED ASC";

			cursor = FIAddresssreadDB.rawQuery(query, null);
			int rowcount = cursor.getCount();
			cursor.moveToFirst();
			String temp = "";
			for (int i = 0; i < rowcount; i++) {
				
				if(index){
					
				String tag = StringUtil.convertToChosung(cursor.getString(2).substring(0, 1)).toUpperCase();
				
				// insert a section header whenever the initial letter changes
				if(!tag.equals(temp)){
				temp = tag;
				AddresslistItem tagitem = new AddresslistItem();
				tagitem.id = -1;
				tagitem.name = tag;
				items.add(tagitem);
				}
				}
				
				AddresslistItem cli = new AddresslistItem();

				cli.id = cursor.getInt(0);
				cli.unique_id = cursor.getString(1);
				cli.name = cursor.getString(2);
				cli.phone_numb = cursor.getString(3);
				cli.home_numb = cursor.getString(4);
				cli.office_numb = cursor.getString(5);
				cli.memo = cursor.getString(6);
				
				final NationItem nationItem = countryData.getCountry(cli.unique_id);
				
				if (!TextUtils.isEmpty(cli.phone_numb)) {
					// Example: national_id "7" and phone_numb "1234567" give fullPhoneNumber
					// "71234567"; an empty number leaves its full field unset.
					cli.fullPhoneNumber = nationItem.national_id + cli.phone_numb;
				}
				
				if (!TextUtils.isEmpty(cli.office_numb)) {
					cli.fullOfficeNumber = nationItem.national_id + cli.office_numb;
				}
				
				if (!TextUtils.isEmpty(cli.home_numb)) {
					cli.fullHomeNumber = nationItem.national_id + cli.home_numb;
				}

				items.add(cli);
				
				cursor.moveToNext();
			
			}

		} catch (Exception e) {
			OVLog.e("OTO-Free", e.toString());

			return null;

		} finally {
			if (cursor != null)
				cursor.close();
		}

		return items;
	}

	/**
	 * Same exact-match lookup over the three number columns, returning the name column, or the
	 * input number when no row matches.
	 */
	public String getNameFromOldAddress(String number) {

		String str = null;
		
		String numberArg = String.valueOf(number);
		Cursor cur = FIAddresssreadDB.rawQuery(
				"SELECT name FROM FIContacts WHERE phone_numb=?"
						+ " OR home_numb=?"
						+ " OR office_numb=? ",
				new String[] { numberArg, numberArg, numberArg });

		if (cur.getCount() > 0) {

			cur.moveToFirst();

			str = cur.getString(0);

			OVLog.d("OTO", "aDB name : " + str);

			cur.close();

			return str;

		} else {

			str = number;
			cur.close();
			return str;
		}
	}
	
    /**
     * An id of -1 means a new contact, and all rows are searched; any other id excludes that row.
     * A match needs the same unique_id plus the number in any of the three slots.
     */
    public boolean IsExist(String number, int id, String unique_id){
		
		Cursor cursor;
		
		String numberArg = String.valueOf(number);
		String uniqueArg = String.valueOf(unique_id);
		
		if(id == -1)
		cursor = FIAddresssreadDB.rawQuery("select name from FIContacts where (phone_numb = ? or home_numb = ?"
				+ " or office_numb = ?) and unique_id = ?",
				new String[] { numberArg, numberArg, numberArg, uniqueArg });
		else
			cursor = FIAddresssreadDB.rawQuery("select name from FIContacts where (phone_numb = ? or home_numb = ?"
					+ " or office_numb = ?) and unique_id = ? and id != " + id,
					new String[] { numberArg, numberArg, numberArg, uniqueArg });
		
    	if(cursor.getCount()>0){
    		
    		cursor.close();
    		return true;
    		
    	}else{
    		
    		cursor.close();
    		return false;  		
    	}
    	
    }
}
