/*
 * Shows a searchable list of countries that lets the user pick one to return or to call through.
 * onCreate fills items from the app's country data, adds the recently chosen countries under a
 * header row, and then binds a CountryAdapter. Typing in the search box rebuilds search_items and
 * swaps the adapter between the full and filtered lists. isSearch records which list is shown, so
 * a click index is read from the same list. A country whose land and mobile rate modes are both
 * zero opens a dialog about another app. Any other country either places a call right away or is
 * returned as the activity result.
 */
package com.calvivia.android.oto.Activitys;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.calvivia.android.oto.Adapter.CountryAdapter;
import com.calvivia.android.oto.CommonData.CommonResource;
import com.calvivia.android.oto.Config;
import com.calvivia.android.oto.Dialog.OTODefaultDialog;
import com.calvivia.android.oto.Dialog.OTODefaultDialogListener;
import com.calvivia.android.oto.Items.NationItem;
import com.calvivia.android.oto.R;
import com.calvivia.android.oto.Utils.OVLog;
import com.calvivia.android.oto.Utils.StringUtil;

import java.util.ArrayList;
import java.util.Hashtable;

public class CountryList extends OTOCustomActivity {

    private LinearLayout llTab;
    private LinearLayout llInfo;
    private TextView tvTitle;
    private TextView tvCurrency;
    private ImageView ivIcoFree;

    private EditText et_Search;

    private ListView lv_List;
    private CountryAdapter adapter;
    private boolean isSearch;

    private ArrayList<NationItem> items;
    private ArrayList<NationItem> search_items;

