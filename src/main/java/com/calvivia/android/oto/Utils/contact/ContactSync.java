/*
 * Mirrors the device's phone contacts into the local contact_info table on a background thread.
 * startSyncContact launches syncThread unless a run is active. The run reads the stored rows as a
 * map keyed "number@id" with each marked as a delete candidate, walks the device cursor to revive,
 * update or queue new rows, then writes the changes through DeviceContactSQLiteExecute. syncEnd
 * reports the commit count, clears the running state and restarts if the content observer queued a
 * change meanwhile. isSync, readyQueue and the next-run flags are shared between callers, the
 * observer and the worker thread.
 */
package com.calvivia.android.oto.Utils.contact;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Handler;
import android.provider.ContactsContract;

import com.calvivia.android.oto.OTOApplication;
import com.calvivia.android.oto.Utils.OVLog;
import com.calvivia.android.oto.Utils.StringUtil;
import com.calvivia.android.oto.define.DefineSharedInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class ContactSync {

	// ///////////////////////////////////////////////////////
	// Contact Sync 관련 변수들.
	// //////////////////////////////////////////////////////
	private OnContactSyncListener onSyncListener = null;

	// 동기화 Queue.
	private List<Integer> readyQueue = new ArrayList<Integer>();
	/**
	 * Only the write half of this lock is taken in this class, so it acts as a plain mutex.
	 */
	private ReentrantReadWriteLock readWriteLock = new ReentrantReadWriteLock();
	private Lock writeLock = readWriteLock.writeLock();
	/**
	 * True from the moment a run is scheduled until syncEnd resets it; a start while true only
	 * records the requested flags.
	 */
	private boolean isSync = false;
	/**
	 * Number of commits made in the current run, passed to the listener and reset in syncEnd; a
	 * bulk first insert counts as one.
	 */
	private int count = 0;
	private Context context = null;
	private DeviceContactSQLiteExecute sql = null;
	/**
	 * Set by the worker when it begins; lets a run older than six hours be treated as finished so
	 * a new one may start.
	 */
	private long syncStartTime = 0;
	public ContactSync(Context context , OTOApplication app , DeviceContactSQLiteExecute sql) {
		super();
		this.context  = context;
		this.sql = sql;
	}
	
	public void setOnSyncListener(OnContactSyncListener onSyncListener) {
		this.onSyncListener = onSyncListener;
	}

	boolean isPhoneSync = true;
	boolean isNoSleep = false;
	/**
	 * Flags requested while a run was busy, used when syncEnd starts the follow-up run.
	 */
	boolean isNextPhoneSync = true;
	boolean isNextNoSleep = false;
	/**
	 * Desc : Content Resolver에 Insert Update Delete가 수행 되었을 때. . 연락처 업데이트 실행.
	 */
	public void startSyncContact(boolean isPhoneSync  , boolean isNoSleep) {

		writeLock.lock();
		try {
			// 1000*60*60*6 is 21,600,000 ms: a run begun at time T still blocks a new start at
			// T+5h, but at T+6h the comparison is no longer greater and a new run starts.
			if (isSync && syncStartTime+(1000*60*60*6)>System.currentTimeMillis()) {

				this.isNextPhoneSync = isPhoneSync;
				this.isNextNoSleep = isNoSleep;
				return;
			}
			
			this.isPhoneSync = isPhoneSync;
			this.isNoSleep = isNoSleep;

			// Clearing drops change notices that arrived before this run, since the run re-reads
			// the whole address book; anything added afterwards makes syncEnd start another run.
			readyQueue.clear();
			isSync = true;

			Thread asyncStartContactThread = new Thread(syncThread);
			// Priority 3 is below the normal thread priority of 5.
			asyncStartContactThread.setPriority(3);
			asyncStartContactThread.start();
		} finally {
			writeLock.unlock();
		}

	}

	/*
	 * 연락처 전화번호 Parser
	 */
	public String analysisPhoneNumber(String subCtr, String phoneNumber) {
		// Strips an international dialing prefix according to the country code in subCtr. A
		// leading + is always removed; other numbers are only changed when at least 6 characters
		// long. E.g. KR "00782101234" loses five characters to become "101234", a US number
		// starting "011" loses three, and other countries lose a leading "00". A null phoneNumber
		// throws, and a null subCtr throws once the length check passes.
		String retPhone = phoneNumber;
		if (phoneNumber.startsWith("+")) {
			retPhone = phoneNumber.substring(1, phoneNumber.length());
		} else if (retPhone.length() >= 6) {
			if (subCtr.equals("KR")) {
				// 한국
				if (phoneNumber.startsWith("007") || phoneNumber.startsWith("003")) {
					retPhone = phoneNumber.substring(5, phoneNumber.length());
				} else if (phoneNumber.startsWith("001") || phoneNumber.startsWith("002") || phoneNumber.startsWith("008") || phoneNumber.startsWith("006") || phoneNumber.startsWith("005")) {
					retPhone = phoneNumber.substring(3, phoneNumber.length());
				}

			} else if (subCtr.equals("JP")) {
				// 일본
				if (phoneNumber.startsWith("0041") || phoneNumber.startsWith("0061") || phoneNumber.startsWith("0033")) {

					// 0033 프랑스
					// 0061 호주
					// 0041 스위스
					retPhone = phoneNumber.substring(4, phoneNumber.length());
				} else if (phoneNumber.startsWith("001")) {
					retPhone = phoneNumber.substring(3, phoneNumber.length());
				}
			} else if (subCtr.equals("US") || subCtr.equals("CA")) {
				// 국제전화 접두어 011 제거.
				if (phoneNumber.startsWith("011")) {
					retPhone = phoneNumber.substring(3, phoneNumber.length());
				}
			} else {
				if (phoneNumber.startsWith("00")) {
					retPhone = phoneNumber.substring(2, phoneNumber.length());
				}
			}
		}
		return retPhone;
	}

	/**
	 * Called on the worker thread, once per finished run.
	 */
	public interface  OnContactSyncListener
	{
		public void onSyncFinish(int count);
	}

	/**
	 * Runs in the worker's finally block, so it fires even after an exception; the listener sees
	 * the count before it is reset to 0.
	 */
	private void syncEnd() {
		if (onSyncListener != null)
			onSyncListener.onSyncFinish(count);

		DefineSharedInfo.setIsFistContactSync(context, false);
		writeLock.lock();
		try {
			isSync = false;
			count = 0;

		} finally {
			writeLock.unlock();
		}
		// A non-empty queue means the observer reported a change after this run cleared it, so one
		// more run starts with the flags saved by the last deferred call.
		if (readyQueue.size() > 0) {
			startSyncContact(isNextPhoneSync , isNextNoSleep);
		}

	}

	private Runnable syncThread = new Runnable() {
		@Override
		public void run() {
			
			syncStartTime  = System.currentTimeMillis();
			try {
				Cursor cur = ContactQuery.queryContactAllCursor(context);

				Map<String, ContactInfo> insertMap = new HashMap<String, ContactInfo>();
				// Every stored entry arrives marked 2; each device row found flips its entry to 1,
				// so whatever still holds 2 after the cursor loop is gone from the device and gets
				// deleted.
				Map<String, ContactInfo> contactCompareMap = sql.getContactListCompareMap();
				Map<String, String> nameCompareMap = new HashMap<String, String>();
				if (cur != null) {
					while (cur.moveToNext()) {

						String contactId = cur.getString(cur.getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID));
						String displayName = cur.getString(cur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
						String phoneNum = cur.getString(cur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
						String type = cur.getString(cur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE));

						String trimNumber = StringUtil.getNumberAndPlusOtherTrim(phoneNum);
						
						// Numbers shorter than 3 or of 20 or more characters are ignored, so
						// matching stored rows stay marked for deletion.
						if (phoneNum.length() >= 3 && phoneNum.length() < 20) {
							// compareKey matches the stored map's number@id key; nameCompareKey
							// catches the same number listed again under the same name, e.g.
							// "0101234@Kim" seen twice, so only the first such row is synced.
							String compareKey = String.format("%s@%s", phoneNum, contactId);
							String nameCompareKey = String.format("%s@%s", phoneNum, displayName);
							if (nameCompareMap.containsKey(nameCompareKey) == false) {
								if (contactCompareMap.containsKey(compareKey)) {

									ContactInfo contactInfo = contactCompareMap.get(compareKey);
									if (displayName.equals(contactInfo.getUserName()) == false) {
										contactInfo.setUpdate(true);
									}

									// A stored row whose is_in_address was not 1 is rewritten so
									// the table shows it as present again.
									if(contactInfo.getIsTempInAddress() != 1) {
										contactInfo.setUpdate(true);
									}

									contactInfo.setUserName(displayName);
									contactInfo.setTrimPhoneNumber(trimNumber);
									contactInfo.setContactId(contactId);
									contactInfo.setContactPhoneNumber(phoneNum);
									// Setting 1 takes this entry out of the deletion set.
									contactInfo.setIsInAddress(1);
									contactInfo.setcType(type);
									contactCompareMap.put(compareKey, contactInfo);
								} else {
									ContactInfo contactInfo = new ContactInfo();

									contactInfo.setUserName(displayName);
									contactInfo.setContactId(contactId);
									contactInfo.setContactPhoneNumber(phoneNum);
									contactInfo.setTrimPhoneNumber(trimNumber);
									contactInfo.setIsInAddress(1);
									contactInfo.setcType(type);
									insertMap.put(compareKey, contactInfo);
								}
							}
							nameCompareMap.put(nameCompareKey, nameCompareKey);
						}
						// Unless isNoSleep, each device row is followed by a 30 ms pause;
						// observer-triggered runs pass isNoSleep true.
						if (isNoSleep == false) {
							synchronized (syncThread) {
								Thread.sleep(30);
							}
						}
					}
					cur.close();

					Iterator<String> keys = contactCompareMap.keySet().iterator();
					while (keys.hasNext()) {
						String key = keys.next();
						ContactInfo cInfo = contactCompareMap.get(key);
						boolean isUpdate = cInfo.isUpdate();
						int inInAddress = cInfo.getIsInAddress();
						// is_in_address 2 : 기기 연락처에 더 이상 없는 항목(삭제 대상)
						if (inInAddress == 2 || isUpdate) {
							sql.commitContactInfo(cInfo, true);
							count++;
							if (isNoSleep == false) {
								synchronized (syncThread) {
									Thread.sleep(30);
								}
							}
						} else {
							// Unchanged rows pause 30 ms even when isNoSleep is set.
							synchronized (syncThread) {
								Thread.sleep(30);
							}
						}
					}

					// An empty table means a first sync, so all new rows go in one transaction and
					// count as one commit; otherwise each row is inserted in its own transaction,
					// with a 50 ms pause unless isNoSleep.
					if (contactCompareMap.size() == 0) {
						if (insertMap.size() > 0) {
							sql.commitContactInfoList(new ArrayList<ContactInfo>(insertMap.values()));
							count++;
						}
					} else {
						keys = insertMap.keySet().iterator();
						while (keys.hasNext()) {
							String key = keys.next();
							sql.commitContactInfo(insertMap.get(key), true);
							count++;
							if (isNoSleep == false) {
								synchronized (syncThread) {
									Thread.sleep(50);
								}
							}
						}
					}

				}

			} catch (Exception e) {
				// Any failure, such as a null compare map or a null number, is logged and ends the
				// rest of the run; syncEnd still runs.
				OVLog.e("OTO-Free", e.toString(), e);
			} finally {

				syncEnd();
			}

		}
	};

	/**
	 * new Handler() binds to the Looper of the constructing thread, so ContactSync must be built
	 * on a thread that has one.
	 */
	private ContentObserver mObserver = new ContentObserver( new Handler()) {
		@Override
		public void onChange(boolean selfChange) {
			super.onChange(selfChange);
			writeLock.lock();
			try {
				// The entry only makes the queue non-empty; if a run is active the start below is
				// deferred and syncEnd later sees this entry.
				readyQueue.add(0);
			} finally {
				writeLock.unlock();
			}
			// Observer-triggered runs skip the per-row pauses.
			startSyncContact( true, true);
		}
	};
	/**
	 * Pair with unRegistContentObserver; without it, only explicit startSyncContact calls sync the
	 * table.
	 */
	public void registContentObserver()
	{
		context.getContentResolver().registerContentObserver(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, false, mObserver);
	}
	public void unRegistContentObserver()
	{
		context.getContentResolver().unregisterContentObserver(mObserver);
	}
	
}
