/*
 * Keeps app-wide values in the private preferences file named by SHARED_NAME_COMMON: a chosen
 * language code, a SIM country value, a current-network country value and a device identifier.
 * Each country getter returns a stored value when there is one. Otherwise it derives one from
 * TelephonyManager operator data through getServiceNationIdFromMcc, which reads the first three
 * characters of the operator string and maps them to a country code. The setters take an optional
 * editor and commit at once, so a later getter sees the new value. Two converters map between the
 * LT language codes and two-letter locale strings, and each falls back to English.
 */
package com.calvivia.android.util.shared;

import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.calvivia.android.util.DeviceInfoUtil;

/**
 * All members are static. Preference reads and writes go through Context.getSharedPreferences with
 * SHARED_NAME_COMMON and MODE_PRIVATE, unless the caller passes its own SharedPreferences or
 * editor.
 */
public class CommonDataUtil {

	/**
	 * Key names inside the COMMON preferences file. LANGUAGE holds an LT code. SIM_SUB_CTR and
	 * SIM_CUR_LOC hold the values given to setSubCtr and setLocCtr. DEVICE_ID holds the cached
	 * identifier or the phone number written by checkDeivceIdSave.
	 */
	public static final class CommonSharedField {
		public static final String LANGUAGE 	= "LANGUAGE";
		public static final String SIM_SUB_CTR 	= "SIM_SUB_CTR";
		public static final String SIM_CUR_LOC 	= "SIM_CUR_LOC";
		public static final String DEVICE_ID 	= "DEVICE_ID";
	}
	
	// Token characters
	public static final String Token_1 			= "&";
	/**
	 * removeTokenChar strips these same three characters but uses its own literals rather than
	 * these constants, so any change here must be made there as well.
	 */
	public static final String Token_2 			= "|";
	public static final String Token_3 			= "`";
	
	// OTO Language
	public static final String LANGUAGE_KOREAN 		= "LT0001";
	/**
	 * Each LT code pairs with the LOCALE constant of the same suffix through
	 * getLanguageFromDeviceLanguage and setLocaleString, and English is the fallback in both
	 * directions.
	 */
	public static final String LANGUAGE_ENGLISH 	= "LT0002";
	public static final String LANGUAGE_JAPAN 		= "LT0003";
	public static final String LANGUAGE_CHINA 		= "LT0004";
	public static final String LANGUAGE_PORTUGAL 	= "LT0005";
	public static final String LANGUAGE_SPAIN 		= "LT0006";
	public static final String LANGUAGE_FRANCE 		= "LT0007";
	public static final String LANGUAGE_RUSSIA 		= "LT0008";
	public static final String LANGUAGE_VIETNAM 	= "LT0009";
	public static final String LANGUAGE_HINDI 		= "LT0010";
	public static final String LANGUAGE_ARABIC 		= "LT0011";
	public static final String LANGUAGE_GERMAN 		= "LT0012";
	public static final String LANGUAGE_TURKISH 	= "LT0013";
	public static final String LANGUAGE_ITALIAN 	= "LT0014";
	public static final String LANGUAGE_THAI 		= "LT0015";
	public static final String LANGUAGE_BENGALI 	= "LT0016";
	
	// Language Locale
	public static final String LOCALE_KOREAN 	= "ko";
	/**
	 * These are compared with String.equals, so only the exact lowercase two-letter form matches;
	 * a tag such as "en-US" or "EN" falls through to the English default.
	 */
	public static final String LOCALE_ENGLISH 	= "en";
	public static final String LOCALE_JAPAN 	= "ja";
	public static final String LOCALE_CHINA 	= "zh";
	public static final String LOCALE_PORTUGAL 	= "pt";
	public static final String LOCALE_SPAIN 	= "es";
	public static final String LOCALE_FRANCE 	= "fr";
	public static final String LOCALE_RUSSIA 	= "ru";
	public static final String LOCALE_VIETNAM 	= "vi";
	public static final String LOCALE_HINDI 	= "hi";
	public static final String LOCALE_ARABIC 	= "ar";
	public static final String LOCALE_GERMAN 	= "de";
	public static final String LOCALE_TURKISH 	= "tr";
	public static final String LOCALE_ITALIAN 	= "it";
	public static final String LOCALE_THAI	 	= "th";
	public static final String LOCALE_BENGALI 	= "bn";
	
	// Common Shared name
	public static final String SHARED_NAME_COMMON 		= "COMMON";
	
