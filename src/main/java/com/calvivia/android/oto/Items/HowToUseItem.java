/*
 * Holds one entry as public fields; the constructor sets the text fields to "" and isPublic to
 * false, while icon and type start at 0.
 */
package com.calvivia.android.oto.Items;

public class HowToUseItem {
    public String name;
    public String explain;
    public int icon;
    public int type;
    public String link;
    public boolean isPublic;
    
    public HowToUseItem() {
        // The constructor leaves no String field null, so callers can read name, explain or link
        // without a null check.
        name = "";
        explain = "";
        link = "";
        isPublic = false;
    }
}
