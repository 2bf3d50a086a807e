/*
 * Builds a fixed in-memory table of 92 country entries and answers lookups on it by index, name,
 * dialing code or unique id. The constructor fills the array through SetCountry, whose call order
 * fixes each entry's index. It then builds a map of Canadian area codes, which getUSAPreFix uses
 * to tell Canadian numbers from US ones under the shared code "1". Nation_option picks the
 * language GetNamefromId returns and the text passed to some rows. Name lookups ignore it and try
 * Korean, English, Chinese and Japanese names in turn. Every search is linear, and where codes or
 * names repeat, the lowest index wins.
 */
package com.calvivia.android.oto.DBUtil;

import android.content.Context;

import com.calvivia.android.oto.Items.OldNationItem;
import com.calvivia.android.oto.R;

import java.util.Comparator;
import java.util.Hashtable;

/**
 * Nothing in this class changes the table after the constructor, so every lookup on one instance
 * reads the same 92 items.
 */
public class NationHelper {
	/**
	 * Matches exactly the number of rows SetCountry writes (indices 0 to 91); adding a row without
	 * raising this overruns the array, and every search loop scans all Max_count slots.
	 */
	public final static int Max_count = 92;  
	 
	/**
	 * Indexed by Nation_option, one entry per language slot; entry 0 is Korean and entries 1 to 3
	 * share the same English text, so the Chinese and Japanese options get English here.
	 */
	private final static String[] Exept={"일부 이동통신사","Some of the wireless","Some of the wireless","Some of the wireless"};
	/**
	 * Selects the language GetNamefromId returns: 0 Korean, 1 English, 2 Chinese, 3 Japanese.
	 */
	int Nation_option=0;
	Context context;
	/**
	 * Position in this array is the id that the ...fromId methods take and that GetIdfromName,
	 * GetIdfromNum and getIdFromUniqueId return.
	 */
	OldNationItem[] item;
	
    /**
     * Maps three-digit area-code strings to the Canada row index; filled once by setUSAPreFix and
     * read only by getUSAPreFix.
     */
    private Hashtable<String, Integer> usa_pre_fix;
	public NationHelper(Context context,int nation_option) {

		this.context = context;
		this.Nation_option = nation_option;
		// Values above 3 fall back to 2, so names come out in Chinese and Exept[2] is used; only
		// values above 3 are changed.
		if(Nation_option>3){
			Nation_option=2;
		}
		// Each slot gets its own object first, because SetCountry only calls setOldNationItem on
		// existing items and a null slot would throw there.
		item = new OldNationItem[Max_count];
		usa_pre_fix=new Hashtable<String, Integer>();
		for (int i=0; i<Max_count; i++) {
			item[i]=new OldNationItem();
		}
		
		// SetCountry reads Nation_option to choose the Exept text, so the clamp above has to
		// happen before this call.
		SetCountry();
		setUSAPreFix();
		
	}

	/**
	 * Returns the value the item reports from getId, not the index itself; index must lie in 0 to
	 * 91 or the array access throws.
	 */
	public int GetIdFromId(int index) {
		return item[index].getId();
	}

	/**
	 * Returns null only for a negative option, since the constructor caps larger values at 2.
	 */
	public String GetNamefromId(int index) {

		if (Nation_option == 0)
			return item[index].getNation_kr();
		else if (Nation_option == 1)
			return item[index].getNation_en();
		else if (Nation_option == 2)
			return item[index].getNation_ch();
		else if (Nation_option == 3)
			return item[index].getNation_jp();
		else
			return null;
	}

	/**
	 * The code is a plain digit string without a plus sign, e.g. index 8 gives "1".
	 */
	public String GetNumberfromId(int index) {
		return item[index].getNation_num();
	}
	
	// 국가 식별코드를 통한 무선 사용여부 확인
	public boolean GetWirelessfromId(int index) {
		// Reads the first boolean given to setOldNationItem for that row, as stored by the item.
		return item[index].isWireless();
	}
	
	// 국가 식별코드를 통한 플래그 가져오기
	public int GetflagfromId(int index) {
		return item[index].getFlag();
	}
	
	// 국가 식별코드를 통한 타임존 가져오기
	public String GetTimefromId(int index) {
		return item[index].getNation_time();
	}