	// Get stored OTO language, or the given default
	public static String getOTOLanguage(SharedPreferences spf, Context ctx, String defaultStr) {
		// A null preferences object is replaced by the COMMON file, so ctx must then be non-null.
		// When a preferences object is given, ctx is not used and the language is read from that
		// object's own file.
		if(spf == null) {
			spf = ctx.getSharedPreferences(SHARED_NAME_COMMON, Context.MODE_PRIVATE);
		}
		// defaultStr is returned only when the LANGUAGE key is absent; a stored empty string is
		// returned as is.
		return spf.getString(CommonSharedField.LANGUAGE, defaultStr);
	}
	
	/**
	 * Mirrors getOTOLanguage: a null editor is replaced by one on the COMMON file, while a
	 * supplied editor writes to whatever file it came from.
	 */
	public static void setOTOLanguage(SharedPreferences.Editor edit, Context ctx, String language) {
		if(edit == null) {
			SharedPreferences spf = ctx.getSharedPreferences(SHARED_NAME_COMMON, Context.MODE_PRIVATE);
			edit = spf.edit();
		}
		edit.putString(CommonSharedField.LANGUAGE, language);
		// commit writes synchronously, and it also writes any other pending changes already made
		// on a caller-supplied editor.
		edit.commit();
	}
	
	// Get Subscribe Nation Code
	public static String getSubCtr(Context ctx) {
		// Looks up the telephony service from ctx and delegates, so a caller that already holds a
		// TelephonyManager can use the two-argument form and skip this lookup.
		TelephonyManager tManager = (TelephonyManager)ctx.getSystemService(Context.TELEPHONY_SERVICE);
		return CommonDataUtil.getSubCtr(ctx, tManager);
	}
	/**
	 * Returns the stored SIM_SUB_CTR when present. Otherwise it returns the code derived from the
	 * SIM operator string, SIM country ISO and SIM operator name.
	 */
	public static String getSubCtr(Context ctx, TelephonyManager tManager) {
		
		// Always reads the COMMON file, regardless of which editor was passed to setSubCtr.
		SharedPreferences spf = ctx.getSharedPreferences(CommonDataUtil.SHARED_NAME_COMMON,Context.MODE_PRIVATE);
		String subCtr = "";
		// The derived default is computed before getString runs, so tManager is queried on every
		// call even when a stored value exists. Any exception inside this block, such as from a
		// null tManager, is swallowed and leaves subCtr as "".
		try {
			// The country ISO and operator name are uppercased, which lets the uppercase
			// operator-name checks in getServiceNationIdFromMcc match lowercase input. The name
			// also has the token characters removed first.
			subCtr = spf.getString(CommonSharedField.SIM_SUB_CTR, getServiceNationIdFromMcc(
					tManager.getSimOperator(),
					tManager.getSimCountryIso().toUpperCase(),
					removeTokenChar(tManager.getSimOperatorName().toUpperCase())));
		} catch (Exception e) {}
		// The result is the stored value, the derived code, or "" when an exception was swallowed.
		return subCtr;
	}
	/**
	 * Overrides the SIM-derived country for later getSubCtr calls. Those calls read only the
	 * COMMON file, so a supplied editor must come from that file for the value to be seen.
	 */
	public static void setSubCtr(SharedPreferences.Editor editor, Context ctx, String subCtr) {
		if(editor == null) {
			SharedPreferences spf = ctx.getSharedPreferences(CommonDataUtil.SHARED_NAME_COMMON,Context.MODE_PRIVATE);
			editor = spf.edit();
		}
		editor.putString(CommonSharedField.SIM_SUB_CTR, subCtr).commit();
	}
	
