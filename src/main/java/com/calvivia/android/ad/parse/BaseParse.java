/*
 * Checks that the text parses as a JSON object and keeps its "result" string in retCode for
 * subclasses to test.
 */
package com.calvivia.android.ad.parse;

import android.text.TextUtils;

import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

public class BaseParse {

	public String retCode = null;
	
	public boolean parse(String parseData)
	{
		if(TextUtils.isEmpty(parseData))
			return false;
		
		JSONParser jParse = new JSONParser();
		
		try
        {
            JSONObject	jObj				= (JSONObject)	jParse.parse(parseData.trim());
            
            // Without "result", retCode becomes "". On empty or invalid text it keeps its prior
            // value, which is null at first.
            if(jObj.containsKey("result"))		retCode			= (String)	jObj.get("result");
            else retCode = "";
        
            return true;
        }
        catch(Exception e){}
		
		return false;
	}
	
}
