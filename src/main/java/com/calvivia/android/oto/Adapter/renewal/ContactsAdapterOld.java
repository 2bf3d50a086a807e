/*
 * Binds ContactItem rows to list rows in three forms: a "Label" header, a "Group" entry, and a
 * numbered contact. It also serves fast-scroll sections keyed by StringUtil.convertToChosung of
 * each name's first character. setIndexer builds alphaIndexer and sections from the current list
 * and runs on every setItems and every notifyDataSetChanged. Unlike ContactsAdapter, it treats no
 * type as a footer, shows no call button and holds no activity.
 */
package com.calvivia.android.oto.Adapter.renewal;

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
	private Context mContext = null;
	private LayoutInflater	 Inflater = null;
	private int	layout = 0;
	private ArrayList<ContactItem> contact = null;		
	private int language = 0;
	
	/**
	 * Maps each section key to the lowest row index whose name yields that key.
	 */
	private HashMap<String, Integer> alphaIndexer;
	/**
	 * Section keys in row order, one entry per run of adjacent rows sharing a key.
	 */
	private String[] sections;	
	
	public ContactsAdapterOld(Context context, int alayout, ArrayList<ContactItem> aarSrc, int alanguage) {
		mContext = context;
		Inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layout=alayout;
		contact = aarSrc;
		language = alanguage;		
	}
	
	/**
	 * The constructor builds no index, so sections stays null until this method or
	 * notifyDataSetChanged runs.
	 */
	public void setItems(ArrayList<ContactItem> _contact) {contact = _contact;  setIndexer(); notifyDataSetChanged();}
	public ArrayList<ContactItem> getItems() {return contact;}
	
	private void setIndexer()
	{		
		alphaIndexer = new HashMap<String, Integer>();
		int i=0;

	    String tempKey = "";
	    ArrayList<String> tempKeyList = new ArrayList<String>();
	    
	    // Every row is indexed, Label and Group rows included, so each row and its name must be
	    // non-null. The backward walk makes each key's final put its first row index.
	    for(i = contact.size()-1; i>=0; i--)
	    {
	    	// A row with an empty name gets no section.
	    	if(contact.get(i).getName().length() == 0) continue;
	    	String key = StringUtil.convertToChosung(contact.get(i).getName().substring(0, 1));
			alphaIndexer.put(key, i);
			
			// Inserting at the front keeps run order. Keys A,A,B yield sections [A,B] with A→0 and
			// B→2, while A,B,A yields [A,B,A].
			if(!tempKey.equals(key))
			{
				tempKeyList.add(0, key);
				tempKey = key;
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
		// Each notify also rebuilds the sections from the current list, so changes made in place
		// to the list reach the index.
		setIndexer();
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
	}
	
	@Override
	public View getView(int aposition, View aView, ViewGroup aParent) {
		ContactsViewWraper wrapper;		
		// A recycled row is reused only if it carries the holder tag; otherwise the row is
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
			aView.setTag(wrapper);			
		}else{
			wrapper = (ContactsViewWraper) aView.getTag();			
		}
		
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
		} else{
			wrapper.llTag.setVisibility(View.GONE);
			wrapper.llBody.setVisibility(View.VISIBLE);
			wrapper.ivGroup.setVisibility(View.GONE);
			wrapper.ivFlag.setVisibility(View.VISIBLE);
			wrapper.tvDeviceNum.setVisibility(View.VISIBLE);
			
			// Types other than Label and Group must be decimal strings or parseInt throws. Values
			// outside 1–7 become 7, which getTypeString shows as "other".
			int type = Integer.parseInt(contact.get(aposition).getType());
			
			if(type < 1 || type > 7){
				type = 7;
			}
			String strType = getTypeString(type);
			wrapper.ivFlag.setImageResource(contact.get(aposition).getFlag());
			// With a nation id, the freefix and country code are coloured through HTML between
			// "label:" and the number.
			if(contact.get(aposition).getNation_Unique_id().equals(""))
			{
				wrapper.tvDeviceNum.setText(strType + ":" + contact.get(aposition).getNum());
			}
			else
			{
				wrapper.tvDeviceNum.setText(Html.fromHtml(strType + ":" + "<font color=\"#78badc\">"+contact.get(aposition).getFreefix() + contact.get(aposition).getCountry_code()+"</font>"+contact.get(aposition).getNum())  );
			}
			
			wrapper.tvDeviceName.setText(contact.get(aposition).getName());
			wrapper.ivArrow.setVisibility(View.GONE);
		}	

		return aView;
	}

	@Override
	public int getPositionForSection(int paramInt) {				
		// paramInt must be a valid index into sections; there is no range fallback, so a larger
		// value throws ArrayIndexOutOfBoundsException.
		return alphaIndexer.get(sections[paramInt]);		
	}

	@Override
	public int getSectionForPosition(int paramInt) {		
		// Every position reports section 0.
		return 0;
	}

	@Override
	public Object[] getSections() {
		return sections;
	}
	
	/**
	 * Types 1, 2 and 3 map to home, phone and office labels; 7 and any other value give the
	 * "other" label.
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
