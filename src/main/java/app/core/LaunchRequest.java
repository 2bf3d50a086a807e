package app.core;

// The request LaunchController holds while the device is checked: the app (user) and the push sender it registers for.
public class LaunchRequest {
	private final String userId;
	private final String code;
	private boolean running = false;
	private int state = 0;

	public LaunchRequest(String userId, String code) {
		this.userId = userId;
		this.code = code;
	}

	public String getUserId() {
		return userId;
	}

	public String getCode() {
		return code;
	}

	public String getName() {
		return userId;
	}

	public String getType() {
		return code == null ? null : MessageType.REGISTER.name();
	}

	public boolean isRunning() {
		return running;
	}

	void setRunning(boolean running) {
		this.running = running;
		this.state++;
	}

	public int getState() {
		return state;
	}

	public int getMode() {
		return running ? 1 : 0;
	}
}
