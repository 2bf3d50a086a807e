/*
 * Copies ad bucket settings and per-country USIM URLs from a server reply into DefineADInfo
 * through the given Context. It overloads parse with an extra Context rather than overriding it,
 * so the inherited BaseParse.parse(String) still exists and does none of this work.
 */
package com.calvivia.android.ad.parse;

import android.content.Context;
import android.text.TextUtils;

import com.calvivia.android.ad.define.DefineADInfo;
import com.calvivia.android.ad.item.AdItem;

import java.util.Set;

import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

/**
 * 광고 정보 파서(for META_DATA)
 * */
public class MetaDataAdParser extends BaseParse{
	public AdItem mainItem = new AdItem();
	public boolean isShowFullAd = false;
	public boolean isShowEndAd	= false;
	public int fullCnt			= 0;
	public int endCnt			= 0;	
	/**
	 * Only these five keys are read from "bucket" and "interval"; any other keys are ignored.
	 */
	private final String[] BUCKET_DATAS = { "B", "C", "D", "E", "F" };
	
	public boolean parse(String parseData, Context context)
	{
		boolean isPossible = super.parse(parseData);

		if(isPossible && !TextUtils.isEmpty(retCode))
		{
			JSONParser jParse = new JSONParser();
			
			try
            {
                JSONObject	jObj				= (JSONObject)	jParse.parse(parseData.trim());
                
                if(retCode.equals("succ"))
				{
					// 광고 버켓 세팅
					if( jObj.containsKey("bucket") && jObj.containsKey("interval") )
					{
						JSONObject jBucket   = (JSONObject)	jObj.get("bucket");
						JSONObject jInterval = (JSONObject)	jObj.get("interval");

						for( String str : BUCKET_DATAS )
						{
							if( jBucket.containsKey(str) )
							{
								String strData = (String)jBucket.get(str);
								DefineADInfo.setBucket( context, str, strData );
							} // if
							
							if( jInterval.containsKey(str) )
							{
								String strData = (String)jInterval.get(str);
								DefineADInfo.setBucketInterval( context, str, strData );
							}// if
						} // for
					}
					
					//  국가별 유심 관련 정보 세팅
					if(  jObj.containsKey("usim_countries") )
					{						
						JSONObject jUsimCountries = (JSONObject)	jObj.get("usim_countries");
						Set<String> keys = jUsimCountries.keySet();
						
						// JSONObject is a HashMap, so countries are visited in no fixed order.
						for( String key : keys )
						{
							String strUrl = (String)jUsimCountries.get(key);
							DefineADInfo.setUsimCountry( context, key );
							DefineADInfo.setUsimURL( context, key, strUrl );
						}
					}// if
				} // Only Success
				
                // Returns true for any non-empty result, including ones other than "succ" that
                // store nothing.
                return true;
            }
            catch(Exception e)
            {}
		} // if
		
		return false;
	} // parse
	

}
