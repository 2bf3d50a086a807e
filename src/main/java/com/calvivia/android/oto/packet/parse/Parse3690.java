/*
 * Parses a JSON object response into retCode and the service_num string. A missing key leaves its
 * field's previous value in place.
 */
package com.calvivia.android.oto.packet.parse;

import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

	public class Parse3690 extends Parse { 
		public String serviceNum = "";
	
		public Parse3690() {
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
            	if( jObj.containsKey("service_num"))	serviceNum = (String) jObj.get("service_num");

            	// Set only after parsing and both casts succeed. Non-JSON input, a non-object root
            	// or a wrongly typed value throws, and false is returned.
            	chkRc = true;
            }catch(Exception e){
            }
			return chkRc;
		}
	}
