/*
 * Renders a survey-style list in which each ResearchListItem is a heading (type -1), a description
 * (type -2) or an answer option (any other type), with single-choice selection among options of
 * types 1 to 4. Tapping an option's body, or typing into the order "99" field, sets isChecked on
 * that item and clears it on the other options. A tap rebuilds the list through
 * notifyDataSetChanged. Typing repaints the radio images in place through arrRadios, without
 * notifying the list. Rows are reused through a ResearchListWraper holder stored in each row's
 * tag.
 */
package com.calvivia.android.oto.Adapter;

import android.content.Context;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvivia.android.oto.Items.ResearchListItem;
import com.calvivia.android.oto.R;

import java.util.ArrayList;

public class ResearchAdapter extends BaseAdapter {

	private ArrayList<ResearchListItem> items;
	private LayoutInflater Inflater;
	private int layout = -1;
	
	
	/**
	 * Radio views of every inflated row; each carries as its tag the position it last showed.
	 */
	private ArrayList<ImageView> arrRadios = null;
	
	public ResearchAdapter(Context context, int layout, ArrayList<ResearchListItem> aarSrc) {
		this.layout = layout;
		items = aarSrc;
		this.Inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.arrRadios = new ArrayList<ImageView>();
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
	public View getView(int position, View convertView, ViewGroup parent) {
		final int sposition = position;
		
		ResearchListWraper wrapper;
		// A recycled view that has no tag is inflated afresh as well, since it carries no holder
		// to reuse.
		if (convertView == null || convertView.getTag() == null) {
			convertView = Inflater.inflate(layout, parent, false);
			wrapper = new ResearchListWraper();

			wrapper.tvIndex = (TextView) convertView.findViewById(R.id.TV_RESEARCH_ITEM_TITLE);
			wrapper.tvDesc = (TextView) convertView.findViewById(R.id.TV_RESEARCH_ITEM_DESC);

			wrapper.body =  (LinearLayout) convertView.findViewById(R.id.LL_RESEARCH_ITEM_BODY);
			wrapper.ivRadio = (ImageView) convertView.findViewById(R.id.IV_RESEARCH_ITEM_RADIO);
			wrapper.tvItemName = (TextView) convertView.findViewById(R.id.TV_RESEARCH_ITEM_NAME);
			wrapper.etEtc = (EditText) convertView.findViewById(R.id.ET_RESEARCH_ITEM_ETC);
			
			
			convertView.setTag(wrapper);
			// Each radio is added only when its row is first inflated, so arrRadios grows with the
			// number of rows inflated, not with the number of items.
			arrRadios.add(wrapper.ivRadio);
		} else {
			wrapper = (ResearchListWraper) convertView.getTag();
		}
		
		// The radio is tagged with the position it now shows.
		wrapper.ivRadio.setTag(sposition);
		
		// A heading shows only tvIndex, and a description shows only tvDesc; neither gets a radio
		// or a click listener.
		if (items.get(sposition).type == -1) {
			wrapper.tvIndex.setVisibility(View.VISIBLE);
			wrapper.tvDesc.setVisibility(View.GONE);
			wrapper.body.setVisibility(View.GONE);
			wrapper.tvIndex.setText(items.get(sposition).contents);
		} else if (items.get(sposition).type == -2) {
			wrapper.tvIndex.setVisibility(View.GONE);
			wrapper.tvDesc.setVisibility(View.VISIBLE);
			wrapper.body.setVisibility(View.GONE);
			wrapper.tvDesc.setText(items.get(sposition).contents);
		} else {
			wrapper.tvDesc.setVisibility(View.GONE);
			wrapper.tvIndex.setVisibility(View.GONE);
			wrapper.body.setVisibility(View.VISIBLE);

			
			// The listener captures sposition, so it is replaced on every bind. The "99" row
			// ignores taps; its selection comes only from typing.
			wrapper.body.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					if(!items.get(sposition).order.equals("99")) 
						setRadio(sposition);
				}
			});
			
			// A watcher left from an earlier bind of this view is removed first.
			if (wrapper.etEtc.getTag() instanceof TextWatcher) {
				wrapper.etEtc.removeTextChangedListener((TextWatcher) wrapper.etEtc.getTag());
				wrapper.etEtc.setTag(null);
			}
			
