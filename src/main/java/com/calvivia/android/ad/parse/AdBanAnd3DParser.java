/*
 * Turns a server JSON reply into a list of AdItem objects. BaseParse.parse first checks the text
 * and sets retCode. This parser then parses the same text again. Only when retCode is "succ" does
 * it read each element of the top-level "list" array into a new AdItem and append it to itemList.
 * Any other non-empty result still returns true, with no items added.
 */
package com.calvivia.android.ad.parse;

import android.text.TextUtils;

import com.calvivia.android.ad.item.AdItem;

import java.util.ArrayList;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

public class AdBanAnd3DParser extends BaseParse{
	
	/**
	 * Calls append to this list and never clear it, so reusing one parser keeps the items from
	 * earlier replies.
	 */
	public ArrayList<AdItem> itemList = new ArrayList<AdItem>();
	
	@Override
	public boolean parse(String parseData) {
		
		boolean isPossible = super.parse(parseData);

		// An absent or empty "result" gives retCode "", which falls through to return false.
		if(isPossible && !TextUtils.isEmpty(retCode))
		{
			JSONParser jParse = new JSONParser();
			
			try
            {
                // The text is parsed again because BaseParse keeps only retCode, not the parsed
                // object.
                JSONObject	jObj				= (JSONObject)	jParse.parse(parseData.trim());
                
                if(retCode.equals("succ"))
                {
                	if(jObj.containsKey("list"))
                	{
                		JSONArray	jArray		= (JSONArray)	jObj.get("list");
                		
                		for(int i=0;i<jArray.size();i++)
                		{
                			AdItem				adItem				= new AdItem();		
                			
                			JSONObject			jSubObj				= (JSONObject)	jArray.get(i);
                			
                			if(jSubObj.containsKey("aid"))				adItem.aid				= (String)	jSubObj.get("aid");
                    	    // json-simple yields whole numbers as Long, so these casts need
                    	    // integer values. A decimal such as 2.5 arrives as Double, throws, and
                    	    // makes the call return false.
                    	    if(jSubObj.containsKey("idx"))				adItem.idx				= 			((Long)	jSubObj.get("idx")).intValue();
                    	    if(jSubObj.containsKey("event"))			adItem.event			= (String)	jSubObj.get("event");
                    	    if(jSubObj.containsKey("action"))			adItem.action			= (String)	jSubObj.get("action");
                    	    if(jSubObj.containsKey("fid"))				adItem.subItem.fid			= (String)	jSubObj.get("fid");
                    	    if(jSubObj.containsKey("src"))				adItem.subItem.src			= (String)	jSubObj.get("src");
                    	    if(jSubObj.containsKey("type"))				adItem.subItem.type			= (String)	jSubObj.get("type");
                    	    if(jSubObj.containsKey("duration"))			adItem.subItem.duration		= 			((Long)	jSubObj.get("duration")).intValue();
                    	    if(jSubObj.containsKey("width"))			adItem.subItem.width		= 			((Long)	jSubObj.get("width")).intValue();
                    	    if(jSubObj.containsKey("height"))			adItem.subItem.height		= 			((Long)	jSubObj.get("height")).intValue();
                			
                    	    itemList.add(adItem);
                		}	
                	}
                }
                return true;
            }
            catch(Exception e){}
		}
		
		return false;
	}
}
