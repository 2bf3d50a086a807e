/*
 * Manages ad requests and their results for one app, keeping the state that ties requests, replies
 * and downloads together. Each request goes out as an AdRequestTask tagged with a DefineLibrary
 * code, and packetResultHandler routes the reply by msg.what to a parser. The parsed result then
 * fills the OTOADView carried in msg.obj, reaches a registered listener, or starts caching files.
 * init must run before anything else because every request reads mContext and config, and release
 * undoes what init registered. 3D and banner files download one list index at a time through
 * FileDownLoadTask callbacks; this pauses while isPause is set or WiFi is down and resumes from
 * temp3DList and temp3Didx.
 */
package com.calvivia.android.ad;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.calvivia.android.util.cache.clear.ClearCache;
import com.calvivia.android.ad.define.DefineADInfo;
import com.calvivia.android.ad.define.DefineLibrary;
import com.calvivia.android.ad.item.AdItem;
import com.calvivia.android.ad.item.AdItemList;
import com.calvivia.android.ad.listener.OnADLoadListener;
import com.calvivia.android.ad.network.AdRequestTask;
import com.calvivia.android.ad.network.FileDownLoadTask;
import com.calvivia.android.ad.network.FileDownLoadUtil;
import com.calvivia.android.ad.network.ShowWiFiMonitor;
import com.calvivia.android.ad.parse.AdBanAnd3DParser;
import com.calvivia.android.ad.parse.AdCallAndNotiParser;
import com.calvivia.android.ad.parse.MetaDataAdParser;
import com.calvivia.android.ad.parse.NewsAdParser;
import com.calvivia.android.ad.view.OTOADView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;

/**
 * None of the request methods check for a missing context or config, so an instance is only usable
 * after init.
 */
public class OTOAd {

	/** 기본 통화상단배너 광고 Item Id */
	public static final int TYPE_CALLING_BEFORE = 10001;
	/** 기본 통화하단배너 광고 Item Id */
	public static final int TYPE_CALLING_AFTER = 10002;
	/** 기본 Full 광고 Item Id */
	public static final int TYPE_FULL = 10003;
	/** 기본 Banner 광고 Item Id */
	public static final int TYPE_BANNER = 10004;
	/** 기본 News 광고 Item Id */
	public static final int TYPE_NEWS = 10005;
	/** 기본 앱 종료 광고 Item Id */
	public static final int TYPE_END = 10006;

	/** 통화상단배너 */
	public static final String TYPE_KEY_CALLING_BEFOR = "A";
	/** 통화하단배너 */
	public static final String TYPE_KEY_CALLING_AFTER = "B";
	/** FULL 광고 */
	public static final String TYPE_KEY_FULL = "C";
	/** Banner */
	public static final String TYPE_KEY_BANNER = "D";
	/** 앱 종료 */
	public static final String TYPE_KEY_END = "E";
	
	/** 3D광고를 받기위한 쓰레드 */
	private FileDownLoadTask					download3DAd	= null;
	/**
	 * Set by onPause and cleared by onResume. It stops startADProccess and start3DLoadTask from
	 * launching work but does not cancel a task that is already running.
	 */
	private boolean								isPause			= false;
	/**
	 * True while a HANDLER_3D_AD_DATA_LOAD_PAUSE_DELAY message is queued, so that at most one
	 * delayed retry is pending at any time.
	 */
	private boolean 							isWaitMessage	= false;
	/**
	 * Delay in milliseconds before a paused 3D download checks again, so it rechecks every 5
	 * seconds while the screen stays paused.
	 */
	private final int							DELAY_TIME		= 5000;
	/**
	 * Replaced on every loadPreAdvertiseData call, so a reply always goes to the most recently
	 * registered listener, not the one present when the request was sent.
	 */
	private OnPreDataLoadListener				onPreFullDataLoadListener;
	private OnPreDataLoadListener				onPreEndDataLoadListener;
	/**
	 * Last app-end item accepted by the HANDLER_AD_NEW_APP_END_DATA_REQ branch. isShowAD and
	 * setShowCountAddAD use it for the package check on "E", and newLoadAdvertise renders it
	 * without a network request.
	 */
	private AdItem								appEndItem;
	/**
	 * Same role as appEndItem, for the call-after screen "B".
	 */
	private AdItem								callEndItem;
	private ShowWiFiMonitor						wifiMonitor		= null;
	/**
	 * Saved list and index of an interrupted 3D download, so the WiFi listener or the delayed
	 * message can resume at the same item. Once set, it also stops startADProccess from requesting
	 * a new list.
	 */
	private ArrayList<AdItem>					temp3DList		= null;
	private int									temp3Didx		= 0;
	private OnNewsLoadListener					onNewsLoadListener;
	private Context								mContext;
	/**
	 * Sequence tags for the two getCalledAd requests. Each call moves both tags to new, distinct
	 * values, and a reply is accepted only when its arg2 equals the current tag. Example: starting
	 * from 0 and 1, the first call sets 2 and 3 and the second sets 4 and 5, so a late reply
	 * tagged 3 is ignored.
	 */
	private int									appEndItemResult	= 0;
	private int									callEndItemReult	= 1;
	private ADConfig							config;

