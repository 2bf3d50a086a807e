/*
 * Parses a question-list JSON response. ref_code, count and total come from the result object, and
 * only when ref_code is 1 does each element of the data array become a QNAItem appended to list.
 * parse returns false for null or empty input and for any parse or cast error, and true otherwise,
 * even when result is absent.
 */
package com.calvivia.android.oto.NetworkUtil;

import com.calvivia.android.oto.Items.QNAItem;

import java.util.ArrayList;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

public class GlobalParseQnA extends GlobalParse
{
	public long ref_code;
	
	public long count,total;
		
	/**
	 * Built once and only appended to, so a second parse on the same instance keeps the earlier
	 * items.
	 */
	public ArrayList<QNAItem> list;
    public GlobalParseQnA() {
        list = new ArrayList<>();
    }
	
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
					// json-simple returns integers as Long, so a string or decimal here throws and
					// parse returns false.
					ref_code = (Long) jSubObj.get(GlobalPacketElement.REF_CODE);
				}
				if(jSubObj.containsKey(GlobalPacketElement.COUNT)) {
					count = (Long)jSubObj.get(GlobalPacketElement.COUNT);
				}
				if(jSubObj.containsKey(GlobalPacketElement.TOTAL)) {
					total = (Long)jSubObj.get(GlobalPacketElement.TOTAL);
				}
				
				if(ref_code == 1) 
				{
					if(jObj.containsKey(GlobalPacketElement.DATA)) 
					{
						JSONArray jArray = (JSONArray) jObj.get(GlobalPacketElement.DATA);
						for(int i=0 ; i<jArray.size() ; i++) 
						{
							jSubObj = (JSONObject) jArray.get(i);
							
							QNAItem qnaInfo = new QNAItem();
							
							if(jSubObj.containsKey(GlobalPacketElement.IDX)) {
								// idx must be a JSON string of digits; for example, "12" gives 12,
								// while a numeric 12 fails the String cast.
								qnaInfo.setiIndex(Integer.parseInt((String) jSubObj.get(GlobalPacketElement.IDX)));
							}
							if(jSubObj.containsKey(GlobalPacketElement.SEQ_NO)) {
								qnaInfo.setStrSeq_no((String) jSubObj.get(GlobalPacketElement.SEQ_NO));
							}
							if(jSubObj.containsKey(GlobalPacketElement.PROCESS_CD)) {
								qnaInfo.setStrReplyState((String) jSubObj.get(GlobalPacketElement.PROCESS_CD));
							}
							if(jSubObj.containsKey(GlobalPacketElement.SERVICE_NATIONAL_ID)) {
								qnaInfo.setStrServiceNationalId((String) jSubObj.get(GlobalPacketElement.SERVICE_NATIONAL_ID));
							}
							if(jSubObj.containsKey(GlobalPacketElement.USER_NM)) {
								qnaInfo.setStrName((String)jSubObj.get(GlobalPacketElement.USER_NM));
							}
							if(jSubObj.containsKey(GlobalPacketElement.USER_PHONE)) {
								qnaInfo.setStrPhone((String)jSubObj.get(GlobalPacketElement.USER_PHONE));
							}
							if(jSubObj.containsKey(GlobalPacketElement.USER_TITLE)){
								qnaInfo.setStrTitle((String)jSubObj.get(GlobalPacketElement.USER_TITLE));
							}
							if(jSubObj.containsKey(GlobalPacketElement.R_CDATE))
								qnaInfo.setStrCDate((String)jSubObj.get(GlobalPacketElement.R_CDATE));
							
							// Keys missing from an item leave that QNAItem field at its default.
							list.add(qnaInfo);
						}
					}
				}
			}
		}
		catch (Exception e) {
			// Items added before the failure stay in list.
			return false;
		}
		
		return true;
	}

}
