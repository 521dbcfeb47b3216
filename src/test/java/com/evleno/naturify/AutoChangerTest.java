package com.evleno.naturify;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.switchmaterial.SwitchMaterial;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AutoChangerTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = app.getSharedPreferences("NaturifyPref", 0);
    private final ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));

    static void favourite(Context c, String id, String url) {
        WallpaperDataObject w = new WallpaperDataObject();
        w.setW_id(id);
        w.setWallapperUrl(url);
        new FavoriteStore().addFavorite(c, w);
    }

    /** The dialog on screen now, and its message (null for a list dialog). */
    private static AlertDialog dialog() {
        shadowOf(getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static String message() {
        TextView m = dialog().findViewById(android.R.id.message);
        return m.getVisibility() == View.VISIBLE ? m.getText().toString() : null;
    }

    /** Picks row pos of the dialog's list and presses its positive button. */
    private static void choose(int pos) {
        AlertDialog d = dialog();
        d.getListView().performItemClick(null, pos, pos);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(d.isShowing());
    }

    private void assertAlarmIn(long millis) {
        ShadowAlarmManager.ScheduledAlarm a = alarms.peekNextScheduledAlarm();
        assertEquals(millis, a.triggerAtTime - System.currentTimeMillis(), 5000);
        assertEquals(AlarmReceiver.class.getName(), shadowOf(a.operation).getSavedIntent().getComponent().getClassName());
    }

    private String text(AutoWallpaperChanger a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void drawerOpensChangerWhichNeedsTwoFavouritesSchedulesChosenIntervalAndOffCancels() {
        prefs.edit().putBoolean("firstopen", false).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NavigationView nav = main.findViewById(R.id.nav_view);
        main.onNavigationItemSelected(nav.getMenu().findItem(R.id.auto_wallpaper_changer));
        Intent open = shadowOf(main).getNextStartedActivity();
        AutoWallpaperChanger a = Robolectric.buildActivity(AutoWallpaperChanger.class, open).setup().get();
        SwitchMaterial turnOn = a.findViewById(R.id.turn_on_switch);

        a.findViewById(R.id.duration_layout).performClick();
        choose(2);
        assertEquals(2, prefs.getInt("duration", -1));
        assertEquals("3 hours", text(a, R.id.duration_text));

        favourite(a, "1", "walpiconthumb.png");
        a.findViewById(R.id.turn_on_layout).performClick();
        assertEquals("Add minimum of two wallpapers to favorites to use Auto Wallpaper Changer", message());
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertFalse(turnOn.isChecked());
        assertFalse(prefs.getBoolean("autochanger", false));
        assertTrue(alarms.getScheduledAlarms().isEmpty());

        favourite(a, "2", "walpscreenshot1.jpg");
        turnOn.performClick();
        assertTrue(turnOn.isChecked());
        assertEquals("Turned on", text(a, R.id.turn_on_text));
        assertTrue(prefs.getBoolean("autochanger", false));
        assertEquals("Auto Wallpaper Changer On", ShadowToast.getTextOfLatestToast());
        assertAlarmIn(3 * 3600_000L);

        turnOn.performClick();
        assertFalse(turnOn.isChecked());
        assertEquals("Turned off", text(a, R.id.turn_on_text));
        assertFalse(prefs.getBoolean("autochanger", true));
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }

    @Test
    public void downloadsSourceNeedsTwoFilesAndDialogsStoreTheirChoiceLockedWhileOn() throws Exception {
        AutoWallpaperChanger a = Robolectric.buildActivity(AutoWallpaperChanger.class).setup().get();
        a.findViewById(R.id.applyfrom_layout).performClick();
        choose(1);
        assertEquals(1, prefs.getInt("source", 0));
        assertEquals("Downloads", text(a, R.id.applyfrom_text));
        assertEquals(View.GONE, a.findViewById(R.id.wifi_layout).getVisibility());

        File dir = new File(StoragePermissionHelper.getNaturifyDirectory());
        dir.mkdirs();
        Files.write(new File(dir, "a.jpg").toPath(), new byte[] {1});
        a.findViewById(R.id.turn_on_layout).performClick();
        assertEquals("Download minimum of two wallpapers to use Auto Wallpaper Changer", message());
        assertFalse(prefs.getBoolean("autochanger", false));
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        Files.write(new File(dir, "b.jpg").toPath(), new byte[] {1});
        a.findViewById(R.id.turn_on_layout).performClick();
        assertTrue(prefs.getBoolean("autochanger", false));
        assertAlarmIn(24 * 3600_000L);

        // While on, interval and source only explain why they cannot change.
        a.findViewById(R.id.duration_layout).performClick();
        assertEquals("Please turn off Auto Wallpaper Changer to change duration", message());
        a.findViewById(R.id.applyfrom_layout).performClick();
        assertEquals("Please turn off Auto Wallpaper Changer to change source", message());
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(1, prefs.getInt("source", 0));
        assertEquals(5, prefs.getInt("duration", 5));

        a.findViewById(R.id.apply_on_layout).performClick();
        choose(1);
        assertEquals(1, prefs.getInt("applyon", 2));
        CheckBox wifi = a.findViewById(R.id.wifi_checkBox);
        CheckBox charging = a.findViewById(R.id.charging_checkBox);
        assertTrue(wifi.isChecked());
        a.findViewById(R.id.wifi_layout).performClick();
        assertFalse(wifi.isChecked());
        assertFalse(prefs.getBoolean("wificheck", true));
        charging.performClick();
        assertTrue(charging.isChecked());
        assertTrue(prefs.getBoolean("chargingcheck", false));
        a.findViewById(R.id.charging_layout).performClick();
        assertFalse(prefs.getBoolean("chargingcheck", true));
        charging.performClick();

        // Reopened, the screen shows every stored choice.
        a = Robolectric.buildActivity(AutoWallpaperChanger.class).setup().get();
        assertTrue(((SwitchMaterial) a.findViewById(R.id.turn_on_switch)).isChecked());
        assertEquals("24 hours", text(a, R.id.duration_text));
        assertEquals("Downloads", text(a, R.id.applyfrom_text));
        assertEquals("Lock Screen", text(a, R.id.apply_on_text));
        assertEquals(View.GONE, a.findViewById(R.id.wifi_layout).getVisibility());
        assertFalse(((CheckBox) a.findViewById(R.id.wifi_checkBox)).isChecked());
        assertTrue(((CheckBox) a.findViewById(R.id.charging_checkBox)).isChecked());
    }
}
