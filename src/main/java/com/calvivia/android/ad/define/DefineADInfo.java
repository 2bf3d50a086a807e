/*
 * Persists ad configuration in one private SharedPreferences file named by SharedName.AD_CONFIG,
 * through small typed wrappers. Public getters and setters build each key by appending a country
 * code or bucket code to a prefix from ADSharedField, so one prefix holds a separate value per
 * suffix. With a null Context every setter does nothing and every getter returns its default.
 */
package com.calvivia.android.ad.define;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class DefineADInfo {
	/**
	 * Name of the preferences file; every accessor below reads and writes this one file.
	 */
	public static final class SharedName {
		public static final String AD_CONFIG 			= "AD_CONFIG";
	}
	
	/**
	 * Key prefixes, most of them joined with a suffix: IS_BUCKET with bucket "B" gives the key
	 * "IS_BUCKETB".
	 */
	public static final class ADSharedField {
		public static final String LAST_CALLED_COUNTRY = "LAST_CALLED_COUNTRY";
		public static final String USIM_COUNTRIES = "USIM_COUNTRIES";
		public static final String USIM_URL = "USIM_URL";
		public static final String IS_BUCKET = "IS_BUCKET";
		public static final String BUCKET_CHECK_INTERVAL = "BUCKET_CHECK_INTERVAL";
		public static final String BUCKET_INTERVAL = "BUCKET_INTERVAL";
	}

	/**
	 * commit() writes to disk synchronously on the calling thread before returning, and its
	 * success flag is ignored.
	 */
	private static void setString(Context mContext, String shardName, String fieldName, String value) {
		if(mContext != null) {
			SharedPreferences spf = mContext.getSharedPreferences(shardName, Context.MODE_PRIVATE);
			spf.edit().putString(fieldName, value).commit();
		}
	}

	/**
	 * Returns defString unchanged when the Context is null or the key is absent.
	 */
	private static String getString(Context mContext, String shardName, String fieldName, String defString) {
		if(mContext != null) {
			SharedPreferences spf = mContext.getSharedPreferences(shardName, Context.MODE_PRIVATE);
			defString = spf.getString(fieldName, defString);
		}
		return defString;
	}
	
	private static void setInt(Context mContext, String shardName, String fieldName, int num) {
		if(mContext != null) {
			SharedPreferences spf = mContext.getSharedPreferences(shardName, Context.MODE_PRIVATE);
			spf.edit().putInt(fieldName, num).commit();
		}
	}

	private static int getInt(Context mContext, String shardName, String fieldName, int defNum) {
		if(mContext != null) {
			SharedPreferences spf = mContext.getSharedPreferences(shardName, Context.MODE_PRIVATE);
			defNum = spf.getInt(fieldName, defNum);
		}
		return defNum;
	}
	
	public static String getLastCalledCountry(Context mContext) {
		return getString(mContext, DefineADInfo.SharedName.AD_CONFIG, 
				DefineADInfo.ADSharedField.LAST_CALLED_COUNTRY, "");
	}

	public static void setLastCalledCountry(Context mContext, String lastCalledCountry) {
		setString(mContext, DefineADInfo.SharedName.AD_CONFIG, 
				DefineADInfo.ADSharedField.LAST_CALLED_COUNTRY, lastCalledCountry);
	}
	
	/**
	 * setUsimCountry stores the code as its own value, so this returns countryCode once that code
	 * has been saved and an empty string otherwise, which makes it a membership test.
	 */
	public static String getUsimCountry(Context mContext, String countryCode) {
		return getString(mContext, DefineADInfo.SharedName.AD_CONFIG, 
				DefineADInfo.ADSharedField.USIM_COUNTRIES + countryCode, "");
	}

	public static void setUsimCountry(Context mContext, String countryISO) {
		setString(mContext, DefineADInfo.SharedName.AD_CONFIG, 
				DefineADInfo.ADSharedField.USIM_COUNTRIES + countryISO, countryISO);
	}
	
	/**
	 * Falls back to a fixed default address when no URL has been saved for the country.
	 */
	public static String getUsimURL(Context mContext, String countryISO) {
		return getString(mContext, DefineADInfo.SharedName.AD_CONFIG, 
				DefineADInfo.ADSharedField.USIM_URL + countryISO, "http://www.sim-store.example");
	}

	public static void setUsimURL(Context mContext, String countryISO, String usimUrl) {
		setString(mContext, DefineADInfo.SharedName.AD_CONFIG, 
				DefineADInfo.ADSharedField.USIM_URL + countryISO, usimUrl);
	}
	
	/**
	 * Only a missing or empty value, or exactly "N", reads as false; any other string, including
	 * "Y" or a lowercase "n", reads as true because equals is case-sensitive.
	 */
	public static boolean getIsBucket(Context mContext, String bucket) {
		String sIsBucket = getString(mContext, DefineADInfo.SharedName.AD_CONFIG, 
				DefineADInfo.ADSharedField.IS_BUCKET + bucket, "");
		if(TextUtils.isEmpty(sIsBucket) || sIsBucket.equals("N")) 
			return false;
		else 
			return true;
	}

	public static void setBucket(Context mContext, String bucket, String isBucket) {
		setString(mContext, DefineADInfo.SharedName.AD_CONFIG, 
				DefineADInfo.ADSharedField.IS_BUCKET + bucket, isBucket);
	}
	
	public static void setBucketCheckInterval(Context mContext, String bucket, int interval) {
		setInt(mContext, DefineADInfo.SharedName.AD_CONFIG, 
				DefineADInfo.ADSharedField.BUCKET_CHECK_INTERVAL + bucket, interval);
	}

	/**
	 * Defaults to 1 when nothing is stored; this value is kept as an int, while the bucket
	 * interval below is kept as a string.
	 */
	public static int getBucketCheckInterval(Context mContext, String bucket) {
		return getInt(mContext, DefineADInfo.SharedName.AD_CONFIG, 
				DefineADInfo.ADSharedField.BUCKET_CHECK_INTERVAL + bucket, 1);
	}
	
	/**
	 * Stored as text and parsed on read: "30" gives 30, while a missing, empty or non-numeric
	 * value makes parseInt throw and yields 0.
	 */
	public static int getBucketInterval(Context mContext, String bucket) {
		String sBucketInterval = getString(mContext, DefineADInfo.SharedName.AD_CONFIG, 
				DefineADInfo.ADSharedField.BUCKET_INTERVAL + bucket, "");
		int ret = 0;
		
		try {
			ret = Integer.parseInt(sBucketInterval);
		} catch(Exception e) {
			ret = 0;
		}
		
		return ret;
	}

	public static void setBucketInterval(Context mContext, String bucket, String bucketInterval) {
		setString(mContext, DefineADInfo.SharedName.AD_CONFIG, 
				DefineADInfo.ADSharedField.BUCKET_INTERVAL + bucket, bucketInterval);
	}

	/**
	 * Codes passed as the bucket argument above, so they become key suffixes.
	 */
	public final static class ADBucket {
		public final static String CALL_AFTER = "B";
		public final static String MAIN = "C";
		public final static String BANNER = "D";
		public final static String APP_END = "E";
		public final static String MORE = "F";
	}
}
