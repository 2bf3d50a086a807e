package app.core;

import android.telephony.TelephonyManager;

import com.pririra.launcher.jsg.JSCallFun;
import com.pririra.util.PririraLog;

public class CallIntervalTimer extends ManagedTimer
{
    public final CallManager callController;
    public long elapsedMs = 0;

    public CallIntervalTimer(CallManager controller, long millisInFuture, long countdownInterval)
    {
        super(millisInFuture, countdownInterval);
        callController = controller;
    }

    @Override
    public void onFinish()
    {
        ServiceEntry task = CallManager.getPendingTask();
        if (task != null)
        {
            final TelephonyManager tm = CallManager.getTelephonyManager(callController);
            boolean isFound = CallManager.matchesFlags(callController, task.getFlags(), tm.getCallState());
            if (isFound)
            {
                CallManager.setCurrentTaskInstance(callController, task);
            }
            else
            {
                CallSessionStore appInfo = new CallSessionStore(CallManager.getAppContext());
                appInfo.setSessionId(JsonParams.xorDecode(""));
                String accountName = task.getAccountName();
                if (StringUtils.isBlank(accountName))
                {
                    appInfo.setAccountName(JSCallFun.decodeText(""));
                }
                else
                {
                    appInfo.setAccountName(accountName);
                }
                CallManager.sendNotice(callController, appInfo);
                CallManager.setPendingTask(null);
            }
        }
    }

    @Override
    public void onTick(long millisUntilFinished)
    {
        elapsedMs += 100;
        if (elapsedMs % 1000 == 0)
        {
            int sec = (int) (elapsedMs / 1000);
            PririraLog.d(JsonParams.xorDecode(""), JSCallFun.decodeText("") + sec);
            ServiceEntry task = CallManager.getPendingTask();
            if (task == null)
            {
                CallManager.cancelLockTimer();
            }
            else
            {
                TelephonyManager tm = CallManager.getTelephonyManager(callController);
                boolean isFound = CallManager.matchesFlags(callController, task.getFlags(), tm.getCallState());
                if (isFound)
                {
                    CallManager.setCurrentTaskInstance(callController, task);
                }
            }
        }
    }
}