    /**
     * Set by the click handler after doCalling starts a call; onResume checks it so the list
     * closes when the user comes back from that call.
     */
    private boolean isCountryCall = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_country_list);

        Init();

        // With the "isFree" extra or any build mode other than BUILD_COMMON, only countries with a
        // nonzero land or mobile rate mode are kept. Otherwise every country is added.
        if (getIntent().getBooleanExtra("isFree", false) || Config.BUILD_MODE != Config.BUILD_COMMON) {
            ArrayList<NationItem> temp = otoApp.cData.getCountrys();

            int size = temp.size();

            for (int i = 0; i < size; i++) {
                if (temp.get(i).land_rate_mode != 0 || temp.get(i).mobile_rate_mode != 0) {
                    items.add(temp.get(i));
                }
            }
        } else {
            items.addAll(otoApp.cData.getCountrys());
        }

        // Must run after items is filled, because it inserts the recent countries and their header
        // at index 0, ahead of the full list.
        setRecentryCountry();

        setAdapter();
    }

    @Override
    public void onResume() {
        super.onResume();

        initVersionInfor();
        setText();

        if (isCountryCall) {
            finish();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Rebuilds search_items from scratch on every text change, walking items in order. Because the
     * recent countries sit at the front of items, a country that is both recent and in the main
     * list is matched there first.
     */
    private void search_List() {
        search_items = new ArrayList<NationItem>();
        Hashtable<String, NationItem> dupleCheckTabe = new Hashtable<String, NationItem>();

        // Match by name, lower-cased name, initial consonants or country id; skip duplicate unique ids
        for (NationItem item : items) {
            if (item.national_nm.indexOf(et_Search.getText().toString()) != -1 || item.national_nm.toLowerCase().indexOf(et_Search.getText().toString().toLowerCase()) != -1 || StringUtil.convertToChosung(item.national_nm).indexOf(et_Search.getText().toString()) != -1 || item.national_id.indexOf(et_Search.getText().toString()) != -1) {
                // Keeps only the first match per national_unique_id. For example, a country found
                // in both the recent block and the main list is added once, at its recent
                // position.
                if (!dupleCheckTabe.containsKey(item.national_unique_id)) {
                    search_items.add(item);
                    dupleCheckTabe.put(item.national_unique_id, item);
                }
            }
        }
    }

    /**
     * Reads a comma-separated list of unique ids from the RECENTLY_SELECT_COUNTRY preference. For
     * example, "a,b" becomes ["a","b"], whose matching countries are inserted at the front of
     * items with a header row named country_favorite above them. If the preference is missing or
     * empty, items is left unchanged.
     */
    private void setRecentryCountry(){
        String recently = app_pref.getString("RECENTLY_SELECT_COUNTRY", "");

        if(!TextUtils.isEmpty(recently)){
            String[] recentlyArray = recently.split(",");
            ArrayList<String> recentlyList = new ArrayList<String>();

            for(String recentlyUniqueId : recentlyArray){
                recentlyList.add(recentlyUniqueId);
            }

            items.addAll(0, otoApp.cData.getCountrys(recentlyList));

            NationItem tag = new NationItem();
            tag.national_nm = getString(R.string.country_favorite);

            items.add(0, tag);
        }

    }

    /**
     * Builds a new adapter on every call instead of notifying the old one, choosing items or
     * search_items by isSearch.
     */
    private void setAdapter() {


        if (!isSearch)
            adapter = new CountryAdapter(this, R.layout.layout_country_item, items, otoApp);
        else
            adapter = new CountryAdapter(this, R.layout.layout_country_item, search_items, otoApp);

        lv_List.setAdapter(adapter);
    }

    private void Init() {
        llTab = (LinearLayout) findViewById(R.id.LL_COUNTRY_TAB);
        llTab.setVisibility(View.GONE);

        llInfo = (LinearLayout) findViewById(R.id.LL_COUNTRY_INFO);
        llInfo.setVisibility(View.GONE);

        tvTitle = (TextView) findViewById(R.id.TV_COUNTRY_TITLE);
        tvCurrency = (TextView) findViewById(R.id.TV_COUNTRY_CURRENCY);
        ivIcoFree = (ImageView) findViewById(R.id.IV_COUNTRY_MOBILE_FREE);
        // Language values above 3 fall back to index 1. For example, a LANGUAGE of 5 uses icon 1,
        // and a LANGUAGE of 2 uses icon 2.
        ivIcoFree.setImageResource(CommonResource.CountryRes.ICO_FREE[otoApp.LANGUAGE > 3 ? 1 : otoApp.LANGUAGE]);

        items = new ArrayList<NationItem>();

        et_Search = (EditText) findViewById(R.id.ET_COUNTRY_KEY_WORD);
        et_Search.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Swallow the enter key
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    return true;
                }
                return false;
            }
        });

        et_Search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text returns to the full list. isSearch has to be updated before
                // setAdapter, because setAdapter reads it to choose the list.
                if (et_Search.getText().length() == 0) {
                    isSearch = false;
                } else {
                    search_List();
                    isSearch = true;
                }
                setAdapter();
            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });

        lv_List = (ListView) findViewById(R.id.LV_COUNTRY_LIST);
        lv_List.setFastScrollEnabled(true);
        lv_List.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {

                Intent intent = new Intent();
                NationItem item;

                // position indexes whichever list the current adapter was built from, so the same
                // isSearch flag picks the list here.
                if (!isSearch) {
                    item = items.get(position);
                } else {
                    item = search_items.get(position);
                }

                if (item.land_rate_mode == 0 && item.mobile_rate_mode == 0) {
                    OTODefaultDialog otoDialog = new OTODefaultDialog(CountryList.this, onNationListener);
                    otoDialog.setText(getString(R.string.popUp_commonNationalTitle), getString(R.string.popUp_commonNationalDesc), getString(R.string.popUp_common_TitleDownLoad));
                    otoDialog.setCancelButton(getString(R.string.popUp_common_btnClose));
                    otoDialog.show();
                } else {

                    if (getIntent().getBooleanExtra("isDirectCall", false)) {
                        doCalling(item.national_unique_id, getIntent().getStringExtra("Number"), getIntent().getStringExtra("Name"));
                        // Set after the call starts, so the next onResume finishes this screen.
                        isCountryCall = true;
                    } else {
                        // A country with an empty unique id is ignored and the screen stays open.
                        if (!item.national_unique_id.equals("")) {
                            intent.putExtra("Id", item.national_unique_id);

                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    }
                }
            }
        });

        isSearch = false;
    }

    /**
     * Drives the dialog shown for countries with no rate modes; only the OK button does anything.
     */
    private OTODefaultDialogListener onNationListener = new OTODefaultDialogListener() {

        @Override
        public void OnOkClickListener(DialogInterface dialog) {
            // Launch the companion app, or open its market page if it cannot be started
            try {
                Intent oto_call_test = new Intent();
                oto_call_test.setAction(Intent.ACTION_MAIN);
                oto_call_test.addCategory(Intent.CATEGORY_LAUNCHER);
                oto_call_test.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                oto_call_test.setComponent(new ComponentName("com.calvivia.android.otog", "com.calvivia.android.otog.fragment.activitys.LoadingActivity"));
                startActivity(oto_call_test);
            } catch (Exception e) {
                OVLog.e("OTO-Free", "More::" + e.toString());
                Intent oto_call_test_down = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.calvivia.android.otog"));
                startActivity(oto_call_test_down);
            }
        }

        @Override
        public void OnCancelClickListener(DialogInterface dialog) {

        }
    };

    /**
     * Runs on every resume. It uses the "Title" extra, or a default string when that extra is
     * absent, and always clears the currency text.
     */
    private void setText() {
        String title = getIntent().getStringExtra("Title");

        if (title == null)
            title = getString(R.string.otoAddressTab_addView_btnNation);

        tvTitle.setText(title);
        tvCurrency.setText("");
    }
}
