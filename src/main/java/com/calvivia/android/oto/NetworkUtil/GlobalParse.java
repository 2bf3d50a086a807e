/*
 * Base for response parsers: parse fills public fields and returns success.
 */
package com.calvivia.android.oto.NetworkUtil;

public abstract class GlobalParse {	
	
	public long retCode = -1;
	public abstract boolean parse(String data);
}