	//국가 번호를 통한 플래그 가져오기
	public int GetflagfromNum(String NumberCode) {
		// -1 marks "not found". The code is compared as a whole string, not as a prefix, and
		// NumberCode must be non-null because equals is called on it.
		int result=-1;
		for (int i = 0; i < Max_count; i++) {
			// Both USA and Canada use "1" and USA comes first, so "1" always yields the USA flag;
			// "44" likewise yields the U.K. flag ahead of Guernsey, Isle of Man and Jersey.
			if (NumberCode.equals(item[i].getNation_num())) {
				result=item[i].getFlag();
				break;
			}			
		}
		return result;
	}
	/**
	 * Searches all Korean names first, then all English, Chinese and Japanese names, so a match in
	 * an earlier language wins even if a later row matches in another language.
	 */
	public int GetflagfromName(String name) {
		for (int i = 0; i < Max_count; i++) {
			if (name.equals(item[i].getNation_kr())) {
				return item[i].getFlag();
			}			
		}
		for (int i = 0; i < Max_count; i++) {
			if (name.equals(item[i].getNation_en())) {
				return item[i].getFlag();
			}			
		}
		for (int i = 0; i < Max_count; i++) {
			if (name.equals(item[i].getNation_ch())) {
				return item[i].getFlag();
			}			
		}
		for (int i = 0; i < Max_count; i++) {
			if (name.equals(item[i].getNation_jp())) {
				return item[i].getFlag();
			}			
		}
		return -1;
	}

	/**
	 * Same four-pass order as GetflagfromName but returns the index. For example "Puerto rico"
	 * matches rows 42 and 43 and gives 42, "Indonesia" gives 31, and "台灣" gives 4 from the Chinese
	 * pass.
	 */
	public int GetIdfromName(String name) {
		for (int i = 0; i < Max_count; i++) {
			if (name.equals(item[i].getNation_kr())) {
				return i;
			}			
		}
		for (int i = 0; i < Max_count; i++) {
			if (name.equals(item[i].getNation_en())) {
				return i;
			}			
		}
		for (int i = 0; i < Max_count; i++) {
			if (name.equals(item[i].getNation_ch())) {
				return i;
			}			
		}
		for (int i = 0; i < Max_count; i++) {
			if (name.equals(item[i].getNation_jp())) {
				return i;
			}			
		}
		
		
		return -1;
	}

	/**
	 * Unmatched codes return 15, the Belgium row in SetCountry order, rather than a sentinel. So
	 * callers cannot tell a miss from a real Belgium match.
	 */
	public int GetIdfromNum(String OldNationCode) {
		
		int result=15;
		for (int i = 0; i < Max_count; i++) {
			// First match wins: "1" gives 8 (USA), "62" gives 31, "590" gives 45, and "1907" gives
			// 12 because codes are compared whole.
			if (OldNationCode.equals(item[i].getNation_num())) {
				result=i;
				break;
			}			
		}
		return result;
	}
	
	public String getUniqueIdfromId(int id){
		return item[id].nUnique_id;
	}
	
	/**
	 * Returns an empty string when no row has that dialing code; shared codes return the unique id
	 * of the lowest-index row.
	 */
	public String GetUniqueIdfromCCode(String CCode){
		String rObject="";
		for(int i=0;i<Max_count;i++){
			if(CCode.equals(item[i].getNation_num())){
				rObject=item[i].nUnique_id;
				break;
			}
		}
		return rObject;
	}
	
	/**
	 * Returns 0 when nothing matches, which is also the index of the first row (Greece), so a miss
	 * looks like a Greece match. UniqueId must be non-null.
	 */
	public int getIdFromUniqueId(String UniqueId){
		int rObject=0;
		for(int i=0;i<Max_count;i++){
			if(UniqueId.equals(item[i].nUnique_id)){
				rObject=i;
				break;
			}
		}
		return rObject;
	}

	/**
	 * Non-static inner class, so an instance needs an enclosing NationHelper (helper.new
	 * ChOrderComparator()). Passing anything other than OldNationItem throws ClassCastException.
	 */
	public class ChOrderComparator implements Comparator<Object> {
		

		@Override
		public int compare(Object o1, Object o2) {
			// String.compareTo orders by UTF-16 code units, not by locale collation, so the order
			// is by character code rather than dictionary order.
			String str1 = ((OldNationItem) o1).getNation_ch();
			String str2 = ((OldNationItem) o2).getNation_ch();
			return str1.compareTo(str2);
		}

	}

	/**
	 * Same contract as ChOrderComparator, ordering by the English name with the same code-unit
	 * comparison.
	 */
	public class EnOrderComparator implements Comparator<Object> {

