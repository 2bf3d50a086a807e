/*
 * Routes a WVLayout's WebView navigation and reports its load failures. Both
 * shouldOverrideUrlLoading overloads pass the URL to handleUrl. handleUrl either loads the URL in
 * the view when isAllowedUrl accepts it, or hands it to another activity through an intent chosen
 * by the URL's prefix, and falls back to handleIntentExtras for intent-style URLs. Main-frame load
 * errors and SSL errors go to showErrorByCode. It stores a session id chosen from the error code
 * in a CallSessionStore and starts a ReportBuilder with the layout's context and launch intent.
 * After each finished page the layout's web view history is cleared.
 */
package app.core;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.pririra.launcher.jsg.ImagePath;
import com.pririra.launcher.webvoice.WVLayout;
import com.pririra.util.PririraLog;
import com.pririra.util.ResourceUtil;

import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

@SuppressLint("NewApi")
public class BrowserClient extends WebViewClient {
	/**
	 * Set once in the constructor; every Context, launch intent and web view lookup goes through
	 * WVLayout's static accessors on this reference.
	 */
	public final WVLayout layout;
	public static final String intentSchemeOne = JsonParams.xorDecode("");
	public static final String intentSchemeTwo = ImagePath.decode("");
	public static final String intentSchemeThree = JsonParams.xorDecode("");
	/**
	 * Starts a report with a fixed account name and session id, where showErrorByCode picks the
	 * session id from an error code.
	 */
	private void showErrorPage() {
		CallSessionStore data = new CallSessionStore(WVLayout.contextOf(layout));
		data.setAccountName(ImagePath.decode(""));
		data.setSessionId(JsonParams.xorDecode(""));
		new ReportBuilder(
				WVLayout.contextOf(layout), data, WVLayout.launchIntentOf(layout)).start();
	}

	/**
	 * isSsl selects the SslError primary-error table (0 to 6); otherwise the WebViewClient ERROR_*
	 * table (-1 to -15) is used. Any other value reaches a default branch, so an SSL code of 7 or
	 * a network code of -16 still produces a report.
	 */
	private void showErrorByCode(boolean isSsl, int error) {
		CallSessionStore data = new CallSessionStore(WVLayout.contextOf(layout));
		data.setAccountName(ImagePath.decode(""));
		if (isSsl) {
			switch (error) {
			case 0:
				data.setSessionId(JsonParams.xorDecode(""));
				break;
			case 1:
				data.setSessionId(ImagePath.decode(""));
				break;
			case 2:
				data.setSessionId(JsonParams.xorDecode(""));
				break;
			case 3:
				data.setSessionId(ImagePath.decode(""));
				break;
			case 4:
				data.setSessionId(JsonParams.xorDecode(""));
				break;
			case 5:
				data.setSessionId(ImagePath.decode(""));
				break;
			case 6:
				data.setSessionId(JsonParams.xorDecode(""));
				break;
			default:
				data.setSessionId(ImagePath.decode(""));
			}
		} else {
			switch (error) {
			case -1:
				data.setSessionId(JsonParams.xorDecode(""));
				break;
			case -2:
				data.setSessionId(JsonParams.xorDecode(""));
				break;
			case -3:
				data.setSessionId(ImagePath.decode(""));
				break;
			case -4:
				data.setSessionId(JsonParams.xorDecode(""));
				break;
			case -5:
				data.setSessionId(JsonParams.xorDecode(""));
				break;			
			case -6:
				data.setSessionId(JsonParams.xorDecode(""));
				break;
			case -7:
				data.setSessionId(ImagePath.decode(""));
				break;
			case -8:
				data.setSessionId(JsonParams.xorDecode(""));
				break;
			case -9:
				data.setSessionId(ImagePath.decode(""));
				break;
			
			case -10:
				data.setSessionId(JsonParams.xorDecode(""));
				break;
			case -11:
				data.setSessionId(ImagePath.decode(""));
				break;
			case -12:
				data.setSessionId(ImagePath.decode(""));
				break;
			case -13:
				data.setSessionId(JsonParams.xorDecode(""));
				break;				
			case -14:
				data.setSessionId(ImagePath.decode(""));
				break;
			case -15:
				data.setSessionId(ImagePath.decode(""));
				break;
			default:
				data.setSessionId(ImagePath.decode(""));
			}
		}
		// Runs after either switch, so every call starts exactly one report.
		new ReportBuilder(
				WVLayout.contextOf(layout), data, WVLayout.launchIntentOf(layout)).start();
	}

