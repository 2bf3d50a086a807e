/*
 * Runs a question-and-answer board screen with three tabs: a paged BEST list, a 1:1 list of this
 * device's own posts, and a form for writing a new question. Tab buttons, search and the language
 * picker all set shared state (mode, langCd, isBest, lastIndex) and then call reloadData.
 * reloadData starts getQNAList, which sends a POST whose reply comes back to mhandle as an
 * HTTP_QNA_LIST message. The handler parses the reply and passes the page to setAdapter, which
 * appends it to items and moves the paging cursor and the "more" footer. The form runs the same
 * way: onClick checks the input, writeQNA posts it, and mhandle's HTTP_QNA_SEND case switches to
 * the 1:1 tab on success.
 */
package com.calvivia.android.oto.Activitys;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.calvivia.android.oto.Adapter.QNAAdapter;
import com.calvivia.android.oto.Dialog.OTODefaultDialog;
import com.calvivia.android.oto.Dialog.OTOWaitDlg;
import com.calvivia.android.oto.Dialog.SelectDialog;
import com.calvivia.android.oto.Items.QNAItem;
import com.calvivia.android.oto.NetworkUtil.BlogHttpPostSendTask;
import com.calvivia.android.oto.NetworkUtil.GlobalParseQnA;
import com.calvivia.android.oto.NetworkUtil.GlobalParseQnAWrite;
import com.calvivia.android.oto.R;
import com.calvivia.android.oto.Utils.FreeDeviceInfoUtil;
import com.calvivia.android.oto.Utils.OVLog;
import com.calvivia.android.oto.Utils.StringUtil;
import com.calvivia.android.util.AES128;

import java.util.ArrayList;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * All board traffic goes through BlogHttpPostSendTask, which posts to the server and reports back
 * through mhandle. Every UI update therefore happens in handleMessage, not in the request methods.
 */
public class Q_A extends OTOCustomActivity {

    /**
     * Key given to AES128.Encrypt by getPostParameter, but only when its isEncode argument is
     * true.
     */
    public static final String AES128_ENCODE_KEY = "YOUR_AES128_KEY_";

    // 게시판 서버 주소
    public static final String WEBVIEW_BOARD_URL = "http://qna-board.example:8888";

    /**
     * Message code that mhandle handles by showing the progress panel and hiding both the list and
     * the empty-list text.
     */
    private static final int SHOW_WAIT_DLG = 1000;
    /**
     * Page size. It is sent as the last path segment of every list request, so each request asks
     * for up to 10 items after the cursor.
     */
    private static final int MAX_COUNT = 10;

    /**
     * The three tab values stored in mode. setTab reads mode to highlight a button and to choose
     * between the list area and the write form.
     */
    private static final int TAB_MODE_BEST = 3000; // BEST
    private static final int TAB_MODE_ONE_N_ONE = 3001; // 1:1
    private static final int TAB_MODE_WRITE = 3002; // 글쓰기

    // BTN
    // 검색
    private Button btnSearchSearch = null;

    // 글쓰기
    private Button btnWrite = null;

    // BEST
    private Button btnBest = null;

    // ONE
    private Button btnOne = null;

    // 카테고리
    private Button btnCategory = null;

    // 검색창
    private LinearLayout llSearch = null;

    // 검색 Edit
    private EditText etSearch = null;

    // 리스트뷰
    private ListView lvList = null;
    /**
     * Container of the list area. setTab hides it in write mode and shows it in both list modes.
     */
    private LinearLayout llList;

    // 어댑터
    private QNAAdapter myAdapter = null;
    /**
     * Rows shown by the adapter. setAdapter appends each new page to this same list, and
     * reloadData replaces it with a fresh list before the first page of a new query.
     */
    private ArrayList<QNAItem> items = null;

    // 레이아웃
    private LayoutInflater layoutInflater = null;

    // 리스트 푸터
    private View footer = null;
    /**
     * Footer views. The label invites the user to load more, and the wait layout with its spinning
     * image replaces the label while the next page loads.
     */
    private TextView tvFooterName = null;
    private TextView tvNoItem = null;
    private LinearLayout llFooterWait = null;
    private ImageView ivFooterLoading = null;

    // 전체 아이템
    private int totalCnt;
    /**
     * Paging cursor, taken from the index of the last item received. It is sent as seqId in the
     * next list request, and reloadData and the BEST and write tabs set it back to 0.
     */
    private int lastIndex = 0;

    // 현재 검색중인가
    private boolean isSearch;

