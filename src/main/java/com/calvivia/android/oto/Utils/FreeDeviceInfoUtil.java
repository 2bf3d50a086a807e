/*
 * Gathers device, SIM, network and app details as strings, using Android's TelephonyManager,
 * PackageManager, Build and the "Option" SharedPreferences file. Each method that takes a
 * SharedPreferences also accepts null and then opens "Option" in private mode itself, so callers
 * may pass a cached instance or none. The SIM country (getSubCtr) and the network country
 * (getCurLoc) are both resolved by handing an operator string, a fallback location and the
 * operator name to getServiceNationIdFromMcc. isRoaming compares those two results, and getSubNc
 * maps the SIM country onto a numeric code. getDeviceId and getACrId write back into "Option", so
 * a first call can change what later calls read.
 */
package com.calvivia.android.oto.Utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.calvivia.android.oto.OTOApplication;

import java.util.Locale;
import java.util.UUID;

/**
 * Static helpers only, with no fields; any state that lasts between calls lives in the "Option"
 * preferences file, which several methods read and two of them write.
 */
public class FreeDeviceInfoUtil {

	/**
	 * Returns a fixed code string without reading anything from the device; the real platform
	 * release comes from getOsVersion instead.
	 */
	public static String getDeviceOs() {
		return "AT0001";
	}

	public static String getAppName() {
		return "OTO";
	}

	/**
	 * Looks up this app's own package by ctx.getPackageName() with no extra flags, so only the
	 * basic PackageInfo fields are filled in.
	 */
	public static String getAppVersion(Context ctx) {
		// "1.0.0" survives only when getPackageInfo throws NameNotFoundException, which the empty
		// catch below swallows.
		String ver = "1.0.0";
		try {
			PackageInfo packageInfo = ctx.getPackageManager().getPackageInfo(
					ctx.getPackageName(), 0);

			// Once the lookup succeeds, the default is replaced by whatever versionName holds,
			// even when that is null, so callers cannot count on a non-null result.
			ver = packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException nex) {
		}

		return ver;
	}

	/**
	 * Gives the user-visible release string from Build.VERSION.RELEASE, not the numeric SDK level.
	 */
	public static String getOsVersion() {
		return Build.VERSION.RELEASE;
	}

	/**
	 * Fixed label; nothing on the device is consulted.
	 */
	public static String getAppLocation() {
		return "Market";
	}

	/**
	 * Works out the two-letter country of the SIM. In test mode it uses a stored value; otherwise
	 * it takes the SIM operator, the SIM country ISO and the SIM operator name from
	 * TelephonyManager and passes them to getServiceNationIdFromMcc.
	 */
	public static String getSubCtr(Context ctx, SharedPreferences spf) {

		// Lets callers pass null; the same "Option" file is then opened here, so stored overrides
		// such as "SUB_CTR" are still found.
		if (spf == null) {
			spf = ctx.getSharedPreferences("Option", 0);
		}

		TelephonyManager tManager = (TelephonyManager) ctx
				.getSystemService(Context.TELEPHONY_SERVICE);
		String subCtr;
		// When OTOApplication.IS_TEST is set, telephony is skipped entirely and the stored
		// "SUB_CTR" value is returned, or "" if none was stored.
		if (OTOApplication.IS_TEST) {
			subCtr = spf.getString("SUB_CTR", "");
		} else {

			// If the SIM reports no country ISO, the stored "SUB_CTR" value becomes the fallback
			// location passed on. The empty ISO is only the default for that stored lookup.
			if (StringUtil.nullCheck(tManager.getSimCountryIso().toUpperCase())
					.equals("")) {
				subCtr = getServiceNationIdFromMcc(
						tManager.getSimOperator(),
						spf.getString(
								"SUB_CTR",
								StringUtil.nullCheck(tManager
										.getSimCountryIso().toUpperCase())),
						StringUtil.removeTokenChar(tManager
								.getSimOperatorName().toUpperCase()));
			} else {
				// With a non-empty ISO, that upper-cased ISO is the fallback. It is returned as is
				// whenever the MCC cannot be read or matched, and the operator name can still
				// override it.
				subCtr = getServiceNationIdFromMcc(
						tManager.getSimOperator(), tManager.getSimCountryIso()
								.toUpperCase(),
						StringUtil.removeTokenChar(tManager
								.getSimOperatorName().toUpperCase()));
			}
		}

		// The value may be "" when neither the MCC, the ISO nor the stored value gives a country,
		// and isRoaming and getSubNc both depend on that.
		return subCtr;
	}

	/**
	 * Network-side twin of getSubCtr: the same steps, but with getNetworkOperator,
	 * getNetworkCountryIso and getNetworkOperatorName and the stored key "CUR_LOC". It gives the
	 * country of the network the phone is on now, not the country of the SIM.
	 */
	public static String getCurLoc(Context ctx, SharedPreferences spf) {

		if (spf == null) {
			spf = ctx.getSharedPreferences("Option", 0);
		}

		TelephonyManager tManager = (TelephonyManager) ctx
				.getSystemService(Context.TELEPHONY_SERVICE);
		String curLoc;
		// In test mode the stored "CUR_LOC" is returned unchanged, so a test can fake roaming by
		// storing a value different from "SUB_CTR".
		if (OTOApplication.IS_TEST) {
			curLoc = spf.getString("CUR_LOC", "");
		} else {

			// An empty network country ISO falls back to the stored "CUR_LOC". Otherwise the live
			// ISO is used and the stored value is ignored.
			if (StringUtil.nullCheck(
					tManager.getNetworkCountryIso().toUpperCase()).equals("")) {
				curLoc = getServiceNationIdFromMcc(
						tManager.getNetworkOperator(),
						spf.getString(
								"CUR_LOC",
								StringUtil.nullCheck(tManager
										.getNetworkCountryIso().toUpperCase())),
						StringUtil.removeTokenChar(tManager
								.getNetworkOperatorName().toUpperCase()));
			} else {
				curLoc = getServiceNationIdFromMcc(
						tManager.getNetworkOperator(), tManager
								.getNetworkCountryIso().toUpperCase(),
						StringUtil.removeTokenChar(tManager
								.getNetworkOperatorName().toUpperCase()));
			}
		}

		return curLoc;
	}