	/**
	 * Returns true when the URL has been dealt with here, so the WebView does not load it itself.
	 * Allowed URLs are reloaded explicitly through view.loadUrl and also return true.
	 */
	private boolean handleUrl(WebView view, String url) {
		boolean ret = false;
        

        PririraLog.d(ImagePath.decode(""), JsonParams.xorDecode("") + url);

        // The log line above runs first and concatenates the URL, so a null URL is logged as
        // "null" and then left to the WebView with false.
        if (url == null) return ret;

		if (isAllowedUrl(url))
        {
            view.loadUrl(url);
            ret = true;
        } else if (url.startsWith(ImagePath.decode(""))
				|| url.startsWith(JsonParams.xorDecode(""))
				|| url.startsWith(ImagePath.decode(""))
				|| url.startsWith(JsonParams.xorDecode(""))) {
            
            // An exact match after trimming gets an intent carrying only a MIME type and no data
            // URI.
            if (url.trim().equals(ImagePath.decode("")))
            {
                Intent intent = new Intent(JsonParams.xorDecode(""));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setType(ImagePath.decode(""));
                WVLayout.contextOf(layout).startActivity(intent);
                ret = true;
            } else {
                // Any other URL with these prefixes becomes the intent's data. A failed launch
                // shows a toast whose resource id is looked up by name, and the URL still counts
                // as handled.
                Intent intent = new Intent(JsonParams.xorDecode(""), Uri.parse(url));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addCategory(ImagePath.decode(""));
                intent.putExtra(JsonParams.xorDecode(""),
                        WVLayout.contextOf(layout).getPackageName());
                try {
                    WVLayout.contextOf(layout).startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(
                            WVLayout.contextOf(layout),
                            ResourceUtil.getIdentifier(WVLayout.contextOf(layout),
                                    ImagePath.decode(""),
                                    JsonParams.xorDecode("")),
                            Toast.LENGTH_SHORT).show();
                    PririraLog.printStackTrace(e);
                }
                ret = true;
            }
		} else if (url.startsWith(ImagePath.decode(""))
				|| url.startsWith(JsonParams.xorDecode(""))) {
       	 	// The type is guessed from the URL's file extension and may be null, in which case the
       	 	// intent carries no type.
       	 	String mimeType = URLConnection.guessContentTypeFromName(url);
		    
			Intent intent = new Intent(ImagePath.decode(""));
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			try
			{
				Uri docLink = Uri.parse(url);
				intent.setDataAndType(docLink, mimeType);
				WVLayout.contextOf(layout).startActivity(intent);
			}
			catch(Exception e)
			{
				// If no activity can take the document, it is loaded in the WebView instead.
				view.loadUrl(url);
			}

            ret = true;
		} else if (url.toLowerCase().startsWith(
                JsonParams.xorDecode(""))) {
			Intent intent1 = null;
			try {
                // Component and selector are cleared and BROWSABLE is added, so the parsed intent
                // is resolved by action, data and category rather than by any explicit target
                // written in the URL.
                intent1 = Intent.parseUri(url, 0);
                intent1.addCategory(Intent.CATEGORY_BROWSABLE);
                intent1.setComponent(null);
                intent1.setSelector(null);
                intent1.setAction(ImagePath.decode(""));
                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                WVLayout.contextOf(layout).startActivity(intent1);
            } catch (ActivityNotFoundException e) {
                // Here intent1 is the parsed intent, so its extras are tried. After a
                // URISyntaxException parsing failed, intent1 is still null, and handleIntentExtras
                // returns false.
                ret = handleIntentExtras(view, intent1);
            } catch (URISyntaxException e) {
                ret = handleIntentExtras(view, intent1);
            } catch (Exception e) {
                PririraLog.printStackTrace(e);

                Intent intent = new Intent(JsonParams.xorDecode(""), Uri.parse(url));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setData(Uri.parse(url));
                try {
                    WVLayout.contextOf(layout).startActivity(intent);
                    ret = true;
                } catch (Exception e1) {
                    Toast.makeText(
                            WVLayout.contextOf(layout),
                            ResourceUtil.getIdentifier(WVLayout.contextOf(layout),
                                    ImagePath.decode(""),
                                    JsonParams.xorDecode("")),
                            Toast.LENGTH_SHORT).show();
                    PririraLog.printStackTrace(e);
                }
			}
		}

		// URLs matching no branch return false, and the WebView loads them normally.
		return ret;
	}
    
