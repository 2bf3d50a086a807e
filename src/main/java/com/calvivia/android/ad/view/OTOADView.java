/*
 * Shows one banner ad as an ImageView inside a centered LinearLayout. loadAdvertise drops items
 * whose target package is already installed, and startImageDownloadTask picks the main or sub
 * item's image list. It then either shows files already in the cache or downloads them on a
 * background AsyncTask. viewImage sizes the layout, starts image rotation and sends view feedback.
 * A Handler drives three timed events (next image, reload request, guarantee feedback) that
 * onPause cancels and onResume reschedules. Decoded bitmaps are kept in a map keyed by screen name
 * plus file id.
 */
package com.calvivia.android.ad.view;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.calvivia.android.ad.ADConfig;
import com.calvivia.android.ad.OTOAd;
import com.calvivia.android.ad.define.DefineLibrary;
import com.calvivia.android.ad.item.AdItem;
import com.calvivia.android.ad.item.AdItemList;
import com.calvivia.android.ad.network.AdRequestTask;
import com.calvivia.android.ad.network.FileDownLoadUtil;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class OTOADView extends LinearLayout{
	
	public interface OnAdvertiseListener{
		/**
		 * 광고가 로드되었을 때 호출됨.
		 * onLoadComplete가 호출되면 광고가 모두 로드된 상태임.
		 * @param adView	OTOAdView
		 * @param adItem	Advertise
		 */
		public void onLoadComplete(OTOADView adView, AdItem adItem);
		
		/**
		 * 광고 로딩 실패시 호출됨.
		 * 로딩실패 시 후속 조치를 하면 됨.(View.GONE 또는 다른 이미지도 세팅가능)
		 * @param adView
		 */
		public void onLoadFail(OTOADView adView);
		
		/**
		 * 설치 관련 배너라서 타겟기기에 특정한 앱이 설치되어있을 시 호출됨.
		 * @param adView
		 * @param adItem
		 */
		public void onInstalledTarget(OTOADView adView, AdItem adItem);
	}
	
	/**
	 * ScreenName설정
	 * 캐시 파일명 앞에 붙고 리로드 리스너에 전달됨.
	 */
	private String 	strScreenName 		= "";
	
	/**
	 * Handler message that shows the next entry of a multi-image ad; setAdvertiseImage queues it
	 * with the shown entry's duration as the delay.
	 */
	private final int HANDLE_REFRESH_IMG 	= 1201;
	
	/**
	 * Handler message that asks onReLoadListener for a new ad; viewImage queues it after playTime
	 * and onResume queues it again with the remaining time.
	 */
	private final int HANDLE_REFRESH_ADVERTISE	= 1202;
	
	/**
	 * 보장사용시 보장타임이 지나서 조용히 피드백을 수행할때 사용.
	 */
	private final int HANDLE_SEND_GUALANTEE	= 1203;
	
	/**
	 * When true, viewImage overwrites the layout params of both this view and the image view with
	 * the computed size, so layout params must already exist before a load completes.
	 */
	private boolean	isCustomSize		= true;

	private Context mContext;
	
	private AdItem	adItem;				// 광고 한개에 대한 아이템
	/**
	 * Image entries of the chosen adItem; startImageDownloadTask always assigns it together with
	 * adItem, so the images shown and the ids sent in feedback come from the same item.
	 */
	private ArrayList<AdItemList>	adItemlist;
	private ADConfig config;
	
	/**
	 * 로드에 성공하였는지 또는 재시작시 
	 */
	private boolean	isLoad = false;
	/**
	 * Index of the entry setAdvertiseImage shows next; wraps to 0 after the last entry.
	 */
	private int		iCurImgIndex = 0;
	/**
	 * Ad type given to loadAdvertise; full, end and calling-after types are sized by display
	 * width, and the value is passed on to the reload listener.
	 */
	private int 	iType = 0;
	
	/**
	 * Time in ms of the last onPause; 0 means never paused, so onResume treats the pause as
	 * lasting 0 ms.
	 */
	private long	lPauseTime = 0L;
	
	/**
	 * OnReLoadListener
	 * 광고를 다시 받아오도록 하기 위한 리스너
	 */
	private OTOAd.OnReLoadListener onReLoadListener;
	
	/**
	 * Feedback을 날려주어야 하는지에 대한 여부
	 */
	private boolean	isSendFeedBack		= true;
	
	/**
	 * initView sets this true so a first load can display before any onResume; while it is false,
	 * viewImage drops finished loads.
	 */
	private boolean isForeGround 	= false;
	
	/**
	 * OnAdvertiseListener
	 * 광고가 로드되었을때 또는 광고를 로드하지 못했을시 처리해주기 위한 리스너
	 */
	private OnAdvertiseListener	onAdvertiseListener	= null;
		
	/**
	 * Keys are strScreenName + fid, the same names used for cache files; reached only through the
	 * synchronized memory methods.
	 */
	private Map<String, Bitmap>	memoryBitmap	= new HashMap<String, Bitmap>();

	/**
	 * Created in initView and kept GONE until the first successful viewImage.
	 */
	private ImageView ivAdvertise;
	
	/**
	 * Every constructor stores the context and calls initView, so ivAdvertise exists before any
	 * load.
	 */
	public OTOADView(Context context) {
		super(context);		
		mContext = context;
		initView();
	}

	public OTOADView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		initView();
	}
	
	public OTOADView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		initView();
	}

	/**
	 * 기본은 true이며
	 * true일 경우 이미지 크기에 맞춰 뷰 크기부터 조정한 후에 이미지를 보여줌.
	 * 초기값은 true 변경필요시  false로 설정하면 됨.
	 * @param isCustomSize 초기값은 true, 크기변경 안할시 false
	 */
	public void setIsCustomSize(boolean isCustomSize){
		this.isCustomSize = isCustomSize;
	}
	
	/**
	 * setOnAdvertiseListener
	 * 광고가 로드되었을때 또는 광고를 로드하지 못했을시 처리해주기 위한 리스너
	 * 
	 * @param onAdvertiseListener
	 */
	public void setOnAdvertiseListener(OnAdvertiseListener onAdvertiseListener){
		this.onAdvertiseListener = onAdvertiseListener;
	}
	
	/**
	 * OnReLoadListener
	 * 광고자동리플래쉬 이벤트를 처리하기 위한 리스너
	 */
	public void setOnReLoadListener(OTOAd.OnReLoadListener onReLoadListener){
		this.onReLoadListener	= onReLoadListener;
	}
	
	/**
	 * ScreenName설정
	 * 캐시 파일명 앞에 붙고 리로드 리스너에 전달됨.
	 * @param strScreenName
	 */
	public void setScreenName(String strScreenName){
		// Set this before loading; changing it later changes the cache file names looked up for
		// images that were already downloaded.
		this.strScreenName	= strScreenName;
	}
	
	/**
	 * setIsFeedBack
	 * Feedback을 날려주어야 하는지에 대한 여부
	 * @param isFeedBack
	 */
	public void setIsFeedBack(boolean isFeedBack){
		isSendFeedBack = isFeedBack;
	}
	
	/**
	 * startImageDownloadTask
	 * 다운로드를 시작함.
	 * @param adMainItem 메인 배너 아이템
	 * @param adSubItem 서브 배너 아이템
	 */
	private void startImageDownloadTask(AdItem adMainItem, AdItem adSubItem){
		
		// After stop() or onDestory this returns without telling the listener anything.
		if(!isAlive) return;
		
		// A null main item keeps the previous adItem; onResume relies on this to retry the last ad
		// by passing nulls.
		if(adMainItem != null){
			adItem		= adMainItem;
			adItemlist	= adMainItem.list;
		}
		
		// Switches to the sub item only when an item is set and isAvailAbleAdvertise rejects its
		// list under the 3D cache folder; with no sub item, the main item stays even if its files
		// are missing.
		if(adSubItem != null && adItem != null && !isAvailAbleAdvertise(config.getCacheDir()+"/3D/", adItem.list)){
			adItem		= adSubItem;
			adItemlist	= adSubItem.list;
		}
		
		// Only lists whose first entry has type r are shown; other first types end here silently.
		// An empty or null list, or a load already in progress, sends onLoadFail instead.
		if(adItemlist != null && adItemlist.size() > 0 && !isLoad){
			AdItemList	adItem	= adItemlist.get(0);
			if(adItem.type.equals("r")){
				// Marks the load as in progress; viewImage clears the flag on every path.
				if(isLoad = true){
					// For these types, if every file is already cached the background task is
					// skipped and the ad is shown at once at display width.
					if(iType == OTOAd.TYPE_FULL || iType == OTOAd.TYPE_END || iType == OTOAd.TYPE_CALLING_AFTER){
						boolean isDownloadComplete = true;
						
						for(AdItemList ad : adItemlist){
							// Cache files are named strScreenName + fid in the config cache
							// directory.
							if(!FileDownLoadUtil.isExistFile(config.getCacheDir(), strScreenName + ad.fid)){
								isDownloadComplete	= false;
								break;
							}
						}
						
						if(isDownloadComplete){
							viewImageView();
						}else{
							SetImageTask	setImage = new SetImageTask(this);
							setImage.executeTask();
						}
					}else{
						SetImageTask	setImage = new SetImageTask(this);
						setImage.executeTask();
					}
				}
			}
		}else if(onAdvertiseListener != null){
			onAdvertiseListener.onLoadFail(OTOADView.this);
		}
	}
	
	private void viewImage(boolean isSuccess, OTOADView adView, int viewWidth, int viewHeight){
		
		// A result that arrives while paused or stopped is dropped and isLoad is cleared. Since
		// adItem stays set, onResume sees isLoad false and starts the load again.
		if(!isForeGround || !isAlive){
			isLoad = false;
			return;
		}
		
		if(isSuccess && adItemlist != null && adItemlist.size() != 0){
			
			if(onAdvertiseListener != null){
				// The listener hears of success before the bitmap is set, so it can still change
				// visibility or layout.
				onAdvertiseListener.onLoadComplete(adView, adItem);
			}
			
			ivAdvertise.setVisibility(View.VISIBLE);
			
			iCurImgIndex	= 0;
			
			AdItemList adListItem	= adItemlist.get(0);
			
			// Size comes from the first entry. Portrait with a known height scales the width: a
			// 300x600 image at height 400 gives width 200. A width of 0 takes the image's own
			// size. Otherwise the height follows the width: a 640x100 image at width 1080 gives
			// 108000/640, which is 168 after integer division.
			if(viewHeight != 0 && adListItem.width < adListItem.height){
				viewWidth = adListItem.width * viewHeight / adListItem.height;
			}else{
				if(viewWidth == 0){		// 화면에 보이는 배너의 width가 0인 경우
					viewWidth	= adListItem.width;
					viewHeight	= adListItem.height;
				}else{
					viewHeight = adListItem.height * viewWidth / adListItem.width;
				}
			}
			
			if(isCustomSize){
				ViewGroup.LayoutParams	params = getLayoutParams();

				params.width	= viewWidth;
				params.height	= viewHeight;
				
				setLayoutParams(params);
				ivAdvertise.setLayoutParams(params);
			}
									
			setAdvertiseImage();
			
			// View feedback uses the m path segment with the user key, aid and idx.
			if(isSendFeedBack){
				//피드백 보냄.
				AdRequestTask adTask = new AdRequestTask(null, false, mContext, "POST", DefineLibrary.HANDLER_AD_FEED_BACK_REQ, config, null);
				adTask.executeTask("http://adserver.example/view/feedback/" + "m/" + config.getUserKey() + "/" + adItem.aid + "/" + adItem.idx);
			}
			
			// The click handler is attached only after a successful display, so a failed load
			// leaves the view unclickable.
			ivAdvertise.setOnClickListener(onAdClick);
			
			//보장 피드백을 위한 핸들메세지
			mHandler.sendEmptyMessageDelayed(HANDLE_SEND_GUALANTEE, adItem.guarantee);
			
			//playtime이 지나면 새로 광고를 받아와야 하는데 이때 다시 새로운 광고를 받아오면 됨.
			if(adItem != null && adItem.playTime > 0){
				// A playTime of 0 or less disables the automatic reload.
				mHandler.sendEmptyMessageDelayed(HANDLE_REFRESH_ADVERTISE, adItem.playTime);
			}
		}else{
			if(onAdvertiseListener != null){
				onAdvertiseListener.onLoadFail(adView);
			}
		}
		
		// Clears the in-progress flag so the next loadAdvertise or onResume can start a load.
		isLoad = false;
	}
	
	/**
	 * Downloads missing image files on a pool thread, then calls viewImage on the main thread with
	 * whether every download succeeded.
	 */
	class SetImageTask extends AsyncTask<Void, Void, Boolean>{
		private OTOADView adView = null;
		
		public SetImageTask(OTOADView adView){
			this.adView = adView;
		}
		
		@SuppressLint("InlinedApi")
		public final void executeTask(Void... params){
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				super.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
			} 
			else {
				super.execute(params);
			}
		}
		
		@Override
		protected void onPreExecute() {
			// Cancels the previous ad's timers so its image rotation, reload and guarantee
			// feedback cannot fire while the new images download.
			mHandler.removeMessages(HANDLE_REFRESH_IMG);
			mHandler.removeMessages(HANDLE_REFRESH_ADVERTISE);
			mHandler.removeMessages(HANDLE_SEND_GUALANTEE);
		}
		
		@Override
		protected Boolean doInBackground(Void... params) {
			
			boolean isSuccess = true;
			for(AdItemList adItem : adItemlist){
				if(!FileDownLoadUtil.isExistFile(config.getCacheDir(), strScreenName + adItem.fid)){

					// Removes any leftover marker file named fid + done before downloading that
					// file again.
					File	downloadDoneFile	= new File(config.getCacheDir(), strScreenName + adItem.fid + "done");
					if(downloadDoneFile.exists()){
						downloadDoneFile.delete();
					}
					
					int result = FileDownLoadUtil.downloadUrlToStream(config.getCacheDir(), adItem.src, strScreenName + adItem.fid);
					
					// The ad cache is told after each download attempt, whether it succeeded or
					// failed.
					if(config.getAdCache() != null)	config.getAdCache().notifyClearCache();
					
					// Stops at the first failed download; files fetched before it stay in the
					// cache for the next attempt.
					if(result != FileDownLoadUtil.FILE_DOWNLOAD_RESULT_SUCCESE){
						isSuccess = false;
						break;
					}
				}
			}
			
			return isSuccess;
		}
		
		@Override
		protected void onPostExecute(Boolean isSuccess) {
			// Full types pass display width with height 0, so only the width-based branch of
			// viewImage applies. Other types pass the current view size, which is 0 before layout,
			// so the image's own size is used.
			if(iType == OTOAd.TYPE_FULL || iType == OTOAd.TYPE_END || iType == OTOAd.TYPE_CALLING_AFTER){
				WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
	            
				int width 	= wm.getDefaultDisplay().getWidth();
	            int height 	= 0;
		    	
	            viewImage(isSuccess, adView, width, height);
			}else{
				viewImage(isSuccess, adView, OTOADView.this.getWidth(), OTOADView.this.getHeight());
			}
		}
	}

	/**
	 * Used when every file is already cached: clears the same timers as onPreExecute, then
	 * displays at once at display width.
	 */
	private void viewImageView(){
		mHandler.removeMessages(HANDLE_REFRESH_IMG);
		mHandler.removeMessages(HANDLE_REFRESH_ADVERTISE);
		mHandler.removeMessages(HANDLE_SEND_GUALANTEE);
		
		WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        
		int width 	= wm.getDefaultDisplay().getWidth();
        int height 	= 0;
    	
        viewImage(true, OTOADView.this, width, height);
	}
	
	/**
	 * 이 뷰가 생성된 화면에 대한 정보가 모두 Stop()
	 */
	public void stop(){
		isAlive	= false;
	}
	
	/**
	 * Starts true, and loadAdvertise sets it true again, so a stopped view can be reused by a new
	 * load.
	 */
	private boolean	isAlive	= true;
	
	public void onResume(){
		isForeGround = true;
		if(isAlive){
			// While a load is in progress, reschedules the reload with the time still left. With
			// playTime 30000 and a pause of 10000 ms it fires after 20000 ms; a pause longer than
			// playTime reloads at once.
			if(isLoad){
				int iPauseDuration = 0;
				if(lPauseTime != 0) iPauseDuration = (int)(System.currentTimeMillis() - lPauseTime);
				if(adItem != null && adItem.playTime > 0){
					if(iPauseDuration > adItem.playTime){
						//playtime이 지나면 새로 광고를 받아와야 하는데 이때 다시 새로운 광고를 받아오면 됨.
						mHandler.sendEmptyMessage(HANDLE_REFRESH_ADVERTISE);
					}else{
						//playtime이 지나면 새로 광고를 받아와야 하는데 이때 다시 새로운 광고를 받아오면 됨.
						mHandler.sendEmptyMessageDelayed(HANDLE_REFRESH_ADVERTISE, (adItem.playTime - iPauseDuration));
					}
				}
			}else{
				//처음에 isForeGround가 false이기때문에 startImageDownloadTask를 호출하지 못했을 경우
				if(adItem != null){
					// Retries the last chosen ad; passing nulls keeps adItem and adItemlist as
					// they are.
					startImageDownloadTask(null, null);
				}
			}
		}
	}
	
	public void onPause(){
		isForeGround = false;
		// The stored time lets onResume subtract the pause from playTime; the removed messages are
		// queued again on resume or on the next load.
		lPauseTime = System.currentTimeMillis();
		mHandler.removeMessages(HANDLE_REFRESH_IMG);
		mHandler.removeMessages(HANDLE_REFRESH_ADVERTISE);
		mHandler.removeMessages(HANDLE_SEND_GUALANTEE);
	}
	
	public void onDestory(){
		// Recycles every cached bitmap before marking the view dead, so later loads do not start
		// until loadAdvertise is called again.
		clearCache();
		isAlive = false;
	}
		
	/**
	 * Sends click feedback (segment c), then acts on adItem.action only when the event is click.
	 */
	private OnClickListener onAdClick = new OnClickListener() {
		@Override
		public void onClick(View optionView) {
			if(isSendFeedBack){
				AdRequestTask adTask = new AdRequestTask(null, false, mContext, "POST", DefineLibrary.HANDLER_AD_FEED_BACK_REQ, config, null);
				adTask.executeTask("http://adserver.example/view/feedback/" + "c/" + config.getUserKey() + "/" + adItem.aid + "/" + adItem.idx );
			}
		
			// Event하고 Action이 null일 경우 Click처리 없이 처리하기위해
			if(adItem.event.equals("click")){
				// An intent: action is parsed and restricted, then launched if its package has a
				// launcher activity; otherwise the store page for that package opens. Any failure
				// is logged and ignored.
				if (!TextUtils.isEmpty(adItem.action) && adItem.action.startsWith("intent:")) {
					try {
						Intent intent = Intent.parseUri(adItem.action, Intent.URI_INTENT_SCHEME);
						restrictParsedIntent(intent);

						PackageManager packageManager = mContext.getPackageManager();
						Intent existPackage = packageManager.getLaunchIntentForPackage(intent.getPackage());

						if (existPackage != null) {
							mContext.startActivity(intent);
						} else {
							Intent marketIntent = new Intent(Intent.ACTION_VIEW);
							marketIntent.setData(Uri.parse("market://details?id=" + intent.getPackage()));
							mContext.startActivity(marketIntent);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else if (!TextUtils.isEmpty(adItem.action) && adItem.action.startsWith("market://")) {
					try {
						Intent intent = Intent.parseUri(adItem.action, Intent.URI_INTENT_SCHEME);
						if (intent != null) {
							restrictParsedIntent(intent);
							mContext.startActivity(intent);
						}
					} catch (URISyntaxException e) {
						e.printStackTrace();
					} catch (ActivityNotFoundException e) {
						e.printStackTrace();
					}
				} else if (!TextUtils.isEmpty(adItem.action)) {
					// Any other non-empty action is opened as a view URI.
					Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(adItem.action));
					mContext.startActivity(i);
				}
			}
		}
	};
	
	/**
	 * Adds the browsable category, clears the explicit component and selector, and strips the URI
	 * read and write grant flags. The parsed intent then resolves only through normal intent
	 * matching and carries no URI permission grants.
	 */
	private static void restrictParsedIntent(Intent intent) {
		intent.addCategory(Intent.CATEGORY_BROWSABLE);
		intent.setComponent(null);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
			intent.setSelector(null);
		}
		intent.setFlags(intent.getFlags()
				& ~(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION));
	}
	
	/**
	 * The no-argument Handler binds to the looper of the thread that builds the view, so every
	 * timed event runs there.
	 */
	private Handler	mHandler = new Handler(){
		public void handleMessage(Message msg) {
			switch(msg.what){
			case HANDLE_REFRESH_IMG:
				setAdvertiseImage();
				break;
			case HANDLE_REFRESH_ADVERTISE:
				// Passes the ad type and screen name so the listener can request the same kind of
				// ad again.
				if(onReLoadListener != null)	onReLoadListener.onReLoad(OTOADView.this, iType, strScreenName);
				break;
			case HANDLE_SEND_GUALANTEE:
				//피드백 보냄.
				AdRequestTask adTask = new AdRequestTask(null, false, mContext, "POST", DefineLibrary.HANDLER_AD_FEED_BACK_REQ, config, null);
				// Guarantee feedback uses the g path segment with the same user key, aid and idx
				// as the view feedback.
				adTask.executeTask("http://adserver.example/view/feedback/" + "g/" + config.getUserKey() + "/" + adItem.aid + "/" + adItem.idx );
				break;
			}
		}
	};
	
	/**
	 * 광고 로드 실패를 리스너에 알림
	 */
	public void loadFail(){
		
		if(onAdvertiseListener != null){
			onAdvertiseListener.onLoadFail(this);
		}	
	}
	
	/**
	 * 처음에 layout을 이미지값으로 대체
	 */
	private void initView(){
		
		isForeGround = true;		
		
		setGravity(Gravity.CENTER);
		
		ivAdvertise = new ImageView(mContext);
		ivAdvertise.setScaleType(ImageView.ScaleType.CENTER_CROP);
		// -1 is MATCH_PARENT for both sides, so the image fills this layout until viewImage sets
		// explicit sizes.
		ivAdvertise.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
		addView(ivAdvertise);
		
		ivAdvertise.setVisibility(View.GONE);
	}
		
	/**
	 * 비트맵 캐시 
	 * @param key
	 * @return
	 */
	public synchronized Bitmap putMemory(String key, Bitmap bitmap){
		// When the key exists, the stored bitmap wins: a different incoming bitmap is recycled,
		// and the stored one is returned so the caller can use it instead.
		if (memoryBitmap.containsKey(key)) {
			Bitmap _bit = memoryBitmap.get(key);
			
			if( _bit != bitmap && bitmap != null && !bitmap.isRecycled() ) {
				bitmap.recycle();
			}
			
			return _bit;			
			
		} else {
			memoryBitmap.put(key, bitmap);
		}
		
		return bitmap;
	}
	
	/**
	 * 비트맵 메모리 반환
	 * @param key
	 * @return
	 */
	private synchronized Bitmap getMemory(String key){
		Bitmap bit = null;
		if (memoryBitmap.containsKey(key)) {
			bit = memoryBitmap.get(key);
			
			// Entries that are null or already recycled are removed, so the caller decodes the
			// file again.
			if( bit == null || bit.isRecycled() ){
				memoryBitmap.remove(key);
				bit = null;
			}
		} 
		
		return bit;
	}
	
	/**
	 * 비트맵 메모리 제거
	 * @param key
	 */
	public synchronized void popMemory(String key){
		if (memoryBitmap.containsKey(key)) {
			Bitmap bit = memoryBitmap.remove(key);
			
			if( null != bit && !bit.isRecycled() ) {
				bit.recycle();
			}
		} 		
	}
	
	/**
	 * 비트맵 Cache 초기화
	 */
	public synchronized void clearCache(){
		for (Map.Entry<String, Bitmap> elem : memoryBitmap.entrySet()) {			
			Bitmap bit = elem.getValue();
			if(!bit.isRecycled()){
				bit.recycle();
			}
		}
		
		memoryBitmap.clear();
	}
	
	/**
	 * ADConfig 셋
	 * AdItem
	 * Ad Type
	 * 을 설정받아서 광고를 표현
	 * @param config
	 * @param adMainItem
	 * @param adSubItem
	 * @param type
	 */
	public void loadAdvertise(ADConfig config, AdItem adMainItem, AdItem adSubItem, int type){
		
		// Revives a view that was stopped or destroyed, so the same view can load again.
		isAlive = true;
		
		this.config = config;
		
		iType = type;
		
		boolean	isContinue	= false;
		AdItem	installedItem	= null;
		if(adMainItem != null){
			// An item is usable when it has an aid and is not (packageCheck Y with its package
			// installed). A rejected item with an aid is kept as installedItem, with the main item
			// taking priority over the sub item.
			if(!TextUtils.isEmpty(adMainItem.aid) 
			&& !((adMainItem.packageCheck.equals("Y") && isPackageInstalled(adMainItem.packageName)))){	// Y인경우에는 패키지정보를 체크함
				isContinue	= true;		
			}else{
				if(!TextUtils.isEmpty(adMainItem.aid)) installedItem = adMainItem;
				adMainItem	= null;
			}
		}
		
		if(adSubItem != null){
			if(!TextUtils.isEmpty(adSubItem.aid) 
			&& !((adSubItem.packageCheck.equals("Y") && isPackageInstalled(adSubItem.packageName)))){
				isContinue	= true;
			}else{
				if(installedItem == null && !TextUtils.isEmpty(adSubItem.aid)) installedItem = adSubItem;
				adSubItem	= null;
			}
		}
		
		// When neither item is usable, onInstalledTarget gets installedItem, which is null if
		// neither item had an aid.
		if(isContinue == false){
			if(onAdvertiseListener != null){
				onAdvertiseListener.onInstalledTarget(this, installedItem);
			}
			
			return;
		}
		
		startImageDownloadTask(adMainItem, adSubItem);
	}
	
	/**
	 * Returns null for a null name, a missing file or any exception. An OutOfMemoryError during
	 * decoding is swallowed and also leaves null.
	 */
	private Bitmap getFileToBitmap(String filePath, String fileNm, int imageWidth, int imageHeight){
		Bitmap bkImg 			= null;
		FileInputStream fis		= null;
		try {
			if(fileNm == null)return null;
			
			File file = new File(filePath, fileNm);
			
			if (!file.exists()){
				return null;
			}
			
			fis = new FileInputStream(file);
			FileDescriptor fd = fis.getFD();
			
			if(fd != null){
				try {
					bkImg	= decodeSampledBitmapFromDescriptor(fd, imageWidth, imageHeight);
					
					int degree	= getExifOrientation(file.getAbsolutePath());
					bkImg		= getRotatedBitmap(bkImg, degree);
				} catch (OutOfMemoryError e) {
				}				
				
			}
		} catch (Exception e) {
			Log.e("OTO_AD", e.toString(), e);
			bkImg 	= null;
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException e) {
				}
			}
		}
		
		return bkImg;
	}
	
	private Bitmap decodeSampledBitmapFromDescriptor(FileDescriptor fileDescriptor, int reqWidth, int reqHeight) {

		// 실제 이미지를 읽지 않고 옵션 정보만 가져 오도록 true 지정
		final BitmapFactory.Options options = new BitmapFactory.Options();
	        // The first pass reads only the image bounds, so the sample size can be chosen before
	        // any pixels are allocated.
	        options.inJustDecodeBounds = true;

	        BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options);

	        // 이미지 출력의 크기를 계산
	        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

	        // 이미지 읽기 모드
	        options.inJustDecodeBounds = false;	        
	        
	        // 실제로 2차원 그림 파일을 Bitmap 클래스로 읽는 코드
			return BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options);
	}
	
	/**
	 * Example: a 2000x1000 image requested at 500x250 gives both ratios 4. Then 2000000/16 =
	 * 125000 pixels is under the 250000 cap, so the size stays 4. Images no larger than the
	 * request keep 1.
	 */
	private int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
		// Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {
            final int heightRatio = Math.round((float)height / reqHeight);
            final int widthRatio = Math.round((float)width / reqWidth);
            // Use the smaller of the two ratios
            if (heightRatio < widthRatio) {
                inSampleSize = heightRatio;
            } else {
                inSampleSize = widthRatio;
            }
            // This offers some additional logic in case the image has a strange
            // aspect ratio. For example, a panorama may have a much larger
            // width than height. In these cases the total pixels might still
            // end up being too large to fit into the memory of the device.
            final float totalPixels = width * height;

            // Anything more than 2x the requested pixels we'll sample down further
            final float totalReqPixelsCap = reqWidth * reqHeight * 2;

            while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
                inSampleSize++;
            }
        }
        return inSampleSize;
	}
	
	/**
	 * Returns 0 when the file cannot be read or its orientation is not one of the three plain
	 * rotations; mirrored orientations count as 0.
	 */
	public static int getExifOrientation(String filepath) {
		int degree = 0;
		ExifInterface exif = null;
		try {
			exif = new ExifInterface(filepath);
		} catch (IOException ex) {
		}

		if (exif != null) {
			int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);

			if (orientation != -1) {
				// We only recognize a subset of orientation tag values.
				switch (orientation) {
				case ExifInterface.ORIENTATION_ROTATE_90:
					degree = 90;
					break;

				case ExifInterface.ORIENTATION_ROTATE_180:
					degree = 180;
					break;

				case ExifInterface.ORIENTATION_ROTATE_270:
					degree = 270;
					break;
				}

			}
		}

		return degree;
	}
	
	/**
	 * Rotates the given bitmap for the given degrees.
	 * If the degree is 0 or rotation fails, the original bitmap is returned.
	 * @param image bitmap to rotate.
	 * @param degrees amount of degrees to rotate clockwise.
	 * @return rotated bitmap, or the original bitmap.
	 */
	public Bitmap getRotatedBitmap(Bitmap image, int degrees) {
		// Rotation required.
		if (degrees != 0 && image != null) {
			// Rotates about the center; createBitmap sizes the result to hold the rotated image,
			// and the original is recycled only when a new bitmap was produced.
			Matrix m = new Matrix();
			m.setRotate(degrees, (float) image.getWidth() / 2, (float) image.getHeight() / 2);
			try {
				Bitmap b2 = Bitmap.createBitmap(image, 0, 0, image.getWidth(), image.getHeight(), m, true);
				if (image != b2) {
					image.recycle();
					image = b2;
				}
			} catch (OutOfMemoryError ex) {
				// We have no memory to rotate. Return the original bitmap.
			}catch(Exception e){
				
			}
		}

		return image;
	}
	
	private boolean isPackageInstalled(String packageName) {
		
		// An empty or null name counts as not installed, so such items are never rejected for
		// being installed.
		if(!TextUtils.isEmpty(packageName)){
			PackageManager pm = mContext.getPackageManager();
			
			try {
				pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
			}
			catch (PackageManager.NameNotFoundException e) {
				return false;
			}
			
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Checks entries in order: the first entry of type r accepts the list at once, while a non-r
	 * entry whose fid file is missing under path rejects it. Here names are fid alone, without the
	 * screen name prefix.
	 */
	private boolean isAvailAbleAdvertise(String path, ArrayList<AdItemList> adItemlist){
		
		if(adItemlist == null || adItemlist.size() == 0){
			return false;
		}
		
		for(AdItemList adItem : adItemlist){
			if(adItem.type.equals("r")){
				return true;
			}else{
				if(!FileDownLoadUtil.isExistFile(path, adItem.fid)){
					return false;
				}
			}			
		}
		
		return true;
	}
	
	private void setAdvertiseImage(){
		AdItemList	adItem	= adItemlist.get(iCurImgIndex);		
		
		// Memory comes first; only a miss decodes the file at the entry's own width and height,
		// and the decoded bitmap is then cached.
		Bitmap	bitmap	= getMemory(strScreenName + adItem.fid);
		
		if(bitmap == null){
			bitmap	= getFileToBitmap(config.getCacheDir(), strScreenName + adItem.fid, adItem.width, adItem.height);
		}
				
		if( bitmap != null ){
			ivAdvertise.setImageBitmap(bitmap);
			
			putMemory(strScreenName + adItem.fid, bitmap);
		}
		
		// Advances and schedules only when there are several entries and the shown one has a
		// positive duration. With three entries, index 2 wraps to 0. The index moves on even when
		// no bitmap could be loaded.
		if(adItemlist.size() > 1 && adItem.duration > 0){
			
			if(iCurImgIndex == adItemlist.size()-1){
				iCurImgIndex	= 0;
			}else{
				iCurImgIndex++;
			}
			
			mHandler.sendEmptyMessageDelayed(HANDLE_REFRESH_IMG, adItem.duration);
		}
	}
}
