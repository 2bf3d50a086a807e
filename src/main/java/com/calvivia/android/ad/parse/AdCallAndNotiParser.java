/*
 * Reads a reply with optional "main" and "sub" objects into two AdItem instances, each with a
 * nested list of AdItemList entries. After BaseParse.parse sets retCode, the text is parsed again.
 * Both sections are filled by the same field-by-field copy, and a missing key leaves the item's
 * current value untouched. Unlike the other parsers here, it returns true only when retCode is
 * "succ". Any other result, like any parse or cast failure, returns false.
 */
package com.calvivia.android.ad.parse;

import android.text.TextUtils;

import com.calvivia.android.ad.item.AdItem;
import com.calvivia.android.ad.item.AdItemList;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

public class AdCallAndNotiParser extends BaseParse{

	/**
	 * The field initializers already create both items, so subItem is a fresh AdItem under either
	 * constructor.
	 */
	public AdItem 	mainItem 	= new AdItem();
	public AdItem	subItem		= new AdItem();
	
	
	public AdCallAndNotiParser()
	{
		mainItem 		= new AdItem();
		subItem			= new AdItem();
	}
	
	/**
	 * The caller's item becomes mainItem and is filled in place. Matched keys overwrite its
	 * fields, and list entries are appended to whatever its list already holds.
	 */
	public AdCallAndNotiParser(AdItem _adItem)
	{
		mainItem		= _adItem;
	}
	
