package app.core;

// The session IncomingCallHandler hands to LauncherState for its launch.
public class SessionCanceller implements Cancellable {
	private final IncomingCallHandler handler;

	public SessionCanceller(IncomingCallHandler handler) {
		this.handler = handler;
	}
}
