/*
 * Shows one saved address entry read-only and lets the user call, edit or delete it. onCreate
 * binds the views once through init. onResume calls setContent each time the screen comes back, so
 * the entry is reloaded from the address database after AddressEdit saves changes. Both steps
 * depend on the "Id" string-array extra: flag[0] chooses the mode and flag[1] is the key passed to
 * GetItem. Deleting goes through a confirm dialog whose dismiss listener performs the delete. The
 * three call buttons pass the entry's country key, one number and the name to the inherited
 * doCalling.
 */
package com.calvivia.android.oto.Activitys;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvivia.android.oto.Dialog.OTODefaultDialog;
import com.calvivia.android.oto.Items.AddresslistItem;
import com.calvivia.android.oto.R;

public class AddressContent extends OTOCustomActivity 
{
	/**
	 * Entry loaded by setContent. It stays null until onResume runs in mode "2", and the delete
	 * and call handlers read it.
	 */
	private AddresslistItem ADitem;
	private TextView tvIndex,tvCountryName,tvHomeNum,tvOfficeNum,tvPhoneNum,tvMemoContent;
	private ImageView iv_flag;
	private Button btnPhoneCall,btnHomeCall,btnOfficeCall;
	
	/**
	 * Extra array from the launching Intent: index 0 is the mode and index 1 the lookup key. It is
	 * forwarded unchanged to AddressEdit.
	 */
	private String flag[];
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.layout_old_address_contents);
		
		init();
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		// Reloading here rather than in onCreate keeps the screen current after returning from the
		// edit screen started with request code 1.
		setContent();
	}
	
	@Override
	public void onPause()
	{
		super.onPause();
	}
	
	@Override
	public void onClick(View v)
	{
	    super.onClick(v);
	    
		switch (v.getId())
		{
    		case R.id.BTN_OADDR_CONTENTS_DEL:
    			// A new dialog is built on each tap. The user's choice is read only when the
    			// dialog is dismissed, through isOk.
    			otoDialog = new OTODefaultDialog(this);
    			otoDialog.setText
    			(
    				getString(R.string.popUp_otoAddress_modifyBtnDelete),
    				getString(R.string.popUp_otoAddressTab_addView_deleteDesc),
    				getString(R.string.popUp_otoAddress_addressDeleteView_btnDelete)
    			);
    			otoDialog.setCancelButton(getString(R.string.popUp_common_btnCancel));
    			otoDialog.show();
    			
    			otoDialog.setOnDismissListener(new DialogInterface.OnDismissListener()
    			{
                    @Override
                    public void onDismiss(DialogInterface arg0)
                    {
                        // The delete runs only when isOk is true on dismissal; otherwise the entry
                        // is left untouched.
                        if(otoDialog != null && otoDialog.isOk == true)
                        {
                            otoApp.aDBUtil.DeleteAddress(ADitem.id);
                            // The listener and cancel button are detached from the dialog before
                            // the activity finishes.
                            otoDialog.setOnDismissListener(null);
                            otoDialog.removeCancelButton();
                            finish();
                        }
                        else
                        {
                            // When not confirmed, the shared field is replaced by a fresh dialog
                            // that has no dismiss listener.
                            otoDialog = new OTODefaultDialog(AddressContent.this);
                        }
                    }
                });
    			
                
    			break;
    			
    		case R.id.BTN_OADDR_CONTENTS_EDIT:
    			Intent intent = new Intent(this, AddressEdit.class);
    			// Passing the same flag array puts AddressEdit in the same mode, so a "2" array
    			// opens the editor preloaded with this entry.
    			intent.putExtra("Id", flag);
    			startActivityForResult(intent, 1);
    			break;
    			
    		case R.id.BTN_OADDR_CONTENTS_PHONE_CALL:
    			doCalling(ADitem.unique_id, ADitem.phone_numb, ADitem.name);
    			break;
    			
    		case R.id.BTN_OADDR_CONTENTS_HOME_CALL:
    			doCalling(ADitem.unique_id, ADitem.home_numb, ADitem.name);
    			break;
    			
    		case R.id.BTN_OADDR_CONTENTS_OFFICE_CALL:
    			doCalling(ADitem.unique_id, ADitem.office_numb, ADitem.name);
    			break;
		}
	}
	
	private void init()
	{
		flag = getIntent().getStringArrayExtra("Id");
		
		tvIndex 		= (TextView)findViewById(R.id.TV_OADDR_CONTENTS_TITLE);
		tvCountryName 	= (TextView)findViewById(R.id.TV_OADDR_CONTENTS_COUNTRY_NAME);
		iv_flag			= (ImageView)findViewById(R.id.IV_CONTENTS_FLAG);
		tvPhoneNum 		= (TextView)findViewById(R.id.TV_OADDR_CONTENTS_PHONE);
		tvHomeNum 		= (TextView)findViewById(R.id.TV_OADDR_CONTENTS_HOME);
		tvOfficeNum 	= (TextView)findViewById(R.id.TV_OADDR_CONTENTS_OFFICE);
		tvMemoContent 	= (TextView)findViewById(R.id.TV_OADDR_CONTENTS_MEMO);

		iv_flag.setImageResource(R.drawable.empty);
		
		findViewById(R.id.BTN_OADDR_CONTENTS_DEL).setOnClickListener(this);
	    findViewById(R.id.BTN_OADDR_CONTENTS_EDIT).setOnClickListener(this);
		
		btnPhoneCall = (Button)findViewById(R.id.BTN_OADDR_CONTENTS_PHONE_CALL);
		btnPhoneCall.setOnClickListener(this);
		
		btnHomeCall = (Button)findViewById(R.id.BTN_OADDR_CONTENTS_HOME_CALL);
		btnHomeCall.setOnClickListener(this);
		
		btnOfficeCall = (Button)findViewById(R.id.BTN_OADDR_CONTENTS_OFFICE_CALL);
		btnOfficeCall.setOnClickListener(this);
	}
	
	private void setContent()
	{
		// Only mode "2" fills the views. Any other mode leaves the layout state set in init,
		// including the empty flag image.
		if(flag[0].equals("2"))
		{
    		ADitem = otoApp.aDBUtil.GetItem(flag[1]);
    		String unique_id = ADitem.unique_id;
    		
    		iv_flag.setImageResource(otoApp.cData.getFlag(unique_id));
    		tvCountryName.setText(otoApp.cData.getCountry(unique_id).national_nm);
    		tvIndex.setText(ADitem.name);
    		
    		// Each number follows the same rule. A null value leaves its text unset and hides its
    		// call button. An empty string is shown but still hides the button. Any other value is
    		// shown with a visible button. INVISIBLE keeps the button's space in the layout.
    		if(ADitem.home_numb != null)
    		{
    			tvHomeNum.setText(ADitem.home_numb);
    			
    			if("".equals(ADitem.home_numb))
    				btnHomeCall.setVisibility(View.INVISIBLE);
    			else
    				btnHomeCall.setVisibility(View.VISIBLE);
    		}
    		else
    		{
    			btnHomeCall.setVisibility(View.INVISIBLE);
    		}
    		
    		if(ADitem.office_numb != null)
    		{
    			tvOfficeNum.setText(ADitem.office_numb);
    			
    			if("".equals(ADitem.office_numb))
    				btnOfficeCall.setVisibility(View.INVISIBLE);
    			else
    				btnOfficeCall.setVisibility(View.VISIBLE);
    		}
    		else
    		{
    			btnOfficeCall.setVisibility(View.INVISIBLE);
    		}
    		
    		if(ADitem.phone_numb != null)
    		{
    			tvPhoneNum.setText(ADitem.phone_numb);
    			
    			if("".equals(ADitem.phone_numb))
    				btnPhoneCall.setVisibility(View.INVISIBLE);
    			else
    				btnPhoneCall.setVisibility(View.VISIBLE);
    		}
    		else
    		{
    			btnPhoneCall.setVisibility(View.INVISIBLE);
    		}
    		
    		// A null memo leaves the view as it is; an empty memo is replaced by the no-memo
    		// placeholder string.
    		if(ADitem.memo != null)
    		{
    			tvMemoContent.setText(ADitem.memo);
    			
    			if("".equals(ADitem.memo))
    				tvMemoContent.setText(getString(R.string.otoAddressTab_addView_noMemo));
    		}
		}
	}
}
