/*
 * Image view that stores a download URL, a name and an image id for its callers, and can play a
 * fade-in animation loaded once at construction. startShowingAnimation plays it only while
 * setShowingAnimation has left it enabled, which is the default.
 */
package com.calvivia.android.util.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.calvivia.android.R;

public class ILImageView extends ImageViewEx {

	private String downLoadUrl;
	private String downLoadName;

	private boolean isShowingAnimation = true;
	private String imgId;
	private Animation fadeInAnimation;

	/**
	 * The two shorter constructors chain to this one, so the fade-in animation is loaded whichever
	 * constructor is used.
	 */
	public ILImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		fadeInAnimation = AnimationUtils.loadAnimation(context, R.anim.amin_imageview_fade_in);
	}

	@Override
	public void setImageBitmap(Bitmap bm) {
		super.setImageBitmap(bm);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();

		// Clears the bitmap when the view leaves its window, so the view no longer holds a
		// reference to it.
		this.setImageBitmap(null);
	}

	public ILImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ILImageView(Context context) {
		this(context, null);
	}

	public String getDownLoadUrl() {
		return downLoadUrl;
	}

	public void setDownLoadUrl(String downLoadUrl) {
		this.downLoadUrl = downLoadUrl;
	}

	public String getDownLoadName() {
		return downLoadName;
	}

	public void setDownLoadName(String downLoadName) {
		this.downLoadName = downLoadName;
	}

	public void setShowingAnimation(boolean isShowingAnimation) {
		this.isShowingAnimation = isShowingAnimation;
	}

	public void startShowingAnimation() {
		if (isShowingAnimation) {
			this.startAnimation(fadeInAnimation);
		}
	}

	public void setImageId(String imgId) {
		this.imgId = imgId;
	}

	public String getImageId() {
		return this.imgId;
	}

	@Override
	protected void finalize() throws Throwable {
		super.finalize();
	}
}
