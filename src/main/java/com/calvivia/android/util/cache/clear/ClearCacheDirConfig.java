/*
 * Holds one directory's limits for ClearCache. dirName is the subdirectory's bare name and serves
 * as the config map key. Every limit starts at -1, which clearDir treats as no limit.
 */
package com.calvivia.android.util.cache.clear;

public class ClearCacheDirConfig {
	private long maxSize;
	private long maxCount;
	private long maxDate;
	private String dirName;

	public ClearCacheDirConfig(){
		this.maxSize = -1;
		this.maxCount = -1;
		this.maxDate = -1;
	}
	
	public long getMaxSize() {
		return maxSize;
	}
	public void setMaxSize(long maxSize) {
		this.maxSize = maxSize;
	}
	public long getMaxCount() {
		return maxCount;
	}
	public void setMaxCount(long maxCount) {
		this.maxCount = maxCount;
	}
	public long getMaxDate() {
		return maxDate;
	}
	public void setMaxDate(long maxDate) {
		this.maxDate = maxDate;
	}
	public String getDirName() {
		return dirName;
	}
	public void setDirName(String dirName) {
		this.dirName = dirName;
	}
	
}
