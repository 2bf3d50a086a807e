/*
 * Shows the stored call history as a list with sticky section tags, and lets a row start a call
 * flow, be deleted, or be added to contacts. onResume reloads the rows from otoApp.SystemDB in
 * setData and then rebuilds the adapter and click handlers in setList, so the list is rebuilt
 * whenever the screen returns; deleteLog repeats that pair after removing a row. Rows whose seq_id
 * is -1 act as section headers carrying a date name and a location, and the click and long-press
 * handlers skip them. An ad panel slides in and out through two animations, and closing it is
 * remembered in the IS_LOG_AD_SHOW preference.
 */
package com.calvivia.android.oto.Activitys;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvivia.android.ad.view.OTOADView;
import com.calvivia.android.oto.Adapter.CallLogAdapter;
import com.calvivia.android.oto.Items.CallLogItem;
import com.calvivia.android.oto.Items.ContactItem;
import com.calvivia.android.oto.R;
import com.calvivia.android.oto.Utils.FreeDeviceInfoUtil;

import java.util.ArrayList;

public class Calllog extends OTOCustomActivity
{
	private ListView lvList;
	private CallLogAdapter myAdapter;
	private ArrayList<CallLogItem> items;
	private Animation openAni;
	private Animation closeAni;
	/**
	 * True while the ad panel counts as shown; the idle-scroll handler flips it after starting an
	 * animation so the same animation is not started again on the next idle.
	 */
	boolean isADVisible;
	/**
	 * Gates which animation the idle-scroll handler may start: 1 allows the slide out, 0 allows
	 * the slide in, and the initial -1 allows neither.
	 */
	int isADAction;
	private LinearLayout llTag;
	private TextView tvTagDate;
	private TextView tvTagCountry;
	private TextView tvNoItem;
	
	/**
	 * When true, setList leaves the current adapter and listeners in place instead of rebuilding
	 * them.
	 */
	private boolean isDel;

	public Calllog()
	{
		isADVisible = true;
		isADAction = -1;
	}

