/*
 * Shows a full-screen, undimmed promotional dialog whose text and pictures depend on a stored
 * free-minutes setting and the app's language index, then offers to open a separate app. The
 * constructor sets up the window, inflates the layout and calls initLayout, which reads the
 * "FREE_MIN" preference and fills the views. onClick either just dismisses, or dismisses and
 * launches the other app's launcher activity, falling back to its market page when that launch
 * throws.
 */
package com.calvivia.android.oto.Dialog;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.Html;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvivia.android.oto.CommonData.CommonResource;
import com.calvivia.android.oto.OTOApplication;
import com.calvivia.android.oto.R;
import com.calvivia.android.oto.Utils.OVLog;

public class InduceGlobalDialog extends Dialog implements OnClickListener {
	
	
	/**
	 * Used for preferences, string resources and starting activities; otoApp supplies the LANGUAGE
	 * index used to pick images.
	 */
	private Context mContext = null;
	
	private OTOApplication otoApp = null;
	
	private TextView tvdesc = null;
	
	private ImageView ivBody = null;
	private ImageView ivText = null;
	
	public InduceGlobalDialog(Context context, OTOApplication app) {
		super(context);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Clearing the dim flag keeps the screen behind from darkening, and the transparent
		// background lets the layout draw its own frame.
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		
		setContentView(R.layout.layout_induce_global_dialog);
		setCanceledOnTouchOutside(false);
		
		Window window = getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		// FILL_PARENT on both axes makes the dialog window span the whole screen instead of
		// wrapping its content.
		params.width = WindowManager.LayoutParams.FILL_PARENT;
		params.height = WindowManager.LayoutParams.FILL_PARENT;
		window.setAttributes(params);
		
		getWindow().getAttributes().windowAnimations = R.style.dialog_anim_fadein_fadeout;
		getWindow().setAttributes(params);
		
		mContext = context;
		otoApp = app;
		
		// initLayout reads both mContext and otoApp, so it can run only after both are assigned.
		initLayout();
	}
	
	private void initLayout() {
		
		// Falls back to "3" when the preference is absent, so a fresh install gets the
		// three-minute artwork.
		String freeMin = mContext.getSharedPreferences("Option", Context.MODE_PRIVATE).getString("FREE_MIN", "3");
		
		tvdesc = (TextView) findViewById(R.id.tv_induce_desc);
		
		ivBody = (ImageView) findViewById(R.id.iv_induce_pic);
		ivText = (ImageView) findViewById(R.id.iv_induce_text);
		
		Button btnClose = (Button) findViewById(R.id.btn_induce_close);
		btnClose.setOnClickListener(this);
		
		// The middle part has freeMin formatted into it and is wrapped in a cyan font tag, which
		// Html.fromHtml turns into a colored span; with freeMin "5" the five-minute phrase is the
		// colored one.
		String descValue = mContext.getString(R.string.free_3min_desc_1)
				+ "<font color=\"#00ffff\">"
				+ String.format(mContext.getString(R.string.free_3min_desc_2), freeMin)
				+ "</font>" 
				+ mContext.getString(R.string.free_3min_desc_3);
		
		tvdesc.setText(Html.fromHtml(descValue));
		// Only the exact strings "3" and "5" pick their own arrays; any other value, such as "10"
		// or "7", falls to BODY_10. Each array is indexed by language, with any LANGUAGE above 3
		// mapped to index 1, so LANGUAGE 5 reads BODY_x[1].
		if (freeMin.equals("3")) {
			ivBody.setImageResource(CommonResource.InduceGlobal.BODY_3[otoApp.LANGUAGE > 3 ? 1 : otoApp.LANGUAGE]);
			
		} else if (freeMin.equals("5")) {
			ivBody.setImageResource(CommonResource.InduceGlobal.BODY_5[otoApp.LANGUAGE > 3 ? 1 : otoApp.LANGUAGE]);
			
		} else {
			ivBody.setImageResource(CommonResource.InduceGlobal.BODY_10[otoApp.LANGUAGE > 3 ? 1 : otoApp.LANGUAGE]);
			
		}
		
		ivText.setImageResource(CommonResource.InduceGlobal.TEXT[otoApp.LANGUAGE > 3 ? 1 : otoApp.LANGUAGE]);
		
		Button btnShowGlobal = (Button) findViewById(R.id.btn_induce_go_global);
		btnShowGlobal.setOnClickListener(this);
		
	}
	
	@Override
	public void onClick(View view) {
		switch(view.getId()) {
		
			case R.id.btn_induce_close :
				dismiss();
				break;
				
			case R.id.btn_induce_go_global :
				// The dialog is dismissed before launching, so it is not left open behind the
				// other app.
				dismiss();
				
				try {
					// Builds an explicit launcher intent for the other package's loading activity.
					// NEW_TASK is needed because mContext may not be an Activity, and
					// RESET_TASK_IF_NEEDED brings that app up as if from its home-screen icon.
					Intent oto_call_test = new Intent();
					oto_call_test.setAction(Intent.ACTION_MAIN);
					oto_call_test.addCategory(Intent.CATEGORY_LAUNCHER);
                    oto_call_test.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
					oto_call_test.setComponent(new ComponentName(
                            "com.calvivia.android.otog",
                            "com.calvivia.android.otog.fragment.activitys.LoadingActivity"));
					mContext.startActivity(oto_call_test);
				} catch (Exception e) {
					// Reached when startActivity throws, for example when the package is not
					// installed; the user is then sent to its market details page instead.
					OVLog.e("OTO-Free","More::"+e.toString());
					Intent oto_call_test_down = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.calvivia.android.otog"));
					mContext.startActivity(oto_call_test_down);
				}
				
				break;
		}
		
		
		
	}
}
