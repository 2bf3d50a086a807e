/*
 * Holds one contact and splits its phone number into an international dialling prefix, a country
 * and a national number. The constructors that take a raw number set cdata and sub_ctr before
 * calling setNum last, because setNum needs both. setNum strips dashes and has Check_other_num
 * remove a prefix chosen by sub_ctr. It then looks up the country through cdata, sets the flag and
 * country code, and keeps the remaining digits in num.
 */
package com.calvivia.android.oto.Items;

import com.calvivia.android.oto.CommonData.CountryData;
import com.calvivia.android.oto.R;
import com.calvivia.android.oto.Utils.StringUtil;

public class ContactItem {

	public String num;

	public String unique_id = "";
	public String name = "";
	public String chosung = "";
	public String type = "";
	public String save_num = "";
	public String freefix = "";
	public String country_code = "";
	/**
	 * Region code that selects the prefix rules in Check_other_num: "KR", "US", "CA", "JP", or any
	 * other value for the "00" rule. It must not be null when setNum runs.
	 */
	public String sub_ctr;
	public String cur_loc;
	public String trimNumber;
	
	public String memo;
	public String strContactsId;
	
	public int flag = R.drawable.flag_blank;

	public CountryData cdata;

	public ContactItem() {
		sub_ctr = "";
		cur_loc = "";
	}
	
	/**
	 * This constructor sets sub_ctr to an empty region code, so Check_other_num applies the
	 * default "00" prefix rule.
	 */
	public ContactItem(String cur_loc) {
		sub_ctr = "";
		this.cur_loc = cur_loc;
	}
	
	public ContactItem(CountryData cdata, String sub_ctr, String cur_loc) {
		this.cdata = cdata;
		this.sub_ctr = sub_ctr;
		this.cur_loc = cur_loc;
	}

	public ContactItem(String strContactsId, String aname, String anum, String atype, String amemo, CountryData cdata, String sub_ctr, String cur_loc) {
		this.strContactsId = strContactsId;
		this.name = aname;
		this.chosung = StringUtil.convertToChosung(aname);
		this.type = atype;
		this.memo = amemo;
		this.cdata = cdata;
		this.sub_ctr = sub_ctr;
		this.cur_loc = cur_loc;
		setNum(anum);
	}
	
	public ContactItem(String strContactsId, String aname, String anum, String atype, String amemo, CountryData cdata, String sub_ctr, String cur_loc, String trimNumber) {
		this.strContactsId = strContactsId;
		this.name = aname;
		this.chosung = StringUtil.convertToChosung(aname);
		this.type = atype;
		this.memo = amemo;
		this.cdata = cdata;
		this.sub_ctr = sub_ctr;
		this.trimNumber = trimNumber;
		this.cur_loc = cur_loc;
		setNum(anum);
	}
	
	public String getNation_Unique_id() {
		return unique_id;
	}
	
	public void setNation_Unique_id(String unique_id) {
		this.unique_id = unique_id;
	}
	
	public String getName() {
		return name;
	}
	