    // 검색키워드
    private String strKeyWord;

    // 리스트 언어
    private String langCd = "LT0000";

    // 리스트, 글쓰기 판단
    private int mode;

    // BEST (true, false)
    private boolean isBest = true;

    // 질문게시판 글쓰기
    private ScrollView svWrite;
    /**
     * Fields of the write form. They are cleaned on submit, sent by writeQNA and cleared after a
     * successful post.
     */
    private EditText etWriteTitle;
    private EditText etWritePhone;
    private EditText etWriteWriter;
    private EditText etContents;
    /**
     * When checked, writeQNA sends publicyn as "N". Clicking tvPw toggles this box as well.
     */
    private CheckBox cbPublic;
    private TextView tvPw;
    /**
     * Disabled while a submission is in flight so that repeated taps cannot send the same post
     * twice. Each validation failure enables it again, and so does the parse of the write
     * response.
     */
    private Button btnOk;
    /**
     * Progress panel. SHOW_WAIT_DLG shows it, and the list response hides it once isShowing has
     * been set.
     */
    private RelativeLayout rlProgress;

    /**
     * Language picker. It is created once in init and reused on each tap of the category button.
     */
    private SelectDialog selectDialog;

    /**
     * init must run first because it looks up lvList, which is the parent passed when the footer
     * is inflated. The footer is attached before the first load because older Android versions
     * only accept footer views before setAdapter is called.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_qna);

        init();

        layoutInflater = (LayoutInflater) this.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

        footer = layoutInflater.inflate(R.layout.layout_footer, lvList, false);
        tvFooterName = (TextView) footer.findViewById(R.id.TV_FOOTER_NAME);
        tvFooterName.setText(getString(R.string.settingTab_iconTitle));

        llFooterWait = (LinearLayout) footer.findViewById(R.id.LL_FOOTER_LOADING);
        ivFooterLoading = (ImageView) footer.findViewById(R.id.IV_FOOTER_WAIT_DLG);

        lvList.addFooterView(footer);

        items = new ArrayList<QNAItem>();
        // First load: the BEST tab (mode was set in init), all languages and cursor 0, with the
        // progress panel shown.
        getQNAList(langCd, lastIndex, true);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Set on the first SHOW_WAIT_DLG. From then on every list response hides the progress panel
     * and shows the list.
     */
    private boolean isShowing = false;

    /**
     * Runs on the main thread, so network replies can change views directly. The HTTP_QNA_LIST and
     * HTTP_QNA_SEND case labels compile because those fields are final ints with constant
     * initializers.
     */
    Handler mhandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case SHOW_WAIT_DLG:
                isShowing = true;
                OVLog.d("OTO::QA", "Dlg Show ");
                rlProgress.setVisibility(View.VISIBLE);
                tvNoItem.setVisibility(View.GONE);
                lvList.setVisibility(View.GONE);
                break;
            // Write reply. A missing bundle or body shows the network error dialog and leaves the
            // case. Otherwise GlobalParseQnAWrite decides the outcome, and only ref_code 1 counts
            // as success.
            case HTTP_QNA_SEND:
                Bundle b2 = msg.getData();
                if (b2 == null) {
                    if (otoDialog == null) {
                        otoDialog = new OTODefaultDialog(Q_A.this);
                    }
                    otoDialog.setText(getString(R.string.popUp_main_networkErrorTitle), getString(R.string.popUp_main_networkErrorDesc), getString(R.string.popUp_common_btnOk));
                    if (otoDialog != null && !otoDialog.isShowing()) {
                        otoDialog.show();
                    }
                    break;
                }
                String body2 = b2.getString("MSG_BODY_DATA");
                if (body2 == null) {
                    if (otoDialog == null) {
                        otoDialog = new OTODefaultDialog(Q_A.this);
                    }
                    otoDialog.setText(getString(R.string.popUp_main_networkErrorTitle), getString(R.string.popUp_main_networkErrorDesc), getString(R.string.popUp_common_btnOk));
                    if (otoDialog != null && !otoDialog.isShowing()) {
                        otoDialog.show();
                    }
                    break;
                }

