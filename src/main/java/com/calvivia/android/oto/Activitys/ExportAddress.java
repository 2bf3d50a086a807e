/*
 * Lets the user copy entries from the app's address list into the device contacts. On create, a
 * background task reads the device phone numbers into a table keyed by number. It then lists only
 * the address entries that have at least one non-empty number missing from that table. The user
 * ticks rows one at a time or with the select-all box. OK shows the wait dialog through mHandler
 * and starts a second task, which rereads the device numbers, writes each ticked entry's missing
 * numbers and memo as contact data, then closes the screen; both tasks share the items list and
 * the inherited wait dialog.
 */
package com.calvivia.android.oto.Activitys;

import android.annotation.SuppressLint;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract.CommonDataKinds.Note;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.calvivia.android.oto.Adapter.ExportAddressAdapter;
import com.calvivia.android.oto.Dialog.OTOWaitDlg;
import com.calvivia.android.oto.Items.AddresslistItem;
import com.calvivia.android.oto.Items.ContactItem;
import com.calvivia.android.oto.Items.OldAddressEditItem;
import com.calvivia.android.oto.R;
import com.calvivia.android.oto.Utils.FreeDeviceInfoUtil;
import com.calvivia.android.oto.Utils.OVLog;

import java.util.ArrayList;
import java.util.Hashtable;

public class ExportAddress extends OTOCustomActivity
{
	private TextView tvIndex, tvNoItem;
	private LinearLayout llSelectAll;
	private ListView lvList;
	private CheckBox cbAll;
	private Button btnOk, btnCancel;
	