	/**
	 * Reports roaming purely as a mismatch between the SIM country and the current network
	 * country. No roaming flag from the platform is consulted.
	 */
	public static boolean isRoaming(Context ctx, SharedPreferences spf) {
		boolean result = false;

		if (spf == null) {
			spf = ctx.getSharedPreferences("Option", 0);
		}

		// Example: SIM MCC "450" gives "KR" and network MCC "440" gives "JP", so the strings
		// differ and the result is true. If both resolve to "" or to the same code, the result is
		// false. The comparison is case-sensitive, but both sides pass through the same
		// upper-casing.
		if (!FreeDeviceInfoUtil.getSubCtr(ctx, spf).equals(
				FreeDeviceInfoUtil.getCurLoc(ctx, spf))) {
			result = true;
		}

		return result;
	}

	/**
	 * The stored "cr_id" value takes priority. The device's line-1 number is only the default for
	 * a missing key, and it is read even when the stored value wins.
	 */
	public static String getPhoneNumber(Context ctx, SharedPreferences spf) {
		if (spf == null) {
			spf = ctx.getSharedPreferences("Option", 0);
		}

		TelephonyManager tManager = (TelephonyManager) ctx
				.getSystemService(Context.TELEPHONY_SERVICE);
		// getLine1Number is called twice, once for the null test and once for the value; a null
		// number becomes "" so the default never passes null.
		return spf.getString(
				"cr_id",
				tManager.getLine1Number() == null ? "" : tManager
						.getLine1Number());
	}

	/**
	 * Returns the stored "a_cr_id" value, with "" when it is absent.
	 */
	public static String getACrId(Context ctx, SharedPreferences spf) {

		if (spf == null) {
			spf = ctx.getSharedPreferences("Option", 0);
		}

		// getString is called twice, and the second call supplies the value. The null test guards
		// against a stored null, so s is non-null from here on.
		String s = spf.getString("a_cr_id", "") == null ? "" : spf.getString(
				"a_cr_id", "");

		// A stored literal text "null" is treated as no value. It is replaced with "" and written
		// back, so later reads skip this branch.
		if (s.equals("null")) {
			s = "";

			// commit writes synchronously before returning, so a call made straight after this one
			// already sees "".
			spf.edit().putString("a_cr_id", s).commit();
		}

		return s;
	}

	/**
	 * Returns a stable device identifier, created once and then cached in "device_id". Every later
	 * call returns the cached string without touching telephony, even if the hardware identifier
	 * changes.
	 */
	public static String getDeviceId(Context ctx, SharedPreferences spf) {
		if (spf == null) {
			spf = ctx.getSharedPreferences("Option", 0);
		}

		TelephonyManager tManager = (TelephonyManager) ctx
				.getSystemService(Context.TELEPHONY_SERVICE);

		// An empty or missing cache entry triggers a fresh lookup; a non-empty cached value is
		// returned as is, even if checkDeviceId would reject it.
		String deviceId = spf.getString("device_id", "");

		if (TextUtils.isEmpty(deviceId)) {
			// The telephony device ID is the first candidate and passes through
			// StringUtil.nullCheck before validation.
			deviceId = StringUtil.nullCheck(tManager.getDeviceId());

			// Any candidate that checkDeviceId rejects (empty, too short, the one blocked value,
			// or made of one repeated character) is replaced by a random UUID string.
			if (!checkDeviceId(deviceId)) {
				deviceId = UUID.randomUUID().toString();
			}

			// Stored with a synchronous commit so the same ID is returned from now on. Without
			// this a rejected hardware ID would produce a new UUID on every call.
			spf.edit().putString("device_id", deviceId).commit();
		}

		return deviceId;
	}

	public static String getDeviceModel() {
		// Build.MODEL is read twice; a null model becomes "".
		return Build.MODEL == null ? "" : Build.MODEL;
	}

	/**
	 * Returns the subscriber operator code from the SIM, falling back to the network operator when
	 * the SIM gives none.
	 */
	public static String getSubMno(Context ctx) {
		TelephonyManager tManager = (TelephonyManager) ctx
				.getSystemService(Context.TELEPHONY_SERVICE);

		String subMno = tManager.getSimOperator();

		// Both null and "" trigger the fallback. The network operator is used unchecked, so a null
		// from it reaches removeTokenChar.
		if (subMno == null || subMno.equals("")) {
			subMno = tManager.getNetworkOperator();
		}

		return StringUtil.removeTokenChar(subMno);
	}

	/**
	 * Returns the operator code of the network in use, with null mapped to "" before cleaning.
	 * Unlike getSubMno there is no SIM fallback.
	 */
	public static String getCurMno(Context ctx) {
		TelephonyManager tManager = (TelephonyManager) ctx
				.getSystemService(Context.TELEPHONY_SERVICE);

		String curMno = tManager.getNetworkOperator();

		if (curMno == null) {
			curMno = "";
		}

		return StringUtil.removeTokenChar(curMno);
	}

	/**
	 * Returns the language of the app's current resource configuration, which follows the device
	 * locale unless the app has overridden it.
	 */
	public static String getDeviceLanguage(Context ctx) {
		Resources resources = ctx.getResources();
		Configuration configuration = resources.getConfiguration();
		// configuration.locale holds the primary locale of the configuration.
		Locale clsLocale = configuration.locale;

		// getLanguage gives the lowercase language code only, e.g. "ko" for a Korean locale,
		// without any country part.
		return clsLocale.getLanguage();
	}

