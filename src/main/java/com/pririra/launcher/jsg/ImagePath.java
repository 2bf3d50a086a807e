package com.pririra.launcher.jsg;

// Holds one of the decoders that hide this SDK's strings; every call passes "", and none is decoded.
public class ImagePath {
	public static String decode(String value) {
		return value;
	}
}
