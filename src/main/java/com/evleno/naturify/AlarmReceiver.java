/*
 * Runs each time the wallpaper alarm fires. It checks charging and network conditions from shared
 * preferences, picks the next wallpaper, sets it, and then books the next one-shot alarm. With
 * source 0 it walks the favorites list in order and downloads each image with Picasso into a
 * static Target, whose callbacks set the wallpaper and finish the goAsync result. With any other
 * source it picks a random file from the download folder and sets it directly. prefs,
 * wallpaperAllowed and the network fields are filled during onReceive and read by the target and
 * scheduleNext.
 */
package com.evleno.naturify;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.WallpaperManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Build;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

/**
 * BroadcastReceiver responsible for changing the wallpapers
 */

public class AlarmReceiver extends BroadcastReceiver {
    /**
     * Read by scheduleNext and by the target callback, so onReceive must assign it before either
     * runs.
     */
    SharedPreferences prefs;
    /**
     * Cleared when the charging or mobile-data check fails; only the favorites path reads it.
     */
    boolean wallpaperAllowed = true;
    ConnectivityManager connectivityManager;
    NetworkInfo networkInfo;
    // Picasso keeps only a weak reference to a Target; this holds the one in flight past onReceive.
    static Target target;
    // Keeps the broadcast, and so the process, alive until the target has the bitmap or fails.
    PendingResult pendingResult;

    // To check if the device is charging
    public static boolean isCharging(final Context context) {
        // A null receiver returns the current sticky battery intent without registering anything.
        final Intent batteryStatus = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // Gives -1 when the extra is absent, which matches none of the plug types below and so
        // counts as not charging.
        final int chargePlug = batteryStatus.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
        return (chargePlug == BatteryManager.BATTERY_PLUGGED_USB) || (chargePlug == BatteryManager.BATTERY_PLUGGED_AC) || (chargePlug == BatteryManager.BATTERY_PLUGGED_WIRELESS);
    }

    // Returns path of downloaded wallpapers
    public ArrayList listWallpapers() {
        ArrayList<String> pathList = new ArrayList<>();
        // Every file in the folder counts, whatever its type. An absent or unreadable folder gives
        // an empty list.
        File folder = new File(StoragePermissionHelper.getNaturifyDirectory());
        if (folder.isDirectory()) {
            File[] list = folder.listFiles();
            if (list == null) return pathList;

            for (File file : list) {
                pathList.add(file.getAbsolutePath());
            }
        }
        return pathList;
    }