	// Get Current Nation Code
	public static String getLocCtr(Context ctx) {
		// Same delegation as the one-argument getSubCtr, using the service looked up from ctx.
		TelephonyManager tManager = (TelephonyManager)ctx.getSystemService(Context.TELEPHONY_SERVICE);
		return CommonDataUtil.getLocCtr(ctx, tManager);
	}
	/**
	 * The order of sources is: DeviceInfoUtil.getRealLocCtr first, then a stored SIM_CUR_LOC, then
	 * a code derived from the network operator fields.
	 */
	public static String getLocCtr(Context ctx, TelephonyManager tManager) {
		String cur = DeviceInfoUtil.getRealLocCtr(ctx);
		// Only a null or empty result from getRealLocCtr triggers the fallback. A non-empty value
		// is returned unchanged, even if a different SIM_CUR_LOC was stored with setLocCtr.
		if(TextUtils.isEmpty(cur) == true ) {
			SharedPreferences spf = ctx.getSharedPreferences(CommonDataUtil.SHARED_NAME_COMMON,Context.MODE_PRIVATE);
			String locCtr = "";
			
			try {
				// Uses the same eager default and catch-all as getSubCtr, but built from the
				// network operator, network country ISO and network operator name; an exception
				// leaves locCtr as "".
				locCtr = spf.getString(CommonSharedField.SIM_CUR_LOC, getServiceNationIdFromMcc(
						tManager.getNetworkOperator(),
						tManager.getNetworkCountryIso().toUpperCase(),
						removeTokenChar(tManager.getNetworkOperatorName().toUpperCase())));
			} catch (Exception e) {}
			// The stored or derived code, or "" after a swallowed exception, replaces the empty
			// result from getRealLocCtr.
			cur = locCtr;
		}
		return cur;
	}
	/**
	 * The stored value takes effect only when getRealLocCtr yields nothing, because getLocCtr
	 * consults that source first.
	 */
	public static void setLocCtr(SharedPreferences.Editor editor, Context ctx, String locCtr) {
		if(editor == null) {
			SharedPreferences spf = ctx.getSharedPreferences(CommonDataUtil.SHARED_NAME_COMMON,Context.MODE_PRIVATE);
			editor = spf.edit();
		}
		editor.putString(CommonSharedField.SIM_CUR_LOC, locCtr).commit();
	}
	
	/**
	 * Calls getDeviceId first, which may itself cache the telephony identifier. If the resulting
	 * value fails checkDeviceId, DEVICE_ID is overwritten with phoneNumber, and later getDeviceId
	 * calls return that number instead.
	 */
	public static void checkDeivceIdSave(Context ctx, String phoneNumber) {
		final String deviceId = getDeviceId(ctx);
		if(checkDeviceId(deviceId) == false) {
			SharedPreferences spf = ctx.getSharedPreferences(CommonDataUtil.SHARED_NAME_COMMON,Context.MODE_PRIVATE);
			// phoneNumber is stored as given, without passing it through checkDeviceId.
			spf.edit().putString(CommonSharedField.DEVICE_ID, phoneNumber).commit();
		}
	}
	/**
	 * Returns the cached DEVICE_ID. Only when the key is absent does it ask TelephonyManager and
	 * cache the answer, so a stored value, even an empty one, is returned without querying the
	 * platform again.
	 */
	public static String getDeviceId(Context ctx) {
		SharedPreferences spf = ctx.getSharedPreferences(CommonDataUtil.SHARED_NAME_COMMON,Context.MODE_PRIVATE);
		String deviceId = spf.getString(CommonSharedField.DEVICE_ID, null);
		
		// Only null counts as absent here. Once "" has been stored below, later calls return ""
		// and never retry the telephony lookup.
		if(deviceId == null) {
			TelephonyManager tManager = (TelephonyManager)ctx.getSystemService(Context.TELEPHONY_SERVICE);
			// getDeviceId is called twice, once for the null test and once for the value. A null
			// result is stored as "" so the key exists afterwards. The call is outside any try, so
			// an exception from it reaches the caller.
			if(tManager.getDeviceId() == null) {
				deviceId = "";
			} else {
				deviceId = tManager.getDeviceId();
			}
			
			
			// The write happens only on this first-lookup path; this method never rewrites a value
			// that is already present.
			spf.edit().putString(CommonSharedField.DEVICE_ID, deviceId).commit();
		}
		
		// The value returned may be "" but is never null: either a stored string was found or one
		// was just written.
		return deviceId;
	}
	/**
	 * Maps a two-letter locale to its LT code by exact, case-sensitive comparison. For example,
	 * "de" gives "LT0012", while "DE", "en-US" or an unlisted code such as "nl" gives
	 * LANGUAGE_ENGLISH. A null lan throws at the first equals call.
	 */
	public static String getLanguageFromDeviceLanguage(String lan){
		String language = "";

		if(lan.equals(CommonDataUtil.LOCALE_ENGLISH)) {
			language = CommonDataUtil.LANGUAGE_ENGLISH;
		} else if(lan.equals(CommonDataUtil.LOCALE_KOREAN)) {
			language = CommonDataUtil.LANGUAGE_KOREAN;
		} else if(lan.equals(CommonDataUtil.LOCALE_CHINA)) {
			language = CommonDataUtil.LANGUAGE_CHINA;
		} else if(lan.equals(CommonDataUtil.LOCALE_JAPAN)) {
			language = CommonDataUtil.LANGUAGE_JAPAN;
		} else if(lan.equals(CommonDataUtil.LOCALE_PORTUGAL)) {
			language = CommonDataUtil.LANGUAGE_PORTUGAL;
		} else if(lan.equals(CommonDataUtil.LOCALE_SPAIN)) {
			language = CommonDataUtil.LANGUAGE_SPAIN;
		} else if(lan.equals(CommonDataUtil.LOCALE_FRANCE)) {
			language = CommonDataUtil.LANGUAGE_FRANCE;
		} else if(lan.equals(CommonDataUtil.LOCALE_RUSSIA)) {
			language = CommonDataUtil.LANGUAGE_RUSSIA;
		} else if(lan.equals(CommonDataUtil.LOCALE_VIETNAM)) {
			language = CommonDataUtil.LANGUAGE_VIETNAM;
		} else if(lan.equals(CommonDataUtil.LOCALE_HINDI)) {
			language = CommonDataUtil.LANGUAGE_HINDI;
		} else if(lan.equals(CommonDataUtil.LOCALE_ARABIC)) {
			language = CommonDataUtil.LANGUAGE_ARABIC;
		} else if((lan.equals(CommonDataUtil.LOCALE_GERMAN))) {
			language = CommonDataUtil.LANGUAGE_GERMAN;
		} else if(lan.equals(CommonDataUtil.LOCALE_TURKISH)) {
			language = CommonDataUtil.LANGUAGE_TURKISH;
		} else if(lan.equals(CommonDataUtil.LOCALE_ITALIAN)) {
			language = CommonDataUtil.LANGUAGE_ITALIAN;
		} else if(lan.equals(CommonDataUtil.LOCALE_THAI)) {
			language = CommonDataUtil.LANGUAGE_THAI;
		} else if(lan.equals(CommonDataUtil.LOCALE_BENGALI)) {
			language = CommonDataUtil.LANGUAGE_BENGALI;
		}else {
			// Unmatched locales default to English, the same result as an explicit "en".
			language = CommonDataUtil.LANGUAGE_ENGLISH;
		}

		return language;
	}
	/**
	 * Strips every &, | and ` character, the same characters as Token_1 to Token_3; for example,
	 * "A&B|C`D" becomes "ABCD". A null input gives "", so the result is never null.
	 */
	public static String removeTokenChar(String s) {
		return s == null ? "" : s.replace("&", "").replace("|", "").replace("`", "");
	}
	
