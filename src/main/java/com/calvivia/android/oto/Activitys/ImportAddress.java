/*
 * Lets the user pick phone contacts from the device to copy into the app's own address store.
 * onCreate builds the views and starts getDeviceNumberTask. That task reads the device contacts on
 * a background thread, keeps only those not already stored and counts the ones it left out. It
 * then binds the list and shows a help banner describing the skipped rows. The user ticks rows, or
 * all rows through the select-all box, and OK starts saveDeviceContactTask, which writes each
 * ticked row through otoApp.aDBUtil and then closes the screen. Touches on the screen, the list or
 * the select-all box hide the help banner.
 */
package com.calvivia.android.oto.Activitys;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Note;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.calvivia.android.oto.Adapter.ImportAddressAdapter;
import com.calvivia.android.oto.Dialog.OTOWaitDlg;
import com.calvivia.android.oto.Items.ContactItem;
import com.calvivia.android.oto.Items.OldAddressEditItem;
import com.calvivia.android.oto.R;
import com.calvivia.android.oto.Utils.FreeDeviceInfoUtil;
import com.calvivia.android.oto.Utils.OVLog;

import java.util.ArrayList;

public class ImportAddress extends OTOCustomActivity implements GestureDetector.OnGestureListener{
		
	/**
	 * Filled by getDeviceNumberTask off the main thread before setAdapter runs in its
	 * onPostExecute; later read by the adapter, the select-all listener and saveDeviceContactTask.
	 */
	private ArrayList<OldAddressEditItem> items;
	private ImportAddressAdapter myAdapter;
	
	private TextView tvIndex;
	private LinearLayout llHelp;
	private TextView tvHelp;
	private LinearLayout llSelectAll;
	private ListView lvList;
	private CheckBox cbAll;
	private Button btnOk;
	private Button btnCancel;
	
	private TextView tvNoItem;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Every touch on the activity goes to this detector through onTouchEvent, and its onDown
		// hides the help banner.
		gestureScanner = new GestureDetector(this);
		
		setContentView(R.layout.layout_old_address_list_edit);
		
		init();
		
