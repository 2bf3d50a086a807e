package com.calvivia.android.ad;

import com.calvivia.android.util.cache.clear.ClearCache;

/**
 * Settings of the ad library: the values sent as request headers, the user key put into the
 * request URLs, and the cache directory with its limits (-1 = no limit).
 */
public class ADConfig {
	private String appCode;
	private String userKey;
	private String uAgent;
	private String subCur;
	private String locCur;
	private String appVer;
	private String osVersion;
	private String appLan;
	private String deviceModel;
	private String cacheDir;
	private long cacheMaxCount;
	private long cacheMaxSize;
	private long cacheMaxDate;
	private ClearCache adCache;

	public ADConfig(String appCode, String userKey, String uAgent, String subCur, String locCur, String appVer,
			String osVersion, String appLan, String deviceModel, String cacheDir,
			long cacheMaxCount, long cacheMaxSize, long cacheMaxDate) {
		this.appCode = appCode;
		this.userKey = userKey;
		this.uAgent = uAgent;
		this.subCur = subCur;
		this.locCur = locCur;
		this.appVer = appVer;
		this.osVersion = osVersion;
		this.appLan = appLan;
		this.deviceModel = deviceModel;
		this.cacheDir = cacheDir;
		this.cacheMaxCount = cacheMaxCount;
		this.cacheMaxSize = cacheMaxSize;
		this.cacheMaxDate = cacheMaxDate;
	}

	public String getUserKey() {
		return userKey;
	}
	public String getuAgent() {
		return uAgent;
	}
	public String getSubCur() {
		return subCur;
	}
	public String getLocCur() {
		return locCur;
	}
	public String getAppVer() {
		return appVer;
	}
	public String getOsVersion() {
		return osVersion;
	}
	public String getAppLan() {
		return appLan;
	}
	public String getDeviceModel() {
		return deviceModel;
	}
	public String getCacheDir() {
		return cacheDir;
	}
	public long getCacheMaxCount() {
		return cacheMaxCount;
	}
	public long getCacheMaxSize() {
		return cacheMaxSize;
	}
	public long getCacheMaxDate() {
		return cacheMaxDate;
	}
	public ClearCache getAdCache() {
		return adCache;
	}
	public void setAdCache(ClearCache adCache) {
		this.adCache = adCache;
	}
}
