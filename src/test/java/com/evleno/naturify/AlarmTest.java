package com.evleno.naturify;

import static android.app.WallpaperManager.FLAG_LOCK;
import static android.app.WallpaperManager.FLAG_SYSTEM;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Looper;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;

import javax.imageio.ImageIO;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowWallpaperManager;

@RunWith(RobolectricTestRunner.class)
public class AlarmTest {
    private static final long[] TABLE = {1800_000L, 3600_000L, 3 * 3600_000L, 6 * 3600_000L, 12 * 3600_000L, 24 * 3600_000L};
    // Full images the stand-in server makes, told apart by width: 48, 90 and 160 pixels.
    private static final String[] FAVOURITES = {"walpiconthumb.png", "walpscreenshot1.jpg", "animal/ani-8.jpg"};
    private static final int[] WIDTHS = {48, 90, 160};

    private final Context app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = app.getSharedPreferences("NaturifyPref", 0);
    private final ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    private final ShadowWallpaperManager wallpapers = shadowOf(WallpaperManager.getInstance(app));

    @BeforeClass
    public static void server() throws Exception {
        TestSupport.startServer();
    }

    private void favourites(int n) {
        for (int i = 0; i < n; i++) AutoChangerTest.favourite(app, String.valueOf(i + 1), FAVOURITES[i]);
    }

    private void network(int type) {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    /**
     * Delivers the due alarm's intent to a new AlarmReceiver, as the system does for each broadcast
     * (Robolectric's manifest receiver is one instance kept across broadcasts), and checks that it
     * scheduled the next one.
     */
    private void fire() {
        new AlarmReceiver().onReceive(app, shadowOf(alarms.peekNextScheduledAlarm().operation).getSavedIntent());
        assertNextAlarmIn(TABLE[prefs.getInt("duration", 5)]);
    }

    private void assertNextAlarmIn(long millis) {
        ShadowAlarmManager.ScheduledAlarm a = alarms.peekNextScheduledAlarm();
        assertEquals(millis, a.triggerAtTime - System.currentTimeMillis(), 5000);
        assertEquals(AlarmReceiver.class.getName(), shadowOf(a.operation).getSavedIntent().getComponent().getClassName());
    }

    private int width(int which) {
        Bitmap b = wallpapers.getBitmap(which);
        return b == null ? 0 : b.getWidth();
    }

    /**
     * Waits for Picasso's download to reach the wallpaper. Garbage is collected meanwhile, as on a
     * device, and the clock moves on, since Picasso batches its deliveries by 200 ms.
     */
    private void awaitWallpaper(int which, int width) throws InterruptedException {
        TestSupport.waitFor(() -> {
            System.gc();
            ShadowSystemClock.advanceBy(Duration.ofMillis(100));
            return width(which) == width;
        });
    }

    @Test
    public void bootSchedulesWhenOnAndEachAlarmSetsNextFavouriteOrADownloadThenSchedulesAgain() throws Exception {
        favourites(2);
        network(ConnectivityManager.TYPE_WIFI);
        prefs.edit().putInt("duration", 0).commit();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        prefs.edit().putBoolean("autochanger", true).commit();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        assertNextAlarmIn(TABLE[0]);

        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        shadowOf(Looper.getMainLooper()).idle();
        assertNextAlarmIn(TABLE[0]);
        awaitWallpaper(FLAG_SYSTEM, WIDTHS[0]);
        assertEquals(WIDTHS[0], width(FLAG_LOCK));
        assertEquals(1, prefs.getInt("lastindex", 0));

        // Downloads: one of the files in Pictures/Naturify, here on the lock screen only.
        prefs.edit().putInt("source", 1).putInt("applyon", 1).commit();
        File dir = new File(StoragePermissionHelper.getNaturifyDirectory());
        dir.mkdirs();
        for (String name : new String[] {"a.png", "b.png"}) {
            ImageIO.write(new BufferedImage(7, 5, BufferedImage.TYPE_INT_RGB), "png", new File(dir, name));
        }
        fire();
        assertEquals(7, width(FLAG_LOCK));
        assertEquals(WIDTHS[0], width(FLAG_SYSTEM));
    }

    @Test
    public void favouritesGoInTurnWrappingToTheFirstOnHomeLockOrBoth() throws Exception {
        favourites(3);
        network(ConnectivityManager.TYPE_WIFI);
        prefs.edit().putInt("lastindex", 1).putInt("applyon", 0).commit();
        new AlarmReceiver().onReceive(app, new Intent(app, AlarmReceiver.class));
        awaitWallpaper(FLAG_SYSTEM, WIDTHS[1]);
        assertNull(wallpapers.getBitmap(FLAG_LOCK));
        assertEquals(2, prefs.getInt("lastindex", 0));

        prefs.edit().putInt("applyon", 1).commit();
        fire();
        awaitWallpaper(FLAG_LOCK, WIDTHS[2]);
        assertEquals(WIDTHS[1], width(FLAG_SYSTEM));
        assertEquals(3, prefs.getInt("lastindex", 0));

        // Past the last favourite the turn wraps to the first; "Both" sets home and lock.
        prefs.edit().putInt("applyon", 2).commit();
        fire();
        awaitWallpaper(FLAG_SYSTEM, WIDTHS[0]);
        assertEquals(WIDTHS[0], width(FLAG_LOCK));
        assertEquals(1, prefs.getInt("lastindex", 0));
    }

    @Test
    public void wifiOnlyOnMobileAndChargingOnlyUnpluggedSkipTheChangeButScheduleTheNext() throws Exception {
        favourites(2);
        network(ConnectivityManager.TYPE_MOBILE);
        new AlarmReceiver().onReceive(app, new Intent(app, AlarmReceiver.class));
        assertEquals(0, prefs.getInt("lastindex", 0));
        assertNextAlarmIn(TABLE[5]);
        prefs.edit().putBoolean("wificheck", false).commit();
        fire();
        assertEquals(1, prefs.getInt("lastindex", 0));
        awaitWallpaper(FLAG_SYSTEM, WIDTHS[0]);

        network(ConnectivityManager.TYPE_WIFI);
        prefs.edit().putBoolean("wificheck", true).putBoolean("chargingcheck", true).commit();
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_PLUGGED, 0));
        fire();
        assertEquals(1, prefs.getInt("lastindex", 0));
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_USB));
        fire();
        assertEquals(2, prefs.getInt("lastindex", 0));
        awaitWallpaper(FLAG_SYSTEM, WIDTHS[1]);
    }

    @Test
    public void everyReceiverSchedulesFromTheSameIntervalTable() {
        prefs.edit().putInt("source", 1).putBoolean("autochanger", true).commit();
        for (int i = 0; i < TABLE.length; i++) {
            prefs.edit().putInt("duration", i).commit();
            new AlarmReceiver().onReceive(app, new Intent(app, AlarmReceiver.class));
            assertNextAlarmIn(TABLE[i]);
            alarms.getNextScheduledAlarm();
            new AlarmRecieverReboot().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
            assertNextAlarmIn(TABLE[i]);
            alarms.getNextScheduledAlarm();
        }
    }
}
