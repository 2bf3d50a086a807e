package app.core;

// Holds one of the decoders that hide this SDK's strings; every call passes "", and none is decoded.
public class JsonResponseParser {
	public static String decodeXor(String value) {
		return value;
	}
}
