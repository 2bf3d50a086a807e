/*
 * Binds a list of ContactItem rows to list rows and supplies fast-scroll sections for them. Each
 * row's type string picks its form: a "Label" header, a "Group" entry, an invisible "Footer"
 * spacer, or a numbered contact with a call button. setIndexer builds alphaIndexer and sections
 * from the list, keyed by StringUtil.convertToChosung of each name's first character, and only
 * setItems runs it. The section methods therefore depend on setItems having been called at least
 * once. Pressing call sets the DeviceContacts isCall flag and then either opens CountryList or
 * calls doCalling.
 */
package com.calvivia.android.oto.Adapter.renewal;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.calvivia.android.oto.Activitys.CountryList;
import com.calvivia.android.oto.Activitys.renewal.DeviceContacts;
import com.calvivia.android.oto.Items.ContactItem;
import com.calvivia.android.oto.OTOApplication;
import com.calvivia.android.oto.R;
import com.calvivia.android.oto.Utils.OVLog;
import com.calvivia.android.oto.Utils.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class ContactsAdapter extends BaseAdapter implements SectionIndexer{
	private Context mContext = null;
	private LayoutInflater	 Inflater = null;
	private int	layout = 0;
	private ArrayList<ContactItem> contact = null;	
	private OTOApplication otoApp = null;
	/**
	 * The screen the call button drives: its isCall flag is set, then it either starts CountryList
	 * or runs doCalling.
	 */
	private DeviceContacts activity = null;
	
	/**
	 * Maps each section key to the lowest row index whose name yields that key.
	 */
	private HashMap<String, Integer> alphaIndexer;
	/**
	 * Section keys in row order, one entry per run of adjacent rows sharing a key; null until
	 * setItems first runs, because the constructor builds no index.
	 */
	private String[] sections;	
	
	public ContactsAdapter(Context context, int alayout, ArrayList<ContactItem> aarSrc, OTOApplication aOtoApp, DeviceContacts aActivity) {
		mContext = context;
		Inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layout=alayout;
		contact = aarSrc;
		otoApp = aOtoApp;
		activity = aActivity;
	}	

	/**
	 * This is the only path that builds alphaIndexer and sections, and it rebuilds them before the
	 * list redraws.
	 */
	public void setItems(ArrayList<ContactItem> _contact) {contact = _contact; setIndexer(); notifyDataSetChanged();}
	public ArrayList<ContactItem> getItems() {return contact;}
	
	private void setIndexer()
	{		
		alphaIndexer = new HashMap<String, Integer>();
		int i=0;

	    String tempKey = "";
	    ArrayList<String> tempKeyList = new ArrayList<String>();
	    
	    for(i = contact.size()-1; i>=0; i--)
	    {
	        // Footer rows and null entries are skipped, but Label and Group rows are indexed by
	        // their names just like contacts.
	        if(contact != null && contact.get(i) != null && !contact.get(i).getType().equals("Footer"))
	        {
	        	// A non-footer row with an empty name gets no section.
	        	if(contact.get(i).getName().length() == 0) continue;
	        	String key = StringUtil.convertToChosung(contact.get(i).getName().substring(0, 1));
				// The walk runs backward, so the last put for a key wins and leaves the first row
				// index carrying that key.
				alphaIndexer.put(key, i);
				
				// A new run starts when the key differs from the one just seen, and inserting at
				// the front restores row order. Rows keyed A,A,B give sections [A,B] with A→0 and
				// B→2; rows A,B,A give [A,B,A], with both A entries mapping to 0.
				if(!tempKey.equals(key))
				{
					tempKeyList.add(0, key);
					tempKey = key;
				}
	        }
	    }
	    
	    this.sections = new String[tempKeyList.size()];
	    tempKeyList.toArray(this.sections);
	}
	
	@Override
	public int getCount() {		
		return contact.size();
	}

	@Override
	public Object getItem(int id) {		
		return contact.get(id);
	}

	@Override
	public long getItemId(int position) {	
		return position;
	}
		
	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}	

	 /** GC 처럼 버려지는 것을 잡아서 Holding해서 재활용 하게 해준다. */
	private class ContactsViewWraper {
		LinearLayout llTag = null;
		LinearLayout llBody = null;
		TextView tvLabel = null;
		ImageView ivFlag = null;
		ImageView ivGroup = null;
		TextView  tvDeviceName = null;
		TextView  tvDeviceNum = null;		
		ImageView ivArrow = null;
		Button btnCall = null;
	}
	
	@Override
	public View getView(int aposition, View aView, ViewGroup aParent) {
		ContactsViewWraper wrapper;		
		// A recycled row is reused only when it carries the holder tag; otherwise a fresh row is
		// inflated and its child views are looked up once.
		if(aView == null || aView.getTag() == null){
			aView = Inflater.inflate(layout, aParent, false);
			wrapper = new ContactsViewWraper();
			wrapper.llTag = (LinearLayout)aView.findViewById(R.id.LL_DEVICE_ADDRESS_TAG);
			wrapper.llBody = (LinearLayout)aView.findViewById(R.id.LL_DEVICE_ADDRESS_BODY);
			wrapper.tvLabel = (TextView)aView.findViewById(R.id.TV_DEVICE_ADDRESS_TAG);
			wrapper.ivFlag = (ImageView)aView.findViewById(R.id.IV_DEVICE_ADDRESS_FLAG);
			wrapper.ivGroup = (ImageView)aView.findViewById(R.id.IV_DEVICE_ADDRESS_GROUP);
			wrapper.tvDeviceName = (TextView)aView.findViewById(R.id.TV_DEVICE_ADDRESS_ITEM_NAME);
			wrapper.tvDeviceNum = (TextView)aView.findViewById(R.id.TV_DEVICE_ADDRESS_ITEM_NUMBER);
			wrapper.ivArrow = (ImageView)aView.findViewById(R.id.IV_DEVICE_ADDRESS_ITEM_ARROW);
			wrapper.btnCall = (Button)aView.findViewById(R.id.BTN_DEVICE_ADDRESS_ITEM_CALL);
			aView.setTag(wrapper);			
		}else{
			wrapper = (ContactsViewWraper) aView.getTag();			
		}
		
		// A Label shows only the header strip, while a Group shows the body with the group icon
		// and arrow but no number or call button.
		if(contact.get(aposition).getType().equals("Label")){
			wrapper.llTag.setVisibility(View.VISIBLE);
			wrapper.llBody.setVisibility(View.GONE);
			wrapper.tvLabel.setText(contact.get(aposition).getName());
		} else if(contact.get(aposition).getType().equals("Group")){
			wrapper.llTag.setVisibility(View.GONE);
			wrapper.llBody.setVisibility(View.VISIBLE);
			wrapper.ivGroup.setVisibility(View.VISIBLE);
			wrapper.ivFlag.setVisibility(View.GONE);
			wrapper.tvDeviceNum.setVisibility(View.GONE);
			wrapper.tvDeviceName.setText(contact.get(aposition).getName());			
			wrapper.ivArrow.setVisibility(View.VISIBLE);
			wrapper.btnCall.setVisibility(View.GONE);
		} else if(contact.get(aposition).getType().equals("Footer")){
			
		}else{
			wrapper.llTag.setVisibility(View.GONE);
			wrapper.llBody.setVisibility(View.VISIBLE);
			wrapper.btnCall.setVisibility(View.VISIBLE);
			wrapper.btnCall.setText(mContext.getString(R.string.commonTitle_btnCall));
			wrapper.ivGroup.setVisibility(View.GONE);
			wrapper.ivFlag.setVisibility(View.VISIBLE);
			wrapper.tvDeviceNum.setVisibility(View.VISIBLE);
			
			// Any other type must be a decimal string or parseInt throws. Values outside 1–7 fall
			// back to 7.
			int type = Integer.parseInt(contact.get(aposition).getType());
			
			if(type < 1 || type > 7){
				type = 7;
			}
			String strType = getTypeString(type);
			wrapper.ivFlag.setImageResource(contact.get(aposition).getFlag());
			// Without a nation id the number shows plain as "label:number". With one, the freefix
			// and country code are coloured through HTML between the colon and the number.
			if(contact.get(aposition).getNation_Unique_id().equals(""))
			{
				wrapper.tvDeviceNum.setText(strType + ":" + contact.get(aposition).getNum());
			}
			else
			{
				wrapper.tvDeviceNum.setText(Html.fromHtml(strType + ":" + "<font color=\"#78badc\">"+contact.get(aposition).getFreefix() + contact.get(aposition).getCountry_code()+"</font>"+contact.get(aposition).getNum())  );
			}
			
			wrapper.btnCall.setVisibility(View.VISIBLE);
			
			wrapper.tvDeviceName.setText(contact.get(aposition).getName());
			wrapper.ivArrow.setVisibility(View.GONE);
			
			// The listener reads the list at click time using the bound position, so it sees
			// whatever list setItems last installed.
			final int sposition = aposition;
			wrapper.btnCall.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v) 
				{
					String unque_id = contact.get(sposition).unique_id;
					String number = contact.get(sposition).getNum();
					String name = contact.get(sposition).getName();
					
					// With no nation id, CountryList is opened with the number, name and
					// isDirectCall=true; otherwise doCalling gets the unique id directly. isCall
					// is set on the activity in both branches before either call.
					if(contact.get(sposition).getNation_Unique_id().equals(""))
					{
						Intent intent = new Intent(activity, CountryList.class);						  		
						intent.putExtra("Number", number);
						intent.putExtra("Name" ,name);
						intent.putExtra("isDirectCall", true);
						
						
						activity.isCall = true;
						activity.startActivity(intent); 
					}
					else
					{
						activity.isCall = true;
						activity.doCalling(unque_id,number,name);
					}
					
				}
			});
		}	
		
		// A Footer row leaves the holder's views as the recycled row had them and hides the whole
		// row while keeping its space. Every other row resets VISIBLE, because a recycled row may
		// last have been a footer.
		if(contact.get(aposition).getType().equals("Footer"))
		{
			aView.setVisibility(View.INVISIBLE);
		}
		else
		{
			aView.setVisibility(View.VISIBLE);
		}
		
		return aView;
	}

	@Override
	public int getPositionForSection(int paramInt) {
		OVLog.d("OTO::CantactsAdapter::getPositionForSection", "Section : " + paramInt);
		
		int position = 0;
			
		// A section index past the end maps to row 0; otherwise the result is the first row of
		// that section.
		if(sections.length <= paramInt)
			position = 0;
			
		else
			position = alphaIndexer.get(sections[paramInt]);
			
		return position ;		
	}

	@Override
	public int getSectionForPosition(int paramInt) {
		OVLog.d("OTO::CantactsAdapter::getSectionForPosition", "position : " + paramInt);
		
		// Every position reports section 0.
		return 0;
		
	}

	@Override
	public Object[] getSections() {
		OVLog.d("OTO::CantactsAdapter::getSections", "====In====");
		return sections;
	}
	
	/**
	 * Only 1, 2 and 3 get their own label; 7 and every other value give the "other" label.
	 */
	private String getTypeString(int aType){
		String result = "";
		switch(aType){
		case 1:
			result = mContext.getString(R.string.otoAddressTab_addView_lbHome);                               
			break;
		case 2:
			result = mContext.getString(R.string.otoAddressTab_addView_lbPhone);                               
			break;
		case 3:
			result = mContext.getString(R.string.otoAddressTab_addView_lbOffice);
			break;
		case 7:
			result = mContext.getString(R.string.otoAddressTab_addView_lbOther);				
			break;			
		default:
			result = mContext.getString(R.string.otoAddressTab_addView_lbOther);				
		}
		return result;
	}
}
