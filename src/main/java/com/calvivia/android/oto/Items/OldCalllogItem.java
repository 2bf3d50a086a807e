/*
 * Holds one call log row in private fields with getters and setters, plus a public unieque_id
 * field that has no accessor. The constructor sets every String to "", id to 0 and check_box to
 * false. As a result, no getter returns null unless a caller has passed null to a setter. The
 * check_box flag is separate from the call data and is read through getCheck_box.
 */
package com.calvivia.android.oto.Items;

public class OldCalllogItem {
    private int id;
    private String phone_name;
    private String phone_numb;
    private String phone_kind;
    private String nation_cd;
    private String nation_nm;
    private String call_start_time;
    private String call_end_time;
    public String unieque_id;
    
    private boolean check_box;
    
    /**
     * Every field is given a value here, so a new item reads as empty rather than null.
     */
    public OldCalllogItem() {
        id = 0;
        phone_name = "";
        phone_numb = "";
        phone_kind = "";
        nation_cd = "";
        nation_nm = "";
        call_start_time = "";
        call_end_time = "";
        unieque_id = "";
        check_box = false;
    }
    
    public int getId() {
        return id;
    }
    public void setId(int id) {
        this.id = id;
    }
    public String getPhone_name() {
        return phone_name;
    }
    public void setPhone_name(String phone_name) {
        this.phone_name = phone_name;
    }
    public String getPhone_numb() {
        return phone_numb;
    }
    public void setPhone_numb(String phone_numb) {
        this.phone_numb = phone_numb;
    }
    public String getPhone_kind() {
        return phone_kind;
    }
    public void setPhone_kind(String phone_kind) {
        this.phone_kind = phone_kind;
    }
    public String getNation_cd() {
        return nation_cd;
    }
    public void setNation_cd(String nation_cd) {
        this.nation_cd = nation_cd;
    }
    public String getNation_nm() {
        return nation_nm;
    }
    public void setNation_nm(String nation_nm) {
        this.nation_nm = nation_nm;
    }
    public String getCall_start_time() {
        return call_start_time;
    }
    public void setCall_start_time(String call_start_time) {
        this.call_start_time = call_start_time;
    }
    public String getCall_end_time() {
        return call_end_time;
    }
    public void setCall_end_time(String call_end_time) {
        this.call_end_time = call_end_time;
    }
    
    /**
     * The flag is stored as given; no other field reads it or changes when it changes.
     */
    public void setCheck_box(boolean check_box) {
        this.check_box = check_box;
    }
    
    public boolean getCheck_box() {
        return check_box;
    }
}
