/*
 * Shows one page of four bookmark slots, each with an add button, photo, frame, name and slot
 * number. Slot numbers are page*4 plus 1 to 4, so page 0 covers 1-4 and page 2 covers 9-12. The
 * constructor inflates the views, loads the four bookmarks from the application's SystemDB and
 * fills the views; refresh repeats the load and fill. Tapping a frame either hands a filled slot's
 * contact to the application and finishes the parent activity, or opens Add_BookMark for an empty
 * slot. Long-pressing a frame always opens Add_BookMark.
 */
package com.calvivia.android.oto.Inheritance_Class;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvivia.android.oto.Activitys.Add_BookMark;
import com.calvivia.android.oto.Items.BookmarkItem;
import com.calvivia.android.oto.Items.ContactItem;
import com.calvivia.android.oto.OTOApplication;
import com.calvivia.android.oto.R;
import com.calvivia.android.oto.Utils.FreeDeviceInfoUtil;

public class BookmarkPageLayout extends LinearLayout implements View.OnClickListener, View.OnLongClickListener{
	
	private LayoutInflater layoutInflater;
	private Context context;
	private OTOApplication otoApp;
	/**
	 * Activity finished once a bookmark is chosen; it is assigned at the end of the constructor,
	 * after the listeners are registered.
	 */
	private Activity parents;
	
	/**
	 * Zero-based page index from which every slot number on this page is derived.
	 */
	private int page;
	
	private ImageButton[] ibtnAdd;
	private ImageView[] ivPhoto;
	private ImageView[] ivFrame;
	private TextView[] tvName;
	private TextView[] tvIndex;
	
	/**
	 * Lets only one frame tap act; only refresh and a tap on an unmatched view set it back to
	 * false.
	 */
	private boolean isClick;
	
	/**
	 * getDBData fills all four entries, putting a new BookmarkItem in empty slots instead of null;
	 * a seq id of -1 is what marks a slot as empty.
	 */
	private BookmarkItem[] item;
	
	public BookmarkPageLayout(Context context, int page, Activity parents) {
		super(context);
		this.context = context;
		this.page = page;
		otoApp = (OTOApplication) context.getApplicationContext();
		// Order matters: init must create the views and getDBData must fill item before setButtons
		// reads both.
		init();
		getDBData();
		setButtons();
		this.parents = parents;
	}
	
	private void init(){
		layoutInflater = (LayoutInflater)context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
		// The layout is inflated with attachToRoot false and then added explicitly, so the
		// findViewById calls below search inside this layout.
		addView(layoutInflater.inflate(R.layout.layout_bookmark_page_item, this, false));
		
		// Every array has exactly four entries, indexed 0 to 3, one for each slot id of that kind
		// in the layout.
		ibtnAdd = new ImageButton[4];
		ivPhoto = new ImageView[4];
		ivFrame = new ImageView[4];
		tvName = new TextView[4];
		tvIndex = new TextView[4];
		
		ibtnAdd[0] = (ImageButton)findViewById(R.id.IBTN_BM_1);
		ibtnAdd[0].setOnClickListener(this);
		ibtnAdd[1] = (ImageButton)findViewById(R.id.IBTN_BM_2);
		ibtnAdd[1].setOnClickListener(this);
		ibtnAdd[2] = (ImageButton)findViewById(R.id.IBTN_BM_3);
		ibtnAdd[2].setOnClickListener(this);
		ibtnAdd[3] = (ImageButton)findViewById(R.id.IBTN_BM_4);
		ibtnAdd[3].setOnClickListener(this);
		
		ivPhoto[0] = (ImageView)findViewById(R.id.IV_BM_PHOTO_1);
		ivPhoto[0].setOnClickListener(this);
		ivPhoto[0].setOnLongClickListener(this);
		ivPhoto[1] = (ImageView)findViewById(R.id.IV_BM_PHOTO_2);
		ivPhoto[1].setOnClickListener(this);
		ivPhoto[1].setOnLongClickListener(this);
		ivPhoto[2] = (ImageView)findViewById(R.id.IV_BM_PHOTO_3);
		ivPhoto[2].setOnClickListener(this);
		ivPhoto[2].setOnLongClickListener(this);
		ivPhoto[3] = (ImageView)findViewById(R.id.IV_BM_PHOTO_4);
		ivPhoto[3].setOnClickListener(this);
		ivPhoto[3].setOnLongClickListener(this);
		
		ivFrame[0] = (ImageView)findViewById(R.id.IV_BM_FRAME_1);
		ivFrame[0].setOnClickListener(this);
		ivFrame[0].setOnLongClickListener(this);
		ivFrame[1] = (ImageView)findViewById(R.id.IV_BM_FRAME_2);
		ivFrame[1].setOnClickListener(this);
		ivFrame[1].setOnLongClickListener(this);
		ivFrame[2] = (ImageView)findViewById(R.id.IV_BM_FRAME_3);
		ivFrame[2].setOnClickListener(this);
		ivFrame[2].setOnLongClickListener(this);
		ivFrame[3] = (ImageView)findViewById(R.id.IV_BM_FRAME_4);
		ivFrame[3].setOnClickListener(this);
		ivFrame[3].setOnLongClickListener(this);
		
		tvName[0] = (TextView)findViewById(R.id.TV_BM_1);
		tvName[1] = (TextView)findViewById(R.id.TV_BM_2);
		tvName[2] = (TextView)findViewById(R.id.TV_BM_3);
		tvName[3] = (TextView)findViewById(R.id.TV_BM_4);
		
		tvIndex[0] = (TextView)findViewById(R.id.TV_BM_SHORT_CUT_1);
		tvIndex[1] = (TextView)findViewById(R.id.TV_BM_SHORT_CUT_2);
		tvIndex[2] = (TextView)findViewById(R.id.TV_BM_SHORT_CUT_3);
		tvIndex[3] = (TextView)findViewById(R.id.TV_BM_SHORT_CUT_4);

		isClick = false;
	}
	
