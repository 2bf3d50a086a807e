package com.pririra.launcher;

// One service event handed to LauncherServiceListener; it also holds two of the SDK's decoders ("" in, "" out).
public class CallQuestServiceInfo {
	private int serviceCode;

	public void setServiceCode(int code) {
		serviceCode = code;
	}

	public int getServiceCode() {
		return serviceCode;
	}

	public String getServiceString() {
		return String.valueOf(serviceCode);
	}

	public static String E(String value) {
		return value;
	}

	public static String decode(String value) {
		return value;
	}
}
