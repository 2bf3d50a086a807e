package com.pririra.launcher.jsg;

import android.app.Activity;

// An activity of the SDK that FinishHandler closes (message 203).
public class PSActivity extends Activity {
}
