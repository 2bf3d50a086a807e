/*
 * Shows a list of setting entries built by SettingContents and sends a tap on each entry to
 * another screen, chosen by the entry's id. The language and start-page entries open CommonSelect
 * for a result, with PageId 0 or 1. onActivityResult then handles what comes back: a chosen
 * language is passed on to this activity's caller and the screen closes, while a chosen start page
 * goes to setStartPage. onCreate must call initVariable before setAdapter, because initVariable
 * fills the items list that the adapter shows and the click listener reads.
 */
package com.calvivia.android.oto.Activitys;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.calvivia.android.oto.Adapter.SettingListAdapter;
import com.calvivia.android.oto.CommonData.SettingContents;
import com.calvivia.android.oto.Config;
import com.calvivia.android.oto.Items.ContactItem;
import com.calvivia.android.oto.Items.SettingItem;
import com.calvivia.android.oto.R;
import com.calvivia.android.oto.Utils.FreeDeviceInfoUtil;
import com.calvivia.android.oto.Utils.StringUtil;

import java.util.ArrayList;

public class SettingList extends OTOCustomActivity {

    private ListView lvList = null;
    private SettingListAdapter myAdapter;

    private ArrayList<SettingItem> items;

    /**
     * Request codes that onActivityResult uses to tell which started screen has returned.
     */
    private final int LANGUAGE_SELECT = 1000;
    private final int START_PAGE = 1001;
    private final int CALL_MODE = 1002;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_setting_list);

        initVariable();
        setAdapter();
    }

    public void onResume() {

        super.onResume();

    }

    private void initVariable() {

        lvList = (ListView) findViewById(R.id.LV_SETTING_LIST);

        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Routing uses the entry's id, not its row index, so the order SettingContents
                // gives the list does not change which screen opens. An id matching no case does
                // nothing.
                switch (items.get(position).getId()) {

                    case More.CODE_LANGUAGE:

                        Intent language = new Intent(SettingList.this, CommonSelect.class);
                        language.putExtra("PageId", 0);
                        startActivityForResult(language, LANGUAGE_SELECT);

                        break;
                    case More.CODE_START_PAGE:

                        Intent start_page = new Intent(SettingList.this, CommonSelect.class);
                        start_page.putExtra("PageId", 1);

                        startActivityForResult(start_page, START_PAGE);

                        break;

                    case More.CODE_LOCK:

                        Intent lock_setting = new Intent(SettingList.this, LockSetting.class);
                        SettingList.this.startActivity(lock_setting);

                        break;

                    case More.CODE_VERSION: {

                        // The store page opens only when the server version is newer than the
                        // installed one. Otherwise the tap has no effect. The URL is chosen from
                        // Config.STORE_URL by Config.BUILD_MODE.
                        if (StringUtil.isNewVersion(otoApp.SERVER_VER, FreeDeviceInfoUtil.getAppVersion(SettingList.this))) {

                            Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse(Config.STORE_URL[Config.BUILD_MODE]));
                            SettingList.this.startActivity(market);
                        }
                        break;
                    }

                    case More.CODE_RESET:
                        Intent reset = new Intent(SettingList.this, ResetServer.class);
                        SettingList.this.startActivity(reset);
                        break;

                    case More.CODE_TERM:
                        Intent term = new Intent(SettingList.this, TermAgree.class);
                        term.putExtra("FromMore", true);
                        SettingList.this.startActivity(term);
                        break;
                }
            }
        });

        // The fourth argument is true unless isNewVersion reports the server version as newer
        // than the installed one, matching the check on click. The region
        // check treats a null current location as not "KR".
        SettingContents contents = new SettingContents(SettingList.this, otoApp.LANGUAGE, app_pref.getInt("NewNoticeCount", 0),
                !StringUtil.isNewVersion(otoApp.SERVER_VER, FreeDeviceInfoUtil.getAppVersion(this)), otoApp.isOTO, !"KR".equals(FreeDeviceInfoUtil.getCurLoc(SettingList.this, null)), FreeDeviceInfoUtil.getCurLoc(SettingList.this, null));
        // This same list object is given to the adapter and read by the click listener, so a
        // tapped row index always matches an entry here.
        items = contents.getListItems();
    }

    private void setAdapter() {

        myAdapter = new SettingListAdapter(this, R.layout.layout_setting_list_item, items, otoApp);
        lvList.setAdapter(myAdapter);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result other than RESULT_OK, such as the user backing out, is ignored completely,
        // including the call to super.
        if (resultCode == RESULT_OK) {

            super.onActivityResult(requestCode, resultCode, data);

            switch (requestCode) {
                case LANGUAGE_SELECT:
                    Intent intent = new Intent();
                    // The language defaults to 0 when the extra is missing. It is forwarded to
                    // this activity's caller under the same "Language" key, and this screen then
                    // closes.
                    intent.putExtra("Language", data.getIntExtra("Language", 0));
                    setResult(RESULT_OK, intent);
                    finish();
                    break;
                case START_PAGE:
                    // The start page defaults to 0 when absent. Unlike a language pick, this
                    // screen stays open.
                    setStartPage(data.getIntExtra("StartPage", 0));
                    break;
                case CALL_MODE:
                    // otoApp.temp is always replaced with a new ContactItem, so when the country
                    // number or the "Id" extra is null, it is left holding neither value.
                    otoApp.temp = new ContactItem();
                    if (otoApp.LAST_COUNTRY_NUM != null && data.getStringExtra("Id") != null) {
                        otoApp.temp.setNum(otoApp.LAST_COUNTRY_NUM);
                        otoApp.temp.setNation_Unique_id(data.getStringExtra("Id"));
                    }

                    finish();
                    break;
            }
        }
    }
}
