/*
 * Lets the user pick a phone number from the device's contacts and hands it back through the
 * shared otoApp.temp item, then closes. The screen has three list modes held in mode: 0 shows
 * every contact, 1 shows contact groups, and 2 shows the members of one tapped group; the back key
 * steps from 2 to 1 to 0 and then closes. Contacts are read by a background task that feeds the
 * list in batches, while groups and group members are queried on the UI thread. Typing in the
 * search field rebuilds search_item from the current mode's list, and a tap on a non-label row
 * fills otoApp.temp. When neither the contact nor the "Nation" extra supplies a nation id,
 * CountryList is opened for a result before the screen closes.
 */
package com.calvivia.android.oto.Activitys;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.calvivia.android.oto.Adapter.ContactsAdapterOld;
import com.calvivia.android.oto.Inheritance_Class.BookmarkPageLayout;
import com.calvivia.android.oto.Items.ContactItem;
import com.calvivia.android.oto.Items.EmergencyItem;
import com.calvivia.android.oto.R;
import com.calvivia.android.oto.Utils.FreeDeviceInfoUtil;
import com.calvivia.android.oto.Utils.OVLog;
import com.calvivia.android.oto.Utils.StringUtil;

import java.util.ArrayList;

/**
 * onClick is wired through setOnClickListener(this), so the inherited activity type must implement
 * View.OnClickListener for this to compile.
 */
public class DeviceContactsOld extends OTOCustomActivity
{
    /**
     * The point layout, notice text, title and refresh button are used only by setTitleInfo and
     * changeTitleTask.
     */
    private LinearLayout llPoint;
    private TextView tvNotice, tvTitle;
    private Button btnRefresh;

    private Button btnMode;
    /**
     * Holds every contact row plus a "Label" row wherever the first-letter key changes.
     * getDeviceNumberTask appends to it batch by batch, and it stays cached, so setMode reuses it
     * once it is non-empty.
     */
    private ArrayList<ContactItem> contact_item;
    /**
     * Rebuilt by getDeviceGroup each time setMode runs in a mode other than 0. Each entry carries
     * the group _ID in its number slot, and onItemClick passes that to getDeviceNumberfromGroup.
     */
    private ArrayList<ContactItem> group_item;
    /**
     * Filtered view of whichever list the current mode shows. When isSearch is true, setAdapter
     * and onItemClick index this list instead of the mode's own list.
     */
    private ArrayList<ContactItem> search_item;
    /**
     * Members of the last tapped group, already merged with the matching entries of contact_item.
     */
    private ArrayList<ContactItem> contact_from_group_item;

    private Button btnAdd;
    private EditText et_Search;
    private TextView tvIndex;
    private ListView lv_List;

    /**
     * 0 = all contacts, 1 = groups, 2 = members of one group. Adapter positions in onItemClick are
     * only valid while mode and isSearch match the list that setAdapter bound.
     */
    private int mode;
    /**
     * oneTouchflag lets the add button launch only one insert screen until onResume sets it true
     * again.
     */
    private boolean isSearch, oneTouchflag;

    /**
     * Fallback nation id taken from the "Nation" intent extra. Init sets it to "" when the extra
     * is absent, so the equals("") checks in onItemClick never meet null.
     */
    private String Nation;

