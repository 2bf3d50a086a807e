package app.core;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.pririra.launcher.CallQuestServiceInfo;
import com.pririra.launcher.LauncherServiceListener;
import com.pririra.launcher.view.LauncherWebView;
import com.pririra.util.PririraLog;
import com.pririra.util.ResourceUtil;

import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Arrays;
import java.util.List;

public class LauncherWebClient extends WebViewClient
{
    public final LauncherWebView webView;
    
    public LauncherWebClient(LauncherWebView view)
    {
        webView = view;
    }

    @Override
    public void onPageFinished(WebView view, String url)
    {
        PririraLog.i(LauncherState.decodeXor(""), LauncherState.decodeXor("") + url);
        if (LauncherWebView.isFirstRun(webView))
        {
            LauncherServiceListener service = ServiceRegistry.getServiceListener();
            if (service != null)
            {
                CallQuestServiceInfo info = new CallQuestServiceInfo();
                PririraLog.i(LauncherState.decodeXor(""), LauncherState.decodeXor("") + LauncherWebView.isFullScreen(webView));
                if (LauncherWebView.isFullScreen(webView))
                {
                    info.setServiceCode(3000);
                }
                else
                {
                    info.setServiceCode(1000);
                }
                service.onService(info);
            }
            CallSessionStore appInfo = new CallSessionStore(webView);
            if (StringUtils.isBlank(LauncherWebView.getLaunchSource(webView)))
            {
                appInfo.setAccountName(LauncherState.decodeXor(""));
            }
            else
            {
                appInfo.setAccountName(LauncherWebView.getLaunchSource(webView));
            }
            
            appInfo.setSessionId(LauncherState.decodeXor(""));
            new ReportBuilder(webView, appInfo, LauncherWebView.getLaunchIntent(webView)).start();
            LauncherWebView.setFirstRun(webView, false);
            super.onPageFinished(view, url);
        }
    }

    @Override
    public void onReceivedError(WebView view, final int errorCode, String description, final String failingUrl)
    {
        super.onReceivedError(view, errorCode, description, failingUrl);
        String launchIntent = LauncherState.decodeXor("");
        String launchCategory = LauncherState.decodeXor("");
        String launchExtra = LauncherState.decodeXor("");
        Intent handlerIntent = new Intent(launchIntent, Uri.parse(failingUrl));
        handlerIntent.addCategory(launchCategory);
        handlerIntent.putExtra(launchExtra, webView.getPackageName());
        webView.startActivity(handlerIntent);
    }

