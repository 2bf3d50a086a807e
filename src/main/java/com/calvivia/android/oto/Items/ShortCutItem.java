/*
 * Holds a number, a name and a unique_id as public fields, which start null.
 */
package com.calvivia.android.oto.Items;

public class ShortCutItem {
    public String number;
    public String name;
    public String unique_id;
}