	/**
	 * Receives progress from FileDownLoadTask and drives the download chain one index at a time.
	 */
	private OnADLoadListener onAdLoadListener = new OnADLoadListener() {

		@Override
		public void onADLoadStart() {
		}

		@Override
		public void onADLoadComplete(int ret, int idx, ArrayList<AdItem> mList) {

			// On success the chain moves on, for example from idx 2 to 3. On failure
			// start3DLoadTask is called with the same index, so the same item is attempted again.
			// The chain ends when the index reaches the list size.
			int resultIdx = idx;
			if (ret == FileDownLoadUtil.FILE_DOWNLOAD_RESULT_SUCCESE) {
				resultIdx = idx + 1;
			}
			start3DLoadTask(mList, resultIdx);
		}

		@Override
		public void onADError(int errorCode) {
		}
	};

	/** WiFi 체크 리스너 */
	private ShowWiFiMonitor.OnChangeNetworkStatusListener onwifiCheckListener = new ShowWiFiMonitor.OnChangeNetworkStatusListener() {

		@Override
		public void OnChanged(int networkState) {
			// Only the enabled state resumes. If nothing was saved, temp3DList is null and
			// start3DLoadTask does nothing.
			if (networkState == ShowWiFiMonitor.WIFI_STATE_ENABLED) {
				// WiFi연결 상태
				start3DLoadTask(temp3DList, temp3Didx);
			}
		}
	};

