/*
 * Integer flag values in which false is 2, so 0 matches neither constant.
 */
package com.calvivia.android.oto.define;

public class DefineValueInfo {
    public static final int FLAG_TRUE = 1;
    public static final int FLAG_FALSE = 2;
}
