package com.pririra.launcher.view;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.pririra.launcher.LauncherLinker;
import com.pririra.util.PririraLog;

import app.core.JsonResponseParser;

public class LauncherView extends Activity {
    /** Called when the activity is first created. */
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PririraLog.d(JsonResponseParser.decodeXor(""), LauncherLinker.decodeString(""));
        LinearLayout.LayoutParams  params = new LinearLayout.LayoutParams(
        		LinearLayout.LayoutParams.MATCH_PARENT,  
        		LinearLayout.LayoutParams.MATCH_PARENT);
        LinearLayout layout = new LinearLayout(this);
        layout.setLayoutParams(params);
        setContentView(layout);
        this.finish();
    }
    
    @Override
    public void onDestroy(){
    	super.onDestroy();
    }
}
