package app.core;

// The message types LaunchRequestBuilder frames.
public enum MessageType {
	REGISTER, SIGN_IN, PAYLOAD, SIGNED_PAYLOAD, DEVICE_INFO, HEARTBEAT
}
