package app.core;

import com.pririra.launcher.view.LauncherWebView;
import com.pririra.util.PririraLog;
import com.pririra.util.RealPathUtil;

public class WebViewCloser implements CompleteCallback {
	
	/** 
	 * LauncherWebView 클래스 멤버 변수
	 */	
	public final LauncherWebView		webView;
	
	/** 
	 * WebViewCloser.java 생성 시
	 */	
	public WebViewCloser(LauncherWebView cWebView) {
		this.webView = cWebView;
	}
	
	/** 
	 * 콜백 핸들러
	 */		
	@Override
	public void onComplete() {
		PririraLog.i(ReverseXorDecoder.reverseXorDecode(""),
				RealPathUtil.decodeString(""));
		this.webView.onHostClosed();
	}
	
}
