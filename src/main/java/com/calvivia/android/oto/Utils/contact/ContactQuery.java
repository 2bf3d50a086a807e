/*
 * Reads every phone-number row of the device contacts provider, with id, display name, number and
 * type, sorted by display name. A query error is passed to OVLog.e, and a returned cursor belongs
 * to the caller, who must close it.
 */
package com.calvivia.android.oto.Utils.contact;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.calvivia.android.oto.Utils.OVLog;

public class ContactQuery {
	private final static String[] DEFAULT_PROJECTION = new String[] {
        ContactsContract.CommonDataKinds.Phone._ID,
        ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
        ContactsContract.CommonDataKinds.Phone.NUMBER,
        ContactsContract.CommonDataKinds.Phone.TYPE
    };

	/**
	 * 기기 연락처의 모든 전화번호를 이름 순으로 조회.
	 * @return 조회 실패 시 null
	 */
	public final static Cursor queryContactAllCursor(Context context) {
		Cursor cur = null;
		try {
			cur = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, DEFAULT_PROJECTION, null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " COLLATE LOCALIZED ASC");
		} catch (Exception e) {
			OVLog.e("OTO-Free", e.toString(), e);
		}
		return cur;
	}
}
