package com.calvivia.android.util.cache;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ProgressBar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Loads an image into an ImageView on a background thread: from the disk cache directory if the
 * file is there, else downloaded from its URL into that directory first. The listener hears of
 * the bitmap and of completion, or of a network error.
 */
public class ImageLoader {
	public static final int ERROR_NETWORK = -1;

	private final Handler handler = new Handler(Looper.getMainLooper());

	public void addLoadData(final String key, int index, final String url, final ImageView view, final String path,
			final ImageLoadingListener listener, final ProgressBar progressBar) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				final File file = new File(path, Integer.toHexString(key.hashCode()));
				final Bitmap bm = file.exists() || download(url, file) ? BitmapFactory.decodeFile(file.getPath()) : null;
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (bm == null) {
							if (listener != null) listener.onLoadingNetWorkError(ERROR_NETWORK, progressBar, null);
							return;
						}
						view.setImageBitmap(bm);
						if (listener != null) {
							listener.onLoadingBitmap(key, bm);
							listener.onLoadingComplete(key, view, progressBar, null, file.getPath());
						}
					}
				});
			}
		}).start();
	}

	private static boolean download(String url, File file) {
		HttpURLConnection connection = null;
		File part = new File(file.getPath() + ".part");
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			if (connection.getResponseCode() != 200) return false;
			InputStream in = connection.getInputStream();
			OutputStream out = new FileOutputStream(part);
			byte[] buf = new byte[8192];
			for (int n; (n = in.read(buf)) > 0;) out.write(buf, 0, n);
			out.close();
			in.close();
			return part.renameTo(file);
		} catch (Exception e) {
			part.delete();
			return false;
		} finally {
			if (connection != null) connection.disconnect();
		}
	}
}