		@Override
		public int compare(Object o1, Object o2) {
			String str1 = ((OldNationItem) o1).getNation_en();
			String str2 = ((OldNationItem) o2).getNation_en();
			return str1.compareTo(str2);

		}
	}

	/**
	 * Same contract as ChOrderComparator, ordering by the Japanese name.
	 */
	public class JpOrderComparator implements Comparator<Object> {

		@Override
		public int compare(Object o1, Object o2) {
			String str1 = ((OldNationItem) o1).getNation_jp();
			String str2 = ((OldNationItem) o2).getNation_jp();
			return str1.compareTo(str2);

		}

	}
	
	private void setUSAPreFix(){
		// Every prefix maps to the Canada index (35) even though the map is named for the USA.
		// SetCountry must run before this, or the name lookup finds nothing and every value would
		// be -1.
		int canada_id=GetIdfromName("캐나다");//캐나다 아이디
		// Keys are exact three-character strings; getUSAPreFix only finds them when a number
		// begins with the area code itself.
		usa_pre_fix.put("204", canada_id); //manitoba
		usa_pre_fix.put("226", canada_id); //ontario
		usa_pre_fix.put("236", canada_id); //british columbia
		usa_pre_fix.put("249", canada_id);	//ontario
		usa_pre_fix.put("250", canada_id);//british columbia
		usa_pre_fix.put("289", canada_id);//ontario
		usa_pre_fix.put("306", canada_id);//saskatchewan
		usa_pre_fix.put("343", canada_id);//ontario
		usa_pre_fix.put("365", canada_id);//ontario
		usa_pre_fix.put("403", canada_id);//alberta
		usa_pre_fix.put("416", canada_id);//ontario
		usa_pre_fix.put("418", canada_id);//québec
		usa_pre_fix.put("431", canada_id);//manitoba
		usa_pre_fix.put("437", canada_id);//ontario
		usa_pre_fix.put("438", canada_id);//québec
		usa_pre_fix.put("450", canada_id);//québec
		usa_pre_fix.put("506", canada_id);//new brunswick
		usa_pre_fix.put("514", canada_id);//québec
		usa_pre_fix.put("519", canada_id);//ontario
		usa_pre_fix.put("579", canada_id);//québec
		usa_pre_fix.put("581", canada_id);//québec
		usa_pre_fix.put("587", canada_id);//alberta
		usa_pre_fix.put("604", canada_id);//british columbia
		usa_pre_fix.put("613", canada_id);//ontario
		usa_pre_fix.put("639", canada_id);//saskatchewan
		usa_pre_fix.put("647", canada_id);//ontario
		usa_pre_fix.put("705", canada_id);//ontario
		usa_pre_fix.put("709", canada_id);//newfoundland and labrador
		usa_pre_fix.put("778", canada_id);//british columbia
		usa_pre_fix.put("780", canada_id);//alberta
		usa_pre_fix.put("782", canada_id);//Nova Scotia/Prince Edward Island
		usa_pre_fix.put("807", canada_id);//ontario
		usa_pre_fix.put("819", canada_id);//québec
		usa_pre_fix.put("867", canada_id);//yukon/northwest territories/nunavut
		usa_pre_fix.put("873", canada_id);//québec
		usa_pre_fix.put("902", canada_id);//Nova Scotia
		usa_pre_fix.put("905", canada_id);//ontario
	}
	
	/**
	 * Returns the Canada index when some leading substring of number is a key in usa_pre_fix, and
	 * otherwise the USA index (8). The number must start with the area code: "14165551234" tries
	 * "1", "14" and "141" among others, finds no key, and yields USA.
	 */
	public int getUSAPreFix(String number){
		int len=number.length();
		// Strings of 15 or more characters are rejected with -1 before any prefix is tried.
		if(len>=15){
			return -1;
		}
		
		// Tries prefixes from the whole string down to the first character. For "4165551234" the
		// lengths go 10, 9 and so on down to 3, where "416" hits and 35 is returned.
		for(int i=0;i<len;i++){
			String pre=number.substring(0,len-i);
			int code=-1;
			// The null check avoids unboxing a missing Integer, which would throw
			// NullPointerException.
			if(usa_pre_fix.get(pre)==null){
				code=-1;
			}
			else code=usa_pre_fix.get(pre);
			// Every map value is the Canada index, so any hit returns here.
			if(code==GetIdfromName("캐나다")){
				return code;
			}		
		}
		// Reached when no prefix matches, including for an empty string, where the loop never
		// runs. "미국" matches only row 8 exactly, not the other rows whose names start with it.
		return GetIdfromName("미국");		
	}
	public boolean isLCR(int index) {
		// Reads the second boolean given to setOldNationItem for that row, as the item stores it.
		return item[index].isLCR();
	}
	public String getDetail(int index) {
		// Rows set up without a trailing text argument may have no detail; what is returned then
		// depends on OldNationItem.
		return item[index].getDetail();
	}

