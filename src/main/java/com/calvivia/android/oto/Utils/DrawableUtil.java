/*
 * Resolves a country code to an Android drawable resource id for a flag image, using two lookup
 * tables that the constructor fills. getFlag takes a two-letter service code, maps it through
 * UNIQUE_ID_FROM_SERVICE_ID to a three-letter id, and then reads flag_table. getFlagForUniqueId
 * skips the first step and reads flag_table directly, so it can also reach the four-letter and
 * extra keys that no two-letter code maps to. When a lookup misses, the result falls back to
 * flag_blank or flag_korea, depending on which step missed. After construction the tables are only
 * read, except when setFlag is called again.
 */
package com.calvivia.android.oto.Utils;

import com.calvivia.android.oto.R;

import java.util.Hashtable;

/**
 * Each instance owns its own pair of tables, because both fields are instance fields. Creating
 * several instances rebuilds the full tables each time rather than sharing one copy.
 */
public class DrawableUtil {
	
	/**
	 * Maps a two-letter service code to the id used as a flag_table key. Only setUniqueId writes
	 * it and only getFlag reads it. Hashtable matches keys with String.equals, so lookups are
	 * case-sensitive.
	 */
	private Hashtable<String, String> UNIQUE_ID_FROM_SERVICE_ID = new Hashtable<String, String>();
	/**
	 * Maps an id to a drawable resource id, stored as a boxed Integer. Both lookup methods read
	 * it. Hashtable rejects null keys and null values, so every stored value is a real resource
	 * int.
	 */
	private Hashtable<String, Integer> flag_table = new Hashtable<String, Integer>();
	
	/**
	 * The tables are built eagerly here, so a lookup made right after construction sees every
	 * entry. Nothing loads later or lazily.
	 */
	public DrawableUtil() {
		// The order of these two calls does not matter, because each fills only its own table and
		// neither reads the other.
		setFlag();
		setUniqueId();
	}

	// Unknown service codes get the blank flag; known codes without a flag image fall back to the Korean flag.
	public int getFlag(String n_code) {
		
		// Hashtable.get throws NullPointerException on a null key, so n_code must not be null;
		// unlike getFlagForUniqueId, this method has no null guard. Matching is exact: "KR" maps
		// to "KOR", but "kr" or "KR " finds nothing and falls to the blank flag below.
		String uId = UNIQUE_ID_FROM_SERVICE_ID.get(n_code);
		// A miss here means the service code is not in the mapping at all. For example, an
		// unlisted code such as "ZZ" returns R.drawable.flag_blank without touching flag_table.
		if( uId == null ) {
			return R.drawable.flag_blank;
		}
		else {
			// This branch is reached when a code is mapped but its id has no flag_table entry.
			// When adding a code to setUniqueId, also add its id to setFlag, or the code will show
			// the Korean flag.
			if( flag_table.get(uId) == null ) {
				return R.drawable.flag_korea;
			}
			else {
				// The null check above has already excluded a missing value, so unboxing with
				// intValue cannot fail here. Worked example: getFlag("KR") finds "KOR", and
				// flag_table then yields R.drawable.flag_korea.
				return flag_table.get(uId).intValue();
			}
		}
	}
	
	/**
	 * Unlike getFlag, this takes the flag_table key itself, so it is the only route to the
	 * four-letter ids (such as "USAH" or "DOMA") and to "EUR". No two-letter code in setUniqueId
	 * maps to any of them.
	 */
	public int getFlagForUniqueId(String uniqueId) {
		// This guard is needed because Hashtable.get(null) would throw. It makes null the only
		// input for which this method returns the blank flag.
		if( uniqueId == null ) {
			return R.drawable.flag_blank;
		}
		else {
			// An unknown id gets flag_korea here, while getFlag gives an unknown service code
			// flag_blank. Worked example: getFlagForUniqueId("XYZ") has no entry and returns
			// R.drawable.flag_korea, whereas getFlag("XY") returns R.drawable.flag_blank.
			if( flag_table.get(uniqueId) == null ) {
				return R.drawable.flag_korea;
			}
			else {
				// As in getFlag, the value is read a second time after the null check. Both reads
				// agree, because nothing changes flag_table between them on a single thread.
				return flag_table.get(uniqueId).intValue();
			}
		}
	}
	
