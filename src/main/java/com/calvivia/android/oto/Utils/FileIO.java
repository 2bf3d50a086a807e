/*
 * Appends timestamped log lines to a hidden ".log" file in a fixed log directory on external
 * storage, counts the files in its subdirectories, and reads a file back as HTML. Lines containing
 * "FAIL!" are wrapped in a red font tag both when written and when read.
 */
package com.calvivia.android.oto.Utils;

import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;

public final class FileIO {
	//Default Path
	public static final String DEFAULT_PATH = Environment.getExternalStorageDirectory().getAbsolutePath();
	public static final String SD_ROOT = "calvivia/oto_admin/log/";

	//SD카드에 LOG파일로 저장
	public final static boolean writeToSDCard(String log) {
		// Creates the directory when missing and seeks to the end so each call appends. Errors are
		// only logged, and the method returns true in every case.
		File file = null;
		File dir = new File(DEFAULT_PATH, SD_ROOT);
		//디렉토리 없으면 ...
		if(!dir.exists())
			dir.mkdirs();

		file = new File(dir, ".log");

		try {
			final RandomAccessFile raf = new RandomAccessFile(file.getPath(), "rw");  
			try {
				raf.seek(raf.length());

				//RED COLOR ...
				if(log.indexOf("FAIL!") != -1){
					log = "<font color=\"#ff0000\">" + log + "</font>";
				}

				raf.write(("<font color=\"#0000ff\">[" + TimeManager.getCurrentDateTime() + "]</font>" + log + "\n").getBytes("UTF-8"));
			} finally {
				raf.close();
			}

		} catch(Exception e){
			OVLog.d("OTO-Admin", e.toString());
		}

		return true;
	}


	//디렉토리 내의 파일 개수 반환
	public final static int getFileCount(final String path){
		// Returns 0 when the directory is absent or cannot be listed, since listFiles then returns
		// null.
		File dir = new File(DEFAULT_PATH, SD_ROOT + path);
		File[] files = dir.listFiles();
		if(files == null)
			return 0;

		return files.length;
	}

	//SD카드에 있는 로그파일 읽기
	public final static String readFileformSDcard(final String filename){

		// filename is used as given, not resolved against DEFAULT_PATH; on error, the message is
		// appended after whatever was already read.
		String rstString = "";
		File logFile = new File(filename);

		try{
			final FileInputStream fis = new FileInputStream(logFile);
			final BufferedReader buf = new BufferedReader(new InputStreamReader(fis, "utf-8"));
			while(true){
				final String temp = buf.readLine();
				if(temp == null) break;
				
				//RED COLOR ...
				if(temp.indexOf("FAIL!") != -1){
					rstString += "<font color=\"#ff0000\">" + temp + "</font><br>";
				} else {
					rstString += temp + "<br>";
				}
			}
			buf.close();

		} catch(Exception e){
			rstString += "파일 입출력 에러 : " + e.toString();
			e.printStackTrace();
		}

		return rstString;
	}
}