	/**
	 * Decides whether a hardware device ID is usable. It returns true only when the ID is at least
	 * 10 characters long, is not the one blocked value, and has at least one character different
	 * from the first.
	 */
	private static boolean checkDeviceId(String deviceId) {
		boolean result = false;

		if (TextUtils.isEmpty(deviceId)) {
			// null 또는 ""인 경우
			result = false;
		} else if (deviceId.length() < 10) { // min 10자리
			// 10자리보다 작은 경우
			result = false;
		} else if (deviceId.equals("004999010640000")) {

			// This exact value is rejected whatever its digits are, so getDeviceId falls back to a
			// UUID for it.
			result = false;
		} else { // 그 외의 경우는 첫 글자와 다른 글자가 있는지 확인
			// Single-character substrings are compared as Strings, so equals compares the
			// characters by value.
			String firstString = deviceId.substring(0, 1);
			String checkString = ""; // 입력값과 첫글자 반복 값 체크

			// The loop covers indexes 1 through length-2, so the last character is never compared.
			// Example: "1234567890" becomes true at i=1, and "1111111111" stays false.
			// "0000000001" also stays false, because only its final character differs.
			for (int i = 1; i < deviceId.length() - 1; i++) {
				checkString = deviceId.substring(i, i + 1);
				if (!checkString.equals(firstString)) {
					result = true;
					break;
				}
			}
		}
		// result starts as false, so falling out of the loop without a differing character rejects
		// the ID.
		return result;
	}

