package app.core;

import android.os.CountDownTimer;

import com.pririra.launcher.view.LauncherWebView;

public class WebViewCountdownTimer extends CountDownTimer
{
    public final LauncherWebView webView;
    
    public WebViewCountdownTimer(LauncherWebView view, long millisInFuture, long countDownInterval)
    {
        super(millisInFuture, countDownInterval);
        webView = view;
    }

    @Override
    public void onFinish()
    {
        LauncherWebView.closeActivity(webView);
    }

    @Override
    public void onTick(long millisUntilFinished)
    {
    }
}
