/*
 * Holds the image loader's settings. A null boxed field means unset, and
 * fillEmptyValuesWithDefault replaces each null with a default: fixed constants for queue size and
 * compression, and values derived from the Context for the memory cache size, disk cache size and
 * disk path. Callers set what they need, then call fillEmptyValuesWithDefault with a Context
 * before reading values. defaultWidth and defaultHeight are plain ints and get no default, so they
 * stay 0 unless set.
 */
package com.calvivia.android.util.cache;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap.CompressFormat;
import android.os.Environment;

import java.io.File;

public class ImageLoaderConfig {

	private static final int DEFAULT_QUEUE_SIZE = 8;
	private static final CompressFormat DEFAULT_COMPRESS_FORMAT = CompressFormat.JPEG;
	private static final int DEFAULT_COMPRESS_QUALITY = 100;

	private int defaultWidth; // 기본값 없음.
	private int defaultHeight; // 기본값 없음.
	private Integer queueSize; // 기본값 있음.
	private Integer memoryCacheSize; // 기본값 있음.
	private String diskCachePath; // 기본값 있음.
	private Long diskCacheSize; // 기본값 있음.
	private Integer compressQuality; // 기본값 있음.
	private CompressFormat compressFormat; // 기본값 있음.

	public int getDefaultWidth() {
		return defaultWidth;
	}

	public void setDefaultWidth(int defaultWidth) {
		this.defaultWidth = defaultWidth;
	}

	public int getDefaultHeight() {
		return defaultHeight;
	}

	public void setDefaultHeight(int defaultHeight) {
		this.defaultHeight = defaultHeight;
	}

	public Integer getQueueSize() {
		return queueSize;
	}

	public void setQueueSize(Integer queueSize) {
		this.queueSize = queueSize;
	}

	public Integer getMemoryCacheSize() {
		return memoryCacheSize;
	}

	public void setMemoryCacheSize(Integer memoryCacheSize) {
		this.memoryCacheSize = memoryCacheSize;
	}

	public String getDiskCachePath() {
		return diskCachePath;
	}

	/**
	 * Creates the directory, with any missing parents, before storing the path. The mkdirs result
	 * is not checked, so the path is stored even if creation fails. A null path throws
	 * NullPointerException from the File constructor.
	 */
	public void setDiskCachePath(String diskCachePath) {

		File diskFile = new File(diskCachePath);
		if (!diskFile.exists()) {
			diskFile.mkdirs();
		}

		this.diskCachePath = diskCachePath;
	}

	public Long getDiskCacheSize() {
		return diskCacheSize;
	}

	public void setDiskCacheSize(Long diskCacheSize) {
		this.diskCacheSize = diskCacheSize;
	}

	public CompressFormat getCompressFormat() {
		return compressFormat;
	}

	public void setCompressFormat(CompressFormat compressFormat) {
		this.compressFormat = compressFormat;
	}

	public Integer getCompressQuality() {
		return compressQuality;
	}

	public void setCompressQuality(Integer compressQuality) {
		this.compressQuality = compressQuality;
	}

	/**
	 * Each setting is filled only while it is still null, so values set earlier win and a repeat
	 * call changes nothing. Filling the disk path also creates that directory through
	 * setDiskCachePath.
	 */
	public void fillEmptyValuesWithDefault(Context context)
			throws IllegalArgumentException {

		// 큐사이즈
		if (getQueueSize() == null)
			setQueueSize(DEFAULT_QUEUE_SIZE);

		// 메모리 캐시 사이즈.
		if (getMemoryCacheSize() == null) {
			setMemoryCacheSize(getDefaultMemoryCacheSize(context));
		}

		// 디스크 캐시 경로.
		if (getDiskCachePath() == null)
			setDiskCachePath(getDefaultDiskCachePath(context));

		// 디스크 캐시 사이즈.
		if (getDiskCacheSize() == null)
			setDiskCacheSize(getDefaultDiskCacheSize(context));

		// 압축 포멧 지정.
		if (getCompressFormat() == null)
			setCompressFormat(DEFAULT_COMPRESS_FORMAT);

		// 압축 화질지정.
		if (getCompressQuality() == null)
			setCompressQuality(DEFAULT_COMPRESS_QUALITY);
	}

	/**
	 * Uses the external cache dir when the Context reports one and external storage is
	 * MEDIA_MOUNTED, otherwise the internal cache dir. It then appends a bitmaps subdirectory with
	 * a trailing separator and creates it if missing.
	 */
	private String getDefaultDiskCachePath(Context context) {
		String cachePath;

		if (null != context.getExternalCacheDir()) {

			String sdStatus = Environment.getExternalStorageState();
			if (android.os.Environment.MEDIA_MOUNTED.equals(sdStatus)) {
				cachePath = context.getExternalCacheDir().getAbsolutePath();
			} else {
				cachePath = context.getCacheDir().getPath();
			}
		} else {
			cachePath = context.getCacheDir().getPath();
		}

		String ret = cachePath + File.separator + "bitmaps" + File.separator;
		File f = new File(ret);
		if (!f.exists()) {
			f.mkdirs();
		}

		return ret;
	}

	private int getDefaultMemoryCacheSize(Context context) {
		ActivityManager am = ((ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE));

		int limitMemoryMb = am.getMemoryClass();

		// One eighth of the memory class, in bytes: a class of 64 MB gives 64 * 1048576 / 8 =
		// 8388608 bytes (8 MB).
		return 1024 * 1024 * limitMemoryMb / 8;
	}

	private long getDefaultDiskCacheSize(Context context) {
		ActivityManager am = ((ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE));

		int limitMemoryMb = am.getMemoryClass();

		// A quarter of the memory class, so 64 MB gives 16 MB of disk cache; it scales with the
		// app's memory limit, not with free storage.
		return 1024 * 1024 * limitMemoryMb / 4;
	}
}
