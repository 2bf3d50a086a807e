package com.pririra.launcher.jsg;

import android.app.Activity;

// The JavaScript bridge VDPLayout adds to its web view (its page methods are not known); it also holds one of the SDK's decoders ("" in, "" out).
public class JSCallFun {
	private final Activity activity;

	public JSCallFun(Activity activity) {
		this.activity = activity;
	}

	public static String decodeText(String value) {
		return value;
	}
}
