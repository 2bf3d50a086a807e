/*
 * Holds one board post, with its text, reply, link, event and status fields all kept as strings.
 * The default constructor makes a blank post. The other builds a post from a backtick-delimited
 * record, whose layout after the first six tokens depends on the board code, and decides whether
 * the post is marked new. The other methods are plain accessors, except two setters that store "0"
 * for input that StringUtil.isNumber rejects.
 */
package com.calvivia.android.oto.Items;

import com.calvivia.android.oto.Utils.StringUtil;

public class BoardItem {
	
	private int seq_id;
	private String language_cd;
	private String bbs_cd;
	
	private String app_cd;
	private String user_id;
	private String user_pwd;
	private String user_nm;
	
	private String bbs_no;
	private String reply_level;
	private String reply_order;
	
	private String title;
	private String contents;
	private String app_link;
	private String app_img_link;
	private String reply_cnt;
	private String is_public;
	
	private String is_event;
	private String event_start_dt;
	private String event_start_tm;
	private String event_end_dt;
	private String event_end_tm;
	
	private String release;
	private String r_deleted;
	
	private String category;
	private boolean isNew;
	private String r_cdate;
	
	/**
	 * Blank post: seq_id of -1 means no stored id, r_deleted starts as "N" and isNew as true.
	 * r_cdate is left null.
	 */
	public BoardItem() {
		seq_id = -1;
		language_cd = "";
		bbs_cd = "";
		
		app_cd = "AT0001";
		user_id = "";
		user_pwd = "";
		user_nm = "";
		
		bbs_no = "";
		reply_level = "";
		reply_order = "";
		
		title = "";
		contents = "";
		app_link = "";
		app_img_link = "";
		reply_cnt = "";
		is_public = "";
		
		is_event = "";
		event_start_dt = "";
		event_start_tm = "";
		event_end_dt = "";
		event_end_tm = "";
		
		release = "";
		r_deleted = "N";
		
		category = "";
		isNew = true;
	}
	
	/**
	 * Tokens 0 to 5 are seq_id, title, contents, release, r_deleted and r_cdate. Token 0 must
	 * parse as an int, or Integer.parseInt throws NumberFormatException. bbs_cd must not be null.
	 * Every record needs at least six tokens, and some codes need more.
	 */
	public BoardItem(String bbs_cd, String app_lang, String contets, String newest_date, boolean type) {

		String stoken[] = StringUtil.Stoken(contets, "`");
		
		seq_id = Integer.parseInt(stoken[0]);
		language_cd = app_lang;
		this.bbs_cd = bbs_cd;
		
		app_cd = "AT0001";
		user_id = "";
		user_pwd = "";
		user_nm = "";
		
		bbs_no = "";
		reply_level = "";
		reply_order = "";
		
		title = stoken[1];
		contents = stoken[2];
		release = stoken[3];
		r_deleted = stoken[4];
		r_cdate = stoken[5];
		
		// BT0001 reads the event flag, start date, start time, end date and end time from tokens 6
		// to 10, so its record needs eleven tokens.
		if(bbs_cd.equals("BT0001")) {
			app_link = "";
			app_img_link = "";
			reply_cnt = "";
			is_public = "";
			is_event = stoken[6];
			event_start_dt = stoken[7];
			event_start_tm = stoken[8];
			event_end_dt = stoken[9];
			event_end_tm = stoken[10];
			category = "";
		}else if(bbs_cd.equals("BT0002")) {
			app_link = "";
			app_img_link = "";
			reply_cnt = "";
			is_public = "";
			is_event = "N";
			event_start_dt = "";
			event_start_tm = "";
			event_end_dt = "";
			event_end_tm = "";
			
			if(stoken.length > 6)category = stoken[6];
			else category = "";
			
		}else {
			app_img_link = stoken[6];
			app_link = stoken[7];
			reply_cnt = "";
			is_public = "";
			is_event = "N";
			event_start_dt = "";
			event_start_tm = "";
			event_end_dt = "";
			event_end_tm = "";
			category = "";
		}
		
		// With type false the post is never new. With type true it is new only when newest_date
		// equals the release token and r_deleted is not "Y". For example, release "X" with
		// newest_date "X" gives true when r_deleted is "N" and false when it is "Y".
		if(!type){
			isNew = type;
		}else{
			if(newest_date.equals(stoken[3]) && (!r_deleted.equals("Y"))) {
				isNew = true;
			}else {
				isNew = false;
			}
		}
		
	}

