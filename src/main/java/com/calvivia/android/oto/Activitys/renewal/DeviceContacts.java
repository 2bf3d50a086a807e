/*
 * Shows the device's contacts in a searchable list, grouped under initial-letter label rows, so
 * the user can pick one number and return it. A background task reads the contacts, builds the
 * label and contact rows, and swaps them into contactItems, which the adapter displays. Typing in
 * the search box narrows that list. Tapping a contact stores its number, name and nation id in the
 * shared otoApp.temp and closes the screen, first opening CountryList when no nation id is known.
 * While the screen is in front, a contact-sync callback from the bound service triggers a reload;
 * otherwise it sets a flag so the next resume reloads.
 */
package com.calvivia.android.oto.Activitys.renewal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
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
import com.calvivia.android.oto.Activitys.ShortCutAll;
import com.calvivia.android.oto.Adapter.renewal.ContactsAdapter;
import com.calvivia.android.oto.Dialog.OTOWaitDlg;
import com.calvivia.android.oto.Items.ContactItem;
import com.calvivia.android.oto.R;
import com.calvivia.android.oto.Utils.FreeDeviceInfoUtil;
import com.calvivia.android.oto.Utils.OVLog;
import com.calvivia.android.oto.Utils.StringUtil;
import com.calvivia.android.oto.Utils.contact.ContactInfo;
import com.calvivia.android.oto.Utils.contact.ContactSync;
import com.calvivia.android.oto.Utils.contact.DeviceContactSQLiteExecute;

import java.util.ArrayList;
import java.util.List;

public class DeviceContacts extends OTOCustomActivity {

	private EditText		etSearch;
	private ListView		lv_List;

	private Button			btnAdd;
	private Button 			btnMode;

	private TextView		tvTitle;
	private TextView		tvDial;
	private TextView		tvContact;
	private TextView		tvAddress;
	private TextView		tvShortCut;

	private ContactsAdapter adapter;

	/**
	 * Stops repeated taps on the add button from opening the contact editor more than once; it is
	 * reset to true on each resume and when the editor fails to start.
	 */
	private boolean         oneTouchflag;

	/**
	 * This is the same list object given to the adapter in Init, so reloads refill it in place
	 * rather than replacing it.
	 */
	private ArrayList<ContactItem>  contactItems    = new ArrayList<ContactItem>();
	/**
	 * Holds the filtered rows for a non-empty query; it is cleared and rebuilt on every search.
	 */
	private ArrayList<ContactItem>  searchItems     = new ArrayList<ContactItem>();

	/**
	 * Nation id from the launching intent, or "" when none was passed; it is used for picked
	 * contacts that have no nation id of their own.
	 */
	private String                  Nation;

	private boolean isStart = true; //북마크 자동 클릭 스타트
	public boolean  isCall = false; //전화화면 이동

