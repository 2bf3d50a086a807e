/*
 * Adds a new address entry or edits an existing one, depending on the mode in flag[0] of the "Id"
 * extra. init binds the fields, attaches a reformatting watcher to each number field and, in mode
 * "2", preloads the entry named by flag[1]; otherwise it starts with a default country. The
 * country button opens CountryList with request code 0, and onActivityResult swaps in the picked
 * country. The OK handler validates the name and the three numbers, then either saves a new row
 * (modes "0" and "1") or updates the loaded one, and finishes.
 */
package com.calvivia.android.oto.Activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvivia.android.oto.Dialog.OTODefaultDialog;
import com.calvivia.android.oto.Items.AddresslistItem;
import com.calvivia.android.oto.R;
import com.calvivia.android.oto.Utils.StringUtil;

public class AddressEdit extends OTOCustomActivity 
{
	private TextView tvIndex,tvCountryName;
	private EditText etName,etPhoneNum,etMemo,etHome,etOffice;
	private ImageView iv_flag;
	
	/**
	 * Database id of the entry being edited. In add mode it keeps Java's default 0. It is also
	 * passed to IsExist.
	 */
	private int item_id;
	/**
	 * Country key for the entry. It drives the flag and country-name display and is stored with
	 * the row.
	 */
	private String unique_id;
	private String [] flag;
	
	private AddresslistItem ADitem;
	
	/**
	 * Shared by all three number watchers to tell a user edit apart from the watcher's own
	 * setText.
	 */
	private boolean isChange;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		
		setContentView(R.layout.layout_old_address_edit);
		
