/*
 * Shows one line of text as an endlessly scrolling marquee, white on black, at the top of the
 * screen inside a CountdownToast. The constructor records the context, the text and the screen
 * width. setTextSize and setDuration adjust settings used later. Each show call rebuilds the view
 * and the toast from those fields before showing, and cancel hides the current toast and drops it.
 * A static helper reverses a two-key character XOR.
 */
package app.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

@SuppressLint("NewApi")
public class ScrollingToast {
	private Context context;
	private String text;
	private CountdownToast toast;
	private LinearLayout container;
	private TextView label;
	private int width, duration, textSize;

	private void buildView() {
		LinearLayout.LayoutParams container_param = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		container = new LinearLayout(context);
		container.setLayoutParams(container_param);
		container.setOrientation(LinearLayout.VERTICAL);
		// Resource 0 removes any container background, so only the label's black band is visible.
		container.setBackgroundResource(0);

		label = new TextView(context);
		LinearLayout.LayoutParams label_param = new LinearLayout.LayoutParams(
				width, LinearLayout.LayoutParams.WRAP_CONTENT);
		label.setLayoutParams(label_param);
		label.setGravity(Gravity.CENTER);
		label.setText(text);
		label.setSingleLine();
		// A marquee scrolls only on a single-line label that is selected; the repeat limit of -1
		// makes it loop indefinitely.
		label.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		label.setMarqueeRepeatLimit(-1);
		label.setSelected(true);
		label.setTextColor(Color.WHITE);
		label.setVisibility(View.VISIBLE);
		label.setBackgroundColor(Color.BLACK);
		// A size of 0, the default, keeps the TextView's own text size.
		if (textSize > 0) {
			label.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
		}

		WindowManager.LayoutParams param = new WindowManager.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        param.alpha = 1.0f;
        param.flags = WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH |
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;

        param.type = WindowManager.LayoutParams.TYPE_TOAST;

        if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.M) {
            if (Settings.canDrawOverlays(context) == true) {
                if(Build.VERSION.SDK_INT==Build.VERSION_CODES.N_MR1)
                    param.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
                else if(Build.VERSION.SDK_INT>Build.VERSION_CODES.N_MR1)
                    param.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            }
        }

        param.width = width;
		param.height = WindowManager.LayoutParams.WRAP_CONTENT;
		param.gravity = Gravity.TOP | Gravity.LEFT;
		param.x = 0;
		param.y = 0;

		container.addView(label);

		if (toast != null) {
			toast = null;
		}

		// A new toast and view are built on every show, so text size or duration set after an
		// earlier show take effect on the next one.
		toast = new CountdownToast(context);
		toast.setView(container);
		toast.setGravity((Gravity.TOP | Gravity.LEFT
				| Gravity.FILL_HORIZONTAL), 0, 0);
		toast.setDuration(duration);

	}

	/**
	 * Returns the default display's width in pixels, looked up through a WindowManager obtained by
	 * service name.
	 */
	private int screenWidth() {
		DisplayMetrics outMetrics = new DisplayMetrics();
		WindowManager wm = (WindowManager) context
				.getSystemService(PayloadHolder.decodeText(""));
		wm.getDefaultDisplay().getMetrics(outMetrics);
		return outMetrics.widthPixels;
	}

	public ScrollingToast(Context context, String string) {
		this.context = context;
		// Measured once here, so a rotation after construction is not reflected in the label
		// width.
		width = screenWidth();
		textSize = 0;
		text = string;
		// 0 equals Toast.LENGTH_SHORT, the duration used unless setDuration is called.
		duration = 0;
	}

	public void cancel() {
		if (toast != null) {
			toast.cancel();
			toast = null;
		}
	}

	public void show() {
		buildView();

		if (toast != null && toast.getView() != null) {
			toast.show();
		}

	}

	public void setTextSize(int size) {
		textSize = size;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

    /**
     * Walks from the last character backwards, XOR-ing it with ';' and the one before it with ':',
     * alternating down to index 0. For a length of 3, index 2 uses ';', index 1 uses ':', and
     * index 0 uses ';'.
     */
    public static String unscramble(final String value) {
        final int length = value.length();
        final char[] array = new char[length];
        for (int n = length - 1; n >= 0; --n) {
            array[n] = (char)(value.charAt(n) ^ ';');
            // Stops cleanly when an odd-length string's pair ends at index 0.
            if (--n < 0) {
                break;
            }
            array[n] = (char)(value.charAt(n) ^ ':');
        }
        return new String(array);
    }
}
