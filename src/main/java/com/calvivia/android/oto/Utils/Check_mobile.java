/*
 * Screens a phone number against per-country prefix rules. Check looks at the first one to three
 * digits of phone for the country code held in nation. On a match it shows a dialog saying only
 * landline calls are possible for that country and returns true. Check_other_num strips an
 * international prefix from a dialed number. filter_nation_code then strips a leading country code
 * and also overwrites the phone field that Check reads. As a result, Check sees the stripped
 * number only if filter_nation_code ran before it.
 */
package com.calvivia.android.oto.Utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.calvivia.android.oto.DBUtil.NationHelper;

public class Check_mobile {
	Context context;
	/**
	 * phone is the national number that Check inspects; check is scratch storage for the prefix
	 * being compared and is overwritten by every method.
	 */
	String phone, nation, check;
	/**
	 * Index of the country matched by filter_nation_code, or -1 when nothing matched or it has not
	 * run.
	 */
	public int nation_id;
	public Check_mobile(Context acontext, String anation, String aphone) {
		nation = anation;
		phone = aphone;
		context = acontext;
		nation_id = -1;
	}
	
	/**
	 * Returns true and shows the alert for a restricted prefix, and returns false for allowed
	 * prefixes and for any nation without a rule. nation is compared as plain digits, so "+44"
	 * matches no branch. phone must be at least as long as the prefix its branch takes, or
	 * substring throws StringIndexOutOfBoundsException. Example: nation "44" and phone "7911..."
	 * give check "7", a match, so the result is true.
	 */
	public boolean Check(){
		if(nation.equals("1")){
			check = phone.substring(0, 3);
			// For this code the first three digits decide, and any listed prefix triggers the
			// alert.
			if(   check.equals("220") || check.equals("242") || check.equals("246") || check.equals("264") || check.equals("268") 
    			|| check.equals("284") || check.equals("340") || check.equals("345") || check.equals("441") || check.equals("473") 
    			|| check.equals("649") || check.equals("664") || check.equals("684") || check.equals("758") || check.equals("767")
    			|| check.equals("784") || check.equals("787") || check.equals("809") || check.equals("829") || check.equals("868") 
    			|| check.equals("869") || check.equals("876") || check.equals("939") ){
				Show_Alert();
				return true;
			}
		} else
		if(nation.equals("61")){
			check = phone.substring(0, 1);
			if(check.equals("1") || check.equals("4")){
				Show_Alert();
				return true;
			}
		} else
		if(nation.equals("81")){
			check = phone.substring(0, 2);
			if(check.equals("50") || check.equals("90") || check.equals("70") || check.equals("80")){
				Show_Alert();
				return true;
			}
		} else
		if(nation.equals("886")){
			check = phone.substring(0, 1);
			if(check.equals("9")){
				Show_Alert();
				return true;
			}
		} else
		if(nation.equals("60")){
			check = phone.substring(0, 1);
			if(check.equals("1")){
				Show_Alert();
				return true;
			}
		} else
		if(nation.equals("49")){
			check = phone.substring(0, 1);
			if(check.equals("1")){
				Show_Alert();
				return true;
			}
		} else
		if(nation.equals("44")){
			check = phone.substring(0, 1);
			//5 7 8 이동금지
			if(check.equals("5") || check.equals("7") || check.equals("8")){
				Show_Alert();
				return true;
			}
		} else
		if(nation.equals("39")){
			check = phone.substring(0, 1);
			if(check.equals("3")){
				Show_Alert();
				return true;
			}
		} else
		if(nation.equals("33")){
			check = phone.substring(0, 1);
			if(check.equals("6") || check.equals("7")){
				Show_Alert();
				return true;
			}
		} else
		if(nation.equals("31")){
			check = phone.substring(0, 1);
			if(check.equals("6")){
				Show_Alert();
				return true;
			}
		}else
		if(nation.equals("30")){
			check = phone.substring(0, 2);
			if(check.equals("69")){
				Show_Alert();
				return true;
			}
		} else
		if(nation.equals("47")){
			check = phone.substring(0, 1);
			if(check.equals("4") || check.equals("9")){
				Show_Alert();
				return true;
			}
		} else 
		if(nation.equals("64")){
			check = phone.substring(0, 1);
			if(check.equals("2")){
				Show_Alert();
				return true;
			}
		} else
		if(nation.equals("352")){
			check = phone.substring(0, 1);
			if(check.equals("6")){
				Show_Alert();
				return true;
			}
		} else
		if(nation.equals("32")){
			check = phone.substring(0, 2);
			if(    check.equals("46") || check.equals("47") || check.equals("48")
				|| check.equals("49")){
				Show_Alert();
				return true;
			}
		} else
		if(nation.equals("46")){
			check = phone.substring(0, 1);
			if(check.equals("7")){
				Show_Alert();
				return true;
			}
		} else
		if(nation.equals("41")){
			check = phone.substring(0, 2);
			if(check.equals("74") || check.equals("76") || check.equals("77") 
					|| check.equals("78") || check.equals("79") || check.equals("86")){
				Show_Alert();
				return true;
			}
		} else
		if(nation.equals("54")){
			check = phone.substring(0, 1);
			if(check.equals("3")){
				Show_Alert();
				return true;
			}
		} else
		if(nation.equals("353")){
			check = phone.substring(0, 1);
			if(check.equals("8")){
				Show_Alert();
				return true;
			}
		} else
		if(nation.equals("34")){
			check = phone.substring(0, 1);
			//6 8번호 금지
			if(check.equals("6") || check.equals("8")){
				Show_Alert();
				return true;
			}
			// Two tests run in turn: a first-digit match returns at once, otherwise the first two
			// digits are tested as well.
			check = phone.substring(0, 2);
			//90번호 금지
			if(check.equals("90")){
				Show_Alert();
				return true;
			}
		} else
		if(nation.equals("43")){
			check = phone.substring(0, 2);
			if(check.equals("66") || check.equals("67") 
					|| check.equals("68") || check.equals("65") 
					|| check.equals("69")){
					Show_Alert();
					return true;
				} 
		} else
		if(nation.equals("372")){
			check = phone.substring(0, 1);
			if(check.equals("5") || check.equals("8")){
				Show_Alert();
				return true;
			}
			check = phone.substring(0, 2);
			//70번호 금지
			if(check.equals("70")){
				Show_Alert();
				return true;
			}
		} else
		if(nation.equals("972")){
			check = phone.substring(0, 1);
			if(check.equals("1") || check.equals("5")){
				Show_Alert();
				return true;
			}
			check = phone.substring(0, 2);
			if(   check.equals("22") || check.equals("42") 
			   || check.equals("82") || check.equals("92") ){
				Show_Alert();
				return true;
			}
		} else
		if(nation.equals("56")){
			check = phone.substring(0, 1);
			if(check.equals("8") || check.equals("9")){
				Show_Alert();
				return true;
			}
		} else
		if(nation.equals("420")){
			check = phone.substring(0, 1);
			if(check.equals("7") || check.equals("9")){
				Show_Alert();
				return true;
			}
			check = phone.substring(0, 2);
			//60번호 금지
			if(check.equals("60")){
				Show_Alert();
				return true;
			}
		} else
		if(nation.equals("351")){
			check = phone.substring(0, 1);
			if(check.equals("9")){
				Show_Alert();
				return true;
			}
			
			check = phone.substring(0, 3);
			if(   check.equals("600") || check.equals("609") || check.equals("639")
			   || check.equals("659") || check.equals("669") || check.equals("169") 
			   || check.equals("189")){
				Show_Alert();
				return true;
			}
			
		} else
		if(nation.equals("36")){ 
			check = phone.substring(0, 2);
			// 20 30 70번호는 제한
			if(   check.equals("20") || check.equals("30") 
			   || check.equals("70")){
				Show_Alert();
				return true;
			}
		} 
		return false;
	}
	
