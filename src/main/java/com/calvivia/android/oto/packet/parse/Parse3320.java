/*
 * Parses a JSON response into retCode, the update version string and a list of RateInfo objects,
 * one built from each object in the update_contents array.
 */
package com.calvivia.android.oto.packet.parse;

import com.calvivia.android.oto.Items.RateInfo;

import java.util.ArrayList;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

public class Parse3320 extends Parse {
	public String updateVersion = "";
	
	public ArrayList<RateInfo> arrRateInfos;
	
	public Parse3320() {
	}

	@Override
	public boolean parse(String parseData) {
		boolean chkRc = false;
		if ( parseData==null || parseData.equals("") ){
			return chkRc;
		}

		// The list is created once and emptied on every call with non-empty input, so items from
		// an earlier response never mix with new ones. Empty input returns before this and leaves
		// the list as it was.
		if( arrRateInfos == null )		arrRateInfos = new ArrayList<RateInfo>();
		else							arrRateInfos.clear();
        JSONParser jParse = new JSONParser();
        try{
        	JSONObject	jObj   = (JSONObject) (jParse.parse(parseData.trim()));
        	
        	if( jObj.containsKey("ret_code"))		retCode = (Long) jObj.get("ret_code");
        	if (jObj.containsKey("update_ver"))		updateVersion = (String)(jObj.get("update_ver"));

        	if( jObj.containsKey("update_contents")) {
        		JSONArray jArray   = (JSONArray) (jObj.get("update_contents"));
        		JSONObject	jItem = null;
        		
        		for (int i = 0; i < jArray.size(); i++) {
        			jItem = (JSONObject) jArray.get(i);
        			// Null elements are skipped. A non-object element throws, which makes parse
        			// return false with only the items added so far.
        			if( jItem != null ) {
        				arrRateInfos.add(new RateInfo(jItem));
        			}
				}
        	}
        	chkRc = true;
        }catch(Exception e){
        }
		return chkRc;
	}
}
