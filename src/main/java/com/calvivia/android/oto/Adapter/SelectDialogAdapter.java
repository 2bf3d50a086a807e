/*
 * Shows a list of strings, each parsed as HTML, in the TV_SELECT_DIALOG_TEXT view of a
 * caller-given layout, and reuses recycled row views.
 */
package com.calvivia.android.oto.Adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calvivia.android.oto.R;

import java.util.ArrayList;

public class SelectDialogAdapter extends BaseAdapter {

	private ArrayList<String> arrContents;
	private LayoutInflater Inflater;
	private int layout = -1;


	public SelectDialogAdapter(Context context, int layout, ArrayList<String> aarSrc) {
		this.layout = layout;
		arrContents = aarSrc;
		this.Inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	@Override
	public int getCount() {
		return arrContents.size();
	}

	@Override
	public Object getItem(int position) {
		return  arrContents.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position itself, as no other key is held.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		View v = convertView;
		if (v == null) {
			v = Inflater.inflate(layout, parent, false);
		}
		
		
		TextView tvContent = (TextView) v.findViewById(R.id.TV_SELECT_DIALOG_TEXT);
		// The text is set on every bind, so a reused row never keeps an earlier string; HTML tags
		// render as formatting.
		tvContent.setText(Html.fromHtml(arrContents.get(position)));
		
		return v;
	}
}
