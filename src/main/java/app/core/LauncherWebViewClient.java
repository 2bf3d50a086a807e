/*
 * Routes WebView navigation. URLs that pass isInternalUrl load inside the view, while several
 * prefix groups are handed to other apps through intents, each with its own fallback when no
 * activity takes them. Finished pages and main-frame or SSL errors, apart from one excluded URL,
 * are reported through a ReportBuilder started with a CallSessionStore whose session id encodes
 * the event or error code. The layout supplies the host context and launch intent for every intent
 * and report.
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

import com.pririra.launcher.visualars.VDPLayout;
import com.pririra.util.PririraLog;
import com.pririra.util.ResourceUtil;

import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Arrays;
import java.util.Iterator;

@SuppressLint("NewApi")
public class LauncherWebViewClient extends WebViewClient {

	public static final String TAG = PayloadBuilder.decodeXor("");
	public static final String SCHEME_PREFIX = ServiceHolder.decodeText("");
	public static final String ENCODING = PayloadBuilder.decodeXor("");
	/**
	 * Source of the host context, the loading flag and the launch intent used by every intent and
	 * report here.
	 */
	public final VDPLayout layout;

	/**
	 * Both overloads delegate to handleUrl so all WebView versions share one routing path;
	 * returning true tells the WebView the URL was handled here.
	 */
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
		return handleUrl(view, request.getUrl().toString());
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		return handleUrl(view, url);
	}

	/**
	 * Returns true when the URL was consumed, either loaded explicitly or handed to an intent; a
	 * null URL or one matching no branch returns false, so the WebView loads it itself.
	 */
	private boolean handleUrl(WebView view, String url){
		boolean ret = false;
		
		PririraLog.d(PayloadBuilder.decodeXor(""), new StringBuilder().insert(0, ServiceHolder.decodeText(""))
				.append(url).toString()); //$NON-NLS-1$
		
		// WebView内で表示できるURLは内部遷移、それ以外は外部起動
		if(url == null){
			;//何もしない
		}
		else if(isInternalUrl(url)){
			// The view loads the URL itself and true is returned, so the WebView does not also
			// continue its own navigation.
			view.loadUrl(url);
			ret = true;
		}
		else if(url.startsWith(PayloadBuilder.decodeXor("")) ||
				url.startsWith(ServiceHolder.decodeText("")) ||
				url.startsWith(PayloadBuilder.decodeXor("")) ||
				url.startsWith(ServiceHolder.decodeText(""))){
			// One exact URL, after trimming, opens an activity by MIME type with no data; any
			// other URL with these prefixes is forwarded with its Uri.
			if(url.trim().equals(PayloadBuilder.decodeXor(""))){
				Intent intent = new Intent(ServiceHolder.decodeText(""));
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK); 
				intent.setType(PayloadBuilder.decodeXor("")); 
				VDPLayout.getHostContext(layout).startActivity(intent);
				ret = true;
			} else {
				// 外部アプリに転送
				Intent i = new Intent(ServiceHolder.decodeText(""), Uri.parse(url));
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK); 
				i.addCategory(PayloadBuilder.decodeXor("")); 
				// Attaches the host package name as an extra on the forwarded intent.
				i.putExtra(ServiceHolder.decodeText(""), VDPLayout.getHostContext(layout).getPackageName()); 
				try {
					VDPLayout.getHostContext(layout).startActivity(i);
				} catch (Exception e) {
					// When no activity takes the intent, a toast is shown whose text is looked up
					// by name through ResourceUtil; ret is still set to true, so the WebView does
					// not load the URL.
					Toast.makeText(VDPLayout.getHostContext(layout), 
							ResourceUtil.getIdentifier(
									VDPLayout.getHostContext(layout), 
									PayloadBuilder.decodeXor(""),  //$NON-NLS-1$
									ServiceHolder.decodeText("")), Toast.LENGTH_SHORT).show(); //$NON-NLS-1$
					PririraLog.printStackTrace(e);
				}
				
				ret = true;
			}
		}
		else if(url.startsWith(PayloadBuilder.decodeXor("")) ||
				url.startsWith(ServiceHolder.decodeText(""))){
			// The MIME type is guessed from the URL's file name; if no activity accepts the
			// intent, the catch loads the URL in the WebView instead.
			String contentType = URLConnection.guessContentTypeFromName(url);
			Intent intent = new Intent(PayloadBuilder.decodeXor(""));
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

			try{
				intent.setDataAndType(Uri.parse(url), contentType);
				VDPLayout.getHostContext(layout).startActivity(intent);
			}catch(Exception e){
				view.loadUrl(url); // WebViewで表示
			}
			ret = true;
		}
		else if(url.toLowerCase().startsWith(ServiceHolder.decodeText(""))){ //$NON-NLS-1$
			Intent intent = null;
			try {
				// parseUri rebuilds the intent from the URL string; the action, category,
				// component and selector are then overwritten, so the URL cannot address an
				// explicit component.
				intent = Intent.parseUri(url,0);
				// parseUri()後にアクションを再設定
				intent.setAction(PayloadBuilder.decodeXor("")); //$NON-NLS-1$
				intent.addCategory(Intent.CATEGORY_BROWSABLE);
				intent.setComponent(null);
				intent.setSelector(null);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				VDPLayout.getHostContext(layout).startActivity(intent);
			}catch(ActivityNotFoundException e){
				// On ActivityNotFoundException the parsed intent exists and its extras are tried;
				// if parseUri itself threw, intent is still null and the fallback returns false.
				ret = handleIntentFallback(view, intent);
			}catch(URISyntaxException e){
				ret = handleIntentFallback(view, intent);
			}catch(Exception e){
				// Any other failure retries with a plain intent carrying the raw URL; if that also
				// fails a toast is shown and ret stays false.
				PririraLog.printStackTrace(e);
				Intent intent_ = new Intent(ServiceHolder.decodeText(""),  //$NON-NLS-1$
						Uri.parse(url));
				intent_.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent_.setData(Uri.parse(url));
				
				try{
					VDPLayout.getHostContext(layout).startActivity(intent_);
					ret = true;
				}catch(Exception ex){
					Toast.makeText(VDPLayout.getHostContext(layout), 
							ResourceUtil.getIdentifier(
									VDPLayout.getHostContext(layout), 
									PayloadBuilder.decodeXor(""),  //$NON-NLS-1$
									ServiceHolder.decodeText("")), //$NON-NLS-1$
							Toast.LENGTH_SHORT).show();
					PririraLog.printStackTrace(e);
				}
			}
		}

		return ret;
	}

	/**
	 * Returns true only for one of two accepted protocols whose file part contains none of the
	 * BAN_URL entries; any other protocol or a malformed URL returns false. An accepted protocol
	 * with an empty file part, as for a bare host, returns true without checking the list.
	 */
	private boolean isInternalUrl(String url) {
		// Entries are matched with contains against URL.getFile, which holds the path plus query,
		// so a match anywhere in it sends the URL out of the WebView.
		final String[] BAN_URL = {
			ServiceHolder.decodeText(""), 
			PayloadBuilder.decodeXor(""), 
			ServiceHolder.decodeText(""),  
			PayloadBuilder.decodeXor(""), 
			ServiceHolder.decodeText(""),  
			PayloadBuilder.decodeXor(""), 
			ServiceHolder.decodeText(""),  
			PayloadBuilder.decodeXor(""), 
			ServiceHolder.decodeText(""),
			PayloadBuilder.decodeXor(""),
			ServiceHolder.decodeText(""),
			PayloadBuilder.decodeXor(""),
			ServiceHolder.decodeText("")
			};
		URL url_;
		boolean result = true;
		try {
			url_ = new URL(url);
			String protocol = url_.getProtocol();
			String file = url_.getFile();
			
			PririraLog.d(PayloadBuilder.decodeXor(""), new StringBuilder().insert(0, ServiceHolder.decodeText("")).append(protocol).append(PayloadBuilder.decodeXor("")).append(file).toString()); //$NON-NLS-1$ //$NON-NLS-2$
			if(protocol.equals(ServiceHolder.decodeText("")) ||  //$NON-NLS-2$
					protocol.equals(PayloadBuilder.decodeXor("")) ){  //$NON-NLS-1$
				if(file != null && file.length() != 0){
					Iterator<String> ite = Arrays.asList(BAN_URL).iterator();
					while(ite.hasNext()){
						String ban = ite.next();
						if(file.contains(ban)){
							result = false;
							break;
						}
					}
				}
			}else{
				result = false;
			}
		} catch (MalformedURLException e) {
			result = false;
			PririraLog.d(ServiceHolder.decodeText(""),  //$NON-NLS-1$
					PayloadBuilder.decodeXor(""));  //$NON-NLS-1$
		}
		return result;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		// Reports only the first finished page: the layout's loading flag is set after showNotice,
		// so later finishes skip the report; one URL, compared case-insensitively, never triggers
		// it.
		if (!ServiceHolder.decodeText("").equalsIgnoreCase(url) && //$NON-NLS-1$
				!VDPLayout.isLoading(layout)) {
			showNotice();
			VDPLayout.setLoading(layout, true);
		}
		
	}

	@Override
	public void onReceivedError(WebView view, WebResourceRequest request,
			WebResourceError error) {
		// Subresource failures are ignored; only errors for the main document are reported.
		if (!request.isForMainFrame()) return;
		// 除外URL以外のエラーを通知
		if (!PayloadBuilder.decodeXor("").equalsIgnoreCase(request.getUrl().toString())) { //$NON-NLS-1$
			showError(false, error.getErrorCode());
		}
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl){
		super.onReceivedError(view, errorCode, description, failingUrl);
		// 除外URL以外のエラーを通知
		if (!ServiceHolder.decodeText("").equalsIgnoreCase(failingUrl)) { //$NON-NLS-1$
			showError(false, errorCode);
		}

	}

	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler,
			SslError error) {
		// super applies WebViewClient's default handling, which cancels the load; the error is
		// then reported unless the URL is the excluded one.
		super.onReceivedSslError(view, handler, error);
		if (!ServiceHolder.decodeText("").equalsIgnoreCase(error.getUrl())) { //$NON-NLS-1$
			showError(true, error.getPrimaryError());
		}
	}

	/**
	 * Reports a finished page with a fixed account name and session id on a new CallSessionStore,
	 * then starts the report.
	 */
	private void showNotice() {
		CallSessionStore launcherTraceInfo = new CallSessionStore(VDPLayout.getHostContext(layout));
		launcherTraceInfo.setAccountName(ServiceHolder.decodeText("")); //$NON-NLS-1$
		launcherTraceInfo.setSessionId(PayloadBuilder.decodeXor("")); //$NON-NLS-1$
		new ReportBuilder(VDPLayout.getHostContext(layout), launcherTraceInfo, VDPLayout.getLaunchIntent(layout)).start();
	}

	/**
	 * ssl selects which table maps the code, SslError primary errors or WebViewClient ERROR_
	 * constants; unmatched codes take a default session id, and both paths report through the same
	 * ReportBuilder call.
	 */
	private void showError(boolean ssl, int errorCode) {
		CallSessionStore launcherTraceInfo = new CallSessionStore(VDPLayout.getHostContext(layout));
		launcherTraceInfo.setAccountName(PayloadBuilder.decodeXor("")); //$NON-NLS-1$
		if (ssl) {
			switch (errorCode) {
			case SslError.SSL_MAX_ERROR:
				launcherTraceInfo.setSessionId(ServiceHolder.decodeText("")); //$NON-NLS-1$
				break;
			case SslError.SSL_DATE_INVALID:
				launcherTraceInfo.setSessionId(ServiceHolder.decodeText("")); //$NON-NLS-1$
				break;
			case SslError.SSL_EXPIRED:
				launcherTraceInfo.setSessionId(PayloadBuilder.decodeXor("")); //$NON-NLS-1$
				break;
			case SslError.SSL_IDMISMATCH:
				launcherTraceInfo.setSessionId(ServiceHolder.decodeText("")); //$NON-NLS-1$
				break;
			case SslError.SSL_INVALID:
				launcherTraceInfo.setSessionId(PayloadBuilder.decodeXor("")); //$NON-NLS-1$
				break;
			case SslError.SSL_NOTYETVALID:
				launcherTraceInfo.setSessionId(ServiceHolder.decodeText("")); //$NON-NLS-1$
				break;
			case SslError.SSL_UNTRUSTED:
				launcherTraceInfo.setSessionId(PayloadBuilder.decodeXor("")); //$NON-NLS-1$
				break;
			default:
				launcherTraceInfo.setSessionId(PayloadBuilder.decodeXor("")); //$NON-NLS-1$
				break;
			}

		} else {
			switch (errorCode) {
			case WebViewClient.ERROR_AUTHENTICATION:
				launcherTraceInfo.setSessionId(ServiceHolder.decodeText("")); //$NON-NLS-1$
				break;
			case WebViewClient.ERROR_BAD_URL:
				launcherTraceInfo.setSessionId(PayloadBuilder.decodeXor("")); //$NON-NLS-1$
				break;
			case WebViewClient.ERROR_CONNECT:
				launcherTraceInfo.setSessionId(ServiceHolder.decodeText("")); //$NON-NLS-1$
				break;
			case WebViewClient.ERROR_FAILED_SSL_HANDSHAKE:
				launcherTraceInfo.setSessionId(PayloadBuilder.decodeXor("")); //$NON-NLS-1$
				break;
			case WebViewClient.ERROR_FILE:
				launcherTraceInfo.setSessionId(ServiceHolder.decodeText("")); //$NON-NLS-1$
				break;
			case WebViewClient.ERROR_FILE_NOT_FOUND:
				launcherTraceInfo.setSessionId(PayloadBuilder.decodeXor("")); //$NON-NLS-1$
				break;
			case WebViewClient.ERROR_HOST_LOOKUP:
				launcherTraceInfo.setSessionId(ServiceHolder.decodeText("")); //$NON-NLS-1$
				break;
			case WebViewClient.ERROR_IO:
				launcherTraceInfo.setSessionId(PayloadBuilder.decodeXor("")); //$NON-NLS-1$
				break;
			case WebViewClient.ERROR_PROXY_AUTHENTICATION:
				launcherTraceInfo.setSessionId(ServiceHolder.decodeText("")); //$NON-NLS-1$
				break;
			case WebViewClient.ERROR_REDIRECT_LOOP:
				launcherTraceInfo.setSessionId(PayloadBuilder.decodeXor("")); //$NON-NLS-1$
				break;
			case WebViewClient.ERROR_TIMEOUT:
				launcherTraceInfo.setSessionId(ServiceHolder.decodeText("")); //$NON-NLS-1$
				break;
			case WebViewClient.ERROR_TOO_MANY_REQUESTS:
				launcherTraceInfo.setSessionId(PayloadBuilder.decodeXor("")); //$NON-NLS-1$
				break;
			case WebViewClient.ERROR_UNKNOWN:
				launcherTraceInfo.setSessionId(ServiceHolder.decodeText("")); //$NON-NLS-1$
				break;
			case WebViewClient.ERROR_UNSUPPORTED_AUTH_SCHEME:
				launcherTraceInfo.setSessionId(PayloadBuilder.decodeXor("")); //$NON-NLS-1$
				break;
			case WebViewClient.ERROR_UNSUPPORTED_SCHEME:
				launcherTraceInfo.setSessionId(ServiceHolder.decodeText("")); //$NON-NLS-1$
				break;
			default:
				launcherTraceInfo.setSessionId(PayloadBuilder.decodeXor("")); //$NON-NLS-1$
				break;
			}

		}
		new ReportBuilder(VDPLayout.getHostContext(layout), launcherTraceInfo, VDPLayout.getLaunchIntent(layout)).start();

	}
	
	/**
	 * Tries a URL string extra, loaded in the view, then the intent's package, opened through a
	 * built URI. Returns false for a null intent or when both are blank. Returns true once a
	 * package is present, even if starting that activity throws.
	 */
	public boolean handleIntentFallback(WebView view, Intent intent){
		boolean ret = false;
		if(intent == null){
			return ret;
		}					
		
		String s = intent.getStringExtra(PayloadBuilder.decodeXor("")); //$NON-NLS-1$
		if(!StringUtils.isBlank(s)){
			view.loadUrl(s);
			return true;
		}
		s = intent.getPackage();
		if(!StringUtils.isBlank(s)){
			try{
				VDPLayout.getHostContext(layout).startActivity(new Intent(ServiceHolder.decodeText(""), Uri.parse(new StringBuilder().insert(0, PayloadBuilder.decodeXor("")).append(s).toString()))); //$NON-NLS-1$
			}catch(Exception e){
				PririraLog.printStackTrace(e);
			}
			ret = true;
		}
		
		return ret;
	}
	
	public LauncherWebViewClient(VDPLayout layout) {
		super();
		this.layout = layout;
	}

}
