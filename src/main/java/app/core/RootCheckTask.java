package app.core;

import android.os.AsyncTask;

import com.pririra.util.PririraLog;
import com.pririra.util.RootingChecker;

public class RootCheckTask extends AsyncTask<Void, Boolean, Boolean> {
	public final IntentRouter2	owner;
	
	public RootCheckTask(IntentRouter2 pOwner) {
		owner = pOwner;
	}
	
	public Boolean doInBackground(Void... params) {
		boolean b = RootingChecker.isRootingDevice();

		if(b == true) {
			IntentRouter2.setBusy(owner, true);
		}
		
		return Boolean.valueOf(b);
	}
	
	public void onPostExecute(Boolean result) {
		if(IntentRouter2.isBusy(owner)) {
			IntentRouter2.setBusy(owner, false);
		} else {
			DeviceProfileStore storedValues = new DeviceProfileStore(IntentRouter2.getContext());
			if(storedValues.isStoredEmpty()) {
	        	PririraLog.d(ScrollingToast.unscramble(""), ImageTextToast.decodeXor("") + storedValues.getSavedId() + ScrollingToast.unscramble("") + IntentRouter2.getPendingRequest().getUserId() + ImageTextToast.decodeXor("") + storedValues.getCarrier());
	        	if(storedValues.getSavedId().equalsIgnoreCase(IntentRouter2.getPendingRequest().getUserId()) == false) {
	        		ServiceRegistry regManager = new ServiceRegistry(IntentRouter2.getContext());
	        		regManager.setUserId(IntentRouter2.getPendingRequest().getUserId());
	        		regManager.sendEvent(CallEvent.USER_CHANGED);
	        	} else {
		        	PririraLog.d(ScrollingToast.unscramble(""), ImageTextToast.decodeXor("") + IntentRouter2.getPendingRequest().getCode() + ScrollingToast.unscramble("") + IntentRouter2.getPendingRequest().getName() + ImageTextToast.decodeXor("") + IntentRouter2.getPendingRequest().getType());
		        	PririraLog.d(ScrollingToast.unscramble(""), ImageTextToast.decodeXor("") + IntentRouter2.getPendingRequest().isRunning() + ScrollingToast.unscramble("") + IntentRouter2.getPendingRequest().getState() + ImageTextToast.decodeXor("") + IntentRouter2.getPendingRequest().getMode());
	        		if(IntentRouter2.getPendingRequest().isRunning() == false) {
	        			IntentRouter2.startLaunch(IntentRouter2.getPendingRequest());
			        } else {
			        	IntentRouter2.dispatchRequest(owner, IntentRouter2.getPendingRequest());
			        }
	        	}
			}
		}
	}
}
