package app.core;

import android.telephony.PhoneStateListener;

import com.pririra.util.PririraLog;

public final class PhoneStateForwarder extends PhoneStateListener
{
    @Override
    public void onCallStateChanged(int state, String incomingNumber)
    {
        PririraLog.k(PayloadHolder.decodeText("") + state);
        PhoneStateMonitor.getListener().onCallStateChanged(state, incomingNumber);
    }
}
