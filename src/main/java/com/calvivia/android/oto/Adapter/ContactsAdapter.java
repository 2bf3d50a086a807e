/*
 * Renders a contact list whose rows are told apart by the item's type string. "Label" rows show a
 * header, "Group" rows show a name with an arrow, and "Footer" rows are laid out but invisible.
 * Any other type must be a number and marks a phone contact with flag, typed number and call
 * button. SectionIndexer support comes from setIndexer, which maps each name's initial, converted
 * by StringUtil.convertToChosung, to the first row with that initial. It is rebuilt whenever
 * notifyDataSetChanged runs. The call button either starts CountryList to pick a country or hands
 * the call to the DeviceContacts activity, setting its isCall flag in both cases.
 */
package com.calvivia.android.oto.Adapter;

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
import com.calvivia.android.oto.Activitys.DeviceContacts;
import com.calvivia.android.oto.Items.ContactItem;
import com.calvivia.android.oto.OTOApplication;
import com.calvivia.android.oto.R;
import com.calvivia.android.oto.Utils.OVLog;
import com.calvivia.android.oto.Utils.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class ContactsAdapter extends BaseAdapter implements SectionIndexer{
	private OTOApplication otoApp;
	private Context mContext; 
	private LayoutInflater Inflater; 					 
	private ArrayList<ContactItem> contact;
	private int layout;
	private DeviceContacts activity;
	/**
	 * Maps each section key to the lowest row index whose name begins with that key.
	 */
	private HashMap<String, Integer> alphaIndexer;
	/**
	 * Section keys in list order, one entry per run of equal keys.
	 */
	private String[] sections;
	
	public ContactsAdapter(Context context, int alayout, ArrayList<ContactItem> aarSrc, OTOApplication otoApp, DeviceContacts activity){ 
		mContext = context;
		Inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layout=alayout;
		contact=aarSrc;
		this.otoApp = otoApp;
		this.activity = activity;
		setIndexer();
	} 

    private void setIndexer() {  
    	alphaIndexer = new HashMap<String, Integer>(); 
		ArrayList<String> tempKeyList = new ArrayList<String> ();
		String tempKey = "";
		String key = "";
		
        int size = contact.size();
        // Walking backward lets each put overwrite with a smaller index, so a key ends on its
        // earliest row. Prepending keeps the key list in forward order. For keys A, A, B at rows
        // 0, 1 and 2: i=2 stores B→2 and the list is [B]; i=1 stores A→1 and the list is [A, B];
        // i=0 stores A→0 and adds nothing. The result is A→0, B→2 and sections [A, B]. A key that
        // returns after a different key is added a second time.
        for (int i = size-1; i >= 0; i--) {  
        	// Footer rows and null entries are left out of the index.
        	if(contact != null && contact.get(i) != null && !contact.get(i).getType().equals("Footer")){
		        // An empty name gets no section.
		        if(contact.get(i).getName().length() == 0) continue;
		        key = StringUtil.convertToChosung(contact.get(i).getName().substring(0, 1));		        
		        alphaIndexer.put(key, i);
		        
		        if(!tempKey.equals(key)){
		        	tempKeyList.add(0, key);
		        	tempKey = key;
	        	}
            }
        }
        
        sections = new String[tempKeyList.size()];  
        tempKeyList.toArray(sections);  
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
	
	/**
	 * The indexer is rebuilt after every data change so sections match the current list. The list
	 * is the caller's own reference, so any change to it must be followed by this call.
	 */
	public void notifyDataSetChanged(){
    	super.notifyDataSetChanged();
    	setIndexer();
    }
	
	
	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		ContactsViewWraper wrapper=null;
		final int sposition = position;

		// A recycled view without a holder tag is inflated again, so the cast in the else branch
		// only meets holders created here.
		if (convertView == null || convertView.getTag() == null) {
			convertView = Inflater.inflate(layout, parent, false);

			wrapper = new ContactsViewWraper();
			wrapper.llTag = (LinearLayout) convertView.findViewById(R.id.LL_DEVICE_ADDRESS_TAG);
			wrapper.llBody = (LinearLayout) convertView.findViewById(R.id.LL_DEVICE_ADDRESS_BODY);
			wrapper.tvLabel = (TextView) convertView.findViewById(R.id.TV_DEVICE_ADDRESS_TAG);
			wrapper.ivFlag = (ImageView) convertView.findViewById(R.id.IV_DEVICE_ADDRESS_FLAG);
			wrapper.ivGroup = (ImageView) convertView.findViewById(R.id.IV_DEVICE_ADDRESS_GROUP);
			wrapper.tvDeviceName = (TextView) convertView.findViewById(R.id.TV_DEVICE_ADDRESS_ITEM_NAME);
			wrapper.tvDeviceNum = (TextView) convertView.findViewById(R.id.TV_DEVICE_ADDRESS_ITEM_NUMBER);
			wrapper.ivArrow = (ImageView) convertView.findViewById(R.id.IV_DEVICE_ADDRESS_ITEM_ARROW);
			wrapper.btnCall = (Button) convertView.findViewById(R.id.BTN_DEVICE_ADDRESS_ITEM_CALL);
			convertView.setTag(wrapper);
		} else {
			wrapper = (ContactsViewWraper) convertView.getTag();
		} 

		
		if(contact.get(sposition).getType().equals("Label")){
			wrapper.llTag.setVisibility(LinearLayout.VISIBLE);
			wrapper.llBody.setVisibility(LinearLayout.GONE);
			wrapper.tvLabel.setText(contact.get(sposition).getName());
		}
		else if(contact.get(sposition).getType().equals("Group")){
			wrapper.llTag.setVisibility(LinearLayout.GONE);
			wrapper.llBody.setVisibility(LinearLayout.VISIBLE);
			wrapper.ivGroup.setVisibility(ImageView.VISIBLE);
			wrapper.ivFlag.setVisibility(ImageView.GONE);
			wrapper.tvDeviceNum.setVisibility(TextView.GONE);
			wrapper.tvDeviceName.setText(contact.get(sposition).getName());
			wrapper.ivArrow.setVisibility(ImageView.VISIBLE);
			wrapper.btnCall.setVisibility(Button.GONE);
		}else if(contact.get(sposition).getType().equals("Footer")){
			 
		}
		else{
			wrapper.llTag.setVisibility(LinearLayout.GONE);
			wrapper.llBody.setVisibility(LinearLayout.VISIBLE);
			wrapper.btnCall.setVisibility(Button.VISIBLE);
			wrapper.btnCall.setText(mContext.getString(R.string.commonTitle_btnCall));
			
			wrapper.ivGroup.setVisibility(ImageView.GONE);
			wrapper.ivFlag.setVisibility(ImageView.VISIBLE);
			wrapper.tvDeviceNum.setVisibility(TextView.VISIBLE);
			String strType = ""; 
			
			// Any type other than Label, Group or Footer must be numeric, or parseInt throws
			// NumberFormatException. Values outside 1 to 7 become 7, so 0 or 12 both show the
			// "Other" label.
			int index = Integer.parseInt(contact.get(sposition).getType());
			
			if(index < 1 || index > 7) index = 7 ; 
			
			strType = getTypeString(index);
			wrapper.ivFlag.setImageResource(contact.get(sposition).getFlag());

			// Without a nation id the number is shown as "type:number". Otherwise the freefix and
			// country code are inserted in colour before the number through Html.fromHtml.
			if(contact.get(sposition).getNation_Unique_id().equals("")) {
				wrapper.tvDeviceNum.setText(strType+":"+contact.get(position).getNum());
			} else {
				wrapper.tvDeviceNum.setText(Html.fromHtml(strType+":"+"<font color=\"#78badc\">"+contact.get(sposition).getFreefix() + contact.get(sposition).getCountry_code() + "</font>" +contact.get(position).getNum()));
			}

			wrapper.btnCall.setVisibility(Button.VISIBLE);
			wrapper.tvDeviceName.setText(contact.get(sposition).getName());
			wrapper.ivArrow.setVisibility(ImageView.GONE);


			// The listener is set again on every bind so it captures this row's position rather
			// than the one a recycled view showed before.
			wrapper.btnCall.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					String unque_id = contact.get(sposition).unique_id;
					String number = contact.get(sposition).getNum();
					String name = contact.get(sposition).getName();
					
					// With no nation id, CountryList is started with the number, name and
					// isDirectCall true so a country can be chosen. Otherwise the activity places
					// the call directly with the stored unique id.
					if(contact.get(sposition).getNation_Unique_id().equals("")){
						Intent countryList = new Intent(activity, CountryList.class);
						countryList.putExtra("Number", number);
						countryList.putExtra("Name", name);
						countryList.putExtra("isDirectCall", true);
						activity.isCall = true;
						activity.startActivity(countryList);
					} else {
						activity.isCall = true;
						activity.doCalling(unque_id, number, name);
					}
				}
			});
		}
		
		// INVISIBLE keeps the footer row's height in the list while showing nothing.
		if(contact.get(sposition).getType().equals("Footer")) convertView.setVisibility(View.INVISIBLE);
		else
			convertView.setVisibility(View.VISIBLE);
		
		return convertView;
	}
	
    @Override 
    public int getPositionForSection(int section) {
    	OVLog.d("OTO::CantactsAdapter::getPositionForSection", "Section : "+section);
    	// A section index at or past the end maps to row 0. A valid index always has an entry,
    	// since each key in sections was also put into alphaIndexer.
    	if (sections.length <= section) return 0;
        return alphaIndexer.get(sections[section]);
    }
 
    @Override 
    public int getSectionForPosition(int position) {
    	OVLog.d("OTO::CantactsAdapter::getSectionForPosition", "position : "+position);   	
        // Returns section 0 for every position.
        return 0;
    }
 
    @Override 
    public Object[] getSections() {
    	OVLog.d("OTO::CantactsAdapter::getSections", "====In===="); 
        return sections;
    }
	
	private class ContactsViewWraper{ 
		
		LinearLayout llTag = null;
		LinearLayout llBody = null;
		
		TextView tvLabel = null;
		
		ImageView ivFlag = null;
		ImageView ivGroup = null;
		
		TextView tvDeviceName = null;
		TextView tvDeviceNum = null;
		
		ImageView ivArrow = null;
		
		Button btnCall = null;
	} 
	
	
	/**
	 * Maps a phone type to its label: 1 home, 2 phone, 3 office, and anything else to "Other".
	 */
	private String getTypeString(int index){
		String result = "";
		
		switch(index){
		case 1: result = mContext.getString(R.string.otoAddressTab_addView_lbHome); break; 
		case 2: result = mContext.getString(R.string.otoAddressTab_addView_lbPhone); break;
		case 3: result = mContext.getString(R.string.otoAddressTab_addView_lbOffice); break;
		case 4:
		case 5:
		case 6: 
		case 7: 
		default : result = mContext.getString(R.string.otoAddressTab_addView_lbOther); break;
		}

		return result;
	}
}
