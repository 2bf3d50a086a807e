package com.calvivia.android.util.file;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * File helpers of the library.
 */
public class FileIOUtil {

	/**
	 * The cache subdirectory dirName, made if missing: under the external cache when it exists and
	 * storage is mounted, otherwise under the internal cache, e.g. "<cache>/advertise/".
	 */
	public static String getDefaultDiskCachePath(Context context, String dirName) {
		String cachePath;
		if (context.getExternalCacheDir() != null
				&& Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			cachePath = context.getExternalCacheDir().getAbsolutePath();
		} else {
			cachePath = context.getCacheDir().getPath();
		}

		String ret = cachePath + File.separator + dirName + File.separator;
		File f = new File(ret);
		if (!f.exists()) {
			f.mkdirs();
		}
		return ret;
	}
}