	/**
	 * Built with the no-argument Handler constructor, so it is bound to the Looper of the thread
	 * that constructs OTOAd, and every reply branch runs there. In every branch arg1 == 1 marks a
	 * usable reply, and the payload is read from "MSG_PACKET_RESULT_DATA".
	 */
	private Handler packetResultHandler = new Handler() {
		public void handleMessage(Message msg) {

			switch (msg.what) {
			// Parses the 3D and banner item list and starts downloading it from index 0.
			case DefineLibrary.HANDLER_3D_AD_META_DATA_REQ:
				if (msg.arg1 == 1) {
					Bundle bundle = msg.getData();
					AdBanAnd3DParser parser = new AdBanAnd3DParser();
					if (parser.parse(bundle.getString("MSG_PACKET_RESULT_DATA")))
						downloadPre3DAd(parser);
				}
				break;

			// Any failure hides the view and calls loadFail: arg1 other than 1, a missing bundle
			// or payload, or a parse failure. On success the main and sub items render with
			// TYPE_CALLING_BEFORE. A reply whose view is null is dropped.
			case DefineLibrary.HANDLER_AD_CALLING_BEFORE_META_DATA_REQ: {
				OTOADView adView = (OTOADView) msg.obj;

				if (adView != null) {
					if (msg.arg1 == 1) {
						Bundle bundle = msg.getData();
						AdCallAndNotiParser parser = new AdCallAndNotiParser();
						if (bundle == null) {
							adView.setVisibility(View.GONE);
							adView.loadFail();
							break;
						}

						if (bundle.getString("MSG_PACKET_RESULT_DATA") == null) {
							adView.setVisibility(View.GONE);
							adView.loadFail();
							break;
						}

						if (parser.parse(bundle.getString("MSG_PACKET_RESULT_DATA"))) {
							adView.loadAdvertise(config, parser.mainItem, parser.subItem, TYPE_CALLING_BEFORE);
							break;
						}
					}
					adView.setVisibility(View.GONE);
					adView.loadFail();
				}
			}
				break;

			// Same flow as the calling-before branch, rendered with TYPE_CALLING_AFTER.
			case DefineLibrary.HANDLER_AD_CALLING_AFTER_META_DATA_REQ: {
				OTOADView adView = (OTOADView) msg.obj;

				if (adView != null) {
					if (msg.arg1 == 1) {
						Bundle bundle = msg.getData();
						AdCallAndNotiParser parser = new AdCallAndNotiParser();
						if (bundle == null) {
							adView.setVisibility(View.GONE);
							adView.loadFail();
							break;
						}

						if (bundle.getString("MSG_PACKET_RESULT_DATA") == null) {
							adView.setVisibility(View.GONE);
							adView.loadFail();
							break;
						}

						if (parser.parse(bundle.getString("MSG_PACKET_RESULT_DATA"))) {
							adView.loadAdvertise(config, parser.mainItem, parser.subItem, TYPE_CALLING_AFTER);
							break;
						}
					}
					adView.setVisibility(View.GONE);
					adView.loadFail();
				}
			}
				break;

			// Same flow, rendered with TYPE_FULL.
			case DefineLibrary.HANDLER_AD_FULL_META_DATA_REQ: {
				OTOADView adView = (OTOADView) msg.obj;

				if (adView != null) {
					if (msg.arg1 == 1) {
						Bundle bundle = msg.getData();
						AdCallAndNotiParser parser = new AdCallAndNotiParser();
						if (bundle == null) {
							adView.setVisibility(View.GONE);
							adView.loadFail();
							break;
						}

						if (bundle.getString("MSG_PACKET_RESULT_DATA") == null) {
							adView.setVisibility(View.GONE);
							adView.loadFail();
							break;
						}

						if (parser.parse(bundle.getString("MSG_PACKET_RESULT_DATA"))) {
							adView.loadAdvertise(config, parser.mainItem, parser.subItem, TYPE_FULL);
							break;
						}
					}
					adView.setVisibility(View.GONE);
					adView.loadFail();
				}
			}
				break;

			// Same flow, rendered with TYPE_END.
			case DefineLibrary.HANDLER_AD_END_META_DATA_REQ: {
				OTOADView adView = (OTOADView) msg.obj;

				if (adView != null) {
					if (msg.arg1 == 1) {
						Bundle bundle = msg.getData();
						AdCallAndNotiParser parser = new AdCallAndNotiParser();
						if (bundle == null) {
							adView.setVisibility(View.GONE);
							adView.loadFail();
							break;
						}

						if (bundle.getString("MSG_PACKET_RESULT_DATA") == null) {
							adView.setVisibility(View.GONE);
							adView.loadFail();
							break;
						}

						if (parser.parse(bundle.getString("MSG_PACKET_RESULT_DATA"))) {
							adView.loadAdvertise(config, parser.mainItem, parser.subItem, TYPE_END);
							break;
						}
					}
					adView.setVisibility(View.GONE);
					adView.loadFail();
				}
			}
				break;

			// Reports to whichever news listener is registered when the reply arrives. Every
			// failure path calls onError, and a null listener is skipped without error.
			case DefineLibrary.HANDLER_AD_NEWS_META_DATA_REQ: {
				if (msg.arg1 == 1) {
					Bundle bundle = msg.getData();
					NewsAdParser parser = new NewsAdParser();
					if (bundle == null) {
						if (onNewsLoadListener != null) {
							onNewsLoadListener.onError();
						}
						break;
					}

					if (bundle.getString("MSG_PACKET_RESULT_DATA") == null) {
						if (onNewsLoadListener != null) {
							onNewsLoadListener.onError();
						}
						break;
					}

					if (parser.parse(bundle.getString("MSG_PACKET_RESULT_DATA"))) {
						if (onNewsLoadListener != null) {
							onNewsLoadListener.onNewsLoad(parser.mainItem, parser.isShowFullAd, parser.isShowEndAd, parser.fullCnt,
									parser.endCnt);
						}
						break;
					}
				}

				if (onNewsLoadListener != null) {
					onNewsLoadListener.onError();
				}
			}
				break;

			// Reply to newLoadAdvertise for "D" and "F". Both screen names render with
			// TYPE_BANNER.
			case DefineLibrary.HANDLER_AD_NEW_MORE_DATA_REQ: {
				OTOADView adView = (OTOADView) msg.obj;

				if (adView != null) {
					if (msg.arg1 == 1) {
						Bundle bundle = msg.getData();
						AdCallAndNotiParser parser = new AdCallAndNotiParser();
						if (bundle == null) {
							adView.setVisibility(View.GONE);
							adView.loadFail();
							break;
						}

						if (bundle.getString("MSG_PACKET_RESULT_DATA") == null) {
							adView.setVisibility(View.GONE);
							adView.loadFail();
							break;
						}

						if (parser.parse(bundle.getString("MSG_PACKET_RESULT_DATA"))) {
							adView.loadAdvertise(config, parser.mainItem, parser.subItem, TYPE_BANNER);
							break;
						}
					}
					adView.setVisibility(View.GONE);
					adView.loadFail();
				}
			}
				break;

			// Reply to loadAdvertise with TYPE_BANNER; it follows the same hide-on-failure flow.
			case DefineLibrary.HANDLER_AD_BANNER_META_DATA_REQ: {
				OTOADView adView = (OTOADView) msg.obj;

				if (adView != null) {
					if (msg.arg1 == 1) {
						Bundle bundle = msg.getData();
						AdCallAndNotiParser parser = new AdCallAndNotiParser();
						if (bundle == null) {
							adView.setVisibility(View.GONE);
							adView.loadFail();
							break;
						}

						if (bundle.getString("MSG_PACKET_RESULT_DATA") == null) {
							adView.setVisibility(View.GONE);
							adView.loadFail();
							break;
						}

						if (parser.parse(bundle.getString("MSG_PACKET_RESULT_DATA"))) {
							adView.loadAdvertise(config, parser.mainItem, parser.subItem, TYPE_BANNER);
							break;
						}
					}
					adView.setVisibility(View.GONE);
					adView.loadFail();
				}
			}
				break;

			// The parser is given mContext along with the payload. A successful parse chains into
			// getCalledAd to prefetch the app-end and call-after items, and a failure is silent.
			case DefineLibrary.HANDLER_AD_MAIN_META_DATA_REQ:
				if (msg.arg1 == 1) {
					Bundle bundle = msg.getData();
					MetaDataAdParser parser = new MetaDataAdParser();
					if (parser.parse(bundle.getString("MSG_PACKET_RESULT_DATA"), mContext)) {
						getCalledAd();
					}
				}
				break;

			case DefineLibrary.HANDLER_3D_AD_DATA_LOAD_PAUSE_DELAY: {
				// The flag is cleared before the retry so that start3DLoadTask can queue a fresh
				// delay if the screen is still paused.
				isWaitMessage = false;
				start3DLoadTask(temp3DList, temp3Didx);
				break;
			}
			// Any failure here keeps the previous callEndItem or appEndItem unchanged and notifies
			// no one.
			case DefineLibrary.HANDLER_AD_NEW_CALL_AFTER_DATA_REQ:
			case DefineLibrary.HANDLER_AD_NEW_APP_END_DATA_REQ: {
				if (msg.arg1 == 1) {
					Bundle bundle = msg.getData();
					AdCallAndNotiParser parser = new AdCallAndNotiParser();
					if (bundle == null
							|| bundle.getString("MSG_PACKET_RESULT_DATA") == null
							|| !parser.parse(bundle.getString("MSG_PACKET_RESULT_DATA")))
						break;
					
					// Accepts only the reply from the newest getCalledAd call. It then checks the
					// item's files under the "B" or "E" prefix and starts caching any that are
					// missing.
					if (msg.what == DefineLibrary.HANDLER_AD_NEW_CALL_AFTER_DATA_REQ && callEndItemReult == msg.arg2) {
						callEndItem = parser.mainItem;
						isDownloadCompleteAD(callEndItem, null, TYPE_KEY_CALLING_AFTER);
					} else if (msg.what == DefineLibrary.HANDLER_AD_NEW_APP_END_DATA_REQ && appEndItemResult == msg.arg2) {
						appEndItem = parser.mainItem;
						isDownloadCompleteAD(appEndItem, null, TYPE_KEY_END);
					}
				}
			}
			break;

			// Results go to the full-screen listener from loadPreAdvertiseData; every failure path
			// calls onLoadFail.
			case DefineLibrary.HANDLER_AD_FULL_PRE_META_DATA_REQ: {
				if (msg.arg1 == 1) {
					Bundle bundle = msg.getData();
					AdCallAndNotiParser parser = new AdCallAndNotiParser();
					if (bundle == null) {
						if (onPreFullDataLoadListener != null) {
							onPreFullDataLoadListener.onLoadFail();
						}
						break;
					}

					if (bundle.getString("MSG_PACKET_RESULT_DATA") == null) {
						if (onPreFullDataLoadListener != null) {
							onPreFullDataLoadListener.onLoadFail();
						}
						break;
					}

					if (parser.parse(bundle.getString("MSG_PACKET_RESULT_DATA"))) {
						if (onPreFullDataLoadListener != null) {
							onPreFullDataLoadListener.onLoadComplete(parser.mainItem, parser.subItem);
						}
						break;
					}
				}

				if (onPreFullDataLoadListener != null) {
					onPreFullDataLoadListener.onLoadFail();
				}
				break;
			}
			// Same flow as the full-screen branch, sent to the end-screen listener.
			case DefineLibrary.HANDLER_AD_END_PRE_META_DATA_REQ: {
				if (msg.arg1 == 1) {
					Bundle bundle = msg.getData();
					AdCallAndNotiParser parser = new AdCallAndNotiParser();
					if (bundle == null) {
						if (onPreEndDataLoadListener != null) {
							onPreEndDataLoadListener.onLoadFail();
						}
						break;
					}

					if (bundle.getString("MSG_PACKET_RESULT_DATA") == null) {
						if (onPreEndDataLoadListener != null) {
							onPreEndDataLoadListener.onLoadFail();
						}
						break;
					}

					if (parser.parse(bundle.getString("MSG_PACKET_RESULT_DATA"))) {
						if (onPreEndDataLoadListener != null) {
							onPreEndDataLoadListener.onLoadComplete(parser.mainItem, parser.subItem);
						}
						break;
					}
				}

				if (onPreEndDataLoadListener != null) {
					onPreEndDataLoadListener.onLoadFail();
				}

				break;
			}
			}
		}
	};

