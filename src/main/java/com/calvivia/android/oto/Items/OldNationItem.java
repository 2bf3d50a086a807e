/*
 * Holds one nation entry that is filled in through one of two setOldNationItem overloads and read
 * through getters. Items sort by Nation_kr alone through compareTo. There is no constructor, so a
 * new item has null strings, 0 ints and false flags until a setter runs. compareTo calls a method
 * on Nation_kr, so every item being compared needs a non-null Nation_kr before any sort.
 */
package com.calvivia.android.oto.Items;

/**
 * Comparable is declared on Object, so compareTo accepts any argument and casts it.
 */
public class OldNationItem implements Comparable<Object> {
    private int Id;
    public String nUnique_id;
    private String Nation_kr;
    private String Nation_en;
    private String Nation_ch;
    private String Nation_jp;
    private String Nation_num;
    private boolean Wireless;
    private String Nation_time;
    private int Flag;
    private boolean LCR;
    private String Detail;

    /**
     * Stores all eleven values and resets Detail to "". An item that is filled again through this
     * overload therefore does not keep the Detail from an earlier call.
     */
    public void setOldNationItem(int Id, String nUnique_id, String Nation_kr,
            String Nation_en, String Nation_ch, String Nation_jp,
            String Nation_num, boolean Wireless, String Nation_time, int Flag,
            boolean LCR) {
        this.Id = Id;
        this.nUnique_id = nUnique_id;
        this.Nation_kr = Nation_kr;
        this.Nation_en = Nation_en;
        this.Nation_ch = Nation_ch;
        this.Nation_jp = Nation_jp;
        this.Nation_num = Nation_num;
        this.Wireless = Wireless;
        this.Nation_time = Nation_time;
        this.Flag = Flag;
        this.LCR = LCR;
        this.Detail = "";
    }

    /**
     * Stores the same values as the eleven-argument overload, but also takes Detail from the
     * caller, which may be null.
     */
    public void setOldNationItem(int Id, String nUnique_id, String Nation_kr,
            String Nation_en, String Nation_ch, String Nation_jp,
            String Nation_num, boolean Wireless, String Nation_time, int Flag,
            boolean LCR, String Detail) {
        this.Id = Id;
        this.nUnique_id = nUnique_id;
        this.Nation_kr = Nation_kr;
        this.Nation_en = Nation_en;
        this.Nation_ch = Nation_ch;
        this.Nation_jp = Nation_jp;
        this.Nation_num = Nation_num;
        this.Wireless = Wireless;
        this.Nation_time = Nation_time;
        this.Flag = Flag;
        this.LCR = LCR;
        this.Detail = Detail;
    }

    public int getId() {
        return Id;
    }

    public String getNation_kr() {
        return Nation_kr;
    }

    public String getNation_en() {
        return Nation_en;
    }

    public String getNation_ch() {
        return Nation_ch;
    }

    public String getNation_jp() {
        return Nation_jp;
    }

    public String getNation_num() {
        return Nation_num;
    }

    public boolean isWireless() {
        return Wireless;
    }

    public String getNation_time() {
        return Nation_time;
    }

    public int getFlag() {
        return Flag;
    }

    public boolean isLCR() {
        return LCR;
    }

    public String getDetail() {
        return Detail;
    }

    /**
     * Orders items by String.compareTo on Nation_kr, which compares UTF-16 code units, so "Brazil"
     * sorts before "Chile" and "Zambia" sorts before "argentina". An argument that is not an
     * OldNationItem throws ClassCastException, and a null Nation_kr on this item throws
     * NullPointerException. Items whose Nation_kr strings are equal compare as 0, whatever their
     * other fields hold.
     */
    @Override
    public int compareTo(Object other) {

        OldNationItem otherObj = (OldNationItem) other;
        return Nation_kr.compareTo(otherObj.Nation_kr);
    }
}
