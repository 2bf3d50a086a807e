/*
 * Lets the user pick one value for either the app language or the start page, chosen by the
 * "PageId" extra, and returns it to the caller as an activity result. onCreate first builds the
 * option list in setMakeListData, which also reads the page id, and only then calls initVariable,
 * which needs both to set the texts and create the adapter. The adapter keeps the selected
 * option's unique id, starting from the current otoApp value, and taps change it by unique id
 * rather than by position. OK reports a value only when it differs from the one in use.
 */
package com.calvivia.android.oto.Activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.TextView;

import com.calvivia.android.oto.Adapter.CommonSelectAdapter;
import com.calvivia.android.oto.Items.CommonSelectItem;
import com.calvivia.android.oto.R;

import java.util.ArrayList;

/**
 * 환경설정 스타트 페이지, 언어 설정 선택시 노출되는 화면
 */
public class CommonSelect extends OTOCustomActivity {
	/**
	 * Page ids expected in the "PageId" extra; a missing extra means the language page.
	 */
	public final int PAGE_LANGUAGE = 0;
	public final int PAGE_START_PAGE = 1;
	
	private ArrayList<CommonSelectItem> items;
	private CommonSelectAdapter csAdapter;
	
	private ListView lvList;
	private TextView tvTitle;
	private TextView tvContentsTitle;
	private TextView tvContents;
	private TextView tvExplain;
	