	// Maps two-letter service country codes to the three-letter ids used as flag_table keys.
	private void setUniqueId() {
		// Each value written here must exist as a key in setFlag for getFlag to return a specific
		// flag. Hashtable.put replaces any existing value for the same key, so if a code were
		// listed twice, the later line would win.
		UNIQUE_ID_FROM_SERVICE_ID.put("AC", "ASC");
		UNIQUE_ID_FROM_SERVICE_ID.put("AD", "AND");
		UNIQUE_ID_FROM_SERVICE_ID.put("AE", "ARE");
		UNIQUE_ID_FROM_SERVICE_ID.put("AF", "AFG");
		UNIQUE_ID_FROM_SERVICE_ID.put("AG", "ATG");
		UNIQUE_ID_FROM_SERVICE_ID.put("AI", "AIA");
		UNIQUE_ID_FROM_SERVICE_ID.put("AL", "ALB");
		UNIQUE_ID_FROM_SERVICE_ID.put("AM", "ARM");
		UNIQUE_ID_FROM_SERVICE_ID.put("AO", "AGO");
		UNIQUE_ID_FROM_SERVICE_ID.put("AQ", "ATA");
		UNIQUE_ID_FROM_SERVICE_ID.put("AR", "ARG");
		UNIQUE_ID_FROM_SERVICE_ID.put("AS", "ASM");
		UNIQUE_ID_FROM_SERVICE_ID.put("AT", "AUT");
		UNIQUE_ID_FROM_SERVICE_ID.put("AU", "AUS");
		UNIQUE_ID_FROM_SERVICE_ID.put("AW", "ABW");
		UNIQUE_ID_FROM_SERVICE_ID.put("AX", "ALA");
		UNIQUE_ID_FROM_SERVICE_ID.put("AZ", "AZE");
		UNIQUE_ID_FROM_SERVICE_ID.put("BA", "BIH");
		UNIQUE_ID_FROM_SERVICE_ID.put("BB", "BRB");
		UNIQUE_ID_FROM_SERVICE_ID.put("BD", "BGD");
		UNIQUE_ID_FROM_SERVICE_ID.put("BE", "BEL");
		UNIQUE_ID_FROM_SERVICE_ID.put("BF", "BFA");
		UNIQUE_ID_FROM_SERVICE_ID.put("BG", "BGR");
		UNIQUE_ID_FROM_SERVICE_ID.put("BH", "BHR");
		UNIQUE_ID_FROM_SERVICE_ID.put("BI", "BDI");
		UNIQUE_ID_FROM_SERVICE_ID.put("BJ", "BEN");
		UNIQUE_ID_FROM_SERVICE_ID.put("BL", "BLM");
		UNIQUE_ID_FROM_SERVICE_ID.put("BM", "BMU");
		UNIQUE_ID_FROM_SERVICE_ID.put("BN", "BRN");
		UNIQUE_ID_FROM_SERVICE_ID.put("BO", "BOL");
		UNIQUE_ID_FROM_SERVICE_ID.put("BQ", "BES");
		UNIQUE_ID_FROM_SERVICE_ID.put("BR", "BRA");
		UNIQUE_ID_FROM_SERVICE_ID.put("BS", "BHS");
		UNIQUE_ID_FROM_SERVICE_ID.put("BT", "BTN");
		UNIQUE_ID_FROM_SERVICE_ID.put("BW", "BWA");
		UNIQUE_ID_FROM_SERVICE_ID.put("BY", "BLR");
		UNIQUE_ID_FROM_SERVICE_ID.put("BZ", "BLZ");
		UNIQUE_ID_FROM_SERVICE_ID.put("CA", "CAN");
		UNIQUE_ID_FROM_SERVICE_ID.put("CC", "CCK");
		UNIQUE_ID_FROM_SERVICE_ID.put("CD", "COD");
		UNIQUE_ID_FROM_SERVICE_ID.put("CF", "CAF");
		UNIQUE_ID_FROM_SERVICE_ID.put("CG", "COG");
		UNIQUE_ID_FROM_SERVICE_ID.put("CH", "CHE");
		UNIQUE_ID_FROM_SERVICE_ID.put("CI", "CIV");
		UNIQUE_ID_FROM_SERVICE_ID.put("CK", "COK");
		UNIQUE_ID_FROM_SERVICE_ID.put("CL", "CHL");
		UNIQUE_ID_FROM_SERVICE_ID.put("CM", "CMR");
		UNIQUE_ID_FROM_SERVICE_ID.put("CN", "CHN");
		UNIQUE_ID_FROM_SERVICE_ID.put("CO", "COL");
		UNIQUE_ID_FROM_SERVICE_ID.put("CR", "CRI");
		UNIQUE_ID_FROM_SERVICE_ID.put("CU", "CUB");
		UNIQUE_ID_FROM_SERVICE_ID.put("CV", "CPV");
		UNIQUE_ID_FROM_SERVICE_ID.put("CW", "CUW");
		UNIQUE_ID_FROM_SERVICE_ID.put("CX", "CXR");
		UNIQUE_ID_FROM_SERVICE_ID.put("CY", "CYP");
		UNIQUE_ID_FROM_SERVICE_ID.put("CZ", "CZE");
		UNIQUE_ID_FROM_SERVICE_ID.put("DE", "DEU");
		UNIQUE_ID_FROM_SERVICE_ID.put("DG", "DGA");
		UNIQUE_ID_FROM_SERVICE_ID.put("DJ", "DJI");
		UNIQUE_ID_FROM_SERVICE_ID.put("DK", "DNK");
		UNIQUE_ID_FROM_SERVICE_ID.put("DM", "DMA");
		UNIQUE_ID_FROM_SERVICE_ID.put("DO", "DOM");
		UNIQUE_ID_FROM_SERVICE_ID.put("DZ", "DZA");
		UNIQUE_ID_FROM_SERVICE_ID.put("EC", "ECU");
		UNIQUE_ID_FROM_SERVICE_ID.put("EE", "EST");
		UNIQUE_ID_FROM_SERVICE_ID.put("EG", "EGY");
		UNIQUE_ID_FROM_SERVICE_ID.put("EH", "ESH");
		UNIQUE_ID_FROM_SERVICE_ID.put("ER", "ERI");
		UNIQUE_ID_FROM_SERVICE_ID.put("ES", "ESP");
		UNIQUE_ID_FROM_SERVICE_ID.put("ET", "ETH");
		UNIQUE_ID_FROM_SERVICE_ID.put("FI", "FIN");
		UNIQUE_ID_FROM_SERVICE_ID.put("FJ", "FJI");
		UNIQUE_ID_FROM_SERVICE_ID.put("FK", "FLK");
		UNIQUE_ID_FROM_SERVICE_ID.put("FM", "FSM");
		UNIQUE_ID_FROM_SERVICE_ID.put("FO", "FRO");
		UNIQUE_ID_FROM_SERVICE_ID.put("FR", "FRA");
		UNIQUE_ID_FROM_SERVICE_ID.put("GA", "GAB");
		UNIQUE_ID_FROM_SERVICE_ID.put("GB", "GBR");
		UNIQUE_ID_FROM_SERVICE_ID.put("GD", "GRD");
		UNIQUE_ID_FROM_SERVICE_ID.put("GE", "GEO");
		UNIQUE_ID_FROM_SERVICE_ID.put("GF", "GUF");
		UNIQUE_ID_FROM_SERVICE_ID.put("GG", "GGY");
		UNIQUE_ID_FROM_SERVICE_ID.put("GH", "GHA");
		UNIQUE_ID_FROM_SERVICE_ID.put("GI", "GIB");
		UNIQUE_ID_FROM_SERVICE_ID.put("GL", "GRL");
		UNIQUE_ID_FROM_SERVICE_ID.put("GM", "GMB");
		UNIQUE_ID_FROM_SERVICE_ID.put("GN", "GIN");
		UNIQUE_ID_FROM_SERVICE_ID.put("GP", "GLP");
		UNIQUE_ID_FROM_SERVICE_ID.put("GQ", "GNQ");
		UNIQUE_ID_FROM_SERVICE_ID.put("GR", "GRC");
		UNIQUE_ID_FROM_SERVICE_ID.put("GT", "GTM");
		UNIQUE_ID_FROM_SERVICE_ID.put("GU", "GUM");
		UNIQUE_ID_FROM_SERVICE_ID.put("GW", "GNB");
		UNIQUE_ID_FROM_SERVICE_ID.put("GY", "GUY");
		UNIQUE_ID_FROM_SERVICE_ID.put("HK", "HKG");
		UNIQUE_ID_FROM_SERVICE_ID.put("HN", "HND");
		UNIQUE_ID_FROM_SERVICE_ID.put("HR", "HRV");
		UNIQUE_ID_FROM_SERVICE_ID.put("HT", "HTI");
		UNIQUE_ID_FROM_SERVICE_ID.put("HU", "HUN");
		UNIQUE_ID_FROM_SERVICE_ID.put("ID", "IDN");
		UNIQUE_ID_FROM_SERVICE_ID.put("IE", "IRL");
		UNIQUE_ID_FROM_SERVICE_ID.put("IL", "ISR");
		UNIQUE_ID_FROM_SERVICE_ID.put("IM", "IMN");
		UNIQUE_ID_FROM_SERVICE_ID.put("IN", "IND");
		UNIQUE_ID_FROM_SERVICE_ID.put("IO", "IOT");
		UNIQUE_ID_FROM_SERVICE_ID.put("IQ", "IRQ");
		UNIQUE_ID_FROM_SERVICE_ID.put("IR", "IRN");
		UNIQUE_ID_FROM_SERVICE_ID.put("IS", "ISL");
		UNIQUE_ID_FROM_SERVICE_ID.put("IT", "ITA");
		UNIQUE_ID_FROM_SERVICE_ID.put("JE", "JEY");
		UNIQUE_ID_FROM_SERVICE_ID.put("JM", "JAM");
		UNIQUE_ID_FROM_SERVICE_ID.put("JO", "JOR");
		UNIQUE_ID_FROM_SERVICE_ID.put("JP", "JPN");
		UNIQUE_ID_FROM_SERVICE_ID.put("KE", "KEN");
		UNIQUE_ID_FROM_SERVICE_ID.put("KG", "KGZ");
		UNIQUE_ID_FROM_SERVICE_ID.put("KH", "KHM");
		UNIQUE_ID_FROM_SERVICE_ID.put("KI", "KIR");
		UNIQUE_ID_FROM_SERVICE_ID.put("KM", "COM");
		UNIQUE_ID_FROM_SERVICE_ID.put("KN", "KNA");
		UNIQUE_ID_FROM_SERVICE_ID.put("KP", "PRK");
		// "KR" resolves to "KOR", which setFlag maps to flag_korea. That is also the fallback
		// drawable, so on screen a Korean code looks the same as a mapped code whose id lacks a
		// flag entry.
		UNIQUE_ID_FROM_SERVICE_ID.put("KR", "KOR");
		UNIQUE_ID_FROM_SERVICE_ID.put("KW", "KWT");
		UNIQUE_ID_FROM_SERVICE_ID.put("KY", "CYM");
		UNIQUE_ID_FROM_SERVICE_ID.put("KZ", "KAZ");
		UNIQUE_ID_FROM_SERVICE_ID.put("LA", "LAO");
		UNIQUE_ID_FROM_SERVICE_ID.put("LB", "LBN");
		UNIQUE_ID_FROM_SERVICE_ID.put("LC", "LCA");
		UNIQUE_ID_FROM_SERVICE_ID.put("LI", "LIE");
		UNIQUE_ID_FROM_SERVICE_ID.put("LK", "LKA");
		UNIQUE_ID_FROM_SERVICE_ID.put("LR", "LBR");
		UNIQUE_ID_FROM_SERVICE_ID.put("LS", "LSO");
		UNIQUE_ID_FROM_SERVICE_ID.put("LT", "LTU");
		UNIQUE_ID_FROM_SERVICE_ID.put("LU", "LUX");
		UNIQUE_ID_FROM_SERVICE_ID.put("LV", "LVA");
		UNIQUE_ID_FROM_SERVICE_ID.put("LY", "LBY");
		UNIQUE_ID_FROM_SERVICE_ID.put("MA", "MAR");
		UNIQUE_ID_FROM_SERVICE_ID.put("MC", "MCO");
		UNIQUE_ID_FROM_SERVICE_ID.put("MD", "MDA");
		UNIQUE_ID_FROM_SERVICE_ID.put("ME", "MNE");
		UNIQUE_ID_FROM_SERVICE_ID.put("MF", "MAF");
		UNIQUE_ID_FROM_SERVICE_ID.put("MG", "MDG");
		UNIQUE_ID_FROM_SERVICE_ID.put("MH", "MHL");
		UNIQUE_ID_FROM_SERVICE_ID.put("MK", "MKD");
		UNIQUE_ID_FROM_SERVICE_ID.put("ML", "MLI");
		UNIQUE_ID_FROM_SERVICE_ID.put("MM", "MMR");
		UNIQUE_ID_FROM_SERVICE_ID.put("MN", "MNG");
		UNIQUE_ID_FROM_SERVICE_ID.put("MO", "MAC");
		UNIQUE_ID_FROM_SERVICE_ID.put("MP", "MNP");
		UNIQUE_ID_FROM_SERVICE_ID.put("MQ", "MTQ");
		UNIQUE_ID_FROM_SERVICE_ID.put("MR", "MRT");
		UNIQUE_ID_FROM_SERVICE_ID.put("MS", "MSR");
		UNIQUE_ID_FROM_SERVICE_ID.put("MT", "MLT");
		UNIQUE_ID_FROM_SERVICE_ID.put("MU", "MUS");
		UNIQUE_ID_FROM_SERVICE_ID.put("MV", "MDV");
		UNIQUE_ID_FROM_SERVICE_ID.put("MW", "MWI");
		UNIQUE_ID_FROM_SERVICE_ID.put("MX", "MEX");
		UNIQUE_ID_FROM_SERVICE_ID.put("MY", "MYS");
		UNIQUE_ID_FROM_SERVICE_ID.put("MZ", "MOZ");
		UNIQUE_ID_FROM_SERVICE_ID.put("NA", "NAM");
		UNIQUE_ID_FROM_SERVICE_ID.put("NC", "NCL");
		UNIQUE_ID_FROM_SERVICE_ID.put("NE", "NER");
		UNIQUE_ID_FROM_SERVICE_ID.put("NF", "NFK");
		UNIQUE_ID_FROM_SERVICE_ID.put("NG", "NGA");
		UNIQUE_ID_FROM_SERVICE_ID.put("NI", "NIC");
		UNIQUE_ID_FROM_SERVICE_ID.put("NL", "NLD");
		UNIQUE_ID_FROM_SERVICE_ID.put("NO", "NOR");
		UNIQUE_ID_FROM_SERVICE_ID.put("NP", "NPL");
		UNIQUE_ID_FROM_SERVICE_ID.put("NR", "NRU");
		UNIQUE_ID_FROM_SERVICE_ID.put("NU", "NIU");
		UNIQUE_ID_FROM_SERVICE_ID.put("NZ", "NZL");
		UNIQUE_ID_FROM_SERVICE_ID.put("OM", "OMN");
		UNIQUE_ID_FROM_SERVICE_ID.put("PA", "PAN");
		UNIQUE_ID_FROM_SERVICE_ID.put("PE", "PER");
		UNIQUE_ID_FROM_SERVICE_ID.put("PF", "PYF");
		UNIQUE_ID_FROM_SERVICE_ID.put("PG", "PNG");
		UNIQUE_ID_FROM_SERVICE_ID.put("PH", "PHL");
		UNIQUE_ID_FROM_SERVICE_ID.put("PK", "PAK");
		UNIQUE_ID_FROM_SERVICE_ID.put("PL", "POL");
		UNIQUE_ID_FROM_SERVICE_ID.put("PM", "SPM");
		UNIQUE_ID_FROM_SERVICE_ID.put("PR", "PRI");
		UNIQUE_ID_FROM_SERVICE_ID.put("PS", "PSE");
		UNIQUE_ID_FROM_SERVICE_ID.put("PT", "PRT");
		UNIQUE_ID_FROM_SERVICE_ID.put("PW", "PLW");
		UNIQUE_ID_FROM_SERVICE_ID.put("PY", "PRY");
		UNIQUE_ID_FROM_SERVICE_ID.put("QA", "QAT");
		UNIQUE_ID_FROM_SERVICE_ID.put("RE", "REU");
		UNIQUE_ID_FROM_SERVICE_ID.put("RO", "ROU");
		UNIQUE_ID_FROM_SERVICE_ID.put("RS", "SRB");
		UNIQUE_ID_FROM_SERVICE_ID.put("RU", "RUS");
		UNIQUE_ID_FROM_SERVICE_ID.put("RW", "RWA");
		UNIQUE_ID_FROM_SERVICE_ID.put("SA", "SAU");
		UNIQUE_ID_FROM_SERVICE_ID.put("SB", "SLB");
		UNIQUE_ID_FROM_SERVICE_ID.put("SC", "SYC");
		UNIQUE_ID_FROM_SERVICE_ID.put("SD", "SDN");
		UNIQUE_ID_FROM_SERVICE_ID.put("SE", "SWE");
		UNIQUE_ID_FROM_SERVICE_ID.put("SG", "SGP");
		UNIQUE_ID_FROM_SERVICE_ID.put("SH", "SHN");
		UNIQUE_ID_FROM_SERVICE_ID.put("SI", "SVN");
		UNIQUE_ID_FROM_SERVICE_ID.put("SK", "SVK");
		UNIQUE_ID_FROM_SERVICE_ID.put("SL", "SLE");
		UNIQUE_ID_FROM_SERVICE_ID.put("SM", "SMR");
		UNIQUE_ID_FROM_SERVICE_ID.put("SN", "SEN");
		UNIQUE_ID_FROM_SERVICE_ID.put("SO", "SOM");
		UNIQUE_ID_FROM_SERVICE_ID.put("SR", "SUR");
		UNIQUE_ID_FROM_SERVICE_ID.put("SS", "SSD");
		UNIQUE_ID_FROM_SERVICE_ID.put("ST", "STP");
		UNIQUE_ID_FROM_SERVICE_ID.put("SV", "SLV");
		UNIQUE_ID_FROM_SERVICE_ID.put("SX", "SXM");
		UNIQUE_ID_FROM_SERVICE_ID.put("SY", "SYR");
		UNIQUE_ID_FROM_SERVICE_ID.put("SZ", "SWZ");
		UNIQUE_ID_FROM_SERVICE_ID.put("TA", "TAA");
		UNIQUE_ID_FROM_SERVICE_ID.put("TC", "TCA");
		UNIQUE_ID_FROM_SERVICE_ID.put("TD", "TCD");
		UNIQUE_ID_FROM_SERVICE_ID.put("TF", "ATF");
		UNIQUE_ID_FROM_SERVICE_ID.put("TG", "TGO");
		UNIQUE_ID_FROM_SERVICE_ID.put("TH", "THA");
		UNIQUE_ID_FROM_SERVICE_ID.put("TJ", "TJK");
		UNIQUE_ID_FROM_SERVICE_ID.put("TK", "TKL");
		UNIQUE_ID_FROM_SERVICE_ID.put("TL", "TLS");
		UNIQUE_ID_FROM_SERVICE_ID.put("TM", "TKM");
		UNIQUE_ID_FROM_SERVICE_ID.put("TN", "TUN");
		UNIQUE_ID_FROM_SERVICE_ID.put("TO", "TON");
		UNIQUE_ID_FROM_SERVICE_ID.put("TR", "TUR");
		UNIQUE_ID_FROM_SERVICE_ID.put("TT", "TTO");
		UNIQUE_ID_FROM_SERVICE_ID.put("TV", "TUV");
		UNIQUE_ID_FROM_SERVICE_ID.put("TW", "TWN");
		UNIQUE_ID_FROM_SERVICE_ID.put("TZ", "TZA");
		UNIQUE_ID_FROM_SERVICE_ID.put("UA", "UKR");
		UNIQUE_ID_FROM_SERVICE_ID.put("UG", "UGA");
		// "US" resolves only to the plain "USA" id, which gives flag_america. The "USAA" and
		// "USAH" entries in setFlag can only be reached through getFlagForUniqueId.
		UNIQUE_ID_FROM_SERVICE_ID.put("US", "USA");
		UNIQUE_ID_FROM_SERVICE_ID.put("UY", "URY");
		UNIQUE_ID_FROM_SERVICE_ID.put("UZ", "UZB");
		UNIQUE_ID_FROM_SERVICE_ID.put("VA", "VAT");
		UNIQUE_ID_FROM_SERVICE_ID.put("VC", "VCT");
		UNIQUE_ID_FROM_SERVICE_ID.put("VE", "VEN");
		UNIQUE_ID_FROM_SERVICE_ID.put("VG", "VGB");
		UNIQUE_ID_FROM_SERVICE_ID.put("VI", "VIR");
		UNIQUE_ID_FROM_SERVICE_ID.put("VN", "VNM");
		UNIQUE_ID_FROM_SERVICE_ID.put("VU", "VUT");
		UNIQUE_ID_FROM_SERVICE_ID.put("WF", "WLF");
		UNIQUE_ID_FROM_SERVICE_ID.put("WS", "WSM");
		UNIQUE_ID_FROM_SERVICE_ID.put("YE", "YEM");
		// "YT" resolves to the plain "MYT" id, not to the "MYTA" or "MYTB" keys that setFlag also
		// defines.
		UNIQUE_ID_FROM_SERVICE_ID.put("YT", "MYT");
		UNIQUE_ID_FROM_SERVICE_ID.put("ZA", "ZAF");
		UNIQUE_ID_FROM_SERVICE_ID.put("ZM", "ZMB");
		// This is the last code in the table; any code not listed in setUniqueId makes getFlag
		// return the blank flag.
		UNIQUE_ID_FROM_SERVICE_ID.put("ZW", "ZWE");
	}
	