	/**
	 * Lets an OTOADView ask for its ad again, giving back the type and screen name it was loaded
	 * with.
	 */
	public interface OnReLoadListener {
		public void onReLoad(OTOADView adView, int type, String screenName);
	}

	private OnReLoadListener onReLoadListener = new OnReLoadListener() {

		@Override
		public void onReLoad(OTOADView adView, int type, String screenName) {
			// Screen names "D" and "F" re-request through newLoadAdvertise. "B", "C" and "E" enter
			// the first branch but trigger nothing. Any other name, including null or empty,
			// re-requests through loadAdvertise with the numeric type; for example "A" with
			// TYPE_CALLING_BEFORE sends the calling-before request again.
			if (!TextUtils.isEmpty(screenName)
					&& (screenName.equals(TYPE_KEY_BANNER) || screenName.equals(TYPE_KEY_CALLING_AFTER)
							|| screenName.equals(TYPE_KEY_FULL) || screenName.equals(TYPE_KEY_END) || screenName
								.equals("F"))) {

				if (screenName.equals(TYPE_KEY_BANNER) || screenName.equals("F")) {
					newLoadAdvertise(adView, screenName);
				}
			} else {
				loadAdvertise(adView, type, screenName);
			}
		}
	};

	/**
	 * Does no setup; init supplies the context and config.
	 */
	public OTOAd() {

	}

	/**
	 * AD라이브러리 초기화
	 * @param context
	 * @see Context
	 * @param config
	 * @see ADConfig
	 */
	public void init(Context context, ADConfig config) {
		mContext = context;
		this.config = config;

		// The cache limits come from config. The cache is stored back into config so that
		// downloads can notify it and release can free it.
		ClearCache cache = new ClearCache(mContext, config.getCacheDir(), config.getCacheMaxCount(), config.getCacheMaxSize(),
				config.getCacheMaxDate());
		cache.startClearCache();
		this.config.setAdCache(cache);

		wifiMonitor = new ShowWiFiMonitor(mContext);
		wifiMonitor.setOnChangeNetworkStatusListener(onwifiCheckListener);
		// Listens for WiFi state changes so that an interrupted 3D download resumes when WiFi is
		// enabled. release unregisters this receiver.
		mContext.registerReceiver(wifiMonitor, new IntentFilter(WifiManager.WIFI_STATE_CHANGED_ACTION));
	}

	/**
	 * 화면이 resume시에 다운로드 및 각종 리소스를 관리하기 위해서 호출 해야 하며 Activity에서 onResume에서
	 * 호출해주며 된다. 매번 호출해 주어도 무방하다.
	 */
	public void onResume() {
		// Does not restart downloads itself. The pending delayed message or the next download
		// callback picks the work up again.
		isPause = false;
	}

