package com.calvivia.android.oto.Activitys;

import android.content.Intent;
import android.os.Bundle;

import com.google.android.gcm.GCMRegistrar;
import com.calvivia.android.oto.Config;
import com.calvivia.android.oto.DBUtil.NationInfoDBUtil;
import com.calvivia.android.oto.define.DefineSharedInfo;

/**
 * The launcher: the terms and SIM gates first, then the start-up work (country data, SDK, push,
 * ads, rate update and contact sync) once the service is bound, then the survey, which opens the
 * tabs when there is none.
 */
public class Main extends OTOCustomActivity {
	{
		isResetCountry = false;
		isLockScreen = false;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (app_pref.getBoolean("isTermAgree", true)) {
			startNext(TermAgree.class);
			return;
		}
		if (!app_pref.getBoolean("isSimCheck", false)) {
			startNext(Roaming.class);
			return;
		}

		// The raw country and prefix data are loaded once for each version of the nation tables.
		if (!NationInfoDBUtil.DB_VER.equals(app_pref.getString("NationDBVer", ""))) {
			otoApp.cData.SetCountry(this, null);
			otoApp.cData.SetPreFix(this, null);
			app_edit.putString("NationDBVer", NationInfoDBUtil.DB_VER);
			app_edit.putBoolean("IS_SHOW_MANUAL", true);
			app_edit.commit();
		}
		otoApp.reSetCountryData();

		otoApp.initFcc();
		GCMRegistrar.checkDevice(this);
		if (GCMRegistrar.getRegistrationId(this).equals("")) {
			GCMRegistrar.register(this, Config.PUSH_API_KEY);
		}
		if (otoApp.otoAd != null) {
			otoApp.otoAd.loadADMetaData();
		}

		setBindListener(new BindListener() {
			@Override
			public void onServiceConnected() {
				otoService.startRateUpdate();
				if (DefineSharedInfo.isFistContactSync(Main.this)) {
					otoService.startSyncContact(true, false);
				}
				otoApp.CUR_TAB = "Call";
				startNext(Research.class);
			}

			@Override
			public void onServiceDisconnected() {
			}
		});
		bindOTOService();
	}

	@Override
	public void onDestroy() {
		unBindOTOService();
		super.onDestroy();
	}

	private void startNext(Class<?> next) {
		startActivity(new Intent(this, next));
		finish();
	}
}
