/*
 * Settings screen for the automatic wallpaper changer. It shows and edits the source, interval,
 * target screen, Wi-Fi-only and charging-only options stored in the NaturifyPref preferences that
 * AlarmReceiver reads. Each row opens a single-choice dialog or toggles a checkbox, and the chosen
 * list position is written straight to preferences. Turning the changer on requires at least two
 * wallpapers in the chosen source, books the first one-shot alarm and stores autochanger as true;
 * turning it off cancels that alarm. While the changer is on, the source and interval rows only
 * show a notice.
 */
package com.evleno.naturify;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.switchmaterial.SwitchMaterial;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

/**
 * An activity that lets user configure Auto Wallpaper Changer's settings and turn ON/OFF the service
 */

public class AutoWallpaperChanger extends AppCompatActivity {
    /**
     * Fetched in startAlarm or lazily in cancelAlarm, because either may run first.
     */
    private AlarmManager alarmManager;
    /**
     * Built in onCreate with request code 0, matching the PendingIntent the receivers book, so
     * cancelling it here stops their alarm.
     */
    private PendingIntent alarmIntent;
    SharedPreferences prefs;
    /**
     * Button handlers that only close their notice dialog; each is bound to one message below.
     */
    private static void dismissFavoritesTooFew(DialogInterface dialog, int id) {
        dialog.dismiss();
    }

    private static void dismissFavoritesEmpty(DialogInterface dialog, int id) {
        dialog.dismiss();
    }

    private static void dismissDownloadsTooFew(DialogInterface dialog, int id) {
        dialog.dismiss();
    }

    private static void dismissDownloadsEmpty(DialogInterface dialog, int id) {
        dialog.dismiss();
    }

    private static void dismissDurationWarning(DialogInterface dialog, int id) {
        dialog.dismiss();
    }

    private static void dismissSourceWarning(DialogInterface dialog, int id) {
        dialog.dismiss();
    }

    // Cancels the alarm
    public void cancelAlarm() {
        // The alarm may have been booked in an earlier session, so the manager may not have been
        // fetched in this one.
        if (alarmManager == null) alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(alarmIntent);
        Toast.makeText(this, "Auto Wallpaper Changer Off", Toast.LENGTH_SHORT).show();
    }