	/**
	 * Maps the SIM country from getSubCtr onto a numeric code string; every branch yields a
	 * non-empty string.
	 */
	public static String getSubNc(Context ctx) {
		// Passing null makes getSubCtr open "Option" itself, so test-mode "SUB_CTR" overrides also
		// apply here.
		String subCtr = getSubCtr(ctx, null);
		String result;

		// A linear chain of exact, case-sensitive matches on the two-letter code. Example: "KR"
		// falls through to the "82" branch. Lowercase input matches nothing and takes the final
		// default.
		if (subCtr.equals("AW")) {
			result = "297";
		} else if (subCtr.equals("AF")) {
			result = "93";
		} else if (subCtr.equals("AO")) {
			result = "244";
		} else if (subCtr.equals("AI")) {
			result = "1264";
		} else if (subCtr.equals("AX")) {
			result = "35818";
		} else if (subCtr.equals("AL")) {
			result = "355";
		} else if (subCtr.equals("AD")) {
			result = "376";
		} else if (subCtr.equals("AE")) {
			result = "971";
		} else if (subCtr.equals("AR")) {
			result = "54";
		} else if (subCtr.equals("AM")) {
			result = "374";
		} else if (subCtr.equals("AC")) {
			result = "247";
		} else if (subCtr.equals("AS")) {
			result = "1684";
		} else if (subCtr.equals("AQ")) {
			result = "672";
		} else if (subCtr.equals("TF")) {
			result = "262";
		} else if (subCtr.equals("AG")) {
			result = "1268";
		} else if (subCtr.equals("AU")) {
			result = "61";
		} else if (subCtr.equals("AT")) {
			result = "43";
		} else if (subCtr.equals("AZ")) {
			result = "994";
		} else if (subCtr.equals("BI")) {
			result = "257";
		} else if (subCtr.equals("BE")) {
			result = "32";
		} else if (subCtr.equals("BJ")) {
			result = "229";
		} else if (subCtr.equals("BQ")) {
			result = "599";
		} else if (subCtr.equals("BF")) {
			result = "226";
		} else if (subCtr.equals("BD")) {
			result = "880";
		} else if (subCtr.equals("BG")) {
			result = "359";
		} else if (subCtr.equals("BH")) {
			result = "973";
		} else if (subCtr.equals("BS")) {
			result = "1242";
		} else if (subCtr.equals("BA")) {
			result = "387";
		} else if (subCtr.equals("BL")) {
			result = "590";
		} else if (subCtr.equals("BY")) {
			result = "375";
		} else if (subCtr.equals("BZ")) {
			result = "501";
		} else if (subCtr.equals("BM")) {
			result = "1441";
		} else if (subCtr.equals("BO")) {
			result = "591";
		} else if (subCtr.equals("BR")) {
			result = "55";
		} else if (subCtr.equals("BB")) {
			result = "1246";
		} else if (subCtr.equals("BN")) {
			result = "673";
		} else if (subCtr.equals("BT")) {
			result = "975";
		} else if (subCtr.equals("BW")) {
			result = "267";
		} else if (subCtr.equals("CF")) {
			result = "236";
		} else if (subCtr.equals("CA")) {
			// "CA" shares "1" with "US" and with the final default, so a "1" result cannot tell
			// those cases apart.
			result = "1";
		} else if (subCtr.equals("CC")) {
			result = "61891";
		} else if (subCtr.equals("CH")) {
			result = "41";
		} else if (subCtr.equals("CL")) {
			result = "56";
		} else if (subCtr.equals("CN")) {
			result = "86";
		} else if (subCtr.equals("CI")) {
			result = "225";
		} else if (subCtr.equals("CM")) {
			result = "237";
		} else if (subCtr.equals("CD")) {
			result = "243";
		} else if (subCtr.equals("CG")) {
			result = "242";
		} else if (subCtr.equals("CK")) {
			result = "682";
		} else if (subCtr.equals("CO")) {
			result = "57";
		} else if (subCtr.equals("KM")) {
			result = "269";
		} else if (subCtr.equals("CV")) {
			result = "238";
		} else if (subCtr.equals("CR")) {
			result = "506";
		} else if (subCtr.equals("CU")) {
			result = "53";
		} else if (subCtr.equals("CW")) {
			result = "5999";
		} else if (subCtr.equals("CX")) {
			result = "61891";
		} else if (subCtr.equals("KY")) {
			result = "1345";
		} else if (subCtr.equals("CY")) {
			result = "357";
		} else if (subCtr.equals("CZ")) {
			result = "420";
		} else if (subCtr.equals("DE")) {
			result = "49";
		} else if (subCtr.equals("DG")) {
			result = "246";
		} else if (subCtr.equals("DJ")) {
			result = "253";
		} else if (subCtr.equals("DM")) {
			result = "1767";
		} else if (subCtr.equals("DK")) {
			result = "45";
		} else if (subCtr.equals("DO")) {
			result = "1809";
		} else if (subCtr.equals("DZ")) {
			result = "213";
		} else if (subCtr.equals("EC")) {
			result = "593";
		} else if (subCtr.equals("EG")) {
			result = "20";
		} else if (subCtr.equals("ER")) {
			result = "291";
		} else if (subCtr.equals("EH")) {
			result = "212";
		} else if (subCtr.equals("ES")) {
			result = "34";
		} else if (subCtr.equals("EE")) {
			result = "372";
		} else if (subCtr.equals("ET")) {
			result = "251";
		} else if (subCtr.equals("FI")) {
			result = "358";
		} else if (subCtr.equals("FJ")) {
			result = "679";
		} else if (subCtr.equals("FK")) {
			result = "500";
		} else if (subCtr.equals("FR")) {
			result = "33";
		} else if (subCtr.equals("FO")) {
			result = "298";
		} else if (subCtr.equals("FM")) {
			result = "691";
		} else if (subCtr.equals("GA")) {
			result = "241";
		} else if (subCtr.equals("GB")) {
			// "GB", "GG", "IM" and "JE" all map to "44". Several other codes share values too,
			// such as "GP", "BL" and "MF" with "590".
			result = "44";
		} else if (subCtr.equals("GE")) {
			result = "995";
		} else if (subCtr.equals("GG")) {
			result = "44";
		} else if (subCtr.equals("GH")) {
			result = "233";
		} else if (subCtr.equals("GI")) {
			result = "350";
		} else if (subCtr.equals("GN")) {
			result = "224";
		} else if (subCtr.equals("GP")) {
			result = "590";
		} else if (subCtr.equals("GM")) {
			result = "220";
		} else if (subCtr.equals("GW")) {
			result = "245";
		} else if (subCtr.equals("GQ")) {
			result = "240";
		} else if (subCtr.equals("GR")) {
			result = "30";
		} else if (subCtr.equals("GD")) {
			result = "1473";
		} else if (subCtr.equals("GL")) {
			result = "299";
		} else if (subCtr.equals("GT")) {
			result = "502";
		} else if (subCtr.equals("GF")) {
			result = "594";
		} else if (subCtr.equals("GU")) {
			result = "1671";
		} else if (subCtr.equals("GY")) {
			result = "592";
		} else if (subCtr.equals("HK")) {
			result = "852";
		} else if (subCtr.equals("HN")) {
			result = "504";
		} else if (subCtr.equals("HR")) {
			result = "385";
		} else if (subCtr.equals("HT")) {
			result = "509";
		} else if (subCtr.equals("HU")) {
			result = "36";
		} else if (subCtr.equals("ID")) {
			result = "62";
		} else if (subCtr.equals("IM")) {
			result = "44";
		} else if (subCtr.equals("IN")) {
			result = "91";
		} else if (subCtr.equals("IO")) {
			result = "246";
		} else if (subCtr.equals("IE")) {
			result = "353";
		} else if (subCtr.equals("IR")) {
			result = "98";
		} else if (subCtr.equals("IQ")) {
			result = "964";
		} else if (subCtr.equals("IS")) {
			result = "354";
		} else if (subCtr.equals("IL")) {
			result = "972";
		} else if (subCtr.equals("IT")) {
			result = "39";
		} else if (subCtr.equals("JM")) {
			result = "1876";
		} else if (subCtr.equals("JE")) {
			result = "44";
		} else if (subCtr.equals("JO")) {
			result = "962";
		} else if (subCtr.equals("JP")) {
			result = "81";
		} else if (subCtr.equals("KZ")) {
			// "KZ" and "RU" both give "7"; code-to-number is many-to-one here and cannot be
			// reversed.
			result = "7";
		} else if (subCtr.equals("KE")) {
			result = "254";
		} else if (subCtr.equals("KG")) {
			result = "996";
		} else if (subCtr.equals("KH")) {
			result = "855";
		} else if (subCtr.equals("KI")) {
			result = "686";
		} else if (subCtr.equals("KN")) {
			result = "1869";
		} else if (subCtr.equals("KR")) {
			result = "82";
		} else if (subCtr.equals("KW")) {
			result = "965";
		} else if (subCtr.equals("LA")) {
			result = "856";
		} else if (subCtr.equals("LB")) {
			result = "961";
		} else if (subCtr.equals("LR")) {
			result = "231";
		} else if (subCtr.equals("LY")) {
			result = "218";
		} else if (subCtr.equals("LC")) {
			result = "1758";
		} else if (subCtr.equals("LI")) {
			result = "423";
		} else if (subCtr.equals("LK")) {
			result = "94";
		} else if (subCtr.equals("LS")) {
			result = "266";
		} else if (subCtr.equals("LT")) {
			result = "370";
		} else if (subCtr.equals("LU")) {
			result = "352";
		} else if (subCtr.equals("LV")) {
			result = "371";
		} else if (subCtr.equals("MO")) {
			result = "853";
		} else if (subCtr.equals("MF")) {
			result = "590";
		} else if (subCtr.equals("MA")) {
			result = "212";
		} else if (subCtr.equals("MC")) {
			result = "377";
		} else if (subCtr.equals("MD")) {
			result = "373";
		} else if (subCtr.equals("MG")) {
			result = "261";
		} else if (subCtr.equals("MV")) {
			result = "960";
		} else if (subCtr.equals("MX")) {
			result = "52";
		} else if (subCtr.equals("MH")) {
			result = "692";
		} else if (subCtr.equals("MK")) {
			result = "389";
		} else if (subCtr.equals("ML")) {
			result = "223";
		} else if (subCtr.equals("MT")) {
			result = "356";
		} else if (subCtr.equals("MM")) {
			result = "95";
		} else if (subCtr.equals("ME")) {
			result = "382";
		} else if (subCtr.equals("MN")) {
			result = "976";
		} else if (subCtr.equals("MP")) {
			result = "1670";
		} else if (subCtr.equals("MZ")) {
			result = "258";
		} else if (subCtr.equals("MR")) {
			result = "222";
		} else if (subCtr.equals("MS")) {
			result = "1664";
		} else if (subCtr.equals("MQ")) {
			result = "596";
		} else if (subCtr.equals("MU")) {
			result = "230";
		} else if (subCtr.equals("MW")) {
			result = "265";
		} else if (subCtr.equals("MY")) {
			result = "60";
		} else if (subCtr.equals("YT")) {
			result = "262";
		} else if (subCtr.equals("NA")) {
			result = "264";
		} else if (subCtr.equals("NC")) {
			result = "687";
		} else if (subCtr.equals("NE")) {
			result = "227";
		} else if (subCtr.equals("NF")) {
			result = "672";
		} else if (subCtr.equals("NG")) {
			result = "234";
		} else if (subCtr.equals("NI")) {
			result = "505";
		} else if (subCtr.equals("NU")) {
			result = "683";
		} else if (subCtr.equals("NL")) {
			result = "31";
		} else if (subCtr.equals("NO")) {
			result = "47";
		} else if (subCtr.equals("NP")) {
			result = "977";
		} else if (subCtr.equals("NR")) {
			result = "674";
		} else if (subCtr.equals("NZ")) {
			result = "64";
		} else if (subCtr.equals("OM")) {
			result = "968";
		} else if (subCtr.equals("PK")) {
			result = "92";
		} else if (subCtr.equals("PA")) {
			result = "507";
		} else if (subCtr.equals("PE")) {
			result = "51";
		} else if (subCtr.equals("PH")) {
			result = "63";
		} else if (subCtr.equals("PW")) {
			result = "680";
		} else if (subCtr.equals("PG")) {
			result = "675";
		} else if (subCtr.equals("PL")) {
			result = "48";
		} else if (subCtr.equals("PR")) {
			result = "1787";
		} else if (subCtr.equals("KP")) {
			result = "850";
		} else if (subCtr.equals("PT")) {
			result = "351";
		} else if (subCtr.equals("PY")) {
			result = "595";
		} else if (subCtr.equals("PS")) {
			result = "970";
		} else if (subCtr.equals("PF")) {
			result = "689";
		} else if (subCtr.equals("QA")) {
			result = "974";
		} else if (subCtr.equals("RE")) {
			result = "262";
		} else if (subCtr.equals("RO")) {
			result = "40";
		} else if (subCtr.equals("RU")) {
			result = "7";
		} else if (subCtr.equals("RW")) {
			result = "250";
		} else if (subCtr.equals("SA")) {
			result = "966";
		} else if (subCtr.equals("SD")) {
			result = "249";
		} else if (subCtr.equals("SN")) {
			result = "221";
		} else if (subCtr.equals("SG")) {
			result = "65";
		} else if (subCtr.equals("SH")) {
			result = "290";
		} else if (subCtr.equals("SB")) {
			result = "677";
		} else if (subCtr.equals("SL")) {
			result = "232";
		} else if (subCtr.equals("SV")) {
			result = "503";
		} else if (subCtr.equals("SM")) {
			result = "378";
		} else if (subCtr.equals("SO")) {
			result = "252";
		} else if (subCtr.equals("PM")) {
			result = "508";
		} else if (subCtr.equals("RS")) {
			result = "381";
		} else if (subCtr.equals("SS")) {
			result = "211";
		} else if (subCtr.equals("ST")) {
			result = "239";
		} else if (subCtr.equals("SR")) {
			result = "597";
		} else if (subCtr.equals("SK")) {
			result = "421";
		} else if (subCtr.equals("SI")) {
			result = "386";
		} else if (subCtr.equals("SE")) {
			result = "46";
		} else if (subCtr.equals("SZ")) {
			result = "268";
		} else if (subCtr.equals("SX")) {
			result = "1721";
		} else if (subCtr.equals("SC")) {
			result = "248";
		} else if (subCtr.equals("SY")) {
			result = "963";
		} else if (subCtr.equals("TA")) {
			result = "290";
		} else if (subCtr.equals("TC")) {
			result = "1649";
		} else if (subCtr.equals("TD")) {
			result = "235";
		} else if (subCtr.equals("TG")) {
			result = "228";
		} else if (subCtr.equals("TH")) {
			result = "66";
		} else if (subCtr.equals("TJ")) {
			result = "992";
		} else if (subCtr.equals("TK")) {
			result = "690";
		} else if (subCtr.equals("TM")) {
			result = "993";
		} else if (subCtr.equals("TL")) {
			result = "670";
		} else if (subCtr.equals("TO")) {
			result = "676";
		} else if (subCtr.equals("TT")) {
			result = "1868";
		} else if (subCtr.equals("TN")) {
			result = "216";
		} else if (subCtr.equals("TR")) {
			result = "90";
		} else if (subCtr.equals("TV")) {
			result = "688";
		} else if (subCtr.equals("TW")) {
			result = "886";
		} else if (subCtr.equals("TZ")) {
			result = "255";
		} else if (subCtr.equals("UG")) {
			result = "256";
		} else if (subCtr.equals("UA")) {
			result = "380";
		} else if (subCtr.equals("UY")) {
			result = "598";
		} else if (subCtr.equals("US")) {
			result = "1";
		} else if (subCtr.equals("UZ")) {
			result = "998";
		} else if (subCtr.equals("VA")) {
			result = "379";
		} else if (subCtr.equals("VC")) {
			result = "1784";
		} else if (subCtr.equals("VE")) {
			result = "58";
		} else if (subCtr.equals("VG")) {
			result = "1284";
		} else if (subCtr.equals("VI")) {
			result = "1340";
		} else if (subCtr.equals("VN")) {
			result = "84";
		} else if (subCtr.equals("VU")) {
			result = "678";
		} else if (subCtr.equals("WF")) {
			result = "681";
		} else if (subCtr.equals("WS")) {
			result = "685";
		} else if (subCtr.equals("YE")) {
			result = "967";
		} else if (subCtr.equals("ZA")) {
			result = "27";
		} else if (subCtr.equals("ZM")) {
			result = "260";
		} else if (subCtr.equals("ZW")) {
			result = "263";
		} else {
			// Any code not listed, including "" when no country was found, yields "1".
			result = "1";
		}

		return result;
	}