	/**
	 * Reloads and redraws the slots, lets onClick act again, and puts the default image back on
	 * all four frames.
	 */
	public void refresh() {
		getDBData();
		setButtons();
		isClick = false;
		for(int i=0; i<4; i++){
			ivFrame[i].setImageResource(R.drawable.addr_btn_fav_frame);
		}
	}

	private void getDBData(){
		item = new BookmarkItem[4];
		for(int i=0; i<4; i++){
			// Positions start at 1; for page 1, i from 0 to 3 requests positions 5, 6, 7 and 8.
			BookmarkItem temp = otoApp.SystemDB.getBookMarkItemfromPositon((page*4)+(i+1));
			if(temp != null){
				item[i] = temp;
			}
			else{
				item[i] = new BookmarkItem();
			}
		}
	}
	
	private void setButtons(){
		for(int i=0; i<4; i++){
			if(item[i].getSeq_id() != -1){
				ibtnAdd[i].setVisibility(View.GONE);
				ivPhoto[i].setVisibility(View.VISIBLE);
				tvName[i].setVisibility(View.VISIBLE);
				// The literal string "Null" is treated the same as a missing photo path and shows
				// the no-image drawable.
				if(item[i].getPhotoPath() != null && !item[i].getPhotoPath().equals("Null")){
					// If decodeFile cannot read the path it returns null, and setImageBitmap(null)
					// leaves the photo view empty.
					Bitmap bm = BitmapFactory.decodeFile(item[i].getPhotoPath());
					ivPhoto[i].setImageBitmap(bm);
				}
				else{
					ivPhoto[i].setImageResource(R.drawable.fav_no_img);
				}
				tvName[i].setText(item[i].getName());
			}
			else{
				ibtnAdd[i].setVisibility(View.VISIBLE);
				ivPhoto[i].setVisibility(View.GONE);
				tvName[i].setVisibility(View.GONE);
			}
			// The slot number is shown for empty slots too; page 0 with i=2 shows 3.
			tvIndex[i].setText((page*4)+(i+1)+"");
		}
	}
	
	@Override
	public boolean onLongClick(View v) {
		// Only the frame images react here, although photo views also register this listener;
		// a handled frame returns true so no normal click follows, other views return false.
		switch(v.getId()){
		case R.id.IV_BM_FRAME_1:
			startBookMarkAdd((page*4)+1);
			return true;
		case R.id.IV_BM_FRAME_2:
			startBookMarkAdd((page*4)+2);
			return true;
		case R.id.IV_BM_FRAME_3:
			startBookMarkAdd((page*4)+3);
			return true;
		case R.id.IV_BM_FRAME_4:
			startBookMarkAdd((page*4)+4);
			return true;
		}
		return false;
	}
	
	@Override
	public void onClick(View v) {
		// Only frame ids are matched; a tap on any other view clears isClick again, so it does
		// not block later clicks.
		if(!isClick){
			isClick = true;
			switch(v.getId()){
			case R.id.IV_BM_FRAME_1:
				// A filled slot goes to finishToDial and an empty one opens Add_BookMark; isClick
				// stays true in both cases.
				if(item[0].getSeq_id() != -1){
					finishToDial((page*4)+1);
				}
				else{
					startBookMarkAdd((page*4)+1);
				}
				break;
			case R.id.IV_BM_FRAME_2:
				if(item[1].getSeq_id() != -1){
					finishToDial((page*4)+2);
				}
				else{
					startBookMarkAdd((page*4)+2);
				}
				break;
			case R.id.IV_BM_FRAME_3:
				if(item[2].getSeq_id() != -1){
					finishToDial((page*4)+3);
				}
				else{
					startBookMarkAdd((page*4)+3);
				}
				break;
			case R.id.IV_BM_FRAME_4:
				if(item[3].getSeq_id() != -1){
					finishToDial((page*4)+4);
				}
				else{
					startBookMarkAdd((page*4)+4);
				}
				break;
			default:
				isClick = false;
				break;
			}
		}
	}
	
	/**
	 * Add_BookMark receives the 1-based slot number under the extra key "Position".
	 */
	private void startBookMarkAdd(int position){
		Intent intent = new Intent(context, Add_BookMark.class);
		intent.putExtra("Position", position);
		context.startActivity(intent);
	}
	
	/**
	 * Reads the bookmark from SystemDB again instead of using item. It stores a new ContactItem
	 * with the bookmark's id and number in the shared otoApp.temp field, then finishes the parent
	 * activity.
	 */
	private void finishToDial(int position){
		BookmarkItem mItem = otoApp.SystemDB.getBookMarkItemfromPositon(position);
		otoApp.temp = new ContactItem(otoApp.cData, FreeDeviceInfoUtil.getSubCtr(context, null), FreeDeviceInfoUtil.getCurLoc(context, null));
		otoApp.temp.setNation_Unique_id(mItem.getC_id());
		otoApp.temp.setNum(mItem.getNumber());
		parents.finish();
	}
}
