/*
 * Holds one research item row, built either empty or from a String array read by position.
 */
package com.calvivia.android.oto.Items;

public class ResearchContentItem {
    public String research_id;
    public String research_item_id;
    public String item_order;          // 리스트에서 순서
    
    public String item_contents;
    
    public String release;
    public String used_yn;

    public ResearchContentItem() {
        research_id = "";
        research_item_id = "";
        item_order = "";
        item_contents = "";
        release = "";
        used_yn = "";
    }
    
    /**
     * Each case falls through to the ones below it, so fields are filled from the last index down
     * to index 0. For example, a length of 3 sets item_order, research_item_id and research_id
     * from data[2], data[1] and data[0]. The other fields stay null because this constructor sets
     * no defaults, and a length of 0 leaves every field null. A null array throws
     * NullPointerException.
     */
    public ResearchContentItem(String[] data) {
        switch (data.length) {
            case 6:
                used_yn = data[5];
            case 5:
                release = data[4];
            case 4:
                item_contents = data[3];
            case 3:
                item_order = data[2];
            case 2:
                research_item_id = data[1];
            case 1:
                research_id = data[0];
            default:
                break;
            }
        // No switch case matches a length above 6, so this branch copies the first six entries and
        // ignores the rest.
        if( data.length > 6 ) {
            research_id = data[0];
            research_item_id = data[1];
            item_order = data[2];
            item_contents = data[3];
            release = data[4];
            used_yn = data[5];
        }
    }
}