    // Schedules the next alarm
    public void scheduleNext(Context context) {

        Intent alarm = new Intent(context, AlarmReceiver.class);
        // Request code 0 with the same explicit intent yields the PendingIntent the settings
        // screen creates, so its cancel also stops this chain.
        PendingIntent alarmIntent = PendingIntent.getBroadcast(context, 0, alarm, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        // The stored index picks an interval in milliseconds: 0 is 30 minutes, 1 is one hour, 2
        // three hours, 3 six, 4 twelve, and 5 (the default) 24 hours.
        int position = prefs.getInt("duration", 5);
        int[] duration = {1800000, 3600000, 10800000, 21600000, 43200000, 86400000};

        // The alarm fires once, even in idle mode, so every receipt must book the next one. For
        // example, index 2 sets it 10,800,000 ms from now.
        alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + duration[position], alarmIntent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        prefs = context.getSharedPreferences("NaturifyPref", Context.MODE_PRIVATE);
        // With the charging-only option on, an unplugged device blocks the favorites download.
        if (prefs.getBoolean("chargingcheck", false)) {
            if (!isCharging(context)) {
                wallpaperAllowed = false;
            }
        }

        // Source 0 means favorites fetched over the network; any other value uses downloaded
        // files.
        int source = prefs.getInt("source", 0);
        if (source == 0) {

            connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                networkInfo = connectivityManager.getActiveNetworkInfo();
            }

            // Without a connected active network nothing is loaded, but the next alarm is still
            // booked.
            if (networkInfo != null && networkInfo.isConnected()) {

                // When the Wi-Fi-only option is on (the default), an active mobile connection
                // skips this change.
                if (prefs.getBoolean("wificheck", true)) {
                    if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                        wallpaperAllowed = false;
                    }
                }

                if (wallpaperAllowed) {
                    target = new Target() {
                        @Override
                        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                            WallpaperManager wallpaperManager = WallpaperManager.getInstance(context);

                            // From N on, applyon chooses the screen: 0 is home, 1 is lock, and
                            // anything else calls setBitmap with no flag, which sets both.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                int code = prefs.getInt("applyon", 2);
                                try {
                                    switch (code) {
                                        case 0:
                                            wallpaperManager.setBitmap(bitmap, null, true, WallpaperManager.FLAG_SYSTEM);
                                            break;
                                        case 1:
                                            wallpaperManager.setBitmap(bitmap, null, true, WallpaperManager.FLAG_LOCK);
                                            break;
                                        default:
                                            wallpaperManager.setBitmap(bitmap);
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                try {
                                    wallpaperManager.setBitmap(bitmap);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                            // Releases the broadcast held open by goAsync. It runs after the set
                            // attempt, and onBitmapFailed does the same on failure.
                            pendingResult.finish();
                        }

                        @Override
                        public void onBitmapFailed(Drawable errorDrawable) {
                            pendingResult.finish();
                        }

                        @Override
                        public void onPrepareLoad(Drawable placeHolderDrawable) {

                        }
                    };

                    FavoriteStore store = new FavoriteStore();
                    ArrayList<WallpaperDataObject> wallpapers = store.getFavorites(context);
                    // lastindex is the position of the next favorite to show and grows by one per
                    // change.
                    int index = prefs.getInt("lastindex", 0);
                    SharedPreferences.Editor editor = prefs.edit();
                    // At least two favorites are needed; with none or one, only a toast shows.
                    if (wallpapers != null && wallpapers.size() > 1) {

                        int mIndex = index;
                        // A stored index past the end wraps to 0, since the list may have shrunk.
                        // For example, 3 with three favorites loads index 0.
                        if (mIndex >= wallpapers.size()) {
                            editor.putInt("lastindex", 0).apply();
                            mIndex = 0;
                        }

                        // Taken before the load starts, because Picasso may hand a cached bitmap
                        // to the target at once and the callbacks finish this result.
                        pendingResult = goAsync();
                        Picasso.with(context).load("https://www.wallpaper-host.example/wallpapers/full/" + wallpapers.get(mIndex).getWallpaperUrl()).into(target);
                        // Stores the following position right away without waiting for the
                        // download; for example, showing index 0 stores 1.
                        editor.putInt("lastindex", mIndex + 1).apply();
                    } else {
                        Toast.makeText(context, "Naturify Auto Wallpaper Changer: Add some wallpapers to favorite", Toast.LENGTH_LONG).show();
                    }
                }
            }
        } else {
            ArrayList<String> wallpapers = listWallpapers();
            // Needs at least two files. The pick is uniform and may repeat the current wallpaper.
            if (wallpapers != null && wallpapers.size() > 1) {
                String randomWallpaperPath = wallpapers.get(new Random().nextInt(wallpapers.size()));
                File wallpaperFile = new File(randomWallpaperPath);
                WallpaperManager wallpaperManager = WallpaperManager.getInstance(context);
                try{
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // A file removed between listing and this point is skipped without a
                        // message.
                        if (wallpaperFile.exists()) {
                            FileInputStream stream = new FileInputStream(wallpaperFile);

                            // Same applyon mapping as the favorites path, but it streams the file
                            // instead of decoding it.
                            int code = prefs.getInt("applyon", 2);
                            try {
                                switch (code) {
                                    case 0:
                                        wallpaperManager.setStream(stream, null, true, WallpaperManager.FLAG_SYSTEM);
                                        break;
                                    case 1:
                                        wallpaperManager.setStream(stream, null, true, WallpaperManager.FLAG_LOCK);
                                        break;
                                    default:
                                        wallpaperManager.setStream(stream);
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            } finally {
                                // Closes the stream whether or not setStream succeeded.
                                stream.close();
                            }
                        }
                    } else {
                        if (wallpaperFile.exists()) {
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            // Before N there is no per-screen choice, so the file is decoded in
                            // full and set as the wallpaper.
                            Bitmap bitmap = BitmapFactory.decodeFile(wallpaperFile.getAbsolutePath(), options);
                            wallpaperManager.setBitmap(bitmap);
                        }
                    }
                }catch (IOException ignored){

                }
            } else {
                Toast.makeText(context, "Naturify Auto Wallpaper Changer: Download some wallpapers", Toast.LENGTH_LONG).show();
            }
        }
        // Runs after both branches, whether or not a wallpaper was set, so skipped changes still
        // book the next alarm.
        scheduleNext(context);
    }
}
