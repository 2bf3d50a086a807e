package app.core;

import android.content.Intent;
import android.os.Bundle;

public class IntentDataParser {
	private static final String 	keyAction = CallSessionManager.reverseXorDecode("");
	private static final String	keyCategory = ItemComparator.decodeString("");
	private static final String 	keyData = CallSessionManager.reverseXorDecode("");
	private static final String 	keyType = ItemComparator.decodeString("");
	private static final String 	keyFlags = CallSessionManager.reverseXorDecode("");
	private static final String 	keyExtra = ItemComparator.decodeString("");
	private static final String 	keyTarget = CallSessionManager.reverseXorDecode("");
	private static final String 	keyMode = ItemComparator.decodeString("");
	private static final String 	keyOrigin = CallSessionManager.reverseXorDecode("");
	
    private static final String[] allowedValues = { ItemComparator.decodeString("") };
   
	private Intent	intent = null;
	private String 	tokenField = null;
	private String 	sessionField = null;
	private String 	userField = null;
	private String 	nonceField = null;
	private String 	signatureField = null;
	private String sourceField = null;
	private String productField = null;
	private String versionField = null;
	private String channelField = null;

	public IntentDataParser(Intent pIntent) {
		intent = pIntent;
	}
	
	private boolean isAllowed(String pSource) {
		boolean result = false;
		
		if(pSource != null) {
			for(int i=0; i<allowedValues.length; i++) {
				if(allowedValues[i].equalsIgnoreCase(pSource)) {
					result = true;
					break;
				}
			}
		}
		
		return result;
	}
	
	public String getSession() {
		return sessionField;
	}
	
	public String getSignature() {
		return signatureField;
	}
	
	public String getChannel() {
		return channelField;
	}
	
	public String getProduct() {
		return productField;
	}
	
    public String getUser() {
    	return userField;
    }
    
    public String getVersion() {
    	return versionField;
    }
    
    public String getToken() {
    	return tokenField;
    }
    
    public String getNonce() {
    	return nonceField;
    }

	public LaunchType parse() {
		LaunchType result = null;
		
		if(intent == null) {
			result = LaunchType.INVALID_DATA;
		} else {
	        Bundle bundle = intent.getExtras();
	        
	        if(bundle == null) result = LaunchType.INVALID_DATA;
	        else {
	        	sourceField = bundle.getString(CallSessionManager.reverseXorDecode(""));        			
	        	if(sourceField == null) result = LaunchType.INVALID_SOURCE;
	        	else if(sourceField.equalsIgnoreCase(ItemComparator.decodeString("")) == false) result = LaunchType.INVALID_SOURCE;
	        	else {
	        		productField = bundle.getString(CallSessionManager.reverseXorDecode(""));
	        		
	        		if(isAllowed(productField) == false) result = LaunchType.NOT_ALLOWED;
	        		else {
			        	tokenField = bundle.getString(ItemComparator.decodeString(""));
	        			sessionField = bundle.getString(CallSessionManager.reverseXorDecode(""));
	                	userField = bundle.getString(ItemComparator.decodeString(""));
	                	nonceField = bundle.getString(CallSessionManager.reverseXorDecode(""));
	                	signatureField = bundle.getString(ItemComparator.decodeString(""));
	        			versionField = bundle.getString(CallSessionManager.reverseXorDecode(""));
	        			channelField = bundle.getString(ItemComparator.decodeString(""));
			        	result = ((sessionField != null) && (userField != null) && (nonceField != null)
			        			&& (signatureField != null)) ? LaunchType.VALID : LaunchType.INVALID_DATA;
	        		}
	        	}
	        }
		}
		
		return result;
	}
	
	public String toString() {
		StringBuffer result = new StringBuffer("");
		
		result.append(CallSessionManager.reverseXorDecode(""));result.append(ItemComparator.decodeString(""));result.append(sourceField);
		result.append(CallSessionManager.reverseXorDecode(""));result.append(ItemComparator.decodeString(""));result.append(CallSessionManager.reverseXorDecode(""));result.append(getToken());
		result.append(ItemComparator.decodeString(""));result.append(CallSessionManager.reverseXorDecode(""));result.append(ItemComparator.decodeString(""));result.append(getSession());
		result.append(CallSessionManager.reverseXorDecode(""));result.append(ItemComparator.decodeString(""));result.append(CallSessionManager.reverseXorDecode(""));result.append(getUser());
		result.append(ItemComparator.decodeString(""));result.append(CallSessionManager.reverseXorDecode(""));result.append(ItemComparator.decodeString(""));result.append(getNonce());
		result.append(CallSessionManager.reverseXorDecode(""));result.append(ItemComparator.decodeString(""));result.append(CallSessionManager.reverseXorDecode(""));result.append(getSignature());
		result.append(ItemComparator.decodeString(""));result.append(CallSessionManager.reverseXorDecode(""));result.append(ItemComparator.decodeString(""));result.append(getProduct());
		result.append(CallSessionManager.reverseXorDecode(""));result.append(ItemComparator.decodeString(""));result.append(CallSessionManager.reverseXorDecode(""));result.append(getVersion());
		result.append(ItemComparator.decodeString(""));result.append(CallSessionManager.reverseXorDecode(""));result.append(ItemComparator.decodeString(""));result.append(getChannel());
		
		return result.toString();
	}
}