		getDeviceNumberTask getNumberTask = new getDeviceNumberTask();
		// Until this task's onPostExecute runs, items is empty and myAdapter is null; the task's
		// wait dialog covers the screen meanwhile.
		getNumberTask.executeTask();
	}
	@Override
	public void onResume(){
		super.onResume();
		
	}	
	
	@Override
	public void onClick(View v){
		super.onClick(v);
		
		switch(v.getId()){
		case R.id.BTN_OADDR_LIST_EDIT_OK:
			// Saving runs in the background, and its onPostExecute closes this screen.
			saveDeviceContactTask saveTask = new saveDeviceContactTask();
			saveTask.executeTask();
			break;
		case R.id.BTN_OADDR_LIST_EDIT_CANCEL :
			finish();
			break;
		}
	}
	private GestureDetector gestureScanner;

	
	@Override
	public boolean onTouchEvent(MotionEvent me) {
		return gestureScanner.onTouchEvent(me);
	}
	
	/**
	 * Returns false so the list still scrolls and the checkbox still toggles; hiding the banner is
	 * only a side effect.
	 */
	View.OnTouchListener mTouchListener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if(llHelp.getVisibility() == View.VISIBLE){
				llHelp.setVisibility(View.GONE);
			}
			return false;
		}
	};
	
	private void setAdapter(){
		
		myAdapter = new ImportAddressAdapter(this, R.layout.layout_old_address_list_edit_item, items, llHelp);
		lvList.setAdapter(myAdapter);
		// With nothing to import, the select-all row and the list are hidden and the empty message
		// is shown instead.
		if(items.size() == 0 ){
			llSelectAll.setVisibility(View.GONE);
			lvList.setVisibility(View.GONE);
			tvNoItem.setVisibility(View.VISIBLE);
		}else{
			llSelectAll.setVisibility(View.VISIBLE);
			lvList.setVisibility(View.VISIBLE);
			tvNoItem.setVisibility(View.GONE);
		}
	}


	// ------------------------------------------------
	// >> Gesture 
	// ------------------------------------------------

	@Override
	public boolean onDown(MotionEvent e) {
		OVLog.d("OTO::onDown", "In");
		
		// Returning false tells the detector the down event was not consumed.
		if(llHelp.getVisibility() == View.VISIBLE){
			llHelp.setVisibility(View.GONE);
		}
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		return true;
	}

	@Override
	public void onLongPress(MotionEvent e) {
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		return true;
	}

	@Override
	public void onShowPress(MotionEvent e) {
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return true;
	}
	
	// ------------------------------------------------
	// << Gesture 
	// ------------------------------------------------

	
	private void init(){
		
		items = new ArrayList<OldAddressEditItem>();
		tvIndex = (TextView)findViewById(R.id.TV_OADDR_LIST_EDIT_TITLE);
		
		tvIndex.setText(getString(R.string.popUp_otoAddress_addressReciveView_naviTitle));
		
		llHelp = (LinearLayout)findViewById(R.id.LL_OADDR_LIST_EDIT_HELP);
		tvHelp = (TextView)findViewById(R.id.TV_OADDR_LIST_EDIT_HELP);
		llSelectAll = (LinearLayout)findViewById(R.id.LL_OADDR_LIST_EDIT_SELECT_ALL);
		lvList = (ListView)findViewById(R.id.LV_OADDR_LIST_EDIT);
		
		lvList.setOnTouchListener(mTouchListener);
		
		cbAll = (CheckBox)findViewById(R.id.CB_OADDR_LIST_EDIT_SELECT_ALL);
		cbAll.setOnTouchListener(mTouchListener);
		btnOk = (Button)findViewById(R.id.BTN_OADDR_LIST_EDIT_OK);
		btnOk.setOnClickListener(this);
		btnCancel = (Button)findViewById(R.id.BTN_OADDR_LIST_EDIT_CANCEL);
		btnCancel.setOnClickListener(this);
		tvNoItem = (TextView)findViewById(R.id.TV_OADDR_LIST_EDIT_NO_ITEM);
		tvNoItem.setVisibility(View.GONE);
		tvNoItem.setText(getString(R.string.popUp_otoAddress_addressReciveView_errorComment));
		
		btnOk.setText(getString(R.string.popUp_otoAddress_addressReciveView_naviTitle));
		btnCancel.setText(getString(R.string.popUp_common_btnCancel));
		
		
		cbAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Toggling the box overwrites every row's own tick, including rows the user set by
				// hand; with an empty items list it changes nothing.
				if(isChecked){
					for(int i=0; i<items.size(); i++){
						items.get(i).isChecked = true;
					}
				}else{
					for(int i=0; i<items.size(); i++){
						items.get(i).isChecked = false;
					}
				}
				
				// myAdapter stays null until the load task finishes, so a toggle before then only
				// updates the flags.
				if(myAdapter != null){
					myAdapter.notifyDataSetChanged();
				}
			}
		});
	}

	class getDeviceNumberTask extends AsyncTask<Void, Void, Void>{

		/**
		 * all counts contact rows with both a number and a nation id; succese counts those not yet
		 * stored. all minus succese is the number of rows already stored.
		 */
		private int all = 0;
		private int succese = 0;
		
		@SuppressLint("InlinedApi") public final void executeTask (Void... params) {
	        
	    	// From API 11 on, a plain execute runs AsyncTasks one at a time on a shared serial
	    	// executor; the thread pool lets this task start without waiting behind others.
	    	if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB)
	    		super.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
	    	else
	    		super.execute(params);
	    }
		
		@Override
		protected void onPreExecute() {
			
			if(otoWaitDlg != null){
				otoWaitDlg.show();
			}else{
				otoWaitDlg = new OTOWaitDlg(ImportAddress.this);
				otoWaitDlg.setText(getString(R.string.cm_p_wait));
				otoWaitDlg.show();
			}
		}

		@Override
		protected Void doInBackground(Void... params) {
			
			try{
				String subCtr = FreeDeviceInfoUtil.getSubCtr(ImportAddress.this, null);
				String curCtr = FreeDeviceInfoUtil.getCurLoc(ImportAddress.this, null);
				final Uri phone_url = Phone.CONTENT_URI;
				// Column indexes read below: 0 raw contact id, 1 display name, 2 number, 3 number
				// type; the number is requested twice and index 4 is not read.
				final String[] query_contacts = { Phone.RAW_CONTACT_ID, Phone.DISPLAY_NAME, Phone.NUMBER, Phone.TYPE, Phone.NUMBER };
			
				// Rows come sorted by display name, so the repeat check below only catches equal
				// numbers that fall next to each other in that order.
				Cursor cursor = getContentResolver().query(phone_url, query_contacts, null, null, Phone.DISPLAY_NAME + " COLLATE LOCALIZED ASC");
				
				// last imported number, to skip consecutive duplicates
				String num_temp = "";
				
				while(cursor.moveToNext()){
					// num_temp changes only when a row is added. For numbers 111, 111, 222 in sort
					// order, the second 111 is skipped and never counted in all, while the first
					// 111 and 222 are checked against the store.
					if(!num_temp.equals(cursor.getString(2))){
						String memo = getNote(cursor.getString(0));
						ContactItem my = new ContactItem(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), memo, otoApp.cData, subCtr, curCtr);
	
						// Rows whose ContactItem yields an empty number or an empty nation id are
						// dropped without being counted.
						if(!my.getNation_Unique_id().equals("") && !my.getNum().equals("")){
							all++;
							
							// Rows already in the app store count toward all but not succese, and
							// are left out of the list.
							if(!otoApp.aDBUtil.IsExist(my.getNum(), -1, my.getNation_Unique_id())){
								succese++;
								
								OldAddressEditItem item = new OldAddressEditItem();
								item.isChecked = false;
								item.data = my;								
								items.add(item);
								num_temp = cursor.getString(2);
							}
						}
					}
				}//end while
			}catch(Exception e){
				OVLog.e("OTO::DeviceContacts::getDeviceNumberTask", e.toString());
			}
			
			return null;
		}
		@Override
		protected void onPostExecute(Void result) {
			if(otoWaitDlg != null && otoWaitDlg.isShowing()){
				otoWaitDlg.dismiss();
			}
			
			// The banner shows only when some counted rows were already stored. With all 5 and
			// succese 3, the partial message gets 5 and 2; with all 4 and succese 0, the
			// all-duplicates message gets 4. all 0, or all equal to succese, hides it.
			if(all != 0 && all != succese){
				llHelp.setVisibility(View.VISIBLE);
				if(succese == 0){
					tvHelp.setText(String.format(getString(R.string.import_duplicate_all), all +""));
				}else{
					tvHelp.setText(String.format(getString(R.string.import_duplicate_part), all + "", (all - succese) + ""));	
				}
			}else{
				llHelp.setVisibility(View.GONE);
			}
			
			// Bound only now, once items is complete, so the adapter never sees the list while the
			// background thread is still adding to it.
			setAdapter();
		}
	}
	
	//.. note 구하기
    private String getNote(String id){
    	// Returns the note from the first matching Data row for the raw contact id, or the empty
    	// string when there is none.
    	String result = "";
    	String[] columns = new String[]{Note.NOTE};
    	String where = Note.RAW_CONTACT_ID + " = ? AND " + Note.MIMETYPE + " = ?";

    	// The mimetype filter picks note rows out of the Data table, which holds every kind of
    	// contact detail.
    	String[] whereParameters = new String[]{id, Note.CONTENT_ITEM_TYPE};
    	
    	Cursor googleMemo = getContentResolver().query(ContactsContract.Data.CONTENT_URI, columns, where, whereParameters, null);

    	if (googleMemo.moveToFirst()){
    		result = googleMemo.getString(0);
    	}
    	googleMemo.close();
    	
    	return result;
    }
    
    class saveDeviceContactTask extends AsyncTask<Void, Void, Void>{

		@SuppressLint("InlinedApi") public final void executeTask (Void... params) {
	        
	    	if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB)
	    		super.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
	    	else
	    		super.execute(params);
	    }
		
		@Override
		protected void onPreExecute() {
			
			if(otoWaitDlg != null){
				otoWaitDlg.show();
			}else{
				otoWaitDlg = new OTOWaitDlg(ImportAddress.this);
				otoWaitDlg.setText(getString(R.string.cm_p_wait));
				otoWaitDlg.show();
			}
		}

		@Override
		protected Void doInBackground(Void... params) {
			try{
				for(int i=0, size = items.size(); i < size; i++){
					
					// Unticked rows are skipped; each ticked row is saved as one record, with its
					// number in exactly one of the three slots.
					if(items.get(i).isChecked){
						ContactItem item = (ContactItem)items.get(i).data;
						
						String phone = "";
						String home = "";
						String office = "";
						
						// The codes 1, 2 and 3 match ContactsContract's Phone.TYPE_HOME,
						// TYPE_MOBILE and TYPE_WORK; any other code, including null, goes to the
						// phone slot.
						if("1".equals(item.type)){ 
							home = item.getNum();
						}else if("2".equals(item.type)){
							phone = item.getNum();
						}else if("3".equals(item.type)){
							office = item.getNum();
						}else{
							phone = item.getNum();
						}
						
						otoApp.aDBUtil.SaveOTOAddress(item.unique_id, item.name, phone, home, office, item.memo);
					}
				}
			}catch(Exception e){
				OVLog.e("OTO::DeviceContacts::saveDeviceContactTask", e.toString());
			}
			return null;
		}
		@Override
		protected void onPostExecute(Void result) {
			if(otoWaitDlg != null && otoWaitDlg.isShowing()){
				otoWaitDlg.dismiss();
			}
			
			// The screen closes after saving whether or not the loop finished.
			finish();
		}
	}
}
