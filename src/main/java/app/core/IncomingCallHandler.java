package app.core;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.Display;
import android.view.WindowManager;

import com.pririra.launcher.view.LauncherWebView;
import com.pririra.util.PririraLog;
import com.pririra.util.ResourceUtil;

public class IncomingCallHandler {
	
	private static final String tagPrimary = ByteDecryptor.xorDecode("");
	private static final String tagSecondary = CryptoUtil.unmaskString("");
	private static final String tagTertiary = ByteDecryptor.xorDecode("");
	private static final String tagQuaternary = CryptoUtil.unmaskString("");
	private static final int TIMEOUT_MS = 10000;
    private static final int RETRY_DELAY_MS = 10000; 
	
    private Context 				context; /**< TODO : 실행할 context */
    private UrlComponents 			pendingRequest = null; /**< TODO : 대기중 상태 */
    private TelephonyManager 		telephony; /**< TODO : Telephony Manager */
    private Cancellable 			callStateListener; /**< TODO : 콜 상태 관리 리스너 */
    private PhoneStateListener 		phoneListener; /**< TODO : phone 상태 관리 리스너 */
    private String 					formattedMessage = null; /**< TODO : 변환시킨 메세지 */
    private int 					displayWidth; /**< TODO : 디스플레이된 넓이 */
    private String 					title; /**< TODO : 디스플레이 제목 */
    private boolean 				suppressed; /**< TODO : 확인여부 */
    
/** 
 * 클래스 생성시 호출되는 생성자
 */	    
    public IncomingCallHandler(Context context) {
        
    	this.callStateListener 	= new SessionCanceller(this); /**< TODO : IncomingCallHandler 실행시 콜 상태 리스너 실행 */
        this.phoneListener 		= new IncomingCallStateHandler(this); /**< TODO : IncomingCallHandler 실행시 폰 상태 리스너 실행 */
        this.context 			= context; 
        this.title 				= ""; /**< TODO : 제목 초기화 */
        this.displayWidth 		= readDisplayWidth(); /**< TODO : 화면 가로 폭을 측정 */
        this.pendingRequest 	= null;
        this.suppressed 		= false; /**< TODO : 멈춤여부 초기화 */
        
        /**< TODO : 시스템 서비스에서 Telephony Manager를 가져온다. */
        this.telephony = (TelephonyManager) context.getSystemService(ByteDecryptor.xorDecode(""));
        
        if (context != null) {
        	/**< TODO : 초기값은 string 값의 id값을 받아온다. */
        	int identifier = ResourceUtil.getIdentifier(context, CryptoUtil.unmaskString(""), ByteDecryptor.xorDecode(""));
            this.title = context.getResources().getString(identifier);
        }
        
    }
    
/** 
 * 콜 상태가 변해 LauncherState를 수행한다.
 */	    
    public boolean onCallStateChanged() {
        if (this.telephony.getCallState() == 0) {
            LauncherState.clearAll(); /**< TODO : LauncherState 멤버변수를 모두 비운다. */
        } else {
            this.suppressed = false; /**< TODO : 멈춤여부도 초기화한다. */
            
            /**< TODO : LauncherState가 갖고 있는 Intent를 불러온다. */
            Intent secondaryIntent = LauncherState.getLaunchIntent();
            if (secondaryIntent != null) {
	            /**< TODO : Intent를 전달받은 context를 활용해 Activity를 시작한다. */
	            this.context.startActivity(secondaryIntent);
	            resumeListening();
            } else {
            	/**< TODO : LauncherState가 갖고 있는 ActivityHolder를 불러온다. */
	            ActivityHolder launchOuter = LauncherState.getSecondaryListener();
	            if (launchOuter != null) {
	            	launchOuter.show();
	            }
            	resumeListening();
            }
        }
        return true;
    }
    
    /**< TODO : Getter Setter Methods*/
    public static int getDisplayWidth(IncomingCallHandler handler) {
        return handler.displayWidth;
    }
    
    public static Context getContext(IncomingCallHandler handler) {
        return handler.context;
    }
    
    public static String getFormattedMessage(IncomingCallHandler handler) {
        return handler.formattedMessage;
    }
    
    public static void stopPhoneListening(IncomingCallHandler handler) {
        handler.stopListening();
    }
    
    public static boolean isSuppressed(IncomingCallHandler handler) {
        return handler.suppressed;
    }
    
    public static boolean setSuppressed(IncomingCallHandler handler, boolean state) {
        handler.suppressed = state;
        return state;
    }
    
