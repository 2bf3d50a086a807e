/*
 * Holds one nation description record as a plain bean: each field has a getter and a setter that
 * store and return the value unchanged. There is no constructor, so seq_id starts at 0 and every
 * String field starts null until its setter runs. No method checks a value or ties one field to
 * another, so callers may set them in any order and must allow for null when reading a field that
 * was never set.
 */
package com.calvivia.android.oto.Items;

public class NationDescItem {
    private int seq_id;
    
    private String national_desc_id;
    private String national_unique_id;
    private String language_cd;
    private String national_nm;
    private String capital_nm;
    
    private String release;

    public int getSeq_id() {
        return seq_id;
    }

    public void setSeq_id(int seq_id) {
        this.seq_id = seq_id;
    }

    public String getNational_desc_id() {
        return national_desc_id;
    }

    public void setNational_desc_id(String national_desc_id) {
        this.national_desc_id = national_desc_id;
    }

    public String getNational_unique_id() {
        return national_unique_id;
    }

    public void setNational_unique_id(String national_unique_id) {
        this.national_unique_id = national_unique_id;
    }

    public String getLanguage_cd() {
        return language_cd;
    }

    public void setLanguage_cd(String language_cd) {
        this.language_cd = language_cd;
    }

    public String getNational_nm() {
        return national_nm;
    }

    public void setNational_nm(String national_nm) {
        this.national_nm = national_nm;
    }

    public String getCapital_nm() {
        return capital_nm;
    }

    public void setCapital_nm(String capital_nm) {
        this.capital_nm = capital_nm;
    }

    public String getRelease() {
        return release;
    }

    public void setRelease(String release) {
        this.release = release;
    }
    
    
}
