/*
 * Shows the terms and privacy pages in two WebViews and, unless opened with the "FromMore" extra,
 * requires both agreement boxes to be checked before Next opens Main and closes this screen. From
 * More the boxes and bottom bar are hidden, making it read-only, and Back simply finishes;
 * otherwise Back needs a second press while the exit toast shows or within 2000 ms. Both pages are
 * loaded in onPostExecute of a task whose background step does nothing, so loading happens on the
 * UI thread after every resume.
 */
package com.calvivia.android.oto.Activitys;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.calvivia.android.oto.Dialog.OTODefaultDialog;
import com.calvivia.android.oto.OTOApplication;
import com.calvivia.android.oto.R;
import com.calvivia.android.oto.Utils.StringUtil;

public class TermAgree extends Activity implements View.OnClickListener {
    private static final String PRIVATE_URL = "/privacy_policy.html";
    private static final String TERM_URL = "/terms.html";
    private OTOApplication otoApp = null;
    private OTODefaultDialog otoDialog = null;
    private SharedPreferences.Editor app_edit = null;
    private SharedPreferences app_pref = null;
    private WebView wbTerm = null;
    private LinearLayout llTerm = null;
    private CheckBox cbTerm = null;
    private WebView wbPrivate = null;
    private LinearLayout llPrivate = null;
    private CheckBox cbPrivate = null;
    private LinearLayout llBottom = null;
    private Button btnNext = null;
    private boolean isTermLoadFinish = false;
    private boolean isPrivateLoadFinish = false;
    /**
     * Blocks repeated taps on Next; it is reset only when a checkbox is missing, so after a
     * successful tap further taps before finish do nothing.
     */
    private boolean isClick = false;
    private boolean isFromMore = false;
    private Toast finishToast = null;
    private long cancelTime = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_term_agree);

        init();
    }

    @Override
    public void onResume() {
        super.onResume();

        DataLoadTask loadData = new DataLoadTask();

        loadData.executeTask();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.BTN_TERM_AGREE_NEXT:
                // The terms box is checked first, so with both boxes unchecked only the terms
                // error dialog appears.
                if (isClick == false) {
                    isClick = true;

                    if (cbTerm.isChecked() == false) {
                        otoDialog = new OTODefaultDialog(this);
                        otoDialog.setText(getString(R.string.configTab_listTermsTitle), getString(R.string.term_agree_error), getString(R.string.popUp_common_btnOk));
                        otoDialog.show();

                        isClick = false;
                        break;
                    }

                    if (cbPrivate.isChecked() == false) {
                        otoDialog = new OTODefaultDialog(this);
                        otoDialog.setText(getString(R.string.private_policy), getString(R.string.policy_agree_error), getString(R.string.popUp_common_btnOk));
                        otoDialog.show();

                        isClick = false;
                        break;
                    }

                    Intent intent = new Intent(this, Main.class);
                    startActivity(intent);

                    // Written after startActivity and before finish, with commit so the value is
                    // stored synchronously.
                    app_edit.putBoolean("isTermAgree", false);
                    app_edit.commit();

                    finish();
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (isFromMore == true) {
                finish();
            } else {
                // The first press shows the toast and stamps the time; a press while the toast is
                // still shown or within 2000 ms finishes, for example presses at 0 and 1500 ms
                // close the screen.
                if (!finishToast.getView().isShown() && System.currentTimeMillis() - cancelTime >= 2000) {
                    cancelTime = System.currentTimeMillis();

                    finishToast.show();
                } else {
                    finishToast.cancel();
                    finish();
                }
            }
        }

        return false;
    }

    private void init()
    {
        otoApp = (OTOApplication)getApplicationContext();
        app_pref = getSharedPreferences("Option", 0);
        app_edit = app_pref.edit();

        wbTerm = (WebView)findViewById(R.id.WB_TERM_AGREE_TERM);

        llTerm = (LinearLayout)findViewById(R.id.LL_TERM_AGREE_TERM_AGREE);
        cbTerm = (CheckBox)findViewById(R.id.CB_TERM_AGREE_TERM_AGREE);

        wbPrivate = (WebView)findViewById(R.id.WB_TERM_AGREE_PRIVATE);

        llPrivate = (LinearLayout)findViewById(R.id.LL_TERM_AGREE_PRIVATE_AGREE);
        cbPrivate = (CheckBox)findViewById(R.id.CB_TERM_AGREE_PRIVATE_AGREE);

        llBottom = (LinearLayout)findViewById(R.id.LL_TERM_AGREE_BOTTOM);
        btnNext = (Button)findViewById(R.id.BTN_TERM_AGREE_NEXT);
        btnNext.setOnClickListener(this);

        // Read once in init; it controls both the hidden agreement views and the Back behaviour in
        // onKeyDown.
        isFromMore = getIntent().getBooleanExtra("FromMore", false);

        if (isFromMore) {
            llTerm.setVisibility(View.GONE);
            llPrivate.setVisibility(View.GONE);
            llBottom.setVisibility(View.GONE);
        }

        // Built once and reused so onKeyDown can check whether this same toast is still on screen.
        finishToast = Toast.makeText(this, getString(R.string.main_finish_toast), Toast.LENGTH_LONG);
    }

    private String getDefaultURL() {
        return "http://board.manual.example/free_manual/app/android/" + StringUtil.convertNationCode(otoApp.LANGUAGE);
    }

    class DataLoadTask extends AsyncTask<Void, Void, Void> {

        @SuppressLint("InlinedApi")
        public final void executeTask(Void... _params) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                super.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, _params);
            } else {
                super.execute(_params);
            }
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Void doInBackground(Void... params) {
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // URLs are built from the current otoApp.LANGUAGE each time, so a language change is
            // picked up on the next resume.
            wbTerm.loadUrl(getDefaultURL() + TERM_URL);
            wbTerm.setVerticalScrollbarOverlay(true);
            wbTerm.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                }
            });

            wbPrivate.loadUrl(getDefaultURL() + PRIVATE_URL);
            wbPrivate.setVerticalScrollbarOverlay(true);
            wbPrivate.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                }
            });
        }
    }
}
