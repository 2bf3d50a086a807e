/*
 * Holds one emergency record as a plain bean: each field has a matching getter and setter, and no
 * method checks or changes the value passing through. Nothing links the fields to one another, so
 * callers can fill them in any order. Until a setter runs, seq_id is 0 and every String field is
 * null, so code that reads a field must allow for null unless it knows the field was set.
 */
package com.calvivia.android.oto.Items;

/**
 * The class has no constructor and no validation, so any value a caller passes, including null or
 * an empty string, is stored and later returned unchanged.
 */
public class EmergencyItem {
    private int seq_id;
    
    private String emergency_id;
    private String service_national_id;
    private String language_cd;
    private String marquee_title;
    private String title;
    private String contents;
    private String link;
    private String popup_tp;
    private String release;
    private String used_yn;

    public int getSeq_id() {
        return seq_id;
    }

    public void setSeq_id(int seq_id) {
        this.seq_id = seq_id;
    }

    public String getEmergency_id() {
        return emergency_id;
    }

    public void setEmergency_id(String emergency_id) {
        this.emergency_id = emergency_id;
    }

    public String getService_national_id() {
        return service_national_id;
    }

    public void setService_national_id(String service_national_id) {
        this.service_national_id = service_national_id;
    }

    public String getLanguage_cd() {
        return language_cd;
    }

    public void setLanguage_cd(String language_cd) {
        this.language_cd = language_cd;
    }

    public String getMarquee_title() {
        return marquee_title;
    }

    public void setMarquee_title(String marquee_title) {
        this.marquee_title = marquee_title;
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

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getPopup_tp() {
        return popup_tp;
    }

    public void setPopup_tp(String popup_tp) {
        this.popup_tp = popup_tp;
    }

    public String getRelease() {
        return release;
    }

    public void setRelease(String release) {
        this.release = release;
    }

    public String getUsed_yn() {
        return used_yn;
    }

    public void setUsed_yn(String used_yn) {
        this.used_yn = used_yn;
    }

}
