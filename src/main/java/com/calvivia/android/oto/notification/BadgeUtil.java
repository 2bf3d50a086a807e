/*
 * Broadcasts a badge-count update that names this app's package and main activity class, for any
 * receiver registered for that action.
 */
package com.calvivia.android.oto.notification;

import android.content.Context;
import android.content.Intent;

public class BadgeUtil {
    public static final String BADGE_ACTION_NAME   = "android.intent.action.BADGE_COUNT_UPDATE";
    public static final String BADGE_PACKAGE_NAME  = "badge_count_package_name";
    public static final String BADGE_CLASS_NAME    = "badge_count_class_name";
    public static final String BADGE_COUNT         = "badge_count";

    /**
     * Null or non-numeric input parses to 0, so "abc" gives 0 and "5" gives 5; negative values
     * pass through unchanged.
     */
    public static void setBadgeCount(final Context _context, final String _count) {
        int bc = 0;

        try {
            bc = Integer.parseInt(_count);
        } catch(Exception e) {
            bc = 0;
        }

        Intent intent = new Intent(BADGE_ACTION_NAME);
        intent.putExtra(BADGE_PACKAGE_NAME, "com.calvivia.android.oto");
        intent.putExtra(BADGE_CLASS_NAME, "com.calvivia.android.oto.Activitys.Main");

        // Both branches store the parsed value, so the extra always equals bc.
        if(bc == 0) {
            intent.putExtra(BADGE_COUNT, 0);
        } else {
            intent.putExtra(BADGE_COUNT, bc);
        }
        _context.sendBroadcast(intent);
    }
}
