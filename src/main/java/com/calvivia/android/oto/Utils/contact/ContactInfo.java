/*
 * Holds one phone-number row of the local contact_info table and creates that table. The COLUMN_
 * constants name its columns and are reused by the query and write code, and createTableCotactInfo
 * issues the schema. During a sync, isInAddress carries the sync verdict (1 still on the device, 2
 * to be deleted). isTempInAddress keeps the value read from the table, and isUpdate flags rows
 * whose stored data must be rewritten; neither of those two is a column.
 */
package com.calvivia.android.oto.Utils.contact;

import android.database.sqlite.SQLiteDatabase;

public class ContactInfo extends CommonInfo{

	//SQLITE
	
	
	public static final String TABLE_NAME = "contact_info";
	
	
	public static final String COLUMN_SEQ = "seq";
	private int seq;
	public static final String COLUMN_CONTACT_ID = "contact_id";
	private String contactId;
	public static final String COLUMN_USER_NAME = "user_name";
	private String userName;
	public static final String COLUMN_CONTACT_PHONE_NUMBER = "contact_phone_number";
	private String contactPhoneNumber;
	public static final String COLUMN_TRIM_PHONE_NUMBER = "trim_phone_number";
	private String trimPhoneNumber;
	public static final String COLUMN_IS_IN_ADDRESS = "is_in_address";
	private int isInAddress;
	public static final String COLUMN_CTYPE = "cType";
	private String cType;
	
	/**
	 * Stored is_in_address as read from the table, kept apart because the sync overwrites
	 * isInAddress with 2 before comparing.
	 */
	private int isTempInAddress;
	
	/**
	 * Set by the sync when the device name differs or the stored flag was not 1; it lives only in
	 * memory and is never put into the ContentValues written to the table.
	 */
	private boolean isUpdate = false;
	
	public boolean isUpdate() {
		return isUpdate;
	}

	public void setUpdate(boolean isUpdate) {
		this.isUpdate = isUpdate;
	}
	
	public String getTrimPhoneNumber() {
		return trimPhoneNumber;
	}

	public void setTrimPhoneNumber(String trimPhoneNumber) {
		this.trimPhoneNumber = trimPhoneNumber;
	}

	/**
	 * Creates the table only if it is missing, with seq as an autoincrement key, and indexes
	 * contact_phone_number, the column that lookups, updates and deletes all filter on.
	 */
	public static final void createTableCotactInfo(SQLiteDatabase db){
		StringBuffer sb = new StringBuffer();
		sb.append("CREATE TABLE IF NOT EXISTS ");
		sb.append(TABLE_NAME);
		sb.append("( ");
		sb.append(String.format("%s INTEGER PRIMARY KEY AUTOINCREMENT, ", COLUMN_SEQ));
		sb.append(String.format("%s TEXT, ", COLUMN_CONTACT_ID));
		sb.append(String.format("%s TEXT, ", COLUMN_USER_NAME));
		sb.append(String.format("%s TEXT, ", COLUMN_CONTACT_PHONE_NUMBER));
		sb.append(String.format("%s TEXT, ", COLUMN_TRIM_PHONE_NUMBER));
		sb.append(String.format("%s TEXT, ", COLUMN_CTYPE));
		sb.append(String.format("%s INTEGER ", COLUMN_IS_IN_ADDRESS));
		sb.append(" );");
		db.execSQL(sb.toString());
		db.execSQL("CREATE INDEX IF NOT EXISTS renewal_contact_info_sync_phone_number_idx ON "+ContactInfo.TABLE_NAME+"("+ContactInfo.COLUMN_CONTACT_PHONE_NUMBER+")");
	}
	
	public int getSeq() {
		return seq;
	}
	public void setSeq(int seq) {
		this.seq = seq;
	}
	public String getContactId() {
		return contactId;
	}
	public void setContactId(String contactId) {
		this.contactId = contactId;
	}
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public String getContactPhoneNumber() {
		return contactPhoneNumber;
	}
	public void setContactPhoneNumber(String contactPhoneNumber) {
		this.contactPhoneNumber = contactPhoneNumber;
	}
	public int getIsInAddress() {
		return isInAddress;
	}
	public void setIsInAddress(int isInAddress) {
		this.isInAddress = isInAddress;
	}
	public String getcType() {
		return cType;
	}
	public void setcType(String cType) {
		this.cType = cType;
	}
	public int getIsTempInAddress() {
		return isTempInAddress;
	}
	public void setIsTempInAddress(int isTempInAddress) {
		this.isTempInAddress = isTempInAddress;
	}
	

}
