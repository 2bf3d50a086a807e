package app.core;

import android.webkit.WebView;

public final class WebViewLoader implements Runnable {
    @Override
    public void run() {
        WebView view = WebViewHolder.getWebView();

        if (view != null) {
            if (WebViewHolder.getState() == 2) {
                view.loadUrl(ByteDecryptor.xorDecode(""));
            } else {
                view.loadUrl(ByteDecryptor.xorDecode(""));
            }
        }
    }
}