	/**
	 * 화면이 pause시에 다운로드 및 각종 리소스를 관리하기 위해서 호출 해야하며 Activity에서 onPause에서 호출해준다.
	 * 매번 호출해 주어도 무방하다.
	 */
	public void onPause() {
		isPause = true;
	}

	/**
	 * Ad라이브러리의 자원을 회수함 destroy이전에 회수해야함
	 */
	public void release() {
		// Releases the cache and cancels the running download. It then drops every queued handler
		// message, including a pending 3D retry, and clears the flag so nothing restarts, before
		// finally unregistering the WiFi receiver.
		if (config != null && config.getAdCache() != null) {
			config.getAdCache().release();
		}

		if (download3DAd != null)
			download3DAd.taskCancel();

		packetResultHandler.removeCallbacksAndMessages(null);
		isWaitMessage = false;

		if (mContext != null && wifiMonitor != null) {
			mContext.unregisterReceiver(wifiMonitor);
		}

	}

	/**
	 * Ad라이브러리에 설정한 config
	 * @return
	 * @see ADConfig
	 */
	public ADConfig getADConfig() {
		return config;
	}

	/**
	 * AD시작
	 */
	public void startADProccess() {

		// Does nothing while paused. The 3D list is requested only when no list has been saved and
		// no download is running, which prevents a second fetch.
		if (isPause)
			return;

		if (temp3DList == null && (download3DAd == null || !download3DAd.isRunning())) {
			AdRequestTask task = new AdRequestTask(packetResultHandler, false, mContext, "POST", DefineLibrary.HANDLER_3D_AD_META_DATA_REQ,
					config, null);
			task.executeTask("http://ads.promo-host.example/pre/info/" + config.getUserKey() + "/");
		}
	}

	/**
	 * 광고의 중지 시킴.
	 * @param adView
	 * @see OTOADView
	 */
	public void stopAdvertise(OTOADView adView) {
		if (adView != null)
			adView.stop();
	}

	public static boolean isGetAD(Context context, String type) {
		// Reports only the stored bucket flag for the screen type, without the package or interval
		// checks that isShowAD adds.
		return DefineADInfo.getIsBucket(context, type);
	}

	/**
	 * An empty name returns false without a lookup. NameNotFoundException is the only signal that
	 * a package is not installed.
	 */
	private boolean isPackageInstalled(String packageName) {
		boolean bInstall = false;

		if (!TextUtils.isEmpty(packageName)) {
			try {
				mContext.getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
				bInstall = true;
			} catch (PackageManager.NameNotFoundException e) {
				bInstall = false;
			}
		}

		return bInstall;
	}

	private boolean isPackageCheck(AdItem item) {
		boolean packageType = true;

		// Returns false for a null item or an empty aid. It also returns false when packageCheck
		// is "Y" and the named package is already installed, so an ad for an app the user already
		// has is suppressed. Otherwise it returns true.
		if (item == null || TextUtils.isEmpty(item.aid)) {
			packageType = false;
		} else {
			if (item.packageCheck.equals("Y")) {
				if (isPackageInstalled(item.packageName)) {
					packageType = false;
				}
			}
		}

		return packageType;
	}

	/**
	 * 광고를 보여줘야하는가
	 * @param context
	 * @param type
	 * @return boolean
	 */
	public boolean isShowAD(Context context, String type) {
		boolean isShow = false;

		// Types without a bucket flag never show.
		if (!DefineADInfo.getIsBucket(context, type))
			return isShow;

		if (type.equals(TYPE_KEY_END) && !isPackageCheck(appEndItem)) {
			return isShow;
		}

		if (type.equals(TYPE_KEY_CALLING_AFTER) && !isPackageCheck(callEndItem)) {
			return isShow;
		}

		int nTotalInterval = DefineADInfo.getBucketInterval(context, type);
		int nCurrentInterval = DefineADInfo.getBucketCheckInterval(context, type);

		// A total interval of 1 or less always shows. Otherwise the ad shows only when the counter
		// is 0 or has reached the total; with a total of 3 it shows at counter values 0 and 3 but
		// not at 1 or 2.
		if (nTotalInterval > 1) {
			if (nCurrentInterval == 0) {
				isShow = true;
			} else if (nCurrentInterval >= nTotalInterval) {
				isShow = true;
			}
		} else {
			isShow = true;
		}

		return isShow;
	}

	/**
	 * interval을 모두 사용한후 초기화 여부
	 * @param context
	 * @param type
	 */
	public void setShowCountAddAD(Context context, String type) {
		// Applies the same gates as isShowAD so that the counter moves only for types that can
		// show.
		if (!DefineADInfo.getIsBucket(context, type))
			return;
		if (type.equals(TYPE_KEY_END) && !isPackageCheck(appEndItem)) {
			return;
		}

		if (type.equals(TYPE_KEY_CALLING_AFTER) && !isPackageCheck(callEndItem)) {
			return;
		}

		int nTotalInterval = DefineADInfo.getBucketInterval(context, type);
		int nCurrentInterval = DefineADInfo.getBucketCheckInterval(context, type);

		// Advances the counter 0→1, 1→2, 2→3, then resets 3→1. Traced with isShowAD and a total of
		// 3, this shows the ad on the first call and then on every third call after it. Totals of
		// 1 or less leave the counter unchanged.
		if (nTotalInterval > 1) {
			if (nCurrentInterval == 0) {
				DefineADInfo.setBucketCheckInterval(context, type, nCurrentInterval + 1);
			} else if (nCurrentInterval >= nTotalInterval) {
				DefineADInfo.setBucketCheckInterval(context, type, 1);
			} else {
				nCurrentInterval = nCurrentInterval + 1;
				DefineADInfo.setBucketCheckInterval(context, type, nCurrentInterval);
			}
		}
	}

