package app.core;

import com.pririra.launcher.CallQuestServiceInfo;
import com.pririra.util.PririraLog;

import org.json.JSONObject;

public final class DeviceInfoReporter implements Runnable {

	@Override
	public void run() {
		
		HttpResponse invokeServiceResult2 = null;
		try  {
			DeviceProfileStore dproSP = new DeviceProfileStore(CallManager.getAppContext());
			String tk = null;
			if(dproSP.isStoredEmpty()){
				IntentRouter parser = new IntentRouter(CallManager.getLaunchIntent());
				LaunchResult parseResult = parser.route();
				
				if(parseResult == LaunchResult.SUCCESS){
					ConfigStore sessionInfo = parser.getSession();
				
					JSONObject params = new JSONObject();
	
					params.put(CallQuestServiceInfo.E(""),  //$NON-NLS-1$
							ManagedTimer.decodeText("")); //$NON-NLS-1$
					params.put(CallQuestServiceInfo.E(""),  //$NON-NLS-1$
							dproSP.getSavedPort());
					params.put(ManagedTimer.decodeText(""),  //$NON-NLS-1$
							dproSP.getToken());
					params.put(CallQuestServiceInfo.E(""),  //$NON-NLS-1$
							dproSP.getCarrier());
					params.put(ManagedTimer.decodeText(""),  //$NON-NLS-1$
							dproSP.getSavedId());
					params.put(CallQuestServiceInfo.E(""),  //$NON-NLS-1$
							sessionInfo.getScreenSize());
					params.put(ManagedTimer.decodeText(""),  //$NON-NLS-1$
							sessionInfo.getNetworkType());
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

					tk = params.toString();

				}
			
				if(!StringUtils.isBlank(tk)){
					invokeServiceResult2 = new HttpRequestClient().postWithMode(CallQuestServiceInfo.E(""),  //$NON-NLS-1$
							tk, ResponseType.JSON, null);
					PririraLog.k(new StringBuilder().insert(0, ManagedTimer.decodeText("")).append(tk).append(CallQuestServiceInfo.E("")).append(invokeServiceResult2).toString());  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				}
			}
			
			
		} catch (Exception e) {
			// 送信失敗は無視する
		}	

	}


}
