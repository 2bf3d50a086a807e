/*
 * Holds one address-book entry: a name, three numbers (mobile, home, office) each with a country
 * code and country name, extra text fields, and selection state. setItem collects the non-empty
 * numbers into parallel arrays and builds a matching labelled line for each one. The array getters
 * return null until setItem has run. setItem does its work only once per object, guarded by
 * creat_flag, so a later call with another language index changes nothing.
 */
package com.calvivia.android.oto.Items;

public class AddressOldlistItem {

	public int id = 0;
	
	public String phone_name = ""; //이름
	public String phone_nation_cd = ""; //휴대폰 번호 국가코드
	public String phone_nation_nm = ""; //휴대폰 번호 국가명
	public String phone_numb = ""; //휴대폰 번호
	public String home_nation_cd = ""; //집 번호 국가코드
	public String home_nation_nm = ""; //집 번호 국가명
	public String home_numb = ""; //집 번호
	public String office_nation_cd = ""; //회사 번호 국가코드
	public String office_nation_nm = ""; //회사 번호 국가명
	public String office_numb = ""; //회사 번호
	public String group_name = ""; //주소록 그룹
	public String address = ""; //주소
	public String email = ""; //이메일
	public String messanger = ""; //메신저
	public String memo = ""; //메모
	
	public String master_numb = "";
	
	public boolean check_box = false;
	public boolean creat_flag = false;
	/**
	 * One flag per number slot, in the order mobile, home, office. setItem sets a flag while
	 * collecting and clears it once that slot's dialog line is written, so all three are false
	 * afterwards.
	 */
	public boolean[] isExistNumber = new boolean[3];
	/**
	 * Number of non-empty numbers found by setItem, from 0 to 3. It also serves as the write index
	 * into the parallel arrays, so it must still be 0 when setItem first runs.
	 */
	public int item_count = 0;

	/**
	 * phone_nums, nation_cds and nation_names are parallel arrays of length 3, filled from index 0
	 * up to item_count - 1. Slots past that stay null.
	 */
	public String[] phone_nums;
	public String[] nation_cds;
	public String[] nation_names;
	public String[] dialog_content;
	
	public int getId() {
		return id;
	}

	public void setId(int seq_id) {
		id = seq_id;
	}

	public String getPhone_name() {
		return phone_name;
	}

	public void setPhone_name(String phone_name) {
		this.phone_name = phone_name;
	}

	public String getPhone_nation_cd() {
		return phone_nation_cd;
	}

	public void setPhone_nation_cd(String phone_National_Unique_Id) {
		this.phone_nation_cd = phone_National_Unique_Id;
	}

	public String getPhone_nation_nm() {
		return phone_nation_nm;
	}

	public void setPhone_nation_nm(String phone_National_Unique_Nm) {
		this.phone_nation_nm = phone_National_Unique_Nm;
	}

	public String getPhone_numb() {
		return phone_numb;
	}

	public void setPhone_numb(String phone_num) {
		this.phone_numb = phone_num;
	}

	public String getHome_nation_cd() {
		return home_nation_cd;
	}

	public void setHome_nation_cd(String home_National_Unique_Id) {
		this.home_nation_cd = home_National_Unique_Id;
	}

	public String getHome_nation_nm() {
		return home_nation_nm;
	}

	public void setHome_nation_nm(String home_National_Unique_Nm) {
		this.home_nation_nm = home_National_Unique_Nm;
	}

	public String getHome_numb() {
		return home_numb;
	}

	public void setHome_numb(String home_num) {
		this.home_numb = home_num;
	}
	
	public String getOffice_nation_cd() {
		return office_nation_cd;
	}

	public void setOffice_nation_cd(String office_National_Unique_Id) {
		this.office_nation_cd = office_National_Unique_Id;
	}

	public String getOffice_nation_nm() {
		return office_nation_nm;
	}

	public void setOffice_nation_nm(String office_National_Unique_Nm) {
		this.office_nation_nm = office_National_Unique_Nm;
	}

	public String getOffice_numb() {
		return office_numb;
	}

	public void setOffice_numb(String office_num) {
		this.office_numb = office_num;
	}
	
	public String getGroup_name() {
		return group_name;
	}

	public void setGroup_name(String group_name) {
		this.group_name = group_name;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getMessanger() {
		return messanger;
	}

	public void setMessanger(String messanger) {
		this.messanger = messanger;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public String getMaster_numb() {
		return master_numb;
	}

	public void setMaster_numb(String master) {
		this.master_numb = master;
	}
	

	public void setCheck_box(boolean check_box) {
		this.check_box = check_box;
	}

	public boolean getCheck_box() {
		return check_box;
	}

	/**
	 * lang_num picks the label language and must be 0 to 3, since each label array has four
	 * entries. Any other value throws ArrayIndexOutOfBoundsException when a line is built.
	 */
	public void setItem(int lang_num) {
		
		final String[] txt_mobile = {"휴대폰", "Cell Phone", "手機", "携帯電話"};
		final String[] txt_home = {"집", "Home", "首頁", "ホ\u4e00ム"};
		final String[] txt_office = {"회사", "Office", "辦公室", "オフィス"};
		
		if(creat_flag == false){
			
			phone_nums = new String[3];
			nation_cds = new String[3];
			nation_names = new String[3];
			
			// A null or empty number is skipped without leaving a gap. With only home and office
			// set, home lands at index 0 and office at index 1.
			if(phone_numb!=null && !phone_numb.equals("")){
				isExistNumber[0] = true;
				phone_nums[item_count] = phone_numb;
				nation_cds[item_count] =phone_nation_cd;
				nation_names[item_count] = phone_nation_nm;
				item_count++;
			}
			
			if(home_numb!=null && !home_numb.equals("")){
				isExistNumber[1] = true;
				phone_nums[item_count] = home_numb;
				nation_cds[item_count] = home_nation_cd;
				nation_names[item_count] = home_nation_nm;
				item_count++;
			}
			
			if(office_numb!=null && !office_numb.equals("")){
				isExistNumber[2] = true;
				phone_nums[item_count] = office_numb;
				nation_cds[item_count] = office_nation_cd;
				nation_names[item_count] = office_nation_nm;
				item_count++;
			}
			
			// Sized to the count found, so it is an empty array when no number is set.
			dialog_content = new String[item_count];
			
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
	
	public String[] getNation_cds(){
		return nation_cds;
	}
	
	/**
	 * Returns the country-name array built by setItem, or null before then.
	 */
	public String[] getNation_namse(){
		return nation_names;
	}
	
	public String[] getContent(){
		return dialog_content;
	}
}
