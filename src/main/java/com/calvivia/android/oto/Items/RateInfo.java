/*
 * Holds one rate record whose fields can be read from a json-simple JSONObject using the short
 * keys "uni", "lfs", "mfs", "rel" and "yn".
 */
package com.calvivia.android.oto.Items;

import org.json.simple.JSONObject;

public class RateInfo {
    public String uniqueId;
    public String usedYn;
    public String landFreeState;
    public String mobileFreeState;
    public String realese;

    /**
     * A null object, or a missing key, leaves the matching field null. A value that is present but
     * not a String throws ClassCastException at the cast.
     */
    public RateInfo(JSONObject jObj) {
        if( jObj != null ) {
            if(jObj.containsKey("uni")) this.uniqueId = (String)jObj.get("uni");
            if(jObj.containsKey("lfs")) this.landFreeState = (String)jObj.get("lfs");
            if(jObj.containsKey("mfs")) this.mobileFreeState = (String)jObj.get("mfs");
            if(jObj.containsKey("rel")) this.realese = (String)jObj.get("rel");
            if(jObj.containsKey("yn")) this.usedYn = (String)jObj.get("yn");
        }
    }
    
    /**
     * This constructor leaves every field null.
     */
    public RateInfo() {
        
    }
}
