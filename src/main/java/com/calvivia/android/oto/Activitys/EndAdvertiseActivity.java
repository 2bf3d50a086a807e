/*
 * Shows a full-screen ad at the end of the app: init hides the close button and loads the "E" ad
 * into adView. When the ad loads, the progress bar is hidden and a finish toast appears at most
 * once. A load failure or the back key broadcasts the TabView FINISH action and closes this
 * screen. Lifecycle calls are passed on to adView, and onPause also finishes the activity, so
 * leaving it in any way closes it.
 */
package com.calvivia.android.oto.Activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.calvivia.android.ad.item.AdItem;
import com.calvivia.android.ad.view.OTOADView;
import com.calvivia.android.oto.R;

public class EndAdvertiseActivity extends OTOCustomActivity{

    private OTOADView adView = null;
    private ProgressBar pbLoading = null;

    /**
     * Makes sure the finish toast is shown at most once per instance, even if onLoadComplete runs
     * again.
     */
    boolean isShowToast = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_end_advertise_activity);
        init();
    }

    @Override
    public void onResume(){
        super.onResume();

        adView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();

        adView.onPause();

        // Finishing here means the ad screen never stays in the back stack once it loses the
        // foreground.
        finish();
    }

    @Override
    public void onDestroy(){
        super.onDestroy();

        adView.onDestory();
    }

    private void init(){
        findViewById(R.id.btn_full_close).setVisibility(View.GONE);

        pbLoading = (ProgressBar) findViewById(R.id.pb_loading);

        adView = (OTOADView) findViewById(R.id.adv_advertise);
        adView.setOnAdvertiseListener(onAdvertiseListener);

        otoApp.otoAd.newLoadAdvertise(adView, "E");
    }

    private OTOADView.OnAdvertiseListener onAdvertiseListener = new OTOADView.OnAdvertiseListener() {
        @Override
        public void onLoadFail(OTOADView otoADVideo) {
            finishActivity();
        }

        @Override
        public void onLoadComplete(OTOADView otoADVideo, AdItem itemInfo) {
            pbLoading.setVisibility(View.GONE);

            if(!isShowToast){
                Toast.makeText(EndAdvertiseActivity.this, getString(R.string.main_finish_toast), Toast.LENGTH_LONG).show();

                isShowToast = true;
            }
        }

        @Override
        public void onInstalledTarget(OTOADView otoADVideo, AdItem itemInfo) {

        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch(keyCode){
            case KeyEvent.KEYCODE_BACK:
                // Only the first back event acts, so holding the key does not send the finish
                // broadcast again.
                if(event.getRepeatCount() == 0){
                    finishActivity();
                }
                break;
        }
        return false;
    }

    /**
     * Sends the FINISH broadcast before finishing this screen, so any receiver registered for that
     * action can close as well.
     */
    private void finishActivity(){

        Intent finishIntent = new Intent();
        finishIntent.setAction("com.calvivia.android.oto.Activitys.TabView.FINISH");

        sendBroadcast(finishIntent);
        finish();
    }
}
