/*
 * Builds a notification from the legacy Notification fields and posts it inside the constructor,
 * so creating an instance is what shows it. Every post uses one fixed ID, so a new push replaces
 * the one already showing, and cancelPushNotification removes it. Tapping opens TabView with the
 * push type and link as extras. Posting also broadcasts a badge count of 1 through BadgeUtil.
 */
package com.calvivia.android.oto.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.calvivia.android.oto.Activitys.TabView;
import com.calvivia.android.oto.R;

public class DefaultNotification extends Notification {
    public static final int NOTIFICATION_UNIQUE_ID = 1001001;
    public static final String OTO_FREE_PUSH_TYPE = "OTO_FREE_PUSH_TYPE";
    public static final String OTO_FREE_PUSH_LINK = "OTO_FREE_PUSH_LINK";

    public static final String PUSH_TYPE_STANDARD = "1";
    public static final String PUSH_TYPE_NEWS = "2";
    public static final String PUSH_TYPE_ACTION = "3";

    public DefaultNotification(Context _context, int _icon, String _title, String _message, String _type, String _link, String _badge) {
        super(_icon, _message, System.currentTimeMillis());

        Intent msgIntent = new Intent(_context, TabView.class);
        // CLEAR_TOP together with SINGLE_TOP reuses a TabView already at the top of the task
        // instead of stacking a new one.
        msgIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        msgIntent.putExtra(OTO_FREE_PUSH_TYPE, _type);
        msgIntent.putExtra(OTO_FREE_PUSH_LINK, _link);

        // A null or empty title falls back to the app name.
        String name = _context.getString(R.string.app_name);
        if(!TextUtils.isEmpty(_title)) {
            name = _title;
        }

        // The time-based request code differs on each call, so a new PendingIntent carrying these
        // extras is created instead of an earlier matching one being returned.
        PendingIntent pIntent = PendingIntent.getActivity(_context, (int) System.currentTimeMillis(), msgIntent, 0);
        super.setLatestEventInfo(_context, name, _message, pIntent);
        super.defaults |= Notification.DEFAULT_SOUND;
        super.defaults |= Notification.DEFAULT_VIBRATE;

        // Auto-cancel dismisses the notification when it is tapped, and the lights flag is
        // cleared.
        super.flags |= Notification.FLAG_AUTO_CANCEL;
        super.flags &= ~Notification.FLAG_SHOW_LIGHTS;

        NotificationManager notificationManager = (NotificationManager) _context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(NOTIFICATION_UNIQUE_ID, this);

        BadgeUtil.setBadgeCount(_context, "1");
    }

    public static void cancelPushNotification(Context _context) {
        NotificationManager notificationManager = (NotificationManager) _context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(NOTIFICATION_UNIQUE_ID);
    }
}
