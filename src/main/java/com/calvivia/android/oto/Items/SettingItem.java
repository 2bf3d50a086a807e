package com.calvivia.android.oto.Items;

/**
 * One entry of the More grid or the settings list. new_count is the badge: a count, -99 for "new"
 * or -1 for none.
 */
public class SettingItem {
	private int type;
	private int id;
	private int icon_res_id;
	private String title;
	private String desc;
	private int new_count;

	public SettingItem(int type, int id, int icon_res_id, String title, String desc, int new_count) {
		this.type = type;
		this.id = id;
		this.icon_res_id = icon_res_id;
		this.title = title;
		this.desc = desc;
		this.new_count = new_count;
	}

	public int getType() {
		return type;
	}
	public int getId() {
		return id;
	}
	public int getIcon_res_id() {
		return icon_res_id;
	}
	public String getTitle() {
		return title;
	}
	public int getNew() {
		return new_count;
	}
	public void setNew(int new_count) {
		this.new_count = new_count;
	}
}
