/*
 * Holds an address entry with a name and three numbers but no country data. setItem runs only once
 * per object, under creat_flag, and packs the non-empty numbers into phone_nums with matching
 * labelled dialog lines, in mobile, home, office order.
 */
package com.calvivia.android.oto.Items;

public class AddresslistItem {

	public int id = 0;

	public String unique_id = "";
	public String name = "";
	public String phone_numb = "";
	public String home_numb = "";
	public String office_numb = "";
	public String memo = "";
	
	public String master_numb = "";
	
	public boolean check_box = false;
	public boolean creat_flag = false;
	public boolean[] isExistNumber = new boolean[3];
	public int item_count = 0;

	public String fullPhoneNumber = "";
	public String fullHomeNumber = "";
	public String fullOfficeNumber = "";
	
	public String[] phone_nums;
	public String[] dialog_content;
	
	/**
	 * lang_num must be 0 to 3, because each label array has four entries. Null or empty numbers
	 * are skipped without a gap, so phone_nums[i] and dialog_content[i] describe the same number
	 * for every i below item_count.
	 */
	public void setItem(int lang_num) {
		
		final String[] txt_mobile = {"휴대폰", "Cell Phone", "手機", "携帯電話"};
		final String[] txt_home = {"집", "Home", "首頁", "ホ\u4e00ム"};
		final String[] txt_office = {"회사", "Office", "辦公室", "オフィス"};
		
		if(creat_flag == false){
			
			phone_nums = new String[3];
			
			if(phone_numb!=null && !phone_numb.equals("")){
				isExistNumber[0] = true;
				phone_nums[item_count] = phone_numb;
				item_count++;
			}
			
			if(home_numb!=null && !home_numb.equals("")){
				isExistNumber[1] = true;
				phone_nums[item_count] = home_numb;
				item_count++;
			}
			
			if(office_numb!=null && !office_numb.equals("")){
				isExistNumber[2] = true;
				phone_nums[item_count] = office_numb;
				item_count++;
			}
			
			dialog_content = new String[item_count];
			
			// Each pass writes the first slot still flagged and clears that flag, which gives the
			// same order as phone_nums.
			for(int i = 0; i < item_count; i++){
				if(isExistNumber[0]){
					dialog_content[i] = txt_mobile[lang_num]+") "+phone_numb;
					isExistNumber[0] = false;
				}
				else if(isExistNumber[1]){
					dialog_content[i] = txt_home[lang_num]+") "+home_numb;
					isExistNumber[1] = false;
				}
				else if(isExistNumber[2]){
					dialog_content[i] = txt_office[lang_num]+") "+office_numb;
					isExistNumber[2] = false;
				}
			}
			
			creat_flag = true;
		}	
	}
	
	public String[] getNumbers(){
		return phone_nums;
	}
	
	public String[] getContent(){
		return dialog_content;
	}
}
