package com.calvivia.android.oto.Items;

/**
 * One row of CallLogDB. seq_id -1 marks a day/location header in the list.
 */
public class CallLogItem {
	private int seq_id;
	private String unique_id;
	private String name;
	private String number;
	private String call_type;
	private String mileage;
	private String date;
	private String cur_loc;

	public int getSeq_id() {
		return seq_id;
	}
	public void setSeq_id(int seq_id) {
		this.seq_id = seq_id;
	}
	public String getUnique_id() {
		return unique_id;
	}
	public void setUnique_id(String unique_id) {
		this.unique_id = unique_id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getNumber() {
		return number;
	}
	public void setNumber(String number) {
		this.number = number;
	}
	public String getCall_type() {
		return call_type;
	}
	public void setCall_type(String call_type) {
		this.call_type = call_type;
	}
	public String getMileage() {
		return mileage;
	}
	public void setMileage(String mileage) {
		this.mileage = mileage;
	}
	public String getDate() {
		return date;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public String getCur_loc() {
		return cur_loc;
	}
	public void setCur_loc(String cur_loc) {
		this.cur_loc = cur_loc;
	}
}