                boolean isSuccese = false;
                if (body2 != null) {
                    GlobalParseQnAWrite mParseQnA = new GlobalParseQnAWrite();
                    mParseQnA.parse(body2);
                    if (mParseQnA.ref_code == 1) {
                        isSuccese = true;

                        // 보내기 성공시
                        Toast.makeText(Q_A.this, getString(R.string.popUp_config_writeSuccessDesc), Toast.LENGTH_SHORT).show();
                        // After a successful post, the screen moves to the 1:1 tab, where posts
                        // from this device are listed. The search is cleared so the new question
                        // is not hidden by an old keyword.
                        mode = TAB_MODE_ONE_N_ONE;
                        strKeyWord = "";
                        etSearch.setText("");
                        isSearch = false;
                        if (null != myAdapter) {
                            myAdapter.isBest = false;
                        }
                        isBest = false;

                        setTab();

                        // reloadData builds a new adapter and resets lastIndex to 0, so the 1:1
                        // list starts again from its first page.
                        reloadData();

                        etWriteTitle.setText("");
                        etWritePhone.setText("");
                        etWriteWriter.setText("");
                        etContents.setText("");
                        cbPublic.setChecked(false);
                    }
                }

                if (!isSuccese) {
                    otoDialog = new OTODefaultDialog(Q_A.this);
                    otoDialog.setText(getString(R.string.popUp_main_networkErrorTitle), getString(R.string.popUp_main_networkErrorDesc), getString(R.string.popUp_common_btnOk));
                    otoDialog.show();
                }

                // Runs for both a parsed success and a parsed failure, so the user can submit
                // again.
                btnOk.setClickable(true);
                break;
            // List reply. A page counts as received only when ref_code is 1, count is above 0 and
            // list is not null. totalCnt is stored from the reply before that check, so
            // setAdapter's footer decision uses the server's total even when the page is empty.
            case HTTP_QNA_LIST:
                if (isShowing) {
                    rlProgress.setVisibility(View.GONE);
                    lvList.setVisibility(View.VISIBLE);
                }
                Bundle b = msg.getData();
                if (b == null) {
                    if (otoDialog == null) {
                        otoDialog = new OTODefaultDialog(Q_A.this);
                    }
                    otoDialog.setText(getString(R.string.popUp_main_networkErrorTitle), getString(R.string.popUp_main_networkErrorDesc), getString(R.string.popUp_common_btnOk));
                    if (otoDialog != null && !otoDialog.isShowing()) {
                        otoDialog.show();
                    }
                    break;
                }
                String body = b.getString("MSG_BODY_DATA");
                if (body == null) {
                    if (otoDialog == null) {
                        otoDialog = new OTODefaultDialog(Q_A.this);
                    }
                    otoDialog.setText(getString(R.string.popUp_main_networkErrorTitle), getString(R.string.popUp_main_networkErrorDesc), getString(R.string.popUp_common_btnOk));
                    if (otoDialog != null && !otoDialog.isShowing()) {
                        otoDialog.show();
                    }
                    break;
                }
                boolean isSuccese2 = false;
                if (body != null) {
                    GlobalParseQnA mParseQnA = new GlobalParseQnA();
                    mParseQnA.parse(body);
                    if (mParseQnA.ref_code == 1) {
                        totalCnt = (int) mParseQnA.total;
                        if (mParseQnA.count > 0) {
                            if (mParseQnA.list != null) {
                                isSuccese2 = true;
                                setAdapter(mParseQnA.list);
                            }
                        }
                    }
                }

                // A failed or empty reply is passed on as an empty page. setAdapter then shows the
                // empty-list text when nothing has loaded yet, and leaves lastIndex unchanged.
                if (!isSuccese2) {
                    setAdapter(new ArrayList<QNAItem>());
                }
                break;
            default:
                break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        // BEST 선택
        case R.id.BTN_QNA_TAB_BEST:
            // Runs only when the tab actually changes, so tapping the tab that is already open
            // does not reload it. isBest is set to true so that the adapter built by the reload
            // marks BEST items.
            if (mode != TAB_MODE_BEST) {
                mode = TAB_MODE_BEST;
                lastIndex = 0;
                strKeyWord = "";
                etSearch.setText("");
                isSearch = false;
                isBest = true;

                setTab();

                reloadData();
            }
            break;

        // 1:1 선택
        case R.id.BTN_QNA_TAB_QNE_N_ONE:
            // Also clears the current adapter's isBest flag, and sets the field so that the
            // adapter built by reloadData is created in non-BEST mode.
            if (mode != TAB_MODE_ONE_N_ONE) {
                mode = TAB_MODE_ONE_N_ONE;
                strKeyWord = "";
                etSearch.setText("");
                isSearch = false;
                if (null != myAdapter) {
                    myAdapter.isBest = false;
                }
                isBest = false;
                setTab();
                reloadData();
            }
            break;

