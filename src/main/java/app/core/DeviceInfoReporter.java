/*
 * Runs as a background task that checks for a stored device profile and a successfully routed
 * launch intent. It then builds a JSON object from the profile's port, token, carrier and id, the
 * session's screen size and network type, the action name and the current date. It posts that
 * object as JSON and logs the body and response. Any exception during the sequence is swallowed,
 * so a failed report never reaches whoever calls run.
 */
package app.core;

import com.pririra.launcher.CallQuestServiceInfo;
import com.pririra.util.PririraLog;

import org.json.JSONObject;

public final class DeviceInfoReporter implements Runnable {

	@Override
	public void run() {
		
		HttpResponse response = null;
		try  {
			DeviceProfileStore profile = new DeviceProfileStore(CallManager.getAppContext());
			String body = null;
			// Without a saved profile nothing is built or sent.
			if(profile.hasProfile()){
				IntentRouter parser = new IntentRouter(CallManager.getLaunchIntent());
				LaunchResult parseResult = parser.route();
				
				if(parseResult == LaunchResult.SUCCESS){
					ConfigStore sessionInfo = parser.getSession();
				
					JSONObject params = new JSONObject();
	
					params.put(CallQuestServiceInfo.E(""),  //$NON-NLS-1$
							ManagedTimer.decodeText("")); //$NON-NLS-1$
					params.put(CallQuestServiceInfo.E(""),  //$NON-NLS-1$
							profile.getSavedPort());
					params.put(ManagedTimer.decodeText(""),  //$NON-NLS-1$
							profile.getToken());
					params.put(CallQuestServiceInfo.E(""),  //$NON-NLS-1$
							profile.getCarrier());
					params.put(ManagedTimer.decodeText(""),  //$NON-NLS-1$
							profile.getSavedId());
					params.put(CallQuestServiceInfo.E(""),  //$NON-NLS-1$
							sessionInfo.getScreenSize());
					params.put(ManagedTimer.decodeText(""),  //$NON-NLS-1$
							sessionInfo.getNetworkType());
					// When no action name is set, a fixed fallback value goes under the key
					// instead, so the field is present in every body that gets built.
					if(CallManager.getActionName() != null){
						params.put(CallQuestServiceInfo.E(""),  //$NON-NLS-1$
								CallManager.getActionName());
					}else{
						params.put(ManagedTimer.decodeText(""),  //$NON-NLS-1$
								CallQuestServiceInfo.E(""));  //$NON-NLS-1$
					}

					params.put(ManagedTimer.decodeText(""),  //$NON-NLS-1$
							CallQuestServiceInfo.E(""));  //$NON-NLS-1$

					params.put(ManagedTimer.decodeText(""),  //$NON-NLS-1$
							CallManager.getDateNow());

					body = params.toString();

				}
			
				// body is still null when routing did not return SUCCESS, so this check skips the
				// post in that case.
				if(!StringUtils.isBlank(body)){
					response = new HttpRequestClient().postWithMode(CallQuestServiceInfo.E(""),  //$NON-NLS-1$
							body, ResponseType.JSON, null);
					PririraLog.k(new StringBuilder().insert(0, ManagedTimer.decodeText("")).append(body).append(CallQuestServiceInfo.E("")).append(response).toString());  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				}
			}
			
			
		} catch (Exception e) {
			// 送信失敗は無視する
		}	

	}


}
