package app.core;

// Events ServiceRegistry acts on.
public enum CallEvent {
	NONE, UPDATE_AVAILABLE, FORCED_UPDATE, USER_CHANGED
}