	@Override
	public boolean parse(String parseData) {
		
		// Returns false here for empty text or for a top-level value that is not a JSON object.
		boolean isPossible = super.parse(parseData);

		if(isPossible && !TextUtils.isEmpty(retCode))
		{
			JSONParser jParse = new JSONParser();
			
			try
            {
                // The text is parsed again because BaseParse keeps only retCode. Any reply that
                // passed the base check parses the same way here.
                JSONObject	jObj				= (JSONObject)	jParse.parse(parseData.trim());
                
                if(retCode.equals("succ"))
                {
                	if(jObj.containsKey("main"))
                	{
                		JSONObject		jMainObj	= (JSONObject)	jObj.get("main");
                		
                		if(jMainObj.containsKey("aid"))				mainItem.aid			= (String)	jMainObj.get("aid");
                	    // json-simple delivers numbers as Long, and intValue keeps only the low 32
                	    // bits, so 4294967297 becomes 1.
                	    if(jMainObj.containsKey("idx"))				mainItem.idx			= 			((Long)	jMainObj.get("idx")).intValue();
                	    if(jMainObj.containsKey("event"))			mainItem.event			= (String)	jMainObj.get("event");
                	    if(jMainObj.containsKey("action"))			mainItem.action			= (String)	jMainObj.get("action");
                	    if(jMainObj.containsKey("playtime"))		mainItem.playTime		= 			((Long)	jMainObj.get("playtime")).intValue();
                	    if(jMainObj.containsKey("guarantee"))		mainItem.guarantee		= 			((Long)	jMainObj.get("guarantee")).intValue();
                	    if(jMainObj.containsKey("package_check"))	mainItem.packageCheck	= (String)	jMainObj.get("package_check");
                	    if(jMainObj.containsKey("package_name"))	mainItem.packageName	= (String)	jMainObj.get("package_name");
                	    
                	    
                	    // Each array element must be a JSON object. A string or number element
                	    // throws ClassCastException and the call returns false, though entries
                	    // already copied stay in mainItem.
                	    if(jMainObj.containsKey("list"))
                		{
                			JSONArray		jAftArray	= (JSONArray)	jMainObj.get("list");
                			
                			for(int i=0;i<jAftArray.size();i++)
                			{
                				AdItemList			listItem			= new AdItemList();
                				
                				JSONObject			jMainSubObj			= (JSONObject)	jAftArray.get(i);
                				
                				// Only keys that are present get set, so an entry without "seq"
                				// keeps AdItemList's default.
                				if(jMainSubObj.containsKey("seq"))			listItem.seq				= 			((Long)	jMainSubObj.get("seq")).intValue();
                        	    if(jMainSubObj.containsKey("fid"))			listItem.fid				= (String)	jMainSubObj.get("fid");
                        	    if(jMainSubObj.containsKey("src"))			listItem.src				= (String)	jMainSubObj.get("src");
                        	    if(jMainSubObj.containsKey("type"))			listItem.type				= (String)	jMainSubObj.get("type");
                        	    if(jMainSubObj.containsKey("duration"))		listItem.duration			= 			((Long)	jMainSubObj.get("duration")).intValue();
                        	    if(jMainSubObj.containsKey("width"))		listItem.width				= 			((Long)	jMainSubObj.get("width")).intValue();
                        	    if(jMainSubObj.containsKey("height"))		listItem.height				= 			((Long)	jMainSubObj.get("height")).intValue();
                        	    
                        	    mainItem.list.add(listItem);
                			}	                			
                		}
                	}
                	
                	// This section is handled independently of "main". Either section may be
                	// absent, and a reply with neither still returns true with both items
                	// unchanged.
                	if(jObj.containsKey("sub"))
                	{
                		JSONObject		jSubObj		= (JSONObject)	jObj.get("sub");
                		
                		if(jSubObj.containsKey("aid"))				subItem.aid			= (String)	jSubObj.get("aid");
                	    if(jSubObj.containsKey("idx"))				subItem.idx			= 			((Long)	jSubObj.get("idx")).intValue();
                	    if(jSubObj.containsKey("event"))			subItem.event		= (String)	jSubObj.get("event");
                	    if(jSubObj.containsKey("action"))			subItem.action		= (String)	jSubObj.get("action");
                	    if(jSubObj.containsKey("playtime"))			subItem.playTime	= 			((Long)	jSubObj.get("playtime")).intValue();
                	    if(jSubObj.containsKey("guarantee"))		subItem.guarantee	= 			((Long)	jSubObj.get("guarantee")).intValue();
                	    if(jSubObj.containsKey("package_check"))	subItem.packageCheck= (String)	jSubObj.get("package_check");
                	    if(jSubObj.containsKey("package_name"))		subItem.packageName	= (String)	jSubObj.get("package_name");
                	    
                	    
                	    // Elements have the same layout as the main list, but they are appended to
                	    // subItem.list instead.
                	    if(jSubObj.containsKey("list"))
                		{
                			JSONArray		jSubArray	= (JSONArray)	jSubObj.get("list");
                			
                			for(int i=0;i<jSubArray.size();i++)
                			{
                				AdItemList			listItem			= new AdItemList();
                				
                				JSONObject			jListSubObj			= (JSONObject)	jSubArray.get(i);
                				
                				if(jListSubObj.containsKey("seq"))				listItem.seq				= 			((Long)	jListSubObj.get("seq")).intValue();
                        	    if(jListSubObj.containsKey("fid"))				listItem.fid				= (String)	jListSubObj.get("fid");
                        	    if(jListSubObj.containsKey("src"))				listItem.src				= (String)	jListSubObj.get("src");
                        	    if(jListSubObj.containsKey("type"))				listItem.type				= (String)	jListSubObj.get("type");
                        	    if(jListSubObj.containsKey("duration"))			listItem.duration			= 			((Long)	jListSubObj.get("duration")).intValue();
                        	    if(jListSubObj.containsKey("width"))			listItem.width				= 			((Long)	jListSubObj.get("width")).intValue();
                        	    if(jListSubObj.containsKey("height"))			listItem.height				= 			((Long)	jListSubObj.get("height")).intValue();
                        	    
                        	    subItem.list.add(listItem);
                			}                			
                		}
                	}
                	
                	// Reached only for "succ", after both optional sections are copied.
                	return true;
                } // Only Success
                
                // A non-empty result other than "succ", such as "fail", ends here with nothing
                // copied.
                return false;
            }
            catch(Exception e){}
		}
		
		return false;
	}
}
