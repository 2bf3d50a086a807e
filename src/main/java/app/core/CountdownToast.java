package app.core;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Toast;

// A toast that, with a negative (indefinite) duration, shows itself again through ToastCountdownTimer while a call lasts.
public class CountdownToast {
	private static final long SHOW_MS = 3500;
	private final Toast toast;
	private final TelephonyManager telephony;
	private int duration = 0;
	private boolean shown = false;
	private ToastCountdownTimer timer = null;

	public CountdownToast(Context context) {
		toast = new Toast(context);
		telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	}

	public void setView(View view) {
		toast.setView(view);
	}

	public View getView() {
		return toast.getView();
	}

	public void setGravity(int gravity, int x, int y) {
		toast.setGravity(gravity, x, y);
	}

	public void setDuration(int duration) {
		this.duration = duration;
		toast.setDuration(duration < 0 ? Toast.LENGTH_LONG : duration);
	}

	public void show() {
		if (shown) {
			return;
		}
		shown = true;
		toast.show();
		if (duration < 0) {
			timer = new ToastCountdownTimer(this, SHOW_MS, 1000, toast);
			timer.start();
		}
	}

	public void cancel() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		shown = false;
		toast.cancel();
	}

	public static TelephonyManager getTelephonyManager(CountdownToast owner) {
		return owner.telephony;
	}

	public static boolean isIndefinite(CountdownToast owner) {
		return owner.duration < 0;
	}

	public static void setShown(CountdownToast owner, boolean shown) {
		owner.shown = shown;
	}
}
