/*
 * Holds one bookmarked contact: an id, a list position, a contact id, name, number and photo path.
 */
package com.calvivia.android.oto.Items;

public class BookmarkItem {
	
	/**
	 * Stays -1 until setSeq_id is called; neither constructor sets it.
	 */
	private int seq_id = -1;
	private int position;
	private String c_id;
	private String Name;
	private String Number;
	private String PhotoPath;

	/**
	 * A position of -1 means no slot. The photo path starts null rather than empty, so it needs a
	 * null check before use.
	 */
	public BookmarkItem() {
		position = -1;
		c_id = "";
		Name = "";
		Number = "";
		PhotoPath = null;
	}
	
	public BookmarkItem(int position) {
		this.position = position;
		c_id = "";
		Name = "";
		Number = "";
		PhotoPath = null;
	}

	public int getSeq_id() {
		return seq_id;
	}

	public void setSeq_id(int seq_id) {
		this.seq_id = seq_id;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public String getC_id() {
		return c_id;
	}

	public void setC_id(String c_id) {
		this.c_id = c_id;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public String getNumber() {
		return Number;
	}

	public void setNumber(String number) {
		Number = number;
	}

	public String getPhotoPath() {
		return PhotoPath;
	}

	public void setPhotoPath(String photoPath) {
		PhotoPath = photoPath;
	}
}