        // 글보내기 선택
        case R.id.BTN_QNA_WRITE:
            // Only switches the view to the form. No request is sent, and the list data stays as
            // it was until a list tab reloads.
            if (mode != TAB_MODE_WRITE) {
                mode = TAB_MODE_WRITE;
                lastIndex = 0;
                strKeyWord = "";
                etSearch.setText("");
                isSearch = false;

                setTab();
            }
            break;

        // 검색
        case R.id.BTN_QNA_SEARCH_SEARCH:
            // strKeyWord is stored only for the detail screen. getQNAList reads the search text
            // directly from etSearch, and the keyboard is hidden before the reload.
            setTab();
            strKeyWord = etSearch.getText().toString();
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
            reloadData();
            break;

        // Shows the five language entries. The listener maps the chosen position to a language
        // code and a label, then reloads the list from cursor 0.
        case R.id.BTN_QNA_CATEGORY:
            selectDialog.setText(getString(R.string.configTab_listLanguageTitle), getLanguageStringArray());
            selectDialog.show();
            selectDialog.setOnItemClickListener(new SelectDialog.lListDialogSelectListener() {
                @Override
                public void onSelectListItem(int position) {
                    langCd = getLanguageFromPosition(position);
                    btnCategory.setText(getChoiceLanguageStr(position));
                    selectDialog.dismiss();
                    reloadData();
                }
            });
            break;

        case R.id.TV_QNA_WRITE_PW:
            if (cbPublic.isChecked()) {
                cbPublic.setChecked(false);
            } else {
                cbPublic.setChecked(true);
            }
            break;
        // The button is disabled before validation. Each check that fails shows a dialog, enables
        // the button again and returns, so writeQNA runs only when every check passes.
        case R.id.BTN_QNA_WRITE_OK:

            btnOk.setClickable(false);

            // Each field is trimmed, and any &, | or ` character is replaced with a space. The
            // cleaned text is written back into the field, so the user sees exactly what will be
            // sent. For example, " a&b " becomes "a b".
            etWriteTitle.setText(etWriteTitle.getText().toString().trim().replace("&", " ").replace("|", " ").replace("`", " "));
            etWritePhone.setText(etWritePhone.getText().toString().trim().replace("&", " ").replace("|", " ").replace("`", " "));
            etWriteWriter.setText(etWriteWriter.getText().toString().trim().replace("&", " ").replace("|", " ").replace("`", " "));
            etContents.setText(etContents.getText().toString().trim().replace("&", " ").replace("|", " ").replace("`", " "));

            // The title must have at least 5 characters after cleaning. "Help" (4) is rejected,
            // and "Help!" (5) passes.
            if (etWriteTitle.getText().toString().length() < 5) {
                otoDialog = new OTODefaultDialog(this);
                otoDialog.setText(getString(R.string.popUp_config_writeSubjectErrorTitle1), getString(R.string.popUp_config_writeSubjectErrorDesc2), getString(R.string.popUp_common_btnOk));
                otoDialog.show();

                btnOk.setClickable(true);
                return;
            }

            if (etWritePhone.getText().toString().equals("")) {
                otoDialog = new OTODefaultDialog(this);
                otoDialog.setText(getString(R.string.popUp_config_writePhoneErrorTitle1), getString(R.string.popUp_config_writePhoneErrorDesc1), getString(R.string.popUp_common_btnOk));
                otoDialog.show();

                btnOk.setClickable(true);
                return;
            }

            if (etWriteWriter.getText().toString().equals("")) {
                otoDialog = new OTODefaultDialog(this);
                otoDialog.setText(getString(R.string.popUp_config_writeWriterErrorTitle), getString(R.string.popUp_config_writeWriterErrorDesc), getString(R.string.popUp_common_btnOk));
                otoDialog.show();

                btnOk.setClickable(true);
                return;
            }

            // The contents follow the same rule of at least 5 characters. The phone and writer
            // fields only need to be non-empty.
            if (etContents.getText().toString().length() < 5) {
                otoDialog = new OTODefaultDialog(this);
                otoDialog.setText(getString(R.string.popUp_config_writeContentsErrorTitle1), getString(R.string.popUp_config_writeContentsErrorDesc2), getString(R.string.popUp_common_btnOk));
                otoDialog.show();

                btnOk.setClickable(true);
                return;
            }

            writeQNA();