    // Returns path of downloaded wallpapers
    public ArrayList listDownloadedWallpapers() {
        // Never null. Every file in the folder counts, and a missing or unreadable folder gives an
        // empty list.
        ArrayList<String> pathList = new ArrayList<>();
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

    // Schedules the alarm
    public void startAlarm() {
        alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // Index 0 to 5 maps to 30 minutes through 24 hours in milliseconds; the default 5 is
        // 86,400,000 ms. Only the first alarm is booked here, and AlarmReceiver books each later
        // one.
        int position = prefs.getInt("duration", 5);
        int[] duration = {1800000, 3600000, 10800000, 21600000, 43200000, 86400000};
        alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + duration[position], alarmIntent);
        Toast.makeText(this, "Auto Wallpaper Changer On", Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        prefs = getSharedPreferences("NaturifyPref", Context.MODE_PRIVATE);

        // Same theme rule as the about screen, applied before super.onCreate so the layout
        // inflates with it.
        switch (prefs.getInt("theme", 0)) {
            case 0:
                setTheme(R.style.DarkThemeNormal);
                break;
            case 1:
                setTheme(R.style.AmoledThemeNormal);
                break;
            case 2:
                setTheme(R.style.LightThemeNormal);
                break;
            case 3:
                switch (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) {
                    case Configuration.UI_MODE_NIGHT_NO:
                        setTheme(R.style.LightThemeNormal);
                        break;
                    case Configuration.UI_MODE_NIGHT_YES:
                        setTheme(R.style.AmoledThemeNormal);
                        break;
                    case Configuration.UI_MODE_NIGHT_UNDEFINED:
                        setTheme(R.style.DarkThemeNormal);
                        break;
                }
                break;
            default:
                setTheme(R.style.DarkThemeNormal);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auto_wallpaper_changer);
        Toolbar toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);

        // requireNonNull throws if the toolbar gave no action bar.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        LinearLayout duration = findViewById(R.id.duration_layout);
        LinearLayout applyFrom = findViewById(R.id.applyfrom_layout);
        RelativeLayout turnOn = findViewById(R.id.turn_on_layout);

        TextView turnOnText = findViewById(R.id.turn_on_text);
        SwitchMaterial turnOnSwitch = findViewById(R.id.turn_on_switch);

        // Restores the on state; in the off state the layout's defaults stay.
        boolean autoChanger = prefs.getBoolean("autochanger", false);
        if (autoChanger) {
            turnOnSwitch.setChecked(true);
            turnOnText.setText(R.string.turned_on);
        }
        // The row and the switch share one handler, which sets the switch from the stored flag
        // rather than from the switch's own toggle.
        turnOn.setOnClickListener(v -> toggleAutoChanger(turnOnSwitch, turnOnText, v));
        turnOnSwitch.setOnClickListener(v -> toggleAutoChanger(turnOnSwitch, turnOnText, v));

        TextView durationText = findViewById(R.id.duration_text);
        // Order matches the interval table in startAlarm and the receivers, so stored index 5
        // shows 24 hours.
        String[] durationStrings = {"30 minutues", "1 hour", "3 hours", "6 hours", "12 hours", "24 hours"};
        int i = prefs.getInt("duration", 5);
        durationText.setText(durationStrings[i]);
        duration.setOnClickListener(v -> showDurationDialog(durationStrings, durationText, v));

        RelativeLayout wifiCheck = findViewById(R.id.wifi_layout);
        // Index 0 is favorites and 1 is downloads, matching the source value AlarmReceiver checks.
        String[] applyFromStrings = {"Favorites (Requires Internet)", "Downloads"};
        TextView applyFromText = findViewById(R.id.applyfrom_text);
        applyFromText.setText(applyFromStrings[prefs.getInt("source", 0)]);
        applyFrom.setOnClickListener(v -> showSourceDialog(applyFromStrings, wifiCheck, applyFromText, v));

        LinearLayout applyOn = findViewById(R.id.apply_on_layout);
        // Choosing a screen uses WallpaperManager's flag API, available from N on; older devices
        // hide the row.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Index 0 is home, 1 lock, and 2 both, which is the default.
            String[] applyOnStrings = {"Home Screen", "Lock Screen", "Both"};
            TextView applyOnText = findViewById(R.id.apply_on_text);
            applyOnText.setText(applyOnStrings[prefs.getInt("applyon", 2)]);
            applyOn.setOnClickListener(v -> showApplyOnDialog(applyOnStrings, applyOnText, v));
        } else {
            applyOn.setVisibility(View.GONE);
        }

        // Only the favorites path reads the Wi-Fi-only option, so the row is hidden when downloads
        // is the source.
        if (prefs.getInt("source", 0) == 1) {
            wifiCheck.setVisibility(View.GONE);
        }

        CheckBox checkBox = findViewById(R.id.wifi_checkBox);
        checkBox.setChecked(prefs.getBoolean("wificheck", true));
        checkBox.setOnClickListener(v -> toggleWifiCheck(checkBox, v));
        wifiCheck.setOnClickListener(v -> toggleWifiCheck(checkBox, v));

        CheckBox chargingCheckBox = findViewById(R.id.charging_checkBox);
        chargingCheckBox.setChecked(prefs.getBoolean("chargingcheck", false));
        chargingCheckBox.setOnClickListener(v -> toggleChargingCheck(chargingCheckBox, v));
        RelativeLayout chargingCheck = findViewById(R.id.charging_layout);
        chargingCheck.setOnClickListener(v -> toggleChargingCheck(chargingCheckBox, v));

