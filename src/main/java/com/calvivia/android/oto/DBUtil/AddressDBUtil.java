/*
 * Stores contacts in a SQLite table named FIContacts and provides insert, update, delete,
 * single-row lookup, sorted listing with optional initial-letter section headers, name lookup by
 * number and a duplicate-number check. Writes go through a writable handle and queries through a
 * readable handle, both opened from FIAddressDBHelper in the constructor. Save and update fill one
 * shared ContentValues buffer with the same set of keys before writing. The nation code and name
 * columns come from NationHelper for the given mode, and are filled only for numbers that are not
 * empty.
 */
package com.calvivia.android.oto.DBUtil;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.calvivia.android.oto.DBTable.FIAddressDBHelper;
import com.calvivia.android.oto.Items.AddressOldlistItem;
import com.calvivia.android.oto.Utils.OVLog;
import com.calvivia.android.oto.Utils.StringUtil;

import java.util.ArrayList;

public class AddressDBUtil {

	private FIAddressDBHelper FIAddressDBHelper;
	
	private SQLiteDatabase FIAddressswriteDB,FIAddresssreadDB;
	
	/**
	 * Shared by SaveAddress and UpdateAddress and never cleared, so each write depends on those
	 * methods putting the same full set of keys every time.
	 */
	private ContentValues row;
	
	private AddressOldlistItem ADitem;
	
	/**
	 * Supplies the nation dial code and nation name for a mode id; the save methods pass their own
	 * mode to it.
	 */
	private NationHelper Nhelper;
	
	public AddressDBUtil(Context context,int mode){
		
		FIAddressDBHelper = new FIAddressDBHelper(context);
		
		FIAddressswriteDB = FIAddressDBHelper.getWritableDatabase();

		FIAddresssreadDB = FIAddressDBHelper.getReadableDatabase();	
		
		row = new ContentValues();
		
		Nhelper = new NationHelper(context,mode);
	}

	/**
	 * Inserts one contact row, filling each of the three number groups independently; a null
	 * number argument throws at equals before anything is written.
	 */
	public void SaveAddress(int mode, String name, String phone_num,
			String home_num, String office_num, String memo) {

		row.put("phone_name", name);
		// With an empty phone_num, phone_nation_cd, phone_nation_nm and phone_numb are all stored
		// as empty strings, so a missing number never carries a nation.
		if(!phone_num.equals("")){
		row.put("phone_nation_cd", Nhelper.GetNumberfromId(mode));
		row.put("phone_nation_nm", Nhelper.GetNamefromId(mode));
		row.put("phone_numb", phone_num);
		}else{
			row.put("phone_nation_cd", "");
			row.put("phone_nation_nm", "");
			row.put("phone_numb", "");
		}
		if(!home_num.equals("")){
		row.put("home_nation_cd", Nhelper.GetNumberfromId(mode));
		row.put("home_nation_nm", Nhelper.GetNamefromId(mode));
		row.put("home_numb", home_num);
		}else{
			row.put("home_nation_cd", "");
			row.put("home_nation_nm", "");
			row.put("home_numb", "");
		}
		if(!office_num.equals("")){
		row.put("office_nation_cd", Nhelper.GetNumberfromId(mode));
		row.put("office_nation_nm", Nhelper.GetNamefromId(mode));
		row.put("office_numb", office_num);
		}else{
			row.put("office_nation_cd", "");
			row.put("office_nation_nm", "");
			row.put("office_numb", "");
		}
		row.put("memo", memo);

		// The row id (or -1 on failure) returned by insert is discarded.
		FIAddressswriteDB.insert("FIContacts", null, row);
		
	}

	/**
	 * Fills the columns the same way as SaveAddress, then rewrites the row whose id matches;
	 * item_id is concatenated into the where clause, so it must be a bare numeric id.
	 */
	public void UpdateAddress(int mode, String item_id, String name,
			String phone_num, String home_num, String office_num, String memo) {

		row.put("phone_name", name);
		if(!phone_num.equals("")){
		row.put("phone_nation_cd", Nhelper.GetNumberfromId(mode));
		row.put("phone_nation_nm", Nhelper.GetNamefromId(mode));
		row.put("phone_numb", phone_num);
		}else{
			row.put("phone_nation_cd", "");
			row.put("phone_nation_nm", "");
			row.put("phone_numb", "");
		}
		if(!home_num.equals("")){
		row.put("home_nation_cd", Nhelper.GetNumberfromId(mode));
		row.put("home_nation_nm", Nhelper.GetNamefromId(mode));
		row.put("home_numb", home_num);
		}else{
			row.put("home_nation_cd", "");
			row.put("home_nation_nm", "");
			row.put("home_numb", "");
		}
		if(!office_num.equals("")){
		row.put("office_nation_cd", Nhelper.GetNumberfromId(mode));
		row.put("office_nation_nm", Nhelper.GetNamefromId(mode));
		row.put("office_numb", office_num);
		}else{
			row.put("office_nation_cd", "");
			row.put("office_nation_nm", "");
			row.put("office_numb", "");
		}
		row.put("memo", memo);

		FIAddressswriteDB.update("FIContacts", row, "id=" + item_id, null);	
		
	}
	
	public void DeleteAddress(int id){
		FIAddressswriteDB.delete("FIContacts", "id=" + id, null);
	}
	