		init();
	}
	
	@Override
	public void onClick(View v)
	{
	    super.onClick(v);
	    
		Intent intent;
		
		switch (v.getId())
		{
            case R.id.BTN_OADDR_EDIT_COUNTRY:
    			intent = new Intent(this, CountryList.class);
    			// Opens the country picker; its answer arrives in onActivityResult under request
    			// code 0.
    			intent.putExtra("isFree", true);
    			startActivityForResult(intent, 0);
    			break;
    			
    		case R.id.BTN_OADDR_EDIT_CANCEL:
    			finish();
    			break;
    			
    		case R.id.BTN_OADDR_EDIT_OK:
    			boolean check = false;
    			
    			// The first three checks reject the same number entered in two fields; two empty
    			// fields do not count as a duplicate. For example, phone 5551234 with home 5551234
    			// stops here with the first message.
    			if( (etPhoneNum.getText().toString().equals(etHome.getText().toString())) && ( !etPhoneNum.getText().toString().equals("") && !etHome.getText().toString().equals("") ))
    			{
    				otoDialog = new OTODefaultDialog(this);
    				
    				otoDialog.setText
    				(
    					getString(R.string.popUp_config_writeSubjectErrorTitle1),
    					getString(R.string.popUp_otoAddress_errorTitle1),
    					getString(R.string.popUp_common_btnOk)
    				);
        			otoDialog.show();
        			
    				break;
    			}
    			
    			if( (etPhoneNum.getText().toString().equals(etOffice.getText().toString())) && ( !etPhoneNum.getText().toString().equals("") && !etOffice.getText().toString().equals("")))
    			{
    				otoDialog = new OTODefaultDialog(this);
    				otoDialog.setText
    				(
    					getString(R.string.popUp_config_writeSubjectErrorTitle1),
    					getString(R.string.popUp_otoAddress_errorTitle2),
    					getString(R.string.popUp_common_btnOk)
    				);
        			otoDialog.show();
    				break;
    			}
    			
    			if( (etHome.getText().toString().equals(etOffice.getText().toString())) && (!etOffice.getText().toString().equals("") && !etHome.getText().toString().equals("")) )
    			{
    				otoDialog = new OTODefaultDialog(this);
    				otoDialog.setText
    				(
    					getString(R.string.popUp_config_writeSubjectErrorTitle1),
    					getString(R.string.popUp_otoAddress_errorTitle3),
    					getString(R.string.popUp_common_btnOk)
    				);
        			otoDialog.show();
    				break;
    			}
    			
    			// Counts the fields whose number IsExist reports for this item id and country. Any
    			// nonzero count blocks saving.
    			int sameCount = 0;
    			
    			// check records that at least one number was entered. Each non-empty number must
    			// be 3 to 20 characters long, so "12" or a 21-character value shows the
    			// phone-number error and stops.
    			if(!etPhoneNum.getText().toString().equals(""))
    			{
    				check = true;
    				
    				if(etPhoneNum.getText().toString().length() < 3 || etPhoneNum.getText().toString().length() > 20 )
					{
		    			otoDialog.setText
		    			(
		    				getString(R.string.popUp_dial_PhoneNumberErrorTitle),
		    				getString(R.string.popUp_dial_PhoneNumberErrorDesc),
		    				getString(R.string.popUp_common_btnOk)
	    				);
		    			otoDialog.show();
	    				break;
					}
    				
    				if(otoApp.aDBUtil.IsExist(etPhoneNum.getText().toString(), item_id , unique_id))
    					sameCount++;
    			}
    			
    			if(!etHome.getText().toString().equals(""))
    			{
    				check = true;
    				
    				if(etHome.getText().toString().length() < 3 || etHome.getText().toString().length() > 20 )
					{
		    			otoDialog.setText
		    			(
		    				getString(R.string.popUp_dial_PhoneNumberErrorTitle),
		    				getString(R.string.popUp_dial_PhoneNumberErrorDesc),
		    				getString(R.string.popUp_common_btnOk)
	    				);
		    			otoDialog.show();
	    				break;
					}
    				
    				if(otoApp.aDBUtil.IsExist(etHome.getText().toString(), item_id , unique_id))
    					sameCount++;
    			}
    			
    			if(!etOffice.getText().toString().equals(""))
    			{
    				check = true;
    				
    				if(etOffice.getText().toString().length() < 3 || etOffice.getText().toString().length() > 20 )
					{
		    			otoDialog.setText
		    			(
		    				getString(R.string.popUp_dial_PhoneNumberErrorTitle),
		    				getString(R.string.popUp_dial_PhoneNumberErrorDesc),
		    				getString(R.string.popUp_common_btnOk)
	    				);
		    			otoDialog.show();
	    				break;
					}
    				
    				if(otoApp.aDBUtil.IsExist(etOffice.getText().toString(), item_id , unique_id))
    					sameCount++;
    			}
    			
    			// Saving needs a name, at least one number, a non-empty country key and no
    			// existing-number match. With all three numbers empty, check stays false and the
    			// generic input error is shown.
    			if(!etName.getText().toString().equals("") && (true == check) && !"".equals(unique_id) && (sameCount <= 0))
    			{
    				// Modes "0" and "1" insert a new row; any other mode updates the row loaded in
    				// init.
    				if(flag[0].equals("0") || flag[0].equals("1"))
    					otoApp.aDBUtil.SaveOTOAddress(unique_id, etName.getText().toString(), etPhoneNum.getText().toString(), etHome.getText().toString(), etOffice.getText().toString(), etMemo.getText().toString());
    				else
    					otoApp.aDBUtil.UpdateOTOAddress( item_id, unique_id, etName.getText().toString(), etPhoneNum.getText().toString(), etHome.getText().toString(), etOffice.getText().toString(), etMemo.getText().toString() );
    				finish();
    			}
    			else if(sameCount > 0)
    			{
    				// This branch is tested before the generic error, so an existing-number match
    				// is reported even when the name is also missing.
    				otoDialog = new OTODefaultDialog(this);
    				otoDialog.setText
    				(
    					getString(R.string.popUp_config_writeSubjectErrorTitle1),
    					getString(R.string.popUp_otoAddress_errorTitle),
    					getString(R.string.popUp_common_btnOk)
    				);
    				otoDialog.show();
    				break;
    			}
    			else
    			{
    				otoDialog = new OTODefaultDialog(this);
    				otoDialog.setText
    				(
    					getString(R.string.popUp_config_writeSubjectErrorTitle1),
    					getString(R.string.oto_contact_edit_input_error),
    					getString(R.string.popUp_common_btnOk)
    				);
        			otoDialog.show();
        			
    			}
    			
    			break;
		}
	}
	
	private void init()
	{
		flag = getIntent().getStringArrayExtra("Id");
		isChange = false;
		
		tvIndex 		= (TextView)findViewById(R.id.TV_OADDR_EDIT_TITLE);
		tvCountryName 	= (TextView)findViewById(R.id.TV_OADDR_EDIT_COUNTRY_NAME);
		etName 			= (EditText)findViewById(R.id.ET_OADDR_EDIT_NAME);
		iv_flag 		= (ImageView)findViewById(R.id.IV_EDIT_FLAG);
		etPhoneNum 		= (EditText)findViewById(R.id.ET_OADDR_EDIT_PHONE);
		etHome 			= (EditText)findViewById(R.id.ET_OADDR_EDIT_HOME);
		etOffice 		= (EditText)findViewById(R.id.ET_OADDR_EDIT_OFFICE);
		etMemo 			= (EditText)findViewById(R.id.ET_OADDR_EDIT_MEMO);
		
		etName.setText("");

		iv_flag.setImageResource(R.drawable.empty);
		
		etPhoneNum.setInputType(InputType.TYPE_CLASS_PHONE);
		// The field is cleared before its watcher is attached, so this reset is not converted.
		etPhoneNum.setText("");
		// The watcher rewrites the text through StringUtil.convertToNumber. setText fires this
		// watcher again at once; that nested call sees isChange true and resets it. This way each
		// user edit is converted once instead of recursing. The cursor is then moved to the end
		// because setText resets it.
		etPhoneNum.addTextChangedListener(new TextWatcher()
		{
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
            	if(isChange == false)
            	{
            		isChange = true;
            		etPhoneNum.setText(StringUtil.convertToNumber(etPhoneNum.getText().toString()));
            		etPhoneNum.setSelection(etPhoneNum.getText().toString().length());
            	}
                else
                {
                	isChange = false;
                }
            }
            
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            
            @Override
            public void afterTextChanged(Editable s) {}
        });
		
		etHome.setInputType(InputType.TYPE_CLASS_PHONE);
		etHome.setText("");
		etHome.addTextChangedListener(new TextWatcher()
		{
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
            	if(isChange == false)
            	{
            		isChange = true;
            		etHome.setText(StringUtil.convertToNumber(etHome.getText().toString()));
                	etHome.setSelection(etHome.getText().toString().length());
            	}
                else
                {
                	isChange = false;
                }
            }
            
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            
            @Override
            public void afterTextChanged(Editable s) {}
        });
		
		etOffice.setInputType(InputType.TYPE_CLASS_PHONE);
		etOffice.setText("");
		etOffice.addTextChangedListener(new TextWatcher()
		{
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
            	if(isChange == false)
            	{
            		isChange = true;
            		etOffice.setText(StringUtil.convertToNumber(etOffice.getText().toString()));
                	etOffice.setSelection(etOffice.getText().toString().length());
            	}
                else
                {
                	isChange = false;
                }
            }
            
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            
            @Override
            public void afterTextChanged(Editable s) {}
        });
		
		findViewById(R.id.BTN_OADDR_EDIT_COUNTRY).setOnClickListener(this);
		findViewById(R.id.BTN_OADDR_EDIT_CANCEL).setOnClickListener(this);
		findViewById(R.id.BTN_OADDR_EDIT_OK).setOnClickListener(this);
			
		// In mode "2" the stored numbers are written after the watchers are attached, so they pass
		// through the same conversion.
		if(flag[0].equals("2"))
		{
			tvIndex.setText(getString(R.string.otoAddressTab_addView_NaviTitle));
			
			ADitem = otoApp.aDBUtil.GetItem(flag[1]);
			item_id = ADitem.id;
			unique_id = ADitem.unique_id;

			iv_flag.setImageResource(otoApp.cData.getFlag(unique_id));
			tvCountryName.setText(otoApp.cData.getCountry(unique_id).national_nm);
			etName.setText(ADitem.name);
			
			if(ADitem.home_numb != null)
				etHome.setText(ADitem.home_numb);
			
			if(ADitem.office_numb != null)
				etOffice.setText(ADitem.office_numb);
			
			if(ADitem.phone_numb != null)
				etPhoneNum.setText(ADitem.phone_numb);
			
			etMemo.setText(ADitem.memo);
		}
		else
		{
			tvIndex.setText(getString(R.string.otoAddressTab_addView_NaviTitle2));
			//default
			unique_id = "USA";
			// The last country used takes precedence over the fixed default whenever it is set and
			// non-empty.
			if(otoApp.LAST_COUNTRY_U_ID != null && !otoApp.LAST_COUNTRY_U_ID.equals(""))
			{
				unique_id = otoApp.LAST_COUNTRY_U_ID;
			}
		}
		
		// Runs in both modes. In mode "2" it repeats the display already set from the loaded
		// entry.
		tvCountryName.setText(otoApp.cData.getCountry(unique_id).national_nm);
		iv_flag.setImageResource(otoApp.cData.getFlag(unique_id));
	}
	
	@Override
	public void onPause()
	{
		super.onPause();
		
		// Hides the soft keyboard for each edit field so it does not stay open after the screen is
		// left.
		InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(etName.getWindowToken(), 0);
		imm.hideSoftInputFromWindow(etPhoneNum.getWindowToken(), 0);
		imm.hideSoftInputFromWindow(etHome.getWindowToken(), 0);
		imm.hideSoftInputFromWindow(etOffice.getWindowToken(), 0);
		imm.hideSoftInputFromWindow(etMemo.getWindowToken(), 0);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		
		switch (requestCode)
		{
    		case 0:
    			if (resultCode == RESULT_OK)
    			{
    				// Only request 0 with RESULT_OK changes the country; a cancelled picker keeps
    				// the previous unique_id.
    				unique_id = ID;
    				tvCountryName.setText(otoApp.cData.getCountry(unique_id).national_nm);
    				iv_flag.setImageResource(otoApp.cData.getFlag(unique_id));
    			}
    			break;
		}
	}
}
