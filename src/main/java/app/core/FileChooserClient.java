package app.core;

import android.webkit.WebChromeClient;

// The chrome client VDPLayout gives its web view.
public class FileChooserClient extends WebChromeClient {
}
