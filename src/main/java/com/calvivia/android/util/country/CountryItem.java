/*
 * Value object for one country or tag entry that sorts by country name and passes between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor must handle the same fields
 * in the same order: iType, then the six strings.
 */
package com.calvivia.android.util.country;

import android.os.Parcel;
import android.os.Parcelable;

public class CountryItem implements Comparable<Object>, Parcelable {
	public static final int TYPE_COUNTRY = 1;
	public static final int TYPE_TAG = 0;
	
	public int iType;
	public String chosung = "";
	public String strUniqueId = "";
	public String strISOCountryCode = "";
	public String strCountryCode = "";
	public String strCountryName = "";
	public String strCapitalName = "";
	public String strGMT = "";

	public CountryItem() {
	}

	/**
	 * chosung is not in the parcel, so an unparcelled copy keeps its "" initial value.
	 */
	public CountryItem(Parcel in) {
		iType = in.readInt();
		strUniqueId = in.readString();
		strISOCountryCode = in.readString();
		strCountryCode = in.readString();
		strCountryName = in.readString();
		strCapitalName = in.readString();
		strGMT = in.readString();
	}

	/**
	 * This constructor always marks the item as TYPE_COUNTRY; the no-arg constructor leaves iType
	 * at 0, which equals TYPE_TAG.
	 */
	public CountryItem(String strUniqueId, String strISOCountryCode, String strCountryCode, String strCountryName, String strCapitalName, String strGMT) {
		iType 			= TYPE_COUNTRY; 
		this.strUniqueId 		= strUniqueId;
		this.strISOCountryCode 	= strISOCountryCode;
		this.strCountryCode 	= strCountryCode;
		this.strCountryName 	= strCountryName;
		this.strCapitalName 	= strCapitalName;
		this.strGMT 			= strGMT;
	}

	@Override
	public int compareTo(Object another) {
		// Uses case-sensitive String order on strCountryName; an argument that is not a
		// CountryItem throws ClassCastException.
		return strCountryName.compareTo(((CountryItem)another).strCountryName);
	}
	
	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(iType);
		dest.writeString(strUniqueId);
		dest.writeString(strISOCountryCode);
		dest.writeString(strCountryCode);
		dest.writeString(strCountryName);
		dest.writeString(strCapitalName);
		dest.writeString(strGMT);
	}

	public static final Parcelable.Creator<CountryItem> CREATOR = new Parcelable.Creator<CountryItem>() {
		public CountryItem createFromParcel(Parcel in) {
			return new CountryItem(in);
		}

		public CountryItem[] newArray(int size) {
			return new CountryItem[size];
		}
	};
}
