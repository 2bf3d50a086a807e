/*
 * Parses a single question-and-answer JSON response into qnaDetailInfo. ref_code is read from the
 * result object, and only when it is 1 are the q_ and a_ fields copied as Strings from the data
 * object. Returns false for null or empty input and for any parse or cast error, otherwise true.
 */
package com.calvivia.android.oto.NetworkUtil;

import com.calvivia.android.oto.Items.QnADetailInfo;

import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

public class GlobalParseQnADetail extends GlobalParse
{
	/**
	 * Stays 0 if result or ref_code is absent, so the data object is then skipped.
	 */
	public long ref_code;
	
	/**
	 * Created in the constructor, so it is never null after construction; fields absent from a
	 * response keep their earlier values.
	 */
	public QnADetailInfo qnaDetailInfo;
    public GlobalParseQnADetail() {
        qnaDetailInfo = new QnADetailInfo();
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
					// A non-integer ref_code throws ClassCastException and parse returns false.
					ref_code = (Long) jSubObj.get(GlobalPacketElement.REF_CODE);
				}
				
				if(ref_code == 1) {
					if(jObj.containsKey(GlobalPacketElement.DATA)) {
						// Here data is a single object, unlike the array in the list response; an
						// array would fail the cast.
						jSubObj = (JSONObject)jObj.get(GlobalPacketElement.DATA);
						// Next and previous ids are copied as sent; missing keys leave the fields
						// as they were.
						if(jSubObj.containsKey(GlobalPacketElement.Q_SEQ_NO_NEXT))
							qnaDetailInfo.qSeqNextID = (String)jSubObj.get(GlobalPacketElement.Q_SEQ_NO_NEXT);
						if(jSubObj.containsKey(GlobalPacketElement.Q_SEQ_NO_PRE))
							qnaDetailInfo.qSeqPrevID = (String)jSubObj.get(GlobalPacketElement.Q_SEQ_NO_PRE);
						if(jSubObj.containsKey(GlobalPacketElement.Q_SEQ_NO))
							qnaDetailInfo.qSeqID = (String)jSubObj.get(GlobalPacketElement.Q_SEQ_NO);
						if(jSubObj.containsKey(GlobalPacketElement.Q_SERVICE_NATIONAL_ID))
							qnaDetailInfo.qSerNationalID = (String)jSubObj.get(GlobalPacketElement.Q_SERVICE_NATIONAL_ID);
						if(jSubObj.containsKey(GlobalPacketElement.Q_USER_NM))
							qnaDetailInfo.qUserName = (String)jSubObj.get(GlobalPacketElement.Q_USER_NM);
						if(jSubObj.containsKey(GlobalPacketElement.Q_USER_PHONE))
							qnaDetailInfo.qUserPhone = (String)jSubObj.get(GlobalPacketElement.Q_USER_PHONE);
						if(jSubObj.containsKey(GlobalPacketElement.Q_USER_TITLE))
							qnaDetailInfo.qUserTitle = (String)jSubObj.get(GlobalPacketElement.Q_USER_TITLE);
						if(jSubObj.containsKey(GlobalPacketElement.Q_USER_CONTENTS))
							qnaDetailInfo.qUserContents = (String)jSubObj.get(GlobalPacketElement.Q_USER_CONTENTS);
						if(jSubObj.containsKey(GlobalPacketElement.Q_R_CDATE))
							qnaDetailInfo.qRcDate = (String)jSubObj.get(GlobalPacketElement.Q_R_CDATE);
						// Answer fields; if the response has no answer keys, these stay unchanged.
						if(jSubObj.containsKey(GlobalPacketElement.A_SEQ_NO))
							qnaDetailInfo.aSeqID = (String)jSubObj.get(GlobalPacketElement.A_SEQ_NO);
						if(jSubObj.containsKey(GlobalPacketElement.A_STATUS))
							qnaDetailInfo.aStatus = (String)jSubObj.get(GlobalPacketElement.A_STATUS);
						if(jSubObj.containsKey(GlobalPacketElement.A_USER_TITLE))
							qnaDetailInfo.aUserTitle  = (String)jSubObj.get(GlobalPacketElement.A_USER_TITLE);
						if(jSubObj.containsKey(GlobalPacketElement.A_USER_CONTENTS))
							qnaDetailInfo.aUserContents = (String)jSubObj.get(GlobalPacketElement.A_USER_CONTENTS);
						if(jSubObj.containsKey(GlobalPacketElement.A_R_CDATE))
							qnaDetailInfo.aRcDate = (String)jSubObj.get(GlobalPacketElement.A_R_CDATE);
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
