/*
 * Reads a news ad reply into display flags, limits and one mainItem with its list of image
 * entries. After BaseParse.parse sets retCode, the text is parsed again, and only a "succ" result
 * is read. Any other non-empty result returns true with fields unchanged. Empty results and parse
 * or cast failures return false.
 */
package com.calvivia.android.ad.parse;

import android.text.TextUtils;

import com.calvivia.android.ad.item.AdItem;
import com.calvivia.android.ad.item.AdItemList;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

public class NewsAdParser extends BaseParse{

	public AdItem 	mainItem 	= new AdItem();
	
	/**
	 * The flags and counts start as false and 0. Parse only ever raises them and never resets
	 * them, so reuse across replies keeps earlier true values.
	 */
	public boolean isShowFullAd = false;
	public boolean isShowEndAd	= false;
	public int fullCnt			= 0;
	public int endCnt			= 0;
		
	@Override
	public boolean parse(String parseData) {
		
		boolean isPossible = super.parse(parseData);

		if(isPossible && !TextUtils.isEmpty(retCode))
		{
			JSONParser jParse = new JSONParser();
			
			try
            {
                JSONObject	jObj				= (JSONObject)	jParse.parse(parseData.trim());
                
                if(retCode.equals("succ"))
                {
                	if(jObj.containsKey("is_front"))
                	{
                		String isFull	= 			((String)	jObj.get("is_front"));
                		// Only the exact string "Y" turns the flag on; "y", "N" or a missing key
                		// leave it as it was. A non-string value throws, and the call returns
                		// false.
                		if("Y".equals(isFull))		isShowFullAd	= true;
                	}
                	
                	if(jObj.containsKey("is_end"))
                	{
                		String isEnd	= 			((String)	jObj.get("is_end"));
                		if("Y".equals(isEnd))		isShowEndAd		= true;
                	}
                	
                	// The limits must be JSON integers. For example, "front_limit": 3 sets fullCnt
                	// to 3, while the string "3" fails the Long cast.
                	if(jObj.containsKey("front_limit"))			fullCnt	= 			((Long)	jObj.get("front_limit")).intValue();
                	if(jObj.containsKey("end_limit"))			endCnt	= 			((Long)	jObj.get("end_limit")).intValue();
                	
                	
                	if(jObj.containsKey("main"))
                	{
                		JSONObject		jMainObj	= (JSONObject)	jObj.get("main");
                		
                		// The news id is stored in the aid field of the shared AdItem type.
                		if(jMainObj.containsKey("news_id"))			mainItem.aid			= (String)	jMainObj.get("news_id");
                	    if(jMainObj.containsKey("idx"))				mainItem.idx			= 			((Long)	jMainObj.get("idx")).intValue();
                	    // Here "is_action" fills isAction, and event, playtime and guarantee are
                	    // not read.
                	    if(jMainObj.containsKey("is_action"))		mainItem.isAction		= (String)	jMainObj.get("is_action");
                	    if(jMainObj.containsKey("action"))			mainItem.action			= (String)	jMainObj.get("action");
                	    if(jMainObj.containsKey("package_check"))	mainItem.packageCheck	= (String)	jMainObj.get("package_check");
                	    if(jMainObj.containsKey("package_name"))	mainItem.packageName	= (String)	jMainObj.get("package_name");
                	    
                	    if(jMainObj.containsKey("list"))
                		{
                			JSONArray		jAftArray	= (JSONArray)	jMainObj.get("list");
                			
                			for(int i=0;i<jAftArray.size();i++)
                			{
                				AdItemList			listItem			= new AdItemList();
                				
                				JSONObject			jMainSubObj			= (JSONObject)	jAftArray.get(i);
                				
                				if(jMainSubObj.containsKey("seq"))			listItem.seq				= 			((Long)	jMainSubObj.get("seq")).intValue();
                        	    if(jMainSubObj.containsKey("fid"))			listItem.fid				= (String)	jMainSubObj.get("fid");
                        	    if(jMainSubObj.containsKey("src"))			listItem.src				= (String)	jMainSubObj.get("src");
                        	    // News list entries carry no type or duration, so those AdItemList
                        	    // fields keep their defaults.
                        	    if(jMainSubObj.containsKey("width"))		listItem.width				= 			((Long)	jMainSubObj.get("width")).intValue();
                        	    if(jMainSubObj.containsKey("height"))		listItem.height				= 			((Long)	jMainSubObj.get("height")).intValue();
                        	    
                        	    // Entries are appended, not replaced, so reusing the parser adds
                        	    // to the earlier list.
                        	    mainItem.list.add(listItem);
                			}	                			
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
