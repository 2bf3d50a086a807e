/*
 * Shows a title and a tappable list of strings, and reports the tapped position to a listener
 * supplied by the caller. Either setText overload sets the title and items and calls createList,
 * which builds a SelectDialogAdapter over the items and installs the click handler; init only
 * binds the two views. The listener must be set with setOnItemClickListener before any item is
 * tapped, because the click handler calls it directly.
 */
package com.calvivia.android.oto.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.TextView;

import com.calvivia.android.oto.Adapter.SelectDialogAdapter;
import com.calvivia.android.oto.R;

import java.util.ArrayList;
import java.util.Arrays;

public class SelectDialog extends Dialog {
	
	private Context context = null;
	
	private TextView tvDialogTitle = null;
	private ListView lvList = null;
	
	private ArrayList<String> items;
	
	private lListDialogSelectListener listener;

	public SelectDialog(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.context = context;
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		setContentView(R.layout.layout_select_dailog);

		init();
	}
	
	public void setText(String title, String[] arrItem) {
		tvDialogTitle.setText(title);
		// The array is copied into a new list, so later changes to arrItem do not reach the
		// dialog.
		items = new ArrayList<String>(Arrays.asList(arrItem));
		
		createList();
	}
	
	public void setText(String title, ArrayList<String> arrItem)	{
		tvDialogTitle.setText(title);
		// This overload keeps the caller's own list, so the adapter works on that same list.
		this.items = arrItem;
		
		createList();
	}
	
	private void createList()	{
		// Each setText call builds a fresh adapter and click handler, replacing the previous ones.
		SelectDialogAdapter adapter = new SelectDialogAdapter(context, R.layout.layout_select_dial_item, items);
		lvList.setAdapter(adapter);
		
		lvList.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				// position is the index in items, so tapping the third row reports 2; the dialog
				// does not dismiss itself here.
				listener.onSelectListItem(position);
			}
		});
	}
	
	private void init() {

		tvDialogTitle = (TextView) findViewById(R.id.TV_SELECT_DIALOG_TITLE);
		lvList = (ListView) findViewById(R.id.LV_SELECT_DIALOG_LIST);
	}
	
	//=========================================================== Listener

	public void setOnItemClickListener(lListDialogSelectListener listener)	{
		this.listener = listener;
	}

	//=========================================================== Interface

	public interface lListDialogSelectListener	{
		public void onSelectListItem(int position);
	}
}
