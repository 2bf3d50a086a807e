/*
 * Caches country records read from the app database for one UI language and answers lookups by
 * unique id, dial prefix and flag drawable. The two SetCountry/SetPreFix(Context, ProgressBar)
 * loaders copy tab-separated raw resources into the database. getCountry() then fills item and
 * pre_fix_table from the database and derives c_code_table through setCountryCode, which
 * searchCountry uses to match the leading digits of a number. Flag lookups need setFlag to fill
 * flag_table first, while the constructor fills the USA and RUS prefix tables. Static helpers
 * convert between the CODE_ ints and the LOCALE_ strings.
 */
package com.calvivia.android.oto.CommonData;

import android.content.Context;
import android.widget.ProgressBar;

import com.calvivia.android.oto.DBUtil.NationInfoDBUtil;
import com.calvivia.android.oto.Items.NationItem;
import com.calvivia.android.oto.R;
import com.calvivia.android.oto.Utils.FreeDeviceInfoUtil;
import com.calvivia.android.oto.Utils.OVLog;
import com.calvivia.android.oto.Utils.StringUtil;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Hashtable;

public class CountryData {
	private Context context;
	/**
	 * Cached country list; it starts empty and getCountry replaces it as a whole. The lookup
	 * methods scan it linearly and fall back to its first entry.
	 */
	private ArrayList<NationItem> item = new ArrayList<NationItem>();
	/**
	 * Empty until setFlag runs, so until then every getFlag call takes its fallback drawable.
	 */
	private Hashtable<String, Integer> flag_table = new Hashtable<String,Integer>();
	
	/**
	 * Null until getCountry succeeds, so ChetPreFix needs a prior load.
	 */
	private Hashtable<String, String> pre_fix_table;
	
	/**
	 * Holds a CODE_ value set by the constructor or SetCountry(int); getCountry maps it to an LT
	 * code for its database query.
	 */
	private int language;
	public boolean isSetCountry;
	public boolean isSetPreFix;
	public boolean isSetFreeNation;
	private NationInfoDBUtil  nDBUtil;
	/**
	 * The LT codes are what getCountry passes to the database. Their numbering does not follow the
	 * CODE_ constants for China and Japan: CODE_CHINA is 2 but LT0004, and CODE_JAPAN is 3 but
	 * LT0003. Map between them by explicit cases, not arithmetic.
	 */
	public static final String LANGUAGE_KOREAN =  "LT0001";
	public static final String LANGUAGE_ENGLISH =  "LT0002";
	public static final String LANGUAGE_CHINA =  "LT0004";
	public static final String LANGUAGE_JAPAN = "LT0003";
	public static final String LANGUAGE_PORTUGAL = "LT0005";
	public static final String LANGUAGE_SPAIN = "LT0006";
	public static final String LANGUAGE_FRANCE = "LT0007";
	public static final String LANGUAGE_RUSSIA = "LT0008";
	public static final String LANGUAGE_VIETNAM = "LT0009";
	public static final String LANGUAGE_HINDI = "LT0010";
	public static final String LANGUAGE_ARABIC = "LT0011";
	public static final String LANGUAGE_GERMAN = "LT0012";
	public static final String LANGUAGE_TURKISH = "LT0013";
	public static final String LANGUAGE_ITALIAN = "LT0014";
	public static final String LANGUAGE_THAI = "LT0015";
	public static final String LANGUAGE_BENGALI = "LT0016";
	public static final String LANGUAGE_INDONESIA = "LT0017";	
	
	public static final String LOCALE_KOREAN =  "ko";
	public static final String LOCALE_ENGLISH =  "en";
	public static final String LOCALE_CHINA =  "zh";
	public static final String LOCALE_JAPAN = "ja";
	public static final String LOCALE_PORTUGAL = "pt";
	public static final String LOCALE_SPAIN = "es";
	public static final String LOCALE_FRANCE = "fr";
	public static final String LOCALE_RUSSIA = "ru";
	public static final String LOCALE_VIETNAM = "vi";
	public static final String LOCALE_HINDI = "hi";
	public static final String LOCALE_ARABIC = "ar";
	public static final String LOCALE_GERMAN = "de";
	public static final String LOCALE_TURKISH = "tr";
	public static final String LOCALE_ITALIAN = "it";
	public static final String LOCALE_THAI = "th";
	public static final String LOCALE_BENGALI = "bn";
	/**
	 * "in" is the legacy Indonesian code that java.util.Locale reports, so a match against a
	 * Locale language uses it rather than "id".
	 */
	public static final String LOCALE_INDONESIA = "in";	
	
	/**
	 * The app's own language numbers; getLocaleCodeFromAppLangCode and getAppLangCodeFromLocaeCode
	 * convert them to and from the LOCALE_ strings.
	 */
	public static final int CODE_KOREAN =  0;
	public static final int CODE_ENGLISH =  1;
	public static final int CODE_CHINA =  2;
	public static final int CODE_JAPAN = 3;
	public static final int CODE_PORTUGAL = 4;
	public static final int CODE_SPAIN = 5;
	public static final int CODE_FRANCE = 6;
	public static final int CODE_RUSSIA = 7;
	public static final int CODE_VIETNAM = 8;
	public static final int CODE_HINDI = 9;
	public static final int CODE_ARABIC = 10;
	public static final int CODE_GERMAN = 11;
	public static final int CODE_TURKISH = 12;
	public static final int CODE_ITALIAN = 13;
	public static final int CODE_THAI = 14;
	public static final int CODE_BENGALI = 15;
	public static final int CODE_INDONESIA = 16;	
	
