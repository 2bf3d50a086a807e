package app.core;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class DelayedHandler extends Handler
{
    public DelayedHandler()
    {
        super();
    }
    
    public DelayedHandler(Looper looper)
    {
        super(looper);
    }

    @Override
    public void handleMessage(Message msg)
    {
        switch(msg.what)
        {
        case 200:
            post(LaunchController.getIdleTask());
            break;
            
        default:
            break;
        }
    }
}