    /**
     * Returns a country code taken from the first three characters of strOpSim when one of the
     * listed prefixes matches. Otherwise it returns strLoc, shortened to two characters on the
     * lookup path. The tests run top to bottom and the first match returns.
     */
    public static String getServiceNationIdFromMcc(String strOpSim, String strLoc, String strOpName) { 
        // Only strings longer than three characters take the lookup path. A string of exactly
        // three characters such as "450" goes to the else branch, and its prefix is never
        // examined. For "45005", the prefix is "450" and the method returns "KR".
        if(strOpSim != null && strOpSim.length() > 3) {
            String mcc = strOpSim.substring(0, 3);

            // The operator-name check comes before the prefix table, so these three names return
            // "KR" whatever the prefix; for example, prefix "310" with the name "LGT" still gives
            // "KR".
            if(strOpName != null && (strOpName.equals("LGU+") || strOpName.equals("LG U+") || strOpName.equals("LGT")))
                return "KR"; //LGU+

            // Each test compares the whole three-character prefix with equals and returns at once.
            // Several prefixes share one result; for example, "310" through "316" all give "US".
            if(mcc.equals("412")) {
                return ("AF");
            }
            if(mcc.equals("603")) {
                return ("DZ");
            }
            if(mcc.equals("544")) {
                return ("AS");
            }
            if(mcc.equals("213")) {
                return ("AD");
            }
            if(mcc.equals("631")) {
                return ("AO");
            }
            if(mcc.equals("365")) {
                return ("AI");
            }
            if(mcc.equals("344")) {
                return ("AG");
            }
            if(mcc.equals("722")) {
                return ("AR");
            }
            if(mcc.equals("283")) {
                return ("AM");
            }
            if(mcc.equals("363")) {
                return ("AW");
            }
            if(mcc.equals("505")) {
                return ("AU");
            }
            if(mcc.equals("232")) {
                return ("AT");
            }
            if(mcc.equals("276")) {
                return ("AL");
            }
            if(mcc.equals("400")) {
                return ("AZ");
            }
            if(mcc.equals("364")) {
                return ("BS");
            }
            if(mcc.equals("426")) {
                return ("BH");
            }
            if(mcc.equals("470")) {
                return ("BD");
            }
            if(mcc.equals("342")) {
                return ("BB");
            }
            if(mcc.equals("257")) {
                return ("BY");
            }
            if(mcc.equals("206")) {
                return ("BE");
            }
            if(mcc.equals("702")) {
                return ("BZ");
            }
            if(mcc.equals("616")) {
                return ("BJ");
            }
            if(mcc.equals("350")) {
                return ("BM");
            }
            if(mcc.equals("402")) {
                return ("BT");
            }
            if(mcc.equals("736")) {
                return ("BO");
            }
            if(mcc.equals("218")) {
                return ("BA");
            }
            if(mcc.equals("652")) {
                return ("BW");
            }
            if(mcc.equals("724")) {
                return ("BR");
            }
            if(mcc.equals("348")) {
                return ("VG");
            }
            if(mcc.equals("528")) {
                return ("BN");
            }
            if(mcc.equals("284")) {
                return ("BG");
            }
            if(mcc.equals("613")) {
                return ("BF");
            }
            if(mcc.equals("642")) {
                return ("BI");
            }
            if(mcc.equals("456")) {
                return ("KH");
            }
            if(mcc.equals("624")) {
                return ("CM");
            }
            if(mcc.equals("302")) {
                return ("CA");
            }
            if(mcc.equals("625")) {
                return ("CV");
            }
            if(mcc.equals("346")) {
                return ("KY");
            }
            if(mcc.equals("623")) {
                return ("CF");
            }
            if(mcc.equals("622")) {
                return ("TD");
            }
            if(mcc.equals("730")) {
                return ("CL");
            }
            if(mcc.equals("460")) {
                return ("CN");
            }
            if(mcc.equals("461")) {
                return ("CN");
            }
            if(mcc.equals("732")) {
                return ("CO");
            }
            if(mcc.equals("654")) {
                return ("KM");
            }
            if(mcc.equals("629")) {
                return ("CG");
            }
            if(mcc.equals("548")) {
                return ("CK");
            }
            if(mcc.equals("712")) {
                return ("CR");
            }
            if(mcc.equals("612")) {
                return ("CI");
            }
            if(mcc.equals("219")) {
                return ("HR");
            }
            if(mcc.equals("368")) {
                return ("CU");
            }
            if(mcc.equals("362")) {
                return ("CW");
            }
            if(mcc.equals("280")) {
                return ("CY");
            }
            if(mcc.equals("230")) {
                return ("CZ");
            }
            if(mcc.equals("630")) {
                return ("CD");
            }
            if(mcc.equals("238")) {
                return ("DK");
            }
            if(mcc.equals("638")) {
                return ("DJ");
            }
            if(mcc.equals("366")) {
                return ("DM");
            }
            if(mcc.equals("370")) {
                return ("DO");
            }
            if(mcc.equals("514")) {
                return ("TL");
            }
            if(mcc.equals("740")) {
                return ("EC");
            }
            if(mcc.equals("602")) {
                return ("EG");
            }
            if(mcc.equals("706")) {
                return ("SV");
            }
            if(mcc.equals("627")) {
                return ("GQ");
            }
            if(mcc.equals("657")) {
                return ("ER");
            }
            if(mcc.equals("248")) {
                return ("EE");
            }
            if(mcc.equals("636")) {
                return ("ET");
            }
            if(mcc.equals("750")) {
                return ("FK");
            }
            if(mcc.equals("288")) {
                return ("FO");
            }
            if(mcc.equals("542")) {
                return ("FJ");
            }
            if(mcc.equals("244")) {
                return ("FI");
            }
            if(mcc.equals("208")) {
                return ("FR");
            }
            if(mcc.equals("742")) {
                return ("GF");
            }
            if(mcc.equals("547")) {
                return ("PF");
            }
            if(mcc.equals("628")) {
                return ("GA");
            }
            if(mcc.equals("607")) {
                return ("GM");
            }
            if(mcc.equals("282")) {
                return ("GE");
            }
            if(mcc.equals("262")) {
                return ("DE");
            }
            if(mcc.equals("620")) {
                return ("GH");
            }
            if(mcc.equals("266")) {
                return ("GI");
            }
            if(mcc.equals("202")) {
                return ("GR");
            }
            if(mcc.equals("290")) {
                return ("GL");
            }
            if(mcc.equals("352")) {
                return ("GD");
            }
            if(mcc.equals("340")) {
                return ("GP");
            }
            if(mcc.equals("535")) {
                return ("GU");
            }
            if(mcc.equals("704")) {
                return ("GT");
            }
            if(mcc.equals("611")) {
                return ("GN");
            }
            if(mcc.equals("632")) {
                return ("GW");
            }
            if(mcc.equals("738")) {
                return ("GY");
            }
            if(mcc.equals("372")) {
                return ("HT");
            }
            if(mcc.equals("708")) {
                return ("HN");
            }
            if(mcc.equals("454")) {
                return ("HK");
            }
            if(mcc.equals("216")) {
                return ("HU");
            }
            if(mcc.equals("274")) {
                return ("IS");
            }
            if(mcc.equals("404")) {
                return ("IN");
            }
            if(mcc.equals("405")) {
                return ("IN");
            }
            if(mcc.equals("406")) {
                return ("IN");
            }
            if(mcc.equals("510")) {
                return ("ID");
            }
            if(mcc.equals("432")) {
                return ("IR");
            }
            if(mcc.equals("418")) {
                return ("IQ");
            }
            if(mcc.equals("272")) {
                return ("IE");
            }
            if(mcc.equals("425")) {
                return ("IL");
            }
            if(mcc.equals("222")) {
                return ("IT");
            }
            if(mcc.equals("338")) {
                return ("JM");
            }
            if(mcc.equals("441")) {
                return ("JP");
            }
            if(mcc.equals("440")) {
                return ("JP");
            }
            if(mcc.equals("416")) {
                return ("JO");
            }
            if(mcc.equals("401")) {
                return ("KZ");
            }
            if(mcc.equals("639")) {
                return ("KE");
            }
            if(mcc.equals("545")) {
                return ("KI");
            }
            if(mcc.equals("467")) {
                return ("KP");
            }
            if(mcc.equals("450")) {
                return ("KR");
            }
            if(mcc.equals("419")) {
                return ("KW");
            }
            if(mcc.equals("437")) {
                return ("KG");
            }
            if(mcc.equals("457")) {
                return ("LA");
            }
            if(mcc.equals("247")) {
                return ("LV");
            }
            if(mcc.equals("415")) {
                return ("LB");
            }
            if(mcc.equals("651")) {
                return ("LS");
            }
            if(mcc.equals("618")) {
                return ("LR");
            }
            if(mcc.equals("606")) {
                return ("LY");
            }
            if(mcc.equals("295")) {
                return ("LI");
            }
            if(mcc.equals("246")) {
                return ("LT");
            }
            if(mcc.equals("270")) {
                return ("LU");
            }
            if(mcc.equals("455")) {
                return ("MO");
            }
            if(mcc.equals("294")) {
                return ("MK");
            }
            if(mcc.equals("646")) {
                return ("MG");
            }
            if(mcc.equals("650")) {
                return ("MW");
            }
            if(mcc.equals("502")) {
                return ("MY");
            }
            if(mcc.equals("472")) {
                return ("MV");
            }
            if(mcc.equals("610")) {
                return ("ML");
            }
            if(mcc.equals("278")) {
                return ("MT");
            }
            if(mcc.equals("551")) {
                return ("MH");
            }
            if(mcc.equals("340")) {
                return ("MQ");
            }
            if(mcc.equals("609")) {
                return ("MR");
            }
            if(mcc.equals("617")) {
                return ("MU");
            }
            if(mcc.equals("334")) {
                return ("MX");
            }
            if(mcc.equals("550")) {
                return ("FM");
            }
            if(mcc.equals("259")) {
                return ("MD");
            }
            if(mcc.equals("212")) {
                return ("MC");
            }
            if(mcc.equals("428")) {
                return ("MN");
            }
            if(mcc.equals("297")) {
                return ("ME");
            }
            if(mcc.equals("354")) {
                return ("MS");
            }
            if(mcc.equals("604")) {
                return ("MA");
            }
            if(mcc.equals("643")) {
                return ("MZ");
            }
            if(mcc.equals("414")) {
                return ("MM");
            }
            if(mcc.equals("649")) {
                return ("NA");
            }
            if(mcc.equals("536")) {
                return ("NR");
            }
            if(mcc.equals("429")) {
                return ("NP");
            }
            if(mcc.equals("204")) {
                return ("NL");
            }
            if(mcc.equals("546")) {
                return ("NC");
            }
            if(mcc.equals("530")) {
                return ("NZ");
            }
            if(mcc.equals("710")) {
                return ("NI");
            }
            if(mcc.equals("614")) {
                return ("NE");
            }
            if(mcc.equals("621")) {
                return ("NG");
            }
            if(mcc.equals("555")) {
                return ("NU");
            }
            if(mcc.equals("534")) {
                return ("MP");
            }
            if(mcc.equals("242")) {
                return ("NO");
            }
            if(mcc.equals("422")) {
                return ("OM");
            }
            if(mcc.equals("410")) {
                return ("PK");
            }
            if(mcc.equals("552")) {
                return ("PW");
            }
            if(mcc.equals("425")) {
                return ("PS");
            }
            if(mcc.equals("714")) {
                return ("PA");
            }
            if(mcc.equals("537")) {
                return ("PG");
            }
            if(mcc.equals("744")) {
                return ("PY");
            }
            if(mcc.equals("716")) {
                return ("PE");
            }
            if(mcc.equals("515")) {
                return ("PH");
            }
            if(mcc.equals("260")) {
                return ("PL");
            }
            if(mcc.equals("268")) {
                return ("PT");
            }
            if(mcc.equals("330")) {
                return ("PR");
            }
            if(mcc.equals("427")) {
                return ("QA");
            }
            if(mcc.equals("647")) {
                return ("RE");
            }
            if(mcc.equals("226")) {
                return ("RO");
            }
            if(mcc.equals("250")) {
                return ("RU");
            }
            if(mcc.equals("635")) {
                return ("RW");
            }
            if(mcc.equals("356")) {
                return ("KN");
            }
            if(mcc.equals("358")) {
                return ("LC");
            }
            if(mcc.equals("308")) {
                return ("PM");
            }
            if(mcc.equals("360")) {
                return ("VC");
            }
            if(mcc.equals("549")) {
                return ("WS");
            }
            if(mcc.equals("292")) {
                return ("SM");
            }
            if(mcc.equals("626")) {
                return ("ST");
            }
            if(mcc.equals("420")) {
                return ("SA");
            }
            if(mcc.equals("608")) {
                return ("SN");
            }
            if(mcc.equals("220")) {
                return ("RS");
            }
            if(mcc.equals("633")) {
                return ("SC");
            }
            if(mcc.equals("619")) {
                return ("SL");
            }
            if(mcc.equals("525")) {
                return ("SG");
            }
            if(mcc.equals("231")) {
                return ("SK");
            }
            if(mcc.equals("293")) {
                return ("SI");
            }
            if(mcc.equals("540")) {
                return ("SB");
            }
            if(mcc.equals("637")) {
                return ("SO");
            }
            if(mcc.equals("655")) {
                return ("ZA");
            }
            if(mcc.equals("214")) {
                return ("ES");
            }
            if(mcc.equals("413")) {
                return ("LK");
            }
            if(mcc.equals("634")) {
                return ("SD");
            }
            if(mcc.equals("746")) {
                return ("SR");
            }
            if(mcc.equals("653")) {
                return ("SZ");
            }
            if(mcc.equals("240")) {
                return ("SE");
            }
            if(mcc.equals("228")) {
                return ("CH");
            }
            if(mcc.equals("417")) {
                return ("SY");
            }
            if(mcc.equals("466")) {
                return ("TW");
            }
            if(mcc.equals("436")) {
                return ("TJ");
            }
            if(mcc.equals("640")) {
                return ("TZ");
            }
            if(mcc.equals("520")) {
                return ("TH");
            }
            if(mcc.equals("615")) {
                return ("TG");
            }
            if(mcc.equals("539")) {
                return ("TO");
            }
            if(mcc.equals("374")) {
                return ("TT");
            }
            if(mcc.equals("605")) {
                return ("TN");
            }
            if(mcc.equals("286")) {
                return ("TR");
            }
            if(mcc.equals("438")) {
                return ("TM");
            }
            if(mcc.equals("376")) {
                return ("TC");
            }
            if(mcc.equals("641")) {
                return ("UG");
            }
            if(mcc.equals("255")) {
                return ("UA");
            }
            if(mcc.equals("424")) {
                return ("AE");
            }
            if(mcc.equals("430")) {
                return ("AE");
            }
            if(mcc.equals("431")) {
                return ("AE");
            }
            if(mcc.equals("235")) {
                return ("GB");
            }
            if(mcc.equals("234")) {
                return ("GB");
            }
            if(mcc.equals("310")) {
                return ("US");
            }
            if(mcc.equals("311")) {
                return ("US");
            }
            if(mcc.equals("312")) {
                return ("US");
            }
            if(mcc.equals("313")) {
                return ("US");
            }
            if(mcc.equals("314")) {
                return ("US");
            }
            if(mcc.equals("315")) {
                return ("US");
            }
            if(mcc.equals("316")) {
                return ("US");
            }
            if(mcc.equals("332")) {
                return ("VI");
            }
            if(mcc.equals("748")) {
                return ("UY");
            }
            if(mcc.equals("434")) {
                return ("UZ");
            }
            if(mcc.equals("541")) {
                return ("VU");
            }
            if(mcc.equals("225")) {
                return ("VA");
            }
            if(mcc.equals("734")) {
                return ("VE");
            }
            if(mcc.equals("452")) {
                return ("VN");
            }
            if(mcc.equals("543")) {
                return ("WF");
            }
            if(mcc.equals("421")) {
                return ("YE");
            }
            if(mcc.equals("645")) {
                return ("ZM");
            }
            if(mcc.equals("648")) {
                return ("ZW");
            }
            // No prefix matched, so the method falls back to strLoc and keeps only its first two
            // characters: "KRX" becomes "KR". A null strLoc is returned as null on this path.
            if(strLoc != null && strLoc.length() > 2)
                strLoc = strLoc.substring(0, 2);
        }
        else {
        	// Here strOpSim is null or too short. An empty or null strLoc becomes "", but a
        	// non-empty strLoc is returned whole, without the two-character cut applied on the
        	// lookup path.
        	if(TextUtils.isEmpty(strLoc) == true) strLoc = "";
        }
        
        return strLoc;
    }
	/**
	 * Returns true only for a value of at least ten characters that is not the one listed literal,
	 * and in which some character from position 1 to the second-to-last differs from the first
	 * character.
	 */
	private static boolean checkDeviceId(String str) {
		if(TextUtils.isEmpty(str) == true) return false; 
		
		// For example, "123456789" (nine characters) is rejected here.
		if(str.length() < 10) return false;
		
		if(str.equals("004999010640000")) return false;
		
		// The first character is the reference that each later position in the loop is compared
		// with.
		String comStr = str.substring(0, 1);
		
		// The loop stops before the last index, so only positions 1 to length-2 are compared.
		// "1111111111" and "1111111112" both return false, while "1211111111" returns true at
		// position 1.
		for(int i = 1; i < str.length() - 1; i++) {
			String s = str.substring(i, i + 1);
			if(s.equals(comStr) == false) return true;
		}
		
		// Reached only when every compared position equals the first character.
		return false;
	}
	/**
	 * The reverse of getLanguageFromDeviceLanguage: turns an LT code into its locale, so "LT0007"
	 * gives "fr" and any unlisted code gives "en". A null language throws on the first equals
	 * call. Despite its name, the method stores nothing and only returns the string.
	 */
	public static final String setLocaleString(String language) {
		return language.equals(CommonDataUtil.LANGUAGE_ENGLISH) ? CommonDataUtil.LOCALE_ENGLISH :
			language.equals(CommonDataUtil.LANGUAGE_CHINA) ? CommonDataUtil.LOCALE_CHINA :
				language.equals(CommonDataUtil.LANGUAGE_JAPAN) ? CommonDataUtil.LOCALE_JAPAN :
					language.equals(CommonDataUtil.LANGUAGE_KOREAN) ? CommonDataUtil.LOCALE_KOREAN :
						language.equals(CommonDataUtil.LANGUAGE_PORTUGAL) ? CommonDataUtil.LOCALE_PORTUGAL :  
							language.equals(CommonDataUtil.LANGUAGE_SPAIN) ? CommonDataUtil.LOCALE_SPAIN :
								language.equals(CommonDataUtil.LANGUAGE_FRANCE) ? CommonDataUtil.LOCALE_FRANCE :
									language.equals(CommonDataUtil.LANGUAGE_RUSSIA) ? CommonDataUtil.LOCALE_RUSSIA :
										language.equals(CommonDataUtil.LANGUAGE_VIETNAM) ? CommonDataUtil.LOCALE_VIETNAM :
											language.equals(CommonDataUtil.LANGUAGE_HINDI) ? CommonDataUtil.LOCALE_HINDI :
												language.equals(CommonDataUtil.LANGUAGE_ARABIC) ? CommonDataUtil.LOCALE_ARABIC :
													language.equals(CommonDataUtil.LANGUAGE_GERMAN) ? CommonDataUtil.LOCALE_GERMAN :
														language.equals(CommonDataUtil.LANGUAGE_TURKISH) ? CommonDataUtil.LOCALE_TURKISH :
															language.equals(CommonDataUtil.LANGUAGE_ITALIAN) ? CommonDataUtil.LOCALE_ITALIAN :
																language.equals(CommonDataUtil.LANGUAGE_THAI) ? CommonDataUtil.LOCALE_THAI :
																	language.equals(CommonDataUtil.LANGUAGE_BENGALI) ? CommonDataUtil.LOCALE_BENGALI : CommonDataUtil.LOCALE_ENGLISH;
	}
}