    @Override
    public void onReceivedSslError(WebView view, final SslErrorHandler handler, final SslError error)
    {
        super.onReceivedSslError(view, handler, error);
        String launchIntent = LauncherState.decodeXor("");
        String launchCategory = LauncherState.decodeXor("");
        String launchExtra = LauncherState.decodeXor("");
        Intent handlerIntent = new Intent(launchIntent, Uri.parse(error.getUrl()));
        handlerIntent.addCategory(launchCategory);
        handlerIntent.putExtra(launchExtra, webView.getPackageName());
        webView.startActivity(handlerIntent);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error)
    {
        if (!request.isForMainFrame()) return;
        String launchIntent = LauncherState.decodeXor("");
        String launchCategory = LauncherState.decodeXor("");
        String launchExtra = LauncherState.decodeXor("");
        Intent handlerIntent = new Intent(launchIntent, request.getUrl());
        handlerIntent.addCategory(launchCategory);
        handlerIntent.putExtra(launchExtra, webView.getPackageName());
        webView.startActivity(handlerIntent);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, final String url)
    {
        PririraLog.d(LauncherState.decodeXor(""), LauncherState.decodeXor("") + url);
        boolean result = false;
        if (url != null)
        {
            if (isInternalUrl(url))
            {
                view.loadUrl(url);
                result = true;
            }
            else if (url.startsWith(LauncherState.decodeXor(""))
                    || url.startsWith(LauncherState.decodeXor(""))
                    || url.startsWith(LauncherState.decodeXor(""))
                    || url.startsWith(LauncherState.decodeXor("")))
            {
                if (url.trim().equals(LauncherState.decodeXor("")))
                {
                    Intent i = new Intent(LauncherState.decodeXor(""));
                    i.setType(LauncherState.decodeXor(""));
                    webView.startActivity(i);
                    result = true;
                }
                else
                {
                    String launchIntent = LauncherState.decodeXor("");
                    String launchCategory = LauncherState.decodeXor("");
                    String launchExtra = LauncherState.decodeXor("");
                    Intent handlerIntent = new Intent(launchIntent, Uri.parse(url));
                    handlerIntent.addCategory(launchCategory);
                    handlerIntent.putExtra(launchExtra, webView.getPackageName());
                    try
                    {
                        webView.startActivity(handlerIntent);
                    }
                    catch(Exception e)
                    {
                        Toast.makeText(
                                webView.getApplicationContext(), 
                                ResourceUtil.getIdentifier(webView.getApplicationContext(), LauncherState.decodeXor(""), LauncherState.decodeXor("")), 
                                Toast.LENGTH_SHORT).show();
                        PririraLog.printStackTrace(e);
                    }
                    result = true;
                }
            }
            else if (url.startsWith(LauncherState.decodeXor(""))
                    || url.startsWith(LauncherState.decodeXor("")))
            {
                String type = URLConnection.guessContentTypeFromName(url);
                Intent dialIntent = new Intent(LauncherState.decodeXor(""));
                try
                {
                    dialIntent.setDataAndType(Uri.parse(url), type);
                    webView.startActivity(dialIntent);
                }
                catch (Exception e)
                {
                    view.loadUrl(url);
                }
                result = true;
            }
            else
            {
                String launchIntent = LauncherState.decodeXor("");
                Intent handlerIntent = new Intent(launchIntent, Uri.parse(url));
                try
                {
                    webView.startActivity(handlerIntent);
                }
                catch(Exception e)
                {
                    Toast.makeText(
                            webView.getApplicationContext(), 
                            ResourceUtil.getIdentifier(webView.getApplicationContext(), LauncherState.decodeXor(""), LauncherState.decodeXor("")), 
                            Toast.LENGTH_SHORT).show();
                    PririraLog.printStackTrace(e);
                }
                result = true;
            }
        }
        return result;
    }
    
    // True when the URL uses one of the two accepted protocols and its path contains none of the listed names.
    private boolean isInternalUrl(final String url)
    {
        final String[] EXTERNAL_FILE_NAMES = {
                LauncherState.decodeXor(""),
                LauncherState.decodeXor(""),
                LauncherState.decodeXor(""),
                LauncherState.decodeXor(""),
                LauncherState.decodeXor(""),
                LauncherState.decodeXor(""),
                LauncherState.decodeXor(""),
                LauncherState.decodeXor(""),
                LauncherState.decodeXor(""),
                LauncherState.decodeXor(""),
                LauncherState.decodeXor(""),
                LauncherState.decodeXor(""),
                LauncherState.decodeXor("")
        };
        
        boolean result = false;
        URL parsedUrl = null;
        try
        {
            parsedUrl = new URL(url);
            String protocol = parsedUrl.getProtocol();
            String file = parsedUrl.getFile();
            PririraLog.d(LauncherState.decodeXor(""), LauncherState.decodeXor("") + protocol + LauncherState.decodeXor("") + file);
            if (protocol.equals(LauncherState.decodeXor("")) || protocol.equals(LauncherState.decodeXor("")))
            {
                if (file == null || file.length() == 0)
                {
                    result = true;
                }
                else
                {
                    result = true;
                    List<String> fileList = Arrays.asList(EXTERNAL_FILE_NAMES);
                    for (String externalFile : fileList)
                    {
                        if (file.contains(externalFile))
                        {
                            result = false;
                            break;
                        }
                    }
                }
            }
            else
            {
                result = false;
            }
        }
        catch (MalformedURLException e)
        {
            PririraLog.d(LauncherState.decodeXor(""), LauncherState.decodeXor(""));
            result = false;
        }
        
        return result;
    }
}
