/*
 * Plays a horizontal strip bitmap as a looping frame animation. setAnimationInfo sets the frame
 * count, frame size and per-frame duration. setAnimationImageBitmap then cuts the strip into
 * frames and runs them as the background, or shows a one-frame strip as a plain image.
 */
package com.calvivia.android.util.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;

import com.calvivia.android.R;

public class AnimationImageView extends ILImageView {
	private int iFrame = -1;		// 애니메이션 프레임
	private int iWidth = -1;
	private int iHeight = -1;
	private int iDuration = 200;

	public AnimationImageView(Context context) {
		this(context, null);
	}

	public AnimationImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public void setAnimationInfo(int iFrame, int iWidth, int iHeight,
			int iDuration) {

		this.iFrame = iFrame;
		this.iWidth = iWidth;
		this.iHeight = iHeight;
		this.iDuration = iDuration;
	}

	public AnimationImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setAnimationImageBitmap(Bitmap base) {

		AnimationDrawable aniDrawable = new AnimationDrawable();

		boolean isAutoDectct = false;
		// With no info set, frames are read as squares the height of the bitmap: a 600x100 strip
		// gives 6 frames of 100x100. iFrame is reset afterwards so the next bitmap is measured
		// again.
		if (iFrame == -1) {
			iFrame = base.getWidth() / base.getHeight();
			iWidth = base.getHeight();
			iHeight = base.getHeight();

			isAutoDectct = true;
		}

		if (iFrame != 1) {

			// The foreground is set to the empty drawable so only the background animation shows.
			setImageResource(R.drawable.empty);
			Bitmap crop;
			for (int i = 0; i < iFrame; ++i) {
				crop = Bitmap.createBitmap(base, iWidth * i, 0, iWidth, iHeight);
				aniDrawable.addFrame(new BitmapDrawable(crop), iDuration);
			}
			
			this.setBackgroundDrawable(aniDrawable);

			aniDrawable.setOneShot(false);
			aniDrawable.start();
		} else {
			this.setBackgroundResource(R.drawable.empty);
			this.setImageBitmap(base);
		}
		
		if (isAutoDectct)
			iFrame = -1;
	}
}
