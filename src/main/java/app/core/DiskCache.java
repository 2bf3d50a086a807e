package app.core;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Hashtable;

// A Hashtable kept as a serialized file in the app's files directory; older than a day counts as expired.
public class DiskCache {
	private static final long MAX_AGE_MS = 24L * 60 * 60 * 1000;
	private final File file;

	public DiskCache(Context context, String name) {
		file = new File(context.getFilesDir(), name);
	}

	public boolean exists() {
		return file.isFile();
	}

	public boolean isExpired() {
		return System.currentTimeMillis() - file.lastModified() > MAX_AGE_MS;
	}

	public Object read() {
		try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
			return in.readObject();
		} catch (Exception e) {
			return null;
		}
	}

	public boolean write(Hashtable values, boolean append) {
		try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file, append))) {
			out.writeObject(values);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	public void delete() {
		file.delete();
	}
}