	/**
	 * This method is public and can be called again after construction; re-putting the same pairs
	 * leaves flag_table unchanged, because put overwrites by key. It never touches
	 * UNIQUE_ID_FROM_SERVICE_ID. Each key maps to exactly one drawable, but many keys share a
	 * drawable, so the returned int cannot be turned back into a single id.
	 */
	public void setFlag() {
		// Entries are written one by one with no ordering rule. Hashtable does not keep insertion
		// order anyway, so where a line sits affects nothing except which value wins if the same
		// key appears twice.
		flag_table.put("GHA", R.drawable.flag_ghana);
		flag_table.put("GAB", R.drawable.flag_gabon);
		flag_table.put("GUY", R.drawable.flag_guyana);
		flag_table.put("GMB", R.drawable.flag_gambia);
		flag_table.put("GLP", R.drawable.flag_france_guadeloupe);
		flag_table.put("GTM", R.drawable.flag_guatemala);
		flag_table.put("GUM", R.drawable.flag_guam);
		flag_table.put("GRD", R.drawable.flag_grenada);
		flag_table.put("GEO", R.drawable.flag_georgia);
		flag_table.put("GRC", R.drawable.flag_greece);
		flag_table.put("GRL", R.drawable.flag_greenland);
		flag_table.put("GNB", R.drawable.flag_guinea_bissau);
		flag_table.put("GIN", R.drawable.flag_guinea);
		
		flag_table.put("NAM", R.drawable.flag_namibia);
		flag_table.put("NGA", R.drawable.flag_nigeria);
		flag_table.put("ZAF", R.drawable.flag_south_africa);
		flag_table.put("NLD", R.drawable.flag_netherlands);
		flag_table.put("NPL", R.drawable.flag_nepal);
		flag_table.put("NOR", R.drawable.flag_norway);
		flag_table.put("NZL", R.drawable.flag_new_zealand);
		// NCL, REU, MYTA, MYTB, MYT, ATF and FRA all map to flag_france. getFlag therefore returns
		// the same int for the codes "NC", "RE", "YT", "TF" and "FR".
		flag_table.put("NCL", R.drawable.flag_france);
		flag_table.put("NER", R.drawable.flag_niger);
		flag_table.put("NIC", R.drawable.flag_nicaragua);
		
		flag_table.put("TWN", R.drawable.flag_taiwan);
		flag_table.put("DNK", R.drawable.flag_denmark);
		flag_table.put("DMA", R.drawable.flag_dominica);
		flag_table.put("DEU", R.drawable.flag_germany);
		
		flag_table.put("LAO", R.drawable.flag_laos);
		flag_table.put("LBR", R.drawable.flag_liberia);
		flag_table.put("LVA", R.drawable.flag_latvia);
		flag_table.put("RUS", R.drawable.flag_russian_federation);
		flag_table.put("LBN", R.drawable.flag_lebanon);
		flag_table.put("LSO", R.drawable.flag_lesotho);
		flag_table.put("REU", R.drawable.flag_france);
		flag_table.put("ROU", R.drawable.flag_romania);
		flag_table.put("LUX", R.drawable.flag_luxembourg);
		flag_table.put("RWA", R.drawable.flag_rwanda);
		flag_table.put("LBY", R.drawable.flag_libya);
		flag_table.put("LTU", R.drawable.flag_lithuania);
		flag_table.put("LIE", R.drawable.flag_liechtenstein);
		
		flag_table.put("MDG", R.drawable.flag_madagascar);
		flag_table.put("MTQ", R.drawable.flag_france_martinique);
		flag_table.put("MHL", R.drawable.flag_marshall_islands);
		// Four-letter keys like these are never produced by setUniqueId, so getFlag cannot return
		// them by that route. Only a caller that passes the key to getFlagForUniqueId reaches
		// them.
		flag_table.put("MYTA", R.drawable.flag_france);
		flag_table.put("MYTB", R.drawable.flag_france);
		flag_table.put("MAC", R.drawable.flag_macao);
		flag_table.put("MKD", R.drawable.flag_macedonia);
		flag_table.put("MWI", R.drawable.flag_malawi);
		flag_table.put("MYS", R.drawable.flag_malaysia);
		flag_table.put("MLI", R.drawable.flag_mali);
		flag_table.put("MEX", R.drawable.flag_mexico);
		flag_table.put("MCO", R.drawable.flag_monaco);
		flag_table.put("MAR", R.drawable.flag_morocco);
		flag_table.put("MUS", R.drawable.flag_mauritius);
		flag_table.put("MRT", R.drawable.flag_mauritania);
		flag_table.put("MOZ", R.drawable.flag_mozambique);
		flag_table.put("MSR", R.drawable.flag_montserrat);
		flag_table.put("MDA", R.drawable.flag_moldova);
		flag_table.put("MDV", R.drawable.flag_maldives);
		flag_table.put("MLT", R.drawable.flag_malta);
		flag_table.put("MNG", R.drawable.flag_mongolia);
		
		// getFlag("US") ends here, because setUniqueId maps "US" to "USA".
		flag_table.put("USA", R.drawable.flag_america);
		flag_table.put("VGB", R.drawable.flag_british_virgin_islands);
		flag_table.put("MMR", R.drawable.flag_myanmar);
		flag_table.put("FSM", R.drawable.flag_micronesia);
		flag_table.put("VUT", R.drawable.flag_vanuatu);

		flag_table.put("BHR", R.drawable.flag_bahrain);
		flag_table.put("BRB", R.drawable.flag_barbados);
		flag_table.put("VAT", R.drawable.flag_vatican_city);
		flag_table.put("BHS", R.drawable.flag_bahamas);
		flag_table.put("BGD", R.drawable.flag_bangladesh);
		flag_table.put("BMU", R.drawable.flag_bermuda);
		flag_table.put("BEN", R.drawable.flag_benin);
		flag_table.put("VEN", R.drawable.flag_venezuela);
		flag_table.put("VNM", R.drawable.flag_vietnam);
		flag_table.put("BLR", R.drawable.flag_belarus);
		flag_table.put("BLZ", R.drawable.flag_belize);
		flag_table.put("BEL", R.drawable.flag_belgium);
		flag_table.put("BIH", R.drawable.flag_bosnia);
		flag_table.put("BWA", R.drawable.flag_botswana);
		flag_table.put("BOL", R.drawable.flag_bolivia);
		flag_table.put("BDI", R.drawable.flag_burundi);
		flag_table.put("BFA", R.drawable.flag_burkina_faso);
		flag_table.put("BTN", R.drawable.flag_bhutan);
		flag_table.put("BGR", R.drawable.flag_bulgaria);
		flag_table.put("BRA", R.drawable.flag_brazil);
		flag_table.put("BRN", R.drawable.flag_brunei);
		flag_table.put("SAU", R.drawable.flag_saudi_arabia);
		flag_table.put("MNP", R.drawable.flag_saipan);
		flag_table.put("CYP", R.drawable.flag_cyprus);
		flag_table.put("SMR", R.drawable.flag_san_marino);
		flag_table.put("WSM", R.drawable.flag_samoa);
		flag_table.put("SEN", R.drawable.flag_senegal);
		flag_table.put("SRB", R.drawable.flag_serbia);
		flag_table.put("SYC", R.drawable.flag_seychelles);
		flag_table.put("LCA", R.drawable.flag_saint_lucia);
		flag_table.put("VCT", R.drawable.flag_saint_vicent_and_the_grenadines);
		flag_table.put("KNA", R.drawable.flag_saint_kitts_and_nevis);
		flag_table.put("SDN", R.drawable.flag_sudan);
		flag_table.put("SUR", R.drawable.flag_suriname);
		flag_table.put("LKA", R.drawable.flag_sri_lanka);
		flag_table.put("SWZ", R.drawable.flag_swaziland);
		flag_table.put("SWE", R.drawable.flag_sweden);
		flag_table.put("CHE", R.drawable.flag_switzerland);
		flag_table.put("ESP", R.drawable.flag_spain);
		flag_table.put("SVK", R.drawable.flag_slovakia);
		flag_table.put("SVN", R.drawable.flag_slovenia);
		flag_table.put("SYR", R.drawable.flag_syria);
		flag_table.put("SLE", R.drawable.flag_sierra_leone);
		flag_table.put("SGP", R.drawable.flag_singapore);
		flag_table.put("ARE", R.drawable.flag_uae);
		flag_table.put("ABW", R.drawable.flag_aruba);
		flag_table.put("ARM", R.drawable.flag_armenia);
		flag_table.put("ARG", R.drawable.flag_argentina);
		flag_table.put("ASM", R.drawable.flag_american_samoa);
		// ASC shares flag_united_kingdom with GBR, so getFlag("AC") and getFlag("GB") return the
		// same resource int.
		flag_table.put("ASC", R.drawable.flag_united_kingdom);

		flag_table.put("ISL", R.drawable.flag_iceland);
		flag_table.put("HTI", R.drawable.flag_haiti);
		flag_table.put("IRL", R.drawable.flag_ireland);

		flag_table.put("AZE", R.drawable.flag_azerbaijan);
		flag_table.put("AFG", R.drawable.flag_afghanistan);
		flag_table.put("AND", R.drawable.flag_andorra);
		flag_table.put("AIA", R.drawable.flag_anguilla);
		flag_table.put("ATG", R.drawable.flag_antigua_and_barbuda);
		// "USAA" is a key of its own. getFlagForUniqueId("USAA") returns flag_alaska, while no
		// two-letter code leads here.
		flag_table.put("USAA", R.drawable.flag_alaska);
		flag_table.put("ALB", R.drawable.flag_albania);
		flag_table.put("DZA", R.drawable.flag_algeria);
		flag_table.put("AGO", R.drawable.flag_angola);
		flag_table.put("ERI", R.drawable.flag_eritrea);
		flag_table.put("EST", R.drawable.flag_estonia);
		flag_table.put("ECU", R.drawable.flag_ecuador);
		flag_table.put("ETH", R.drawable.flag_ethiopia);
		flag_table.put("SLV", R.drawable.flag_el_salvador);
		// This is the entry that getFlag("GB") ends at, through the "GBR" mapping.
		flag_table.put("GBR", R.drawable.flag_united_kingdom);
		flag_table.put("VIR", R.drawable.flag_us_virgin_islands);
		flag_table.put("YEM", R.drawable.flag_yemen);
		flag_table.put("OMN", R.drawable.flag_oman);
		flag_table.put("AUT", R.drawable.flag_austria);
		flag_table.put("HND", R.drawable.flag_honduras);
		flag_table.put("JOR", R.drawable.flag_jordan);

		flag_table.put("UGA", R.drawable.flag_uganda);
		flag_table.put("URY", R.drawable.flag_uruguay);
		flag_table.put("UZB", R.drawable.flag_uzbekistan);
		flag_table.put("UKR", R.drawable.flag_ukraine);
		flag_table.put("IRQ", R.drawable.flag_iraq);
		flag_table.put("IRN", R.drawable.flag_iran);
		flag_table.put("ISR", R.drawable.flag_israel);
		flag_table.put("EGY", R.drawable.flag_egypt);
		flag_table.put("ITA", R.drawable.flag_italy);
		flag_table.put("IND", R.drawable.flag_india);
		flag_table.put("IDN", R.drawable.flag_indonesia);
		flag_table.put("JPN", R.drawable.flag_japan);
		flag_table.put("JAM", R.drawable.flag_jamaica);
		flag_table.put("ZMB", R.drawable.flag_zambia);
		flag_table.put("GNQ", R.drawable.flag_equatorial_guinea);
		flag_table.put("CHN", R.drawable.flag_china);
		flag_table.put("CAF", R.drawable.flag_central_african_republic);
		flag_table.put("DJI", R.drawable.flag_djibouti);
		flag_table.put("GIB", R.drawable.flag_gibraltar);
		flag_table.put("ZWE", R.drawable.flag_zimbabwe);
		flag_table.put("TCD", R.drawable.flag_chad);
		flag_table.put("CZE", R.drawable.flag_czech_republic);
		flag_table.put("CHL", R.drawable.flag_chile);
		flag_table.put("CMR", R.drawable.flag_cameroon);
		flag_table.put("KAZ", R.drawable.flag_kazakhstan);
		flag_table.put("QAT", R.drawable.flag_qatar);
		flag_table.put("CPV", R.drawable.flag_cape_verde);
		flag_table.put("KHM", R.drawable.flag_cambodia);
		flag_table.put("CAN", R.drawable.flag_canada);
		flag_table.put("KEN", R.drawable.flag_kenya);
		flag_table.put("CYM", R.drawable.flag_cayman_islands);
		flag_table.put("COM", R.drawable.flag_comoros);
		flag_table.put("CRI", R.drawable.flag_costa_rica);
		flag_table.put("COL", R.drawable.flag_colombia);
		flag_table.put("COD", R.drawable.flag_congo);
		flag_table.put("CUB", R.drawable.flag_cuba);
		flag_table.put("KWT", R.drawable.flag_kuwait);
		flag_table.put("HRV", R.drawable.flag_croatia);
		flag_table.put("KGZ", R.drawable.flag_kyrgyzstan);
		flag_table.put("KIR", R.drawable.flag_kiribati);
		flag_table.put("TJK", R.drawable.flag_tajikistan);
		flag_table.put("TZA", R.drawable.flag_tanzania);
		flag_table.put("THA", R.drawable.flag_thailand);
		flag_table.put("TUR", R.drawable.flag_turkey);
		flag_table.put("TCA", R.drawable.flag_turks_and_caicos_islands);
		flag_table.put("TGO", R.drawable.flag_togo);
		flag_table.put("TON", R.drawable.flag_tonga);
		flag_table.put("TKM", R.drawable.flag_turkmenistan);
		flag_table.put("TUN", R.drawable.flag_tunisia);
		flag_table.put("TTO", R.drawable.flag_trinidad_and_tobago);
		flag_table.put("PAN", R.drawable.flag_panama);
		flag_table.put("PRY", R.drawable.flag_paraguay);
		flag_table.put("FRO", R.drawable.flag_faroe_islands);
		flag_table.put("PAK", R.drawable.flag_pakistan);
		flag_table.put("PNG", R.drawable.flag_papua_new_guinea);
		flag_table.put("PER", R.drawable.flag_peru);
		flag_table.put("PRT", R.drawable.flag_portugal);
		flag_table.put("FLK", R.drawable.flag_falkland_islands);
		flag_table.put("POL", R.drawable.flag_poland);
		flag_table.put("FRA", R.drawable.flag_france);
		// PRIA, PRIB and the plain PRI entry further down all return flag_puerto_rico.
		// getFlag("PR") uses only PRI.
		flag_table.put("PRIA", R.drawable.flag_puerto_rico);
		flag_table.put("PRIB", R.drawable.flag_puerto_rico);
		flag_table.put("GUF", R.drawable.flag_guinea);
		flag_table.put("FJI", R.drawable.flag_fiji);
		flag_table.put("FIN", R.drawable.flag_finland);
		flag_table.put("PHL", R.drawable.flag_philippines);
		
		// "USAH" is reachable only through getFlagForUniqueId and returns flag_hawaii, a different
		// drawable from the plain "USA" entry.
		flag_table.put("USAH", R.drawable.flag_hawaii);
		flag_table.put("HUN", R.drawable.flag_hungary);
		flag_table.put("AUS", R.drawable.flag_australia);
		flag_table.put("HKG", R.drawable.flag_hong_kong);

		flag_table.put("ATA", R.drawable.flag_antartica);
		flag_table.put("COG", R.drawable.flag_democratic_republic_congo);
		flag_table.put("COK", R.drawable.flag_cook_islands);
		flag_table.put("DGA", R.drawable.flag_diego_garcia_i);
		// DOMA, DOMB and DOMC, together with the plain DOM entry below, all return
		// flag_dominican_republic. getFlag("DO") resolves through DOM.
		flag_table.put("DOMA", R.drawable.flag_dominican_republic);
		flag_table.put("DOMB", R.drawable.flag_dominican_republic);
		flag_table.put("DOMC", R.drawable.flag_dominican_republic);
		flag_table.put("PYF", R.drawable.flag_french_polynesia);
		flag_table.put("MNE", R.drawable.flag_montenegro);
		flag_table.put("NRU", R.drawable.flag_nauru);
		flag_table.put("NIU", R.drawable.flag_niue);
		flag_table.put("PLW", R.drawable.flag_palau);
		
		flag_table.put("SPM", R.drawable.flag_saint_pierre);
		
		flag_table.put("SXM", R.drawable.flag_sint_maarten);
		flag_table.put("SHN", R.drawable.flag_saint_helena);
		flag_table.put("TKL", R.drawable.flag_tokelau);
		flag_table.put("SOM", R.drawable.flag_somalia);
		flag_table.put("TUV", R.drawable.flag_tuvalu);
		// BESE, BESB and BESS each have their own drawable. getFlag("BQ") resolves to the plain
		// "BES" key instead and returns flag_netherlands.
		flag_table.put("BESE", R.drawable.flag_sint_eustatius);
		flag_table.put("STP", R.drawable.flag_sao_tome_and_principe);
		flag_table.put("WLF", R.drawable.flag_wallis_and_futuna);
		flag_table.put("TLS", R.drawable.flag_timor_leste);
		flag_table.put("TAA", R.drawable.flag_tristan_da_cunha);
		
		// This is the entry that getFlag("KR") reaches. The same drawable is returned as the
		// fallback in both lookup methods.
		flag_table.put("KOR", R.drawable.flag_korea);
		flag_table.put("ALA", R.drawable.flag_aland_islands);
		flag_table.put("BESB", R.drawable.flag_bonaire);
		flag_table.put("BESS", R.drawable.flag_saba);
		// This plain "BES" key is the one setUniqueId uses for "BQ". Removing it would make
		// getFlag("BQ") fall back to flag_korea rather than flag_netherlands.
		flag_table.put("BES", R.drawable.flag_netherlands);
		flag_table.put("BLM", R.drawable.flag_saint_barthelemy);
		flag_table.put("MAF", R.drawable.flag_saint_martin);
		// The plain "MYT" key is the one getFlag("YT") actually reads. The MYTA and MYTB lines
		// earlier affect only getFlagForUniqueId.
		flag_table.put("MYT", R.drawable.flag_france);
		flag_table.put("DOM", R.drawable.flag_dominican_republic);
		flag_table.put("PRI", R.drawable.flag_puerto_rico);
		flag_table.put("IOT", R.drawable.flag_british_indian_ocean_territory);
		flag_table.put("CXR", R.drawable.flag_christmas_island);
		flag_table.put("CCK", R.drawable.flag_cocos_islands);
		flag_table.put("CIV", R.drawable.flag_cote_d_ivoire);
		flag_table.put("CUW", R.drawable.flag_curacao);
		flag_table.put("GGY", R.drawable.flag_guernsey);
		flag_table.put("IMN", R.drawable.flag_isle_of_man);
		flag_table.put("JEY", R.drawable.flag_jersey);
		flag_table.put("PRK", R.drawable.flag_dominican_republic);
		flag_table.put("NFK", R.drawable.flag_norfolk_island);
		flag_table.put("PSE", R.drawable.flag_palestinian_territory);
		flag_table.put("ESH", R.drawable.flag_western_sahara);
		flag_table.put("SLB", R.drawable.flag_soloman_islands);
		// No service code maps to "EUR", so this drawable is reachable only through
		// getFlagForUniqueId("EUR").
		flag_table.put("EUR", R.drawable.flag_euro);
		
		flag_table.put("SSD", R.drawable.flag_puerto_rico);
		// put returns the previous value for a key, and it is ignored here, so a repeated key
		// would silently overwrite the earlier drawable without any error.
		flag_table.put("ATF", R.drawable.flag_france);
		
		}
	
}
