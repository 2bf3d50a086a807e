/*
 * Builds a fixed list of usage-guide entries grouped under header rows, and opens the guide screen
 * for the entry the user taps. onCreate first wires the list's click handler, then fills items,
 * then binds the adapter. The click handler reads the same items list by position, so the list
 * must stay in adapter order. Tapping a header does nothing. A public entry opens HowToUse
 * directly, with its display name and link key as the Title and Link extras. Any other entry first
 * shows a dialog, and its dismissal either opens a store page or goes on to the same guide screen.
 */
package com.calvivia.android.oto.Activitys;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.calvivia.android.oto.Adapter.HowToUseListAdapter;
import com.calvivia.android.oto.Config;
import com.calvivia.android.oto.Dialog.OTODefaultDialog;
import com.calvivia.android.oto.Items.HowToUseItem;
import com.calvivia.android.oto.R;

import java.util.ArrayList;

public class HowToUseList extends OTOCustomActivity{
	
	/**
	 * Link keys are sent as the Link extra to HowToUse; this screen only passes them on and does
	 * not resolve them.
	 */
	public final static String LINK_CALL_FREE = "calling_free";
	public final static String LINK_CALL_VOICE = "calling_voice";
	public final static String LINK_CALL_MOBILE = "calling_voice";
	public final static String LINK_CALL_DATA = "calling_data";
	public final static String LINK_CALL_WiFi = "calling_wifi";
	public final static String LINK_CALL_3G = "calling_3g";
	public final static String LINK_CALL_LTE = "calling_lte";
	
	public final static String LINK_ROAMING_WIFI = "intl_wifi";
	public final static String LINK_ROAMING_MOBILE = "intl_roaming";
	public final static String LINK_ROAMING_USIM = "intl_usim";
	
	public final static String LINK_CHANGE_NUMBER = "change_number";
	public final static String LINK_CHANGE_DEVICE = "change_device";

	public final static String LINK_CHARGE_PAYPAL = "pay_paypal";
	public final static String LINK_CHARGE_CARD = "pay_credit";
	public final static String LINK_CHARGE_MOBILE = "pay_mobile";
	public final static String LINK_CHARGE_COUPON = "pay_coupon";
	
	public final static String LINK_CALL_3G_KR = "calling_3g_kr";
	public final static String LINK_CALL_MOBILE_KR = "calling_voice_kr";
	
	/**
	 * Shared by setItems, setAdapter and the click handler; index i here is row i in lvList, since
	 * the adapter is built over this same list.
	 */
	private ArrayList<HowToUseItem> items;
	private HowToUseListAdapter myAdapter;
	
