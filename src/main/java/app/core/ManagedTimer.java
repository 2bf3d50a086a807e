package app.core;

import android.os.CountDownTimer;

// The count-down timer CallIntervalTimer extends; it also holds one of the SDK's decoders ("" in, "" out).
public abstract class ManagedTimer extends CountDownTimer {
	public ManagedTimer(long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
	}

	public static String decodeText(String value) {
		return value;
	}
}