	private RelativeLayout rlAd;
	private ImageView ivAdClose;
	private OTOADView adView;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.layout_used_log);

		
		init();
	}

	

	@Override
	public void onResume()
	{
		
		
		super.onResume();
		initVersionInfor();
		
		
		// setData must run before setList, because setList builds the adapter from the items that
		// setData loads.
		setData();
		
		setList();
		
		
		adView.onResume();
	}

	
	@Override
	public void onPause()
	{
		
		super.onPause();
		
		adView.onPause();
	}



	@Override
	public void onDestroy()
	{
		super.onDestroy();
		
		adView.onDestory();
	}



	private void init()
	{
		lvList = (ListView) findViewById(R.id.LV_USED_LOG_LIST);
		tvTagDate = (TextView) findViewById(R.id.TV_USED_LOG_TAG_TIME);
		tvTagCountry = (TextView) findViewById(R.id.TV_USED_LOG_TAG_COUNTRY);
		llTag = (LinearLayout) findViewById(R.id.LL_USED_LOG_TAG);
		tvNoItem = (TextView) findViewById(R.id.TV_USED_LOG_NO_ITEM);
		
		isDel = false;
		
		rlAd = (RelativeLayout) findViewById(R.id.rl_advertise_log);
		ivAdClose = (ImageView) findViewById(R.id.iv_ad_close_log);
		// The activity itself handles taps on the close icon, in its onClick at the end of the
		// class.
		ivAdClose.setOnClickListener(this);
		ivAdClose.setVisibility(View.GONE);
		
		adView = (OTOADView) findViewById(R.id.adv_advertise_log);
		
		openAni = AnimationUtils.loadAnimation(this, R.anim.slide_from_bottom);
		closeAni = AnimationUtils.loadAnimation(this, R.anim.slide_to_bottom);
		openAni.setAnimationListener(new AnimationListener()
		{
			@Override
			public void onAnimationStart(Animation animation)
			{
				// Made visible as the animation starts so the panel can be seen while it slides up
				// from the bottom.
				rlAd.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAnimationRepeat(Animation animation)
			{
				
			}

			@Override
			public void onAnimationEnd(Animation animation)
			{
				
			}
		});

		closeAni.setAnimationListener(new AnimationListener()
		{

			@Override
			public void onAnimationStart(Animation animation)
			{
				
			}

			@Override
			public void onAnimationRepeat(Animation animation)
			{
				
			}

			@Override
			public void onAnimationEnd(Animation animation)
			{
				// Hidden only after the slide finishes, so the panel stays visible during the
				// animation.
				rlAd.setVisibility(View.GONE);
				// Once the user has closed the ad the preference is false, so the ad view is also
				// torn down here rather than only hidden.
				if (!app_pref.getBoolean("IS_LOG_AD_SHOW", true))
				{
					adView.onDestory();
				}
			}
		});
		adView.setVisibility(View.GONE);
	}
	
	
	private void setData()
	{
		// Reloaded on every call; the scroll and click listeners read this field when they fire,
		// so they work on the latest list.
		items = otoApp.SystemDB.getCallLogItems();
		
		// With no rows the sticky tag is hidden as well and no scroll listener is installed.
		if(items.size() == 0)
		{
			tvNoItem.setVisibility(View.VISIBLE);
			llTag.setVisibility(View.GONE);
		}
		else
		{
			tvNoItem.setVisibility(View.GONE);
			
			lvList.setOnScrollListener(new OnScrollListener()
			{
				
				@Override
				public void onScrollStateChanged(AbsListView view, int scrollState)
				{
					if (scrollState == OnScrollListener.SCROLL_STATE_IDLE)
					{
						// When scrolling stops on the last row the ad slides out, and when it
						// stops back on the first row the ad slides in, each only while isADAction
						// allows it.
						if (lvList.getLastVisiblePosition() == items.size() - 1 && isADVisible && isADAction == 1)
						{
							rlAd.startAnimation(closeAni);
							isADVisible = false;
						}
						else if (lvList.getFirstVisiblePosition() == 0 && !isADVisible && isADAction == 0)
						{
							rlAd.startAnimation(openAni);
							isADVisible = true;

						}
					}
				}

				@Override
				public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
				{
					// Walk back to the nearest section header and show its date and country in the sticky tag
					for (int i = firstVisibleItem; i >= 0; i--)
					{
						if (firstVisibleItem == 0)
						{
							llTag.setVisibility(View.GONE);
						}
						else
						{
							llTag.setVisibility(View.VISIBLE);
						}
		
						if (items != null && items.size() > 0)
						{
							// Example: for rows [header A, call, call, header B, call],
							// firstVisibleItem 2 checks 2, 1, 0 and shows A, while
							// firstVisibleItem 4 stops at 3 and shows B.
							if (items.get(i).getSeq_id() == -1)
							{
								tvTagDate.setText(items.get(i).getName());
								// The country label comes from looking up the header's cur_loc in
								// otoApp.cData.
								tvTagCountry.setText(getString(R.string.rate_v_out_country) + ":"
										+ otoApp.cData.getCountry(items.get(i).getCur_loc()).national_nm);
								break;
							}
						}
					}
		
					if (firstVisibleItem == 0 && (rlAd.getVisibility() == View.GONE))
					{
						if (app_pref.getBoolean("IS_LOG_AD_SHOW", true))
						{
							
						}
					}
					
					if (firstVisibleItem != 0 && (firstVisibleItem + visibleItemCount) == totalItemCount)
					{
						if ((rlAd.getVisibility() == View.VISIBLE))
						{
							if (app_pref.getBoolean("IS_LOG_AD_SHOW", true))
							{
								
							}
						}
					}
				}
			});
		}
	}

	
	private void setList()
	{
		if(items != null)
		{
			if (isDel == false)
			{
				myAdapter = new CallLogAdapter(this, R.layout.layout_call_log_item, items, otoApp.LANGUAGE, otoApp);
				lvList.setAdapter(myAdapter);
				
				lvList.setOnItemClickListener(new OnItemClickListener()
				{
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id)
					{
						// Tapping a header row does nothing.
						if (items.get(position).getSeq_id() != -1)
						{
							// The tapped row's number and unique id go into a ContactItem stored
							// in otoApp.temp, and a CHANGE_TAB broadcast then asks for tab 0.
							ContactItem temp = new ContactItem(otoApp.cData, FreeDeviceInfoUtil.getSubCtr(Calllog.this, null), FreeDeviceInfoUtil.getCurLoc(Calllog.this, null));
							temp.setNum(items.get(position).getNumber());
		
							temp.setNation_Unique_id(items.get(position).getUnique_id());
		
							otoApp.temp = temp;
		
							Intent moveTab = new Intent("com.calvivia.android.otog.CHANGE_TAB");
							moveTab.putExtra("Tab", 0);
							sendBroadcast(moveTab);
						}
					}
				});
		
				lvList.setOnItemLongClickListener(new OnItemLongClickListener()
				{
					@Override
					public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
					{
						if (items.get(position).getSeq_id() != -1)
						{
							DeleteDialog DeleteDlg = new DeleteDialog(Calllog.this, otoApp.LANGUAGE, items.get(position).getSeq_id());
		
							// A name equal to the number marks a call with no saved contact name,
							// so only then does the dialog offer to add it, using the country's
							// national_id as the dialing prefix.
							if (items.get(position).getName() != null && items.get(position).getName().equals(items.get(position).getNumber()))
							{
								DeleteDlg.setAddContent(otoApp.cData.getCountry(items.get(position).getUnique_id()).national_id,
										items.get(position).getNumber());
							}
							DeleteDlg.show();
						}
						else
						{
							// Returning false leaves a long press on a header unconsumed.
							return false;
						}
		
						return true;
					}
				});
			}
		}
	}

	
	/**
	 * Removes the row from the database, then reloads and rebinds the list so the deleted row
	 * disappears.
	 */
	private void deleteLog(int seq_id)
	{
		otoApp.SystemDB.deleteCallLogDBItem(seq_id);
		
		setData();
		setList();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Back does not close the screen; it broadcasts a switch to tab 0 and consumes the key,
		// and repeats from a held key are not acted on. Every other key returns false here without
		// reaching the base class.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
		{
			Intent tab = new Intent("com.calvivia.android.otog.CHANGE_TAB");
			tab.putExtra("Tab", 0);
			sendBroadcast(tab);
			return true;
		}
		return false;
	}
	
	/**
	 * Small dialog that reuses the photo-dialog layout: its take-photo view deletes the log entry,
	 * its take-album view cancels, and the add view opens the system contact editor.
	 */
	public class DeleteDialog extends Dialog implements android.view.View.OnClickListener
	{

		private TextView tvTitle;
		private TextView tvDelete;
		private TextView tvCancel;

		private TextView tvAdd;
		private ImageView ivTemp;

		private String strCountryCode = "";
		private String strNumber = "";

		private int seq_id;

		public DeleteDialog(Context context, int language, int seq_id)
		{
			super(context);

			this.requestWindowFeature(Window.FEATURE_NO_TITLE);
			// A transparent background leaves only the layout's own views visible.
			getWindow().setBackgroundDrawable(new ColorDrawable(0));

			this.setContentView(R.layout.layout_photo_dialog);
			init(language);

			this.seq_id = seq_id;
		}

		@Override
		public void onClick(View v)
		{
			switch (v.getId())
			{
				case R.id.TV_PD_TAKE_PHOTO:
				{
					deleteLog(seq_id);
					dismiss();
				}
					break;
	
				case R.id.TV_PD_TAKE_ALBUM:
				{
					dismiss();
				}
					break;
	
				case R.id.TV_PD_TAKE_ADD:
				{
					Intent intent = new Intent(Intent.ACTION_INSERT, ContactsContract.Contacts.CONTENT_URI);
					// Example: country code "1" and number "5550100" prefill "+15550100"; if
					// setAddContent was never called both parts stay empty and only "+" is
					// prefilled.
					intent.putExtra(ContactsContract.Intents.Insert.PHONE, "+" + strCountryCode + strNumber);
					startActivity(intent);
	
					dismiss();
				}
					break;
			}
		}

		/**
		 * Shows the add option and its divider line, and stores the two parts used for the contact
		 * prefill.
		 */
		public void setAddContent(String strCountryCode, String strNumber)
		{
			tvAdd.setVisibility(View.VISIBLE);
			ivTemp.setVisibility(View.VISIBLE);
			this.strCountryCode = strCountryCode;
			this.strNumber = strNumber;
		}

		private void init(int language)
		{
			tvTitle = (TextView) this.findViewById(R.id.TV_PD_TITLE);
			tvTitle.setText(getString(R.string.call_log_edit_dlg_title));

			tvDelete = (TextView) this.findViewById(R.id.TV_PD_TAKE_PHOTO);
			tvDelete.setText(getString(R.string.popUp_otoAddress_addressDeleteView_btnDelete));
			tvDelete.setOnClickListener(this);

			tvAdd = (TextView) this.findViewById(R.id.TV_PD_TAKE_ADD);
			tvAdd.setText(getString(R.string.otoAddressTab_addView_NaviTitle2));
			tvAdd.setOnClickListener(this);

			ivTemp = (ImageView) this.findViewById(R.id.IV_PD_LINE_TEMP);

			tvCancel = (TextView) this.findViewById(R.id.TV_PD_TAKE_ALBUM);
			tvCancel.setText(getString(R.string.popUp_common_btnCancel));
			tvCancel.setOnClickListener(this);
		}
	}


	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.iv_ad_close_log:
				// The flag is saved before the animation starts because the close animation's end
				// handler reads it and destroys the ad view once it is false; commit writes it
				// synchronously.
				app_edit.putBoolean("IS_LOG_AD_SHOW", false).commit();
				rlAd.startAnimation(closeAni);
				break;
		}
	}

}
