package app.core;

import com.pririra.launcher.LauncherLinker;

import java.util.Hashtable;

public class ConfigStore {
	
	private static final String	deviceId = LauncherLinker.decode("");
	private static final String	model = ServiceHolder.decodeText("");
	private static final String	manufacturer = LauncherLinker.decode("");
	private static final String	osVersion = ServiceHolder.decodeText("");
	private static final String	carrier = LauncherLinker.decode("");
	private static final String	locale = ServiceHolder.decodeText("");
	
	private static final String	appVersion = LauncherLinker.decode("");
	private static final String	networkType = ServiceHolder.decodeText("");
	private static final String	screenSize = LauncherLinker.decode("");
	private static final String	timezone = ServiceHolder.decodeText("");
	private static final String	language = LauncherLinker.decode("");
	private static final String sdkLevel = ServiceHolder.decodeText("");
	
	public Hashtable<String, String> values = new Hashtable<String, String>();
	
	public ConfigStore() {
		
	}
	
	public boolean setIfNumeric(String pPhoneNumber) {
		boolean result = false;
		
		if(isNumeric(pPhoneNumber)) {
			put(ServiceHolder.decodeText(""), pPhoneNumber);
			result = true;
		}
		
		return result;
	}
	
	private String lookup(String pKey) {
		return (values == null) ? "" : values.get(pKey);
	}
	
	public String getCarrier() {
		return lookup(LauncherLinker.decode(""));
	}
	
	public String getLanguage() {
		return lookup(ServiceHolder.decodeText(""));
	}
	
	public void setOsVersion(String pOsVersion) {
		put(ServiceHolder.decodeText(""), pOsVersion);
	}
	
	public String getSdkLevel() {
		return lookup(ServiceHolder.decodeText(""));
	}
	
	public String getLocale() {
		return lookup(ServiceHolder.decodeText(""));
	}
	
	public boolean putIfNumeric(String pPhoneNumber) {
		boolean result = false;
		
		if(isNumeric(pPhoneNumber)) {
			put(ServiceHolder.decodeText(""), pPhoneNumber);
			result = true;
		}
		
		return result;
	}
	
	public void setManufacturer(String pManufacturer) {
		put(LauncherLinker.decode(""), pManufacturer);
	}
	
	private boolean isNumeric(String str) {
		boolean result = false;
		
		if(str.length() == 0) return false;
		
		try {
			Long.parseLong(str);
			result = true;
		} catch(NumberFormatException nfe) {
			result = false;
		}
		
		return result;
	}
	
	public void setLanguage(String pLanguage) {
		put(ServiceHolder.decodeText(""), pLanguage);
	}
	
	public void setTimezone(String pTimezone) {
		put(LauncherLinker.decode(""), pTimezone);
	}
	
	private void put(String pKey, String pValue) {
		if(values != null && pValue != null) {
			values.put(pKey, pValue);
		}
	}
	
	public String getDeviceId() {
		return lookup(LauncherLinker.decode(""));
	}
	
	public String toString() {
		StringBuffer result = new StringBuffer("");
		
		result.append(LauncherLinker.decode(""));result.append(ServiceHolder.decodeText(""));result.append(getLocale());
		result.append(LauncherLinker.decode(""));result.append(ServiceHolder.decodeText(""));result.append(LauncherLinker.decode(""));result.append(getOsVersion());
		result.append(ServiceHolder.decodeText(""));result.append(LauncherLinker.decode(""));result.append(ServiceHolder.decodeText(""));result.append(getLanguage());
		result.append(LauncherLinker.decode(""));result.append(ServiceHolder.decodeText(""));result.append(LauncherLinker.decode(""));result.append(getCarrier());
		result.append(ServiceHolder.decodeText(""));result.append(LauncherLinker.decode(""));result.append(ServiceHolder.decodeText(""));result.append(getScreenSize());
		result.append(LauncherLinker.decode(""));result.append(ServiceHolder.decodeText(""));result.append(LauncherLinker.decode(""));result.append(getSdkLevel());
		result.append(ServiceHolder.decodeText(""));result.append(LauncherLinker.decode(""));result.append(ServiceHolder.decodeText(""));result.append(getDeviceId());
		result.append(LauncherLinker.decode(""));result.append(ServiceHolder.decodeText(""));result.append(LauncherLinker.decode(""));result.append(getModel());
		result.append(ServiceHolder.decodeText(""));result.append(LauncherLinker.decode(""));result.append(ServiceHolder.decodeText(""));result.append(getTimezone());
		result.append(LauncherLinker.decode(""));result.append(ServiceHolder.decodeText(""));result.append(LauncherLinker.decode(""));result.append(getAppVersion());
		result.append(ServiceHolder.decodeText(""));result.append(LauncherLinker.decode(""));result.append(ServiceHolder.decodeText(""));result.append(getNetworkType());
		
		return result.toString();
	}
	
	public void setModel(String pModel) {
		put(ServiceHolder.decodeText(""), pModel);
	}
	
	public String getModel() {
		return lookup(LauncherLinker.decode(""));
	}
	
	public void setCarrier(String pCarrier) {
		put(ServiceHolder.decodeText(""), pCarrier);
	}
	
	public String getManufacturer() {
		return lookup(LauncherLinker.decode(""));
	}
	
	public String getTimezone() {
		return lookup(LauncherLinker.decode(""));
	}
	
	public void setSdkLevel(String pSdkLevel) {
		put(LauncherLinker.decode(""), pSdkLevel);
	}
	
	public void clear() {
		if(values != null) {
			values.clear();
		}
	}
	
	public String getOsVersion() {
		return lookup(LauncherLinker.decode(""));
	}
	
	public void setNetworkType(String pNetworkType) {
		put(LauncherLinker.decode(""), pNetworkType);
	}
	
	public void setScreenSize(String pScreenSize) {
		put(LauncherLinker.decode(""), pScreenSize);
	}
	
	public void setLocale(String pLocale) {
		put(ServiceHolder.decodeText(""), pLocale);
	}
	
	public String getNetworkType() {
		return lookup(LauncherLinker.decode(""));
	}
	
	public String getAppVersion() {
		return lookup(ServiceHolder.decodeText(""));
	}
	
	public String getScreenSize() {
		return lookup(ServiceHolder.decodeText(""));
	}
}
