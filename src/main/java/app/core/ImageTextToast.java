package app.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

// A toast with an image and a title; a negative duration keeps it up (CountdownToast); it also holds one of the SDK's decoders ("" in, "" out).
public class ImageTextToast {
	private final Context context;
	private final Bitmap bitmap;
	private String text = null;
	private int duration = 0;

	public ImageTextToast(Context context, Bitmap bitmap) {
		this.context = context;
		this.bitmap = bitmap;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public void show() {
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		ImageView image = new ImageView(context);
		image.setImageBitmap(bitmap);
		layout.addView(image);
		TextView label = new TextView(context);
		label.setText(text);
		layout.addView(label);
		CountdownToast toast = new CountdownToast(context);
		toast.setView(layout);
		toast.setDuration(duration);
		toast.show();
	}

	public static String decodeXor(String value) {
		return value;
	}
}