	private ListView lvList;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_how_to_use_list);
		
		// initVariable must run first so lvList is set before setAdapter binds to it, and setItems
		// must run before setAdapter because the adapter is handed the items list.
		initVariable();
		
		setItems();
		
		setAdapter();
	}
	
	@Override
	public void onResume(){
		super.onResume();
	}
	
	private void initVariable(){
		lvList = (ListView)findViewById(R.id.LV_HOW_TO_USE_LIST);
		
		lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			// position is final so the dismiss listener below can read the tapped entry later,
			// when the dialog closes.
			public void onItemClick(AdapterView<?> arg0, View v, final int position, long id) {
				// type -1 marks a category header, which is not clickable
				if(items.get(position).type != -1 && items.get(position).isPublic){
					Intent how_to_use = new Intent(HowToUseList.this, HowToUse.class);
					how_to_use.putExtra("Title", items.get(position).name);
					how_to_use.putExtra("Link", items.get(position).link);
					startActivity(how_to_use);
				}else if(items.get(position).type != -1){
					// non-public entries first offer the app download, otherwise the guide is shown anyway
					otoDialog = new OTODefaultDialog(HowToUseList.this);
					otoDialog.setText(getString(R.string.popUp_common_Title), getString(R.string.popUp_common_Desc), getString(R.string.popUp_common_TitleDownLoad));
					otoDialog.setCancelButton(getString(R.string.popUp_common_btnOk));
					otoDialog.show();
					otoDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
						@Override
						public void onDismiss(DialogInterface dialog) {
							// isOk is read from whatever dialog otoDialog holds at dismissal;
							// after the fallback path a fresh dialog replaces the dismissed one.
							if(otoDialog != null && otoDialog.isOk){
								Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.calvivia.android.otog"));
								startActivity(market);
							}else{
								Intent how_to_use = new Intent(HowToUseList.this, HowToUse.class);
								how_to_use.putExtra("Title", items.get(position).name);
								how_to_use.putExtra("Link", items.get(position).link);
								startActivity(how_to_use);
								
								otoDialog = new OTODefaultDialog(HowToUseList.this);
							}
						}
					});
				}
			}
		});
	}
	
	private void setAdapter(){
		myAdapter = new HowToUseListAdapter(this, R.layout.layout_how_to_use_list_item, items);
		
		lvList.setAdapter(myAdapter);
	}
	
	private void setItems(){
		items = new ArrayList<HowToUseItem>();
		// Rows are added in display order, and each add needs a fresh HowToUseItem because the
		// list stores references; reusing one object would make several rows show the same data.
		HowToUseItem item = new HowToUseItem();
		
		// The first row is a header and the second is the only entry marked isPublic, so in
		// non-common builds the list is just these two rows. Later entries never set isPublic
		// here, so they keep whatever value a new HowToUseItem starts with.
		item.type = -1;
		item.icon = R.drawable.callmode_ico_free;
		item.name = getString(R.string.manual_title_network);
		item.link = LINK_CALL_FREE;
		items.add(item);
		
		item = new HowToUseItem();
		item.type = 1;
		item.icon = R.drawable.callmode_ico_free;
		item.name = getString(R.string.manual_1_1_Desc);
		item.link = LINK_CALL_FREE;
		item.isPublic = true;
		items.add(item);
		
		// Common builds add three more groups. Within each group the entries are typed 1 for the
		// first, 2 for middle ones and 3 for the last: the first group runs 1, 2, 2, 3, roaming
		// runs 1, 2, 3 and the change group 1, 3.
		if(Config.BUILD_MODE == Config.BUILD_COMMON){
			item = new HowToUseItem();
			item.type = 2;
			item.icon = R.drawable.callmode_ico_voice;
			item.name = getString(R.string.manual_1_2_Desc);
			item.link = LINK_CALL_VOICE;
			
			items.add(item);
			
			item = new HowToUseItem();
			item.type = 2;
			item.icon = R.drawable.callmode_ico_data;
			item.name = getString(R.string.manual_1_3_Desc);
			item.link = LINK_CALL_DATA;
			
			items.add(item);
			
			item = new HowToUseItem();
			item.type = 3;
			item.icon = R.drawable.callmode_ico_wifi;
			item.name = getString(R.string.manual_1_4_Desc);
			item.link = LINK_CALL_WiFi;
			
			items.add(item);
			
			item = new HowToUseItem();
			// Headers reuse LINK_CALL_FREE and the free icon, but that link is never sent, since
			// type -1 rows ignore taps.
			item.type = -1;
			item.icon = R.drawable.callmode_ico_free;
			item.name = getString(R.string.manual_2_Title);
			item.link = LINK_CALL_FREE;
			items.add(item);
			
			item = new HowToUseItem();
			item.type = 1;
			item.icon = R.drawable.manual_ico_wifi;
			item.name = getString(R.string.manual_2_1_Desc);
			item.link = LINK_ROAMING_WIFI;
			
			items.add(item);
			
			item = new HowToUseItem();
			item.type = 2;
			item.icon = R.drawable.manual_ico_roaming;
			item.name = getString(R.string.manual_2_2_Desc);
			item.link = LINK_ROAMING_MOBILE;
			
			items.add(item);
			
			item = new HowToUseItem();
			item.type = 3;
			item.icon = R.drawable.manual_ico_usim;
			item.name = getString(R.string.manual_2_3_Desc);
			item.link = LINK_ROAMING_USIM;
			
			items.add(item);
			
			item = new HowToUseItem();
			item.type = -1;
			item.icon = R.drawable.callmode_ico_free;
			item.name = getString(R.string.manual_3_Title);
			item.link = LINK_CALL_FREE;
			items.add(item);
			
			item = new HowToUseItem();
			item.type = 1;
			item.icon = R.drawable.manual_ico_number;
			item.name = getString(R.string.manual_3_1_Desc);
			item.link = LINK_CHANGE_NUMBER;
			
			items.add(item);
			
			item = new HowToUseItem();
			item.type = 3;
			item.icon = R.drawable.manual_ico_phone;
			item.name = getString(R.string.manual_3_2_Desc);
			item.link = LINK_CHANGE_DEVICE;
			
			items.add(item);
	
			item = new HowToUseItem();
			// A trailing header with an empty name ends the list; being type -1 it does not
			// respond to taps.
			item.type = -1;
			item.icon = R.drawable.callmode_ico_free;
			item.name = "";
			item.link = LINK_CALL_FREE;
			items.add(item);
		}
	}
}
