/*
 * Closes the given activity when a message whose what code is 203 arrives on this handler; every
 * other code is ignored.
 */
package app.core;

import android.os.Handler;
import android.os.Message;

import com.pririra.launcher.jsg.PSActivity;

public class FinishHandler extends Handler {

    public final PSActivity activity;

    public FinishHandler(PSActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 203:
                activity.finish();
                break;

            default:
                break;
        }
    }
}
