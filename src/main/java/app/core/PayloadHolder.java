package app.core;

// The parameter type of StateCallback; it also holds one of the decoders that hide this SDK's strings ("" in, "" out).
public class PayloadHolder {
	public static String decodeText(String value) {
		return value;
	}
}