	/**
	 * Maps three-digit area codes to "CAN", while rus_pre_fix below holds a single key. The
	 * constructor fills both once, and getUSAPreFix and getRUSPreFix read them.
	 */
	private Hashtable<String, String> usa_pre_fix = new Hashtable<String,String>();
	private Hashtable<String, String> rus_pre_fix = new Hashtable<String,String>();
	/**
	 * Maps national_id to national_unique_id and is filled by setCountryCode. It is never cleared
	 * here, so keys from an earlier load stay unless a later item with the same national_id
	 * overwrites them.
	 */
	private Hashtable<String, String> c_code_table = new Hashtable<String,String>();
	
	
	/**
	 * Only records the language and fills the fixed prefix tables. The country list, prefix table
	 * and flags stay unloaded until getCountry, SetCountry(int) and setFlag are called.
	 */
	public CountryData(Context context, int lang){
		super();
		language = lang;
		isSetCountry = false;
		isSetPreFix = false;
		this.context = context;
		setUSAPreFix();
	}
	
	/**
	 * Reads the raw country resource line by line as UTF-8 and splits each line on tabs with
	 * StringUtil.Stoken. It hands all rows to insertCombineNationDB together with the progress
	 * bar. Read errors are printed and swallowed, and CloseCur runs in finally either way. Unlike
	 * getCountry, this method does not set isSetCountry.
	 */
	public void SetCountry(Context context, ProgressBar pbLoading){
		nDBUtil = new NationInfoDBUtil(context);
		InputStream myFile = context.getResources().openRawResource(R.raw.country);
		String str;
		ArrayList<String[]> dbTemp = new ArrayList<String[]>();
		try {
			BufferedReader in = new BufferedReader(new InputStreamReader(myFile, "utf-8"));	
        
			while((str = in.readLine()) != null){
				String temp[] = StringUtil.Stoken(str, "\t");
				dbTemp.add(temp);
			}
			in.close();
			// The insert runs only after the whole file has been read, so a read failure inserts
			// no rows.
			nDBUtil.insertCombineNationDB(dbTemp,pbLoading);	
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally{
			nDBUtil.CloseCur();
		}
	}
	
	/**
	 * Same flow as the country loader, but for the prefix resource and insertPreFixDatas.
	 */
	public void SetPreFix(Context context, ProgressBar pbLoading){
		nDBUtil = new NationInfoDBUtil(context);
		InputStream myFile = context.getResources().openRawResource(R.raw.prefix);
		String str;
		ArrayList<String[]> dbTemp = new ArrayList<String[]>();
		try {
			BufferedReader in = new BufferedReader(new InputStreamReader(myFile, "utf-8"));
        
			while((str = in.readLine()) != null){
				String temp[] = StringUtil.Stoken(str, "\t");
				dbTemp.add(temp);
			}
			in.close();
			nDBUtil.insertPreFixDatas(dbTemp,pbLoading);	
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally{
			nDBUtil.CloseCur();
		}
		// Every checked exception is caught above, so this flag is set after any attempt,
		// including one where reading failed.
		isSetPreFix = true;
	}
	
	/**
	 * Rereads countries and the prefix table from the database in the current language; the
	 * boolean from getCountry is dropped.
	 */
	public void reloadRate(){
		getCountry();
	}
	
	/**
	 * Reloads only when nothing is cached or the language differs. A value of -1 selects Korean,
	 * but the comparison uses the raw argument: with a cached list in language 0, SetCountry(-1)
	 * compares 0 != -1 and reloads on every call. Example: SetCountry(5) stores 5, and getCountry
	 * then queries English text (LT0002).
	 */
	public void SetCountry(int language){		
		if(item == null || item.size() ==0 || this.language != language){
			if(language != -1)
				this.language = language;
			else
				this.language = CODE_KOREAN;
			getCountry();
		}
	}
	
	/**
	 * Loads the country list for the current language from the database. Only language codes 0 to
	 * 3 have their own text set; any other value falls back to English. setCountryCode has to run
	 * after item is replaced, because it reads item. Any exception is logged and gives false,
	 * leaving earlier fields as they were. The rate update reloads on its own thread while screens
	 * may load on the main thread; both use nDBUtil, so one load runs at a time.
	 */
	public synchronized boolean getCountry(){
		boolean result = true;
		try{
			nDBUtil = new NationInfoDBUtil(context);
			String code;
			
			if(language == CODE_KOREAN)
				code = LANGUAGE_KOREAN;
			else if(language == CODE_ENGLISH)
				code = LANGUAGE_ENGLISH;
			else if(language == CODE_CHINA)
				code = LANGUAGE_CHINA;
			else if(language == CODE_JAPAN)
				code = LANGUAGE_JAPAN;
			else
				code = LANGUAGE_ENGLISH;
			
			// The current location from FreeDeviceInfoUtil.getCurLoc is passed along with the LT
			// code. item is replaced only if this call returns without an exception.
			item = nDBUtil.getCombineNationItems(FreeDeviceInfoUtil.getCurLoc(context,null), code);
			isSetCountry = true;
			setCountryCode();
			// Reloaded on each call, replacing the earlier map.
			pre_fix_table = nDBUtil.getPrefix();			
			nDBUtil.CloseCur();
		}catch(Exception e){
			OVLog.e("OTO-US::getCountry()",e.toString());
			result =false;
		}
		return result;
	}
	
	/**
	 * Longest-prefix match against pre_fix_table. It tries the whole string, then drops one
	 * trailing character at a time down to the first character. For "8210" the keys tried are
	 * "8210", "821", "82" and "8", and the first hit wins. Empty input or no match returns "".
	 */
	public String ChetPreFix(String str){
		int length = str.length();
		String key;
		String value;
		for(int i =0;i<length;i++){
			key = str.substring(0,length-i);
			value =pre_fix_table.get(key);
			if(value != null) return value;
		}
		return "";
	}
	
	/**
	 * Loads on demand when item is null, then returns the first item whose national_unique_id
	 * equals the argument. An unknown id returns item.get(0), so callers get some country, and an
	 * empty list yields a new blank NationItem.
	 */
	public NationItem getCountry(String unique_id){
		if(item == null)
			getCountry();
		if(item != null && item.size() >0){
			int size = item.size();
			
			for(int i=0;i<size;i++){
				if(item.get(i).national_unique_id.equals(unique_id)){
					return item.get(i);
				}				
			}
			return item.get(0);
		}else
			return new NationItem();
	}
	
	/**
	 * Adds one result per input id, in the same order, using the fallbacks of getCountry(String).
	 * Duplicate and unknown ids therefore each still add an element.
	 */
	public ArrayList<NationItem> getCountrys(ArrayList<String> unique_ids){
		ArrayList<NationItem> items = new ArrayList<NationItem>();
		for (String unique_id : unique_ids) {
			items.add(getCountry(unique_id));
		}
		return items;
	}

	/**
	 * Like getCountry(String), but skips a match whose land_rate_mode and mobile_rate_mode are
	 * both 0 and keeps searching. A later item with the same id and a nonzero mode can still be
	 * returned; otherwise the method falls back to item.get(0).
	 */
	public NationItem getFreeCountry(String unique_id){
		if(item == null)
			getCountry();
		if(item == null)
			return new NationItem();
		int size = item.size();
		
		for(int i=0;i<size;i++){
			if(item.get(i).national_unique_id.equals(unique_id)){
				if(item.get(i).land_rate_mode == 0 && item.get(i).mobile_rate_mode == 0)
					continue;
				else
					return item.get(i);
			}
		}
		return item.get(0);
	}
	
	// 국가코드를 이용하여 유니크 아이디를 가져옴.
	public String getUniqueIdFromCountryCode(String County_dc){
		if(item == null)
			getCountry();
		
		// Returns "" when no item has that national_id; with several matches, the first in list
		// order wins.
		String unique_id = "";
		int size = item.size();
		for(int i=0;i<size;i++){
			if(item.get(i).national_id.equals(County_dc)){
				unique_id = item.get(i).national_unique_id;
				break;
			}
		}
		
		return unique_id;
	}
	
	/**
	 * Returns the cached list itself, so changes made by the caller affect every later lookup.
	 */
	public ArrayList<NationItem> getCountrys(){
		return item;
	}
	
	/**
	 * Fills flag_table from unique ids to flag drawables and must run before getFlag. Several ids
	 * share one drawable. Some ids carry an extra letter, such as MYTA and MYTB, and get entries
	 * of their own.
	 */
	public void setFlag(){
		flag_table.put("GHA", R.drawable.flag_ghana);//가나
		flag_table.put("GAB", R.drawable.flag_gabon);//가봉
		flag_table.put("GUY", R.drawable.flag_guyana);//가이아나
		flag_table.put("GMB", R.drawable.flag_gambia);//감비아
		flag_table.put("GLP", R.drawable.flag_france_guadeloupe);//과들루프
		flag_table.put("GTM", R.drawable.flag_guatemala);//과테말라
		flag_table.put("GUM", R.drawable.flag_guam);//괌
		flag_table.put("GRD", R.drawable.flag_grenada);//그레나다
		flag_table.put("GEO", R.drawable.flag_georgia);//그루지아
		flag_table.put("GRC", R.drawable.flag_greece);//그리스
		flag_table.put("GRL", R.drawable.flag_greenland);//그린란드
		flag_table.put("GNB", R.drawable.flag_guinea_bissau);//기네비쏘
		flag_table.put("GIN", R.drawable.flag_guinea);//기니
		flag_table.put("NAM", R.drawable.flag_namibia);//나미비아
		flag_table.put("NGA", R.drawable.flag_nigeria);//나이제리아
		flag_table.put("ZAF", R.drawable.flag_south_africa);//남아프리카공화국
		flag_table.put("NLD", R.drawable.flag_netherlands);//네덜란드
		flag_table.put("NPL", R.drawable.flag_nepal);//네팔
		flag_table.put("NOR", R.drawable.flag_norway);//노르웨이
		flag_table.put("NZL", R.drawable.flag_new_zealand);//뉴질랜드
		flag_table.put("NCL", R.drawable.flag_france);//뉴칼레도니아
		flag_table.put("NER", R.drawable.flag_niger);//니제르
		flag_table.put("NIC", R.drawable.flag_nicaragua);//니카라과
		flag_table.put("TWN", R.drawable.flag_taiwan);//대만
		flag_table.put("DNK", R.drawable.flag_denmark);//덴마크
		flag_table.put("DMA", R.drawable.flag_dominica);//도미니카	
		flag_table.put("DEU", R.drawable.flag_germany);//독일
		flag_table.put("LAO", R.drawable.flag_laos);//라오스
		flag_table.put("LBR", R.drawable.flag_liberia);//라이베리아
		flag_table.put("LVA", R.drawable.flag_latvia);//라트비아
		flag_table.put("RUS", R.drawable.flag_russian_federation);//러시아연방
		flag_table.put("LBN", R.drawable.flag_lebanon);//레바논		
		flag_table.put("LSO", R.drawable.flag_lesotho);//레소토
		flag_table.put("REU", R.drawable.flag_france);//레위니용
		flag_table.put("ROU", R.drawable.flag_romania);//루마니아
		flag_table.put("LUX", R.drawable.flag_luxembourg);//룩셈부르크
		flag_table.put("RWA", R.drawable.flag_rwanda);//르완다
		flag_table.put("LBY", R.drawable.flag_libya);//리비아
		flag_table.put("LTU", R.drawable.flag_lithuania);//리투아니아
		flag_table.put("LIE", R.drawable.flag_liechtenstein);//리히텐슈타인
		flag_table.put("MDG", R.drawable.flag_madagascar);//마다가스카르
		flag_table.put("MTQ", R.drawable.flag_france_martinique);//마르티니끄
		flag_table.put("MHL", R.drawable.flag_marshall_islands);//마샬群島
		flag_table.put("MYTA", R.drawable.flag_france);//마요트
		flag_table.put("MYTB", R.drawable.flag_france);//마요트
		flag_table.put("MAC", R.drawable.flag_macao);//마카오
		flag_table.put("MKD", R.drawable.flag_macedonia);//마케도니아
		flag_table.put("MWI", R.drawable.flag_malawi);//말라위
		flag_table.put("MYS", R.drawable.flag_malaysia);//말레이시아
		flag_table.put("MLI", R.drawable.flag_mali);//말리
		flag_table.put("MEX", R.drawable.flag_mexico);//멕시코
		flag_table.put("MCO", R.drawable.flag_monaco);//모나코
		flag_table.put("MAR", R.drawable.flag_morocco);//모로코
		flag_table.put("MUS", R.drawable.flag_mauritius);//모리셔스
		flag_table.put("MRT", R.drawable.flag_mauritania);//모리타니아
		flag_table.put("MOZ", R.drawable.flag_mozambique);//모잠비크
		flag_table.put("MSR", R.drawable.flag_montserrat);//몬츠라트
		flag_table.put("MDA", R.drawable.flag_moldova);//몰도바
		flag_table.put("MDV", R.drawable.flag_maldives);//몰디브
		flag_table.put("MLT", R.drawable.flag_malta);//몰타
		flag_table.put("MNG", R.drawable.flag_mongolia);//몽고
		flag_table.put("USA", R.drawable.flag_america);//미국
		flag_table.put("VGB", R.drawable.flag_british_virgin_islands);//버진아일랜드
		flag_table.put("MMR", R.drawable.flag_myanmar);//버어마
		flag_table.put("FSM", R.drawable.flag_micronesia);//미크로닌
		flag_table.put("VUT", R.drawable.flag_vanuatu);//바누아투
		flag_table.put("BHR", R.drawable.flag_bahrain);//바레인
		flag_table.put("BRB", R.drawable.flag_barbados);//바바도스
		flag_table.put("VAT", R.drawable.flag_vatican_city);//바티칸
		flag_table.put("BHS", R.drawable.flag_bahamas);//바하마
		flag_table.put("BGD", R.drawable.flag_bangladesh);//방그라데쉬
		flag_table.put("BMU", R.drawable.flag_bermuda);//베뮤다
		flag_table.put("BEN", R.drawable.flag_benin);//베냉
		flag_table.put("VEN", R.drawable.flag_venezuela);//베네수엘라
		flag_table.put("VNM", R.drawable.flag_vietnam);//베트남
		flag_table.put("BLR", R.drawable.flag_belarus);//벨라루스
		flag_table.put("BLZ", R.drawable.flag_belize);//베리스
		flag_table.put("BEL", R.drawable.flag_belgium);//벨지움
		flag_table.put("BIH", R.drawable.flag_bosnia);//보스니아
		flag_table.put("BWA", R.drawable.flag_botswana);//볼스와나
		flag_table.put("BOL", R.drawable.flag_bolivia);//볼리비아
		flag_table.put("BDI", R.drawable.flag_burundi);//브룬디
		flag_table.put("BFA", R.drawable.flag_burkina_faso);//부아키나파소
		flag_table.put("BTN", R.drawable.flag_bhutan);//부탄
		flag_table.put("BGR", R.drawable.flag_bulgaria);//불가리아
		flag_table.put("BRA", R.drawable.flag_brazil);//브라질
		flag_table.put("BRN", R.drawable.flag_brunei);//브루네이
		flag_table.put("SAU", R.drawable.flag_saudi_arabia);//사우디아라비아
		flag_table.put("MNP", R.drawable.flag_saipan);//사이팬
		flag_table.put("CYP", R.drawable.flag_cyprus);//사이프러스
		flag_table.put("SMR", R.drawable.flag_san_marino);//산마리노
		flag_table.put("WSM", R.drawable.flag_samoa);//서사모어제도
		flag_table.put("SEN", R.drawable.flag_senegal);//세네갈
		flag_table.put("SRB", R.drawable.flag_serbia);//세르비아
		flag_table.put("SYC", R.drawable.flag_seychelles);//세이셀제도
		flag_table.put("LCA", R.drawable.flag_saint_lucia);//세인트루시아
		flag_table.put("VCT", R.drawable.flag_saint_vicent_and_the_grenadines);//세인트빈센트&그레나딘
		flag_table.put("KNA", R.drawable.flag_saint_kitts_and_nevis);//세인트키츠네비스
		flag_table.put("SDN", R.drawable.flag_sudan);//수단
		flag_table.put("SUR", R.drawable.flag_suriname);//수리남
		flag_table.put("LKA", R.drawable.flag_sri_lanka);//스리랑카
		flag_table.put("SWZ", R.drawable.flag_swaziland);//스와질랜드
		flag_table.put("SWE", R.drawable.flag_sweden);//스웨덴
		flag_table.put("CHE", R.drawable.flag_switzerland);//스위스
		flag_table.put("ESP", R.drawable.flag_spain);//스페인
		flag_table.put("SVK", R.drawable.flag_slovakia);//슬로바키아
		flag_table.put("SVN", R.drawable.flag_slovenia);//슬로베니아
		flag_table.put("SYR", R.drawable.flag_syria);//쌰리아
		flag_table.put("SLE", R.drawable.flag_sierra_leone);//씨에라리온
		flag_table.put("SGP", R.drawable.flag_singapore);//씽가포르
		flag_table.put("ARE", R.drawable.flag_uae);//아랍에미레이트 연방
		flag_table.put("ABW", R.drawable.flag_aruba);//아루바
		flag_table.put("ARM", R.drawable.flag_armenia);//아르메니아
		flag_table.put("ARG", R.drawable.flag_argentina);//아르헨티나
		flag_table.put("ASM", R.drawable.flag_american_samoa);//아메리칸사모아
		flag_table.put("ASC", R.drawable.flag_united_kingdom);//아센션
		flag_table.put("ISL", R.drawable.flag_iceland);//아이스랜드
		flag_table.put("HTI", R.drawable.flag_haiti);//아이티
		flag_table.put("IRL", R.drawable.flag_ireland);//아일랜드
		flag_table.put("AZE", R.drawable.flag_azerbaijan);//아제르바이잔
		flag_table.put("AFG", R.drawable.flag_afghanistan);//아프카니스탄
		flag_table.put("AND", R.drawable.flag_andorra);//안도라
		flag_table.put("AIA", R.drawable.flag_anguilla);//앵귈라
		flag_table.put("ATG", R.drawable.flag_antigua_and_barbuda);//안티쿠아 앤 바부다
		flag_table.put("USAA", R.drawable.flag_alaska);//알라스카
		flag_table.put("ALB", R.drawable.flag_albania);//알바니아
		flag_table.put("DZA", R.drawable.flag_algeria);//알제리
		flag_table.put("AGO", R.drawable.flag_angola);//앙골라		
		flag_table.put("ERI", R.drawable.flag_eritrea);//에리트리아
		flag_table.put("EST", R.drawable.flag_estonia);//에스토니아
		flag_table.put("ECU", R.drawable.flag_ecuador);//에콰도르
		flag_table.put("ETH", R.drawable.flag_ethiopia);//에티오피아
		flag_table.put("SLV", R.drawable.flag_el_salvador);//엘살바도르
		flag_table.put("GBR", R.drawable.flag_united_kingdom);//영국
		flag_table.put("VIR", R.drawable.flag_us_virgin_islands);//버진아일랜드
		flag_table.put("YEM", R.drawable.flag_yemen);//예멘
		flag_table.put("OMN", R.drawable.flag_oman);//오마니
		flag_table.put("AUT", R.drawable.flag_austria);//오스트리아
		flag_table.put("HND", R.drawable.flag_honduras);//온두라스
		flag_table.put("JOR", R.drawable.flag_jordan);//요르단
		flag_table.put("UGA", R.drawable.flag_uganda);//우간다
		flag_table.put("URY", R.drawable.flag_uruguay);//우루과이
		flag_table.put("UZB", R.drawable.flag_uzbekistan);//우즈베키스탄
		flag_table.put("UKR", R.drawable.flag_ukraine);//우크라이나
		flag_table.put("IRQ", R.drawable.flag_iraq);//이라크
		flag_table.put("IRN", R.drawable.flag_iran);//이란
		flag_table.put("ISR", R.drawable.flag_israel);//이스라엘
		flag_table.put("ISRP", R.drawable.flag_israel);//이스라엘 팔레스타인
		flag_table.put("EGY", R.drawable.flag_egypt);//이집트
		flag_table.put("ITA", R.drawable.flag_italy);//이탈리아
		flag_table.put("IND", R.drawable.flag_india);//인도
		flag_table.put("IDN", R.drawable.flag_indonesia);//인도네시아
		flag_table.put("JPN", R.drawable.flag_japan);//일본
		flag_table.put("JAM", R.drawable.flag_jamaica);//쟈마이카
		flag_table.put("ZMB", R.drawable.flag_zambia);//쟘비아
		flag_table.put("GNQ", R.drawable.flag_equatorial_guinea);//적도기네아		
		flag_table.put("CHN", R.drawable.flag_china);//중국
		flag_table.put("CAF", R.drawable.flag_central_african_republic);//중아프리카
		flag_table.put("DJI", R.drawable.flag_djibouti);//지브티
		flag_table.put("GIB", R.drawable.flag_gibraltar);//지브랄타
		flag_table.put("ZWE", R.drawable.flag_zimbabwe);//짐바브웨
		flag_table.put("TCD", R.drawable.flag_chad);//찌아드
		flag_table.put("CZE", R.drawable.flag_czech_republic);//체코
		flag_table.put("CHL", R.drawable.flag_chile);//칠레
		flag_table.put("CMR", R.drawable.flag_cameroon);//카메룬
		flag_table.put("KAZ", R.drawable.flag_kazakhstan);//카자흐스탄
		flag_table.put("QAT", R.drawable.flag_qatar);//카타르
		flag_table.put("CPV", R.drawable.flag_cape_verde);//카프베르드
		flag_table.put("KHM", R.drawable.flag_cambodia);//캄보디아
		flag_table.put("CAN", R.drawable.flag_canada);//캐나다
		flag_table.put("KEN", R.drawable.flag_kenya);//케냐
		flag_table.put("CYM", R.drawable.flag_cayman_islands);//케이만섬
		flag_table.put("COM", R.drawable.flag_comoros);//코모로스
		flag_table.put("CRI", R.drawable.flag_costa_rica);//코스타리카
		flag_table.put("COL", R.drawable.flag_colombia);//콜롬비아
		flag_table.put("COD", R.drawable.flag_congo);//콩고
		flag_table.put("CUB", R.drawable.flag_cuba);//쿠바
		flag_table.put("KWT", R.drawable.flag_kuwait);//쿠웨이트
		flag_table.put("HRV", R.drawable.flag_croatia);//크로아티아
		flag_table.put("KGZ", R.drawable.flag_kyrgyzstan);//키르키스스탄
		flag_table.put("KIR", R.drawable.flag_kiribati);//키리바시
		flag_table.put("TJK", R.drawable.flag_tajikistan);//타지키스탄
		flag_table.put("TZA", R.drawable.flag_tanzania);//탄자니아
		flag_table.put("THA", R.drawable.flag_thailand);//태국
		flag_table.put("TUR", R.drawable.flag_turkey);//터어키
		flag_table.put("TCA", R.drawable.flag_turks_and_caicos_islands);//터크카크스군도
		flag_table.put("TGO", R.drawable.flag_togo);//토고
		flag_table.put("TON", R.drawable.flag_tonga);//톤가
		flag_table.put("TKM", R.drawable.flag_turkmenistan);//투르크메니스탄
		flag_table.put("TUN", R.drawable.flag_tunisia);//튜니지
		flag_table.put("TTO", R.drawable.flag_trinidad_and_tobago);//트리니다드 토바고
		flag_table.put("PAN", R.drawable.flag_panama);//파나마
		flag_table.put("PRY", R.drawable.flag_paraguay);//파라과이
		flag_table.put("FRO", R.drawable.flag_faroe_islands);//패로우
		flag_table.put("PAK", R.drawable.flag_pakistan);//파키스탄
		flag_table.put("PNG", R.drawable.flag_papua_new_guinea);//파푸아뉴기니
		flag_table.put("PER", R.drawable.flag_peru);//페루
		flag_table.put("PRT", R.drawable.flag_portugal);//포르투갈
		flag_table.put("FLK", R.drawable.flag_falkland_islands);//포클랜드
		flag_table.put("POL", R.drawable.flag_poland);//폴랜드
		flag_table.put("FRA", R.drawable.flag_france);//프랑스
		flag_table.put("PRIA", R.drawable.flag_puerto_rico);//푸에르토리코
		flag_table.put("PRIB", R.drawable.flag_puerto_rico);//푸에르토리코
		flag_table.put("GUF", R.drawable.flag_guinea);//프랑스 기아나
		flag_table.put("FJI", R.drawable.flag_fiji);//피지
		flag_table.put("FIN", R.drawable.flag_finland);//핀란드
		flag_table.put("PHL", R.drawable.flag_philippines);//필립핀
		flag_table.put("USAH", R.drawable.flag_hawaii);//하와이
		flag_table.put("HUN", R.drawable.flag_hungary);//헝가리
		flag_table.put("AUS", R.drawable.flag_australia);//오스트레일리아
		flag_table.put("HKG", R.drawable.flag_hong_kong);//홍콩
		flag_table.put("ATA", R.drawable.flag_antartica); //남극
		flag_table.put("COG", R.drawable.flag_democratic_republic_congo);
		flag_table.put("COK", R.drawable.flag_cook_islands);
		flag_table.put("DGA", R.drawable.flag_diego_garcia_i);
		flag_table.put("DOMA", R.drawable.flag_dominican_republic);
		flag_table.put("DOMB", R.drawable.flag_dominican_republic);
		flag_table.put("DOMC", R.drawable.flag_dominican_republic);
		flag_table.put("PYF", R.drawable.flag_french_polynesia);
		flag_table.put("MNE", R.drawable.flag_montenegro);
		flag_table.put("NRU", R.drawable.flag_nauru);
		flag_table.put("NIU", R.drawable.flag_niue);
		flag_table.put("PLW", R.drawable.flag_palau);
		flag_table.put("SOM", R.drawable.flag_somalia);
		flag_table.put("SPM", R.drawable.flag_saint_pierre);
		flag_table.put("STP", R.drawable.flag_sao_tome_and_principe);
		flag_table.put("SXM", R.drawable.flag_sint_maarten);
		flag_table.put("SHN", R.drawable.flag_saint_helena);
		flag_table.put("TKL", R.drawable.flag_tokelau);
		flag_table.put("TUV", R.drawable.flag_tuvalu);
		flag_table.put("WLF", R.drawable.flag_wallis_and_futuna);
		flag_table.put("TLS", R.drawable.flag_timor_leste);
		flag_table.put("KOR", R.drawable.flag_korea);
		flag_table.put("ALA", R.drawable.flag_aland_islands);
		flag_table.put("BESB", R.drawable.flag_bonaire);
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
		flag_table.put("BESS", R.drawable.flag_saba);
		flag_table.put("BLM", R.drawable.flag_saint_barthelemy);
		flag_table.put("MAF", R.drawable.flag_saint_martin);
		flag_table.put("BESE", R.drawable.flag_sint_eustatius);
		flag_table.put("ESH", R.drawable.flag_western_sahara);
		flag_table.put("TAA", R.drawable.flag_tristan_da_cunha);
		flag_table.put("SLB", R.drawable.flag_soloman_islands);
		flag_table.put("BES", R.drawable.flag_netherlands);
		flag_table.put("MYT", R.drawable.flag_france);
		flag_table.put("DOM", R.drawable.flag_dominican_republic);
		flag_table.put("PRI", R.drawable.flag_puerto_rico);
		flag_table.put("SSD", R.drawable.flag_puerto_rico);
		flag_table.put("ATF", R.drawable.flag_france);
		flag_table.put("EUR", R.drawable.flag_euro);
	}
	
	/**
	 * Fills the area-code table with keys mapped to "CAN" and the one-entry RUS table. It is
	 * called once from the constructor, and calling it again only rewrites the same keys.
	 */
	private void setUSAPreFix(){
		usa_pre_fix.put("204","CAN");
		usa_pre_fix.put("226","CAN");
		usa_pre_fix.put("236","CAN");
		usa_pre_fix.put("249","CAN");
		usa_pre_fix.put("250","CAN");
		usa_pre_fix.put("289","CAN");
		usa_pre_fix.put("306","CAN");
		usa_pre_fix.put("343","CAN");
		usa_pre_fix.put("365","CAN");
		usa_pre_fix.put("403","CAN");
		usa_pre_fix.put("416","CAN");
		usa_pre_fix.put("418","CAN");
		usa_pre_fix.put("431","CAN");
		usa_pre_fix.put("437","CAN");
		usa_pre_fix.put("438","CAN");
		usa_pre_fix.put("450","CAN");
		usa_pre_fix.put("506","CAN");
		usa_pre_fix.put("514","CAN");
		usa_pre_fix.put("519","CAN");
		usa_pre_fix.put("579","CAN");
		usa_pre_fix.put("581","CAN");
		usa_pre_fix.put("587","CAN");
		usa_pre_fix.put("604","CAN");
		usa_pre_fix.put("613","CAN");
		usa_pre_fix.put("639","CAN");
		usa_pre_fix.put("647","CAN");
		usa_pre_fix.put("705","CAN");
		usa_pre_fix.put("709","CAN");
		usa_pre_fix.put("778","CAN");
		usa_pre_fix.put("780","CAN");
		usa_pre_fix.put("782","CAN");
		usa_pre_fix.put("807","CAN");
		usa_pre_fix.put("819","CAN");
		usa_pre_fix.put("867","CAN");
		usa_pre_fix.put("873","CAN");
		usa_pre_fix.put("902","CAN");
		usa_pre_fix.put("905","CAN");
		
		rus_pre_fix.put("7","KAZ");
	}
	
	/**
	 * Same longest-prefix scan as ChetPreFix, over usa_pre_fix. For "4165551234" it tries the
	 * ten-digit key, then nine digits and so on, until "416" returns "CAN". All keys are three
	 * digits long, so only the first three characters can match; otherwise the result is "".
	 */
	public String getUSAPreFix(String str){
		int length = str.length();
		String key;
		String value;
		
		for(int i =0;i<length;i++){
			key = str.substring(0,length-i);
			value =usa_pre_fix.get(key);
			if(value != null) return value;
		}
		return "";
	}
	
	/**
	 * Same scan over rus_pre_fix, whose only key is "7". The result is therefore "KAZ" exactly
	 * when str starts with '7', and "" otherwise, including for an empty string.
	 */
	public String getRUSPreFix(String str){
		int length = str.length();
		String key;
		String value;
		
		for(int i =0;i<length;i++){
			key = str.substring(0,length-i);
			value =rus_pre_fix.get(key);
			if(value != null) return value;
		}
		return "";
	}	
	
	/**
	 * Builds c_code_table from item. It skips blank unique ids, the thirteen listed ids, and items
	 * whose land and mobile rate modes are both 0. The listed ids never become values here, so a
	 * number matching their prefix maps to some other id. That is why searchCountry keeps these
	 * same ids when the caller already passes them.
	 */
	public void setCountryCode(){
		if(item != null){
			int size = item.size();
			for(int i = 0; i < size; i++){
				if(item.get(i).national_unique_id.equals("")) continue;
				
				if(item.get(i).national_unique_id.equals("CAN"))   continue;
				else if(item.get(i).national_unique_id.equals("KAZ"))   continue;
				else if(item.get(i).national_unique_id.equals("JEY"))   continue;
				else if(item.get(i).national_unique_id.equals("IMN"))   continue;
				else if(item.get(i).national_unique_id.equals("GGY"))   continue;
				else if(item.get(i).national_unique_id.equals("MAF"))   continue;
				else if(item.get(i).national_unique_id.equals("BLM"))   continue;
				else if(item.get(i).national_unique_id.equals("BESS"))   continue;
				else if(item.get(i).national_unique_id.equals("BESE"))   continue;
				else if(item.get(i).national_unique_id.equals("TAA"))   continue;
				else if(item.get(i).national_unique_id.equals("ATA"))   continue;
				else if(item.get(i).national_unique_id.equals("CXR"))   continue;
				else if(item.get(i).national_unique_id.equals("ESH"))   continue;
					
				// With a duplicate national_id, the later item in list order overwrites the
				// earlier one.
				if(item.get(i).land_rate_mode == 0 && item.get(i).mobile_rate_mode == 0) 
					continue;
				else
					c_code_table.put(item.get(i).national_id,item.get(i).national_unique_id);
			}
		}
	}
	
	/**
	 * For an unknown key, flag_table.get returns null, and unboxing that null into int throws
	 * NullPointerException; the empty catch then leaves flag_blank. A null _data ends here too,
	 * since Hashtable rejects null keys.
	 */
	public int getFlag(String _data){
		int nId = R.drawable.flag_blank;
		try{
			nId = flag_table.get(_data);
		}catch(Exception e){
		}
		return nId;
	}
	
	/**
	 * Same lookup, but the fallback is chosen in the catch: "KR" gives flag_korea, and any other
	 * locale gives flag_america. The locale is read only on a miss, and in that case it must not
	 * be null.
	 */
	public int getFlag(String _data, String _locale){
		int nId = R.drawable.flag_america;
		try{
			nId = flag_table.get(_data);
		}catch(Exception e){
			if(_locale.equals("KR")){
				nId = R.drawable.flag_korea;
			}else if(_locale.equals("US")){
				nId = R.drawable.flag_america;
			}else{
				nId = R.drawable.flag_america;
			}
		}
		return nId;
		
	}
	
	/**
	 * Matches up to the first five digits of number against c_code_table, trying five, then four,
	 * three, two and one digits. It does this through case fall-through: a case whose key is
	 * missing drops into the next shorter case. On a hit, the mapped id replaces n_id, unless n_id
	 * is one of the ids guarded at that length; then break keeps n_id.
	 */
	public String searchCountry(String n_id, String number){
		int maxCount = 5;
		String id = n_id;
		int lengh = number.length();
		int k;
		// k is the smaller of the length and 5; an empty number gives k = 0 and goes straight to
		// "". Example: number "1416555" with n_id "CAN", and a table whose only key is "1". k is
		// 5, the keys "14165" through "14" miss, and "1" hits. Because n_id is CAN, "CAN" is
		// returned.
		if(lengh > maxCount)
			k = maxCount;
		else
			k = lengh;
		
		switch(k){
		case 5:
		    if(c_code_table.get(number.substring(0, 5)) != null){
		    	// A break inside the if leaves the whole switch, not just the if, so no shorter
		    	// prefix is tried.
		    	if(n_id.equals("CXR"))   		break;
				id = c_code_table.get(number.substring(0, 5));
		   		break;
		   }
		case 4:
			if(c_code_table.get(number.substring(0, 4)) != null){
		    	id = c_code_table.get(number.substring(0, 4));
		   		break;
		   }
		case 3:
			if(c_code_table.get(number.substring(0, 3)) != null){
		    	if(n_id.equals("MAF"))   		break;
		    	if(n_id.equals("BLM"))   		break;
		    	if(n_id.equals("BESS"))   		break;
		    	if(n_id.equals("BESE"))   		break;
		    	if(n_id.equals("TAA"))   		break;
		    	if(n_id.equals("ATA"))   		break;
		    	if(n_id.equals("ESH"))   		break;
				id = c_code_table.get(number.substring(0, 3));
		   		break;
		   }
		case 2:
			if(c_code_table.get(number.substring(0, 2)) != null){
		    	if(n_id.equals("JEY"))   		break;
		    	if(n_id.equals("IMN"))   		break;
		    	if(n_id.equals("GGY"))   		break;
		    	id = c_code_table.get(number.substring(0, 2));
		   		break;
		   }
		case 1:
			if(c_code_table.get(number.substring(0, 1)) != null){
		    	if(n_id.equals("CAN"))   		break;
		    	if(n_id.equals("KAZ"))   		break;
		    	id = c_code_table.get(number.substring(0, 1));
		   		break;
		   }
		// Reached by falling out of case 1 when no prefix matched, so the caller's n_id is
		// discarded and "" is returned.
		case 0:
			id = "";
			break;
		}
		return id;
	}

	/**
	 * Codes with no case, including -1, give "en".
	 */
	public static String getLocaleCodeFromAppLangCode(int iCode){
		String sLocale = LOCALE_ENGLISH;
		switch(iCode){
		case CODE_KOREAN:
			sLocale = LOCALE_KOREAN;
			break;
		case CODE_ENGLISH:
			sLocale = LOCALE_ENGLISH;
			break;
		case CODE_CHINA:
			sLocale = LOCALE_CHINA;
			break;
		case CODE_JAPAN:
			sLocale = LOCALE_JAPAN;
			break;
		case CODE_FRANCE:
			sLocale = LOCALE_FRANCE;
			break;
		case CODE_SPAIN:
			sLocale = LOCALE_SPAIN;
			break;
		case CODE_PORTUGAL:
			sLocale = LOCALE_PORTUGAL;
			break;
		case CODE_RUSSIA:
			sLocale = LOCALE_RUSSIA;
			break;
		case CODE_VIETNAM:
			sLocale = LOCALE_VIETNAM;
			break;
		case CODE_HINDI:
			sLocale = LOCALE_HINDI;
			break;
		case CODE_ARABIC:
			sLocale = LOCALE_ARABIC;
			break;
		case CODE_GERMAN:
			sLocale = LOCALE_GERMAN;
			break;
		case CODE_TURKISH:
			sLocale = LOCALE_TURKISH;
			break;
		case CODE_ITALIAN:
			sLocale = LOCALE_ITALIAN;
			break;
		case CODE_THAI:
			sLocale = LOCALE_THAI;
			break;
		case CODE_BENGALI:
			sLocale = LOCALE_BENGALI;
			break;
		case CODE_INDONESIA:
			sLocale = LOCALE_INDONESIA;
			break;
		}
		return sLocale;
	}
	
	/**
	 * Exact, case-sensitive comparison. An unknown locale gives CODE_ENGLISH, and a null one
	 * throws from equals.
	 */
	public static int getAppLangCodeFromLocaeCode(String sLocale){
		int iCode = CODE_ENGLISH;
		if(sLocale.equals(LOCALE_KOREAN)){
			iCode = CODE_KOREAN;
		}else if(sLocale.equals(LOCALE_ENGLISH)){
			iCode = CODE_ENGLISH;			
		}else if(sLocale.equals(LOCALE_JAPAN)){
			iCode = CODE_JAPAN;
		}else if(sLocale.equals(LOCALE_CHINA)){
			iCode = CODE_CHINA;
		}else if(sLocale.equals(LOCALE_PORTUGAL)){
			iCode = CODE_PORTUGAL;
		}else if(sLocale.equals(LOCALE_SPAIN)){
			iCode = CODE_SPAIN;
		}else if(sLocale.equals(LOCALE_FRANCE)){
			iCode = CODE_FRANCE;
		}else if(sLocale.equals(LOCALE_RUSSIA)){
			iCode = CODE_RUSSIA;
		}else if(sLocale.equals(LOCALE_VIETNAM)){
			iCode = CODE_VIETNAM;
		}else if(sLocale.equals(LOCALE_HINDI)){
			iCode = CODE_HINDI;
		}else if(sLocale.equals(LOCALE_ARABIC)){
			iCode = CODE_ARABIC;
		}else if(sLocale.equals(LOCALE_GERMAN)){
			iCode = CODE_GERMAN;
		}else if(sLocale.equals(LOCALE_TURKISH)){
			iCode = CODE_TURKISH;
		}else if(sLocale.equals(LOCALE_ITALIAN)){
			iCode = CODE_ITALIAN;
		}else if(sLocale.equals(LOCALE_THAI)){
			iCode = CODE_THAI;
		}else if(sLocale.equals(LOCALE_BENGALI)){
			iCode = CODE_BENGALI;
		}else if(sLocale.equals(LOCALE_INDONESIA)){
			iCode = CODE_INDONESIA;
		}
		return iCode;
	}
	
}