	private int iPageId;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_common_select_activity);
		setMakeListData();
		initVariable();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		
	}
	
	@Override
	public void onClick(View v) {
		// The base class receives the click before this switch runs.
		super.onClick(v);
		switch (v.getId()) {
			case R.id.BTN_CS_CANCEL:
				finish();
				break;
			case R.id.BTN_CS_OK:
				if(csAdapter != null){
					Intent intent = new Intent();
					// A result is set only when the choice changed; otherwise the activity
					// finishes without calling setResult, so the caller gets RESULT_CANCELED.
					// Example: with otoApp.LANGUAGE at 2, picking id 2 again returns nothing,
					// while picking id 5 returns "Language" = 5.
					if(iPageId == PAGE_LANGUAGE && csAdapter.getSelectPos() != otoApp.LANGUAGE){
						intent.putExtra( "Language", csAdapter.getSelectPos() );
						setResult( RESULT_OK , intent );
					}else if(iPageId == PAGE_START_PAGE && csAdapter.getSelectPos() != otoApp.START_PAGE){
						intent.putExtra( "StartPage", csAdapter.getSelectPos() );
						setResult( RESULT_OK , intent );
					}
				}
				
				finish();
				break;
			
			default:
				break;
		}
	}
	
	private void initVariable(){
		tvTitle = (TextView)findViewById(R.id.TV_CS_TITLE);
		tvContentsTitle = (TextView)findViewById(R.id.TV_CS_CONTENTS_TITLE);
		tvContents = (TextView)findViewById(R.id.TV_CS_CONTENTS);
		tvExplain = (TextView)findViewById(R.id.TV_CS_EXPLAIN);
		lvList = (ListView)findViewById(R.id.LV_COMMON_SEL);
		findViewById(R.id.BTN_CS_CANCEL).setOnClickListener(this);
		findViewById(R.id.BTN_CS_OK).setOnClickListener(this);
		
		// Stays 0 when the page id matches neither page, in which case the list is also empty.
		int sp = 0;
		if(iPageId == PAGE_LANGUAGE){
			tvTitle.setText( getString( R.string.config_languageView_naviTitle ) );
			tvContentsTitle.setVisibility( View.GONE );
			tvContents.setVisibility( View.GONE );
			tvExplain.setText( getString( R.string.config_languageView_lbDesc ) );
			sp = otoApp.LANGUAGE;
		}else if(iPageId == PAGE_START_PAGE){
			tvTitle.setText( getString( R.string.setting_start_page ) );
			tvContentsTitle.setText( getString( R.string.setting_start_page_content ) );
			tvContents.setText( getString( R.string.setting_start_page_desc ) );
			tvExplain.setText( getString( R.string.setting_start_page_restart_info ) );
			sp = otoApp.START_PAGE;
		}
		
		// The adapter starts with the setting currently in use as its selected id.
		csAdapter = new CommonSelectAdapter(this, items, sp);
		lvList.setAdapter(csAdapter);
		
		
		lvList.setOnItemClickListener(itemClickLister);
	}
	
	/**
	 * Declared as a field so it exists before initVariable installs it; it reads csAdapter and
	 * items only when a tap happens.
	 */
	private OnItemClickListener itemClickLister = new OnItemClickListener() {
		
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
			// Ignores taps that arrive before the list is built or fall beyond its end.
			if(csAdapter == null || items == null || items.size()<=position)
				return;
			
			// The unique id, not the row position, becomes the selection, so it can be compared
			// with otoApp.LANGUAGE or START_PAGE. In the language list, position 3 selects id 0,
			// while positions 0 to 2 select ids 1 to 3.
			csAdapter.setSelectPos(items.get(position).itemUniqueId);
		}
	};
	
	
	private void setMakeListData(){
		// Read here rather than in initVariable because this method runs first and both of them
		// need it.
		iPageId = getIntent().getIntExtra( "PageId", PAGE_LANGUAGE );
		
		items = new ArrayList<CommonSelectItem>();
		CommonSelectItem cItem = new CommonSelectItem();
		
		// Languages are listed in display order with their own ids: ids 1, 2 and 3 come first, id
		// 0 fourth, then ids 4 to 16, seventeen rows in all.
		if(iPageId == PAGE_LANGUAGE){
			
			cItem.itemUniqueId = 1;
			cItem.itemName = getString( R.string.config_languageView_listTitle2 );
			items.add(cItem);
			
			CommonSelectItem cItem1 = new CommonSelectItem();
			cItem1.itemUniqueId = 2;
			cItem1.itemName = getString( R.string.config_languageView_listTitle3 );
			items.add(cItem1);
			
			CommonSelectItem cItem2 = new CommonSelectItem();
			cItem2.itemUniqueId = 3;
			cItem2.itemName = getString( R.string.config_languageView_listTitle4 );
			items.add(cItem2);
			
			CommonSelectItem cItem3 = new CommonSelectItem();
			cItem3.itemUniqueId = 0;
			cItem3.itemName = getString( R.string.config_languageView_listTitle1 );
			items.add(cItem3);
			
			CommonSelectItem cItem4 = new CommonSelectItem();
			cItem4.itemUniqueId = 4;
			cItem4.itemName = getString( R.string.config_languageView_listTitle5 );
			items.add(cItem4);
			
			CommonSelectItem cItem5 = new CommonSelectItem();
			cItem5.itemUniqueId = 5;
			cItem5.itemName = getString( R.string.config_languageView_listTitle6 );
			items.add(cItem5);
			
			CommonSelectItem cItem6 = new CommonSelectItem();
			cItem6.itemUniqueId = 6;
			cItem6.itemName = getString( R.string.config_languageView_listTitle7 );
			items.add(cItem6);
			
			CommonSelectItem cItem7 = new CommonSelectItem();
			cItem7.itemUniqueId = 7;
			cItem7.itemName = getString( R.string.config_languageView_listTitle8 );
			items.add(cItem7);
			
			CommonSelectItem cItem8 = new CommonSelectItem();
			cItem8.itemUniqueId = 8;
			cItem8.itemName = getString( R.string.config_languageView_listTitle9 );
			items.add(cItem8);
			
			CommonSelectItem cItem9 = new CommonSelectItem();
			cItem9.itemUniqueId = 9;
			cItem9.itemName = getString( R.string.config_languageView_listTitle10 );
			items.add(cItem9);
			
			CommonSelectItem cItem10 = new CommonSelectItem();
			cItem10.itemUniqueId = 10;
			cItem10.itemName = getString( R.string.config_languageView_listTitle11 );
			items.add(cItem10);
			
			CommonSelectItem cItem11 = new CommonSelectItem();
			cItem11.itemUniqueId = 11;
			cItem11.itemName = getString( R.string.config_languageView_listTitle12 );
			items.add(cItem11);
			
			CommonSelectItem cItem12 = new CommonSelectItem();
			cItem12.itemUniqueId = 12;
			cItem12.itemName = getString( R.string.config_languageView_listTitle13 );
			items.add(cItem12);
			
			CommonSelectItem cItem13 = new CommonSelectItem();
			cItem13.itemUniqueId = 13;
			cItem13.itemName = getString( R.string.config_languageView_listTitle14 );
			items.add(cItem13);
			
			CommonSelectItem cItem14 = new CommonSelectItem();
			cItem14.itemUniqueId = 14;
			cItem14.itemName = getString( R.string.config_languageView_listTitle15 );
			items.add(cItem14);
			
			CommonSelectItem cItem15 = new CommonSelectItem();
			cItem15.itemUniqueId = 15;
			cItem15.itemName = getString( R.string.config_languageView_listTitle16 );
			items.add(cItem15);
			
			// cItem is already in the list as the first row, so a new object is needed; setting
			// fields on the old one would change that first entry instead of adding id 16.
			cItem = new CommonSelectItem();
			cItem.itemUniqueId = 16;
			cItem.itemName = getString( R.string.config_languageView_listTitle17 );
			items.add(cItem);
			
		}else if(iPageId == PAGE_START_PAGE){
			// Start-page ids 0 to 3 match their row positions, four rows in all.
			cItem.itemUniqueId = 0;
			cItem.itemName = getString( R.string.dialTab_iconTitle );
			items.add(cItem);
			
			CommonSelectItem cItem1 = new CommonSelectItem();
			cItem1.itemUniqueId = 1;
			cItem1.itemName = getString( R.string.dialTab_addressView_naviTitle );
			items.add(cItem1);
			
			CommonSelectItem cItem2 = new CommonSelectItem();
			cItem2.itemUniqueId = 2;
			cItem2.itemName = getString( R.string.otoAddressTab_naviTitle );
			items.add(cItem2);
			
			CommonSelectItem cItem3 = new CommonSelectItem();
			cItem3.itemUniqueId = 3;
			cItem3.itemName = getString( R.string.dialTab_addressView_btnUp );
			items.add(cItem3);
		}
	}
}
