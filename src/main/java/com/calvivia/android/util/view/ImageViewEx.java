package com.calvivia.android.util.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Base ImageView of the library's image views.
 */
public class ImageViewEx extends ImageView {

	public ImageViewEx(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
