/*
 * Shows phone contacts as checkable rows with a name and a flag. The checked state is stored in
 * each OldAddressEditItem so that it survives row recycling. Any checkbox change or row tap also
 * hides the help view passed in, so that view disappears on the first interaction.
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

import com.calvivia.android.oto.Items.ContactItem;
import com.calvivia.android.oto.Items.OldAddressEditItem;
import com.calvivia.android.oto.R;

import java.util.ArrayList;

public class ImportAddressAdapter extends BaseAdapter{
	private LayoutInflater Inflater = null;
	private int layout = 0;
	/**
	 * A view owned by the caller; this adapter only hides it.
	 */
	private View llHelp = null;
	
	/**
	 * Each item's data field must hold a ContactItem, whose flag field is used directly as a
	 * drawable id.
	 */
	private ArrayList<OldAddressEditItem> items = null;
	
	public ImportAddressAdapter(Context context, int alayout, ArrayList<OldAddressEditItem> items, View llHelp){
		this.Inflater = (LayoutInflater) context.getSystemService (Context.LAYOUT_INFLATER_SERVICE);
		this.items = items;
		this.layout = alayout;
		this.llHelp = llHelp;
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
		// Reused rows are rebound in full below, so no holder is kept.
		if (convertView == null) {
			convertView = Inflater.inflate(layout, parent, false);
		}
		
		ImageView flag	= (ImageView)convertView.findViewById(R.id.IV_OADDR_LIST_EDIT_ITEM_FLAG);
		TextView name	= (TextView)convertView.findViewById(R.id.TV_OADDR_LIST_EDIT_ITEM_NAME);
		
		CheckBox cb = (CheckBox)convertView.findViewById(R.id.CB_OADDR_LIST_EDIT_ITEM);
		
		name.setText(((ContactItem)items.get(position).data).getName());
		
		flag.setImageResource(((ContactItem)items.get(position).data).flag);
		// Attached before setChecked so that the callback setChecked may fire updates this
		// position's item, not the one a recycled row showed before.
		cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(llHelp.getVisibility() == View.VISIBLE){
					llHelp.setVisibility(View.GONE);
				}
				
				if(isChecked){ 
					items.get(sposition).isChecked = true;
				}else{
					items.get(sposition).isChecked = false;
				}
			}
		});
		

		if(items.get(sposition).isChecked){
			cb.setChecked(true);
		}else{
			cb.setChecked(false);
		}
		// A tap on the row toggles the flag and refreshes the list, which rebinds the checkbox to
		// the new value.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(llHelp.getVisibility() == View.VISIBLE){
					llHelp.setVisibility(View.GONE);
				}
				
				if(items.get(sposition).isChecked){
					items.get(sposition).isChecked = false;
				}else{
					items.get(sposition).isChecked = true;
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
