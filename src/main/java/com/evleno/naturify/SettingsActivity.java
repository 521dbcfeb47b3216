/*
 * Settings screen that reads and writes the "NaturifyPref" preferences for default tab, grid size,
 * theme and notifications, and clears search history. onCreate applies the saved theme before
 * inflating the layout, shows the current values, then wires each row to a dialog or toggle built
 * by static helpers that receive the activity as an argument. All of these helpers share one
 * Snackbar, and the dialog handlers share one SharedPreferences.Editor, both made in onCreate. The
 * grid and theme handlers relaunch MainActivity with a cleared top and finish this screen.
 */
package com.evleno.naturify;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.provider.SearchRecentSuggestions;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.firebase.messaging.FirebaseMessaging;

import kotlin.LazyKt;

public final class SettingsActivity extends AppCompatActivity {

    /**
     * Created once in onCreate; each handler changes its text and shows it again rather than
     * making a new one.
     */
    private Snackbar snackbar;
    /**
     * Index matches the stored "tab" value: 0 Random, 1 Recent, 2 Popular, the same numbering
     * TabSelectionFragment writes.
     */
    private final String[] tabNames = {"Random", "Recent", "Popular"};
    private String currentTabText;
    /**
     * Stored "tab" value, preselected in the tab dialog and updated after each change.
     */
    private int tabIndex;
    /**
     * Zero-based dialog index, one less than the stored "gridsize", which counts from 1.
     */
    private int gridIndex;
    /**
     * Stored "theme" value, preselected in the theme dialog.
     */
    private int themeIndex;

    /**
     * Clears the recent-query suggestions kept under the MySuggestionProvider authority, then
     * reuses the shared snackbar to confirm.
     */
    private static final void clearSearchHistory(SettingsActivity activity, DialogInterface dialog, int which) {
        SearchRecentSuggestions suggestions = new SearchRecentSuggestions(activity,
                "com.evleno.naturify.MySuggestionProvider", MySuggestionProvider.DATABASE_MODE_QUERIES);
        suggestions.clearHistory();
        // Dismissing before changing the text makes the confirmation replace any message still on
        // screen.
        activity.snackbar.dismiss();
        activity.snackbar.setText("Search History Cleared");
        activity.snackbar.show();
    }


    /**
     * Flips the stored "notify" flag (default true) together with the Firebase topic subscription,
     * and sets the switch and icon to match. The row and the switch both call this; when the
     * switch is tapped, its own toggle is overwritten by the setChecked call with the computed
     * value.
     */
    private static final void onNotificationToggle(SwitchMaterial notificationBox, SettingsActivity activity,
                                                  ImageView notificationIcon, kotlin.Lazy prefsDelegate,
                                                  View view) {
        // The stored value decides the direction, not the current switch state, so the preference
        // and the subscription stay paired.
        if (getPrefs(prefsDelegate).getBoolean("notify", true)) {
            FirebaseMessaging.getInstance().unsubscribeFromTopic("naturifyfreeNot");
            notificationBox.setChecked(false);
            SharedPreferences.Editor editor = getPrefs(prefsDelegate).edit();
            editor.putBoolean("notify", false).apply();
            activity.snackbar.setText("Notification's turned off.");
            notificationIcon.setImageResource(R.drawable.ic_outline_notifications_off_24px);
        } else {
            FirebaseMessaging.getInstance().subscribeToTopic("naturifyfreeNot");
            notificationBox.setChecked(true);
            SharedPreferences.Editor editor = getPrefs(prefsDelegate).edit();
            editor.putBoolean("notify", true).apply();
            activity.snackbar.setText("Notification's turned on.");
            notificationIcon.setImageResource(R.drawable.ic_outline_notifications_active_24px);
        }
        activity.snackbar.show();
    }