	/**
	 * Each call passes the slot index, a short letter code, names in Korean, English, Chinese and
	 * Japanese, a dialing code, a boolean, a GMT offset text, a flag drawable, a second boolean,
	 * and in some rows one more text. Row order fixes each index.
	 */
	private void SetCountry() {

		// Shared cursor incremented after every row, so inserting a row shifts all later indices,
		// including Canada (35) and the fallback 15 in GetIdfromNum.
		int i = 0;	
		
				
		// Rows passing Exept[Nation_option] get language-dependent text as their last argument;
		// other rows with a last argument pass a fixed city name.
		item[i].setOldNationItem(i, "GRC", "그리스", "Greece", "希臘" ,"ギリシャ" , "30",
				true, "GMT+2:00", R.drawable.flag_greece, false,Exept[Nation_option]);i++;		
		item[i].setOldNationItem(i, "NLD", "네덜란드", "Netherlands", "荷蘭","オランダ" , "31",
				false, "GMT+01:00", R.drawable.flag_netherlands, false);i++;
		item[i].setOldNationItem(i, "NOR", "노르웨이", "Norway", "\uf90f威" ,"ノルウェ一" , "47",
				false, "GMT+1:00", R.drawable.flag_norway, false);i++;
		item[i].setOldNationItem(i, "NZL", "뉴질랜드", "New Zealand", "新西蘭" ,"ニュ一ジ一ランド" , "64",
				false, "GMT+12:00", R.drawable.flag_new_zealand, false);i++;		
		item[i].setOldNationItem(i, "TWN", "대만", "Taiwan", "台灣","台灣" , "886",
				false, "GMT+08:00", R.drawable.flag_taiwan, false);i++;
		item[i].setOldNationItem(i, "DNK", "덴마크", "Denmark", "丹麥","デンマ一ク" , "45",
				false, "GMT+01:00", R.drawable.flag_denmark, false);i++;
		item[i].setOldNationItem(i, "DEU", "독일", "Germany", "德國" ,"ドイツ" , "49",
				true, "GMT+01:00", R.drawable.flag_germany, false,Exept[Nation_option]);i++;
		item[i].setOldNationItem(i, "LUX", "룩셈부르크", "Luxembourg", "盧森堡" ,"ルクセンブルク" , "352",
				true, "GMT+01:00", R.drawable.flag_luxembourg, false,Exept[Nation_option]);i++;
		// USA and Canada both use "1"; this row comes first, so number lookups resolve "1" here,
		// and getUSAPreFix separates Canada by area code.
		item[i].setOldNationItem(i, "USA", "미국", "USA", "美國" ,"アメリカ" , "1",
				true, "GMT-05:00", R.drawable.flag_america, false);i++;
		item[i].setOldNationItem(i, "GUM", "미국 괌", "Guam", "關島" ,"グアム" , "1671",
				true, "GMT+10:00", R.drawable.flag_guam, false);i++;
		item[i].setOldNationItem(i, "VIR", "미국 버진아일랜드", "Virgin Islands",
				"維爾京群島" ,"バ一ジン諸島" , "1340", true, "GMT-04:00", R.drawable.flag_us_virgin_islands,
				false);i++;
		item[i].setOldNationItem(i, "MNP", "미국 사이판", "Saipan", "塞班島" ,"サイパン" , "1670",
				true, "GMT+10:00", R.drawable.flag_saipan, false);i++;
		item[i].setOldNationItem(i, "USAA", "미국 알레스카", "Alaska", "阿拉斯加州" ,"アラスカ" ,
				"1907", true, "GMT-09:00", R.drawable.flag_alaska, false);i++;
		item[i].setOldNationItem(i, "USAH", "미국 하와이", "Hawaii", "夏威夷" ,"ハワイ" , "1808",
				true, "GMT-10:00", R.drawable.flag_hawaii, false);i++;
		item[i].setOldNationItem(i, "VAT", "바티칸시티", "Vatican City", "梵蒂岡" ,"バチカン市國" ,
				"379", false, "GMT+01:00", R.drawable.flag_vatican_city, false);i++;
		item[i].setOldNationItem(i, "BEL", "벨기에", "Belgium", "比利時" ,"ベルギ一" , "32",
				true, "GMT+01:00", R.drawable.flag_belgium, false,Exept[Nation_option]);i++;
		item[i].setOldNationItem(i, "BRA", "브라질", "Brazil", "巴西" ,"ブラジル" , "55",
				false, "GMT-03:00", R.drawable.flag_brazil, false);i++;
		item[i].setOldNationItem(i, "SWE", "스웨덴", "Sweden", "瑞典" ,"スウェ一デン" , "46",
				false, "GMT+01:00", R.drawable.flag_sweden, false);i++;
		item[i].setOldNationItem(i, "CHE", "스위스", "Switzertland", "瑞士" ,"スイス" , "41",
				false, "GMT+01:00", R.drawable.flag_switzerland, false);i++;
		item[i].setOldNationItem(i, "ESP", "스페인", "Spain", "西班牙" ,"スペイン" , "34",
				false, "GMT+01:00", R.drawable.flag_spain, false);i++;
		item[i].setOldNationItem(i, "SGP", "싱가폴", "Singapore", "新加坡" ,"シンガポ一ル" , "65",
				true, "GMT+08:00", R.drawable.flag_singapore, false);i++;
		item[i].setOldNationItem(i, "ARG", "아르헨티나", "Argentina", "阿根廷" ,"アルゼンチン" ,
				"54", false, "GMT-03:00", R.drawable.flag_argentina, false);i++;
		item[i].setOldNationItem(i, "ISL", "아이슬랜드", "Iceland", "氷島" ,"アイスランド" , "354",
				false, "GMT", R.drawable.flag_iceland, false);i++;
		item[i].setOldNationItem(i, "IRL", "아일랜드", "Ireland", "愛爾蘭" ,"アイルランド" ,
				"353", false, "GMT", R.drawable.flag_ireland, false);i++;
		item[i].setOldNationItem(i, "AND", "안도라", "Andorra", "安道爾" ,"アンドラ" , "376",
				false, "GMT+01:00", R.drawable.flag_andorra, false);i++;
		item[i].setOldNationItem(i, "EST", "에스토니아", "Estonia", "愛沙尼亞" ,"エストニア" ,
				"372", false, "GMT+02:00", R.drawable.flag_estonia, false);i++;
		item[i].setOldNationItem(i, "GBR", "영국", "U.K", "英國", "英國", "44",false, "GMT",
				R.drawable.flag_united_kingdom, false);i++;
		item[i].setOldNationItem(i, "AUT", "오스트리아", "Austria", "奧地利" ,"オ一ストリア" ,
				"43", false, "GMT+01:00", R.drawable.flag_austria, false);i++;
		item[i].setOldNationItem(i, "ISR", "이스라엘", "Israel", "以色列" ,"イスラエル" , "972",
				true, "GMT+02:00", R.drawable.flag_israel, false,Exept[Nation_option]);i++;
		item[i].setOldNationItem(i, "ITA", "이탈리아", "Italy", "意大利" ,"イタリア" , "39",
				false, "GMT+01:00", R.drawable.flag_italy, false);i++;
		item[i].setOldNationItem(i, "IND", "인도", "India", "印度" ,"インド" , "91",
				true, "GMT+05:30", R.drawable.flag_india, false);i++;
		// First of seven Indonesia rows that differ only in the city text; name and code lookups
		// always land on this one (31).
		item[i].setOldNationItem(i, "IDN", "인도네시아", "Indonesia", "印度尼西亞" ,"インドネシア" ,
				"62", false, "GMT+07:00", R.drawable.flag_indonesia, false, "Jakarta");i++;
		item[i].setOldNationItem(i, "JPN", "일본", "Japan", "日本" ,"日本" , "81",
				false, "GMT+09:00", R.drawable.flag_japan, false);i++;
		item[i].setOldNationItem(i, "CHN", "중국", "China", "中國" ,"中國" , "86",
				true, "GMT+08:00", R.drawable.flag_china, false);i++;
		item[i].setOldNationItem(i, "CZE", "체코", "Czech", "捷克" ,"チェコ" , "420",
				false, "GMT+01:00", R.drawable.flag_czech_republic, false);i++;
		// Index 35; setUSAPreFix finds this row by its Korean name, so renaming it changes the map
		// values.
		item[i].setOldNationItem(i, "CAN", "캐나다", "Canada", "加拿大" ,"カナダ" , "1",
				true, "GMT-05:00", R.drawable.flag_canada, false);i++;
		item[i].setOldNationItem(i, "CYM", "케이맨", "Cayman Islands", "開曼群島" ,"ケイマン諸島" ,
				"1345", true, "GMT-05:00", R.drawable.flag_cayman_islands, false);i++;
		item[i].setOldNationItem(i, "HRV", "크로아티아", "Croatia", "克羅地亞" ,"クロアチア" ,
				"385", false, "GMT+01:00", R.drawable.flag_croatia, false);i++;
		item[i].setOldNationItem(i, "THA", "태국", "Thailand", "泰國" ,"タイ" , "66",
				true, "GMT+07:00", R.drawable.flag_thailand, false);i++;
		item[i].setOldNationItem(i, "TUR", "터키", "Turkey", "土耳其" ,"トルコ" , "90",
				false, "GMT+02:00", R.drawable.flag_turkey, false);i++;
		item[i].setOldNationItem(i, "PRT", "포르투갈", "Portugal", "葡萄牙" ,"ポルトガル" , "351",
				false, "GMT+01:00", R.drawable.flag_portugal, false);i++;
		item[i].setOldNationItem(i, "POL", "폴랜드", "Poland", "波蘭" ,"ポ一ランド" , "48",
				false, "GMT+01:00", R.drawable.flag_poland, false);i++;
		// Puerto Rico has two rows with the same names but different codes, so name lookups return
		// 42 while "1939" still finds 43.
		item[i].setOldNationItem(i, "PRIA", "푸에르토리코", "Puerto rico", "波多黎各" ,"プエルトリコ" ,
				"1787", true, "GMT-04:00", R.drawable.flag_puerto_rico, false); i++;
		item[i].setOldNationItem(i, "PRIB", "푸에르토리코", "Puerto rico", "波多黎各" ,"プエルトリコ" ,
				"1939", true, "GMT-04:00", R.drawable.flag_puerto_rico, false); i++;
		item[i].setOldNationItem(i, "FRA", "프랑스", "France", "法國" ,"フランス" , "33",
				false, "GMT+01:00", R.drawable.flag_france, false);i++;
		// "590" also appears on the Saint Martin and Saint Barthelemy rows further down; code
		// lookups return this row (45).
		item[i].setOldNationItem(i, "GLP", "과들루프", "Guadeloupe", "瓜德羅普島" ,"グアドル一プ" ,
				"590", false, "GMT-04:00", R.drawable.flag_france_guadeloupe, false);i++;
		item[i].setOldNationItem(i, "FIN", "핀란드", "Finland", "芬蘭" ,"フィンランド" , "358",
				false, "GMT+02:00", R.drawable.flag_finland, false);i++;
		item[i].setOldNationItem(i, "HUN", "헝가리", "Hungary", "匈牙利" ,"ハンガリ一" , "36",
				false, "GMT+01:00", R.drawable.flag_hungary, false);i++;
		item[i].setOldNationItem(i, "AUS", "호주", "Australia", "澳大利亞" ,"オ一ストラリア" ,
				"61", false, "GMT+11:00", R.drawable.flag_australia, false);i++;
		item[i].setOldNationItem(i, "HKG", "홍콩", "Hongkong", "香港" ,"香港" , "852",
				true, "GMT+08:00", R.drawable.flag_hong_kong, false);i++;
		item[i].setOldNationItem(i, "GEO", "그루지아", "Georgia", "格魯吉亞" ,"ジョ一ジア" ,
				"995", false, "GMT+04:00", R.drawable.flag_georgia, false,"Tbilisi");i++;
		item[i].setOldNationItem(i, "ROU", "루마니아", "Romania", "羅馬尼亞" ,"ル一マニア" ,
				"40", true, "GMT+02:00", R.drawable.flag_romania, false, Exept[Nation_option]);i++;
		item[i].setOldNationItem(i, "LTU", "리투아니아", "Lithuania", "立陶宛" ,"リトアニア" ,
				"370", false, "GMT+02:00", R.drawable.flag_lithuania, false);i++;
		item[i].setOldNationItem(i, "MAC", "마카오", "Macau", "澳門" ,"マカオ" , "853",
				true, "GMT+08:00", R.drawable.flag_macao, false);i++;
		item[i].setOldNationItem(i, "MYS", "말레이시아", "Malaysia", "馬來西亞" ,"マレ一シア" ,
				"60", true, "GMT+08:00", R.drawable.flag_malaysia, false);i++;
		item[i].setOldNationItem(i, "MEX", "멕시코", "Mexico", "墨西哥" ,"メキシコ" , "52",
				false, "GMT-07:00", R.drawable.flag_mexico, false);i++;
		item[i].setOldNationItem(i, "MCO", "모나코", "Monaco", "摩納哥" ,"モナコ" , "377",
				false, "GMT+01:00", R.drawable.flag_monaco, false);i++;
		item[i].setOldNationItem(i, "MAR", "모로코", "Morocco", "摩洛哥" ,"モロッコ" , "212",
				false, "GMT", R.drawable.flag_morocco, false);i++;
		item[i].setOldNationItem(i, "MLT", "몰타", "Malta", "馬耳他" ,"マルタ" , "356",
				false, "GMT+01:00", R.drawable.flag_malta, false);i++;
		item[i].setOldNationItem(i, "ASM", "미국령 사모아", "Samoa", "薩摩亞" ,"サモア" ,
				"1684", true, "GMT-10:00", R.drawable.flag_american_samoa, false);i++;
		item[i].setOldNationItem(i, "BHR", "바레인", "Bahrain", "巴林" ,"バ一レ一ン" ,
				"973", true, "GMT+03:00", R.drawable.flag_bahrain, false, Exept[Nation_option]);i++;
		item[i].setOldNationItem(i, "VEN", "베네수엘라", "Venezuela", "委內瑞拉" ,"ベネズエラ" ,
				"58", true, "GMT-04:30", R.drawable.flag_venezuela, false, Exept[Nation_option]);i++;
		item[i].setOldNationItem(i, "VNM", "베트남", "Vietnam", "越南" ,"ベトナム" , "84",
				true, "GMT+07:00", R.drawable.flag_vietnam, false);i++;
		item[i].setOldNationItem(i, "BRN", "브루나이", "Brunei", "文萊" ,"ブルネイ" , "673",
				true, "GMT+08:00", R.drawable.flag_brunei, false);i++;
		item[i].setOldNationItem(i, "SAU", "사우디아라비아", "Saudi Arabia", "沙特阿拉伯" ,"サウジアラビア" ,
				"966", false, "GMT+03:00", R.drawable.flag_saudi_arabia, false,"Riyad");i++;
		item[i].setOldNationItem(i, "SVK", "슬로바키아", "Slovakia", "斯洛伐克" ,"スロバキア" ,
				"421", false, "GMT+01:00", R.drawable.flag_slovakia, false);i++;
		item[i].setOldNationItem(i, "SVN", "슬로베니아", "Slovenian", "斯洛文尼亞" ,"スロベニア" ,
				"386", false, "GMT+01:00", R.drawable.flag_slovenia, false);i++;
		item[i].setOldNationItem(i, "UZB", "우즈베키스탄", "Uzbekistan", "烏花克斯坦" ,"ウズベキスタン",
				"998", false, "GMT+05:00", R.drawable.flag_uzbekistan, false,"Tashkent");i++;
		
		// Rows 68 to 73 are reachable only by index, since name and code lookups stop at row 31.
		item[i].setOldNationItem(i, "IDN", "인도네시아", "Indonesia", "印度尼西亞" ,"インドネシア" ,
				"62", false, "GMT+07:00", R.drawable.flag_indonesia, false, "Bandung");i++;
		item[i].setOldNationItem(i, "IDN", "인도네시아", "Indonesia", "印度尼西亞" ,"インドネシア" ,
				"62", false, "GMT+07:00", R.drawable.flag_indonesia, false, "Batam");i++;
		item[i].setOldNationItem(i, "IDN", "인도네시아", "Indonesia", "印度尼西亞" ,"インドネシア" ,
				"62", false, "GMT+07:00", R.drawable.flag_indonesia, false, "Bogor");i++;
		item[i].setOldNationItem(i, "IDN", "인도네시아", "Indonesia", "印度尼西亞" ,"インドネシア" ,
				"62", false, "GMT+07:00", R.drawable.flag_indonesia, false, "Malang");i++;
		item[i].setOldNationItem(i, "IDN", "인도네시아", "Indonesia", "印度尼西亞" ,"インドネシア" ,
				"62", false, "GMT+07:00", R.drawable.flag_indonesia, false, "Medan");i++;
		item[i].setOldNationItem(i, "IDN", "인도네시아", "Indonesia", "印度尼西亞" ,"インドネシア" ,
				"62", false, "GMT+07:00", R.drawable.flag_indonesia, false, "Surabaya");i++;

		item[i].setOldNationItem(i, "IRQ", "이라크", "Iraq", "伊拉克" , "イラク",
				"964", false, "GMT+03:00", R.drawable.flag_iraq, false, "Baghdad");i++;
		
		item[i].setOldNationItem(i, "CHL", "칠레", "Chile", "智利" ,"チリ" , "56",
				true, "GMT-04:00", R.drawable.flag_chile, false);i++;
		item[i].setOldNationItem(i, "TTO", "트리니다드토바고", "Trinidad and Tobago",
				"特里尼達和多巴哥" ,"トリニダ一ドトバゴ" , "1868", false, "GMT-04:00", R.drawable.flag_trinidad_and_tobago,
				false);i++;
		item[i].setOldNationItem(i, "KAZ", "카자흐스탄", "Kazakhstan", "哈薩克斯坦" ,"カザフスタン" ,
				"7", false, "GMT+06:00", R.drawable.flag_kazakhstan, false);i++;
		item[i].setOldNationItem(i, "COL", "콜롬비아", "Colombia", "哥倫比亞" ,"コロンビア" ,
				"57", false, "GMT-05:00", R.drawable.flag_colombia, false);i++;
		item[i].setOldNationItem(i, "CYP", "키프로스(사이프러스)", "Cyprus", "塞浦路斯" ,"キプロス" ,
				"357", false, "GMT+02:00", R.drawable.flag_cyprus, false);i++;
		item[i].setOldNationItem(i, "PAN", "파나마", "Panama", "巴拿馬" ,"パナマ" , "507",
				false, "GMT-05:00", R.drawable.flag_panama, false);i++;
		item[i].setOldNationItem(i, "PRY", "파라과이", "Paraguay", "巴拉圭" ,"パラグアイ" ,
				"595", false, "GMT-04:00", R.drawable.flag_paraguay, false);i++;
		item[i].setOldNationItem(i, "PER", "페루", "Peru", "秘魯" , "ペル一", "51",
				false, "GMT-05:00", R.drawable.flag_peru, false);i++;
		item[i].setOldNationItem(i, "MTQ", "프랑스령 마르티니크", "Martinique", "馬提尼克" ,"マルトゥニク" ,
				"596", false, "GMT-04:00", R.drawable.flag_martinique, false); i++;
		// Shares "44" with the U.K. row, so code lookups never reach this row or the Isle of Man
		// and Jersey rows.
		item[i].setOldNationItem(i, "GGY", "건지", "Bailiwick of Guernsey", "根西島" ,"ガーンジー島" ,
				"44", false, "GMT+01:00", R.drawable.flag_guernsey, false);i++;
		item[i].setOldNationItem(i, "IMN", "맨섬", "Isle of Man", "馬恩島" ,"マン島" , "44",
				false, "GMT", R.drawable.flag_isle_of_man, false);i++;
		item[i].setOldNationItem(i, "JEY", "저지", "Bailiwick of Jersey", "澤西島" ,"ジャージー" ,
				"44", false, "GMT", R.drawable.flag_jersey, false);i++;
		item[i].setOldNationItem(i, "MAF", "생마르틴", "Collectivity of Saint Martin", "法屬聖馬丁" ,"サン・マルタン島" ,
				"590", false, "GMT-04:00", R.drawable.flag_saint_martin, false); i++;
		item[i].setOldNationItem(i, "BLM", "생바르텔레미", "Saint Barthelemy", "圣巴泰勒米" ,"サン・バルテルミー島" ,
				"590", false, "GMT-04:00", R.drawable.flag_saint_barthelemy, false); i++;
		// Shares "212" with Morocco (57), which code lookups return first.
		item[i].setOldNationItem(i, "ESH", "서사하라", "Western Sahara", "西撒哈拉" , "西サハラ",
				"212", false, "GMT", R.drawable.flag_western_sahara, false);i++;
		item[i].setOldNationItem(i, "PAK", "파키스탄", "Pakistan", "巴基斯坦" ,"パキスタン" , "92",
				true, "GMT+05:00", R.drawable.flag_pakistan, false);i++;
		// Fills index 91, the last slot, so no increment follows.
		item[i].setOldNationItem(i, "KOR", "대한민국", "Republic of Korea", "韩国" ,"大韓民国" ,"82",
				true, "GMT+09:00", R.drawable.flag_korea, false);
	}
	
	

}
