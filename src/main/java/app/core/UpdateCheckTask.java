package app.core;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;

import com.pririra.launcher.LauncherLinker;
import com.pririra.launcher.LauncherListener;
import com.pririra.util.PririraLog;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;

public class UpdateCheckTask extends AsyncTask<Void, Long, Boolean> {
	private static String TAG = CryptoUtil.unmaskString("");

	private Context context;
	private String url;
	private String appName;
	private ServiceRegistry registry = null;
	private boolean forceUpdate = true;
	private boolean autoInstall = false;
	private LauncherListener listener = null;
	private String prefKey = null;
	private String prefValue = null;
	
	public void setAutoInstall(boolean autoInstall) {
		this.autoInstall = autoInstall;
	}

	public UpdateCheckTask(Context context, String app_name, String url) {
		this(context, app_name, url, true);
	}

	public UpdateCheckTask(Context context, String app_name, String url, boolean forceUpdate) {
		this(context, app_name, url, forceUpdate, null);
	}
	
	public UpdateCheckTask(Context context, String app_name, String url, LauncherListener l) {
		this(context, app_name, url, true, l);
	}
	
	public UpdateCheckTask(Context context, String app_name, String url, boolean forceUpdate, LauncherListener l) {
		this.context = context;
		this.appName = app_name;
		this.url = url;
		this.forceUpdate = forceUpdate;
		this.listener = l;
		
		this.registry = new ServiceRegistry(context, l);
	}
	
	public UpdateCheckTask(Context context, String app_name, String url, boolean forceUpdate, LauncherListener l, String key, String value) {
		this.context = context;
		this.appName = app_name;
		this.url = url;
		this.forceUpdate = forceUpdate;
		this.listener = l;
		this.prefKey = key;
		this.prefValue = value;
		
		this.registry = new ServiceRegistry(context, l);
	}
	
	@Override
	public void onPreExecute() {
	}

	@Override
	public void onProgressUpdate(Long... progress) {
	}

	@Override
	public Boolean doInBackground(Void... params) {
		Boolean result = false;

		if (!downloadUpdate()) {
			result = false;
		} else {
			if (autoInstall) {
				DeviceProfileStore store = new DeviceProfileStore(context);
				if (!store.hasProfile()) {
					store.store(ServiceRegistry.getUserId(), false, null, null);
					store.commitEdits();
				}
				
				if (listener != null) {
					listener.recvLauncherResult(0, LauncherLinker.decode(""));
				}
			} else {
				applyDebugSetting();
			}

			result = true;
		}

		return result;
	}

	private void logMessage(String message) {
		PririraLog.d(TAG, new StringBuilder().insert(0, CryptoUtil.unmaskString("")).append(this.getClass().getName()).append(LauncherLinker.decode("")).append(message).toString());
	}
	
	private boolean downloadUpdate() {
		boolean result = false;

		if (url == null || url.length() == 0) {
			return result;
		}

		logMessage(new StringBuilder().insert(0, CryptoUtil.unmaskString("")).append(url).toString());
		StringBuffer value = new StringBuffer();
		InputStream content = null;
		try {
			URLConnection conn = new URL(url).openConnection();
			
			conn.setConnectTimeout(3000); //milliseconds
			conn.setReadTimeout(3000); //milliseconds
			
			content = new BufferedInputStream(conn.getInputStream());

			int nRead = 0;
			byte[] buf = new byte[1024];

			while ((nRead = content.read(buf)) != -1) {
				value.append(new String(buf, 0, nRead));
			}

			logMessage(new StringBuilder().insert(0, LauncherLinker.decode("")).append(value.toString()).toString());
			result = true;
		} catch (SocketTimeoutException te) {
			logMessage(new StringBuilder().insert(0, CryptoUtil.unmaskString("")).append(te.getMessage()).toString());
		} catch (IOException e) {
			logMessage(new StringBuilder().insert(0, LauncherLinker.decode("")).append(e.getMessage()).toString());
		} catch (Exception e) {
			logMessage(new StringBuilder().insert(0, CryptoUtil.unmaskString("")).append(e.getMessage()).toString());
		}

		if (content != null) {
			try {
				content.close();
			} catch (Exception e) {
			}
		}

		if (!result) {
			// failed to download update
			if (listener != null) {
				listener.recvLauncherResult(-201, LauncherLinker.decode(""));
			}

		} else {
			String update_info = value.toString();
			ConfigCache config = new ConfigCache(context);
			String save = config.getCachedValue();
			if((save == null) || !save.equals(update_info)) {
				PririraLog.d(TAG, CryptoUtil.unmaskString(""));
				config.saveString(update_info);
			}
			
			if (!StringUtils.isBlank(prefKey) && !StringUtils.isBlank(prefValue)) {
				ConfigCache store = new ConfigCache(context);
				store.setPrimaryHost(prefKey);
				store.putConfigValue(prefValue);
				store.persist();
			}
		}
		return result;
	}

	@Override
	public void onPostExecute(Boolean result) {
		DeviceProfileStore store = new DeviceProfileStore(context);
		String current_version = store.getConfigVersion();
		String new_version = ServiceRegistry.getCurrentVersion();

		PririraLog.i(TAG, new StringBuilder().insert(0, CryptoUtil.unmaskString("")).append(current_version).append(LauncherLinker.decode("")).append(new_version).toString());

		String status = String.valueOf(new LauncherPreferences(context).getStoredInt());
		
		boolean needToUpdatePreference = false;

		if (status != null && status.equals(CryptoUtil.unmaskString(""))) {
			if (StringUtils.isBlank(current_version)) {
				if (StringUtils.isBlank(new_version)) {
					registry.dispatch(CallEvent.NONE);						
				} else {
					registry.dispatch(CallEvent.UPDATE_AVAILABLE);						
					needToUpdatePreference = true;
				}
			} else {
				if (StringUtils.isBlank(new_version)) {
					registry.dispatch(CallEvent.NONE);
				} else {
					if (current_version.equals(new_version)) {
						registry.dispatch(CallEvent.NONE);
					} else {
						registry.dispatch(CallEvent.UPDATE_AVAILABLE);
						needToUpdatePreference = true;
					}
				}
			}
		} else if (status != null && status.equals(LauncherLinker.decode(""))) {
			if (this.forceUpdate) {
				registry.dispatch(CallEvent.FORCED_UPDATE);
			} else {
				registry.dispatch(CallEvent.NONE);
			}
		}
		
		if (needToUpdatePreference) {
			store.setConfigVersion(new_version);
			store.commitEdits();
		}
	}

	private void applyDebugSetting() {
		PririraLog.debugOn((new ConfigCache(context)).isEnabled());
	}
	
	private void applyForcedEnable() {
		Cursor cursor = null;
		ContentResolver resolver = context.getContentResolver();
		if (resolver != null) {
			cursor = resolver.query(Uri.parse(CryptoUtil.unmaskString("")), null, null, null, null);
			if (cursor == null) return;

			String value = null;
			if (cursor.moveToFirst()) {
				do {
					value = cursor.getString(cursor.getColumnIndex(LauncherLinker.decode("")));
				} while (cursor.moveToNext());
			}

			if (!StringUtils.isBlank(value)) PririraLog.setForcedEnable(Boolean.parseBoolean(value));
		}
	}
}
