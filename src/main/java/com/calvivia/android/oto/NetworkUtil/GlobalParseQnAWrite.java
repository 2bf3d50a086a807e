/*
 * Parses the response to a question submission and keeps only ref_code from the result object;
 * returns false for null or empty input or for any parse or cast error.
 */
package com.calvivia.android.oto.NetworkUtil;

import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

public class GlobalParseQnAWrite extends GlobalParse
{
	/**
	 * Stays 0 if result or ref_code is absent.
	 */
	public long ref_code;
	
	@Override
	public boolean parse(String data) 
	{
		if(data == null || data.equals(""))
			return false;
		
		JSONParser jParse = new JSONParser();
		
		try {
			JSONObject jObj = (JSONObject) jParse.parse(data.trim());
			
			if(jObj.containsKey(GlobalPacketElement.RESULT)) {
				JSONObject jSubObj = (JSONObject) jObj.get(GlobalPacketElement.RESULT);
				
				if(jSubObj.containsKey(GlobalPacketElement.REF_CODE)) {
					ref_code = (Long) jSubObj.get(GlobalPacketElement.REF_CODE);
				}
			}
		}
		catch (Exception e) {
			return false;
		}
		
		return true;
	}

}