	public int getSeq_id() {
		return seq_id;
	}

	public void setSeq_id(int seq_id) {
		this.seq_id = seq_id;
	}

	public String getLanguage_cd() {
		return language_cd;
	}

	public void setLanguage_cd(String lang) {
		this.language_cd = lang;
	}
	
	public String getBbs_cd() {
		return bbs_cd;
	}

	public void setBbs_cd(String bbscd) {
		this.bbs_cd = bbscd;
	}
	
	public String getApp_cd() {
		return app_cd;
	}

	public void setApp_cd(String appcd) {
		this.app_cd = appcd;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String userid) {
		this.user_id = userid;
	}

	public String getUser_pwd() {
		return user_pwd;
	}

	public void setUser_pwd(String userpwd) {
		this.user_pwd = userpwd;
	}

	public String getUser_nm() {
		return user_nm;
	}

	public void setUser_nm(String usernm) {
		this.user_nm = usernm;
	}
	
	public String getBbs_no() {
		return bbs_no;
	}

	public void setBbs_no(String bbsno) {
		this.bbs_no = bbsno;
	}

	public String getReply_level() {
		return reply_level;
	}

	public void setReply_level(String replylevel) {
		this.reply_level = replylevel;
	}

	public String getReply_order() {
		return reply_order;
	}

	public void setReply_order(String replyorder) {
		this.reply_order = replyorder;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContents() {
		return contents;
	}

	public void setContents(String contents) {
		this.contents = contents;
	}

	public String getApp_link() {
		return app_link;
	}

	public void setApp_link(String applink) {
		this.app_link = applink;
	}

	public String getApp_img_link() {
		return app_img_link;
	}

	public void setApp_img_link(String img) {
		this.app_img_link = img;
	}
	
	public String getReply_cnt() {
		return reply_cnt;
	}

	public void setReply_cnt(String replycnt) {
		this.reply_cnt = replycnt;
	}

	public String getIs_public() {
		return is_public;
	}

	public void setIs_public(String ispublic) {
		this.is_public = ispublic;
	}

	public String getIs_event() {
		return is_event;
	}
	
	public void setIs_event(String is_event) {
		this.is_event = is_event;
	}
	
	public String getEvent_start_dt() {
		return event_start_dt;
	}

	public void setEvent_start_dt(String dt) {
		this.event_start_dt = dt;
	}

	public String getEvent_start_tm() {
		return event_start_tm;
	}

	public void setEvent_start_tm(String tm) {
		
		// Any value that StringUtil.isNumber rejects is stored as "0".
		if(!StringUtil.isNumber(tm)){
			this.event_start_tm = "0";
		}else{
			this.event_start_tm = tm;
		}
		
	}

	public String getEvent_end_dt() {
		return event_end_dt;
	}

	public void setEvent_end_dt(String dt) {
		
		// Same rule as setEvent_start_tm: rejected input is stored as "0".
		if(!StringUtil.isNumber(dt)){
			this.event_end_dt = "0";
		}else{
			this.event_end_dt = dt;
		}
		
	}

	public String getEvent_end_tm() {
		return event_end_tm;
	}

	public void setEvent_end_tm(String tm) {
		this.event_end_tm = tm;
	}

	public String getRelease() {
		return release;
	}
	
	public void setRelease(String releases) {
		this.release = releases;
	}

	public boolean isNew() {
		return isNew;
	}

	public void setNew(boolean isnew) {
		this.isNew = isnew;
	}
	
	public String getR_deleted() {
		return r_deleted;
	}

	public void setR_deleted(String gubun) {
		this.r_deleted = gubun;
	}
	
	public String getR_cdate() {
		return r_cdate;
	}

	public void setR_cdate(String gubun) {
		this.r_cdate = gubun;
	}
	
	public String getCategory() {
		return category;
	}
	
	public void setCategory(String gubun) {
		this.category = gubun;
	}
}
