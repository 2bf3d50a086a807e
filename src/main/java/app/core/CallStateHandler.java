package app.core;

import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.pririra.util.PririraLog;

public class CallStateHandler extends PhoneStateListener
{
    public final CallManager controller;

    public CallStateHandler(CallManager controller)
    {
        super();
        this.controller = controller;
    }

    private boolean isSameNonEmpty(String one, String two)
    {
        return !StringUtils.isBlank(one)
                && !StringUtils.isBlank(two)
                && one.equalsIgnoreCase(two);
    }

    @SuppressLint("NewApi")
    @Override
    public void onCallStateChanged(final int state, final String incomingNumber)
    {
        final ActivityHolder listener = LauncherState.getSecondaryListener();
        
            ServiceEntry task = CallManager.getPendingTask();
            if (task != null)
            {
                CallSessionStore appInfo = new CallSessionStore(CallManager.getAppContext());
                String accountName = task.getAccountName();
                if (!StringUtils.isBlank(accountName))
                {
                    appInfo.setAccountName(accountName);
                }
                else
                {
                    appInfo.setAccountName(PayloadHolder.decodeText(""));
                }
                if (listener != null && task != null)
                {
                    String destCallNumber = task.getDestinationNumber();
                    PririraLog.d(CryptoUtil.unmaskString(""), PayloadHolder.decodeText("") + state);
                    switch (state)
                    {
                    case TelephonyManager.CALL_STATE_RINGING:
                        if (task.isStatusActive())
                        {
                            if (StringUtils.isBlank(incomingNumber))
                            {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                                        && CallManager.getAppContext().checkSelfPermission(CryptoUtil.unmaskString("")) != PackageManager.PERMISSION_GRANTED)
                                {
                                    appInfo.setSessionId(PayloadHolder.decodeText(""));
                                }
                                else
                                {
                                    appInfo.setSessionId(CryptoUtil.unmaskString(""));
                                }

                                if (CallManager.isCallActive(controller) == false)
                                {
                                    CallManager.sendNotice(controller, appInfo);
                                }
                                cleanupCall();
                                break;
                            }
                            else if (isSameNonEmpty(destCallNumber, incomingNumber) == false)
                            {
                                appInfo.setSessionId(PayloadHolder.decodeText(""));
                                if (CallManager.isCallActive(controller) == false)
                                {
                                    CallManager.sendNotice(controller, appInfo);
                                }
                                cleanupCall();
                                break;
                            }
                        }
                       
                        if (CallManager.matchesFlags(controller, task.getFlags(), state) == false)
                        {
                            appInfo.setSessionId(CryptoUtil.unmaskString(""));
                            if (CallManager.isCallActive(controller) == false)
                            {
                                CallManager.sendNotice(controller, appInfo);
                            }
                            cleanupCall();
                            break;
                        }

                        PririraLog.d(PayloadHolder.decodeText(""), CryptoUtil.unmaskString(""));
                        CallManager.setCallActive(controller, true);
                        listener.proceed();
                        break;
                    case TelephonyManager.CALL_STATE_IDLE:
                    case TelephonyManager.CALL_STATE_OFFHOOK:
                        if (task.isStatusActive()
                                && isSameNonEmpty(destCallNumber, CallManager.getDialedNumber(controller)) == false)
                        {
                            appInfo.setSessionId(PayloadHolder.decodeText(""));
                            if (CallManager.isCallActive(controller) == false)
                            {
                                CallManager.sendNotice(controller, appInfo);
                            }
                            cleanupCall();
                            break;
                        }
                        
                        if (CallManager.matchesFlags(controller, task.getFlags(), state) == false)
                        {
                            appInfo.setSessionId(CryptoUtil.unmaskString(""));
                            PririraLog.d(PayloadHolder.decodeText(""), CryptoUtil.unmaskString(""));
                            if (CallManager.isCallActive(controller) == false)
                            {
                                CallManager.sendNotice(controller, appInfo);
                            }
                            cleanupCall();
                            break;
                        }
                        PririraLog.d(PayloadHolder.decodeText(""), CryptoUtil.unmaskString(""));
                        CallManager.setCallActive(controller, true);
                        listener.proceed();
                        break;
                    default:
                        break;
                    }
                }
                else
                {
                    CallManager.unregisterWatcher(controller, this);
                }
            }
    }

    private void cleanupCall()
    {
        ActivityHolder listener = LauncherState.getSecondaryListener();
        if (listener != null)
        {
            listener.cancel();
        }
        CallManager.unregisterWatcher(controller, this);
        LauncherState.setSecondaryListener(null);
        CallManager.setPendingTask(null);
    }
}
