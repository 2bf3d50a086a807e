/*
 * Reads SIM, network-operator, locale, package and connectivity details from Android system
 * services and returns them as strings. Each method fetches its service from the given Context,
 * while the TelephonyManager overloads let a caller reuse one manager. Country ids and roaming
 * status are resolved by CommonDataUtil from the raw operator codes, country ISO codes and
 * operator names. Several methods turn null results into "" or a fixed fallback value.
 */
package com.calvivia.android.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.calvivia.android.util.shared.CommonDataUtil;

import java.util.Locale;

public class DeviceInfoUtil 
{
	public static	String getSimSerialNumber(Context ctx)
	{
		String number = "";
		TelephonyManager tManager = (TelephonyManager)ctx.getSystemService(Context.TELEPHONY_SERVICE);

		String simSerialNumber = tManager.getSimSerialNumber();

		if ( simSerialNumber == null )	number = "";
		else							number = simSerialNumber;

		return number;
	}
	
	public static	String getSubMno(Context ctx)
	{
		TelephonyManager tManager = (TelephonyManager)ctx.getSystemService(Context.TELEPHONY_SERVICE);
		return getSubMno(tManager);
	}
	
	/**
	 * getSimOperator gives the SIM's MCC+MNC digits. A null result becomes "" so callers can
	 * compare or concatenate without a null check.
	 */
	public static	String getSubMno(TelephonyManager tManager)
	{
		String SimOperator = tManager.getSimOperator();

		if( SimOperator == null )	SimOperator = "";

		return SimOperator;
	}
	
	public static	String getRealLocCtr(Context ctx)
	{
		TelephonyManager tManager = (TelephonyManager)ctx.getSystemService(Context.TELEPHONY_SERVICE);

		// Passes CommonDataUtil the registered network's operator code, its upper-cased ISO
		// country code and its upper-cased name after removeTokenChar. CommonDataUtil maps these
		// to the returned id.
		return CommonDataUtil.getServiceNationIdFromMcc(
				tManager.getNetworkOperator(),
				tManager.getNetworkCountryIso().toUpperCase(),
				CommonDataUtil.removeTokenChar(
						tManager.getNetworkOperatorName().toUpperCase())	);
	}
	
	public static	String getRealSubCtr(Context ctx)
	{
		TelephonyManager tManager = (TelephonyManager)ctx.getSystemService(Context.TELEPHONY_SERVICE);

		// Same mapping as getRealLocCtr, but fed from the SIM's operator values instead of the
		// registered network's.
		return CommonDataUtil.getServiceNationIdFromMcc(							
				tManager.getSimOperator(),
				tManager.getSimCountryIso().toUpperCase(),
				CommonDataUtil.removeTokenChar(
						tManager.getSimOperatorName().toUpperCase()));
	}
	
	public static	String getLocMno(Context ctx)
	{
		TelephonyManager tManager = (TelephonyManager)ctx.getSystemService(Context.TELEPHONY_SERVICE);
		return getLocMno(tManager);
	}

	public static	String getLocMno(TelephonyManager tManager)
	{
		String NetWorkOperator = tManager.getNetworkOperator();

		if( NetWorkOperator == null )	NetWorkOperator = "";

		return NetWorkOperator;
	}
	
	public static	String getRoaminYN(Context ctx)
	{
		String roamingYN = "N";
		TelephonyManager tManager = (TelephonyManager)ctx.getSystemService(Context.TELEPHONY_SERVICE);

		String sub = CommonDataUtil.getSubCtr(ctx, tManager);
		String cur = CommonDataUtil.getLocCtr(ctx, tManager);

		// "N" only when CommonDataUtil's subscriber and location ids are equal strings. Any
		// difference gives "Y".
		if( sub.equals(cur) )	roamingYN = "N";
		else					roamingYN = "Y";

		return roamingYN;
	}
	
	public static String getDeviceModel() {
		// TextUtils.isEmpty covers both null and "", and either becomes "".
		return TextUtils.isEmpty(Build.MODEL) ? "" : Build.MODEL;
	}
	
	public static String getDeviceLanguage(Context ctx) {
		Locale clsLocale = ctx.getResources().getConfiguration().locale;
		return clsLocale.getLanguage();
	}
	
	public static String getAppVersion(Context ctx) {
		// "1.0.0" is returned only when the package lookup throws NameNotFoundException. Otherwise
		// versionName is returned as the manager reports it.
		String version = "1.0.0";
		try {
			PackageInfo packageInfo = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
		    version = packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
		}
		
		return version;
	}
	
	public static String getOSVersioin() {
		return Build.VERSION.RELEASE;
	}
	
	public static String getNetWorkState(Context ctx)
	{
		String rString = "NT0000";
		try
		{
			ConnectivityManager CM = (ConnectivityManager)ctx.getSystemService(Context.CONNECTIVITY_SERVICE);

			NetworkInfo mobile = CM.getNetworkInfo(ConnectivityManager.TYPE_MOBILE); //현재 모바일망 상태 가져오기
			NetworkInfo wifi = CM.getNetworkInfo(ConnectivityManager.TYPE_WIFI); //현재 WIFI 상태 가져오기
	 
			// With no active network this is null, and getSubtype then throws. The catch leaves
			// the initial "NT0000".
			NetworkInfo activeNetwork = CM.getActiveNetworkInfo();

			int dNetSubtype = activeNetwork.getSubtype();

			// Checks run in order: Wi-Fi first, then subtype 13 on the active network, then mobile
			// connectivity. For example, Wi-Fi off with subtype 13 gives "NT0003", and Wi-Fi off
			// with subtype 3 and mobile connected gives "NT0002".
			if(wifi != null && wifi.isAvailable() && wifi.isConnected())
			{
				rString = "NT0001";
			}
			else
			{
				if( dNetSubtype == 13 )	rString = "NT0003"; // LTE망
				else					
				{
					if( (mobile != null) &&                    //모바일망이 사용이가능한 상태
						(mobile.isAvailable()) &&
						(mobile.isConnected()))
					{
						rString = "NT0002";
					}
					else
					{
						// Reached when neither Wi-Fi nor mobile is connected and the subtype is
						// not 13, and it gives the same code as the Wi-Fi branch.
						rString = "NT0001";
					}
				}
			}
		}catch(Exception e)
		{
		}
		return rString;
	}
}
