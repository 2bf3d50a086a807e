/*
 * Runs a background loop that prunes each subdirectory of a cache root, deleting files
 * oldest-first by modification time until count, age and size limits hold. The root is the
 * external cache dir when present and mounted, else the internal one. Limits come from configMap,
 * keyed by subdirectory name, with built-in defaults for unlisted subdirectories. startClearCache
 * launches the loop thread, notifyClearCache wakes it and release stops it. The Runnable itself is
 * the monitor for wait and notify, and the isRun, isFirst and lastClearTiem fields are shared
 * between callers and the thread.
 */
package com.calvivia.android.util.cache.clear;

import android.content.Context;
import android.os.Environment;

import com.calvivia.android.oto.Utils.OVLog;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 캐시 디렉토리의 하위 디렉토리에 대해서 maxSize를 기준으로 오래된 파일 순으로 자동 삭제한다.
 * 
 * maxCount, maxDate가 설정된 경우 해당 기준으로도 삭제한다.
 * 
 * 디렉토리별 설정은 ClearCacheDirConfig에서 설정된(addCacheDirConfig 사용시) dir로 지정.
 * 
 * 정리는 시작 시 한번, 이후 notifyClearCache 호출 시 마지막 정리 후 10분이 지났으면 동작함.
 */
public class ClearCache {
	/**
	 * 50 MB (52428800 bytes), 100 files and 90 days in milliseconds (7776000000) apply to
	 * subdirectories without a config.
	 */
	private final long DEFAULT_MAX_SIZE = 50 * 1024 * 1024;
	private final long DEFAULT_MAX_COUNT = 100;
	private final long DEFAULT_MAX_DATE = 86400L * 90 * 1000;
	private Runnable clearThread;
	private Map<String, ClearCacheDirConfig> configMap;
	
	private File mainDir;
	private String dirName;
	private boolean isRun = false;
	private boolean isFirst = false;
	private long lastClearTiem = 0;
	/**
	 * Minimum gap of 10 minutes between passes after the first one.
	 */
	private final long WAIT_TIME = 600 * 1000;
	
	public ClearCache(Context context) {
		this.configMap = new HashMap<String, ClearCacheDirConfig>();
		
        if(context.getExternalCacheDir() != null) {
            // 외부캐시 디렉토리가 있다면.
						String sdStatus = Environment.getExternalStorageState(); 
						if(android.os.Environment.MEDIA_MOUNTED.equals(sdStatus)) {
							dirName = context.getExternalCacheDir().getAbsolutePath();
						} else {
							dirName = context.getCacheDir().getPath();
						}
        }else{
						dirName = context.getCacheDir().getPath();
    }
        
		mainDir = new File(dirName);
		
		clearThread = new Runnable() {
			@Override
			public void run() {
				while(isRun){
					try{
						// Before the first pass the thread pauses up to 5 seconds; a notify cuts
						// the pause short.
						if(!isFirst){
							synchronized (clearThread) {
								clearThread.wait(5000);
							}
						}
						
						if(isRun){
							if(isFirst){
								// Later wakeups prune only when more than WAIT_TIME has passed
								// since the last pass, so frequent notifyClearCache calls cost
								// little.
								if(lastClearTiem + WAIT_TIME < System.currentTimeMillis()){
									isFirst = true;
									lastClearTiem = System.currentTimeMillis();
									
									File[] dirs = mainDir.listFiles();
									if(mainDir != null && dirs != null){
										for (File loopDir : dirs) {
											// Only directories are pruned; plain files directly in
											// the root are left alone.
											if(loopDir.isDirectory()){
												if(configMap.containsKey(loopDir.getName())){
													ClearCacheDirConfig ccDirConf = configMap.get(loopDir.getName());
													clearDir(loopDir, ccDirConf.getMaxSize(), ccDirConf.getMaxCount(), ccDirConf.getMaxDate());
												}else{
													clearDir(loopDir, DEFAULT_MAX_SIZE, DEFAULT_MAX_COUNT, DEFAULT_MAX_DATE);
												}
											}
										}
									}
								}
							}else{
								isFirst = true;
								lastClearTiem = System.currentTimeMillis();
								
								File[] dirs = mainDir.listFiles();
								if(mainDir != null && dirs != null){
									for (File loopDir : dirs) {
										if(loopDir.isDirectory()){
											if(configMap.containsKey(loopDir.getName())){
												ClearCacheDirConfig ccDirConf = configMap.get(loopDir.getName());
												clearDir(loopDir, ccDirConf.getMaxSize(), ccDirConf.getMaxCount(), ccDirConf.getMaxDate());
											}else{
												clearDir(loopDir, DEFAULT_MAX_SIZE, DEFAULT_MAX_COUNT, DEFAULT_MAX_DATE);
											}
										}
									}
								}
							}
						}
						
						// Sleeps until notifyClearCache or release. Any exception during a pass is
						// logged, and the loop goes on while isRun holds.
						synchronized (clearThread) {
							clearThread.wait();
						}
					}catch(Exception e){
						OVLog.e("OTO_LIB", e.toString(), e);
					}
				}
			}
		};
	}
	
