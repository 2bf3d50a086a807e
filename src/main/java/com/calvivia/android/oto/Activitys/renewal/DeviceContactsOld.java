/*
 * Lists the device's contacts under initial-letter label rows with a text filter, and returns the
 * tapped contact's number, name and nation id through the shared otoApp.temp. setMode loads the
 * contacts once, when the list is empty, using a background task; there is no service binding or
 * sync-driven reload. The search box calls search_List, which swaps the adapter between the full
 * and filtered lists. If neither the contact nor the launching intent supplies a nation id,
 * CountryList is opened and its result completes the selection before the screen closes.
 */
package com.calvivia.android.oto.Activitys.renewal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.calvivia.android.oto.Activitys.CountryList;
import com.calvivia.android.oto.Activitys.OTOCustomActivity;
import com.calvivia.android.oto.Adapter.renewal.ContactsAdapterOld;
import com.calvivia.android.oto.Items.ContactItem;
import com.calvivia.android.oto.R;
import com.calvivia.android.oto.Utils.FreeDeviceInfoUtil;
import com.calvivia.android.oto.Utils.OVLog;
import com.calvivia.android.oto.Utils.StringUtil;
import com.calvivia.android.oto.Utils.contact.ContactInfo;
import com.calvivia.android.oto.Utils.contact.DeviceContactSQLiteExecute;

import java.util.ArrayList;
import java.util.List;

public class DeviceContactsOld extends OTOCustomActivity {

	private EditText				etSearch;
	private ListView				lv_List;
	private TextView				tvIndex;
	private Button					btnAdd;
	private Button 					btnMode;

	private ContactsAdapterOld 		adapter;

