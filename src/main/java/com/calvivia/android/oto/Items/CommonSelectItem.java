/*
 * Plain holder of two ints, both -1 by default, and a null name.
 */
package com.calvivia.android.oto.Items;

public class CommonSelectItem {

	public int itemUniqueId = -1;
	public int itemResId = -1;
	public String itemName = null;
	
}
