/*
 * Lists every saved address with a check box and deletes the checked ones when the user confirms.
 * onCreate runs init, then getOrders, then setList, so the select-all listener and the adapter
 * both work on the list that getOrders loads. Confirming starts deleteAddressTask, which shows a
 * wait dialog, deletes each checked entry's id off the main thread, then dismisses the dialog and
 * finishes the activity. Cancelling just finishes.
 */
package com.calvivia.android.oto.Activitys;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;

import com.calvivia.android.oto.Dialog.OTOWaitDlg;
import com.calvivia.android.oto.Items.AddresslistItem;
import com.calvivia.android.oto.R;

import java.util.ArrayList;

public class AddressDelete extends OTOCustomActivity
{
	private ListView lvList;
	private CheckBox cbAll;
	private ArrayList<AddresslistItem> items;
	private DeleteAdapter Myadapter;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.layout_old_address_list_edit);
		
		init();
		getOrders();
  		setList();
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
	}

	@Override
	public void onClick(View v)
	{
	    super.onClick(v);
	    
		switch (v.getId())
		{
			case R.id.BTN_OADDR_LIST_EDIT_CANCEL:
				finish();
				break;
				
			case R.id.BTN_OADDR_LIST_EDIT_OK:
				deleteAddressTask deleteTask = new deleteAddressTask();
				deleteTask.executeTask();
				break;
		}
	}
	
	private void init()
	{
		lvList = (ListView)findViewById(R.id.LV_OADDR_LIST_EDIT);
		cbAll  = (CheckBox)findViewById(R.id.CB_OADDR_LIST_EDIT_SELECT_ALL);
		
		findViewById(R.id.BTN_OADDR_LIST_EDIT_OK).setOnClickListener(this);
		findViewById(R.id.BTN_OADDR_LIST_EDIT_CANCEL).setOnClickListener(this);
		
		// Select-all writes the same check_box value to every item and sets the adapter again so
		// the rows redraw. With an empty list the loop body never runs and no adapter is set.
		cbAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
		{
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
			{
				if(isChecked)
				{
					for(int i=0;i<items.size();i++)
					{
						items.get(i).check_box = true;
						lvList.setAdapter(Myadapter);
					}
				}
				else
				{
					for(int i=0;i<items.size();i++)
					{
						items.get(i).check_box = false;
						lvList.setAdapter(Myadapter);
					}
				}
			}
		});
		
		// Placeholder so items is not null between init and getOrders.
		items = new ArrayList<AddresslistItem>();
	}
	
	private void getOrders()
	{
		// Replaces the placeholder list. The delete task later scans this list for checked
		// entries.
		items = otoApp.aDBUtil.getItems(false, otoApp.cData);
	}
	
	private void setList()
	{
        Myadapter = new DeleteAdapter(this, R.layout.layout_old_address_list_edit_item, items, otoApp);
		lvList.setAdapter(Myadapter);
	}
	
  	class deleteAddressTask extends AsyncTask<Void, Void, Void>
    {
        @SuppressLint("InlinedApi")
        public final void executeTask(Void...params)
        {
            // From Honeycomb on, plain execute runs tasks one at a time on a serial queue, so the
            // thread pool executor is named explicitly. Older versions use execute.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            {
                super.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
            }
            else
            {
                super.execute(params);
            }
        }
        
		@Override
        protected void onPreExecute()
        {
			// Reuses the inherited wait dialog when one exists; otherwise it builds one with the
			// please-wait text.
			if(otoWaitDlg != null)
            {
                otoWaitDlg.show();
            }
            else
            {
            	otoWaitDlg = new OTOWaitDlg(AddressDelete.this);
            	otoWaitDlg.setText(AddressDelete.this.getString(R.string.cm_p_wait));
            	otoWaitDlg.show();
            }
		};
		
		@Override
		protected Void doInBackground(Void...nothing)
		{
			int size = items.size();
			
			// Deletes by each entry's id only where check_box is set. With nothing checked, no row
			// is touched but the screen still closes.
			for(int i=0;i<size;i++)
			{
				if(items.get(i).check_box)
				{
					otoApp.aDBUtil.DeleteAddress(items.get(i).id);
				}
			}
			return null;
		}
		
        @Override
        protected void onPostExecute(Void aVoid)
        {
            if(otoWaitDlg != null && otoWaitDlg.isShowing())
            {
                otoWaitDlg.dismiss();
            }
            
            // Finishing here means the screen closes only after doInBackground has returned.
            finish();
        }
    }
}