	/**
	 * Rows shown in the list: filled by the load task, toggled by row clicks and the select-all
	 * box, and read by the save task to find ticked entries.
	 */
	private ArrayList<OldAddressEditItem> items;
	private ExportAddressAdapter myAdapter;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_old_address_list_edit);
		init();
		getDeviceNumberTask getNumberTask = new getDeviceNumberTask();
		getNumberTask.executeTask();
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
	}
	
	@Override
	public void onClick(View v)
	{
		super.onClick(v);
		
		switch (v.getId())
		{
		case R.id.BTN_OADDR_LIST_EDIT_CANCEL:
			finish();
			break;
		
		case R.id.BTN_OADDR_LIST_EDIT_OK:
			// Message 1 shows the wait dialog on the UI thread. The save task's onPreExecute does
			// nothing, so this is what covers the save, and the task's onPostExecute dismisses it.
			mHandler.sendEmptyMessage(1);
			
			saveDeviceContactTask saveTask = new saveDeviceContactTask();
			saveTask.executeTask();
			break;
		}
	}
	
	private void setAdapter()
	{
		myAdapter = new ExportAddressAdapter(this, R.layout.layout_old_address_list_edit_item, items, otoApp);
		lvList.setAdapter(myAdapter);
		lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// Flips the tapped row's checked flag; the adapter refresh is what redraws its
				// checkbox.
				if (items.get(position).isChecked)
					items.get(position).isChecked = false;
				else
					items.get(position).isChecked = true;
				
				myAdapter.notifyDataSetChanged();
			} });
		
		// With no exportable entries, the list and the select-all row are hidden and only the
		// no-item message is shown.
		if (items.size() == 0)
		{
			llSelectAll.setVisibility(View.GONE);
			lvList.setVisibility(View.GONE);
			tvNoItem.setVisibility(View.VISIBLE);
		}
		else
		{
			llSelectAll.setVisibility(View.VISIBLE);
			lvList.setVisibility(View.VISIBLE);
			tvNoItem.setVisibility(View.GONE);
		}
	}
	
	private void init()
	{
		items = new ArrayList<OldAddressEditItem>();
		tvIndex = (TextView) this.findViewById(R.id.TV_OADDR_LIST_EDIT_TITLE);
		tvIndex.setText(getString(R.string.popUp_otoAddress_addressSendView_naviTitle)); // 제목
		llSelectAll = (LinearLayout) this.findViewById(R.id.LL_OADDR_LIST_EDIT_SELECT_ALL);
		lvList = (ListView) this.findViewById(R.id.LV_OADDR_LIST_EDIT);
		
		cbAll = (CheckBox) this.findViewById(R.id.CB_OADDR_LIST_EDIT_SELECT_ALL); // 모두선택 체크박스
		
		btnOk = (Button) this.findViewById(R.id.BTN_OADDR_LIST_EDIT_OK);
		btnOk.setOnClickListener(this); // 확인 버튼
		
		btnCancel = (Button) this.findViewById(R.id.BTN_OADDR_LIST_EDIT_CANCEL);
		btnCancel.setOnClickListener(this); // 취소 버튼
		
		tvNoItem = (TextView) this.findViewById(R.id.TV_OADDR_LIST_EDIT_NO_ITEM);
		tvNoItem.setVisibility(View.GONE);
		tvNoItem.setText(getString(R.string.popUp_otoAddress_addressSendView_errorComment)); // 데이터 없음. 에러메세지
		
		btnOk.setText(getString(R.string.popUp_otoAddress_addressSendView_naviTitle));
		btnCancel.setText(getString(R.string.popUp_common_btnCancel));
		
		// Sets every row to the box's new state, so unticking select-all also clears rows that
		// were ticked one by one.
		cbAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
			{
				if (isChecked)
				{
					for (int i = 0; i < items.size(); i++)
					{
						items.get(i).isChecked = true;
					}
				}
				else
				{
					for (int i = 0; i < items.size(); i++)
					{
						items.get(i).isChecked = false;
					}
				}
				
				myAdapter.notifyDataSetChanged();
			} });
	}
	
	/**
	 * Builds a table of device phone numbers keyed by ContactItem.getNum(). Rows come sorted by
	 * display name, and a row is skipped when its number equals the previous row's number, so only
	 * adjacent repeats are dropped; a later row with the same key overwrites an earlier one.
	 * Entries with an empty unique_id are not stored. On any exception, the rows read so far are
	 * returned and the cursor is still closed.
	 */
	private Hashtable<String, ContactItem> getDeviceContacts()
	{
		Hashtable<String, ContactItem> items = new Hashtable<String, ContactItem>();
		Cursor cursor = null;
		
		try {
			String[] projection = new String[] { Phone.RAW_CONTACT_ID, Phone.DISPLAY_NAME, Phone.NUMBER, Phone.TYPE };
			cursor = getContentResolver().query(Phone.CONTENT_URI, projection, null, null, Phone.DISPLAY_NAME + " COLLATE LOCALIZED ASC");
			String num_temp = "";
			String subCtr = FreeDeviceInfoUtil.getSubCtr(this, null);
			String curCtr = FreeDeviceInfoUtil.getCurLoc(this, null);
			
			while (cursor.moveToNext())
			{
				// Column 2 is Phone.NUMBER, following the projection order.
				if (!num_temp.equals(cursor.getString(2)))
				{
					ContactItem my = new ContactItem(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), "", otoApp.cData, subCtr, curCtr);
					if (!my.unique_id.equals(""))
						items.put(my.getNum(), my);
					
					num_temp = cursor.getString(2);
				}
			}
		} catch (Exception e)
		{
			OVLog.e("OTO::DeviceContacts::getDeviceNumberTask", e.toString());
		} finally
		{
			try {
				if (cursor != null)
					cursor.close();
			} catch (Exception e)
			{}
		}
		
		return items;
	}
	
	/**
	 * Writes one contact's data rows. A negative id with at least one number creates a new raw
	 * contact with aggregation disabled, plus a structured-name row, and its new id is used from
	 * then on. Otherwise the phones and note go onto the given raw contact id. type and number are
	 * parallel lists: index i of one belongs with index i of the other. The note row is added only
	 * when note is non-empty.
	 */
	private void insertDeviceContact(long id, String name, ArrayList<Integer> type, ArrayList<String> number, String note)
	{
		ContentValues values = new ContentValues();
		long rawContactId = id;
		
		if (id < 0 && type.size() > 0) // 생성 됄 때는 id를 알 수가 없음.
		{
			values.put(RawContacts.CONTACT_ID, 0);
			values.put(RawContacts.AGGREGATION_MODE, RawContacts.AGGREGATION_MODE_DISABLED);
			Uri rawContactUri = getContentResolver().insert(RawContacts.CONTENT_URI, values);
			rawContactId = ContentUris.parseId(rawContactUri);
			values.clear();
			values.put(Data.RAW_CONTACT_ID, rawContactId);
			values.put(Data.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE);
			values.put(StructuredName.DISPLAY_NAME, name);
			getContentResolver().insert(Data.CONTENT_URI, values);
		}
		
		for (int i = 0; i < type.size(); i++)
		{
			values.clear();
			values.put(Data.RAW_CONTACT_ID, rawContactId);
			values.put(Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE);
			values.put(Phone.TYPE, type.get(i).intValue());
			values.put(Phone.NUMBER, number.get(i));
			Uri queryUri = getContentResolver().insert(Data.CONTENT_URI, values);
			OVLog.e("Data.phone put", queryUri.toString());
		}
		
		if (!note.equals(""))
		{
			values.clear();
			values.put(Data.RAW_CONTACT_ID, rawContactId);
			values.put(Data.MIMETYPE, Note.CONTENT_ITEM_TYPE);
			values.put(Note.NOTE, note);
			getContentResolver().insert(Data.CONTENT_URI, values);
		}
	}
	
	/**
	 * Returns the raw contact id of the first phone row whose display name equals name exactly. It
	 * returns -1 when there is no match or the query fails, and insertDeviceContact treats any
	 * negative id as a request to create a new contact.
	 */
	private long getIdFromDeviceName(String name)
	{
		// 이름으로 생성될 때 rawContactId를 fk키 삼아서 다음 쿼리에서 폰번호를 insert 하려면
		// 이름을 통해 firstId를 길러와야 함.
		Cursor cursor = null;
		long contactId = -1;
		
		try {
			String[] projection = new String[] { Phone.RAW_CONTACT_ID };
			String selectioin = Phone.DISPLAY_NAME + "=?";
			
			cursor = getContentResolver().query(Phone.CONTENT_URI, projection, selectioin, new String[] { name }, Phone.DISPLAY_NAME + " COLLATE LOCALIZED ASC");
			
			if (cursor.getCount() > 0)
			{
				cursor.moveToFirst();
				OVLog.i("OTO::getIdFromDeviceName", "ID : " + cursor.getLong(0));
				contactId = cursor.getLong(0);
			}
		} catch (Exception e)
		{
			OVLog.e("OTO::DeviceContacts::getDeviceNumberTask", e.toString());
		} finally
		{
			try {
				if (cursor != null)
					cursor.close();
			} catch (Exception e)
			{}
		}
		
		return contactId;
	}
	
	/**
	 * Runs on the main thread. For what 1 it reuses the existing wait dialog, or creates one and
	 * sets the wait text before showing it.
	 */
	@SuppressLint("HandlerLeak")
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg)
		{
			switch (msg.what)
			{
			case 1:
				if (otoWaitDlg != null)
				{
					otoWaitDlg.show();
				} else
				{
					otoWaitDlg = new OTOWaitDlg(ExportAddress.this);
					otoWaitDlg.setText(getString(R.string.cm_p_wait));
					otoWaitDlg.show();
				}
				break;
			
			default:
				break;
			}
		}
	};
	
	/**
	 * Loads the exportable address entries in the background and builds the list when done.
	 */
	class getDeviceNumberTask extends AsyncTask<Void, Void, Void>
	{
		@SuppressLint("InlinedApi")
		public final void executeTask(Void... contact)
		{
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			{
				super.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, contact);
			} else
			{
				super.execute(contact);
			}
		}
		
		@Override
		protected void onPreExecute()
		{
			otoWaitDlg = new OTOWaitDlg(ExportAddress.this);
			otoWaitDlg.setText(getString(R.string.cm_p_wait));
			otoWaitDlg.show();
		}
		
		@Override
		protected Void doInBackground(Void... params)
		{
			try {
				Hashtable<String, ContactItem> DeviceContactitems = getDeviceContacts();
				ArrayList<AddresslistItem> AddressItems = otoApp.aDBUtil.getItems(false, otoApp.cData);
				int index = AddressItems.size();
				for (int i = 0; i < index; i++)
				{
					// A failure on one entry is logged and skips only that entry.
					try {
						boolean isUnique = false;
						AddressItems.get(i).setItem(otoApp.LANGUAGE);
						
						// An entry qualifies when any of its non-empty numbers is not a key in the
						// device table. Example: phone found on the device, home empty and office
						// not found gives isUnique true; all three empty, or all non-empty ones
						// found, gives false.
						if (!AddressItems.get(i).phone_numb.equals("") && DeviceContactitems.get(AddressItems.get(i).phone_numb) == null)
						{
							isUnique = true;
						}
						if (!AddressItems.get(i).home_numb.equals("") && DeviceContactitems.get(AddressItems.get(i).home_numb) == null)
						{
							isUnique = true;
						}
						if (!AddressItems.get(i).office_numb.equals("") && DeviceContactitems.get(AddressItems.get(i).office_numb) == null)
						{
							isUnique = true;
						}
						
						if (isUnique)
						{
							OldAddressEditItem item = new OldAddressEditItem();
							item.isChecked = false;
							item.data = AddressItems.get(i);
							items.add(item);
						}
						
					} catch (Exception e)
					{
						OVLog.d("OTO::Main::convertOTOAddressToDeviceContact", e.toString());
					}
				}
			} catch (Exception e)
			{
				OVLog.e("OTO::DeviceContacts::getDeviceNumberTask", e.toString());
			}
			
			return null;
		}
		
		@Override
		protected void onPostExecute(Void result)
		{
			if (otoWaitDlg != null && otoWaitDlg.isShowing())
				otoWaitDlg.dismiss();
			
			// Builds the list from items and shows either the list or the no-item message.
			setAdapter();
		}
	}
	
	/**
	 * Writes the ticked entries to the device contacts, then closes the activity.
	 */
	class saveDeviceContactTask extends AsyncTask<Void, Void, Void>
	{
		@SuppressLint("InlinedApi")
		public final void executeTask(Void... contact)
		{
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			{
				super.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, contact);
			} else
			{
				super.execute(contact);
			}
		}
		
		@Override
		protected void onPreExecute()
		{
			
		}
		
		@Override
		protected Void doInBackground(Void... params)
		{
			try {
				// Device numbers are read again here so that numbers already on the device are not
				// written a second time.
				Hashtable<String, ContactItem> DeviceContactitems = getDeviceContacts();
				int index = items.size();
				for (int i = 0; i < index; i++)
				{
					if (items.get(i).isChecked)
					{
						try {
							Thread.yield(); // thread를 yield 시켜서 다른 thread에게
											// cpu사용을
											// 양보
							AddresslistItem item = (AddresslistItem) items.get(i).data;
							item.setItem(otoApp.LANGUAGE);
							String name = item.name;
							// If the name already exists on the device, the numbers are added to
							// that existing raw contact instead of a new one.
							long id = getIdFromDeviceName(name);
							// Each number is stored as '+', then the country's national id, then
							// the stored number. For example, national id 82 and phone 1012345678
							// give +821012345678.
							String nation_cd = otoApp.cData.getCountry(item.unique_id).national_id;
							ArrayList<Integer> type = new ArrayList<Integer>();
							ArrayList<String> number = new ArrayList<String>();
							
							if (!item.phone_numb.equals("") && DeviceContactitems.get(item.phone_numb) == null)
							{
								type.add(Phone.TYPE_MOBILE);
								number.add("+" + nation_cd + item.phone_numb);
							}
							
							if (!item.home_numb.equals("") && DeviceContactitems.get(item.home_numb) == null)
							{
								type.add(Phone.TYPE_HOME);
								number.add("+" + nation_cd + item.home_numb);
							}
							
							if (!item.office_numb.equals("") && DeviceContactitems.get(item.office_numb) == null)
							{
								type.add(Phone.TYPE_WORK);
								number.add("+" + nation_cd + item.office_numb);
							}
							
							String note = item.memo;
							
							insertDeviceContact(id, name, type, number, note);
						} catch (Exception e)
						{
							OVLog.d("OTO::Main::convertOTOAddressToDeviceContact", e.toString());
						}
					}
				}
			} catch (Exception e)
			{
				OVLog.e("OTO::DeviceContacts::saveDeviceContactTask", e.toString());
			}
			
			return null;
		}
		
		@Override
		protected void onPostExecute(Void result)
		{
			if (otoWaitDlg != null && otoWaitDlg.isShowing())
				otoWaitDlg.dismiss();
			
			// Closing here returns to the previous screen after the save, whether or not
			// individual entries failed.
			finish();
		}
	}
}
