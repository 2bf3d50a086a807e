/*
 * Parses the version-check JSON response: ref_code from result, then, only when it is 1, the app
 * update fields from data_app, the emergency notice from data_emer and the notice ids from
 * data_noti. Each section is optional, and fields it lacks keep their initial values. Returns
 * false for null or empty input and for any parse or cast error.
 */
package com.calvivia.android.oto.NetworkUtil;

import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

public class GlobalParseVersion extends GlobalParse
{
	public String appVer;
	public String appComplusion;
	public String updateContents;
	
	public long appRelease;
	public long ref_code;
	
	
	/**
	 * Defaults used when a section or key is absent; notiSeq defaults to the string "0".
	 */
	public boolean isEmergency = false;
	public String emerTitle = "";
	public String emerContents = "";
	public String emerLinkUrl = "";
	public String emerSeqNo = "";
	public String notiSeq = "0";
	public String notiKey = "";
	
	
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
				
				// A ref_code of 0, a missing ref_code or any value other than 1 leaves every field
				// below at its default, yet parse still returns true.
				if(ref_code == 1) 
				{
					if(jObj.containsKey(GlobalPacketElement.DATA_APP)) {
						jSubObj = (JSONObject) jObj.get(GlobalPacketElement.DATA_APP);
						
						if(jSubObj.containsKey(GlobalPacketElement.APP_VERSION))
							appVer = (String) jSubObj.get(GlobalPacketElement.APP_VERSION);
						
						if(jSubObj.containsKey(GlobalPacketElement.COMPLUSION_UPDATE))
							appComplusion = (String) jSubObj.get(GlobalPacketElement.COMPLUSION_UPDATE);
						
						if(jSubObj.containsKey(GlobalPacketElement.CONTENTS))
							updateContents = (String) jSubObj.get(GlobalPacketElement.CONTENTS);
						
						if(jSubObj.containsKey(GlobalPacketElement.RELEASE))
							appRelease = (Long) jSubObj.get(GlobalPacketElement.RELEASE);				
					}	
					
					if(jObj.containsKey(GlobalPacketElement.DATA_EMER)) 
					{
						// Set whenever data_emer is present, even if it has none of the expected
						// keys.
						isEmergency = true;
						jSubObj = (JSONObject) jObj.get(GlobalPacketElement.DATA_EMER);
						
						if(jSubObj.containsKey(GlobalPacketElement.TITLE))
							emerTitle = (String) jSubObj.get(GlobalPacketElement.TITLE);
						
						if(jSubObj.containsKey(GlobalPacketElement.CONTENTS))
							emerContents = (String) jSubObj.get(GlobalPacketElement.CONTENTS);
						
						if(jSubObj.containsKey(GlobalPacketElement.LINK_URL))
							emerLinkUrl = (String) jSubObj.get(GlobalPacketElement.LINK_URL);
						
						if(jSubObj.containsKey(GlobalPacketElement.SEQ_NO))
							emerSeqNo = (String) jSubObj.get(GlobalPacketElement.SEQ_NO);
					}
					
					if(jObj.containsKey(GlobalPacketElement.DATA_NOTI))
					{
						jSubObj = (JSONObject) jObj.get(GlobalPacketElement.DATA_NOTI);
						
						if(jSubObj.containsKey(GlobalPacketElement.NOTICE_SEQ))
							notiSeq = (String) jSubObj.get(GlobalPacketElement.NOTICE_SEQ);							
						
						if(jSubObj.containsKey(GlobalPacketElement.NOTICE_KEY))
							notiKey = (String) jSubObj.get(GlobalPacketElement.NOTICE_KEY);
					}	
				}
			}
		}
		catch (Exception e) {
			// Fields copied before the failing cast remain set.
			return false;
		}
		
		return true;
	}
}
