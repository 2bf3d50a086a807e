/*
 * Shows one advertisement image inside a linear layout, with a progress overlay while the image
 * loads. Construction inflates a shared layout and finds the image and progress views. It sizes
 * both either to the display metrics or to a given width and height. initAdvertiseView hides the
 * whole view when either URL is empty. Otherwise it shows the progress overlay, can make the view
 * open the ad URL on tap, and hands the image URL to the ImageLoader with a disk cache folder. The
 * loader's completion callback then swaps the overlay for the image.
 */
package com.calvivia.android.oto.Inheritance_Class;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvivia.android.oto.R;
import com.calvivia.android.util.cache.ImageLoader;
import com.calvivia.android.util.cache.ImageLoadingListener;
import com.calvivia.android.util.file.FileIOUtil;
import com.calvivia.android.util.view.ILImageView;

public class AdvertiseView extends LinearLayout {

	/**
	 * Subfolder name passed to FileIOUtil to build the disk cache path for ad images.
	 */
	public static final String CACHE_ADVERTISE_DIR = "advertise";

	private Context mContext = null;

	/**
	 * Stays null until an initView overload runs; the sizing overload checks this null to decide
	 * whether to inflate the layout.
	 */
	private ILImageView ivAdView = null;

	private RelativeLayout rlAdProgress = null;

	public AdvertiseView(Context context) {
		super(context);
		mContext = context;
		initView();
	}

	/**
	 * Sizes the image and progress views to adWid by adHei pixels instead of to the screen size.
	 */
	public AdvertiseView(Context context, int adPos, int adWid, int adHei) {
		super(context);
		mContext = context;
		initView(adPos, adWid, adHei);
	}

	public AdvertiseView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		initView();
	}

	/**
	 * Can be called after construction to resize; since ivAdView is already set, the layout is not
	 * inflated a second time.
	 */
	public void setAdvertiseData(int adPos, int adWid, int adHei) {
		initView(adPos, adWid, adHei);
	}

	public static interface OnMoveAdvertise {
		void onMove();
	}

	/**
	 * Delegates with isClick set to true, so the view opens adUrl when tapped.
	 */
	public void initAdvertiseView(ImageLoader loader, String resUrl,
			final String adUrl, OnMoveAdvertise onMoveAdv) {
		initAdvertiseView(loader, resUrl, adUrl, onMoveAdv, true);
	}

	private OnMoveAdvertise onMoveAdvertise;

	public void initAdvertiseView(ImageLoader loader, String resUrl,
			final String adUrl, OnMoveAdvertise onMoveAdv, boolean isClick) {
		// TextUtils.isEmpty treats null like an empty string, so a missing URL collapses the view
		// and removes any earlier click listener.
		if (TextUtils.isEmpty(resUrl) || TextUtils.isEmpty(adUrl)) {
			// nothing to show
			setVisibility(View.GONE);
			setOnClickListener(null);
			return ;
		}
		this.setVisibility(View.VISIBLE);
		// The image stays hidden and the progress stays shown until onLoadComplete reverses them,
		// so each call restarts that state before its load.
		ivAdView.setVisibility(View.GONE);
		rlAdProgress.setVisibility(View.VISIBLE);

		// The click listener reads this field at tap time, so a later call with isClick false
		// still changes the callback seen by a listener set earlier.
		onMoveAdvertise = onMoveAdv;
		
		if(isClick) {
			this.setOnClickListener(new OnClickListener() {
	
				@Override
				public void onClick(View v) {
					// ACTION_VIEW on the parsed URL lets the system choose an app that can handle
					// it, such as a browser.
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri
							.parse(adUrl));
					mContext.startActivity(intent);
					if (onMoveAdvertise != null) {
						onMoveAdvertise.onMove();
					}
				}
			});
		}

		String path = FileIOUtil.getDefaultDiskCachePath(mContext,
				CACHE_ADVERTISE_DIR);

		// resUrl serves as both cache key and image URL; ivAdView is the target and onLoadComplete
		// is passed as the listener.
		loader.addLoadData(resUrl, 0, resUrl, ivAdView, path, this.onLoadComplete, null);
	}

	/**
	 * Only completion is acted on; the progress, network error and bitmap callbacks leave the
	 * overlay as it is.
	 */
	private ImageLoadingListener onLoadComplete = new ImageLoadingListener() {

		@Override
		public void onLoadingComplete(String key, View view, ProgressBar pb,
				TextView tvPb, String imgUrl) {
			ivAdView.setVisibility(View.VISIBLE);
			rlAdProgress.setVisibility(View.GONE);
		}

		@Override
		public void onLoadProgress(String key, String imgUrl, int cur, int total,
				ProgressBar pb, TextView tvPb) {
		}

		@Override
		public void onLoadingNetWorkError(int errorId, ProgressBar pb,
				TextView tvPb) {
		}

		@Override
		public void onLoadingBitmap(String key, Bitmap bm) {
		}
	};

	private void initView() {
		LayoutInflater inflate = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflate.inflate(R.layout.common_ad_view, this, true);

		ivAdView = (ILImageView) this.findViewById(R.id.common_iv_ad_view);
		rlAdProgress = (RelativeLayout) this
				.findViewById(R.id.common_rl_ad_progress);

		// Default sizing uses the full display size in pixels, so a 1080 by 1920 screen gives each
		// child 1080 by 1920 layout params.
		DisplayMetrics dm = new DisplayMetrics();
		WindowManager wm = (WindowManager) mContext
				.getSystemService(Context.WINDOW_SERVICE);
		wm.getDefaultDisplay().getMetrics(dm);
		int adWidth = dm.widthPixels;
		int adHeight = dm.heightPixels;
		if (adHeight != ViewGroup.LayoutParams.FILL_PARENT) {
			LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
					adWidth, adHeight);
			ivAdView.setLayoutParams(param);
			rlAdProgress.setLayoutParams(param);
		}
	}

	/**
	 * Inflates the layout only if it has not been inflated yet, so calling setAdvertiseData on an
	 * already built view just resizes the existing children.
	 */
	private void initView(int adPos, int adWid, int adHei) {
		if (ivAdView == null) {
			LayoutInflater inflate = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			inflate.inflate(R.layout.common_ad_view, this, true);
		}

		ivAdView = (ILImageView) this.findViewById(R.id.common_iv_ad_view);
		rlAdProgress = (RelativeLayout) this
				.findViewById(R.id.common_rl_ad_progress);

		// Width and height are applied unchanged, so layout constants such as MATCH_PARENT also
		// work here.
		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(adWid,
				adHei);
		ivAdView.setLayoutParams(param);
		rlAdProgress.setLayoutParams(param);
	}
}