            break;
        default:
            break;
        }
    }

    /**
     * Turns a row of the language picker into the code sent in the list URL. Position 0 ("all")
     * and any position outside 0–4 give LT0000, and positions 3 and 4 give LT0004 and LT0003.
     */
    private String getLanguageFromPosition(int position) {
        String str = "";
        switch (position) {
        case 0:
            str = "LT0000";
            break;

        case 1:
            str = "LT0001";
            break;

        case 2:
            str = "LT0002";
            break;

        case 3:
            str = "LT0004";
            break;

        case 4:
            str = "LT0003";
            break;

        default:
            str = "LT0000";
            break;
        }

        return str;
    }

    /**
     * Clearing myAdapter makes setAdapter build a new adapter over the new items list, using the
     * current isBest. The footer is added again if setAdapter removed it after the previous
     * query's last page.
     */
    private void reloadData() {
        myAdapter = null;
        if (lvList.getFooterViewsCount() == 0) {
            lvList.addFooterView(footer);
        }
        items = new ArrayList<QNAItem>();
        lastIndex = 0;
        getQNAList(langCd, lastIndex, true);
    }

    /**
     * 초기화
     */
    private void init() {
        // Looks up every view, connects the click handlers to onClick, and starts in BEST mode. It
        // must run before anything calls setTab or getQNAList, because both use the views found
        // here.
        llList = (LinearLayout) findViewById(R.id.LL_QNA_LIST);

        // 검색
        btnSearchSearch = (Button) findViewById(R.id.BTN_QNA_SEARCH_SEARCH);
        btnSearchSearch.setOnClickListener(this);
        etSearch = (EditText) findViewById(R.id.ET_QNA_SEARCH_KEY_WORD);

        // 글쓰기
        btnWrite = (Button) findViewById(R.id.BTN_QNA_WRITE);
        btnWrite.setOnClickListener(this);

        // BEST
        btnBest = (Button) findViewById(R.id.BTN_QNA_TAB_BEST);
        btnBest.setOnClickListener(this);

        // ONE
        btnOne = (Button) findViewById(R.id.BTN_QNA_TAB_QNE_N_ONE);
        btnOne.setOnClickListener(this);

        // 카테고리
        btnCategory = (Button) findViewById(R.id.BTN_QNA_CATEGORY);
        btnCategory.setOnClickListener(this);
        btnCategory.setText(getString(R.string.configTab_listLanguageTitle));

        // 검색창
        llSearch = (LinearLayout) findViewById(R.id.LL_QNA_SEARCH);
        isSearch = false;

        tvNoItem = (TextView) findViewById(R.id.TV_QNA_NO_ITEM);
        tvNoItem.setText(getString(R.string.config_QnAView_lbNothingList));

        // 작성
        svWrite = (ScrollView) findViewById(R.id.SV_QNA_WRITE);
        etWriteTitle = (EditText) findViewById(R.id.ET_QNA_WRITE_TITLE);
        etWritePhone = (EditText) findViewById(R.id.ET_QNA_WRITE_PHONE);
        etWriteWriter = (EditText) findViewById(R.id.ET_QNA_WRITE_WRITER);
        etContents = (EditText) findViewById(R.id.ET_QNA_WRITE_CONTENTS);
        cbPublic = (CheckBox) findViewById(R.id.CB_QNA_WRITE_PW);
        tvPw = (TextView) findViewById(R.id.TV_QNA_WRITE_PW);
        tvPw.setOnClickListener(this);

        btnOk = (Button) findViewById(R.id.BTN_QNA_WRITE_OK);
        btnOk.setOnClickListener(this);

        rlProgress = (RelativeLayout) findViewById(R.id.rl_qna_progress);

        // 리스트뷰
        lvList = (ListView) findViewById(R.id.LV_QNA);

        // 셀렉트 다이얼로그
        selectDialog = new SelectDialog(this);

        // 키워드
        strKeyWord = "";

        // 모드
        mode = TAB_MODE_BEST;
        setTab();

        // Because the list has no header view, a row position equals the index into items. Only
        // the footer view is handled differently.
        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> aparent, View view, int position, long id) {
                // Footer tap loads the next page after lastIndex. The spinning footer image takes
                // the place of the progress panel (isShowDlg is false), and setAdapter shows the
                // label again when the page arrives.
                if (view == footer) {
                    Animation ani = AnimationUtils.loadAnimation(Q_A.this, R.anim.anim_turning);
                    ani.setFillAfter(true);

                    tvFooterName.setVisibility(View.GONE);
                    llFooterWait.setVisibility(View.VISIBLE);

                    ivFooterLoading.setAnimation(ani);
                    ivFooterLoading.startAnimation(ani);

                    getQNAList(langCd, lastIndex, false);
                }
                else {
                    if (items != null) {
                        // Opens the detail screen with the item's sequence number and the keyword.
                        // BEST items carry the selected language, while 1:1 items always carry
                        // LT0000, the same code getQNAList uses for that tab.
                        Intent contents = new Intent(Q_A.this, Q_A_Content.class);
                        contents.putExtra("Id", items.get(position).getStrSeq_no());
                        contents.putExtra("KeyWord", strKeyWord);
                        if (mode == TAB_MODE_BEST) {
                            contents.putExtra("IsBest", true);
                            contents.putExtra("Language", langCd);
                        }
                        else {
                            contents.putExtra("IsBest", false);
                            contents.putExtra("Language", "LT0000");
                        }
                        startActivityForResult(contents, 0);
                    }
                }
            }
        });
    }

    /**
     * Appends a page and updates the paging state. When totalCnt is 0 the list is replaced instead
     * of extended. The first call after a reload creates the adapter over items, and later calls
     * only notify it, because it already holds the same list.
     */
    private void setAdapter(ArrayList<QNAItem> tempItem) {
        if (0 != totalCnt && null != items) {
            items.addAll(tempItem);
        }
        else {
            items = new ArrayList<QNAItem>();
        }

        if (myAdapter == null) {
            myAdapter = new QNAAdapter(this, R.layout.layout_qna_item, items, otoApp.LANGUAGE, isBest);
            lvList.setAdapter(myAdapter);
        }
        else {
            myAdapter.notifyDataSetChanged();
        }
        // The cursor moves to the index of the page's last item. An empty page leaves it
        // unchanged, so the next footer tap asks for the same range again.
        if (tempItem.size() > 0) {
            lastIndex = tempItem.get(tempItem.size() - 1).getiIndex();
        }

        if (items.size() == 0) {
            tvNoItem.setVisibility(View.VISIBLE);
            if (isSearch) {
                tvNoItem.setText(getString(R.string.cm_v_search_log));
            }
        }
        else {
            tvNoItem.setVisibility(View.GONE);
        }

        // More pages exist while the cursor has not reached the server total. For example, with
        // totalCnt 25, a page ending at index 10 keeps the footer, and one ending at index 25
        // removes it.
        if (totalCnt != lastIndex) {
            footer.setVisibility(View.VISIBLE);
            tvFooterName.setVisibility(View.VISIBLE);
            llFooterWait.setVisibility(View.GONE);
        }
        else {
            footer.setVisibility(View.GONE);
            lvList.removeFooterView(footer);
        }
    }

    /**
     * Resets all three tab buttons to the unselected look, then highlights the one for mode. The
     * category button is shown only on the BEST tab, and write mode leaves its visibility as it
     * was. The search bar is shown in either branch, and when not searching the soft keyboard is
     * also hidden.
     */
    private void setTab() {
        btnBest.setBackgroundResource(R.drawable.cm_btn_tab_n);
        btnBest.setTextColor(0xffbebebe);

        btnOne.setBackgroundResource(R.drawable.cm_btn_tab_n);
        btnOne.setTextColor(0xffbebebe);

        btnWrite.setBackgroundResource(R.drawable.cm_btn_tab_n);
        btnWrite.setTextColor(0xffbebebe);

        switch (mode) {
        case TAB_MODE_BEST:
            btnBest.setBackgroundResource(R.drawable.cm_btn_tab_p);
            btnBest.setTextColor(0xff1076c5);
            llList.setVisibility(View.VISIBLE);
            svWrite.setVisibility(View.GONE);
            btnCategory.setVisibility(View.VISIBLE);
            break;

        case TAB_MODE_ONE_N_ONE:
            btnOne.setBackgroundResource(R.drawable.cm_btn_tab_p);
            btnOne.setTextColor(0xff1076c5);
            llList.setVisibility(View.VISIBLE);
            svWrite.setVisibility(View.GONE);
            btnCategory.setVisibility(View.GONE);
            break;

        case TAB_MODE_WRITE:
            btnWrite.setBackgroundResource(R.drawable.cm_btn_tab_p);
            btnWrite.setTextColor(0xff1076c5);
            llList.setVisibility(View.GONE);
            svWrite.setVisibility(View.VISIBLE);
            break;
        default:
            break;
        }

        if (isSearch) {
            llSearch.setVisibility(View.VISIBLE);
        }
        else {
            llSearch.setVisibility(View.VISIBLE);
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
        }
    }

    /**
     * Request code that ties list replies to the HTTP_QNA_LIST case in mhandle.
     */
    private final int HTTP_QNA_LIST = 99899;

    /**
     * Sends the search text and a device id as POST fields. The language, board codes, cursor and
     * page size go into the URL path, for example .../list/LT0001/AT0001/BCT0002/10/10 for
     * language LT0001 and cursor 10. The reply goes to mhandle.
     */
    private void getQNAList(String languageCd, int seqId, boolean isShowDlg) {
        tvNoItem.setVisibility(View.GONE);

        if (isShowDlg) {
            mhandle.sendEmptyMessage(SHOW_WAIT_DLG);
        }
        ArrayList<String> key = new ArrayList<String>(); // 각각의 키값 String 하나의 배열로
                                                         // 구성함
        ArrayList<String> value = new ArrayList<String>(); // 각각의 value값 String하나의 배열로
                                                           // 구성함
        key.add("search_item");
        // Read from the edit box at request time, so whatever text is in the search field filters
        // the list, even if the search button was not pressed.
        value.add(etSearch.getText().toString());

        key.add("device_id");
        if (mode == TAB_MODE_ONE_N_ONE) {
            // 1:1 목록은 언어 구분 없이 이 기기의 글만 조회
            languageCd = "LT0000";
            value.add(FreeDeviceInfoUtil.getDeviceId(Q_A.this, null));
        }
        else {
            // The other list modes send an empty device id, so the list is not limited to this
            // device.
            value.add("");
        }

        // 넘겨받은 언어에 맞는 URL로 변경
        String url = WEBVIEW_BOARD_URL + "/bbs/qna/list/" +languageCd + "/AT0001/BCT0002/" + seqId + "/" + MAX_COUNT;
        BlogHttpPostSendTask getQna = new BlogHttpPostSendTask(null, mhandle, HTTP_QNA_LIST, Q_A.getPostParameter(key, value, false));
        getQna.executeTask(url);
    }

    /**
     * Request code that ties write replies to the HTTP_QNA_SEND case in mhandle.
     */
    private final int HTTP_QNA_SEND = 99888;

    // 값 전송
    private void writeQNA() {
        // Builds key and value lists in parallel: the entry at each index of key goes with the
        // same index of value. getPostParameter pairs them by position and sends nothing if their
        // sizes differ.
        ArrayList<String> key = new ArrayList<String>(); // 각각의 키값 String 하나의 배열로
        // 구성함

        ArrayList<String> value = new ArrayList<String>(); // 각각의 value값 String
        // 하나의 배열로 구성함
        boolean isEncodeing = false;
        key.add("service_national_id");
        // service_national_id and subscribe_country are both filled from getSubCtr.
        value.add(FreeDeviceInfoUtil.getSubCtr(this, null));

        key.add("ltcd");
        value.add(StringUtil.convertNationCode(otoApp.LANGUAGE));

        key.add("bbs_cd");
        value.add("BCT0002");

        key.add("device_id");
        value.add(FreeDeviceInfoUtil.getDeviceId(Q_A.this, null));

        key.add("app_cd");
        value.add("AT0001");

        key.add("device_model");
        String strDeviceModel = FreeDeviceInfoUtil.getDeviceModel();
        value.add(strDeviceModel);

        key.add("device_language");
        Locale clsLocale = getResources().getConfiguration().locale;
        String lan = clsLocale.getLanguage();
        value.add(lan);

        key.add("os_version");
        value.add(Build.VERSION.RELEASE);

        key.add("app_version");
        value.add(FreeDeviceInfoUtil.getAppVersion(Q_A.this));

        key.add("subscribe_mno");
        value.add(FreeDeviceInfoUtil.getSubMno(Q_A.this));

        key.add("subscribe_country");
        value.add(FreeDeviceInfoUtil.getSubCtr(Q_A.this, null));

        key.add("location_country");
        value.add(FreeDeviceInfoUtil.getCurLoc(Q_A.this, null));

        key.add("location_mno");
        value.add(FreeDeviceInfoUtil.getCurMno(Q_A.this));

        key.add("cr_id");
        value.add(FreeDeviceInfoUtil.getPhoneNumber(Q_A.this, null));

        key.add("phone");
        value.add(etWritePhone.getText().toString());

        key.add("user_nm");
        value.add(etWriteWriter.getText().toString());

        key.add("title");
        value.add(etWriteTitle.getText().toString());

        key.add("contents");
        value.add(etContents.getText().toString());

        key.add("publicyn");
        // The value is inverted: a checked box sends "N", and an unchecked box sends "Y".
        value.add(cbPublic.isChecked() ? "N" : "Y");

        key.add("encrypt_yn");
        // isEncodeing is always false here, so every value is sent as plain text and the server is
        // told encrypt_yn "N".
        value.add(isEncodeing ? "Y" : "N");

        // The wait dialog is created once and reused. It is passed to the send task, while list
        // requests pass null and use their own progress views.
        if (otoWaitDlg == null) {
            otoWaitDlg = new OTOWaitDlg(this);
            otoWaitDlg.setText(getString(R.string.cm_p_wait));
        }

        String url = WEBVIEW_BOARD_URL + "/bbs/qna/write";
        BlogHttpPostSendTask getQna = new BlogHttpPostSendTask(otoWaitDlg, mhandle, HTTP_QNA_SEND, Q_A.getPostParameter(key, value, isEncodeing));
        getQna.executeTask(url);
    }

    /**
     * 언어 스트링 어래이 가져오기
     */
    private ArrayList<String> getLanguageStringArray() {
        // The order of these labels must match getLanguageFromPosition and getChoiceLanguageStr,
        // because the picker reports only a position.
        ArrayList<String> languageList = new ArrayList<String>();
        languageList.add(getString(R.string.dialTab_addressView_btnAll));
        languageList.add(getString(R.string.config_languageView_listTitle1));
        languageList.add(getString(R.string.config_languageView_listTitle2));
        languageList.add(getString(R.string.config_languageView_listTitle3));
        languageList.add(getString(R.string.config_languageView_listTitle4));
        return languageList;
    }

    /**
     * 리스트아이템으로 언어스트링가져오기
     */
    private String getChoiceLanguageStr(int index) {
        // Gives the label that the category button shows for a picker position. The picker offers
        // only positions 0–4, and any position outside 0–17 falls back to the "all" label.
        String string;
        switch (index) {
        case 0:
            string = getString(R.string.dialTab_addressView_btnAll);
            break;

        case 1:
            string = getString(R.string.config_languageView_listTitle1);
            break;

        case 2:
            string = getString(R.string.config_languageView_listTitle2);
            break;

        case 3:
            string = getString(R.string.config_languageView_listTitle3);
            break;

        case 4:
            string = getString(R.string.config_languageView_listTitle4);
            break;

        case 5:
            string = getString(R.string.config_languageView_listTitle5);
            break;

        case 6:
            string = getString(R.string.config_languageView_listTitle6);
            break;

        case 7:
            string = getString(R.string.config_languageView_listTitle7);
            break;

        case 8:
            string = getString(R.string.config_languageView_listTitle8);
            break;

        case 9:
            string = getString(R.string.config_languageView_listTitle9);
            break;

        case 10:
            string = getString(R.string.config_languageView_listTitle10);
            break;

        case 11:
            string = getString(R.string.config_languageView_listTitle11);
            break;

        case 12:
            string = getString(R.string.config_languageView_listTitle12);
            break;

        case 13:
            string = getString(R.string.config_languageView_listTitle13);
            break;

        case 14:
            string = getString(R.string.config_languageView_listTitle14);
            break;

        case 15:
            string = getString(R.string.config_languageView_listTitle15);
            break;

        case 16:
            string = getString(R.string.config_languageView_listTitle16);
            break;

        case 17:
            string = getString(R.string.config_languageView_listTitle17);
            break;

        default:
            string = getString(R.string.dialTab_addressView_btnAll);
            break;
        }
        return string;
    }

    /**
     * Pairs key and value by index into POST parameters. If the sizes differ, the result is an
     * empty list. When isEncode is true each value is encrypted with AES128_ENCODE_KEY, and a pair
     * whose call throws is left out, so the result can be shorter than the key list.
     */
    public static ArrayList<NameValuePair> getPostParameter(ArrayList<String> key, ArrayList<String> value, boolean isEncode) {
        ArrayList<NameValuePair> parameter = new ArrayList<NameValuePair>();

        AES128 incoder = new AES128();

        if (key.size() == value.size()) {
            for (int i = 0; i < key.size(); i++) {
                try {
                    if (isEncode) {
                        parameter.add(new BasicNameValuePair(key.get(i), incoder.Encrypt(value.get(i), AES128_ENCODE_KEY)));
                    }
                    else {
                        parameter.add(new BasicNameValuePair(key.get(i), value.get(i)));
                    }

                }
                catch (Exception e) {
                }

            }
        }
        return parameter;
    }
}
