/*
 * Checks the update server for a new rate table version and, when it differs from the locally
 * stored one, downloads the rate rows into the local database. startUpdate notifies the listener
 * and then starts at most one background thread at a time, guarded by isSync under a lock. The
 * thread sends a 3300 request, stores the returned version and option values, compares server and
 * client versions for the current region, and calls getRateInfo for a 3320 request when they
 * differ. Each request tries the first server and falls back to the second only on an empty
 * result.
 */
package com.calvivia.android.oto.Service;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.calvivia.android.oto.NetworkUtil.SendAriaUtil;
import com.calvivia.android.oto.OTOApplication;
import com.calvivia.android.oto.Utils.FreeDeviceInfoUtil;
import com.calvivia.android.oto.Utils.OVLog;
import com.calvivia.android.oto.Utils.StringUtil;
import com.calvivia.android.oto.packet.make.MakePacket;
import com.calvivia.android.oto.packet.parse.Parse3300;
import com.calvivia.android.oto.packet.parse.Parse3320;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class RateUpdate {
	public static interface RateUpdateListener{
		public void onUpdateReady();
		public void onUpdateFinish();
	}
	
	private ReentrantReadWriteLock readWriteLock = new ReentrantReadWriteLock();
	private Lock lock = readWriteLock.writeLock();
	/**
	 * True while a sync thread runs; it is read and written only under lock and reset in the
	 * thread's finally block, so a failed run does not block later calls.
	 */
	private boolean isSync = false;
	
	private Context context = null;
	private OTOApplication application = null;
	private RateUpdateListener rateUpdateListener;
	
	public void setRateUpdateListener(RateUpdateListener rateUpdateListener){
		this.rateUpdateListener = rateUpdateListener;
	}
	
	public RateUpdate(Context context, OTOApplication application) {
		this.context = context;
		this.application = application;
	}
	
	//오토업데이트 시작
	public void startUpdate(){
		//리스너
		if(rateUpdateListener != null)
			rateUpdateListener.onUpdateReady();
		
		// onUpdateReady fires even when a sync is already running and no new thread is started.
		lock.lock();

		try {
			if(isSync)
				return;

			isSync = true;

			Thread t = new Thread(syncThread);
			// Priority 3 is below Thread.NORM_PRIORITY (5), so this work yields to normal-priority
			// threads.
			t.setPriority(3);
			t.start();
		} finally{
			lock.unlock();
		}
	}
	
	private Runnable syncThread = new Runnable() {
		@Override
		public void run() {
			try {
				final SharedPreferences appSpf = context.getSharedPreferences("Option", Context.MODE_PRIVATE);
				final SharedPreferences serSpf = context.getSharedPreferences("Server", Context.MODE_PRIVATE);
				final String sendData = MakePacket.make3300(
						StringUtil.convertNationCode(application.LANGUAGE),
						FreeDeviceInfoUtil.getSubCtr(context, null),
						FreeDeviceInfoUtil.getCurLoc(context, null),
						FreeDeviceInfoUtil.getDeviceOs(),
						FreeDeviceInfoUtil.getDeviceId(context, null),
						FreeDeviceInfoUtil.getDeviceModel(),
						appSpf.getString("push_token", ""));

				String result = SendAriaUtil.sendAriaEncryptData(context, sendData, "http://update1.oto.example:59342/update", "3300", "3300", "POST");
				if(TextUtils.isEmpty(result))
					result = SendAriaUtil.sendAriaEncryptData(context, sendData, "http://update2.oto.example:59342/update", "3300", "3300", "POST");

				if(!TextUtils.isEmpty(result)){
					final Parse3300 parse = new Parse3300();
					// Values are saved only after a successful parse with retCode 1; an empty
					// field leaves the stored value untouched.
					if(parse.parse(result) && parse.retCode == 1){
						if(!TextUtils.isEmpty(parse.riVer))
							serSpf.edit().putString("ri_ver", parse.riVer).commit();

						if(!TextUtils.isEmpty(parse.freeMinute))
							appSpf.edit().putString("FREE_MIN", parse.freeMinute).commit();

						if(!TextUtils.isEmpty(parse.isAd))
							appSpf.edit().putString("IS_AD", parse.isAd).commit();
					}
				}

				// If the request failed, this is the last saved server version. Both sides default
				// to "0", so nothing downloads until a server version has been stored.
				String server_ver = serSpf.getString("ri_ver", "0");
				String client_ver;
				// A current location of "KR" reads "ri_ver"; any other value reads "jp_ri_ver",
				// matching the table choice in getRateInfo.
				if("KR".equals(FreeDeviceInfoUtil.getCurLoc(context, null)))
					client_ver = appSpf.getString("ri_ver", "0");
				else
					client_ver = appSpf.getString("jp_ri_ver", "0");

				if(!server_ver.equals(client_ver)){
					getRateInfo(server_ver, "ADVANCE");
					// reinitCountryData and onUpdateFinish run even if getRateInfo stored nothing;
					// when the versions already match, onUpdateFinish is not called.
					application.reinitCountryData();

					if(rateUpdateListener != null)
						rateUpdateListener.onUpdateFinish();
				}
			} catch (Exception e) {
				OVLog.e("OTO-Free", e.toString());
			} finally{
				lock.lock();
				try {
					isSync = false;
				} finally{
					lock.unlock();
				}
			}

		}
	};
	
	/**
	 * Replaces every row of the region's table with the parsed entries and only then records
	 * ServerVer as the client version, so a failed download keeps the versions unequal and the
	 * next sync tries again.
	 */
	private void getRateInfo(String ServerVer, String payId) {
		final SharedPreferences appSpf = context.getSharedPreferences("Option", Context.MODE_PRIVATE);

		final String sendData = MakePacket.make3320(
				StringUtil.convertNationCode(application.LANGUAGE),
				FreeDeviceInfoUtil.getSubCtr(context, null),
				FreeDeviceInfoUtil.getCurLoc(context, null),
				FreeDeviceInfoUtil.getDeviceOs(),
				payId,
				ServerVer);
		String result = SendAriaUtil.sendAriaEncryptData(context, sendData, "http://update1.oto.example:59342/update", "3320", "3320", "POST");
		if(TextUtils.isEmpty(result))
			result = SendAriaUtil.sendAriaEncryptData(context, sendData, "http://update2.oto.example:59342/update", "3320", "3320", "POST");

		if(!TextUtils.isEmpty(result)){
			final Parse3320 parse = new Parse3320();
			if(parse.parse(result) && parse.retCode == 1){
				final String table;
				if("KR".equals(FreeDeviceInfoUtil.getCurLoc(context, null)))
					table = "RateInfoDB";
				else
					table = "JPRateInfoDB";

				application.nDBUtil.deleteAllRate(table);
				application.nDBUtil.insertRateDatas(table, parse.arrRateInfos);

				if("KR".equals(FreeDeviceInfoUtil.getCurLoc(context, null)))
					appSpf.edit().putString("ri_ver", ServerVer).commit();
				else
					appSpf.edit().putString("jp_ri_ver", ServerVer).commit();
			}
		}
	}
}
