package app.core;

import android.os.AsyncTask;

import com.pririra.util.PririraLog;
import com.pririra.util.RootingChecker;

public class RootCheckTask extends AsyncTask<Void, Boolean, Boolean> {
	public final LaunchController	owner;
	
	public RootCheckTask(LaunchController pOwner) {
		owner = pOwner;
	}
	
	public Boolean doInBackground(Void... params) {
		boolean b = RootingChecker.isRootingDevice();

		if(b == true) {
			LaunchController.setBusy(owner, true);
		}
		
		return Boolean.valueOf(b);
	}
	
	public void onPostExecute(Boolean result) {
		if(LaunchController.isBusy(owner)) {
			LaunchController.setBusy(owner, false);
		} else {
			DeviceProfileStore storedValues = new DeviceProfileStore(LaunchController.getContext());
			if(storedValues.hasProfile()) {
	        	PririraLog.d(ScrollingToast.unscramble(""), ImageTextToast.decodeXor("") + storedValues.getSavedId() + ScrollingToast.unscramble("") + LaunchController.getPendingRequest().getUserId() + ImageTextToast.decodeXor("") + storedValues.getCarrier());
	        	if(storedValues.getSavedId().equalsIgnoreCase(LaunchController.getPendingRequest().getUserId()) == false) {
	        		ServiceRegistry regManager = new ServiceRegistry(LaunchController.getContext());
	        		regManager.setUserId(LaunchController.getPendingRequest().getUserId());
	        		regManager.sendEvent(CallEvent.USER_CHANGED);
	        	} else {
		        	PririraLog.d(ScrollingToast.unscramble(""), ImageTextToast.decodeXor("") + LaunchController.getPendingRequest().getCode() + ScrollingToast.unscramble("") + LaunchController.getPendingRequest().getName() + ImageTextToast.decodeXor("") + LaunchController.getPendingRequest().getType());
		        	PririraLog.d(ScrollingToast.unscramble(""), ImageTextToast.decodeXor("") + LaunchController.getPendingRequest().isRunning() + ScrollingToast.unscramble("") + LaunchController.getPendingRequest().getState() + ImageTextToast.decodeXor("") + LaunchController.getPendingRequest().getMode());
	        		if(LaunchController.getPendingRequest().isRunning() == false) {
	        			LaunchController.startLaunch(LaunchController.getPendingRequest());
			        } else {
			        	LaunchController.dispatchRequest(owner, LaunchController.getPendingRequest());
			        }
	        	}
			}
		}
	}
}