	/**
	 * 마지막에 전화를 건 국가 코드를 설정한다.
	 * @param countryCode
	 */
	public void setLastCalledCountry(String countryCode) {

		// Ignored before init, when there is no context to store into.
		if (mContext != null)
			DefineADInfo.setLastCalledCountry(mContext, countryCode);
	}

	/**
	 * 마지막 전화를 건 국가코드를 가져온다. 국가코드가 없다면 국제전화가 아닐수 도 있다.
	 * @return
	 */
	public String getLastCalledCountry() {
		return mContext != null ? DefineADInfo.getLastCalledCountry(mContext) : "";
	}

	/**
	 * 기본정보를 불러오는 loader
	 */
	public void loadADMetaData() {
		// The reply is handled by the HANDLER_AD_MAIN_META_DATA_REQ branch, which chains into
		// getCalledAd.
		AdRequestTask task = new AdRequestTask(packetResultHandler, false, mContext, "POST", DefineLibrary.HANDLER_AD_MAIN_META_DATA_REQ, config, null);
		task.executeTask("http://ads.promo-host.example/new/metainfo/A" + config.getUserKey());
	}

	/**
	 * 기존 종료 광고 샘플
	 */
	public void getCalledAd() {

		// Both tags advance past each other on every call, so they never collide. This makes
		// replies from earlier calls fail the arg2 match in the handler.
		appEndItemResult = callEndItemReult + 1;
		callEndItemReult = appEndItemResult + 1;

		// A request is sent only for types whose bucket flag is set. The tag set with setMsgSeq is
		// what the handler compares against arg2.
		if (isGetAD(mContext, TYPE_KEY_END)) {
			AdRequestTask task = new AdRequestTask(packetResultHandler, false, mContext, "POST", DefineLibrary.HANDLER_AD_NEW_APP_END_DATA_REQ,
					config, null);
			task.setMsgSeq(appEndItemResult);
			task.executeTask(String.format("http://ads.promo-host.example/new/file/info/%s/%s", TYPE_KEY_END, config.getUserKey()));
		}

		if (isGetAD(mContext, TYPE_KEY_CALLING_AFTER)) {
			AdRequestTask task = new AdRequestTask(packetResultHandler, false, mContext, "POST",
					DefineLibrary.HANDLER_AD_NEW_CALL_AFTER_DATA_REQ, config, null);
			task.setMsgSeq(callEndItemReult);
			task.executeTask(String.format("http://ads.promo-host.example/new/file/info/%s/%s", TYPE_KEY_CALLING_AFTER, config.getUserKey()));
		}
	}

	/**
	 * 새롭게 통합된 loadAd
	 * @param adView
	 * @param type
	 */
	public void newLoadAdvertise(OTOADView adView, String type) {
		// "D" and "F" fetch from the network. "E" and "B" render the prefetched item directly, and
		// it is null if getCalledAd has not yet succeeded. Any other type only attaches the reload
		// listener and screen name.
		if (adView != null) {
			adView.setOnReLoadListener(onReLoadListener);
			adView.setScreenName(type);
		}

		if (type.equals(TYPE_KEY_BANNER)) {
			AdRequestTask task = new AdRequestTask(packetResultHandler, false, mContext, "POST",
					DefineLibrary.HANDLER_AD_NEW_MORE_DATA_REQ, config, adView);
			task.executeTask(String.format("http://ads.promo-host.example/new/file/info/%s/%s", type, config.getUserKey()));
		} else if (type.equals("F")) {
			AdRequestTask task = new AdRequestTask(packetResultHandler, false, mContext, "POST",
					DefineLibrary.HANDLER_AD_NEW_MORE_DATA_REQ, config, adView);
			task.executeTask(String.format("http://ads.promo-host.example/new/file/info/%s/%s", type, config.getUserKey()));
		} else if (type.equals(TYPE_KEY_END)) {
			adView.loadAdvertise(config, appEndItem, null, TYPE_END);
		} else if (type.equals(TYPE_KEY_CALLING_AFTER)) {
			adView.loadAdvertise(config, callEndItem, null, TYPE_CALLING_AFTER);
		}
	}

	/**
	 * 광고를 로드한다.
	 * @param adView
	 * @see OTOADView
	 * @param type
	 * @param sreenName
	 */
	public void loadAdvertise(OTOADView adView, int type, String sreenName) {
		// A null view is accepted only for TYPE_NEWS, which sends nothing, and unknown types also
		// send nothing. The view gets the reload listener so it can request again through
		// onReLoad.
		if (adView == null && type != TYPE_NEWS)
			return;

		if (adView != null) {
			adView.setOnReLoadListener(onReLoadListener);
			adView.setScreenName(sreenName);
		}

		switch (type) {
		case TYPE_CALLING_BEFORE: {
			AdRequestTask task = new AdRequestTask(packetResultHandler, false, mContext, "POST", DefineLibrary.HANDLER_AD_CALLING_BEFORE_META_DATA_REQ,
					config, adView);
			task.executeTask("http://ads.promo-host.example/file/info/A/" + config.getUserKey());
		}
			break;
		case TYPE_CALLING_AFTER: {
			AdRequestTask task = new AdRequestTask(packetResultHandler, false, mContext, "POST", DefineLibrary.HANDLER_AD_CALLING_AFTER_META_DATA_REQ,
					config, adView);
			task.executeTask("http://ads.promo-host.example/file/info/B/" + config.getUserKey());
		}
			break;
		case TYPE_FULL: {
			AdRequestTask task = new AdRequestTask(packetResultHandler, false, mContext, "POST", DefineLibrary.HANDLER_AD_FULL_META_DATA_REQ,
					config, adView);
			task.executeTask("http://ads.promo-host.example/file/info/C/" + config.getUserKey());
		}
			break;
		case TYPE_END: {
			AdRequestTask task = new AdRequestTask(packetResultHandler, false, mContext, "POST", DefineLibrary.HANDLER_AD_END_META_DATA_REQ,
					config, adView);
			task.executeTask("http://ads.promo-host.example/file/info/E/" + config.getUserKey());
		}
			break;
		case TYPE_BANNER: {

			AdRequestTask task = new AdRequestTask(packetResultHandler, false, mContext, "POST", DefineLibrary.HANDLER_AD_BANNER_META_DATA_REQ,
					config, adView);
			task.executeTask("http://ads.promo-host.example/file/info/D/" + config.getUserKey());
		}
			break;
		case TYPE_NEWS:
			break;
		}
	}

