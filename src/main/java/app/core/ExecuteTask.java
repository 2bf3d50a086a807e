package app.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.pririra.util.PririraLog;

import java.io.InputStream;
import java.net.URL;

// Fetches the image at the handler's formatted path on its own thread and shows it (showNotificationIcon) on the main thread.
public class ExecuteTask implements Runnable {
	private final IncomingCallHandler handler;

	public ExecuteTask(IncomingCallHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					InputStream in = new URL(IncomingCallHandler.getFormattedMessage(handler)).openStream();
					final Bitmap bitmap = BitmapFactory.decodeStream(in);
					in.close();
					ServiceRegistry.getHandler().post(new Runnable() {
						@Override
						public void run() {
							handler.showNotificationIcon(bitmap);
						}
					});
				} catch (Exception e) {
					PririraLog.printStackTrace(e);
				}
			}
		}).start();
	}
}
