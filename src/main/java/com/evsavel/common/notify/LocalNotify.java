package com.evsavel.common.notify;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.evsavel.Gift3Application;

/**
 * Schedules the chest reminders; each kind has its own alarm, so one does not replace the other.
 */
public class LocalNotify {
    static final String EXTRA_CHEST_DESC = "chest_desc";
    static final int REQUEST_CHEST_FULL = 1;
    static final int REQUEST_FORGET_OPEN_CHEST = 2;

    public static void remindChestFull(String chestDesc, long time) {
        schedule(REQUEST_CHEST_FULL, chestDesc, time);
    }

    public static void remindForgetOpenChest(String chestDesc, long time) {
        schedule(REQUEST_FORGET_OPEN_CHEST, chestDesc, time);
    }

    /**
     * @param time epoch seconds at which the notification shows.
     */
    private static void schedule(int requestCode, String chestDesc, long time) {
        Context context = Gift3Application.getInstance();
        Intent intent = new Intent(context, LocalNotifyReceiver.class)
                .putExtra(EXTRA_CHEST_DESC, chestDesc)
                .putExtra(LocalNotifyReceiver.EXTRA_NOTIFY_ID, requestCode);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, requestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.set(AlarmManager.RTC_WAKEUP, time * 1000, pendingIntent);
    }
}