	/**
	 * Receives the prefetched main and sub items for a later screen, or a failure with no detail.
	 */
	public interface OnPreDataLoadListener {

		public void onLoadComplete(AdItem fullMain, AdItem fullSub);

		public void onLoadFail();
	}

	/**
	 * 다음 화면에서 사용할 광고의 데이터를 받는다.
	 * @param fullListener 풀 광고 받기
	 * @see OnPreDataLoadListener
	 * @param endListener 끝화면 광고 받기
	 */
	public void loadPreAdvertiseData(OnPreDataLoadListener fullListener, OnPreDataLoadListener endListener) {
		// Sends two independent requests whose replies can arrive in either order. Each reply goes
		// to its own listener.
		onPreFullDataLoadListener = fullListener;
		onPreEndDataLoadListener = endListener;

		AdRequestTask task = new AdRequestTask(packetResultHandler, false, mContext, "POST", DefineLibrary.HANDLER_AD_FULL_PRE_META_DATA_REQ,
				config, null);
		task.executeTask("http://ads.promo-host.example/file/info/C/" + config.getUserKey());

		task = new AdRequestTask(packetResultHandler, false, mContext, "POST", DefineLibrary.HANDLER_AD_END_PRE_META_DATA_REQ, config, null);
		task.executeTask("http://ads.promo-host.example/file/info/E/" + config.getUserKey());
	}

	/**
	 * Ad 뉴스로드
	 * @param listener
	 * @param exposeCnt
	 * @param endCnt
	 */
	public void newsLoad(OnNewsLoadListener listener, int exposeCnt, int endCnt) {

		// The listener is stored before sending and read when the reply arrives, so a newer call
		// redirects an older call's result.
		onNewsLoadListener = listener;

		AdRequestTask task = new AdRequestTask(packetResultHandler, false, mContext, "POST", DefineLibrary.HANDLER_AD_NEWS_META_DATA_REQ, config,
				null);
		task.executeTask("http://ads.promo-host.example/news/info/" + config.getUserKey() + "/" + exposeCnt + "/" + endCnt);
	}

	/** News 이벤트 리스너 */
	public interface OnNewsLoadListener {

		/**
		 * 로드가 성공하면 호출된다.
		 * @param mainItem
		 * @see AdItem
		 * @param isShowFullAd
		 * @param isShowEndAd
		 * @param fullCnt
		 * @param endCnt
		 */
		public void onNewsLoad(AdItem mainItem, boolean isShowFullAd, boolean isShowEndAd, int fullCnt, int endCnt);

		/**
		 * 에러 발생
		 */
		public void onError();
	}

	/** Banner, 3D 광고 다운로드 */
	private void downloadPre3DAd(AdBanAnd3DParser parser) {

		// Index 0 makes start3DLoadTask start a new FileDownLoadTask even if one already exists.
		start3DLoadTask(parser.itemList, 0);
	}

	/** Banner, 3D 광고 다운로드 */
	private void start3DLoadTask(ArrayList<AdItem> aList, int idx) {

		// An empty or exhausted list ends the chain; for example, a list of size 3 stops at idx 3.
		// Without WiFi only the position is saved for the WiFi listener. While paused one delayed
		// retry is queued, and a later position is not saved while that retry is pending.
		// Otherwise a new task starts when idx is 0, when there is no task, or when the previous
		// task has stopped running.
		if (aList != null && aList.size() > idx) {
			if (isWifi()) {
				if (!isPause) {

					if (idx == 0 || download3DAd == null) {
						if (isWaitMessage) {

							// A pending paused-retry is removed before starting a task so that the
							// delayed message cannot launch a second one.
							packetResultHandler.removeMessages(DefineLibrary.HANDLER_3D_AD_DATA_LOAD_PAUSE_DELAY);
							isWaitMessage = false;
						}
						download3DAd = new FileDownLoadTask(mContext, onAdLoadListener, aList, idx, config);
						download3DAd.executeTask();
					} else if (!download3DAd.isRunning()) {
						if (isWaitMessage) {

							packetResultHandler.removeMessages(DefineLibrary.HANDLER_3D_AD_DATA_LOAD_PAUSE_DELAY);
							isWaitMessage = false;
						}
						download3DAd = new FileDownLoadTask(mContext, onAdLoadListener, aList, idx, config);
						download3DAd.executeTask();
					}
				} else {
					if (!isWaitMessage) {
						isWaitMessage = true;
						temp3DList = aList;
						temp3Didx = idx;
						packetResultHandler.sendEmptyMessageDelayed(DefineLibrary.HANDLER_3D_AD_DATA_LOAD_PAUSE_DELAY, DELAY_TIME);
					}
				}
			} else {
				temp3DList = aList;
				temp3Didx = idx;
			}
		}
	}

