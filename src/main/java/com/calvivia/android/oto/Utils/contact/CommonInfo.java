package com.calvivia.android.oto.Utils.contact;

/**
 * Base of the contact list rows: a row can be a header that carries only the first chosung of the
 * names below it.
 */
public class CommonInfo {
	private boolean isHeader = false;
	private String headerName;

	public void setHeader(boolean isHeader) {
		this.isHeader = isHeader;
	}
	public void setHeaderName(String headerName) {
		this.headerName = headerName;
	}
}
