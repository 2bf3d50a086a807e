package com.calvivia.android.oto.Inheritance_Class;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The dial number field. Digits come from the dial pad keys, so focusing or touching it shows the
 * cursor but no soft keyboard. curosrPostion is where Dial puts the cursor back after it rewrites
 * the text.
 */
public class DigitsEditText extends EditText {
	public int curosrPostion = 0;

	public DigitsEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		setShowSoftInputOnFocus(false);
	}
}
