/*
 * Renders the same Label, Group and contact rows as ContactsAdapter, but without a call button and
 * without special handling of Footer rows. Types other than Label and Group are parsed as numeric
 * phone types. It also implements SectionIndexer through setIndexer, which maps each name's
 * initial, as converted by StringUtil.convertToChosung, to the first row carrying it. The index is
 * rebuilt whenever notifyDataSetChanged runs. Row views are reused through a holder kept in each
 * view's tag.
 */
package com.calvivia.android.oto.Adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.calvivia.android.oto.Items.ContactItem;
import com.calvivia.android.oto.R;
import com.calvivia.android.oto.Utils.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class ContactsAdapterOld extends BaseAdapter implements SectionIndexer{
	private Context mContext; 
	private LayoutInflater Inflater; 					 
	private ArrayList<ContactItem> contact;
	private int layout; 
	private int language;
	
	/**
	 * Maps each section key to the lowest row index whose name starts with it.
	 */
	private HashMap<String, Integer> alphaIndexer;
	/**
	 * Section keys in list order, as built by setIndexer.
	 */
	private String[] sections;
	 
	public ContactsAdapterOld(Context context, int alayout, ArrayList<ContactItem> aarSrc, int language){ 
		mContext = context;
		Inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layout=alayout;
		contact=aarSrc;
		this.language = language;
		
		setIndexer();
	} 

    /**
     * Same backward walk as in ContactsAdapter: each initial maps to its earliest index. Here no
     * row type is skipped, and an empty name gets no section.
     */
    private void setIndexer() {  
    	alphaIndexer = new HashMap<String, Integer>(); 
		ArrayList<String> tempKeyList = new ArrayList<String> ();
		String tempKey = "";
		String key = "";  
		
        int size = contact.size();
        for (int i = size-1; i >= 0; i--) {  
	        // Every item, including headers and groups, must have a non-null name, since getName
	        // is called unguarded.
	        if(contact.get(i).getName().length() == 0) continue;
	        key = StringUtil.convertToChosung(contact.get(i).getName().substring(0, 1));		        
	        alphaIndexer.put(key, i);
	        
	        if(!tempKey.equals(key)){
	        	tempKeyList.add(0, key);
	        	tempKey = key;
        	} 
        }  
        
        // toArray fills an array of exactly the key count, so sections holds no trailing nulls.
        sections = new String[tempKeyList.size()];  
        tempKeyList.toArray(sections);  
    }  
	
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
	 * Rebuilding here keeps sections in step with the list. That list is the caller's reference,
	 * so callers must notify after changing it.
	 */
	public void notifyDataSetChanged(){
    	super.notifyDataSetChanged();
    	setIndexer();
    }
	
	
	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		ContactsViewWraper wrapper=null;
		final int sposition = position;

		// A recycled view without a holder tag is inflated again before its children are looked
		// up.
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
		}
		else{
			wrapper.llTag.setVisibility(LinearLayout.GONE);
			wrapper.llBody.setVisibility(LinearLayout.VISIBLE);
			wrapper.ivGroup.setVisibility(ImageView.GONE);
			wrapper.ivFlag.setVisibility(ImageView.VISIBLE);
			wrapper.tvDeviceNum.setVisibility(TextView.VISIBLE);
			String strType = ""; 
			int index = Integer.parseInt(contact.get(sposition).getType());
			// Out-of-range types become 7; for example, 0 or 9 both show the "Other" label.
			if(index < 1 || index > 7) index = 7 ; 
			strType = getTypeString(index);
			wrapper.ivFlag.setImageResource(contact.get(sposition).getFlag());

			// Without a nation id only "type:number" is shown. Otherwise the freefix and country
			// code are coloured and placed before the number through Html.fromHtml.
			if(contact.get(sposition).getNation_Unique_id().equals("")) {
				wrapper.tvDeviceNum.setText(strType+":"+contact.get(position).getNum());
			} else {
				wrapper.tvDeviceNum.setText(Html.fromHtml(strType+":"+"<font color=\"#78badc\">"+contact.get(sposition).getFreefix() + contact.get(sposition).getCountry_code() + "</font>" +contact.get(position).getNum()));
			}
			
			
			wrapper.tvDeviceName.setText(contact.get(sposition).getName());
			wrapper.ivArrow.setVisibility(ImageView.GONE);
		}
		
		
		return convertView;
	}
	
    @Override 
    public int getPositionForSection(int section) { 
        // The section must be below sections.length, or the array access throws
        // ArrayIndexOutOfBoundsException.
        return alphaIndexer.get(sections[section]);
    }
 
    @Override 
    public int getSectionForPosition(int position) {  	
        // Returns section 0 for every position.
        return 0;
    }
 
    @Override 
    public Object[] getSections() {  	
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
		
	} 
	
	
	/**
	 * Maps a phone type to its label: 1 home, 2 phone, 3 office, and any other value to "Other".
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