	/**
	 * Cleans the one directory dir with the given limits (-1 disables a limit); its parent becomes
	 * the root, so the other subdirectories of that root get the default limits.
	 */
	public ClearCache(Context context, String dir, long maxCount, long maxSize, long maxDate) {
		this(context);
		File cacheDir = new File(dir);
		// If dir has no parent, the root stays the cache dir chosen by the other constructor.
		if (cacheDir.getParentFile() != null) mainDir = cacheDir.getParentFile();
		ClearCacheDirConfig dirConfig = new ClearCacheDirConfig();
		dirConfig.setDirName(cacheDir.getName());
		dirConfig.setMaxCount(maxCount);
		dirConfig.setMaxSize(maxSize);
		dirConfig.setMaxDate(maxDate);
		addCacheDirConfig(dirConfig);
	}

	public void addCacheDirConfig(ClearCacheDirConfig cacheDirConfig) {
		this.configMap.put(cacheDirConfig.getDirName(), cacheDirConfig);
	}
	
	public void startClearCache() {
		this.isRun = true;
		
		// Each call starts a new thread at priority 3 (MIN_PRIORITY + 2), sharing the same
		// Runnable and monitor.
		Thread t = new Thread(clearThread);
		t.setPriority(Thread.MIN_PRIORITY + 2);
		t.start();
		
	}
	
	/**
	 * Resets isFirst, so a later startClearCache again pauses and then prunes at once.
	 */
	public void release() {
		if(this.isRun){
			this.isRun = false;
			this.isFirst = false;
			
			synchronized (clearThread) {
				clearThread.notify();
			}
		}
	}

	public void notifyClearCache() {
		if(this.isRun){
			synchronized (clearThread) {
				clearThread.notify();
			}
		}
	}
	
	/**
	 * Collects every file under dir recursively and sorts them oldest first. Deletion then runs in
	 * three stages: the oldest surplus over maxCount, then anything older than maxDate, then the
	 * oldest survivors until their total size drops below maxSize. For example, 60 surviving 1 MB
	 * files with maxSize 50 MB lose the 11 oldest, leaving 49 MB. A limit of -1 skips its stage.
	 */
	private void clearDir(File dir, long maxSize, long maxCount, long maxDate){
		List<File> totalFileList = new ArrayList<File>();
		getFile(dir, totalFileList);
		
		if(totalFileList.size() > 1)	Collections.sort(totalFileList, new ModifiedDate());
		
		if(totalFileList.size() > 0){
			List<File> fileSizeCheckList = new ArrayList<File>();
			long currentSize = 0, deleteLimit = -1;
			if(maxCount != -1 && totalFileList.size() > maxCount){
				deleteLimit = totalFileList.size() - maxCount;
			}
			
			
			for (int i = 0; i < totalFileList.size(); i++) {
				File f = totalFileList.get(i);
				
				if(f.exists()){
					// The deleteLimit oldest files go, e.g. 105 files with maxCount 100 deletes 5.
					if(deleteLimit != -1 && deleteLimit > i){
						deleteFile(f);
					}else if ((maxDate != -1 && f.lastModified() < System.currentTimeMillis() - maxDate )){
						deleteFile(f);
					}else{
						currentSize += f.length();
						fileSizeCheckList.add(f);
					}
				}
			}
			
			if(maxSize != -1){
				for (int i = 0; i < fileSizeCheckList.size(); i++) {
					if(currentSize < maxSize) break;
					
					File f = fileSizeCheckList.get(i);
					if(f.exists()){
						currentSize -= f.length();
						deleteFile(f);
					}
				}
			}
			
			totalFileList.clear();
			fileSizeCheckList.clear();
		}
	}
	
	private void deleteFile(File f){
		// Also deletes a companion file whose name is the file's absolute path with done appended,
		// if one exists.
		File doneFile = new File(f.getAbsolutePath() + "done");
		if(doneFile.exists()){
			doneFile.delete();
		}
		
		f.delete();
	}
	
	private void getFile(File f, List<File> totalFileList){
		
		for (File loopFile : f.listFiles()) {
			if(loopFile.isDirectory()){
				getFile(loopFile, totalFileList);
			}else if(loopFile.isFile()){
				totalFileList.add(loopFile);
			}
		}
		
	}
	
	/**
	 * Orders files by lastModified ascending, with equal times comparing as 0, so the oldest file
	 * comes first.
	 */
	public class ModifiedDate implements Comparator<File> {

		@Override
		public int compare(File lhs, File rhs) {
			return (lhs.lastModified() > rhs.lastModified() ? 1 : (lhs.lastModified() == rhs.lastModified() ? 0 : -1));
		}
		
	}
	
}
