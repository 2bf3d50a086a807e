/*
 * Bound service that owns one RateUpdate and one ContactSync, both built in onCreate from the
 * OTOApplication, and exposes them to clients. Clients reach the service through a local binder
 * that hands back the service instance. They then call the forwarding methods to start contact
 * sync or rate updates and to attach listeners. Each forwarder checks for null, so a call made
 * before onCreate is ignored. The contact content observer is registered on create and
 * unregistered on destroy.
 */
package com.calvivia.android.oto.Service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.calvivia.android.oto.OTOApplication;
import com.calvivia.android.oto.Utils.contact.ContactSync;

public class OTOService extends Service{
    private final IBinder binder = new OTOServiceLocalBinder();
	private RateUpdate rateUpdate = null;
	private ContactSync contactProcess = null;
	/**
	 * Works only for clients in the same process, because it returns the service object itself.
	 */
	public class OTOServiceLocalBinder extends Binder {
    	public OTOService getService() {
            return OTOService.this;
        }
    }

	@Override
	public void onCreate() {
		super.onCreate();
		OTOApplication application = (OTOApplication) getApplication();
		rateUpdate = new RateUpdate(this, application);
		contactProcess = new ContactSync(this, application, application.getDeviceContactSql());
		contactProcess.registContentObserver();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if(contactProcess != null)
			contactProcess.unRegistContentObserver();
	}
	
	public void startSyncContact(final boolean isForced, final boolean isTimeForced){
		if(contactProcess != null)
			contactProcess.startSyncContact(isForced, isTimeForced);
	}
	
	public void setOnSyncListener(ContactSync.OnContactSyncListener onSyncListener){
		if(contactProcess != null)
			contactProcess.setOnSyncListener(onSyncListener);
	}
	
	public void setRateUpdateListener(final RateUpdate.RateUpdateListener rateUpdateListener){
		if(rateUpdate != null)
			rateUpdate.setRateUpdateListener(rateUpdateListener);
	}
	
	public void startRateUpdate(){
		if(rateUpdate != null)
			rateUpdate.startUpdate();
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
	}

	@Override
	public IBinder onBind(Intent arg0) {
		return binder;
	}
}