	private boolean isWifi() {
		ConnectivityManager conMan = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo.State wifi = conMan.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();

		// CONNECTING counts as WiFi, so downloads can start before the connection completes.
		return wifi == NetworkInfo.State.CONNECTED || wifi == NetworkInfo.State.CONNECTING;
	}

	/**
	 * Holds the screen names that have an ImageDownloadTask in flight. A name is added in
	 * isDownloadCompleteAD and removed in onPostExecute, which keeps at most one download per
	 * screen name.
	 */
	private HashSet<String> downloadCheckMap = new HashSet<String>();

	class ImageDownloadTask extends AsyncTask<Void, Void, Boolean> {

		private ArrayList<AdItemList>	adItemlist		= null;
		private String					strScreenName	= null;

		public ImageDownloadTask(ArrayList<AdItemList> adItemlist, String strScreenName) {
			this.adItemlist = adItemlist;
			this.strScreenName = strScreenName;
		}

		@SuppressLint("InlinedApi")
		public final void executeTask(Void... params) {

			// From API 11 onward the shared thread pool is used, so several screens can download
			// in parallel. Older versions fall back to execute.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				super.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
			} else {
				super.execute(params);
			}
		}

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected Boolean doInBackground(Void... prams) {

			// Each file is named screen name plus fid. The loop stops at the first name that
			// resolves outside the cache directory or the first failed download. Files that
			// already exist are skipped.
			boolean isSuccess = true;

			for (AdItemList item : adItemlist) {

				if (!isInCacheDir(strScreenName + item.fid) || !isInCacheDir(strScreenName + item.fid + "done")) {
					isSuccess = false;
					break;
				}

				if (!FileDownLoadUtil.isExistFile(config.getCacheDir(), strScreenName + item.fid)) {
					// Any existing file with the "done" suffix is deleted before downloading, and
					// nothing here creates it again.
					File file = new File(config.getCacheDir(), strScreenName + item.fid + "done");
					if (file.exists()) {
						file.delete();
					}
					int ret = FileDownLoadUtil.downloadUrlToStream(config.getCacheDir(), item.src, strScreenName + item.fid);
					// The cache is notified after every download attempt, whether or not it
					// succeeded.
					if (config.getAdCache() != null)
						config.getAdCache().notifyClearCache();
					if (ret == FileDownLoadUtil.FILE_DOWNLOAD_RESULT_SUCCESE) {
						continue;
					} else {
						isSuccess = false;
						break;
					}
				}
			}

			return isSuccess;
		}

		@Override
		protected void onPostExecute(Boolean isSuccess) {
			// The name is removed whatever the result, so a later isDownloadCompleteAD call can
			// start a fresh attempt.
			downloadCheckMap.remove(strScreenName);
		}
	}
	
	/**
	 * Uses the main item's file list when its aid is set, otherwise the sub item's list. It
	 * returns true only when every file already exists in the cache. Otherwise it starts a
	 * background download and returns false. Example: with two fids and the second missing, the
	 * first call returns false and starts a task; a second call during that task also returns
	 * false without starting another.
	 */
	public boolean isDownloadCompleteAD(AdItem adMainItem, AdItem adSubItem, String strScreenName) {
		boolean isComplete = false;

		if (((adMainItem == null || TextUtils.isEmpty(adMainItem.aid)) && (adSubItem == null || TextUtils.isEmpty(adSubItem.aid)))
				|| strScreenName == null) {
			return isComplete;
		}

		ArrayList<AdItemList> strALAdItemlist = null;

		if (adMainItem != null && !TextUtils.isEmpty(adMainItem.aid)) {

			strALAdItemlist = adMainItem.list;
		} else {
			strALAdItemlist = adSubItem.list;
		}

		if (strALAdItemlist == null || strALAdItemlist.size() == 0)
			return isComplete;

		isComplete = true;

		for (AdItemList item : strALAdItemlist) {

			// A name that resolves outside the cache directory returns false and no download is
			// started for it.
			if (!isInCacheDir(strScreenName + item.fid)) {
				return false;
			}

			if (!FileDownLoadUtil.isExistFile(config.getCacheDir(), strScreenName + item.fid)) {
				isComplete = false;
				break;
			}
		}

		if (!isComplete) {
			if (!downloadCheckMap.contains(strScreenName)) {
				downloadCheckMap.add(strScreenName);
				new ImageDownloadTask(strALAdItemlist, strScreenName).executeTask();
			}
		}

		return isComplete;
	}

	/**
	 * Resolves both paths canonically and requires the target to be a strict child of the cache
	 * directory. A trailing separator is added so that a sibling directory sharing a name prefix
	 * does not match. A name that resolves to the directory itself fails the length check, and an
	 * IOException counts as outside.
	 */
	private boolean isInCacheDir(String fileName) {
		try {
			String basePath = new File(config.getCacheDir(), "").getCanonicalPath();
			if (!basePath.endsWith(File.separator)) {
				basePath = basePath + File.separator;
			}
			String targetPath = new File(config.getCacheDir(), fileName).getCanonicalPath();
			return targetPath.startsWith(basePath) && targetPath.length() > basePath.length();
		} catch (java.io.IOException e) {
			return false;
		}
	}
	
}