        // Created last; the handlers that start or cancel the alarm only run after onCreate
        // returns.
        alarmIntent = PendingIntent.getBroadcast(this, 0, new Intent(this, AlarmReceiver.class), PendingIntent.FLAG_IMMUTABLE);
    }

    private void showSourceDialog(String[] applyFromStrings, RelativeLayout wifiCheck, TextView applyFromText, View v) {
        boolean autoChanger = prefs.getBoolean("autochanger", false);
        try {
            MaterialAlertDialogBuilder builder;

            // While the changer is on, only a notice is shown and the source stays unchanged.
            if (autoChanger) {
                builder = new MaterialAlertDialogBuilder(this)
                        .setMessage("Please turn off Auto Wallpaper Changer to change source")
                        .setPositiveButton("Okay", AutoWallpaperChanger::dismissSourceWarning);
            } else {
                // The stored source is preselected, so a checked position exists when Set is
                // tapped. The list listener is null, so nothing is saved until Set.
                builder = new MaterialAlertDialogBuilder(this)
                        .setTitle("Source")
                        .setSingleChoiceItems(applyFromStrings, prefs.getInt("source", 0), null)
                        .setPositiveButton("Set", (dialog, id) -> onSourceChosen(wifiCheck, applyFromText, applyFromStrings, dialog, id));
            }
            builder.show();
        } catch (Exception ignored) {

        }
    }

    private void showDurationDialog(String[] durationStrings, TextView durationText, View v) {
        boolean autoChanger = prefs.getBoolean("autochanger", false);
        try {
            MaterialAlertDialogBuilder builder;

            // While the changer is on, only a notice is shown and the interval stays unchanged.
            if (autoChanger) {
                builder = new MaterialAlertDialogBuilder(this)
                        .setMessage("Please turn off Auto Wallpaper Changer to change duration")
                        .setPositiveButton("Okay", AutoWallpaperChanger::dismissDurationWarning);
            } else {
                // The preselected item is the stored interval; nothing is saved until Set is
                // tapped.
                builder = new MaterialAlertDialogBuilder(this)
                        .setTitle("Duration")
                        .setSingleChoiceItems(durationStrings, prefs.getInt("duration", 5), null)
                        .setPositiveButton("Set", (dialog, id) -> onDurationChosen(durationText, durationStrings, dialog, id));
            }
            builder.show();
        } catch (Exception ignored) {
        }
    }

    private void toggleAutoChanger(SwitchMaterial turnOnSwitch, TextView turnOnText, View v) {
        // The stored flag decides the direction, not the switch's current state.
        if (prefs.getBoolean("autochanger", false)) {
            turnOnSwitch.setChecked(false);
            prefs.edit().putBoolean("autochanger", false).apply();
            turnOnText.setText(R.string.turned_off);
            cancelAlarm();
        } else {
            MaterialAlertDialogBuilder builder = null;
            // Enabling checks that the selected source has at least two wallpapers, the same
            // minimum AlarmReceiver needs. Otherwise the switch is reset and a notice that can't
            // be cancelled is shown.
            if (prefs.getInt("source", 0) == 0) {
                FavoriteStore store = new FavoriteStore();
                ArrayList<WallpaperDataObject> wallpapers = store.getFavorites(this);

                if (wallpapers == null) {
                    turnOnSwitch.setChecked(false);
                    builder = new MaterialAlertDialogBuilder(this)
                            .setMessage("Add minimum of two wallpapers to favorites to use Auto Wallpaper Changer")
                            .setPositiveButton("Okay", AutoWallpaperChanger::dismissFavoritesEmpty)
                            .setCancelable(false);
                } else if (wallpapers.size() <= 1) {
                    turnOnSwitch.setChecked(false);
                    builder = new MaterialAlertDialogBuilder(this)
                            .setMessage("Add minimum of two wallpapers to favorites to use Auto Wallpaper Changer")
                            .setPositiveButton("Okay", AutoWallpaperChanger::dismissFavoritesTooFew)
                            .setCancelable(false);
                } else {
                    turnOnSwitch.setChecked(true);
                    turnOnText.setText(R.string.turned_on);
                    // Books the first alarm before saving the flag; AlarmReceiver then books each
                    // later one.
                    startAlarm();
                    prefs.edit().putBoolean("autochanger", true).apply();
                }
            } else {
                // Counts every file in the download folder, the same list AlarmReceiver picks
                // from.
                ArrayList<String> wallpaperPaths = listDownloadedWallpapers();
                if (wallpaperPaths == null) {
                    turnOnSwitch.setChecked(false);
                    builder = new MaterialAlertDialogBuilder(this)
                            .setMessage("Download minimum of two wallpapers to use Auto Wallpaper Changer")
                            .setPositiveButton("Okay", AutoWallpaperChanger::dismissDownloadsEmpty)
                            .setCancelable(false);
                } else if (wallpaperPaths.size() <= 1) {
                    turnOnSwitch.setChecked(false);
                    builder = new MaterialAlertDialogBuilder(this)
                            .setMessage("Download minimum of two wallpapers to use Auto Wallpaper Changer")
                            .setPositiveButton("Okay", AutoWallpaperChanger::dismissDownloadsTooFew)
                            .setCancelable(false);
                } else {
                    turnOnSwitch.setChecked(true);
                    turnOnText.setText(R.string.turned_on);
                    startAlarm();
                    prefs.edit().putBoolean("autochanger", true).apply();
                }
            }
            try {
                // builder stays null when the changer was turned on, so no dialog shows in that
                // case.
                if (builder != null) {
                    builder.show();
                }
            } catch (Exception ignored) {
            }
        }
    }

    private void toggleWifiCheck(CheckBox wifiCheck, View v) {
        // Flips the stored flag and sets the checkbox to match, so a click on the checkbox and a
        // click on its row give the same result. Default true means Wi-Fi only.
        if (prefs.getBoolean("wificheck", true)) {
            wifiCheck.setChecked(false);
            prefs.edit()
                    .putBoolean("wificheck", false)
                    .apply();
        } else {
            wifiCheck.setChecked(true);
            prefs.edit()
                    .putBoolean("wificheck", true)
                    .apply();
        }
    }

    private void toggleChargingCheck(CheckBox chargingCheckbox, View v) {
        // Same flip as the Wi-Fi option; the default false means the changer runs whether or not
        // the device is charging.
        if (prefs.getBoolean("chargingcheck", false)) {
            chargingCheckbox.setChecked(false);
            prefs.edit()
                    .putBoolean("chargingcheck", false)
                    .apply();
        } else {
            chargingCheckbox.setChecked(true);
            prefs.edit()
                    .putBoolean("chargingcheck", true)
                    .apply();
        }
    }

    private void showApplyOnDialog(String[] applyOnStrings, TextView applyOnText, View v) {
        try {
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this)
                    .setTitle("Apply On")
                    .setSingleChoiceItems(applyOnStrings, prefs.getInt("applyon", 2), null)
                    .setPositiveButton("Set", (dialog, id) -> onApplyOnChosen(applyOnText, applyOnStrings, dialog, id));
            builder.show();
        } catch (Exception ignored) {
        }
    }

    private void onSourceChosen(RelativeLayout wifiCheck, TextView applyFromText, String[] applyFromStrings, DialogInterface dialog, int id) {
        // Reads the checked list item; id is the pressed button, not the choice. For example,
        // picking Downloads stores 1 and hides the Wi-Fi row.
        int pos = ((AlertDialog) dialog).getListView().getCheckedItemPosition();
        prefs.edit()
                .putInt("source", pos)
                .apply();
        if (pos != 0) {
            wifiCheck.setVisibility(View.GONE);
        } else {
            wifiCheck.setVisibility(View.VISIBLE);
        }
        applyFromText.setText(applyFromStrings[pos]);
        dialog.dismiss();
    }

    private void onDurationChosen(TextView durationText, String[] durationStrings, DialogInterface dialog, int id) {
        // The stored position indexes the interval table; for example, 2 shows 3 hours, and the
        // next alarm booked waits 10,800,000 ms.
        int pos = ((AlertDialog) dialog).getListView().getCheckedItemPosition();
        prefs.edit()
                .putInt("duration", pos)
                .apply();
        durationText.setText(durationStrings[pos]);
        dialog.dismiss();
    }

    private void onApplyOnChosen(TextView applyOnText, String[] applyOnStrings, DialogInterface dialog, int id) {
        // 0 is home, 1 lock, and 2 both, read by AlarmReceiver when it sets the wallpaper.
        int pos = ((AlertDialog) dialog).getListView().getCheckedItemPosition();
        prefs.edit()
                .putInt("applyon", pos)
                .apply();
        applyOnText.setText(applyOnStrings[pos]);
        dialog.dismiss();
    }
}
