/*
 * Owns the writable local contacts database and performs the reads and writes of contact_info. The
 * constructor opens it through DeviceContactSQLiteOpenHelper. The sync reads every row with
 * getContactListCompareMap, then writes each change through commitContactInfo, which finds the row
 * by number and id with searchContact and then inserts, deletes or updates it; a first load goes
 * through commitContactInfoList in one transaction. getContactList builds the display list of rows
 * present on the device, optionally with header entries. After close, other calls fail because the
 * database field is null.
 */
package com.calvivia.android.oto.Utils.contact;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.calvivia.android.oto.Utils.OVLog;
import com.calvivia.android.oto.Utils.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeviceContactSQLiteExecute {

	private SQLiteDatabase writeDB;
	private DeviceContactSQLiteOpenHelper dbHelper;

	public DeviceContactSQLiteExecute( Context context) {
		super();
		dbHelper = new DeviceContactSQLiteOpenHelper(context);
		// The database is opened once here and shared by every method until close.
		writeDB = dbHelper.getWritableDatabase();
		
	}
	
	/**
	 * A second call finds the field null and does nothing.
	 */
	public void close()
	{
		try
		{
			if(writeDB != null){
				writeDB.close();
				writeDB =null;
			}
		}
		catch (Exception e) 
		{
			OVLog.e("OTO-Free", e.toString(), e);
		}
	}
	
	/**
	 * These three wrap one transaction: call writeLockStart, then writeLockCommit on success, and
	 * always writeLockFailEnd, which commits only if writeLockCommit ran and rolls back otherwise.
	 */
	public void writeLockStart() {
		writeDB.beginTransaction();
	}

	public void writeLockCommit() {
		writeDB.setTransactionSuccessful();
	}

	public void writeLockFailEnd() {
		writeDB.endTransaction();
	}
	
	/**
	 * Contact List를 인메모리 처리하기 위해서 Contact들을 읽어 들임.
	 */
	public List<ContactInfo> getContactList(boolean isHeader) {
		// Only rows marked present (is_in_address 1) are returned, ordered by user_name, with seq
		// included.
		ContactInfo contactInfo = null;

		List<ContactInfo> contactList = new ArrayList<ContactInfo>();
		
		String[] columns = { ContactInfo.COLUMN_SEQ, ContactInfo.COLUMN_CONTACT_ID, ContactInfo.COLUMN_USER_NAME, ContactInfo.COLUMN_CONTACT_PHONE_NUMBER, ContactInfo.COLUMN_IS_IN_ADDRESS , ContactInfo.COLUMN_CTYPE , ContactInfo.COLUMN_TRIM_PHONE_NUMBER  };
		
		Cursor cur = writeDB.query(ContactInfo.TABLE_NAME, columns, String.format("%s = ?", ContactInfo.COLUMN_IS_IN_ADDRESS),  new String[]{String.valueOf(1)}, null, null, String.format("%s COLLATE LOCALIZED ASC", ContactInfo.COLUMN_USER_NAME));
		// temp holds the previous header letter; because rows arrive sorted by name, rows whose
		// StringUtil.convertToChosung result starts with the same character share one header, e.g.
		// three such names give one header entry followed by three rows.
		String temp = "";
		if (cur != null) {
			while (cur.moveToNext()) {
				contactInfo = new ContactInfo();

				contactInfo.setSeq(cur.getInt(cur.getColumnIndex(ContactInfo.COLUMN_SEQ)));
				contactInfo.setContactId(cur.getString(cur.getColumnIndex(ContactInfo.COLUMN_CONTACT_ID)));
				contactInfo.setUserName(cur.getString(cur.getColumnIndex(ContactInfo.COLUMN_USER_NAME)));
				contactInfo.setContactPhoneNumber(cur.getString(cur.getColumnIndex(ContactInfo.COLUMN_CONTACT_PHONE_NUMBER)));
				contactInfo.setTrimPhoneNumber(cur.getString(cur.getColumnIndex(ContactInfo.COLUMN_TRIM_PHONE_NUMBER)));
				contactInfo.setcType(cur.getString(cur.getColumnIndex(ContactInfo.COLUMN_CTYPE)));
				if(isHeader)
				{	
					String chosung = StringUtil.convertToChosung(contactInfo.getUserName());
					
					// An empty result is used unchanged; it equals the initial temp, so rows with
					// one at the start of the list get no header.
					if(!TextUtils.isEmpty(chosung))
						chosung = chosung.substring(0 , 1);
					
					if(temp.equals(chosung)==false)
					{
						ContactInfo headerInfo = new ContactInfo();
						headerInfo.setHeader(true);
						headerInfo.setHeaderName(chosung);
						temp = chosung;
						
						contactList.add(headerInfo);
					}
						
					
					
				}
					
				contactList.add(contactInfo);
			}
		} 
		
		if (cur != null) {
			cur.close();
		} 
		
		
		
		return contactList;
	}

	/**
	 * Wraps every row in one transaction with isTransactionLook false; commitContactInfo catches
	 * its own exceptions, so a failing row is logged and skipped while the others still commit. A
	 * null list does nothing.
	 */
	public void commitContactInfoList(ArrayList<ContactInfo> contactInfoList) {
		if (contactInfoList != null) {
			writeDB.beginTransaction();

			try {
				for (ContactInfo cInfo : contactInfoList) {
					commitContactInfo(cInfo, false);
				}

				writeDB.setTransactionSuccessful();
			} catch (Exception e) {
				OVLog.e("OTO-Free", e.toString(), e);
			} finally {
				writeDB.endTransaction();
			}
		}
	}

	/**
	 * 연락처 행을 추가, 삭제(is_in_address 2) 또는 갱신. isTransactionLook 이면 자체 트랜잭션 사용.
	 */
	public void commitContactInfo(ContactInfo contactInfo, boolean isTransactionLook) {

		if (contactInfo != null) {
			// With false, the caller must already hold a transaction, or each statement commits on
			// its own.
			if(isTransactionLook)
				writeDB.beginTransaction();
			try {
				// The existence check picks insert versus update or delete, so committing the same
				// object twice does not duplicate the row.
				ContactInfo searchContactInfo = searchContact(contactInfo.getContactPhoneNumber() , contactInfo.getContactId());
				
				ContentValues values = getInsertContactContent(contactInfo);
				
				// A missing row is inserted even when isInAddress is 2.
				if (searchContactInfo == null) {
					
					writeDB.insert(ContactInfo.TABLE_NAME, null, values);
				} else {
					// Delete and update both match every row with the same number and id, not only
					// the one found above.
					if (contactInfo.getIsInAddress() == 2) {
						
						writeDB.delete(ContactInfo.TABLE_NAME, String.format("%s = ? and %s = ?", ContactInfo.COLUMN_CONTACT_PHONE_NUMBER, ContactInfo.COLUMN_CONTACT_ID),
                                new String[]{contactInfo.getContactPhoneNumber(), contactInfo.getContactId() + ""});
					} else {
						writeDB.update(ContactInfo.TABLE_NAME, values, String.format("%s = ? and %s = ?", ContactInfo.COLUMN_CONTACT_PHONE_NUMBER, ContactInfo.COLUMN_CONTACT_ID),
                                new String[]{contactInfo.getContactPhoneNumber(), contactInfo.getContactId() + ""});
					}
				}
				
				if(isTransactionLook)
					writeDB.setTransactionSuccessful();
				

			} catch (Exception e) {
				OVLog.e("OTO-Free", e.toString(), e);
			} finally {
				if(isTransactionLook)
					writeDB.endTransaction();
			}
		}
	}

	/**
	 * seq is left out, so inserts get the next autoincrement value and updates keep the old one.
	 */
	private ContentValues getInsertContactContent(ContactInfo contactInfo) {
		ContentValues values = new ContentValues();
		values.put(ContactInfo.COLUMN_CONTACT_ID, contactInfo.getContactId());
		values.put(ContactInfo.COLUMN_USER_NAME, contactInfo.getUserName());
		values.put(ContactInfo.COLUMN_CONTACT_PHONE_NUMBER, contactInfo.getContactPhoneNumber());
		values.put(ContactInfo.COLUMN_IS_IN_ADDRESS, contactInfo.getIsInAddress());
		values.put(ContactInfo.COLUMN_CTYPE, contactInfo.getcType());
		values.put(ContactInfo.COLUMN_TRIM_PHONE_NUMBER, contactInfo.getTrimPhoneNumber());
		return values;
	}

	/**
	 * Returns the first row matching both number and id, or null if none; is_in_address is copied
	 * as stored.
	 */
	public ContactInfo searchContact(String contactPhoneNumber , String contactId) {
		ContactInfo contactInfo = null;

		String[] columns = { ContactInfo.COLUMN_SEQ, ContactInfo.COLUMN_CONTACT_ID, ContactInfo.COLUMN_USER_NAME, ContactInfo.COLUMN_CONTACT_PHONE_NUMBER, ContactInfo.COLUMN_IS_IN_ADDRESS, ContactInfo.COLUMN_CTYPE , ContactInfo.COLUMN_TRIM_PHONE_NUMBER };

		Cursor cur = writeDB.query(ContactInfo.TABLE_NAME, columns,  String.format("%s = ? and %s = ?", ContactInfo.COLUMN_CONTACT_PHONE_NUMBER, ContactInfo.COLUMN_CONTACT_ID),  new String[]{contactPhoneNumber , contactId}, null,
				null, null);

		if (cur != null) {
			if (cur.moveToNext()) {
				contactInfo = new ContactInfo();

				contactInfo.setSeq(cur.getInt(cur.getColumnIndex(ContactInfo.COLUMN_SEQ)));
				contactInfo.setContactId(cur.getString(cur.getColumnIndex(ContactInfo.COLUMN_CONTACT_ID)));
				contactInfo.setUserName(cur.getString(cur.getColumnIndex(ContactInfo.COLUMN_USER_NAME)));
				contactInfo.setContactPhoneNumber(cur.getString(cur.getColumnIndex(ContactInfo.COLUMN_CONTACT_PHONE_NUMBER)));
				contactInfo.setTrimPhoneNumber(cur.getString(cur.getColumnIndex(ContactInfo.COLUMN_TRIM_PHONE_NUMBER)));
				contactInfo.setcType(cur.getString(cur.getColumnIndex(ContactInfo.COLUMN_CTYPE)));
				contactInfo.setIsInAddress(cur.getInt(cur.getColumnIndex(ContactInfo.COLUMN_IS_IN_ADDRESS)));
			}
		}

		if (cur != null) {
			cur.close();
			cur = null;
		}
		
		
		return contactInfo;
	}

	/**
	 * Reads every stored row whatever its is_in_address and keys it number@id, the same key the
	 * sync builds; a later row with the same key replaces an earlier one.
	 */
	public Map<String, ContactInfo> getContactListCompareMap() {

		ContactInfo contactInfo;
		Map<String, ContactInfo> contactInfoCompareMap = null;
		String[] columns = { ContactInfo.COLUMN_CONTACT_ID, ContactInfo.COLUMN_USER_NAME, ContactInfo.COLUMN_CONTACT_PHONE_NUMBER, ContactInfo.COLUMN_IS_IN_ADDRESS, ContactInfo.COLUMN_CTYPE , ContactInfo.COLUMN_TRIM_PHONE_NUMBER};

		Cursor cur = writeDB.query(ContactInfo.TABLE_NAME, columns, null, null, null, null, null);

		if (cur != null) {
			contactInfoCompareMap = new HashMap<String, ContactInfo>();
			while (cur.moveToNext()) {
				contactInfo = new ContactInfo();
				contactInfo.setContactId(cur.getString(cur.getColumnIndex(ContactInfo.COLUMN_CONTACT_ID)));
				contactInfo.setUserName(cur.getString(cur.getColumnIndex(ContactInfo.COLUMN_USER_NAME)));
				contactInfo.setContactPhoneNumber(cur.getString(cur.getColumnIndex(ContactInfo.COLUMN_CONTACT_PHONE_NUMBER)));
				contactInfo.setTrimPhoneNumber(cur.getString(cur.getColumnIndex(ContactInfo.COLUMN_TRIM_PHONE_NUMBER)));
				// Every entry starts as a deletion candidate; the stored flag is kept in
				// isTempInAddress so the sync can tell rows that were not marked 1.
				contactInfo.setIsInAddress(2);
				contactInfo.setIsTempInAddress(cur.getInt(cur.getColumnIndex(ContactInfo.COLUMN_IS_IN_ADDRESS)));
				contactInfo.setcType(cur.getString(cur.getColumnIndex(ContactInfo.COLUMN_CTYPE)));
				contactInfoCompareMap.put(String.format("%s@%s", contactInfo.getContactPhoneNumber(), contactInfo.getContactId()), contactInfo);
			}
		}

		if (cur != null) {
			cur.close();
			cur = null;
		}

		// Null only when the query returns no cursor; the sync's containsKey call would then throw
		// and be logged.
		return contactInfoCompareMap;
	}

}
