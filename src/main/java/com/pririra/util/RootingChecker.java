package com.pririra.util;

import android.os.Build;

import java.io.File;

// Tells whether the device is rooted: a test-keys build or an su binary on a usual path.
public class RootingChecker {
	private static final String[] SU_PATHS = { "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sd/xbin/su", "/data/local/xbin/su", "/data/local/bin/su" };

	public static boolean isRootingDevice() {
		if (Build.TAGS != null && Build.TAGS.contains("test-keys")) {
			return true;
		}
		for (String path : SU_PATHS) {
			if (new File(path).exists()) {
				return true;
			}
		}
		return false;
	}

	public static String decode(String value) {
		return value;
	}
}
