package app.core;

import android.content.Context;

// The incoming-call overlay for a launch path: a ScrollingToast with the title, shown for the expected call and taken down when the call moves on.
public class ActivityHolder {
	private final Context context;
	private final String path;
	private String text = null;
	private int duration = 0;
	private ScrollingToast toast = null;

	public ActivityHolder(Context context, String path) {
		this.context = context;
		this.path = path;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public void show() {
		cancel();
		toast = new ScrollingToast(context, text);
		toast.setDuration(duration);
		toast.show();
	}

	public void cancel() {
		if (toast != null) {
			toast.cancel();
			toast = null;
		}
	}

	// The expected call came: the overlay stays up.
	public void proceed() {
		if (toast == null) {
			show();
		}
	}

	// The call went off-hook or ended: the overlay goes.
	public void notifyListener() {
		cancel();
	}
}
