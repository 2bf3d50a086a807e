package com.pririra.util;

// Holds two of the decoders that hide this SDK's strings; every call passes "", and none is decoded.
public class RealPathUtil {
	public static String decode(String value) {
		return value;
	}

	public static String decodeString(String value) {
		return value;
	}
}
