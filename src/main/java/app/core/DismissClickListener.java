package app.core;

import android.content.DialogInterface;

import com.pririra.launcher.view.LauncherWebView;

public class DismissClickListener implements DialogInterface.OnClickListener
{
    public final LauncherWebView webView;

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
    }

    public DismissClickListener(final LauncherWebView webView) {
        this.webView = webView;
    }
}
