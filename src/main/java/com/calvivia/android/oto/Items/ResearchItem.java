/*
 * Holds one research row, built either with every field set to "" or from a String array read by
 * position. The array constructor fills data[0] through data[11], in field order, into research_id
 * through used_yn. A shorter array fills only its leading fields, and the rest stay null.
 */
package com.calvivia.android.oto.Items;

public class ResearchItem {
    public String research_id;
    public String title;
    public String contents;
    public String skip_yn;
    public String continuance_yn;

    public String screen_position;
    public String research_start_dt;
    public String research_start_tm;
    public String research_end_dt;
    public String research_end_tm;
    
    public String release;
    public String used_yn;

    public ResearchItem() {
        research_id = "";
        title = "";
        contents = "";
        skip_yn = "";
        continuance_yn = "";
        
        screen_position = "";
        research_start_dt = "";
        research_start_tm = "";
        research_end_dt = "";
        research_end_tm = "";
        release = "";
        used_yn = "";
    }
    
    /**
     * The cases fall through from the array's length down to case 1, so each index below the
     * length is read once. For example, a length of 4 fills skip_yn, contents, title and
     * research_id. Unlike the no-argument constructor, nothing is set to "" here, so a length of 0
     * leaves every field null. A null array throws NullPointerException.
     */
    public ResearchItem(String[] data) {
        switch (data.length) {
            case 12:
                used_yn = data[11];
            case 11:
                release = data[10];
            case 10:
                research_end_tm = data[9];
            case 9:
                research_end_dt = data[8];
            case 8:
                research_start_tm = data[7];
            case 7:
                research_start_dt = data[6];
            case 6:
                screen_position = data[5];
            case 5:
                continuance_yn = data[4];
            case 4:
                skip_yn = data[3];
            case 3:
                contents = data[2];
            case 2:
                title = data[1];
            case 1:
                research_id = data[0];
            default:
                break;
            }
        // A length above 12 matches no case, so this branch copies the first twelve entries in the
        // same positions and ignores any extra entries.
        if( data.length > 12 ) {
            research_id = data[0];            
            title = data[1];            
            contents = data[2];
            skip_yn = data[3];
            continuance_yn = data[4];
            
            screen_position = data[5];
            research_start_dt = data[6];
            research_start_tm = data[7];
            research_end_dt = data[8];
            research_end_tm = data[9];
            release = data[10];
            used_yn = data[11];
        }
    }
}
