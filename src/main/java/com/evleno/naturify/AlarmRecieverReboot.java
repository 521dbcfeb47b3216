/*
 * After a reboot, books the wallpaper alarm again if the auto changer is switched on, since
 * scheduled alarms do not survive a restart. The scheduling mirrors AlarmReceiver.scheduleNext,
 * with the same request code, target and interval table.
 */
package com.evleno.naturify;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

/**
 * BroadcastReceiver is responsible for setting alarm when the device is rebooted
 */

public class AlarmRecieverReboot extends BroadcastReceiver {
    SharedPreferences prefs;

    // Schedules next alarm
    public void scheduleAlarm(Context context) {
        Intent alarm = new Intent(context, AlarmReceiver.class);
        PendingIntent alarmIntent = PendingIntent.getBroadcast(context, 0, alarm, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        // Indexes the interval table, with a default of 5 (24 hours); the indices match the
        // duration choices on the settings screen.
        int position = prefs.getInt("duration", 5);
        int[] duration = {1800000, 3600000, 10800000, 21600000, 43200000, 86400000};

        alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + duration[position], alarmIntent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        prefs = context.getSharedPreferences("NaturifyPref", Context.MODE_PRIVATE);
        if (prefs.getBoolean("autochanger", false)) {
            scheduleAlarm(context);
        }
    }
}