	public String getChosung() {
		return chosung;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public String getNum() {
		return num;
	}
	
	public String getFreefix() {
		return freefix;
	}
	
	public void setFreefix(String freefix) {
		this.freefix = freefix;
	}
	
	public String getType() {
		return type;
	}
	
	public void setType(String type) {
		this.type = type;
	}
	
	public String getSave_num() {
		return save_num;
	}
	
	public void setSave_num(String save_num) {
		this.save_num = save_num;
	}
	
	public String getCountry_code() {
		return country_code;
	}
	
	public void setCountry_code(String country_code) {
		this.country_code = country_code;
	}
	
	public int getFlag() {
		return flag;
	}
	
	public void setFlag(int flag) {
		this.flag = flag;
	}
	
	public String getTrimNumber() {
		return trimNumber;
	}
	
	public void setTrimNumber(String trimNumber) {
		this.trimNumber = trimNumber;
	}
	
	/**
	 * Copies only the name, number and country fields. chosung, memo, strContactsId, trimNumber,
	 * cdata, sub_ctr and cur_loc keep their current values.
	 */
	public void copyItme(ContactItem item) {
		unique_id = item.getNation_Unique_id();
		name = item.getName();
		type = item.getType();
		freefix = item.getFreefix();
		save_num = item.getSave_num();
		country_code = item.getCountry_code();
		flag = item.getFlag();
		num = item.getNum();
	}

	/**
	 * num must not be null. The length test uses the raw input with its dashes, while the "+" test
	 * uses the stripped value. Example: "+82-10-1234" becomes "+82101234". Check_other_num returns
	 * "82101234" and sets freefix to "+". If cdata finds a country whose national_id is "82", num
	 * becomes "101234", country_code becomes "82" and save_num becomes "+82101234".
	 */
	public void setNum(String num) {
		
		this.num = num.replaceAll("-", "");

		if (num.length() > 5 || this.num.indexOf("+")==0) {
			String temp = Check_other_num(this.num);

			// An unchanged result means no prefix matched, so no country lookup is made.
			if (!temp.equals(this.num)) {
				
				this.unique_id = cdata.searchCountry("", temp);
				
				if (!this.unique_id.equals("")) {
					this.save_num = this.num;

					NationItem citem = cdata.getCountry(this.unique_id);
					
					flag = cdata.getFlag(citem.national_unique_id);
					this.country_code = citem.national_id;
					// Removes the country code from the front of the prefix-free number, which
					// leaves the national part.
					this.num = temp.substring(citem.national_id.length(), temp.length());
					
					// The code lookup gives USA; getUSAPreFix on the national part may switch it
					// to CAN.
					if(unique_id.equals("USA")){
						
						if(cdata.getUSAPreFix(this.num).equals("CAN")){
							unique_id="CAN";
							flag = cdata.getFlag("CAN");
						}
						
					}else if(unique_id.equals("RUS")){
						// Code 7 resolves to RUS. The prefix lookup on the national part
						// switches it to KAZ.
						if(cdata.getRUSPreFix(this.num).equals("KAZ")){
							unique_id="KAZ";
							flag = cdata.getFlag("KAZ");
						}
					}
					
				} else {
					// A prefix was removed but no country matched. freefix keeps the removed
					// prefix, num keeps the prefix-free value, and save_num is left unchanged.
					this.unique_id = "";
					flag = R.drawable.flag_blank;
				}
			} else {
				this.freefix = "";
				// Here num is the parameter, so save_num keeps the raw input with its dashes. The
				// matched branch instead stores the dash-free value.
				save_num = num;
				this.flag = R.drawable.flag_blank;
			}
		} else {
			this.freefix = "";
			this.save_num = num;
			this.flag = R.drawable.flag_blank;
		}

	}
	
	/**
	 * check_other_num - 국가별 자유식별번호
	 */
	public String Check_other_num(String checkNumber) {

		// checkNumber must be non-empty and long enough for every prefix sliced by its region
		// rule, up to five characters for KR; otherwise substring throws
		// StringIndexOutOfBoundsException. A leading "+" is handled before any region rule.
		String prefix = checkNumber.substring(0, 1); // + 기호 제거
		String trimNumber;

		if (prefix.equals("+")) {
			trimNumber = checkNumber.substring(1, checkNumber.length());
			freefix = prefix;
			return trimNumber;
		}

		if (sub_ctr.equals("KR")) { // 자유식별번호 : 001, 002, 003, 005, 006, 007,
									// 008

			prefix = checkNumber.substring(0, 3);

			// These two prefixes are taken as five characters. For example, "00712345678" puts
			// "00712" in freefix and returns "345678".
			if (prefix.equals("007") || prefix.equals("003")) {
				prefix = checkNumber.substring(0, 5);
				trimNumber = checkNumber.substring(5, checkNumber.length());
				freefix = prefix;
				return trimNumber;
			}

			if (prefix.equals("001") || prefix.equals("002") || prefix.equals("008") || prefix.equals("006") || prefix.equals("005")) {
				trimNumber = checkNumber.substring(3, checkNumber.length());
				freefix = prefix;
				return trimNumber;
			}

		} else if (sub_ctr.equals("US") || sub_ctr.equals("CA")) { // 특이 사항 : 국제전화를
																	// 걸려면 국가식별번호 +
																	// 국제전화 식별번호

			prefix = checkNumber.substring(0, 3);

			if (prefix.equals("011")) {
				trimNumber = checkNumber.substring(3, checkNumber.length());
				freefix = prefix;
				return trimNumber;
			}

		} else if (sub_ctr.equals("JP")) { // 자유식별번호 : 001, 0033, 0061, 0041

			prefix = checkNumber.substring(0, 4);

			// The four-digit prefixes are checked before "001", so the longer match is tried
			// first.
			if (prefix.equals("0041") || prefix.equals("0061") || prefix.equals("0033")) {
				trimNumber = checkNumber.substring(4, checkNumber.length());
				freefix = prefix;

				return trimNumber;
			}
			prefix = checkNumber.substring(0, 3);

			if (prefix.equals("001")) {
				trimNumber = checkNumber.substring(3, checkNumber.length());
				freefix = prefix;

				return trimNumber;
			}
		} else { // 그 외 국가 : 국제전화 식별번호 00

			prefix = checkNumber.substring(0, 2);

			if (prefix.equals("00")) {
				trimNumber = checkNumber.substring(2, checkNumber.length());
				freefix = prefix;
				return trimNumber;
			}
		}
		// No rule matched: the input comes back unchanged and freefix keeps its earlier value.
		return checkNumber;
	}
}
