/*
 * Robolectric tests of the AutoWallpaperChanger screen. List dialogs store interval, source and
 * target screen in NaturifyPref, and the on switch refuses with a message until two favourites or
 * two downloaded files exist. Turning on schedules an AlarmReceiver alarm at the chosen interval,
 * and turning off cancels it. The static helpers here are also used by AlarmTest for alarms and
 * favourites.
 */
package com.evleno.naturify;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.navigation.NavigationView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AutoChangerTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = app.getSharedPreferences("NaturifyPref", 0);

    /**
     * Robolectric shadow of the context's AlarmManager, through which scheduled alarms are read
     * and fired.
     */
    static ShadowAlarmManager alarms(Context c) {
        return shadowOf((AlarmManager) c.getSystemService(Context.ALARM_SERVICE));
    }

    /** The next alarm is for AlarmReceiver, millis from now. */
    static void assertAlarmIn(Context c, long millis) {
        ShadowAlarmManager.ScheduledAlarm a = alarms(c).peekNextScheduledAlarm();
        // The expected time is compared with a 5 s margin, since the alarm time came from the
        // clock when it was scheduled.
        assertEquals(millis, a.triggerAtTime - System.currentTimeMillis(), 5000);
        assertEquals(AlarmReceiver.class.getName(), shadowOf(a.operation).getSavedIntent().getComponent().getClassName());
    }

    /**
     * Adds a favourite whose id and wallpaper URL are the only fields set, saved through
     * FavoriteStore as the app would.
     */
    static void favourite(Context c, int id, String url) {
        WallpaperDataObject w = new WallpaperDataObject();
        w.setW_id(String.valueOf(id));
        w.setWallapperUrl(url);
        new FavoriteStore().addFavorite(c, w);
    }

    private static AlertDialog dialog() {
        // Idles the main looper first, so a dialog posted by the last click is shown before it is
        // fetched.
        shadowOf(getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static String message() {
        return ((TextView) dialog().findViewById(android.R.id.message)).getText().toString();
    }

    /** Picks row pos of the list dialog on screen and presses Set. */
    private static void choose(int pos) {
        // performItemClick takes a null view here; the position doubles as the row id.
        dialog().getListView().performItemClick(null, pos, pos);
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertFalse(dialog().isShowing());
    }

    private static String text(AutoWallpaperChanger a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static boolean checked(AutoWallpaperChanger a, int id) {
        return ((CompoundButton) a.findViewById(id)).isChecked();
    }

    @Test
    public void drawerOpensChangerThatNeedsTwoFavouritesSchedulesTheChosenIntervalAndOffCancels() throws Exception {
        prefs.edit().putBoolean("firstopen", false).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Item selection is called directly on MainActivity, and PurchaseTest.next reads the
        // activity it started.
        main.onNavigationItemSelected(((NavigationView) main.findViewById(R.id.nav_view)).getMenu().findItem(R.id.auto_wallpaper_changer));
        AutoWallpaperChanger a = (AutoWallpaperChanger) PurchaseTest.next(main);

        a.findViewById(R.id.duration_layout).performClick();
        // Row 2 stores duration 2, shown as 3 hours and used below as the 3 h alarm.
        choose(2);
        assertEquals(2, prefs.getInt("duration", -1));
        assertEquals("3 hours", text(a, R.id.duration_text));

        favourite(a, 1, "walpiconthumb.png");
        // With one favourite the row refuses: a message dialog, switch unchecked, flag false and
        // no alarm.
        a.findViewById(R.id.turn_on_layout).performClick();
        assertEquals("Add minimum of two wallpapers to favorites to use Auto Wallpaper Changer", message());
        assertFalse(checked(a, R.id.turn_on_switch));
        assertFalse(prefs.getBoolean("autochanger", false));
        assertTrue(alarms(a).getScheduledAlarms().isEmpty());

        favourite(a, 2, "walpscreenshot1.jpg");
        // The switch itself works as well as its row; with two favourites it turns on.
        a.findViewById(R.id.turn_on_switch).performClick();
        assertEquals("Turned on", text(a, R.id.turn_on_text));
        assertTrue(prefs.getBoolean("autochanger", false));
        assertAlarmIn(a, 3 * 3600_000L);

        // A second click turns off, clears the flag and cancels the scheduled alarm.
        a.findViewById(R.id.turn_on_switch).performClick();
        assertFalse(checked(a, R.id.turn_on_switch));
        assertFalse(prefs.getBoolean("autochanger", true));
        assertTrue(alarms(a).getScheduledAlarms().isEmpty());
    }

    @Test
    public void downloadsNeedTwoFilesAndDialogsStoreTheirChoiceIntervalAndSourceLockedWhileOn() throws Exception {
        AutoWallpaperChanger a = Robolectric.buildActivity(AutoWallpaperChanger.class).setup().get();
        a.findViewById(R.id.applyfrom_layout).performClick();
        // Row 1 of the source dialog is Downloads, stored as source 1, which counts files in the
        // Naturify pictures directory.
        choose(1);
        assertEquals(1, prefs.getInt("source", 0));

        File dir = new File(StoragePermissionHelper.getNaturifyDirectory());
        dir.mkdirs();
        new File(dir, "a.jpg").createNewFile();
        a.findViewById(R.id.turn_on_layout).performClick();
        assertEquals("Download minimum of two wallpapers to use Auto Wallpaper Changer", message());
        assertTrue(alarms(a).getScheduledAlarms().isEmpty());
        new File(dir, "b.jpg").createNewFile();
        a.findViewById(R.id.turn_on_layout).performClick();
        assertTrue(prefs.getBoolean("autochanger", false));
        // duration was never set in this test, and the alarm falls at 24 hours, TABLE index 5.
        assertAlarmIn(a, 24 * 3600_000L);

        a.findViewById(R.id.duration_layout).performClick();
        // While on, the duration and source rows answer with a message dialog; apply-on, Wi-Fi and
        // charging still change.
        assertEquals("Please turn off Auto Wallpaper Changer to change duration", message());
        a.findViewById(R.id.applyfrom_layout).performClick();
        assertEquals("Please turn off Auto Wallpaper Changer to change source", message());
        a.findViewById(R.id.apply_on_layout).performClick();
        choose(1);
        assertEquals(1, prefs.getInt("applyon", 2));
        a.findViewById(R.id.wifi_layout).performClick();
        assertFalse(prefs.getBoolean("wificheck", true));
        // Each click on the charging checkbox or its row flips chargingcheck: on, off, then on
        // again.
        a.findViewById(R.id.charging_checkBox).performClick();
        a.findViewById(R.id.charging_layout).performClick();
        assertFalse(prefs.getBoolean("chargingcheck", true));
        a.findViewById(R.id.charging_checkBox).performClick();
        assertTrue(prefs.getBoolean("chargingcheck", false));

        // A new screen shows every stored choice, and turned off there it cancels the alarm.
        a = Robolectric.buildActivity(AutoWallpaperChanger.class).setup().get();
        assertEquals("24 hours", text(a, R.id.duration_text));
        assertEquals("Downloads", text(a, R.id.applyfrom_text));
        assertEquals("Lock Screen", text(a, R.id.apply_on_text));
        // With Downloads as source this screen hides the Wi-Fi row, while wificheck stays stored
        // as false.
        assertEquals(View.GONE, a.findViewById(R.id.wifi_layout).getVisibility());
        assertFalse(checked(a, R.id.wifi_checkBox));
        assertTrue(checked(a, R.id.charging_checkBox));
        assertTrue(checked(a, R.id.turn_on_switch));
        a.findViewById(R.id.turn_on_switch).performClick();
        assertTrue(alarms(a).getScheduledAlarms().isEmpty());
    }
}
