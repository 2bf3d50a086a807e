/*
 * Reacts to call state changes for its IncomingCallHandler host. Going off-hook notifies the
 * overlay listener, shows the toast and marks the host suppressed. Returning to idle stops
 * listening, cancels the toast, notifies the listener again and then decides what to do with the
 * pending intent held in LauncherState.
 */
package app.core;

import android.content.Intent;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

public class IncomingCallStateHandler extends PhoneStateListener {
  public final IncomingCallHandler host;


  @Override public void onCallStateChanged(int state, String incomingNumber) {
    ScrollingToast toast = LauncherState.getServiceCallback();
    ActivityHolder overlay = LauncherState.getPrimaryListener();

    switch (state) {

      case TelephonyManager.CALL_STATE_OFFHOOK:
        // 通話中

        if (null != overlay) {
          overlay.notifyListener();
        }

        if (null != toast) {
          toast.show();
        }
        
        IncomingCallHandler.setSuppressed(host, true);
        break;

      case TelephonyManager.CALL_STATE_IDLE:
        // 待機状態
        IncomingCallHandler.stopPhoneListening(host);

        if (null != toast) {
          toast.cancel();
        }

        if (null != overlay) {
          overlay.notifyListener();
        }

        Intent intent = LauncherState.getPendingIntent();
        if (null != intent) {
          // The pending intent is launched, and all launcher state cleared, only when the host is
          // marked suppressed, as the off-hook branch does. Otherwise the pending intent is just
          // dropped and never started.
          if (true == IncomingCallHandler.isSuppressed(host)) {
            IncomingCallHandler.getContext(host).startActivity(intent);
          	LauncherState.clearAll();
          } else {
          	LauncherState.setPendingIntent(null);
          }
        }
        break;

      default:
        break;
    }
  }

  public IncomingCallStateHandler(IncomingCallHandler host_) {
    super();
    host = host_;
  }
}
