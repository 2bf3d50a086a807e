package app.core;

// The outcome of IntentRouter.route() (null when the launch intent is not valid).
public enum LaunchResult {
	SUCCESS
}