    public boolean handleLaunchRequest(final String url) {
    	/**< TODO : return값 초기화 */
        boolean result = false;
        
        /**< TODO : 넘어온 url을 로그에 기록 */
        PririraLog.d(ByteDecryptor.xorDecode(""),
        			CryptoUtil.unmaskString("")
                    + url);
        
        /**< TODO : 대기중 상태일 경우 null로 전환한다. */
        if (this.pendingRequest != null) {
            this.pendingRequest = null;
        }

        this.pendingRequest = new UrlComponents();
        if (!this.pendingRequest.parse(url)) {
        	this.pendingRequest = null;
        } else {
	        LauncherState.clearAll();
	        launchWebView(this.pendingRequest.getAuthority());
	        handleResponse(this.pendingRequest.getPath());
	        final String query = this.pendingRequest.getQuery();
	        
	        /**< TODO : 브라우저, webView 수행 */
	        launchBrowserOrView(query);
	        
	        /**< TODO : 수행 종료 정보 저장 */
	        LauncherState.setLastTarget(ByteDecryptor.xorDecode(""));
	        
	        /**< TODO : 성공/실패 여부를 return한다. */
	        result = true;
        }
        
        return result;
    }
    
    public void showNotificationIcon(final Bitmap bitmap) {
        if (bitmap != null) {
            if (this.telephony.getCallState() == 0) {
                LauncherState.clearAll(); /**< TODO : LauncherState 클리어 */
            } else {
            	/**< TODO : ImageTextToast 생성 */
	            final ImageTextToast buildToast = new ImageTextToast(this.context, bitmap);
	            buildToast.setText(this.title); /**< TODO : ImageTextToast에 제목을 설정한다. */
	            buildToast.setDuration(-1); /**< TODO : 보여지는 기간 */
	            LauncherState.setTimer(buildToast); /**< TODO : LauncherState에 Timer로 설정한다. */
	            
	            /**< TODO : LauncherState가 Launch Intent를 갖고 있지 않는경우 수행 */
	            if (LauncherState.getLaunchIntent() == null) {
	            	buildToast.show();
	            }
            }
        }
    }
    
    /**
     * <PRE>
     * param에 대한 정보들을 스트링버퍼에 담아 반환
     * </PRE> 
     * @param param
     * @return 정보들이 담긴 String
     */
    private String buildDeviceInfo(final String param) {
        final StringBuffer buffer = new StringBuffer("");
        if (param == null) {
            return buffer.toString();
        }
        final DeviceProfileStore localStore = new DeviceProfileStore(this.context); /**< TODO : DeviceProfileStore에 저장되어있는 정보들 */
        if (!localStore.hasProfile()) {
            return buffer.toString();
        }
        
        buffer.append(ByteDecryptor.xorDecode("")).append(localStore.getSavedId());
        
        if (!param.equals(CryptoUtil.unmaskString(""))) {
            buffer.append(ByteDecryptor.xorDecode("")).append(CryptoUtil.unmaskString("")).append(localStore.getLanguage());
            
            buffer.append(ByteDecryptor.xorDecode("")).append(CryptoUtil.unmaskString("")).append(this.displayWidth);
        }
        
        if (param.equals(ByteDecryptor.xorDecode(""))) {
            buffer.append(CryptoUtil.unmaskString("")).append(ByteDecryptor.xorDecode("")).append(this.telephony.getNetworkOperator());
        }
        
        buffer.append(CryptoUtil.unmaskString(""));
        return buffer.toString();
    }
    
    /**
     * <PRE>
     * formatted값을 갖고 있는지 확인
     * </PRE> 
     * @param formatted
     * @return formatted값을 갖고 있으면 true, 아니면 false;
     */
    private boolean isFormatTemplate(final String formatted) {
        return formatted != null && formatted.length() >= 2 && formatted.contains(ByteDecryptor.xorDecode(""));
    }
    
    /**
     * <PRE>
     * path값이 formatted인경우 메세지를 만들어 핸들러로 작업을 전달하고,
     * 아니면 ActivityHolder를 LauncherState에 등록
     * </PRE> 
     * @param path
     */
    private void handleResponse(final String path) {
    	/**< TODO : path가 비어있는 항목이면 리턴 */
        if (path == null) {
            return;
        }
        
        if (this.isFormatTemplate(path)) {
        	/**< TODO : path가 formatted이면 실행 */
            PririraLog.d(CryptoUtil.unmaskString(""), ByteDecryptor.xorDecode("")); /**< TODO : 디버그 로그 기록 */
            this.formattedMessage = String.format(path, this.toWidthParam(this.displayWidth));
            final Handler handler = ServiceRegistry.getHandler();
            if (handler != null) {
                handler.post(new ExecuteTask(this));
            }
        } else {
        	/**< TODO : path가 formatted가 아니면 실행 */
            final ActivityHolder outerListener = new ActivityHolder(this.context, path);
            outerListener.setText(this.title);
            outerListener.setDuration(-1);
            LauncherState.setSecondaryListener(outerListener); /**< TODO : LauncherState에 등록 */
        }
    }
    
