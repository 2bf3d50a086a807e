/*
 * Shows address-book entries as checkable rows with a name and a flag. Each row's checked state is
 * kept in the OldAddressEditItem list rather than in the views. Tapping the row or its checkbox
 * changes that flag, and a row tap also refreshes the list so the checkbox redraws.
 */
package com.calvivia.android.oto.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvivia.android.oto.Items.AddresslistItem;
import com.calvivia.android.oto.Items.OldAddressEditItem;
import com.calvivia.android.oto.OTOApplication;
import com.calvivia.android.oto.R;

import java.util.ArrayList;

public class ExportAddressAdapter extends BaseAdapter{
	private LayoutInflater Inflater = null;
	private int layout = 0;
	private Context context = null;
	private OTOApplication otoApp = null;
	
	/**
	 * Each item's data field must hold an AddresslistItem, because getView casts it.
	 */
	ArrayList<OldAddressEditItem> items = null;
	
	public ExportAddressAdapter(Context context, int alayout, ArrayList<OldAddressEditItem> items, OTOApplication otoApp){
		this.context = context;
		this.Inflater = (LayoutInflater) context.getSystemService (Context.LAYOUT_INFLATER_SERVICE);
		this.items = items;
		this.layout = alayout;
		this.otoApp = otoApp;
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final int sposition = position;
		// Rows are reused as they are; every field is rebound below, so no holder tag is needed.
		if (convertView == null) {
			convertView = Inflater.inflate(layout, parent, false);
		}
		
		ImageView flag	= (ImageView)convertView.findViewById(R.id.IV_OADDR_LIST_EDIT_ITEM_FLAG);
		TextView name	= (TextView)convertView.findViewById(R.id.TV_OADDR_LIST_EDIT_ITEM_NAME);
		
		CheckBox cb = (CheckBox)convertView.findViewById(R.id.CB_OADDR_LIST_EDIT_ITEM);
		
		name.setText(((AddresslistItem)items.get(position).data).name);
		flag.setImageResource(otoApp.cData.getFlag(((AddresslistItem)items.get(position).data).unique_id));
		// The listener is replaced before setChecked below. That way the callback setChecked may
		// fire writes to this row's item, not to the item a recycled view last showed.
		cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked){
					items.get(sposition).isChecked = true;
				}else{
					items.get(sposition).isChecked  = false;
				}
			}
		});
		

		if(items.get(sposition).isChecked){
			cb.setChecked(true);
		}else{
			cb.setChecked(false);
		}
		
		// Toggles the stored flag and then calls notifyDataSetChanged, which rebinds the rows so
		// the checkbox shows the new value.
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View vt) {
				if(items.get(position).isChecked){
					items.get(position).isChecked = false;
				}else{
					items.get(position).isChecked = true;
				}
				changeData();
			}
		});
		return convertView;
	}
	
	
	private void changeData(){
		this.notifyDataSetChanged();	
	}
}
