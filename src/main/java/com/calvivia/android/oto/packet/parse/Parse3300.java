/*
 * Parses a JSON object response into retCode and three string fields, ri_ver, free_minute and
 * is_ad. Keys absent from the response leave the earlier values in place.
 */
package com.calvivia.android.oto.packet.parse;

import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

	public class Parse3300 extends Parse { 
		public String riVer = "";
		public String freeMinute = "";
		public String isAd = "";
	
		public Parse3300() {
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
            	// json-simple yields JSON integers as Long, and prefixing "" turns the number into
            	// text, so 30 becomes "30".
            	if ( jObj.containsKey("ri_ver") )		riVer = ""+(Long)(jObj.get("ri_ver"));
            	if ( jObj.containsKey("free_minute") )	freeMinute = ""+(Long)(jObj.get("free_minute"));
            	if ( jObj.containsKey("is_ad") )		isAd = (String) (jObj.get("is_ad"));
            	
            	// Reached only if parsing and every cast succeed. Any exception returns false,
            	// possibly with some fields already set.
            	chkRc = true;
            }catch(Exception e){
            }
			return chkRc;
		}
	}
