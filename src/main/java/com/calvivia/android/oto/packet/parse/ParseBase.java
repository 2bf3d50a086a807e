/*
 * Parses a JSON object response for ret_code alone and ignores every other key. It returns true
 * even when ret_code is absent, leaving retCode at its previous value.
 */
package com.calvivia.android.oto.packet.parse;

import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

public class ParseBase extends Parse {
	public ParseBase() {
	}
	
	@Override
	public boolean parse(String parseData) {
		boolean chkRc = false;
		if ( parseData==null || parseData.equals("") ){
			return chkRc;
		}
		
        JSONParser jParse = new JSONParser();
        try{
        	JSONObject jObj   = (JSONObject) (jParse.parse(parseData.trim()));
        	if( jObj.containsKey("ret_code"))		retCode = (Long) jObj.get("ret_code");
        	chkRc = true;
        }catch(Exception e){
        }
		return chkRc;
	}
}
