/*
 * Base class for response parsers. Each subclass's parse reads a response string into public
 * fields, and retCode keeps -1 until a response supplies ret_code.
 */
package com.calvivia.android.oto.packet.parse;

public abstract class Parse {
	public long retCode = -1;
	
	public Parse() {
	}
	
	/**
	 * Returns -1 for null, blank or unparseable text. Surrounding spaces are not trimmed before
	 * parsing, so " 12 " also gives -1.
	 */
	protected int transStringToInteger(String code)
	{
		int result = -1;
		if( code == null )	return result;
		
		try {
			if( "".equals(code.trim()) )
				return  result;
			result = Integer.parseInt(code);
		} catch (Exception e) {
		}
	
		return  result;
	}
	
    protected long transStringToLong(String code)
    {
    	long result = -1;
    	
    	if( code == null )	return result;
		
		try {
			if( "".equals(code.trim()) )
				return  result;
			result = Long.parseLong(code);
		} catch (Exception e) {
		}
	
		return  result;
    }
	
	abstract public boolean parse(String parseData);
}
