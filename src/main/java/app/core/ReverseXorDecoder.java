package app.core;

// Holds one of the decoders that hide this SDK's strings; every call passes "", and none is decoded.
public class ReverseXorDecoder {
	public static String reverseXorDecode(String value) {
		return value;
	}
}
