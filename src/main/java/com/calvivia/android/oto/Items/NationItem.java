/*
 * Holds one nation entry as public fields and turns single-letter rate codes into the int modes 0,
 * 1 and 2.
 */
package com.calvivia.android.oto.Items;

public class NationItem {
    public String national_unique_id;
    public String national_id;
    public String national_nm;
    public String national_gmt;
    public String release;
    public int weight;
    
    public String capital_nm;
    
    public int land_rate_mode;
    public int mobile_rate_mode;
    
    /**
     * The constructor leaves national_nm and capital_nm null; weight starts at 100 and both rate
     * modes start at 0.
     */
    public NationItem() {
        national_unique_id = "";
        national_id = "";
        national_gmt = "";
        release = "";
        weight = 100;
        land_rate_mode = 0;
        mobile_rate_mode = 0;
    }

    /**
     * Maps the code "F" to 1 and "P" to 2; any other string, including lowercase "f" or "", gives
     * 0. A null argument throws NullPointerException because equals is called on it.
     */
    public void setLand_rate_mode(String info) {
        if(info.equals("F")) {
            this.land_rate_mode = 1;
        } else if(info.equals("P")) {
            this.land_rate_mode = 2;
        } else {
            this.land_rate_mode = 0;
        }
    }
    
    /**
     * Uses the same mapping as setLand_rate_mode: "F" gives 1, "P" gives 2, and any other string
     * gives 0. A null argument throws NullPointerException.
     */
    public void setMobile_rate_mode(String info) {
        if(info.equals("F")) {
            this.mobile_rate_mode = 1;
        } else if(info.equals("P")) {
            this.mobile_rate_mode = 2;
        } else {
            this.mobile_rate_mode = 0;
        }
    }
}
