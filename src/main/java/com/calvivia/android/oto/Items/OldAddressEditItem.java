/*
 * Pairs any object with a selection flag that starts false; data starts null.
 */
package com.calvivia.android.oto.Items;

public class OldAddressEditItem {
    public boolean isChecked;
    public Object data;

    public OldAddressEditItem() {
        isChecked = false;
    }
}