	/**
	 * Maps columns 0 to 16 by position, so the table's column order must match these setter calls.
	 * If no row matches, moveToFirst leaves the cursor before the first row and getInt throws.
	 */
	public AddressOldlistItem GetItem(String item_id){

		ADitem = new AddressOldlistItem();
		Cursor cur = FIAddresssreadDB.rawQuery("select * from FIContacts where id = "+ item_id, null);
		cur.moveToFirst();
		
		ADitem.setId(cur.getInt(0));
		ADitem.setPhone_name(cur.getString(1));
		ADitem.setPhone_nation_cd(cur.getString(2));
		ADitem.setPhone_nation_nm(cur.getString(3));
		ADitem.setPhone_numb(cur.getString(4));
		ADitem.setHome_nation_cd(cur.getString(5));
		ADitem.setHome_nation_nm(cur.getString(6));
		ADitem.setHome_numb(cur.getString(7));
		ADitem.setOffice_nation_cd(cur.getString(8));
		ADitem.setOffice_nation_nm(cur.getString(9));
		ADitem.setOffice_numb(cur.getString(10));
		ADitem.setGroup_name(cur.getString(11));
		ADitem.setAddress(cur.getString(12));
		ADitem.setEmail(cur.getString(13));
		ADitem.setMessanger(cur.getString(14));
		ADitem.setMemo(cur.getString(15));
		ADitem.setMaster_numb(cur.getString(16));
		
		cur.close();
		
		return ADitem;
		
	}
	
	
	/**
	 * Returns every contact ordered by phone_name with localized collation. If any step throws,
	 * for example substring on an empty phone_name, the method returns null rather than a partial
	 * list.
	 */
	public ArrayList<AddressOldlistItem> getItems(boolean index) {

		Cursor cursor = null;
		ArrayList<AddressOldlistItem> items = new ArrayList<AddressOldlistItem>();
		try {
			
			String query = "select * from FIContacts ORDER BY phone_name COLLATE LOCALIZED ASC";

			cursor = FIAddresssreadDB.rawQuery(query, null);
			int rowcount = cursor.getCount();
			cursor.moveToFirst();
			// temp holds the previous row's tag and starts empty, so when index is true the first
			// row always gets a header and later rows get one only when the tag changes.
			String temp = "";
			for (int i = 0; i < rowcount; i++) {
				
				if(index){
					String tag = StringUtil.convertToChosung(cursor.getString(1).substring(0, 1)).toUpperCase();
					
				// insert a section header whenever the initial letter changes
				if(!tag.equals(temp)){
				temp = tag;
				AddressOldlistItem tagitem = new AddressOldlistItem();
				// Header items are marked with id -1 and carry the tag in phone_name, so consumers
				// must treat id -1 as a section header rather than a contact.
				tagitem.setId(-1);
				tagitem.setPhone_name(tag);
				items.add(tagitem);
				}
				}
				
				AddressOldlistItem cli = new AddressOldlistItem();

				cli.setId(cursor.getInt(0));
				cli.setPhone_name(cursor.getString(1));
				cli.setPhone_nation_cd(cursor.getString(2));
				cli.setPhone_nation_nm(cursor.getString(3));
				cli.setPhone_numb(cursor.getString(4));
				cli.setHome_nation_cd(cursor.getString(5));
				cli.setHome_nation_nm(cursor.getString(6));
				cli.setHome_numb(cursor.getString(7));
				cli.setOffice_nation_cd(cursor.getString(8));
				cli.setOffice_nation_nm(cursor.getString(9));
				cli.setOffice_numb(cursor.getString(10));
				cli.setGroup_name(cursor.getString(11));
				cli.setAddress(cursor.getString(12));
				cli.setEmail(cursor.getString(13));
				cli.setMessanger(cursor.getString(14));
				cli.setMemo(cursor.getString(15));
				cli.setMaster_numb(cursor.getString(16));
				

				items.add(cli);
				
				// The loop is bounded by getCount, so the return value of moveToNext is not
				// needed.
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
	 * Finds the name whose mobile, home or office number equals number exactly; with several
	 * matches the first returned row wins, and with none the input number itself is returned for
	 * display.
	 */
	public String getNameFromOldAddress(String number) {

		String str = null;
		
		String numberArg = String.valueOf(number);
		Cursor cur = FIAddresssreadDB.rawQuery(
				"SELECT phone_name FROM FIContacts WHERE phone_numb=?"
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
     * Reports whether any contact already stores number under nation_cd in any of the three number
     * slots. An empty mode searches every row; any other mode is bound as a row id to exclude, so
     * the contact being edited does not count as a duplicate of itself.
     */
    public boolean IsExist(String number, String mode, String nation_cd){
		
		Cursor cursor;
		
		String numberArg = String.valueOf(number);
		String nationArg = String.valueOf(nation_cd);
		
		if(mode.equals(""))
		cursor = FIAddresssreadDB.rawQuery("select phone_name from FIContacts where (phone_numb = ? and phone_nation_cd = ?) or " +
				"(home_numb = ? and home_nation_cd = ?) or " +
						"(office_numb = ? and office_nation_cd = ?)",
				new String[] { numberArg, nationArg, numberArg, nationArg, numberArg, nationArg });
		else
			cursor = FIAddresssreadDB.rawQuery("select phone_name from FIContacts where ((phone_numb = ? and phone_nation_cd = ?) or " +
					"(home_numb = ? and home_nation_cd = ?) or " +
							"(office_numb = ? and office_nation_cd = ?))and id != ?",
					new String[] { numberArg, nationArg, numberArg, nationArg, numberArg, nationArg, mode });
		
    	if(cursor.getCount()>0){
    		
    		cursor.close();
    		return true;
    		
    	}else{
    		
    		cursor.close();
    		return false;  		
    	}
    	
    }
	
}