	/**
	 * Turns an operator string (MCC followed by MNC) into a two-letter country code. The location
	 * argument is the fallback, and the operator name can force "KR".
	 */
	public static String getServiceNationIdFromMcc(String mcc, String loc,
			String sub_mmo) {

		// The caller's location is the default result, so every early exit and unmatched case
		// returns it, or a trimmed form of it.
		String result = loc;

		// Only operator strings longer than three characters are looked up. A null, empty or
		// exactly three-digit string returns loc unchanged, and the operator name is not checked.
		if (mcc == null || mcc.length() <= 3)
			return result;

		// The first three characters are the MCC. Example: "45005" gives "450", which maps to
		// "KR".
		String strMcc = mcc.substring(0, 3);

		// The operator-name override wins over any MCC. The name is matched after the caller's
		// upper-casing and removeTokenChar, against exactly these three spellings.
		if (sub_mmo != null
				&& (sub_mmo.equals("LGU+")||sub_mmo.equals("LG U+")
						||sub_mmo.equals("LGT"))) {
			result = "KR"; // LGU+ 사용자의 경우 MCC 를 사용하지 않음
		} else {
			// A linear chain of exact three-digit matches, checked in order. Several MCCs map to
			// one country, e.g. "460" and "461" both give "CN", and "310" through "316" all give
			// "US".
			if (strMcc.equals("412"))

			result = "AF";
			else if (strMcc.equals("276"))

				result = "AL";
			else if (strMcc.equals("603"))
				result = "DZ";
			else if (strMcc.equals("544"))
				result = "AS";
			else if (strMcc.equals("213"))
				result = "AD";
			else if (strMcc.equals("631"))
				result = "AO";
			else if (strMcc.equals("365"))
				result = "AI";
			else if (strMcc.equals("344"))
				result = "AG";
			else if (strMcc.equals("722"))
				result = "AR";
			else if (strMcc.equals("283"))
				result = "AM";
			else if (strMcc.equals("363"))
				result = "AW";
			else if (strMcc.equals("505"))
				result = "AU";
			else if (strMcc.equals("232"))
				result = "AT";
			else if (strMcc.equals("400"))
				result = "AZ";
			else if (strMcc.equals("364"))
				result = "BS";
			else if (strMcc.equals("426"))
				result = "BH";
			else if (strMcc.equals("470"))
				result = "BD";
			else if (strMcc.equals("342"))
				result = "BB";
			else if (strMcc.equals("257"))
				result = "BY";
			else if (strMcc.equals("206"))
				result = "BE";
			else if (strMcc.equals("702"))
				result = "BZ";
			else if (strMcc.equals("616"))
				result = "BJ";
			else if (strMcc.equals("350"))
				result = "BM";
			else if (strMcc.equals("402"))
				result = "BT";
			else if (strMcc.equals("736"))
				result = "BO";
			else if (strMcc.equals("218"))
				result = "BA";
			else if (strMcc.equals("652"))
				result = "BW";
			else if (strMcc.equals("724"))
				result = "BR";
			else if (strMcc.equals("348"))
				result = "VG";
			else if (strMcc.equals("528"))
				result = "BN";
			else if (strMcc.equals("284"))
				result = "BG";
			else if (strMcc.equals("613"))
				result = "BF";
			else if (strMcc.equals("642"))
				result = "BI";
			else if (strMcc.equals("456"))
				result = "KH";
			else if (strMcc.equals("624"))
				result = "CM";
			else if (strMcc.equals("302"))
				result = "CA";
			else if (strMcc.equals("625"))
				result = "CV";
			else if (strMcc.equals("346"))
				result = "KY";
			else if (strMcc.equals("623"))
				result = "CF";
			else if (strMcc.equals("622"))
				result = "TD";
			else if (strMcc.equals("730"))
				result = "CL";
			else if (strMcc.equals("460"))
				result = "CN";
			else if (strMcc.equals("461"))
				result = "CN";
			else if (strMcc.equals("732"))
				result = "CO";
			else if (strMcc.equals("654"))
				result = "KM";
			else if (strMcc.equals("629"))
				result = "CG";
			else if (strMcc.equals("548"))
				result = "CK";
			else if (strMcc.equals("712"))
				result = "CR";
			else if (strMcc.equals("612"))
				result = "CI";
			else if (strMcc.equals("219"))
				result = "HR";
			else if (strMcc.equals("368"))
				result = "CU";
			else if (strMcc.equals("362"))
				result = "CW";
			else if (strMcc.equals("280"))
				result = "CY";
			else if (strMcc.equals("230"))
				result = "CZ";
			else if (strMcc.equals("630"))
				result = "CD";
			else if (strMcc.equals("238"))
				result = "DK";
			else if (strMcc.equals("638"))
				result = "DJ";
			else if (strMcc.equals("366"))
				result = "DM";
			else if (strMcc.equals("370"))
				result = "DO";
			else if (strMcc.equals("514"))
				result = "TL";
			else if (strMcc.equals("740"))
				result = "EC";
			else if (strMcc.equals("602"))
				result = "EG";
			else if (strMcc.equals("706"))
				result = "SV";
			else if (strMcc.equals("627"))
				result = "GQ";
			else if (strMcc.equals("657"))
				result = "ER";
			else if (strMcc.equals("248"))
				result = "EE";
			else if (strMcc.equals("636"))
				result = "ET";
			else if (strMcc.equals("750"))
				result = "FK";
			else if (strMcc.equals("288"))
				result = "FO";
			else if (strMcc.equals("542"))
				result = "FJ";
			else if (strMcc.equals("244"))
				result = "FI";
			else if (strMcc.equals("208"))
				result = "FR";
			else if (strMcc.equals("742"))
				result = "GF";
			else if (strMcc.equals("547"))
				result = "PF";
			else if (strMcc.equals("628"))
				result = "GA";
			else if (strMcc.equals("607"))
				result = "GM";
			else if (strMcc.equals("282"))
				result = "GE";
			else if (strMcc.equals("262"))
				result = "DE";
			else if (strMcc.equals("620"))
				result = "GH";
			else if (strMcc.equals("266"))
				result = "GI";
			else if (strMcc.equals("202"))
				result = "GR";
			else if (strMcc.equals("290"))
				result = "GL";
			else if (strMcc.equals("352"))
				result = "GD";
			else if (strMcc.equals("340"))
				result = "GP";
			else if (strMcc.equals("535"))
				result = "GU";
			else if (strMcc.equals("704"))
				result = "GT";
			else if (strMcc.equals("611"))
				result = "GN";
			else if (strMcc.equals("632"))
				result = "GW";
			else if (strMcc.equals("738"))
				result = "GY";
			else if (strMcc.equals("372"))
				result = "HT";
			else if (strMcc.equals("708"))
				result = "HN";
			else if (strMcc.equals("454"))
				result = "HK";
			else if (strMcc.equals("216"))
				result = "HU";
			else if (strMcc.equals("274"))
				result = "IS";
			else if (strMcc.equals("404"))
				result = "IN";
			else if (strMcc.equals("405"))
				result = "IN";
			else if (strMcc.equals("406"))
				result = "IN";
			else if (strMcc.equals("510"))
				result = "ID";
			else if (strMcc.equals("432"))
				result = "IR";
			else if (strMcc.equals("418"))
				result = "IQ";
			else if (strMcc.equals("272"))
				result = "IE";
			else if (strMcc.equals("425"))
				result = "IL";
			else if (strMcc.equals("222"))
				result = "IT";
			else if (strMcc.equals("338"))
				result = "JM";
			else if (strMcc.equals("441"))
				result = "JP";
			else if (strMcc.equals("440"))
				result = "JP";
			else if (strMcc.equals("416"))
				result = "JO";
			else if (strMcc.equals("401"))
				result = "KZ";
			else if (strMcc.equals("639"))
				result = "KE";
			else if (strMcc.equals("545"))
				result = "KI";
			else if (strMcc.equals("467"))
				result = "KP";
			else if (strMcc.equals("450"))
				result = "KR";
			else if (strMcc.equals("419"))
				result = "KW";
			else if (strMcc.equals("437"))
				result = "KG";
			else if (strMcc.equals("457"))
				result = "LA";
			else if (strMcc.equals("247"))
				result = "LV";
			else if (strMcc.equals("415"))
				result = "LB";
			else if (strMcc.equals("651"))
				result = "LS";
			else if (strMcc.equals("618"))
				result = "LR";
			else if (strMcc.equals("606"))
				result = "LY";
			else if (strMcc.equals("295"))
				result = "LI";
			else if (strMcc.equals("246"))
				result = "LT";
			else if (strMcc.equals("270"))
				result = "LU";
			else if (strMcc.equals("455"))
				result = "MO";
			else if (strMcc.equals("294"))
				result = "MK";
			else if (strMcc.equals("646"))
				result = "MG";
			else if (strMcc.equals("650"))
				result = "MW";
			else if (strMcc.equals("502"))
				result = "MY";
			else if (strMcc.equals("472"))
				result = "MV";
			else if (strMcc.equals("610"))
				result = "ML";
			else if (strMcc.equals("278"))
				result = "MT";
			else if (strMcc.equals("551"))
				result = "MH";
			else if (strMcc.equals("340"))
				result = "MQ";
			else if (strMcc.equals("609"))
				result = "MR";
			else if (strMcc.equals("617"))
				result = "MU";
			else if (strMcc.equals("334"))
				result = "MX";
			else if (strMcc.equals("550"))
				result = "FM";
			else if (strMcc.equals("259"))
				result = "MD";
			else if (strMcc.equals("212"))
				result = "MC";
			else if (strMcc.equals("428"))
				result = "MN";
			else if (strMcc.equals("354"))
				result = "MS";
			else if (strMcc.equals("297"))
				result = "ME";
			else if (strMcc.equals("604"))
				result = "MA";
			else if (strMcc.equals("643"))
				result = "MZ";
			else if (strMcc.equals("414"))
				result = "MM";
			else if (strMcc.equals("649"))
				result = "NA";
			else if (strMcc.equals("536"))
				result = "NR";
			else if (strMcc.equals("429"))
				result = "NP";
			else if (strMcc.equals("204"))
				result = "NL";
			else if (strMcc.equals("546"))
				result = "NC";
			else if (strMcc.equals("530"))
				result = "NZ";
			else if (strMcc.equals("710"))
				result = "NI";
			else if (strMcc.equals("614"))
				result = "NE";
			else if (strMcc.equals("621"))
				result = "NG";
			else if (strMcc.equals("555"))
				result = "NU";
			else if (strMcc.equals("534"))
				result = "MP";
			else if (strMcc.equals("242"))
				result = "NO";
			else if (strMcc.equals("422"))
				result = "OM";
			else if (strMcc.equals("410"))
				result = "PK";
			else if (strMcc.equals("552"))
				result = "PW";
			else if (strMcc.equals("425"))
				result = "PS";
			else if (strMcc.equals("714"))
				result = "PA";
			else if (strMcc.equals("537"))
				result = "PG";
			else if (strMcc.equals("744"))
				result = "PY";
			else if (strMcc.equals("716"))
				result = "PE";
			else if (strMcc.equals("515"))
				result = "PH";
			else if (strMcc.equals("260"))
				result = "PL";
			else if (strMcc.equals("268"))
				result = "PT";
			else if (strMcc.equals("330"))
				result = "PR";
			else if (strMcc.equals("427"))
				result = "QA";
			else if (strMcc.equals("647"))
				result = "RE";
			else if (strMcc.equals("226"))
				result = "RO";
			else if (strMcc.equals("250"))
				result = "RU";
			else if (strMcc.equals("635"))
				result = "RW";
			else if (strMcc.equals("356"))
				result = "KN";
			else if (strMcc.equals("358"))
				result = "LC";
			else if (strMcc.equals("308"))
				result = "PM";
			else if (strMcc.equals("360"))
				result = "VC";
			else if (strMcc.equals("549"))
				result = "WS";
			else if (strMcc.equals("292"))
				result = "SM";
			else if (strMcc.equals("626"))
				result = "ST";
			else if (strMcc.equals("420"))
				result = "SA";
			else if (strMcc.equals("608"))
				result = "SN";
			else if (strMcc.equals("220"))
				result = "RS";
			else if (strMcc.equals("633"))
				result = "SC";
			else if (strMcc.equals("619"))
				result = "SL";
			else if (strMcc.equals("525"))
				result = "SG";
			else if (strMcc.equals("231"))
				result = "SK";
			else if (strMcc.equals("293"))
				result = "SI";
			else if (strMcc.equals("540"))
				result = "SB";
			else if (strMcc.equals("637"))
				result = "SO";
			else if (strMcc.equals("655"))
				result = "ZA";
			else if (strMcc.equals("214"))
				result = "ES";
			else if (strMcc.equals("413"))
				result = "LK";
			else if (strMcc.equals("634"))
				result = "SD";
			else if (strMcc.equals("746"))
				result = "SR";
			else if (strMcc.equals("653"))
				result = "SZ";
			else if (strMcc.equals("240"))
				result = "SE";
			else if (strMcc.equals("228"))
				result = "CH";
			else if (strMcc.equals("417"))
				result = "SY";
			else if (strMcc.equals("466"))
				result = "TW";
			else if (strMcc.equals("436"))
				result = "TJ";
			else if (strMcc.equals("640"))
				result = "TZ";
			else if (strMcc.equals("520"))
				result = "TH";
			else if (strMcc.equals("615"))
				result = "TG";
			else if (strMcc.equals("539"))
				result = "TO";
			else if (strMcc.equals("374"))
				result = "TT";
			else if (strMcc.equals("605"))
				result = "TN";
			else if (strMcc.equals("286"))
				result = "TR";
			else if (strMcc.equals("438"))
				result = "TM";
			else if (strMcc.equals("376"))
				result = "TC";
			else if (strMcc.equals("641"))
				result = "UG";
			else if (strMcc.equals("255"))
				result = "UA";
			else if (strMcc.equals("424"))
				result = "AE";
			else if (strMcc.equals("430"))
				result = "AE";
			else if (strMcc.equals("431"))
				result = "AE";
			else if (strMcc.equals("235"))
				result = "GB";
			else if (strMcc.equals("234"))
				result = "GB";
			else if (strMcc.equals("310"))
				result = "US";
			else if (strMcc.equals("311"))
				result = "US";
			else if (strMcc.equals("312"))
				result = "US";
			else if (strMcc.equals("313"))
				result = "US";
			else if (strMcc.equals("314"))
				result = "US";
			else if (strMcc.equals("315"))
				result = "US";
			else if (strMcc.equals("316"))
				result = "US";
			else if (strMcc.equals("332"))
				result = "VI";
			else if (strMcc.equals("748"))
				result = "UY";
			else if (strMcc.equals("434"))
				result = "UZ";
			else if (strMcc.equals("541"))
				result = "VU";
			else if (strMcc.equals("225"))
				result = "VA";
			else if (strMcc.equals("734"))
				result = "VE";
			else if (strMcc.equals("452"))
				result = "VN";
			else if (strMcc.equals("543"))
				result = "WF";
			else if (strMcc.equals("421"))
				result = "YE";
			else if (strMcc.equals("645"))
				result = "ZM";
			else if (strMcc.equals("648"))
				result = "ZW";
			else {
				// For an unknown MCC, a loc longer than two characters is cut to its first two,
				// e.g. "USA" becomes "US". A loc of two characters or fewer, or null, is returned
				// as it is.
				if (loc != null && loc.length() > 2)
					result = loc.substring(0, 2);
			}

		}

		// The result may be null only when loc was null and no MCC or operator-name rule matched.
		return result;

	}

}
