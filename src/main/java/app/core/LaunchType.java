package app.core;

// The outcome of IntentDataParser.parse().
public enum LaunchType {
	VALID, INVALID_DATA, INVALID_SOURCE, NOT_ALLOWED
}
