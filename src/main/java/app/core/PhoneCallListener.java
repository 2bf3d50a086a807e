/*
 * Watches call state for a CallSessionManager host: when the phone returns to idle it logs, stops
 * the host's listening and notifies LauncherState's secondary listener if one is registered; other
 * states are ignored.
 */
package app.core;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.pririra.util.PririraLog;

public class PhoneCallListener extends PhoneStateListener {

    public final CallSessionManager host;

    @Override
    public void onCallStateChanged(int state, String number) {
        if(state == TelephonyManager.CALL_STATE_IDLE) {
            // 待機状態に戻ったら監視を停止
            PririraLog.i(StringHolder.xorDecode(""),
                    ScrollingToast.unscramble(""));
            CallSessionManager.stopListening(host);
            ActivityHolder listener = LauncherState.getSecondaryListener();
            if(null != listener) {
                listener.notifyListener();
            }
        }
    }

    public PhoneCallListener(CallSessionManager host) {
        this.host = host;
    }
}
