/*
 * Shows the device's phone contacts and contact groups so the user can pick a number, which is
 * stored in otoApp.temp before the screen closes. The mode field drives every path: 0 lists all
 * phone entries, which getDeviceNumberTask loads in batches; 1 lists visible groups; and 2 lists
 * the members of the group tapped in mode 1. Back steps from 2 to 1 to 0 and then closes. Typing
 * in the search box rebuilds search_item from the current mode's list, and setAdapter shows it
 * instead. If a picked row and the Nation extra both lack a nation id, CountryList opens first and
 * onActivityResult finishes when it returns, while a content observer flags contact edits so the
 * next mode-0 setMode reloads.
 */
package com.calvivia.android.oto.Activitys;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.text.Editable;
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

import com.calvivia.android.oto.Adapter.ContactsAdapter;
import com.calvivia.android.oto.Dialog.OTOWaitDlg;
import com.calvivia.android.oto.Items.ContactItem;
import com.calvivia.android.oto.R;
import com.calvivia.android.oto.Utils.FreeDeviceInfoUtil;
import com.calvivia.android.oto.Utils.OVLog;
import com.calvivia.android.oto.Utils.StringUtil;

import java.util.ArrayList;

public class DeviceContacts extends OTOCustomActivity{

	private TextView tvTitle,tvDial,tvContact,tvAddress,tvShortCut;	
	private Button   btnMode,btnAdd;
	private ListView lv_List;
	private EditText et_Search;
	private ContactsAdapter adapter;
	/**
	 * group_item, contact_item and contact_from_group_item back modes 1, 0 and 2. search_item
	 * holds the filtered rows of whichever mode is active. The contact lists mix in Label rows
	 * built from the converted first character of a name.
	 */
	private ArrayList<ContactItem> group_item,contact_item,search_item,contact_from_group_item;
	/**
	 * Taken from the Nation intent extra and set to "" when it is absent. It fills in a picked
	 * row's empty nation id, and when both are empty CountryList is opened.
	 */
	private String Nation;
	/**
	 * 0 means all contacts, 1 means groups and 2 means the members of one group. Every list,
	 * search and click branch keys off this value.
	 */
	private int mode;
	/**
	 * isSearch selects search_item over the mode's own list. oneTouchflag blocks a second
	 * add-contact launch until the next onResume. isStart lets the bookmark redirect run only on
	 * the first qualifying resume.
	 */
	private boolean isSearch,oneTouchflag,isStart=true;
	public  boolean isCall = false;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.layout_contact);

		Init();

		try{
			// Only RawContacts changes are watched, and only to set isContactChange; the reload
			// itself waits for setMode in mode 0. Registration errors are ignored, and in that
			// case the list is not refreshed after edits.
			getContentResolver().registerContentObserver(ContactsContract.RawContacts.CONTENT_URI, false, mObserverForContactInfoChagne);			
		}catch(Exception e){}
	}

	@Override
	public void onResume() {
		super.onResume();
		
		// A non-null otoApp.temp means a row was already picked, so the screen closes instead of
		// rebuilding its list.
		if(otoApp.temp != null){
			finish();
		} else {
			// The search text survives a pause, so the filtered list is rebuilt against the
			// current data before setMode redraws.
			if(et_Search.getText().toString().length() > 0){
				isSearch = true;
				search_List();
			}else{
				isSearch = false;
			}

			setMode();
		}
		
		initVersionInfor();
		
		InputMethodManager imm= (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);  
	    imm.hideSoftInputFromWindow(et_Search.getWindowToken(), 0);
	    
	    // Re-arms the add-contact button, which onClick disarms when it launches the contacts
	    // editor.
	    oneTouchflag = true;
	    
	  //현재 bmall 로 이동 하고 있는중이 아니란 값을 넣어줌.
        otoApp.isBMall = false;
        otoApp.isChangeActivity = false;
	    
        // With START_PAGE 2 and the isGoBookMark extra, ShortCutAll is opened once. Clearing
        // isStart keeps later resumes from reopening it.
        if(otoApp.START_PAGE == 2){
			if(isStart){
				if(getIntent().getBooleanExtra("isGoBookMark", false)){
					Intent bm_all = new Intent(this,ShortCutAll.class);
					if(!otoApp.isChangeActivity){
			        	startActivity(bm_all);
					}
					isStart = false;
				}
			}
		}
	}
	@Override
	public void onPause() {
		super.onPause();
		InputMethodManager imm= (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);  
	    imm.hideSoftInputFromWindow(et_Search.getWindowToken(), 0);
	}
	/**
	 * Set by the observer on any raw-contact change and cleared when setMode starts a reload.
	 */
	private boolean isContactChange = false;
	/**
	 * The Handler is built while the activity is constructed on the main thread, so onChange is
	 * delivered there and the flag is written on that thread.
	 */
	private  ContentObserver mObserverForContactInfoChagne	= new ContentObserver(new Handler()) {
		public void onChange(boolean selfChange) {
			super.onChange(selfChange);
			isContactChange = true;
		}
	};
	@Override
	public void onDestroy() {
		super.onDestroy();
		
		try{
			// Pairs with the registration in onCreate; failures are ignored here as they are
			// there.
			getContentResolver().unregisterContentObserver(mObserverForContactInfoChagne);
		}catch(Exception e){}
	}

	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		// Toggles between all contacts (0) and groups (1). From mode 2 it goes to 0, because only
		// mode 0 maps to 1. Clearing the text fires the TextWatcher, which sets isSearch to true,
		// so isSearch must be reset after it.
		case R.id.BTN_CONTACT_MODE:
			et_Search.setText("");
			isSearch = false;
			if(mode == 0)mode = 1;
			else         mode = 0;
			setMode();
			break;
		
		case R.id.BTN_CONTACT_ADD:
			// Stops a double tap from opening the contact editor twice. The flag is re-armed in
			// onResume, or right away if the launch throws.
			if(oneTouchflag){
				oneTouchflag = false;
				try{
					Intent intent = new Intent(Intent.ACTION_INSERT, ContactsContract.Contacts.CONTENT_URI);
					startActivity(intent);
				}catch(Exception e){
					oneTouchflag = true;;
				}
			}
			break;
		default:
			break;
		}
	}

	public boolean onKeyDown(int Keycode, KeyEvent event) {
		// Only the first press counts, not auto-repeats. Back closes from mode 0 and otherwise
		// steps one level up, clearing the search the same way onClick does; the method always
		// returns false.
		if ((Keycode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			if(mode == 0)this.finish();
			else if(mode == 1){
				et_Search.setText("");
				isSearch = false;
				mode = 0;
				setMode();
			}else{
				et_Search.setText("");
				isSearch = false;
				mode = 1;
				setMode();
			}
		}
		return false;
	}

	public void finish()
	{
		super.finish();
		// Zero animation ids turn off the exit transition on every finish path in this activity.
		overridePendingTransition(0,0);
	}
	
	private void Init() {
		mode   = 0;
		
		tvTitle = (TextView)findViewById(R.id.TV_CT_TITLE);
		tvDial   = (TextView)findViewById(R.id.TV_COMMON_DIAL_NAME);
		tvContact   = (TextView)findViewById(R.id.TV_COMMON_CONTACT_NAME);
		tvAddress   = (TextView)findViewById(R.id.TV_COMMON_OTO_ADDRESS_NAME);
		tvShortCut   = (TextView)findViewById(R.id.TV_COMMON_SHORT_CUT_NAME);
		
		tvTitle.setText(getString(R.string.dialTab_addressView_naviTitle));
		tvDial.setText(getString(R.string.dialTab_iconTitle));
		tvContact.setText(getString(R.string.dialTab_addressView_naviTitle));
		tvAddress.setText(getString(R.string.otoAddressTab_naviTitle));
		tvShortCut.setText(getString(R.string.dialTab_addressView_btnUp));
		
		findViewById(R.id.LL_COMMON_DIAL).setOnClickListener(this);
		findViewById(R.id.LL_COMMON_OTO_ADDRESS).setOnClickListener(this);
		findViewById(R.id.LL_COMMON_SHORT_CUT).setOnClickListener(this);
		
		btnMode = (Button)findViewById(R.id.BTN_CONTACT_MODE);
		btnMode.setOnClickListener(this);
		
		et_Search   = (EditText)findViewById(R.id.ET_CONTACT_KEY_WORD);
		
		// Returning true for Enter consumes that key in the search box; filtering happens on each
		// text change through the TextWatcher instead.
		et_Search.setOnKeyListener(new View.OnKeyListener() {
					
					public boolean onKey(View view, int keyCode, KeyEvent event) {
						if(keyCode == KeyEvent.KEYCODE_ENTER){
							return true;
						}
						return false;
					}
				});

			et_Search.addTextChangedListener(new TextWatcher() {


					// Every change, even to empty text, rebuilds search_item and shows it. An
					// empty query matches every row because indexOf("") is 0, so clearing the box
					// shows the whole list minus the rows search_List drops.
					public void onTextChanged(CharSequence s, int start,
							int before, int count) {

						search_List();
						
						isSearch = true;
						
						setAdapter();
					}

					public void beforeTextChanged(CharSequence s, int start,
							int count, int after) {

					}

					public void afterTextChanged(Editable s) {

					}
				});
		
		lv_List = (ListView)findViewById(R.id.LV_CONTACT);
		btnAdd  = (Button)findViewById(R.id.BTN_CONTACT_ADD);
		btnAdd.setOnClickListener(this);
		
		contact_item = new ArrayList<ContactItem>();
		
		lv_List.setFastScrollEnabled(true);
		
		lv_List.setOnItemClickListener(
				new AdapterView.OnItemClickListener() {

					public void onItemClick(AdapterView<?> parent, View v, int position,
							long id) {

						//리스트 클릭시 실행
				                        	
						if(mode == 0){
							if(!isSearch){
								if(contact_item.size() > position)
								if(!contact_item.get(position).getType().equals("Label") && !contact_item.get(position).getType().equals("Footer")){
									//전화번호 넣어줌
									otoApp.temp = new ContactItem(otoApp.cData, FreeDeviceInfoUtil.getSubCtr(DeviceContacts.this,null), FreeDeviceInfoUtil.getCurLoc(DeviceContacts.this,null));							
									otoApp.temp.setNum(contact_item.get(position).getNum());
		
									// If the row has no nation id and there is no Nation extra,
									// the pick is completed in onActivityResult after CountryList
									// returns (request code 0). Otherwise the row's nation id is
									// used, falling back to Nation, and the screen closes.
									if(contact_item.get(position).getNation_Unique_id().equals("") && Nation.equals("")){
										//국가 번호가 없어서 리스트로 넘어감
										Intent i     = new Intent(DeviceContacts.this,CountryList.class);
										i.putExtra("Rate", true);
										startActivityForResult(i,0);
									}else{
										otoApp.temp.setName(contact_item.get(position).getName());
										otoApp.temp.setNation_Unique_id(contact_item.get(position).getNation_Unique_id());
										if(otoApp.temp.getNation_Unique_id().equals(""))
											otoApp.temp.setNation_Unique_id(Nation);
										finish();
									}
								}							
							}else{
								if(search_item.size() > position)
								if(!search_item.get(position).getType().equals("Label") && !search_item.get(position).getType().equals("Footer")){
									//전화번호 넣어줌
									otoApp.temp = new ContactItem(otoApp.cData,FreeDeviceInfoUtil.getSubCtr(DeviceContacts.this,null), FreeDeviceInfoUtil.getCurLoc(DeviceContacts.this,null));
		
									otoApp.temp.setNum(search_item.get(position).getNum());
								
									if(search_item.get(position).getNation_Unique_id().equals("") && Nation.equals("")){
										//국가 번호가 없어서 리스트로 넘어감
										Intent i     = new Intent(DeviceContacts.this,CountryList.class);
										i.putExtra("Rate", true);
										startActivityForResult(i,0);
									}else{
										otoApp.temp.setName(search_item.get(position).getName());
										otoApp.temp.setNation_Unique_id(search_item.get(position).getNation_Unique_id());
										if(otoApp.temp.getNation_Unique_id().equals(""))
											otoApp.temp.setNation_Unique_id(Nation);
										finish();
									}
								}
							}				
						}else if(mode == 1){
							if(!isSearch){
								// The tapped group row's getNum() is passed as the group id,
								// because getDeviceGroup builds each group row with its _ID in
								// that slot.
								getDeviceNumberfromGroup(group_item.get(position).getNum());
							}else{
								// While searching, the group's members replace search_item and
								// isSearch stays on, so mode 2 shows them through the search path
								// until the text changes.
								getDeviceNumberfromGroup(search_item.get(position).getNum());
								search_item = new ArrayList<ContactItem>();
								for(int i = 0 ; i < contact_from_group_item.size(); i ++)
									search_item.add(contact_from_group_item.get(i));
							}
							// setAdapter is used rather than setMode so that the group list is not
							// re-read.
							mode = 2;
							setAdapter();
						}else{
							// In mode 2 only the number and the nation id are copied into
							// otoApp.temp, not the name.
							if(!isSearch){
								if(contact_from_group_item.size() > position)
								if(!contact_from_group_item.get(position).getType().equals("Label") && !contact_from_group_item.get(position).getType().equals("Footer")){
									otoApp.temp = new ContactItem(otoApp.cData,FreeDeviceInfoUtil.getSubCtr(DeviceContacts.this,null), FreeDeviceInfoUtil.getCurLoc(DeviceContacts.this,null));
									otoApp.temp.setNum(contact_from_group_item.get(position).getNum());
		
									if(contact_from_group_item.get(position).getNation_Unique_id().equals("") && Nation.equals("")){
										//국가 번호가 없어서 리스트로 넘어감
										Intent i     = new Intent(DeviceContacts.this,CountryList.class);
										i.putExtra("Rate", true);
										startActivityForResult(i,0);
									}else{
										otoApp.temp.setNation_Unique_id(contact_from_group_item.get(position).getNation_Unique_id());
										
										if(otoApp.temp.getNation_Unique_id().equals(""))
											otoApp.temp.setNation_Unique_id(Nation);
										
										finish();
									}
								}						
							}else{
								if(search_item.size() > position)
								if(!search_item.get(position).getType().equals("Label") && !search_item.get(position).getType().equals("Footer")){
									//전화번호 넣어줌
									otoApp.temp = new ContactItem(otoApp.cData,FreeDeviceInfoUtil.getSubCtr(DeviceContacts.this,null), FreeDeviceInfoUtil.getCurLoc(DeviceContacts.this,null));
					
									otoApp.temp.setNum(search_item.get(position).getNum());
								
									if(search_item.get(position).getNation_Unique_id().equals("") && Nation.equals("")){
										//국가 번호가 없어서 리스트로 넘어감
										Intent i     = new Intent(DeviceContacts.this,CountryList.class);
										i.putExtra("Rate", true);
										startActivityForResult(i,0);
									}else{
										otoApp.temp.setNation_Unique_id(search_item.get(position).getNation_Unique_id());
										
										if(otoApp.temp.getNation_Unique_id().equals(""))
											otoApp.temp.setNation_Unique_id(Nation);
										
										finish();
									}
								}
							}						
						}
					}
				});
		isSearch=false;
		oneTouchflag = true;
		
		// A missing extra becomes "" so the equals checks in the click handler need no null test.
		Nation = getIntent().getStringExtra("Nation");
		if(Nation == null)Nation = "";
		
		// A null adapter tells the first progress batch of getDeviceNumberTask to create one.
		adapter = null;
	}
	
	private void search_List() {
        // 서치 리스트 만들기
		search_item = new ArrayList<ContactItem>();
		// A row matches when the query appears in its name as typed, in its lower-cased name, in
		// getChosung() or in its number. For example, "kim" matches "Kim Lee" only through the
		// lower-cased test. Modes 0 and 2 keep Label rows; mode 1 drops them.
		if(mode == 0){
			int SIZE = contact_item.size();
			
			for (int i = 0; i < SIZE; i++) {
				if (contact_item.get(i).getName().indexOf(
						et_Search.getText().toString()) != -1 || contact_item.get(i).getName().toLowerCase().indexOf(
								et_Search.getText().toString().toLowerCase()) != -1 || contact_item.get(i).getChosung().indexOf(
						et_Search.getText().toString()) != -1 || contact_item.get(i).getNum().indexOf(
								et_Search.getText().toString()) != -1) {
					if(!contact_item.get(i).getType().equals("Footer"))search_item.add(contact_item.get(i));
				}
			}
		}else if(mode == 1){
			int SIZE = group_item.size();
			for(int i = 0 ; i <SIZE; i++){
				if(group_item.get(i).getName().indexOf(et_Search.getText().toString()) != -1 || group_item.get(i).getName().toLowerCase().indexOf(et_Search.getText().toString().toLowerCase()) != -1   || group_item.get(i).getChosung().indexOf(et_Search.getText().toString()) != -1  || group_item.get(i).getNum().indexOf(et_Search.getText().toString()) != -1){
					if(!group_item.get(i).getType().equals("Footer") && !group_item.get(i).getType().equals("Label"))search_item.add(group_item.get(i));
				}
			}
		}else if(mode == 2){
			int SIZE = contact_from_group_item.size();
			for(int i = 0 ; i <SIZE; i++){
				if(contact_from_group_item.get(i).getName().indexOf(et_Search.getText().toString()) != -1 || contact_from_group_item.get(i).getName().toLowerCase().indexOf(et_Search.getText().toString().toLowerCase()) != -1   || contact_from_group_item.get(i).getChosung().indexOf(et_Search.getText().toString()) != -1  || contact_from_group_item.get(i).getNum().indexOf(et_Search.getText().toString()) != -1){
					if(!contact_from_group_item.get(i).getType().equals("Footer"))search_item.add(contact_from_group_item.get(i));
				}
			}
		}
	}
	
	private void setAdapter(){
		// Builds a fresh adapter on every call, over the active mode's list or over search_item
		// while isSearch is on.
		if (!isSearch) {
			if(mode == 0)
			adapter = new ContactsAdapter(this,R.layout.layout_device_address_item, contact_item, otoApp,this);
			else if(mode == 1)
			adapter = new ContactsAdapter(this,R.layout.layout_device_address_item, group_item, otoApp,this);
			else if(mode == 2)
			adapter = new ContactsAdapter(this,R.layout.layout_device_address_item, contact_from_group_item, otoApp,this);
		} else {
			adapter = new ContactsAdapter(this,R.layout.layout_device_address_item, search_item, otoApp,this);
		}
		// 리스트 세팅
		lv_List.setAdapter(adapter);
	}
	
	
	private void getDeviceNumberfromGroup(String ID){
		try{
			// The list is rebuilt from scratch on each call. Any exception is swallowed and leaves
			// the rows built so far, for instance when a null or empty display name makes
			// substring throw.
			contact_from_group_item = new ArrayList<ContactItem>();
			Uri uri         = ContactsContract.Data.CONTENT_URI;
			String[] proj = new String[] {                                
					ContactsContract.Data._ID,
					ContactsContract.Data.DISPLAY_NAME,
					ContactsContract.CommonDataKinds.GroupMembership.RAW_CONTACT_ID,
					ContactsContract.CommonDataKinds.GroupMembership.GROUP_ROW_ID,
					ContactsContract.CommonDataKinds.GroupMembership.GROUP_ROW_ID,
					ContactsContract.Data.PHOTO_ID,
					ContactsContract.Data.CONTACT_ID
					};

			// Selects group-membership data rows for one group. The group id is appended unquoted,
			// so it must be a numeric row id.
			String selection = ContactsContract.Data.MIMETYPE + " = ";
			selection += "'" + ContactsContract.CommonDataKinds.GroupMembership.CONTENT_ITEM_TYPE + "'";
			selection += " AND ";
			selection += ContactsContract.CommonDataKinds.GroupMembership.GROUP_ROW_ID + " = " + ID;

			// managedQuery hands the cursor to the activity, which is why it is not closed here.
			Cursor people   = managedQuery(uri, proj, selection, null, null);
			startManagingCursor(people);

			String Temp   = "";
			String Num_Temp = "";
			String Sub_Ctr = FreeDeviceInfoUtil.getSubCtr(DeviceContacts.this,null);
			String Cur_Ctr = FreeDeviceInfoUtil.getCurLoc(DeviceContacts.this,null);
			// Column 2 is RAW_CONTACT_ID and column 3 is GROUP_ROW_ID, passed in the slots where
			// phone rows carry number and type. A Label row is added whenever the converted first
			// character differs from the previous row's. A member is skipped when its raw contact
			// id equals the previous row's.
			while(people.moveToNext()){
				if(!StringUtil.convertToChosung(people.getString(1).substring(0, 1)).equals(Temp)){
					ContactItem my    = new ContactItem(people.getString(0),StringUtil.convertToChosung(people.getString(1).substring(0, 1)),"-1","Label","",otoApp.cData, Sub_Ctr, Cur_Ctr);
					contact_from_group_item.add(my);
					Temp = StringUtil.convertToChosung(people.getString(1).substring(0, 1));
				}
						
				if(!Num_Temp.equals(people.getString(2))){
					ContactItem my    = new ContactItem(people.getString(0),people.getString(1),people.getString(2),people.getString(3),"",otoApp.cData, Sub_Ctr, Cur_Ctr);
					contact_from_group_item.add(my);
					Num_Temp = people.getString(2);
				}
			}
			// A member is kept only if some contact_item row has the same name, and it then takes
			// that row's data through copyItme. This relies on mode 0 having loaded contact_item.
			// A Label survives when contact_item has a Label with the same letter.
			boolean isBe = false;
			for(int i = 0 ; i < contact_from_group_item.size(); i++){
				for(int j = 0 ; j < contact_item.size(); j++){
					if(contact_from_group_item.get(i).getName().equals(contact_item.get(j).getName())){
						contact_from_group_item.get(i).copyItme(contact_item.get(j));
						isBe = true;
						break;
					}
				}
				
				if(!isBe){
					// Removing an entry shifts later rows left, so i is stepped back to test the
					// row that moved into this slot. For example, removing index 3 puts the old
					// index 4 at 3, which the next pass reads.
					contact_from_group_item.remove(i);
					i--;
				}
				isBe = false;
			}
		}catch(Exception e){}
	}
	
	private void getDeviceGroup(){
		try{
			String Sub_Ctr = FreeDeviceInfoUtil.getSubCtr(DeviceContacts.this,null);
			String Cur_Ctr = FreeDeviceInfoUtil.getCurLoc(DeviceContacts.this,null);
			group_item = new ArrayList<ContactItem>();
			String[] projections = new String[] {
					ContactsContract.Groups._ID,
					ContactsContract.Groups.TITLE
			};

			// Only groups that are not deleted and are visible are read, ordered by _ID.
			final String selection = ContactsContract.Groups.DELETED + " = 0" + " AND "
					+ ContactsContract.Groups.GROUP_VISIBLE + " = 1";
			Cursor people = getContentResolver().query(ContactsContract.Groups.CONTENT_URI, projections, selection, null, ContactsContract.Groups._ID
					+ " COLLATE LOCALIZED ASC");
			
			while(people.moveToNext()){
				ContactItem my = new ContactItem(people.getString(0),people.getString(1),people.getString(0),"Group","",otoApp.cData, Sub_Ctr, Cur_Ctr);
				// Titles containing "System Group" fall into the empty branch and are skipped. A
				// null title throws in indexOf, and the catch keeps the groups read so far.
				if(people.getString(1).indexOf("System Group")!=-1);else{
					group_item.add(my);
				}
			}
			people.close();
		}catch(Exception e){}		
	}
	
	private void setMode(){
		// Mode 0 reloads only when its list is empty or the observer flagged a change; otherwise
		// the cached rows are reused.
		if(mode == 0){
			btnMode.setText(getString(R.string.dialTab_addressView_btnGroup));
			if(contact_item == null || contact_item.size()==0 || isContactChange){
				// The adapter is dropped, as it may show the group or search list, so the task's
				// first batch makes a new one over contact_item.
				if(contact_item!=null)contact_item.removeAll(contact_item);
				adapter = null;
				// The list is cleared in place, not replaced, because onProgressUpdate appends to
				// this same object.
				getDeviceNumberTask TS = new getDeviceNumberTask();
				TS.executeTask();
				isContactChange = false;
			}else
			setAdapter();
		}else{
			// Modes 1 and 2 re-read the group list on every call, then show whichever list
			// setAdapter picks for the mode.
			btnMode.setText(getString(R.string.dialTab_addressView_btnAll));
			getDeviceGroup();
			setAdapter();
		}
	}
	
	class getDeviceNumberTask extends AsyncTask<
												Void, 
												ArrayList<ContactItem>, 
												Void
											>{
		@SuppressLint("InlinedApi")
		public final void executeTask(Void... params){
			// From Honeycomb on, plain execute runs tasks one at a time, so the thread-pool
			// executor keeps this load from queueing behind other tasks.
			if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB){	//3.0 이상
				super.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
			}else{	//3.0 미만
				super.execute(params);
			}
		}
		
		protected void onPreExecute () {
			// An existing wait dialog is reused; onPostExecute dismisses it.
			if(otoWaitDlg != null){
				otoWaitDlg.show();
			}else{
				otoWaitDlg = new OTOWaitDlg(DeviceContacts.this);
				otoWaitDlg.setText(getString(R.string.cm_p_wait));
				otoWaitDlg.show();
			}
		}
		protected Void doInBackground(Void... parms) 
		{
			try{
				long start = System.currentTimeMillis();
				String[] proj = new String[] {                                
						ContactsContract.CommonDataKinds.Phone._ID,
						ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
						ContactsContract.CommonDataKinds.Phone.NUMBER,
						ContactsContract.CommonDataKinds.Phone.TYPE
						};
	
				// Phone rows come sorted by display name, so names with the same converted first
				// character arrive together and one Label heads each run. A contact with several
				// numbers yields several rows; only a repeat of the previous row's number is
				// dropped.
				Cursor people   = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, proj, null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " COLLATE LOCALIZED ASC");
	
				String Temp   = "";
				String Num_Temp = "";
				
				String Sub_Ctr = FreeDeviceInfoUtil.getSubCtr(DeviceContacts.this,null);
				String Cur_Ctr = FreeDeviceInfoUtil.getCurLoc(DeviceContacts.this,null);
				
				ArrayList<ContactItem> tempContacts = new ArrayList<ContactItem>();
				while(people.moveToNext()){
					if(!StringUtil.convertToChosung(people.getString(1).substring(0, 1)).equals(Temp)){
						ContactItem my    = new ContactItem(people.getString(0),StringUtil.convertToChosung(people.getString(1).substring(0, 1)),"-1","Label","",otoApp.cData, Sub_Ctr, Cur_Ctr);
						tempContacts.add(my);
						Temp = StringUtil.convertToChosung(people.getString(1).substring(0, 1));
					}
					
					if(!Num_Temp.equals(people.getString(2))){
						ContactItem my    = new ContactItem(people.getString(0),people.getString(1),people.getString(2),people.getString(3),"",otoApp.cData,FreeDeviceInfoUtil.getSubCtr(DeviceContacts.this,null),FreeDeviceInfoUtil.getCurLoc(DeviceContacts.this,null));
						tempContacts.add(my);
						Num_Temp = people.getString(2);
					}
					
						// A batch is sent each time its size reaches a multiple of 10, and a new
						// list is then started so the UI thread gets a list this thread no longer
						// touches. The test runs after both adds, so a jump from 9 to 11 (a Label
						// plus a contact) misses 10, and that batch goes out at 20.
						if(tempContacts.size() % 10 == 0){
							publishProgress(tempContacts);
							tempContacts = new ArrayList<ContactItem>();
						}
				}
				people.close();
				// Flushes the remainder, which may be empty. If the query throws partway, the rows
				// already published stay in the list.
				publishProgress(tempContacts);
				OVLog.i("OTO::ContactItem", (System.currentTimeMillis() - start) + "");
			}catch(Exception e){
				OVLog.e("OTO::DeviceContacts::getDeviceNumberTask", e.toString());
			}
	
			return null;
		}
	
		
	    protected void onProgressUpdate(ArrayList<ContactItem>... data)
	    {
    		// Runs on the UI thread. The first batch builds the adapter over contact_item itself,
    		// so later batches only append and notify.
    		contact_item.addAll(data[0]);
    		if(adapter == null){
    			adapter = new ContactsAdapter(DeviceContacts.this,R.layout.layout_device_address_item, contact_item, otoApp,DeviceContacts.this);
    			lv_List.setAdapter(adapter);
    		}else{
    			adapter.notifyDataSetChanged();
    		}
	    }
		
		protected void onPostExecute(Void data)
		{
			if(otoWaitDlg != null && otoWaitDlg.isShowing()){
				otoWaitDlg.dismiss();
			}
    		// Covers a load that published nothing, such as a query that throws before the first
    		// publishProgress, so the list still gets an adapter.
    		if(adapter == null){
    			adapter = new ContactsAdapter(DeviceContacts.this,R.layout.layout_device_address_item, contact_item, otoApp,DeviceContacts.this);
    			lv_List.setAdapter(adapter);
    		}else{
    			adapter.notifyDataSetChanged();
    		}
		}
	}
	
	public void onActivityResult(int requestCode, int resultCode, Intent data) {		
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// Request code 0 is the CountryList opened from a row click. On RESULT_OK, otoApp.temp
		// gets its nation id set, and the screen closes whatever the result.
		case 0:
			if (resultCode == RESULT_OK) {
				otoApp.temp.setNation_Unique_id(ID);
			}
			finish();
			break;
		default:
			break;

		}
	}
}
