/*
 * Robolectric tests of the wallpaper auto-changer's alarm path: a boot broadcast schedules the
 * alarm, and each delivery of its intent to AlarmReceiver sets the next wallpaper and schedules
 * the following alarm. Favourites are stored through AutoChangerTest.favourite, and NaturifyPref
 * values steer the receiver. The result is read back as the width of the bitmap the shadow
 * wallpaper manager holds for home (FLAG_SYSTEM) and lock (FLAG_LOCK). Image setting runs
 * asynchronously, so tests poll for the expected width.
 */
package com.evleno.naturify;

import static android.app.WallpaperManager.FLAG_LOCK;
import static android.app.WallpaperManager.FLAG_SYSTEM;
import static com.evleno.naturify.AutoChangerTest.alarms;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.BroadcastReceiver;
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
import java.util.concurrent.Future;

import javax.imageio.ImageIO;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBroadcastPendingResult;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class AlarmTest {
    /**
     * Alarm interval per "duration" index: 0 is 30 minutes, 2 is 3 hours, 5 is 24 hours.
     */
    private static final long[] TABLE = {1800_000L, 3600_000L, 3 * 3600_000L, 6 * 3600_000L, 12 * 3600_000L, 24 * 3600_000L};
    // Full images of the stand-in server, told apart by their widths 48, 90 and 160.
    private static final String[] FAVOURITES = {"walpiconthumb.png", "walpscreenshot1.jpg", "animal/ani-8.jpg"};
    /**
     * WIDTHS[i] is the width of FAVOURITES[i], so a width identifies which favourite was applied.
     */
    private static final int[] WIDTHS = {48, 90, 160};

    private final Context app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = app.getSharedPreferences("NaturifyPref", 0);

    @BeforeClass
    public static void server() throws Exception {
        TestSupport.startServer();
    }

    /**
     * Stores the first n entries of FAVOURITES with ids 1..n and reports a connected network of
     * the given type, which the Wi-Fi check reads.
     */
    private void favourites(int n, int network) {
        for (int i = 0; i < n; i++) AutoChangerTest.favourite(app, i + 1, FAVOURITES[i]);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, network, 0, true, NetworkInfo.State.CONNECTED));
    }

    // The intent to a new receiver, as the system does (Robolectric reuses one), with the
    // broadcast's pending result; its future is done once the receiver finishes the broadcast.
    private Future<?> receive(Intent intent) {
        AlarmReceiver receiver = new AlarmReceiver();
        BroadcastReceiver.PendingResult result = new BroadcastReceiver.PendingResult(0, null, null, 0, false, false, null, 0, 0);
        receiver.setPendingResult(result);
        receiver.onReceive(app, intent);
        return ((ShadowBroadcastPendingResult) Shadow.extract(result)).getFuture();
    }

    // Fires the due alarm.
    private void fire() {
        // Delivers the intent saved in the next alarm's PendingIntent, then requires a new alarm
        // at TABLE[duration]; duration defaults to 5 here, which is 24 hours.
        receive(shadowOf(alarms(app).peekNextScheduledAlarm().operation).getSavedIntent());
        AutoChangerTest.assertAlarmIn(app, TABLE[prefs.getInt("duration", 5)]);
    }

    private int width(int which) {
        Bitmap b = shadowOf(WallpaperManager.getInstance(app)).getBitmap(which);
        // Zero stands for no wallpaper set on that screen.
        return b == null ? 0 : b.getWidth();
    }

    // Collects garbage meanwhile, as a device does; the clock moves for Picasso's 200 ms batches.
    private void awaitWallpaper(int which, int width) throws InterruptedException {
        TestSupport.waitFor(() -> {
            System.gc();
            ShadowSystemClock.advanceBy(Duration.ofMillis(100));
            return width(which) == width;
        });
    }

    @Test
    public void bootSchedulesWhenOnAndTheAlarmSetsTheNextFavouriteOrADownloadAndSchedulesAgain() throws Exception {
        favourites(2, ConnectivityManager.TYPE_WIFI);
        prefs.edit().putInt("duration", 0).commit();
        // Autochanger is still off, so this boot must leave no alarm.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(alarms(app).getScheduledAlarms().isEmpty());
        prefs.edit().putBoolean("autochanger", true).commit();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        AutoChangerTest.assertAlarmIn(app, TABLE[0]);

        alarms(app).fireAlarm(alarms(app).peekNextScheduledAlarm());
        shadowOf(Looper.getMainLooper()).idle();
        AutoChangerTest.assertAlarmIn(app, TABLE[0]);
        // applyon is unset here and both screens get the first favourite; lastindex becomes 1, the
        // 1-based position just applied.
        awaitWallpaper(FLAG_SYSTEM, WIDTHS[0]);
        assertEquals(WIDTHS[0], width(FLAG_LOCK));
        assertEquals(1, prefs.getInt("lastindex", 0));

        // Downloads: one of the files in Pictures/Naturify, on the lock screen only.
        prefs.edit().putInt("source", 1).putInt("applyon", 1).commit();
        File dir = new File(StoragePermissionHelper.getNaturifyDirectory());
        dir.mkdirs();
        for (String name : new String[] {"a.png", "b.png"}) {
            // Files 7 px wide, unlike every favourite width, so width 7 proves a downloaded file
            // was used.
            ImageIO.write(new BufferedImage(7, 5, BufferedImage.TYPE_INT_RGB), "png", new File(dir, name));
        }
        fire();
        // Checked straight after fire with no polling; home keeps the favourite, since applyon 1
        // means lock only.
        assertEquals(7, width(FLAG_LOCK));
        assertEquals(WIDTHS[0], width(FLAG_SYSTEM));
    }

    @Test
    public void favouritesGoInTurnWrappingToTheFirstOnHomeLockOrBoth() throws Exception {
        favourites(3, ConnectivityManager.TYPE_WIFI);
        // lastindex 1 makes the second favourite (width 90) next; applyon 0 targets home only, so
        // lock stays at 0.
        prefs.edit().putInt("lastindex", 1).putInt("applyon", 0).commit();
        Future<?> broadcast = receive(new Intent(app, AlarmReceiver.class));
        awaitWallpaper(FLAG_SYSTEM, WIDTHS[1]);
        assertTrue(broadcast.isDone()); // kept open until the wallpaper was set
        assertEquals(0, width(FLAG_LOCK));
        prefs.edit().putInt("applyon", 1).commit();
        fire();
        awaitWallpaper(FLAG_LOCK, WIDTHS[2]);
        assertEquals(WIDTHS[1], width(FLAG_SYSTEM));
        assertEquals(3, prefs.getInt("lastindex", 0));
        prefs.edit().putInt("applyon", 2).commit();
        // With lastindex 3 equal to the favourite count, the next pick wraps to the first
        // favourite, applied to both screens under applyon 2.
        fire();
        awaitWallpaper(FLAG_SYSTEM, WIDTHS[0]);
        assertEquals(WIDTHS[0], width(FLAG_LOCK));
        assertEquals(1, prefs.getInt("lastindex", 0));
    }

    @Test
    public void wifiOnlyOnMobileAndChargingOnlyUnpluggedSkipTheChangeButScheduleTheNext() throws Exception {
        // A mobile network with the default Wi-Fi-only setting: the first delivery changes nothing
        // but still schedules an alarm, which fire then needs.
        favourites(2, ConnectivityManager.TYPE_MOBILE);
        receive(new Intent(app, AlarmReceiver.class));
        assertEquals(0, prefs.getInt("lastindex", 0));
        prefs.edit().putBoolean("wificheck", false).commit();
        fire();
        assertEquals(1, prefs.getInt("lastindex", 0));
        awaitWallpaper(FLAG_SYSTEM, WIDTHS[0]);

        prefs.edit().putBoolean("chargingcheck", true).commit();
        // A sticky ACTION_BATTERY_CHANGED with EXTRA_PLUGGED 0 means unplugged; with chargingcheck
        // on, this delivery skips the change.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_PLUGGED, 0));
        fire();
        assertEquals(1, prefs.getInt("lastindex", 0));
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_USB));
        fire();
        assertEquals(2, prefs.getInt("lastindex", 0));
        awaitWallpaper(FLAG_SYSTEM, WIDTHS[1]);
    }

    @Test
    public void bothReceiversScheduleFromTheSameIntervalTable() {
        // Source 1 is Downloads; autochanger on lets the boot receiver schedule.
        prefs.edit().putInt("source", 1).putBoolean("autochanger", true).commit();
        for (int i = 0; i < TABLE.length; i++) {
            prefs.edit().putInt("duration", i).commit();
            new AlarmReceiver().onReceive(app, new Intent(app, AlarmReceiver.class));
            AutoChangerTest.assertAlarmIn(app, TABLE[i]);
            // Removes the checked alarm so the next assertion sees only the alarm scheduled after
            // it.
            alarms(app).getNextScheduledAlarm();
            new AlarmRecieverReboot().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
            AutoChangerTest.assertAlarmIn(app, TABLE[i]);
            alarms(app).getNextScheduledAlarm();
        }
    }
}