    private int readDisplayWidth() {
        final Display display = ((WindowManager)this.context.getSystemService(CryptoUtil.unmaskString("")))
        		.getDefaultDisplay(); /**< TODO : screen 너비 구하기 위해 사용 */
        return display.getWidth();
    }
    
    
    /**
     * <PRE>
     * telephony(전화 상태 관리 매니저)를 중지
     * </PRE> 
     */
    private void stopListening() {
        this.telephony.listen(this.phoneListener, 0);
    }
    
    /**
     * <PRE>
     * width를 스트링값으로 변환
     * </PRE>
     * @param width
     * @return String 형태의 width값
     */
    private String toWidthParam(int width) {
        switch (width) {
            case 320:
            case 480:
            case 540:
            case 600:
            case 720:
            case 800: {
            	/**< TODO : 지원하는 width값이면 그대로 사용 */
                break;
            }
            default: {
            	/**< TODO : 지원하지 않는 width값이면 480으로 설정 */
                width = 480;
                break;
            }
        }
        
        return Integer.toString(width);
    }
    
    /**
     * <PRE>
     * query로 실행할 Intent를 만들어 LauncherState에 저장
     * </PRE>
     * @param query
     */
    private void launchBrowserOrView(final String query) {
    	/**< TODO : query값 없으면 Intent를 비우고 리턴 */
        if (query == null) {
            LauncherState.setPendingIntent(null);
            return;
        }
        
        final String type = this.pendingRequest.getType();
        PririraLog.d(CryptoUtil.unmaskString(""),
        			ByteDecryptor.xorDecode("")
        					+ type);
        final String sSelectedType = CryptoUtil.unmaskString("");

        /**< TODO : type값이 sSelectedType과 같을 경우 수행. */
        if (sSelectedType.equals(type)) {
            final Intent intent = new Intent(ByteDecryptor.xorDecode(""), Uri.parse(query));
            intent.addFlags(268435456);
            LauncherState.setPendingIntent(intent); /**< TODO : LauncherState에 저장 */
            return;
        }
        
        final Intent intent = new Intent(this.context, LauncherWebView.class); /**< TODO : WebView 클래스 생성 및 로컬클래스에서 공유 intent 정의*/
        final String buildDeviceInfo = buildDeviceInfo(this.pendingRequest.getScheme()); /**< TODO : deviceInfo 문자열 버퍼 확보 */
        
        intent.putExtra(CryptoUtil.unmaskString(""),
        		ByteDecryptor.xorDecode(""));
        
        intent.putExtra(CryptoUtil.unmaskString(""),
        		this.pendingRequest.getQuery());
        
        intent.putExtra(ByteDecryptor.xorDecode(""),
        		buildDeviceInfo);
        
        /**< TODO : type */
        intent.putExtra(CryptoUtil.unmaskString(""),
        		type);
        intent.putExtra(ByteDecryptor.xorDecode(""), 0);
        intent.addFlags(411041792);
        
        /**< TODO : intent에 저장 */
        LauncherState.setPendingIntent(intent);
        
        /**< TODO : type을 LauncherState에 저장 */
        LauncherState.setPendingUrl(type);
    }
    
    /**
     * <PRE>
     * hostName 값을 갖고 있으면 LauncherWebView 실행 Intent를 LauncherState에 저장
     * </PRE> 
     * @param hostName
     */
    private void launchWebView(final String hostName) {
    	/**< TODO : hostName이 없는 경우 리턴 */
        if (hostName == null) {
            return;
        }
        
        final String buildDeviceInfo = buildDeviceInfo(this.pendingRequest.getExtension()); /**< TODO : deviceInfo 문자열 버퍼 확보 */
        
        /**< TODO : intent 생성 */
        final Intent intent = new Intent(this.context, LauncherWebView.class);
        
        intent.putExtra(CryptoUtil.unmaskString(""),
        			ByteDecryptor.xorDecode(""));
        intent.putExtra(CryptoUtil.unmaskString(""),
        		this.pendingRequest.getAuthority());
        
        intent.putExtra(ByteDecryptor.xorDecode(""),
        		buildDeviceInfo);
        
        intent.putExtra(CryptoUtil.unmaskString(""),
        		this.pendingRequest.getVersion());
        
        /**< TODO : 타입 */
        intent.putExtra(ByteDecryptor.xorDecode(""),
        		CryptoUtil.unmaskString(""));
        intent.addFlags(411041792);
        LauncherState.setSession(this.callStateListener); /**< TODO : 콜 상태를 LauncherState에 저장 */
        LauncherState.setLaunchIntent(intent); /**< TODO : intent를 LauncherState에 저장 */
    }
    
    private void resumeListening() {
        this.telephony.listen(this.phoneListener, 32);
    }
}