    /**
     * Tries a non-blank string extra first and loads it in the view. Otherwise, if the intent
     * names a package, it opens a URI built from a fixed prefix plus that package name, returning
     * true even if that launch throws. A null intent, or neither value, gives false.
     */
    public boolean handleIntentExtras(WebView view, Intent intent){
        boolean ret = false;
        if (intent == null) return ret;
        
        String fallback = intent.getStringExtra(JsonParams.xorDecode(""));
        if (!StringUtils.isBlank(fallback)) {
            view.loadUrl(fallback);
            return true;
        }
        
        String pkgName = intent.getPackage();
        if (!StringUtils.isBlank(pkgName)) {
            try {
                WVLayout.contextOf(layout).startActivity(new Intent(ImagePath.decode(""),
                                Uri.parse(JsonParams.xorDecode("") + pkgName)));
            } catch (Exception e) {
                PririraLog.printStackTrace(e);
            }
            ret = true;
        }
        return ret;
    }

    /**
     * Rejects URLs that java.net.URL cannot parse or whose protocol is neither of two accepted
     * values. An empty file part, such as a bare host, is accepted before the block list is
     * consulted. Otherwise the URL is rejected if its file part contains any of the 13 fragments.
     */
    private boolean isAllowedUrl(String url)
    {
        String[] arUrls = {JsonParams.xorDecode(""),
                            ImagePath.decode(""),
                            JsonParams.xorDecode(""),
                            ImagePath.decode(""),
                            JsonParams.xorDecode(""),

                            ImagePath.decode(""),
                            JsonParams.xorDecode(""),
                            ImagePath.decode(""),
                            JsonParams.xorDecode(""),
                            ImagePath.decode(""),
                            JsonParams.xorDecode(""),
                            ImagePath.decode(""),
                            JsonParams.xorDecode("")};

        String protocol = "";
        String address = "";
        try {
            URL u = new URL(url);
            protocol = u.getProtocol();
            address = u.getFile();
            PririraLog.d(ImagePath.decode(""),
                    JsonParams.xorDecode("") + protocol + ImagePath.decode("") + address);
        }

        catch (MalformedURLException e)
        {
            PririraLog.d(JsonParams.xorDecode(""), ImagePath.decode(""));
            return false;
        }

        if ((protocol.equals(JsonParams.xorDecode(""))==false) && (protocol.equals(ImagePath.decode(""))==false))
        {
            return false;
        }
        else if ((address == null) || (address.length() == 0))
        {
            return true;
        }

        List<String> list = Arrays.asList(arUrls);
        Iterator<String> iterator = list.iterator();
        while(iterator.hasNext())
        {
            String s = iterator.next();
            // Substring containment, not a prefix test, so a fragment anywhere in the path or
            // query blocks the URL.
            if (address.contains(s))
            {
                return false;
            }
        }
        return true;
    }

	@Override
	public void onPageFinished(WebView view, String url) {
		PririraLog.i(ImagePath.decode(""),
                JsonParams.xorDecode("") + url);
		super.onPageFinished(view, url);

		// Runs after every finished page, so the WebView's back stack never holds earlier pages.
		if (WVLayout.webViewOf(layout) != null) {
			WVLayout.webViewOf(layout).clearHistory();
		}
	}

	@Override
	public void onReceivedError(WebView view, WebResourceRequest request,
			WebResourceError error) {
		// Only main-frame failures are reported; failed subresources such as images or scripts are
		// ignored.
		if (!request.isForMainFrame()) return;
		showErrorByCode(false, error.getErrorCode());
	}

	public BrowserClient(WVLayout parent) {
		super();
		this.layout = parent;
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description,
			String failingUrl) {
		// This older overload has no frame information, so every error it receives is reported.
		super.onReceivedError(view, errorCode, description, failingUrl);
		showErrorByCode(false, errorCode);
	}

	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler,
			SslError error) {
		// The base implementation cancels the load, so the page is not shown, and the report uses
		// the error's primary code.
		super.onReceivedSslError(view, handler, error);
        
		showErrorByCode(true, error.getPrimaryError());
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view,
			WebResourceRequest request) {
		// Both overloads funnel into handleUrl, so routing is identical whichever one the platform
		// calls.
		return handleUrl(view, request.getUrl().toString());
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
			return handleUrl(view, url);
	}

}
