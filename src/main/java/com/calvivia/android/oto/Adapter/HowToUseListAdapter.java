/*
 * Renders a help list where each HowToUseItem becomes one of three kinds of row, chosen by its
 * type field: a section title, a free-standing explanation line, or an entry with icon, name and
 * optional HTML explanation. Rows are recycled through a holder stored in the view tag. Each
 * branch sets the visibility of all three parts, so a reused row never keeps the layout of its
 * previous kind.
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
import android.widget.TextView;

import com.calvivia.android.oto.Items.HowToUseItem;
import com.calvivia.android.oto.R;

import java.util.ArrayList;

public class HowToUseListAdapter extends BaseAdapter{

	private LayoutInflater Inflater = null;
	private int layout = 0;

	/**
	 * Stored as given; the caller's list is read on every getView call.
	 */
	private ArrayList<HowToUseItem> item = null;

	public HowToUseListAdapter(Context context, int layout, ArrayList<HowToUseItem> aarSrc ){
		this.layout = layout;
		this.item = aarSrc;
		this.Inflater = (LayoutInflater) context.getSystemService (Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return item.size();
	}

	@Override
	public Object getItem(int position) {
		return item.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		HowToUseListWraper wrapper;
		int sposition = position;

		// A recycled view that lacks the holder tag is inflated again rather than cast.
		if(convertView == null || convertView.getTag() == null){

			convertView = Inflater.inflate(layout, parent, false);
			wrapper = new HowToUseListWraper();

			wrapper.tvIndex = (TextView)convertView.findViewById(R.id.TV_HOW_TO_USE_LIST_ITEM_TITLE);
			wrapper.body = (LinearLayout)convertView.findViewById(R.id.LL_HOW_TO_USE_LIST_ITEM_BODY);
			wrapper.ivIcon = (ImageView)convertView.findViewById(R.id.IV_HOW_TO_USE_LIST_ITEM_ICON);
			wrapper.tvSetting_name = (TextView)convertView.findViewById(R.id.TV_HOW_TO_USE_LIST_ITEM_NAME);
			wrapper.tvExplain = (TextView)convertView.findViewById(R.id.TV_HOW_TO_USE_LIST_ITEM_EXPLAIN);
			wrapper.tvListExplain = (TextView)convertView.findViewById(R.id.TV_HOW_TO_USE_LIST_EXPLAIN);
			
			convertView.setTag(wrapper);
		}else{
			wrapper = (HowToUseListWraper)convertView.getTag();
		}

		// Type -1 shows only the title text and type -2 shows only the list explanation. Every
		// other type takes the entry branch.
		if(item.get(sposition).type == -1){
			wrapper.tvIndex.setVisibility(View.VISIBLE);
			wrapper.body.setVisibility(View.GONE);
			wrapper.tvListExplain.setVisibility(View.GONE);

			wrapper.tvIndex.setText(item.get(sposition).name);
		}else if(item.get(sposition).type == -2){

			wrapper.tvIndex.setVisibility(View.GONE);
			wrapper.body.setVisibility(View.GONE);
			wrapper.tvListExplain.setVisibility(View.VISIBLE);

			wrapper.tvListExplain.setText(item.get(sposition).name);
		}else{
			wrapper.tvIndex.setVisibility(View.GONE);
			wrapper.body.setVisibility(View.VISIBLE);
			wrapper.tvListExplain.setVisibility(View.GONE);

			// Any type outside 1 to 4 sets no background here, so a reused row keeps whatever
			// background it last had.
			switch (item.get(sposition).type) {
			case 1://상위 항목
				wrapper.body.setBackgroundResource(R.drawable.cm_list_up);
				break;

			case 2://상 하 항목
				wrapper.body.setBackgroundResource(R.drawable.cm_list_center);
				break;
				
			case 3://하위 항목
				wrapper.body.setBackgroundResource(R.drawable.cm_list_down);
				break;
				
			case 4://단독 항목
				wrapper.body.setBackgroundResource(R.drawable.cm_box_bg);
				break;
			}

			// The icon field is used directly as a drawable resource id.
			wrapper.ivIcon.setImageResource(item.get(sposition).icon);
			wrapper.tvSetting_name.setText(item.get(sposition).name);

			// An empty explain string hides the line. Otherwise the string is parsed as HTML, so
			// markup such as bold tags renders instead of showing as literal text.
			if(item.get(sposition).explain.equals("")){
				wrapper.tvExplain.setVisibility(View.GONE);
			}else{
				wrapper.tvExplain.setVisibility(View.VISIBLE);
				wrapper.tvExplain.setText(Html.fromHtml(item.get(sposition).explain));
			}
		}

		return convertView;
	}
	private class HowToUseListWraper{
		TextView tvIndex = null;
		LinearLayout body = null;
		ImageView ivIcon = null;
		TextView tvSetting_name = null;
		TextView tvExplain = null;
		TextView tvListExplain = null;
	}

}