    /**
     * onResume calls refreshBookMark only while this is true, and Init sets it false.
     */
    private boolean bmLoadFlag;
    /**
     * Combined with otoApp.START_PAGE and the "isGoBookMark" extra to decide whether the index
     * label is hidden and setTitleInfo runs.
     */
    private boolean isStart = true;
    private ArrayList<BookmarkPageLayout> bmlayoutItems;
    /**
     * Stays null until the first list is bound. getDeviceNumberTask uses the null check to choose
     * between creating the adapter and calling notifyDataSetChanged.
     */
    private ContactsAdapterOld adapter;
    private ArrayList<EmergencyItem> emergency;
    /**
     * Index of the emergency entry that changeTitleTask shows. It wraps back to 0 once it passes
     * the last entry.
     */
    private int emergency_cur_count;
    private changeTitleTask titleTask = null;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_contact_old);
        // Init runs after setContentView because every findViewById call in it needs the inflated
        // layout.
        Init();
    }

    @Override
    public void onResume() {
        super.onResume();
        // otoApp.temp is what onItemClick fills with the chosen contact. If it is already set when
        // the screen resumes, the screen closes instead of reloading the list.
        if (otoApp.temp != null)
        {
            finish();
        }
        else
        {
            // In mode 0 this reuses the cached contacts or starts the load task; in other modes it
            // requeries the groups.
            setMode();
        }
        initVersionInfor();
        // Same condition Init uses to hide tvIndex, so the title area is switched only on that
        // bookmark start path.
        if (otoApp.START_PAGE > 0 && isStart && getIntent().getBooleanExtra("isGoBookMark",false)) {
            setTitleInfo();
        }
        // Keep the keypad from popping up on first load
        InputMethodManager imm = (InputMethodManager)getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(et_Search.getWindowToken(), 0);
        // Re-arms the add button, which its first press disarms before opening the contact insert
        // screen.
        oneTouchflag = true;
        otoApp.isBMall = false;
        otoApp.isChangeActivity = false;
        if (bmLoadFlag)
        {
            refreshBookMark();
        }


    }

    @Override
    public void onPause()
    {
        super.onPause();

        // Keep the keypad hidden when coming back to this screen
        InputMethodManager imm = (InputMethodManager)getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(et_Search.getWindowToken(), 0);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Only the first back event counts, so a held key does not step through several modes.
        if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
        {
            if (mode == 0)
            {
                finish();
            }
            else if (mode == 1)
            {
                // Clearing the text fires the TextWatcher, which sets isSearch to true, so
                // isSearch is reset after the clear and not before.
                et_Search.setText("");
                isSearch = false;
                mode = 0;
                setMode();
            }
            else
            {
                et_Search.setText("");
                isSearch = false;
                // From mode 2 the screen goes back to the group list, and setMode requeries the
                // groups.
                mode = 1;
                setMode();
            }
        }
        return false;
    }

    public void onClick(View v)
    {
        switch (v.getId())
        {
            // Toggles mode 0 to 1 and any other mode to 0, clearing the search the same way the
            // back key does.
            case R.id.BTN_CONTACT_MODE:

                et_Search.setText("");
                isSearch = false;

                if(mode == 0)
                {
                    mode = 1;
                }
                else
                {
                    mode = 0;
                }
                setMode();
                break;

            case R.id.BTN_CONTACT_ADD:
                if(oneTouchflag)
                {
                    oneTouchflag = false;

                    // Opens the platform's new-contact screen. When the user returns, onResume
                    // runs, and the cached contact_item is shown without reloading.
                    Intent intent = new Intent(Intent.ACTION_INSERT, ContactsContract.Contacts.CONTENT_URI);
                    startActivity(intent);
                }
                break;
        }
    }

    private void Init()
    {
        mode = 0;

        btnMode = (Button)findViewById(R.id.BTN_CONTACT_MODE);

        btnMode.setVisibility(Button.GONE);
        btnMode.setOnClickListener(this);

        et_Search = (EditText)findViewById(R.id.ET_CONTACT_KEY_WORD);
        // Returning true for Enter consumes the key, so it neither reaches the field nor triggers
        // an editor action.
        et_Search.setOnKeyListener(new View.OnKeyListener() {

            public boolean onKey(View v, int keyCode, KeyEvent event) {

                if(keyCode == KeyEvent.KEYCODE_ENTER)
                {
                    return true;
                }
                else
                {
                    return false;
                }
            }
        });
        et_Search.addTextChangedListener(new TextWatcher()
        {
            public void afterTextChanged(Editable s) {}

            public void beforeTextChanged(CharSequence s, int start, int count, int after){}

            // Runs on every edit, including clears. An empty query matches every row because
            // indexOf("") is 0, so clearing the field shows the whole current list through
            // search_item.
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                search_List();
                isSearch = true;
                setAdapter();
            }
        });
        tvIndex = (TextView) findViewById(R.id.TV_CONTACT_INDEX);
        tvIndex.setText(getString(R.string.dialTab_addressView_naviTitle));
        // When started as the bookmark start page, the index title is hidden here and onResume
        // calls setTitleInfo.
        if (otoApp.START_PAGE > 0&&isStart &&getIntent().getBooleanExtra("isGoBookMark",false))
        {

            tvIndex.setVisibility(View.GONE);
        }
        lv_List = (ListView) findViewById(R.id.LV_CONTACT);

        btnAdd = (Button)findViewById(R.id.BTN_CONTACT_ADD);
        btnAdd.setOnClickListener(this);

        // Starting empty makes setMode's size check fail on the first resume, which launches
        // getDeviceNumberTask.
        contact_item = new ArrayList<ContactItem>();

        lv_List.setFastScrollEnabled(true);

        lv_List.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            // Label rows are ignored. Any other row copies its number into a fresh otoApp.temp
            // built from otoApp.cData and the subscriber and current country values.
            public void onItemClick(AdapterView<?> parent, View v, int position, long id)
            {
                if(mode == 0)
                {
                    if(!isSearch)
                    {
                        if(!contact_item.get(position).getType().equals("Label"))
                        {
                            otoApp.temp = new ContactItem(otoApp.cData,FreeDeviceInfoUtil.getSubCtr(DeviceContactsOld.this, null),FreeDeviceInfoUtil.getCurLoc(DeviceContactsOld.this,null));
                            otoApp.temp.setNum(contact_item.get(position).getNum());
                            otoApp.temp.setName(contact_item.get(position).getName());
                            OVLog.d("OTO::DeviceContactsOld","NUID : " + contact_item.get(position).getNation_Unique_id() + "  Nation : " + Nation);

                            // The nation id comes from the contact, then from Nation. Only when
                            // both are "" does CountryList open for request 0, and
                            // onActivityResult then closes the screen. For example, a contact with
                            // an empty id and a non-empty Nation takes Nation and closes at once.
                            if (contact_item.get(position).getNation_Unique_id().equals("") && (Nation.equals("")))
                            {
                                Intent intent = new Intent(DeviceContactsOld.this,CountryList.class);
                                intent.putExtra("Rate", true);
                                startActivityForResult(intent, 0);
                            }
                            else
                            {
                                otoApp.temp.setNation_Unique_id(contact_item.get(position).getNation_Unique_id());
                                if (otoApp.temp.getNation_Unique_id().equals(""))
                                {
                                    otoApp.temp.setNation_Unique_id(Nation);
                                }
                                finish();
                            }
                        }
                    }
                    else
                    {
                        if(!search_item.get(position).getType().equals("Label"))
                        {
                            otoApp.temp = new ContactItem(otoApp.cData,FreeDeviceInfoUtil.getSubCtr(DeviceContactsOld.this, null),FreeDeviceInfoUtil.getCurLoc(DeviceContactsOld.this,null));
                            otoApp.temp.setNum(search_item.get(position).getNum());
                            otoApp.temp.setName(search_item.get(position).getName());

                            if (search_item.get(position).getNation_Unique_id().equals("") && (Nation.equals("")))
                            {
                                Intent intent = new Intent(DeviceContactsOld.this,CountryList.class);
                                intent.putExtra("Rate", true);
                                startActivityForResult(intent, 0);
                            }
                            else
                            {
                                otoApp.temp.setNation_Unique_id(search_item.get(position).getNation_Unique_id());
                                if (otoApp.temp.getNation_Unique_id().equals(""))
                                {
                                    otoApp.temp.setNation_Unique_id(Nation);
                                }
                                finish();
                            }
                        }
                    }
                }
                else if(mode == 1)
                {
                    if(!isSearch)
                    {
                        // group_item entries hold the group _ID as their number, so this loads
                        // that group's members into contact_from_group_item.
                        getDeviceNumberfromGroup(group_item.get(position).getNum());
                    }
                    else
                    {
                        getDeviceNumberfromGroup(search_item.get(position).getNum());
                        // isSearch stays true, so the member list is shown through search_item,
                        // copied from contact_from_group_item, and later searches in mode 2 filter
                        // the members.
                        search_item = new ArrayList<ContactItem>();
                        for(int i=0; i<contact_from_group_item.size(); i++)
                        {
                            search_item.add(contact_from_group_item.get(i));
                        }
                    }

                    // Mode becomes 2 only after the members are loaded, so the setAdapter call
                    // below binds the member list or its copy.
                    mode = 2;
                    setAdapter();
                }
                else
                {
                    if(!isSearch)
                    {
                        // Unlike the all-contacts branch, this branch copies only the number into
                        // otoApp.temp, not the name.
                        if(!contact_from_group_item.get(position).getType().equals("Label"))
                        {
                            otoApp.temp = new ContactItem(otoApp.cData,FreeDeviceInfoUtil.getSubCtr(DeviceContactsOld.this, null),FreeDeviceInfoUtil.getCurLoc(DeviceContactsOld.this,null));
                            otoApp.temp.setNum(contact_from_group_item.get(position).getNum());

                            if (contact_from_group_item.get(position).getNation_Unique_id().equals("") && (Nation.equals("")))
                            {
                                Intent intent = new Intent(DeviceContactsOld.this,CountryList.class);
                                intent.putExtra("Rate", true);
                                startActivityForResult(intent, 0);
                            }
                            else
                            {
                                otoApp.temp.setNation_Unique_id(contact_from_group_item.get(position).getNation_Unique_id());
                                if (otoApp.temp.getNation_Unique_id().equals(""))
                                {
                                    otoApp.temp.setNation_Unique_id(Nation);
                                }
                                finish();
                            }
                        }
                    }
                    else
                    {
                        if(!search_item.get(position).getType().equals("Label"))
                        {
                            otoApp.temp = new ContactItem(otoApp.cData,FreeDeviceInfoUtil.getSubCtr(DeviceContactsOld.this, null),FreeDeviceInfoUtil.getCurLoc(DeviceContactsOld.this,null));
                            otoApp.temp.setNum(search_item.get(position).getNum());

                            if (search_item.get(position).getNation_Unique_id().equals("") && (Nation.equals("")))
                            {
                                Intent intent = new Intent(DeviceContactsOld.this,CountryList.class);
                                intent.putExtra("Rate", true);
                                startActivityForResult(intent, 0);
                            }
                            else
                            {
                                otoApp.temp.setNation_Unique_id(search_item.get(position).getNation_Unique_id());
                                if (otoApp.temp.getNation_Unique_id().equals(""))
                                {
                                    otoApp.temp.setNation_Unique_id(Nation);
                                }
                                finish();
                            }
                        }
                    }
                }
            }
        });

        isSearch = false;
        bmLoadFlag = false;
        oneTouchflag = true;
        Nation = getIntent().getStringExtra("Nation");
        if(Nation == null)
        {
            Nation = "";
        }
        adapter = null;
    }

    private void search_List()
    {
        // Tests run in order: case-sensitive name substring, case-insensitive name substring,
        // getChosung substring, number substring. The else-if chain adds each row at most once.
        search_item = new ArrayList<ContactItem>();

        if(mode == 0)
        {
            int index = contact_item.size();
            for(int i=0; i<index; i++)
            {
                if(contact_item.get(i).getName().indexOf(et_Search.getText().toString()) != -1)
                {
                    search_item.add(contact_item.get(i));
                }
                else if(contact_item.get(i).getName().toLowerCase().indexOf(et_Search.getText().toString().toLowerCase()) != -1)
                {
                    search_item.add(contact_item.get(i));
                }
                else if(contact_item.get(i).getChosung().indexOf(et_Search.getText().toString()) != -1)
                {
                    search_item.add(contact_item.get(i));
                }
                else if(contact_item.get(i).getNum().indexOf(et_Search.getText().toString()) != -1)
                {
                    search_item.add(contact_item.get(i));
                }
            }
        }
        else if(mode == 1)
        {
            int index = group_item.size();
            for(int i=0; i<index; i++)
            {
                if(group_item.get(i).getName().indexOf(et_Search.getText().toString()) != -1)
                {
                    // Only the group list drops Label rows from results. The contact and member
                    // searches keep any label whose text contains the query.
                    if(!group_item.get(i).getType().equals("Label"))
                    {
                        search_item.add(group_item.get(i));
                    }
                }
                else if(group_item.get(i).getName().toLowerCase().indexOf(et_Search.getText().toString().toLowerCase()) != -1)
                {
                    if(!group_item.get(i).getType().equals("Label"))
                    {
                        search_item.add(group_item.get(i));
                    }
                }
                else if(group_item.get(i).getChosung().indexOf(et_Search.getText().toString()) != -1)
                {
                    if(!group_item.get(i).getType().equals("Label"))
                    {
                        search_item.add(group_item.get(i));
                    }
                }
                else if(group_item.get(i).getNum().indexOf(et_Search.getText().toString()) != -1)
                {
                    if(!group_item.get(i).getType().equals("Label"))
                    {
                        search_item.add(group_item.get(i));
                    }
                }
            }
        }
        else if(mode == 2)
        {
            int index = contact_from_group_item.size();
            for(int i=0; i<index; i++)
            {
                if(contact_from_group_item.get(i).getName().indexOf(et_Search.getText().toString()) != -1)
                {
                    search_item.add(contact_from_group_item.get(i));
                }
                else if(contact_from_group_item.get(i).getName().toLowerCase().indexOf(et_Search.getText().toString().toLowerCase()) != -1)
                {
                    search_item.add(contact_from_group_item.get(i));
                }
                else if(contact_from_group_item.get(i).getChosung().indexOf(et_Search.getText().toString()) != -1)
                {
                    search_item.add(contact_from_group_item.get(i));
                }
                else if(contact_from_group_item.get(i).getNum().indexOf(et_Search.getText().toString()) != -1)
                {
                    search_item.add(contact_from_group_item.get(i));
                }
            }
        }
    }

    /**
     * A fresh adapter is built on every call over the list chosen by isSearch and mode. A mode
     * outside 0 to 2 with no search leaves the previous adapter in place.
     */
    private void setAdapter()
    {
        if(!isSearch)
        {
            if(mode == 0)
            {
                adapter = new ContactsAdapterOld(this, R.layout.layout_device_address_item_old, contact_item, otoApp.LANGUAGE);
            }
            else if(mode == 1 )
            {
                adapter = new ContactsAdapterOld(this, R.layout.layout_device_address_item_old, group_item, otoApp.LANGUAGE);
            }
            else if(mode == 2)
            {
                adapter = new ContactsAdapterOld(this, R.layout.layout_device_address_item_old, contact_from_group_item, otoApp.LANGUAGE);
            }
        }
        else
        {
            adapter = new ContactsAdapterOld(this, R.layout.layout_device_address_item_old, search_item, otoApp.LANGUAGE);
        }
        lv_List.setAdapter(adapter);
    }

    /**
     * Reads group-membership rows whose DATA1 is the given group id. Column order follows the
     * projection: 0 _ID, 1 display name, 2 raw contact id, 3 DATA1.
     */
    private void getDeviceNumberfromGroup(String id)
    {
        try
        {
            contact_from_group_item = new ArrayList<ContactItem>();

            Uri uri = ContactsContract.Data.CONTENT_URI;
            String[] projection = new String[] {ContactsContract.Data._ID,ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.Data.RAW_CONTACT_ID, ContactsContract.Data.DATA1,ContactsContract.CommonDataKinds.Phone.NUMBER,ContactsContract.CommonDataKinds.Contactables.PHOTO_ID,ContactsContract.CommonDataKinds.StructuredName.CONTACT_ID};
            String selection = ContactsContract.Data.DATA1 + " = " + id + " AND " + ContactsContract.Data.MIMETYPE + " = '" + ContactsContract.CommonDataKinds.GroupMembership.CONTENT_ITEM_TYPE + "'";
            String[] selectionArgs = null;
            String sortOrder = null;
            Cursor cursor = managedQuery(uri, projection, selection, selectionArgs, sortOrder);
            startManagingCursor(cursor);

            String temp = "";
            String num_temp = "";

            String subCtr = FreeDeviceInfoUtil.getSubCtr(DeviceContactsOld.this, null);
            String curCtr = FreeDeviceInfoUtil.getCurLoc(DeviceContactsOld.this,null);
            // Rows arrive unsorted, since sortOrder is null, so a label row is added whenever the
            // first-character key differs from the previous row's key, not once per letter.
            while (cursor.moveToNext())
            {
                // Insert an index label whenever the initial sound changes
                if(!StringUtil.convertToChosung(cursor.getString(1).substring(0,1)).equals(temp))
                {
                    ContactItem my = new ContactItem(cursor.getString(0), StringUtil.convertToChosung(cursor.getString(1).substring(0,1)), "-1", "Label", "",otoApp.cData,subCtr,curCtr);
                    contact_from_group_item.add(my);
                    temp = StringUtil.convertToChosung(cursor.getString(1).substring(0, 1));
                }

                // A member row is added only when its raw contact id differs from the previous
                // row's, which collapses consecutive duplicate rows.
                if(!num_temp.equals(cursor.getString(2)))
                {
                    String note = getNote(cursor.getString(2));
                    ContactItem my = new ContactItem(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), note,otoApp.cData,subCtr,curCtr);
                    contact_from_group_item.add(my);
                    num_temp = cursor.getString(2);
                }
            }

            // Keeps only rows whose name equals some name in contact_item and overwrites each kept
            // row with copyItme from that contact. Label rows survive when contact_item has a
            // label with the same key text.
            boolean isBe = false;
            for(int i=0; i<contact_from_group_item.size(); i++)
            {
                for(int j=0; j<contact_item.size(); j++)
                {
                    if(contact_from_group_item.get(i).getName().equals(contact_item.get(j).getName()))
                    {
                        contact_from_group_item.get(i).copyItme(contact_item.get(j));
                        isBe = true;
                        break;
                    }
                }
                if(!isBe)
                {
                    contact_from_group_item.remove(i);
                    // After remove(i), the next row shifts into index i, so i is stepped back to
                    // examine it on the next pass.
                    i--;
                }

                isBe = false;
            }
        }
        catch(Exception e)
        {
        }
    }

    /**
     * Returns the text of the first note row for the given raw contact id, or "" when there is
     * none. Both values go in as bound arguments.
     */
    private String getNote(String id)
    {
        String note = "";

        String[] columns = new String[] { ContactsContract.CommonDataKinds.Note.DATA1 };
        String where = ContactsContract.CommonDataKinds.Note.RAW_CONTACT_ID + " = ?" + " AND " + ContactsContract.Data.MIMETYPE + " = ?";
        String[] whereParameters = new String[] { id, ContactsContract.CommonDataKinds.Note.CONTENT_ITEM_TYPE };
        Cursor contacts = getContentResolver().query(ContactsContract.Data.CONTENT_URI, columns, where, whereParameters, null);

        if(contacts.moveToFirst())
        {
            note = contacts.getString(0);
        }

        contacts.close();
        return note;
    }

    /**
     * Loads groups that are not deleted and are visible, ordered by _ID. Any group whose title
     * contains "System Group" is skipped.
     */
    private void getDeviceGroup()
    {
        try
        {
            group_item = new ArrayList<ContactItem>();

            String[] projection = new String[] {ContactsContract.Groups._ID,ContactsContract.Groups.TITLE};
            String selection = ContactsContract.Groups.DELETED + " = 0 AND " + ContactsContract.Groups.GROUP_VISIBLE + " = 1";
            Cursor cursor = getContentResolver().query(ContactsContract.Groups.CONTENT_URI,projection, selection, null, ContactsContract.Groups._ID + " COLLATE LOCALIZED ASC");
            String name;

            String subCtr = FreeDeviceInfoUtil.getSubCtr(DeviceContactsOld.this, null);
            String curCtr = FreeDeviceInfoUtil.getCurLoc(DeviceContactsOld.this,null);
            while (cursor.moveToNext())
            {
                ContactItem my = new ContactItem(cursor.getString(0), cursor.getString(1), cursor.getString(0), "Group", "",otoApp.cData,subCtr,curCtr);

                name = cursor.getString(1);
                if(!(name.indexOf("System Group") != -1))
                {
                    group_item.add(my);
                }
            }
            cursor.close();
        }
        catch(Exception e)
        {
        }
    }

    /**
     * Mode 0 shows the cached contacts when any exist; otherwise it starts the background load,
     * which binds the list itself. Other modes requery the groups synchronously, then bind
     * whatever list setAdapter chooses for the current mode.
     */
    private void setMode()
    {
        if(mode == 0)
        {
            btnMode.setText(getString(R.string.dialTab_addressView_btnGroup));
            if(contact_item != null && contact_item.size() != 0)
            {
                setAdapter();
            }
            else
            {
                getDeviceNumberTask getDeviceNumber = new getDeviceNumberTask();
                getDeviceNumber.executeTask();
            }
        }
        else
        {
            btnMode.setText(getString(R.string.dialTab_addressView_btnAll));
            getDeviceGroup();
            setAdapter();
        }
    }

    /**
     * Calls refresh on each bookmark layout in order. onResume reaches this only while bmLoadFlag
     * is true.
     */
    private void refreshBookMark()
    {
        for(int i=0; i<bmlayoutItems.size(); i++)
        {
            bmlayoutItems.get(i).refresh();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        switch(requestCode)
        {
            // Request 0 is the CountryList launch from onItemClick. The nation id is set from ID
            // only on RESULT_OK, but the screen closes on any result, so a cancel returns
            // otoApp.temp without a nation id.
            case 0:

                if ( resultCode == RESULT_OK )
                {
                    otoApp.temp.setNation_Unique_id(ID);
                }

                finish();

                break;
        }
    }
    /**
     * Shows the point layout and hides the notice and title, then starts the task that later
     * switches to the emergency notice.
     */
    protected void setTitleInfo()
    {
        llPoint.setVisibility(LinearLayout.VISIBLE);
        tvNotice.setVisibility(TextView.GONE);
        btnRefresh.setVisibility(Button.INVISIBLE);
        tvTitle.setVisibility(TextView.GONE);
        titleTask = new changeTitleTask();
        titleTask.executeTask();
    }
    /**
     * Waits about five seconds off the UI thread, then shows the current emergency marquee title
     * in tvNotice if any entries exist.
     */
    class changeTitleTask extends AsyncTask<Void, Void, Void>
    {
        @SuppressLint("InlinedApi")
        public final void executeTask(Void...params)
        {
            // From Honeycomb on, AsyncTask.execute runs tasks one after another, so the thread
            // pool executor is used here to let this task run alongside others.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            {
                super.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,params);
            }
            else
            {
                super.execute(params);
            }
        }

        protected void onPreExecute()
        {
        }

        protected Void doInBackground(Void... params)
        {
            try
            {
                Thread.sleep(5000);
            }
            catch(Exception e){}
            return null;
        }

        protected void onPostExecute(Void result)
        {
            if (emergency != null && emergency.size() > 0)
            {
                llPoint.setVisibility(LinearLayout.GONE);
                tvNotice.setVisibility(TextView.VISIBLE);

                // Wraps the index when it has run past the end. For example, with 3 entries and an
                // index of 3, 3 - 1 < 3, so the index resets to 0.
                if (emergency.size()-1 < emergency_cur_count)
                {
                    emergency_cur_count = 0;
                }
                OVLog.d("OTO::TabView::marquee", emergency.get(emergency_cur_count).getMarquee_title());
                tvNotice.setText("                                                         " + emergency.get(emergency_cur_count).getMarquee_title());
            }
        }
    }

    class getDeviceNumberTask extends AsyncTask<Void, ArrayList<ContactItem>, Void>
    {
        @SuppressLint("InlinedApi")
        public final void executeTask(Void...params)
        {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            {
                super.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,params);
            }
            else
            {
                super.execute(params);
            }
        }

        protected void onPreExecute()
        {
        }

        /**
         * Reads all phone rows sorted by display name with localized collation. Column order: 0
         * raw contact id, 1 display name, 2 number, 3 phone type, 4 DATA1.
         */
        protected Void doInBackground(Void... params)
        {
            Cursor cursor = null;
            try
            {
                String temp = "";
                String num_temp = "";
                ArrayList<ContactItem> tempContacts = new ArrayList<ContactItem>();
                String subCtr = FreeDeviceInfoUtil.getSubCtr(DeviceContactsOld.this, null);
                String curCtr = FreeDeviceInfoUtil.getCurLoc(DeviceContactsOld.this,null);
                String[] projection = new String[] {ContactsContract.CommonDataKinds.StructuredName.RAW_CONTACT_ID, ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.Data.DATA1};
                cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, null, null, ContactsContract.Contacts.DISPLAY_NAME + " COLLATE LOCALIZED ASC");

                while (cursor.moveToNext())
                {
                    // Insert an index label whenever the initial sound changes
                    if(!StringUtil.convertToChosung(cursor.getString(1).substring(0,1)).equals(temp))
                    {
                        ContactItem my = new ContactItem(cursor.getString(0), StringUtil.convertToChosung(cursor.getString(1).substring(0,1)), "-1", "Label", "",otoApp.cData,subCtr,curCtr);
                        tempContacts.add(my);
                        temp = StringUtil.convertToChosung(cursor.getString(1).substring(0,1));
                    }

                    // A row is skipped when its number equals the previous row's number. Each
                    // added row also costs one extra note query through getNote.
                    if(!num_temp.equals(cursor.getString(2)))
                    {
                        String note = getNote(cursor.getString(0));
                        ContactItem my = new ContactItem(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), note,otoApp.cData,subCtr,curCtr);
                        tempContacts.add(my);
                        num_temp = cursor.getString(2);
                    }

                    // Hand contacts to the list in small batches while loading
                    if(tempContacts.size() % 10 == 0)
                    {
                        publishProgress(tempContacts);
                        // A new list is made after each publish because the published list is read
                        // later on the UI thread.
                        tempContacts = new ArrayList<ContactItem>();
                    }
                }

                // Sends the rows left after the last full batch, which may be an empty list.
                publishProgress(tempContacts);
            }
            catch (Exception e)
            {
                OVLog.e("OTO::DeviceContactsOld::getDeviceNumberTask", e.toString());
            }
            finally
            {
                if (cursor != null)
                {
                    cursor.close();
                }
            }
            return null;
        }

        /**
         * Runs on the UI thread and appends the batch to contact_item. The first batch creates and
         * binds the adapter; later batches only refresh it.
         */
        protected void onProgressUpdate(ArrayList<ContactItem>... data)
        {
            contact_item.addAll(data[0]);

            if(adapter == null )
            {
                adapter = new ContactsAdapterOld(DeviceContactsOld.this, R.layout.layout_device_address_item_old, contact_item, otoApp.LANGUAGE);
                lv_List.setAdapter(adapter);

            }
            else
            {
                adapter.notifyDataSetChanged();
            }
        }

        /**
         * Binds the adapter if no batch ever arrived, for example when the query failed before any
         * publish; otherwise it refreshes the list once more.
         */
        protected void onPostExecute(Void result)
        {
            if(adapter == null )
            {
                adapter = new ContactsAdapterOld(DeviceContactsOld.this, R.layout.layout_device_address_item_old, contact_item, otoApp.LANGUAGE);
                lv_List.setAdapter(adapter);
            }
            else
            {
                adapter.notifyDataSetChanged();
            }
        }
    }
}
