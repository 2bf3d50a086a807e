package app.core;

// The kind of answer HttpRequestClient reads.
public enum ResponseType {
	JSON
}