	private ArrayList<ContactItem>	contactItems = new ArrayList<ContactItem>();
	private ArrayList<ContactItem>	searchItems  = new ArrayList<ContactItem>();
	/**
	 * Nation id from the launching intent, or "" when none was passed; it fills in picked contacts
	 * without their own id.
	 */
	private String					Nation;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.layout_contact_old);

		Init();
	}

	@Override
	public void onResume() {
		super.onResume();
		// A contact already picked into otoApp.temp means the selection is done, so resuming
		// closes the screen.
		if(otoApp.temp != null){
			finish();
		}else{
			setMode();
		}

		initVersionInfor();

		InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);

		otoApp.isBMall = false;
		otoApp.isChangeActivity = false;
	}

	@Override
	public void onPause() {
		super.onPause();

		InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
	}

	private void Init(){

		btnMode  = (Button)findViewById(R.id.BTN_CONTACT_MODE);
		// The mode button is hidden, though it still forwards clicks to onClick.
		btnMode.setVisibility(View.GONE);
		btnMode.setOnClickListener(this);

		etSearch = (EditText)findViewById(R.id.ET_CONTACT_KEY_WORD);
		etSearch.setOnKeyListener(new View.OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event)
			{
				if(keyCode==KeyEvent.KEYCODE_ENTER)
				{
					return true;
				}
				return false;
			}
		});
		etSearch.addTextChangedListener(new TextWatcher()
		{

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
				search_List();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{

			}

			@Override
			public void afterTextChanged(Editable s)
			{

			}
		});

		tvIndex = (TextView)findViewById(R.id.TV_CONTACT_INDEX);
		tvIndex.setText(getString(R.string.dialTab_addressView_naviTitle));

		lv_List = (ListView)findViewById(R.id.LV_CONTACT);

		adapter = new ContactsAdapterOld(this, R.layout.layout_device_address_item_old, contactItems, otoApp.LANGUAGE);
		lv_List.setAdapter(adapter);

		btnAdd  = (Button)findViewById(R.id.BTN_CONTACT_ADD);
		// The add button is hidden here, so this screen offers only picking, not creating
		// contacts.
		btnAdd.setVisibility(View.GONE);
		// The adapter keeps the list passed to it above. From here on, contactItems is a separate
		// list, and its rows reach the adapter through search_List's setItems calls.
		contactItems = new ArrayList<ContactItem>();

		lv_List.setFastScrollEnabled(true);
		lv_List.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick( AdapterView<?> parent, View v, int position, long id )
			{
				// The position is checked against the adapter's current items, which may be the
				// filtered list.
				if(adapter.getItems().size() > position)
				{
					ContactItem   item  = (ContactItem)adapter.getItem(position);

					if(!item.getType().equals("Label") && !item.getType().equals("Footer"))
					{
						String SUB     = FreeDeviceInfoUtil.getSubCtr(DeviceContactsOld.this, null);
						String LOC     = FreeDeviceInfoUtil.getCurLoc(DeviceContactsOld.this, null);

						otoApp.temp    = new ContactItem(otoApp.cData, SUB, LOC);
						otoApp.temp.setNum(item.getNum());
						otoApp.temp.setName(item.getName());

						OVLog.d("OTO::DeviceContactsOld", "NUID : " + item.getNation_Unique_id() + "  Nation : " + Nation);

						// CountryList opens only when both the contact and the intent have an
						// empty nation id; otoApp.temp already holds the name and number.
						if(item.getNation_Unique_id().equals(""))
						{
							if(Nation.equals(""))
							{
								Intent  i   = new Intent(DeviceContactsOld.this, CountryList.class);
								i.putExtra("Rate", true);
								startActivityForResult(i, 0);
								return;
							}
						}

						otoApp.temp.setNation_Unique_id(item.getNation_Unique_id());

						// Falls back to the intent's Nation when the contact has none; for
						// example, item "" and Nation "X" give "X".
						if(otoApp.temp.getNation_Unique_id().equals(""))
						{
							otoApp.temp.setNation_Unique_id(Nation);
						}
						finish();
					}
				}
			}
		});
		Nation = getIntent().getStringExtra("Nation");
		if(Nation == null)  Nation  = "";
	}

  	/**
  	 * A contact row matches if the query appears in its name (exact or lowercased), in its
  	 * initial-letter form, or in its trimmed number; "010" matches "01012345678". Label and footer
  	 * rows are dropped, and an empty query shows the full list again.
  	 */
  	private void search_List()
	{
		searchItems.clear();

  		int index = contactItems.size();

		if( !TextUtils.isEmpty( etSearch.getText().toString() ) )
		{
			for(int i = 0; i < index; i++)
			{
				if(!contactItems.get(i).getType().equals("Label") && !contactItems.get(i).getType().equals("Footer")){
					if( contactItems.get(i).getName().indexOf( etSearch.getText().toString() ) != -1 ||
						contactItems.get(i).getName().toLowerCase().indexOf( etSearch.getText().toString().toLowerCase() ) != -1 ||
						contactItems.get(i).getChosung().indexOf( etSearch.getText().toString() ) != -1 ||
						contactItems.get(i).getTrimNumber().indexOf( etSearch.getText().toString() ) != -1 )
					{
						searchItems.add(contactItems.get(i));
					}
				}
			}

			adapter.setItems(searchItems);
		}
		else{
			adapter.setItems(contactItems);
		}
	}

	/**
	 * Loads only while the list is empty, so later changes to device contacts are not picked up by
	 * this screen after the first load.
	 */
	private void setMode(){

		if(contactItems == null || contactItems.size() == 0)
		{
			getDeviceNumberTask getDeviceNumber = new getDeviceNumberTask();
			getDeviceNumber.executeTask();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode)
		{
			case 0:

				if(resultCode == RESULT_OK)
				{
					// On success the nation id is taken from ID. Either way, the screen closes
					// with the number and name already stored.
					otoApp.temp.setNation_Unique_id(ID);
				}
				finish();
				break;
		}
	}

	class getDeviceNumberTask extends AsyncTask<Void, ArrayList<ContactItem>, Void>
	{
		private ArrayList<ContactItem> tempContacts = null;

		@SuppressLint("InlinedApi")
		public final void executeTask(Void... params)
		{
			// The thread-pool executor, available from HONEYCOMB, avoids waiting behind other
			// queued AsyncTasks.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			{
				super.executeOnExecutor(android.os.AsyncTask.THREAD_POOL_EXECUTOR, params);
			}
			else
			{
				super.execute(params);
			}
		}

		/**
		 * No wait dialog is shown here, although onPostExecute dismisses one if it is showing.
		 */
		@Override
		protected void onPreExecute()
		{}

		@Override
		protected Void doInBackground(Void... params)
		{
			try{

				DeviceContactSQLiteExecute  sql = otoApp.getDeviceContactSql();
				List<ContactInfo>           items   = sql.getContactList(false);
				String                      number  = "";
				String                      SUB     = FreeDeviceInfoUtil.getSubCtr(DeviceContactsOld.this, null);
				String                      LOC     = FreeDeviceInfoUtil.getCurLoc(DeviceContactsOld.this, null);

				String                      label   = "";
				tempContacts                = new ArrayList<ContactItem>();

				for(int item_Int = 0; item_Int < items.size(); item_Int++)
				{
					ContactInfo     ci  = items.get(item_Int); // 아이템의 인덱스에 해당하는 아이템을 가진다.
					String user_name = "";

					if(!TextUtils.isEmpty(ci.getUserName())){
						user_name = ci.getUserName().substring(0, 1);
					}

					// A new Label row starts each time the initial-letter form of the first
					// character changes. Names must arrive grouped by initial; A, B, A would give
					// three labels.
					if(!StringUtil.convertToChosung(user_name).equals(label))
					{
						label       = StringUtil.convertToChosung(user_name);
						// Label rows use number "-1" and type "Label", which search and taps skip.
						ContactItem my = new ContactItem( ci.getContactId(), label, "-1", "Label", "", otoApp.cData, SUB, LOC );

						tempContacts.add(my);
					}

					number	      = ci.getContactPhoneNumber();

					ContactItem my  = new ContactItem( ci.getContactId(), ci.getUserName(), number, ci.getcType(), "", otoApp.cData, SUB, LOC, ci.getTrimPhoneNumber() );
					tempContacts.add(my);
				}

			}catch(Exception e){
				// Rows built before an exception stay in tempContacts and are still shown. A
				// failure before tempContacts exists leaves the current list unchanged.
				OVLog.e("OTO::DeviceContacts::getDeviceNumberTask", e.toString());

			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result)
		{
			if(otoWaitDlg != null && otoWaitDlg.isShowing())
			{
				otoWaitDlg.dismiss();
			}

			if(tempContacts != null)
			{
				// Refills contactItems in place, then search_List hands it, or its filtered
				// subset, to the adapter.
				contactItems.clear();
				contactItems.addAll(tempContacts);
			}

			search_List();
		}
	}
}