	/**
	 * Set when a sync reports changes while the screen is in the background, so that setMode
	 * reloads on the next resume.
	 */
	private boolean					isContactChange		 = false;
	/**
	 * True only between onResume and onPause; decides whether a sync result reloads now or waits
	 * for a resume.
	 */
	private boolean                 isForground          = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.layout_contact);

		Init();
	}

	@Override
	public void onResume() {
		super.onResume();

		isForground = true;

		// The service is unbound in every onPause, so each resume binds it again and the listener
		// re-registers the sync callback.
		if(otoService == null) {
			setBindListener(bindListener);
			bindOTOService();
		}

		// Once a contact has been picked into otoApp.temp, a resume closes the screen instead of
		// reloading the list.
		if(otoApp.temp != null){
			finish();
		}else{
			setMode();
		}

		initVersionInfor();

		InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);

		oneTouchflag            = true;

		otoApp.isBMall          = false;
		otoApp.isChangeActivity = false;

		// The bookmark screen opens at most once per instance: isStart is cleared after the first
		// jump, and only when the intent asks for it.
		if(otoApp.START_PAGE == 2 && isStart == true){

			if(getIntent().getBooleanExtra("isGoBookMark", false) == true)
			{
				Intent bm_all = new Intent(this, ShortCutAll.class);

				if(!otoApp.isChangeActivity)
					startActivity(bm_all);

				isStart = false;
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();

		isForground = false;

		// Unbinding here means sync callbacks can reach this screen only while it is resumed.
		unBindOTOService();

		InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
	}

	@Override
	public void onDestroy(){
		super.onDestroy();
	}

	public void onClick(View v) {
		super.onClick(v);

		switch(v.getId())
		{
			case R.id.BTN_CONTACT_ADD :

				// While the editor launch is still pending, further taps are ignored; onResume
				// re-enables the button.
				if(!oneTouchflag){
					return;
				}

				oneTouchflag = false;

				try {
					Intent intent = new Intent(ContactsContract.Intents.Insert.ACTION, ContactsContract.Contacts.CONTENT_URI);
					startActivity(intent);
				}catch(Exception e){
					oneTouchflag = true;
				}

				break;
		}
	}

	@Override
	public void finish() {
		super.finish();
		// Passing 0, 0 turns off the closing transition animation.
		overridePendingTransition(0, 0);
	}

	/**
	 * Once the service is connected, it registers the sync listener so contact changes can reach
	 * this screen.
	 */
	private BindListener bindListener = new BindListener() {

		@Override
		public void onServiceConnected() {
			if(otoService != null)
			{
				otoService.setOnSyncListener(onSyncListener);
			}
		}

		@Override
		public void onServiceDisconnected() {}
	};

	private ContactSync.OnContactSyncListener onSyncListener = new ContactSync.OnContactSyncListener() {

		@Override
		public void onSyncFinish(int stateCount)
		{
			// A count of 0 or less is ignored. While in front, the reload goes through the
			// handler, which was created on the main thread, so the task starts from there. While
			// in the background, the reload is deferred to setMode.
			if(stateCount > 0){

				if(isForground){
					handler.sendEmptyMessage(1111);
				}else{
					isContactChange = true;
				}
			}
		}
	};

	private void Init(){

		tvTitle = (TextView)findViewById(R.id.TV_CT_TITLE);
		tvDial = (TextView)findViewById(R.id.TV_COMMON_DIAL_NAME);
		tvContact = (TextView)findViewById(R.id.TV_COMMON_CONTACT_NAME);
		tvAddress = (TextView)findViewById(R.id.TV_COMMON_OTO_ADDRESS_NAME);
		tvShortCut = (TextView)findViewById(R.id.TV_COMMON_SHORT_CUT_NAME);

		tvTitle.setText(getString(R.string.dialTab_addressView_naviTitle));
		tvDial.setText(getString(R.string.dialTab_iconTitle));
		tvContact.setText(getString(R.string.dialTab_addressView_naviTitle));
		tvAddress.setText(getString(R.string.otoAddressTab_naviTitle));
		tvShortCut.setText(getString(R.string.dialTab_addressView_btnUp));

		findViewById(R.id.LL_COMMON_DIAL).setOnClickListener(this);
		findViewById(R.id.LL_COMMON_OTO_ADDRESS).setOnClickListener(this);
		findViewById(R.id.LL_COMMON_SHORT_CUT).setOnClickListener(this);

		btnMode  = (Button)findViewById(R.id.BTN_CONTACT_MODE);
		btnMode.setVisibility(View.GONE);

		etSearch = (EditText)findViewById(R.id.ET_CONTACT_KEY_WORD);
		etSearch.setOnKeyListener(new View.OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event)
			{
				if(keyCode == KeyEvent.KEYCODE_ENTER)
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

		lv_List = (ListView)findViewById(R.id.LV_CONTACT);

		adapter = new ContactsAdapter(this, R.layout.layout_device_address_item, contactItems, otoApp, this);
		lv_List.setAdapter(adapter);

		btnAdd  = (Button)findViewById(R.id.BTN_CONTACT_ADD);
		btnAdd.setOnClickListener(this);

		lv_List.setFastScrollEnabled(true);
		lv_List.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick( AdapterView<?> parent, View v, int position, long id )
			{
				// The adapter may be showing the shorter filtered list, so the position is checked
				// against its current items, not against contactItems.
				if(adapter.getItems().size() > position)
				{
					ContactItem   item  = (ContactItem)adapter.getItem(position);

					// Label and footer rows are headers, not contacts, so tapping them does
					// nothing.
					if( !item.getType().equals("Label") && !item.getType().equals("Footer") )
					{
						String SUB     = FreeDeviceInfoUtil.getSubCtr(DeviceContacts.this, null);
						String LOC     = FreeDeviceInfoUtil.getCurLoc(DeviceContacts.this, null);

						otoApp.temp    = new ContactItem(otoApp.cData, SUB, LOC);
						otoApp.temp.setNum(item.getNum());
						otoApp.temp.setName(item.getName());

						// A country must be chosen only when both the contact and the intent lack
						// a nation id. otoApp.temp is already set, and onActivityResult completes
						// it.
						if(item.getNation_Unique_id().equals(""))
						{
							if(Nation.equals(""))
							{
								Intent  i   = new Intent(DeviceContacts.this, CountryList.class);
								i.putExtra("Rate", true);
								startActivityForResult(i, 0);
								return;
							}
						}

						otoApp.temp.setName(item.getName());
						otoApp.temp.setNation_Unique_id(item.getNation_Unique_id());

						// The contact's own nation id wins; the intent's Nation is only a
						// fallback. For example, if the item has "" and Nation is "X", then temp
						// gets "X".
						if(otoApp.temp.getNation_Unique_id().equals(""))
						{
							otoApp.temp.setNation_Unique_id(Nation);
						}
						finish();
					}
				}
			}
		});

		oneTouchflag = true;

		Nation       = getIntent().getStringExtra("Nation");
		if(Nation == null)   Nation   = "";
	}

  	/**
  	 * Matches each contact row if the query appears in its name (as typed or lowercased), in its
  	 * initial-letter form, or in its trimmed number. For example, "kim" matches "Kim Lee", and
  	 * "010" matches a trimmed number "01012345678". Label rows are skipped, so filtered results
  	 * have no section headers. An empty query restores the full list.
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
					if(contactItems.get(i).getName().indexOf( etSearch.getText().toString() ) != -1 ||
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
		else
		{
			adapter.setItems(contactItems);
		}
	}

	private void setMode()
	{
		// Reloads only when nothing is loaded yet or when a background sync flagged a change, so
		// an ordinary resume keeps the current rows.
		if(contactItems == null || contactItems.size() == 0 || isContactChange == true )
		{
			getDeviceNumberTask getDeviceNumber = new getDeviceNumberTask();
			getDeviceNumber.executeTask();

			// The flag is cleared when the task starts, not when it finishes.
			isContactChange = false;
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
					// On success the id comes from ID; cancelling still closes the screen, leaving
					// temp with the name and number only.
					otoApp.temp.setNation_Unique_id(ID);
				}
				finish();
				break;
		}
	}

	/**
	 * Loads contacts off the UI thread into tempContacts. onPostExecute then copies them into
	 * contactItems on the UI thread.
	 */
	class getDeviceNumberTask extends AsyncTask<Void, ArrayList<ContactItem>, Void>
	{
		private ArrayList<ContactItem>  tempContacts    = null;

		@SuppressLint("InlinedApi")
		public final void executeTask(Void... params)
		{
			// On HONEYCOMB and later, the thread-pool executor lets this task run alongside other
			// AsyncTasks instead of queuing behind them.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			{
				super.executeOnExecutor(android.os.AsyncTask.THREAD_POOL_EXECUTOR, params);
			}
			else
			{
				super.execute(params);
			}
		}

		@Override
		protected void onPreExecute()
		{
			// Reuses the shared wait dialog if there is one; onPostExecute dismisses it.
			if(otoWaitDlg != null)
			{
				otoWaitDlg.show();
			}
			else
			{
				otoWaitDlg  = new OTOWaitDlg(DeviceContacts.this);
				otoWaitDlg.setText(getString(R.string.cm_p_wait));
				otoWaitDlg.show();
			}
		}

		@Override
		protected Void doInBackground(Void... params)
		{
			try
			{
				DeviceContactSQLiteExecute  sql = otoApp.getDeviceContactSql();
				List<ContactInfo>           items   = sql.getContactList(false);
				String                      number  = "";
				String                      SUB     = FreeDeviceInfoUtil.getSubCtr(DeviceContacts.this, null);
				String                      LOC     = FreeDeviceInfoUtil.getCurLoc(DeviceContacts.this, null);

				String                      label   = "";
				tempContacts                = new ArrayList<ContactItem>();

				// A Label row is inserted whenever the initial-letter form of a name's first
				// character differs from the previous label. This relies on getContactList
				// returning names with the same initial next to each other. For example, names
				// starting A, A, B give Label(A), contact, contact, Label(B), contact.
				for(int item_Int = 0; item_Int < items.size(); item_Int++)
				{
					ContactInfo     ci  = items.get(item_Int); // 아이템의 인덱스에 해당하는 아이템을 가진다.
					String user_name = "";

					if(!TextUtils.isEmpty(ci.getUserName())){
						user_name = ci.getUserName().substring(0, 1);
					}

					if(!StringUtil.convertToChosung(user_name).equals(label))
					{
						label       = StringUtil.convertToChosung(user_name);
						// Label rows carry number "-1" and type "Label"; search and item taps use
						// the type to skip them.
						ContactItem my = new ContactItem( ci.getContactId(), label, "-1", "Label", "", otoApp.cData, SUB, LOC );

						tempContacts.add(my);
					}

					number	      = ci.getContactPhoneNumber();

					ContactItem my  = new ContactItem( ci.getContactId(), ci.getUserName(), number, ci.getcType(), "", otoApp.cData, SUB, LOC, ci.getTrimPhoneNumber() );
					tempContacts.add(my);
				}

			}
			catch(Exception e)
			{
				// After an exception, tempContacts keeps whatever rows were built before the
				// failure, and onPostExecute still shows them. The old list is kept only if the
				// failure came before tempContacts was created.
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
				// Clearing and refilling in place keeps the adapter's reference to contactItems
				// valid.
				contactItems.clear();
				contactItems.addAll(tempContacts);
			}

			// Re-applies the current search text, so a reload does not discard an active filter.
			search_List();
		}
	}

	/**
	 * Message 1111 is sent only by onSyncFinish; it starts a fresh load task.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {

			switch(msg.what){
				case 1111 :
					getDeviceNumberTask getDeviceNumber = new getDeviceNumberTask();
					getDeviceNumber.executeTask();
					break;
			}
		}
	};


}
