/*
 * Shows a survey read from the local SystemDB for the current location and language, and asks for
 * at least one choice before moving on to TabView. onCreate must run init, getOrder and setList in
 * that order, because getOrder fills the list that setList hands to ResearchAdapter. If there is
 * no survey or it has no items, getOrder skips straight to TabView. OK with nothing checked shows
 * a prompt; otherwise the survey is marked used and TabView starts.
 */
package com.calvivia.android.oto.Activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.calvivia.android.oto.Adapter.ResearchAdapter;
import com.calvivia.android.oto.Dialog.OTODefaultDialog;
import com.calvivia.android.oto.Items.ResearchContentItem;
import com.calvivia.android.oto.Items.ResearchItem;
import com.calvivia.android.oto.Items.ResearchListItem;
import com.calvivia.android.oto.R;
import com.calvivia.android.oto.Utils.FreeDeviceInfoUtil;
import com.calvivia.android.oto.Utils.StringUtil;

import java.util.ArrayList;

public class Research extends OTOCustomActivity{
	/** Layout Widget **/
	private ListView lvList;
	
	/** Button Widget **/
	private Button btnOk;
	
	private ResearchAdapter myAdapter;
	/**
	 * The adapter receives this same list, so the isChecked flags it updates are the ones onClick
	 * reads.
	 */
	private ArrayList<ResearchListItem> items;
	
	private String strResearchId;
	private String strResearchIID;
	private String strComment;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.layout_research_list);
		
		init();
		getOrder();
		setList();
	}
	
	@Override
	public void onResume(){
		super.onResume();
	}
	
	@Override
	public void onPause(){
		super.onPause();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
		// The first back press is reported as unhandled; every other key is consumed
		if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0){
			return false;
		}
		
		return true;
	}
	
	@Override
	public void onClick(View v){
		super.onClick(v);
		
		switch(v.getId()){
		case R.id.BTN_RESEARCH_OK:
			// The loop covers every row, so when several rows are checked the last one sets
			// strResearchIID.
			int v_size = items.size();
			boolean isSelect = false;
			for(int i = 0; i < v_size; i++){
				if(items.get(i).isChecked){
					
					// Order "99" marks the free-text row, and its contents become strComment.
					if(items.get(i).order.equals("99")){
						strComment = items.get(i).contents;
					}
					
					strResearchIID = items.get(i).itemId;
					isSelect = true;
				}
			}
			
			if(!isSelect){
				otoDialog = new OTODefaultDialog(this);
				otoDialog.setText(getString(R.string.commonTitle_lbResearchTitle),
						getString(R.string.commonTitle_lbResearchDesc), 
						getString(R.string.popUp_common_btnOk));
				otoDialog.show();
			} else {
				// strResearchId is marked used in SystemDB before leaving for TabView.
				otoApp.SystemDB.updateUsedResearchData(strResearchId);
				startToTabView();
			}
			
			break;
		}
	}
	
	private void init(){
		lvList = (ListView) findViewById(R.id.LV_RESEARCH_LIST);
		
		btnOk = (Button) findViewById(R.id.BTN_RESEARCH_OK);
		btnOk.setOnClickListener(this);
		
		items = new ArrayList<ResearchListItem>();
		
		strResearchId = "";
		strResearchIID = "";
		strComment = "";
	}
	
	private void getOrder(){
		ResearchItem item = otoApp.SystemDB.getResearchItem(FreeDeviceInfoUtil.getCurLoc(this, null),
				StringUtil.convertNationCode(otoApp.LANGUAGE));
		
		// With no survey for this location and language, the screen goes straight to TabView.
		if(item == null){
			startToTabView();
			finish();
			return;
		}
		
		strResearchId = item.research_id;
		
		// Rows -1 and -2 are the header rows, holding the survey title and its description.
		ResearchListItem sSubject = new ResearchListItem(-1,
				strResearchId, "", item.title, "", false);
		items.add(sSubject);
		
		
		sSubject = new ResearchListItem(-2,
				strResearchId, "", item.contents, "", false);
		items.add(sSubject);
		
		ArrayList<ResearchContentItem> lists = 
				otoApp.SystemDB.getResearchContentItems(item.research_id, FreeDeviceInfoUtil.getCurLoc(this, null), 
						StringUtil.convertNationCode(otoApp.LANGUAGE));
		
		if(lists == null || lists.size() == 0){
			startToTabView();
			return;
		}
		
		int v_size = lists.size();
		// Tracing the loop: four items get types 1, 2, 2, 3 and two items get 1, 2. With one item
		// the 4 set below is replaced by 3, because index 0 is also the last index.
		int type = 0;
		
		// A single question gets its own row type
		if(v_size == 1){
			type = 4;
		}
		
		for(int i = 0; i < v_size; i++){
			if(type < 2){
				type++;
			} else{
				if(i == (v_size-1)){
					type = 3;
				}
			}
			
			ResearchContentItem content = lists.get(i);
			
			// A "99" row leaves the earlier text argument empty and carries the item contents in
			// the later one.
			if(content.item_order.equals("99")){
				sSubject = new ResearchListItem(type, content.research_item_id, 
						content.item_order, "", content.item_contents, false);
				items.add(sSubject);
			} else{
				sSubject = new ResearchListItem(type, content.research_item_id, 
						content.item_order, content.item_contents, "", false);
				items.add(sSubject);
			}
		}
	}
	
	private void setList(){
		myAdapter = new ResearchAdapter(this, R.layout.layout_research_list_item, items);
		lvList.setAdapter(myAdapter);
	}
	
	private void startToTabView(){
		startActivity(new Intent(this, TabView.class));
		finish();
	}
}
