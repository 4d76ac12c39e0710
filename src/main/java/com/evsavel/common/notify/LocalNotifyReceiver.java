package com.evsavel.common.notify;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evsavel.adslibrary.R;

/**
 * Posts the chest reminder that LocalNotify scheduled; tapping it opens the app.
 */
public class LocalNotifyReceiver extends BroadcastReceiver {
    static final String EXTRA_NOTIFY_ID = "notify_id";
    private static final String CHANNEL_ID = "chest_remind";

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        Notification notification = new Notification.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.placeholdericon)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(intent.getStringExtra(LocalNotify.EXTRA_CHEST_DESC))
                .setContentIntent(PendingIntent.getActivity(context, 0,
                        context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()),
                        PendingIntent.FLAG_IMMUTABLE))
                .setAutoCancel(true)
                .build();
        notificationManager.notify(intent.getIntExtra(EXTRA_NOTIFY_ID, 0), notification);
    }
}