			// order "99" is the free-text answer, edited in place
			if (items.get(sposition).order.equals("99")) {
				wrapper.tvItemName.setVisibility(View.GONE);
				wrapper.etEtc.setVisibility(View.VISIBLE);
				
				// The hint is set only for empty contents, and the setText below then leaves the
				// field empty so the hint shows.
				if("".equals(items.get(sposition).contents)) {
					wrapper.etEtc.setHint(items.get(sposition).hint);
				}
				
				// The text is filled in before the new watcher is attached and after the old one
				// was removed, so this setText changes neither contents nor selection.
				wrapper.etEtc.setText(items.get(sposition).contents);
				
				final ResearchListWraper wraper = wrapper; 
				TextWatcher watcher = new TextWatcher() {
					
					@Override
					public void onTextChanged(CharSequence s, int start, int before, int count) {

						items.get(sposition).contents = wraper.etEtc.getText().toString();
						
						// Clearing the field unchecks every option; any other text checks only
						// this row. For example, with types [-1, 1, 2, 3] and "99" at index 3,
						// typing "a" checks index 3 and unchecks indexes 1 and 2.
						if(items.get(sposition).contents.equals(""))
							reMoveAllRadio();
						else {
							for (int i = 0; i < items.size(); i++) {
								if (items.get(i).type > 0 && items.get(i).type < 5) {
									if (i == sposition) {
										items.get(i).isChecked = true;
										
										setRadioImage(i, R.drawable.cm_radiobtn_on);

										
									} else {
										items.get(i).isChecked = false;
										setRadioImage(i, R.drawable.cm_radiobtn_off);

									}
								}
							}
						}
						
					}
					
					@Override
					public void beforeTextChanged(CharSequence s, int start, int count, int after) {
					}
					
					@Override
					public void afterTextChanged(Editable s) {
					}
				};
				// The watcher is kept in the field's tag so that the next bind of this view can
				// find and remove it.
				wrapper.etEtc.setTag(watcher);
				wrapper.etEtc.addTextChangedListener(watcher);
			} else {
				wrapper.tvItemName.setVisibility(View.VISIBLE);
				wrapper.etEtc.setVisibility(View.GONE);
				wrapper.tvItemName.setText(Html.fromHtml(items.get(sposition).contents));	
			}
			
			wrapper.ivRadio.setVisibility(View.VISIBLE);
			// The radio image is taken from isChecked on every bind, so a row bound again after
			// setRadio shows the new selection.
			if (items.get(sposition).isChecked) {
				wrapper.ivRadio.setBackgroundResource(R.drawable.cm_radiobtn_on);
			} else {
				wrapper.ivRadio.setBackgroundResource(R.drawable.cm_radiobtn_off);
			}
			
			// Only types 1 to 4 set a background; any other option type keeps whatever background
			// the reused view last had.
			switch (items.get(sposition).type) {
			case 1: 
				wrapper.body.setBackgroundResource(R.drawable.cm_list_up);
				break;
			case 2 :
				wrapper.body.setBackgroundResource(R.drawable.cm_list_center);
				break;
			case 3 :
				wrapper.body.setBackgroundResource(R.drawable.cm_list_down);
				break;
			case 4 : 
				wrapper.body.setBackgroundResource(R.drawable.cm_box_bg);
				break;
			}
		}
		return convertView;
	}
	
	/**
	 * Checks only the item at position among types 1 to 4, then calls notifyDataSetChanged so the
	 * visible rows are bound again with the new radio images.
	 */
	private void setRadio(int position) {
		for (int i = 0; i < items.size(); i++) {
			if (items.get(i).type > 0 && items.get(i).type < 5) {
				if (i == position) {
					items.get(i).isChecked = true;
				} else {
					items.get(i).isChecked = false;
				}
			} 
		}
		
		notifyDataSetChanged();
		
	}
	
	/**
	 * Unchecks every option and repaints the radios directly, without notifying the list.
	 */
	private void reMoveAllRadio() {
		for (int i = 0; i < items.size(); i++) {
			if (items.get(i).type > 0 && items.get(i).type < 5) {
				items.get(i).isChecked = false;
				
				setRadioImage(i, R.drawable.cm_radiobtn_off);
				
			} 
		}
	}

	/**
	 * Matches each tracked radio against the position it was last tagged with, as a boxed Integer.
	 * A position that is not on screen matches no view; its image follows isChecked at its next
	 * bind.
	 */
	private void setRadioImage(int position, int resId) {
		for (ImageView iv : arrRadios) {
			if (Integer.valueOf(position).equals(iv.getTag())) iv.setBackgroundResource(resId);
		}
	}

	/**
	 * Holder stored as the row tag so that recycled rows skip findViewById.
	 */
	private class ResearchListWraper {
		TextView tvIndex = null;
		TextView tvDesc = null;
		
		LinearLayout body = null;
		ImageView ivRadio = null;
		TextView tvItemName = null;
		EditText etEtc = null;
	}
}
