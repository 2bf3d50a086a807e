/*
 * Shows shortcut entries in rows of a caller-given layout, each with a flag, a name and a number.
 * The flag resource comes from the application's cData, looked up by the entry's unique_id.
 */
package com.calvivia.android.oto.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvivia.android.oto.Items.ShortCutItem;
import com.calvivia.android.oto.OTOApplication;
import com.calvivia.android.oto.R;

import java.util.ArrayList;

public class QuickListAdapter extends BaseAdapter {

	private ArrayList<ShortCutItem> items;
	private LayoutInflater Inflater;
	private int layout = -1;
	/**
	 * Must be non-null: getView reads cData from it for every row.
	 */
	private OTOApplication otoApp = null;
	
	public QuickListAdapter(Context context, int layout, ArrayList<ShortCutItem> aarSrc, OTOApplication otoApp) {
		this.layout = layout;
		items = aarSrc;
		this.Inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
		// The id is just the position, so it changes when items are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final int sposition = position;
		// A new view is inflated on every call and convertView is ignored, so no state carries
		// over between rows, at the cost of one inflation per bind.
		View v = Inflater.inflate(layout, parent, false);

		ImageView ivFlag = (ImageView) v.findViewById(R.id.IV_CALL_QUICK_ITEM_FLAG);
		TextView tvName = (TextView) v.findViewById(R.id.TV_CALL_QUICK_ITEM_NAME);
		TextView tvNumber = (TextView) v.findViewById(R.id.TV_CALL_QUICK_ITEM_NUMBER);
		
		ivFlag.setImageResource(otoApp.cData.getFlag(items.get(sposition).unique_id));
		tvName.setText(items.get(sposition).name);
		tvNumber.setText(items.get(sposition).number);
		return v;
	}

}