    /**
     * Opens a single-choice list of tabNames with tabIndex checked. Its item listener is null, so
     * tapping a row only moves the check, and the Set button reads the choice in onTabSelected.
     * Any exception while building or showing the dialog is dropped.
     */
    private static final void showTabDialog(SettingsActivity activity, SharedPreferences.Editor editor, TextView defaultTab, View view) {
        try {
            new MaterialAlertDialogBuilder(activity).setTitle(activity.getString(R.string.default_tab_headig))
                    .setSingleChoiceItems(activity.tabNames, activity.tabIndex, null)
                    .setPositiveButton("Set", (dialog, which) -> onTabSelected(editor, activity, defaultTab, dialog, which)).show();
        } catch (Exception ignored) {

        }
    }

    private static final void onTabSelected(SharedPreferences.Editor editor, SettingsActivity activity, TextView defaultTab,
                                            DialogInterface dialog, int which) {
        AlertDialog listAlertDialog = (AlertDialog) dialog;
        ListView listView = listAlertDialog.getListView();
        // Reads the checked row rather than which, because for a positive-button click which holds
        // the button id, not a list position.
        int position = listView.getCheckedItemPosition();
        // Position is stored as-is: picking Popular at position 2 stores 2.
        editor.putInt("tab", position).apply();
        activity.tabIndex = position;
        // The label is the resource prefix followed by the tab name, the same form onCreate
        // builds.
        activity.currentTabText = activity.getResources().getString(R.string.default_current_tab) + activity.tabNames[position];
        defaultTab.setText(activity.currentTabText);
        activity.snackbar.dismiss();
        activity.snackbar.setText("Tab changed to " + activity.tabNames[position]);
        activity.snackbar.show();
        listAlertDialog.dismiss();
    }


    /**
     * Same pattern as the tab dialog, over the grid labels with gridIndex preselected; the Set
     * button hands off to onGridSizeSelected.
     */
    private static final void showGridSizeDialog(SettingsActivity activity, String[] gridArray, SharedPreferences.Editor editor,
                                                 TextView gridSizeCurrent, View view) {
        try {
            new MaterialAlertDialogBuilder(activity)
                    .setTitle(activity.getString(R.string.grid_size_heading))
                    .setSingleChoiceItems(gridArray, activity.gridIndex, null)
                    .setPositiveButton("Set", (dialog, which) -> onGridSizeSelected(editor, activity, gridArray, gridSizeCurrent, dialog, which)).show();
        } catch (Exception ignored) {

        }
    }

