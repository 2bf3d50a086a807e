package app.core;

import android.os.CountDownTimer;
import android.telephony.TelephonyManager;
import android.widget.Toast;

public class ToastCountdownTimer extends CountDownTimer
{
    public final CountdownToast owner;
    public final Toast toast;
    
    @Override
    public void onFinish() {
      this.toast.show();
      CountdownToast.setShown(this.owner, false);

      TelephonyManager telManager = CountdownToast.getTelephonyManager(this.owner);
      if(telManager.getCallState() != TelephonyManager.CALL_STATE_IDLE) {
        if(CountdownToast.isIndefinite(this.owner)) {
          this.owner.show();
        }
      }
    }

    @Override
      public void onTick(final long millisUntilFinished) {
      this.toast.show();
    }

    public ToastCountdownTimer(final CountdownToast owner, final long millisInFuture, final long countDownInterval, final Toast toast) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
        this.toast = toast;
    }
}
