/*
 * Fills square tiles of an AbsListView from SettingItem entries, sized from a width the caller
 * passes in. Type 1 tiles show an icon and title on a background chosen by the item's new count.
 * Type 2 tiles use a fixed family background with white text. For both types, a new view is
 * inflated on every call instead of reusing convertView.
 */
package com.calvivia.android.oto.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvivia.android.oto.Items.SettingItem;
import com.calvivia.android.oto.R;

import java.util.ArrayList;

public class MoreAdapter extends BaseAdapter{

	private LayoutInflater Inflater = null;
	private int layout = 0;
	private int width = 0;

	private ArrayList<SettingItem> setting = null;

	public MoreAdapter(Context context, int layout, ArrayList<SettingItem> aarSrc, int width ){
		this.layout = layout;
		this.setting = aarSrc;
		this.Inflater = (LayoutInflater) context.getSystemService (Context.LAYOUT_INFLATER_SERVICE);
		this.width = width;
	}

	@Override
	public int getCount() {
		return setting.size();
	}

	@Override
	public Object getItem(int position) {
		return setting.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids come from each SettingItem rather than its position, so an id stays with its item if
		// the list is reordered.
		return setting.get(position).getId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		int sposition = position;

			if(setting.get(sposition).getType() == 1){
				convertView = Inflater.inflate(layout, parent, false);

				// Both sides are set to width, which makes each tile square. The icon is 56% of
				// that width; for example, width 200 gives a 112 by 112 icon after the int cast
				// drops any fraction.
				AbsListView.LayoutParams gvContentParam = new AbsListView.LayoutParams(width, width);
				convertView.setLayoutParams(gvContentParam);				
				
				LinearLayout llBg = (LinearLayout)convertView.findViewById(R.id.RL_SETTING_ITEM);
				ImageView ivSetting_icon = (ImageView)convertView.findViewById(R.id.IV_SETTING_ITEM_ICON);
				
				final int imageWidth = (int)(width * 0.56);
				
				LinearLayout.LayoutParams imageParam = new LinearLayout.LayoutParams(imageWidth, imageWidth);
				ivSetting_icon.setLayoutParams(imageParam);
				
				ivSetting_icon.setImageResource(setting.get(sposition).getIcon_res_id());

				TextView tvSetting_name = (TextView)convertView.findViewById(R.id.TV_SETTING_ITEM_NAME);
				tvSetting_name.setText(setting.get(sposition).getTitle());
				
				// A value of -99, or any count of 1 or more, selects the set_btn_new background; 0
				// and other values below 1 select set_btn. For example, getNew 3 gives set_btn_new
				// and 0 gives set_btn.
				if(setting.get(sposition).getNew() == -99){
					llBg.setBackgroundResource(R.drawable.set_btn_new);
				}else{
					if(setting.get(sposition).getNew() < 1){
						llBg.setBackgroundResource(R.drawable.set_btn);
					}else{
						llBg.setBackgroundResource(R.drawable.set_btn_new);
					}	
				}
				
			}else if(setting.get(sposition).getType() == 2){
				convertView = Inflater.inflate(layout, parent, false);
				AbsListView.LayoutParams gvContentParam = new AbsListView.LayoutParams(width, width);
				convertView.setLayoutParams(gvContentParam);				
				
				LinearLayout llBg = (LinearLayout)convertView.findViewById(R.id.RL_SETTING_ITEM);
				llBg.setBackgroundResource(R.drawable.set_btn_family);

				ImageView ivSetting_icon = (ImageView)convertView.findViewById(R.id.IV_SETTING_ITEM_ICON);
				
				final int imageWidth = (int)(width * 0.56);
				
				LinearLayout.LayoutParams imageParam = new LinearLayout.LayoutParams(imageWidth, imageWidth);
				ivSetting_icon.setLayoutParams(imageParam);
				ivSetting_icon.setImageResource(setting.get(sposition).getIcon_res_id());

				TextView tvSetting_name = (TextView)convertView.findViewById(R.id.TV_SETTING_ITEM_NAME);
				// White text is set only on type 2 tiles. Type 1 tiles keep the layout's color
				// because they are always freshly inflated.
				tvSetting_name.setTextColor(Color.WHITE);
				tvSetting_name.setText(setting.get(sposition).getTitle());
			}

		return convertView;
	}
}