	/**
	 * A leading "+" drops one character, "007" or "003" drop five, and "001", "002", "008" or
	 * "005" drop three; anything else is returned unchanged. For example, "0011234" becomes
	 * "1234". Unless num starts with "+", it needs at least three characters, and five after "007"
	 * or "003".
	 */
	public String Check_other_num(String num) {
		check = num.substring(0, 1);
		if(check.equals("+")){
			num = num.substring(1, num.length());
		} else {
			check = num.substring(0, 3);
			if(check.equals("007") || check.equals("003")){
				num = num.substring(5, num.length());
			} else {
				if(   check.equals("001") || check.equals("002")
				   || check.equals("008") || check.equals("005")){
					num = num.substring(3, num.length());
				}
			}
		}
		return num;
	}	


	/**
	 * Tries each id from 0 below NationHelper.Max_count and strips the first country code that num
	 * starts with, storing the remainder in phone and the id in nation_id. Because ids are tried
	 * in order, a lower id wins when one code is a prefix of another. With no match, num, phone
	 * and nation_id are left as they were.
	 */
	public String filter_nation_code(String num, int language){
		NationHelper nhelper = new NationHelper(context, language);
		int s, e;
		for(int nid=0;nid<NationHelper.Max_count;nid++){
			s = num.indexOf(nhelper.GetNumberfromId(nid));
			if(s == 0){
				e = nhelper.GetNumberfromId(nid).length();
				phone = num.substring(e, num.length());
				num = phone;
				// 국가 아이디 저장
				nation_id = nid;
				break;
			}
		}
		return num;
	}
	
	/**
	 * context must be able to host a dialog, such as an Activity; the dialog has one close button
	 * that dismisses it.
	 */
	void Show_Alert(){
		new AlertDialog.Builder(context)
    	.setTitle("전화번호")
    	.setMessage("해당 국가는 유선 전화통화만 가능합니다.")
    	.setPositiveButton("닫기", new DialogInterface.OnClickListener() {
			
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		}).show();
	}
}