    private static final void onGridSizeSelected(SharedPreferences.Editor editor, SettingsActivity activity, String[] gridArray,
                                                 TextView gridSizeCurrent, DialogInterface dialog, int which) {
        AlertDialog listAlertDialog = (AlertDialog) dialog;
        ListView listView = listAlertDialog.getListView();
        int position = listView.getCheckedItemPosition();
        // The stored value counts from 1. Picking "3 x 3" at position 2 stores 3, then position is
        // decremented back to 2 to index gridArray and gridIndex.
        editor.putInt("gridsize", ++position).apply();
        activity.gridIndex = --position;
        gridSizeCurrent.setText(activity.getResources().getString(R.string.grid_size_current) + gridArray[position]);
        listAlertDialog.dismiss();
        // Relaunches MainActivity, clearing activities above it in the task, then finishes this
        // screen; nothing here updates MainActivity in place.
        Intent intent = new Intent(activity, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        activity.finish();
    }


    /**
     * On Android 10 (Q) and later, offers a fourth, system-based choice. The first three names
     * share indices 0 to 2 in both lists, so a stored "theme" value means the same on every
     * version.
     */
    private static final void showThemeDialog(SettingsActivity activity, SharedPreferences.Editor editor, View view) {
        MaterialAlertDialogBuilder themeDialog;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                String[] themeNames = {"Default Naturify", "Amoled", "Light", "System Based (Amoled/Light)"};
                themeDialog = new MaterialAlertDialogBuilder(activity)
                        .setTitle("Theme")
                        .setSingleChoiceItems(themeNames, activity.themeIndex, null)
                        .setPositiveButton("Set", (dialog, which) -> onThemeSelected(editor, activity, dialog, which));
            } else {
                String[] themeNames = {"Default Naturify", "Amoled", "Light"};
                themeDialog = new MaterialAlertDialogBuilder(activity)
                        .setTitle("Theme")
                        .setSingleChoiceItems(themeNames, activity.themeIndex, null)
                        .setPositiveButton("Set", (dialog, which) -> onThemeSelectedLegacy(editor, activity, dialog, which));
            }
            themeDialog.show();
        } catch (Exception ignored) {

        }
    }

    /**
     * Stores the checked position (0 to 3) as "theme", then restarts MainActivity and closes this
     * screen.
     */
    private static final void onThemeSelected(SharedPreferences.Editor editor, SettingsActivity activity, DialogInterface dialog,
                                              int which) {
        AlertDialog listAlertDialog = (AlertDialog) dialog;
        ListView listView = listAlertDialog.getListView();
        int position = listView.getCheckedItemPosition();
        editor.putInt("theme", position).apply();
        Intent intent = new Intent(activity, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        activity.finish();
        listAlertDialog.dismiss();
    }

    /**
     * Same steps as onThemeSelected, for the three-item list, so positions are 0 to 2.
     */
    private static final void onThemeSelectedLegacy(SharedPreferences.Editor editor, SettingsActivity activity, DialogInterface dialog,
                                                    int which) {
        AlertDialog listAlertDialog = (AlertDialog) dialog;
        ListView listView = listAlertDialog.getListView();
        int position = listView.getCheckedItemPosition();
        editor.putInt("theme", position).apply();
        Intent intent = new Intent(activity, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        activity.finish();
        listAlertDialog.dismiss();
    }

    /**
     * Forces the lazy delegate: the first call opens the preferences, and later calls return the
     * same object.
     */
    private static final SharedPreferences getPrefs(kotlin.Lazy prefsDelegate) {
        return (SharedPreferences) prefsDelegate.getValue();
    }

    /**
     * Asks for confirmation first; only the Clear button reaches clearSearchHistory, and any
     * exception from showing the dialog is dropped.
     */
    private static final void showClearHistoryDialog(SettingsActivity activity, View view) {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity);
        builder.setMessage("Do you really want to delete History?")
                .setNegativeButton("Cancel", (dialog, which) -> onCancelDialog(dialog, which))
                .setPositiveButton("Clear", (dialog, which) -> clearSearchHistory(activity, dialog, which));
        try {
            builder.show();
        } catch (Exception ignored) {

        }
    }

    private static final void onCancelDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Lazy handle on "NaturifyPref", used by the reads in onCreate and by the notification
        // handler.
        kotlin.Lazy prefsDelegate = LazyKt.lazy(new kotlin.jvm.functions.Function0() {
            @Override
            public final SharedPreferences invoke() {
                return getSharedPreferences("NaturifyPref", Context.MODE_PRIVATE);
            }
        });
        // The theme must be set before super.onCreate and setContentView so that the views are
        // inflated with it.
        int theme = getPrefs(prefsDelegate).getInt("theme", 0);
        themeIndex = theme;
        // Stored 0 and any unknown value fall to the default dark style; 3 follows the system
        // night mode.
        switch (theme) {
            case 3:
                // Masks uiMode down to its night bits; a device in dark mode gives
                // UI_MODE_NIGHT_YES and selects the Amoled style.
                int nightMode = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
                switch (nightMode) {
                    case Configuration.UI_MODE_NIGHT_YES:
                        super.setTheme(R.style.AmoledThemeNormal);
                        break;
                    case Configuration.UI_MODE_NIGHT_NO:
                        super.setTheme(R.style.LightThemeNormal);
                        break;
                    case Configuration.UI_MODE_NIGHT_UNDEFINED:
                        super.setTheme(R.style.DarkThemeNormal);
                        break;
                    // Any other night value sets no style, so the activity keeps its declared
                    // theme.
                    default:
                }
                break;
            case 2:
                super.setTheme(R.style.LightThemeNormal);
                break;
            case 1:
                super.setTheme(R.style.AmoledThemeNormal);
                break;
            default:
                super.setTheme(R.style.DarkThemeNormal);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) actionBar.setDisplayHomeAsUpEnabled(true);

        // One snackbar anchored to the settings root, with empty text until a handler sets a
        // message.
        snackbar = Snackbar.make(
                findViewById(R.id.mainSettingLayout),
                "", Snackbar.LENGTH_SHORT);

        TypedValue typedValue = new TypedValue();
        snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(),
                R.color.colorAccentSecondry));
        snackbar.setBackgroundTint(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimaryLight));
        // With resolveRefs true, data holds the final colorAccent value of the theme chosen above.
        getTheme().resolveAttribute(R.attr.colorAccent, typedValue, true);
        int color = typedValue.data;

        // This tint replaces the one set just above, so the snackbar follows the active theme's
        // accent.
        snackbar.setBackgroundTint(color);

        // One editor shared by all dialog handlers; each put is followed by its own apply.
        SharedPreferences.Editor editor = getPrefs(prefsDelegate).edit();

        TextView defaultTab = (TextView) findViewById(R.id.default_current_tab);
        // Defaults to 1 (Recent); the value indexes tabNames directly, so it must be 0 to 2.
        tabIndex = getPrefs(prefsDelegate).getInt("tab", 1);
        currentTabText = getResources().getString(R.string.default_current_tab) + tabNames[tabIndex];
        defaultTab.setText(currentTabText);
        RelativeLayout defaultTabLayout = (RelativeLayout) findViewById(R.id.default_tab_layout);

        defaultTabLayout.setOnClickListener(view -> showTabDialog(this, editor, defaultTab, view));

        String[] gridArray = {"1 x 1", "2 x 2", "3 x 3", "4 x 4"};
        TextView gridSizeCurrent = (TextView) findViewById(R.id.grid_size_current);
        // The default stored value of 3 gives index 2, "3 x 3"; stored values must be 1 to 4 to
        // index gridArray.
        gridIndex = getPrefs(prefsDelegate).getInt("gridsize", 3) - 1;
        gridSizeCurrent.setText(getResources().getString(R.string.grid_size_current) + gridArray[gridIndex]);
        RelativeLayout gridSizeLayout = (RelativeLayout) findViewById(R.id.grid_size_layout);

        gridSizeLayout.setOnClickListener(view -> showGridSizeDialog(this, gridArray, editor, gridSizeCurrent, view));

        // Reads the same key as the theme switch above, so the value does not change.
        themeIndex = getPrefs(prefsDelegate).getInt("theme", 0);
        RelativeLayout themeLayout = (RelativeLayout) findViewById(R.id.theme_layout);

        themeLayout.setOnClickListener(view -> showThemeDialog(this, editor, view));

        RelativeLayout clearSearchLayout = (RelativeLayout) findViewById(R.id.search_history_layout);
        clearSearchLayout.setOnClickListener(view -> showClearHistoryDialog(this, view));
        RelativeLayout notificationLayout = (RelativeLayout) findViewById(R.id.notification_layout);
        SwitchMaterial notificationBox = (SwitchMaterial) findViewById(R.id.notification_radio_button);
        ImageView notificationIcon = (ImageView) findViewById(R.id.notification_icon);

        // The switch and icon start from the stored "notify" flag, which defaults to on.
        if (getPrefs(prefsDelegate).getBoolean("notify", true)) {
            notificationBox.setChecked(true);
            notificationIcon.setImageResource(R.drawable.ic_outline_notifications_active_24px);
        } else {
            notificationBox.setChecked(false);
            notificationIcon.setImageResource(R.drawable.ic_outline_notifications_off_24px);
        }
        // One listener serves both the row and the switch, so tapping either flips the setting
        // once.
        View.OnClickListener notificationClickListener = (view) -> {
            onNotificationToggle(notificationBox, this, notificationIcon, prefsDelegate, view);
        };
        notificationLayout.setOnClickListener(notificationClickListener);
        notificationBox.setOnClickListener(notificationClickListener);

    }

}
