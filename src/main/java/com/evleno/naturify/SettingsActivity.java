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
import kotlin.jvm.internal.Intrinsics;

public final class SettingsActivity extends AppCompatActivity {

    private Snackbar snackbar;
    /**
     * Indices here are the values stored under "tab": 0 Random, 1 Recent, 2 Popular.
     * TabSelectionFragment writes the same numbers.
     */
    private final String[] tabNames = {"Random", "Recent", "Popular"};
    private String currentTabText;
    private int tabIndex;
    private int gridIndex;
    private int themeIndex;

    /**
     * Runs on "Clear" in the confirm dialog. The authority and mode 1 must match those the
     * suggestion provider was set up with, or other history is cleared.
     */
    private static final void clearSearchHistory(SettingsActivity this$0, DialogInterface dialog, int which) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        SearchRecentSuggestions suggestions = new SearchRecentSuggestions(this$0,
                "com.evleno.naturify.MySuggestionProvider", 1);
        suggestions.clearHistory();
        Intrinsics.checkNotNull(this$0.snackbar);
        Snackbar snackbar = this$0.snackbar;
        snackbar.dismiss();
        Intrinsics.checkNotNull(this$0.snackbar);
        this$0.snackbar.setText("Search History Cleared");
        Intrinsics.checkNotNull(this$0.snackbar);
        this$0.snackbar.show();
    }


    /**
     * Shared by the row and the switch, so a tap on either flips the stored flag. The switch and
     * icon are then set from the new value, not from the tap.
     */
    private static final void onNotificationToggle(SwitchMaterial $notificationBox, SettingsActivity this$0,
                                                  ImageView $notificationIcon, kotlin.Lazy $sharedPreferences$delegate,
                                                  View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter($sharedPreferences$delegate, "$sharedPreferences$delegate");
        // Missing "notify" counts as on, matching the default onCreate shows.
        if (getPrefs($sharedPreferences$delegate).getBoolean("notify", true)) {
            FirebaseMessaging.getInstance().unsubscribeFromTopic("naturifyfreeNot");
            $notificationBox.setChecked(false);
            SharedPreferences.Editor editor = getPrefs($sharedPreferences$delegate).edit();
            editor.putBoolean("notify", false).apply();
            Intrinsics.checkNotNull(this$0.snackbar);
            this$0.snackbar.setText("Notification's turned off.");
            $notificationIcon.setImageResource(R.drawable.ic_outline_notifications_off_24px);
        } else {
            FirebaseMessaging.getInstance().subscribeToTopic("naturifyfreeNot");
            $notificationBox.setChecked(true);
            SharedPreferences.Editor editor = getPrefs($sharedPreferences$delegate).edit();
            editor.putBoolean("notify", true).apply();
            Intrinsics.checkNotNull(this$0.snackbar);
            this$0.snackbar.setText("Notification's turned on.");
            $notificationIcon.setImageResource(R.drawable.ic_outline_notifications_active_24px);
        }
        Intrinsics.checkNotNull(this$0.snackbar);
        this$0.snackbar.show();
    }

    /**
     * Any exception while building or showing the dialog is dropped, so a failed dialog leaves the
     * setting unchanged.
     */
    private static final void showTabDialog(SettingsActivity this$0, SharedPreferences.Editor editor, TextView $defaultTab, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        try {
            new MaterialAlertDialogBuilder(this$0).setTitle(this$0.getString(R.string.default_tab_headig))
                    .setSingleChoiceItems((CharSequence[]) this$0.tabNames, this$0.tabIndex, null)
                    .setPositiveButton("Set", (dialog, which) -> onTabSelected(editor, this$0, $defaultTab, dialog, which)).show();
        } catch (Exception ignored) {

        }
    }

    /**
     * The checked list position is the new "tab" value. It also indexes tabNames, so it must stay
     * within 0..2.
     */
    private static final void onTabSelected(SharedPreferences.Editor editor, SettingsActivity this$0, TextView $defaultTab,
                                            DialogInterface dialog, int which) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        AlertDialog listAlertDialog = (AlertDialog) dialog;
        ListView listView = listAlertDialog.getListView();
        int position = listView.getCheckedItemPosition();
        editor.putInt("tab", position).apply();
        this$0.tabIndex = position;
        this$0.currentTabText = this$0.getResources().getString(R.string.default_current_tab) + this$0.tabNames[position];
        $defaultTab.setText(this$0.currentTabText);
        Intrinsics.checkNotNull(this$0.snackbar);
        Snackbar snackbar = this$0.snackbar;
        snackbar.dismiss();
        Intrinsics.checkNotNull(this$0.snackbar);
        this$0.snackbar.setText("Tab changed to " + this$0.tabNames[position]);
        Intrinsics.checkNotNull(this$0.snackbar);
        this$0.snackbar.show();
        listAlertDialog.dismiss();
    }


    /**
     * gridArray position 0..3 maps to a stored "gridsize" of 1..4.
     */
    private static final void showGridSizeDialog(SettingsActivity this$0, String[] $gridArray, SharedPreferences.Editor editor,
                                                 TextView $gridSizeCurrent, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter($gridArray, "$gridArray");
        try {
            new MaterialAlertDialogBuilder(this$0)
                    .setTitle(this$0.getString(R.string.grid_size_heading))
                    .setSingleChoiceItems((CharSequence[]) $gridArray, this$0.gridIndex, null)
                    .setPositiveButton("Set", (dialog, which) -> onGridSizeSelected(editor, this$0, $gridArray, $gridSizeCurrent, dialog, which)).show();
        } catch (Exception ignored) {

        }
    }

    private static final void onGridSizeSelected(SharedPreferences.Editor editor, SettingsActivity this$0, String[] $gridArray,
                                                 TextView $gridSizeCurrent, DialogInterface dialog, int which) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter($gridArray, "$gridArray");
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        AlertDialog listAlertDialog = (AlertDialog) dialog;
        ListView listView = listAlertDialog.getListView();
        int position = listView.getCheckedItemPosition();
        // Stored value is 1-based and gridIndex is 0-based. Picking "3 x 3" (position 2) stores 3
        // and leaves gridIndex 2.
        editor.putInt("gridsize", ++position).apply();
        this$0.gridIndex = --position;
        $gridSizeCurrent.setText(this$0.getResources().getString(R.string.grid_size_current) + $gridArray[position]);
        listAlertDialog.dismiss();
        // After a grid change, MainActivity is relaunched with activities above it cleared, and
        // this screen closes.
        Intent intent = new Intent(this$0, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this$0.startActivity(intent);
        this$0.finish();
    }


    /**
     * List order gives the stored "theme" value: 0 default, 1 Amoled, 2 Light, 3 system based.
     * Value 3 is offered only on Android Q and later.
     */
    private static final void showThemeDialog(SettingsActivity this$0, SharedPreferences.Editor editor, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        MaterialAlertDialogBuilder themeDailog;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                String[] themeNames = {"Default Naturify", "Amoled", "Light", "System Based (Amoled/Light)"};
                themeDailog = new MaterialAlertDialogBuilder(this$0)
                        .setTitle("Theme")
                        .setSingleChoiceItems((CharSequence[]) themeNames, this$0.themeIndex, null)
                        .setPositiveButton("Set", (dialog, which) -> onThemeSelected(editor, this$0, dialog, which));
            } else {
                String[] themeNames = {"Default Naturify", "Amoled", "Light"};
                themeDailog = new MaterialAlertDialogBuilder(this$0)
                        .setTitle("Theme")
                        .setSingleChoiceItems((CharSequence[]) themeNames, this$0.themeIndex, null)
                        .setPositiveButton("Set", (dialog, which) -> onThemeSelectedLegacy(editor, this$0, dialog, which));
            }
            themeDailog.show();
        } catch (Exception ignored) {

        }
    }

    /**
     * Stores the position as "theme", relaunches MainActivity with CLEAR_TOP and NEW_TASK, then
     * closes settings and the dialog.
     */
    private static final void onThemeSelected(SharedPreferences.Editor editor, SettingsActivity this$0, DialogInterface dialog,
                                              int which) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        AlertDialog listAlertDialog = (AlertDialog) dialog;
        ListView listView = listAlertDialog.getListView();
        int position = listView.getCheckedItemPosition();
        editor.putInt("theme", position).apply();
        Intent intent = new Intent(this$0, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this$0.startActivity(intent);
        this$0.finish();
        listAlertDialog.dismiss();
    }

    /**
     * Does the same as onThemeSelected. Here only positions 0..2 can be chosen.
     */
    private static final void onThemeSelectedLegacy(SharedPreferences.Editor editor, SettingsActivity this$0, DialogInterface dialog,
                                                    int which) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        AlertDialog listAlertDialog = (AlertDialog) dialog;
        ListView listView = listAlertDialog.getListView();
        int position = listView.getCheckedItemPosition();
        editor.putInt("theme", position).apply();
        Intent intent = new Intent(this$0, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this$0.startActivity(intent);
        this$0.finish();
        listAlertDialog.dismiss();
    }

    /**
     * Resolves the delegate on each call. Every caller ends up with the same "NaturifyPref" file.
     */
    private static final SharedPreferences getPrefs(kotlin.Lazy $sharedPreferences$delegate) {
        return (SharedPreferences) $sharedPreferences$delegate.getValue();
    }

    private static final void showClearHistoryDialog(SettingsActivity this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        MaterialAlertDialogBuilder mDialog = new MaterialAlertDialogBuilder(this$0);
        mDialog.setMessage("Do you really want to delete History?")
                .setNegativeButton("Cancel", (dialog1, which) -> onCancelDialog(dialog1, which))
                .setPositiveButton("Clear", (dialog, which) -> clearSearchHistory(this$0, dialog, which));
        try {
            mDialog.show();
        } catch (Exception ignored) {

        }
    }

    /**
     * Cancel only closes the dialog; history is left untouched.
     */
    private static final void onCancelDialog(DialogInterface dialog1, int which) {
        Intrinsics.checkNotNullParameter(dialog1, "dialog1");
        dialog1.dismiss();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation behaves like Back; returning true marks it handled.
        onBackPressed();
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Lazily opens the private "NaturifyPref" file, the same one TabSelectionFragment and
        // PreferencesProvider read.
        kotlin.Lazy prefs$delegate = LazyKt.lazy(new kotlin.jvm.functions.Function0() {
            @Override
            public final SharedPreferences invoke() {
                return getSharedPreferences("NaturifyPref", Context.MODE_PRIVATE);
            }
        });
        int theme = getPrefs(prefs$delegate).getInt("theme", 0);
        themeIndex = theme;
        // The theme must be applied before super.onCreate and setContentView so the inflated views
        // use it. Unknown values fall back to the default dark style.
        switch (theme) {
            case 3:
                // System-based theme follows the night-mode bit: night gives Amoled, day gives
                // Light, undefined gives the default dark style.
                int t = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
                switch (t) {
                    case Configuration.UI_MODE_NIGHT_YES:
                        super.setTheme(R.style.AmoledThemeNormal);
                        break;
                    case Configuration.UI_MODE_NIGHT_NO:
                        super.setTheme(R.style.LightThemeNormal);
                        break;
                    case Configuration.UI_MODE_NIGHT_UNDEFINED:
                        super.setTheme(R.style.DarkThemeNormal);
                        break;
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

        // One snackbar is made with empty text and reused. Each action sets its text before it is
        // shown.
        snackbar = Snackbar.make(
                findViewById(R.id.mainSettingLayout),
                "", Snackbar.LENGTH_SHORT);

        TypedValue typedValue = new TypedValue();
        Intrinsics.checkNotNull(snackbar);
        snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(),
                R.color.colorAccentSecondry));
        Intrinsics.checkNotNull(snackbar);
        snackbar.setBackgroundTint(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimaryLight));
        // colorAccent is resolved from the theme set above, so this colour follows the chosen
        // theme.
        getTheme().resolveAttribute(R.attr.colorAccent, typedValue, true);
        int color = typedValue.data;

        Intrinsics.checkNotNull(snackbar);
        snackbar.setBackgroundTint(color);

        // One editor serves every dialog on this screen. Each write calls apply() at once.
        SharedPreferences.Editor editor = getPrefs(prefs$delegate).edit();

        TextView defaultTab = (TextView) findViewById(R.id.default_current_tab);
        // Default 1 shows "Recent" when no tab has been saved.
        tabIndex = getPrefs(prefs$delegate).getInt("tab", 1);
        currentTabText = getResources().getString(R.string.default_current_tab) + tabNames[tabIndex];
        defaultTab.setText(currentTabText);
        RelativeLayout defaultTabLayout = (RelativeLayout) findViewById(R.id.default_tab_layout);

        defaultTabLayout.setOnClickListener(it -> showTabDialog(this, editor, defaultTab, it));

        String[] gridArray = {"1 x 1", "2 x 2", "3 x 3", "4 x 4"};
        TextView gridSizeCurrent = (TextView) findViewById(R.id.grid_size_current);
        // Default "gridsize" 3 becomes index 2, "3 x 3". A stored value outside 1..4 would index
        // past gridArray.
        gridIndex = getPrefs(prefs$delegate).getInt("gridsize", 3) - 1;
        gridSizeCurrent.setText(getResources().getString(R.string.grid_size_current) + gridArray[gridIndex]);
        RelativeLayout gridSizeLayout = (RelativeLayout) findViewById(R.id.grid_size_layout);

        gridSizeLayout.setOnClickListener(it -> showGridSizeDialog(this, gridArray, editor, gridSizeCurrent, it));

        // Read again so the theme dialog opens on the stored choice.
        themeIndex = getPrefs(prefs$delegate).getInt("theme", 0);
        RelativeLayout themeLayout = (RelativeLayout) findViewById(R.id.theme_layout);

        themeLayout.setOnClickListener(it -> showThemeDialog(this, editor, it));

        RelativeLayout clearSearchLayout = (RelativeLayout) findViewById(R.id.search_history_layout);
        clearSearchLayout.setOnClickListener(it -> showClearHistoryDialog(this, it));
        RelativeLayout notificationLayout = (RelativeLayout) findViewById(R.id.notification_layout);
        SwitchMaterial notificationBox = (SwitchMaterial) findViewById(R.id.notification_radio_button);
        ImageView notificationIcon = (ImageView) findViewById(R.id.notification_icon);

        // Sets the switch and icon to the stored state before any listener is attached.
        if (getPrefs(prefs$delegate).getBoolean("notify", true)) {
            notificationBox.setChecked(true);
            notificationIcon.setImageResource(R.drawable.ic_outline_notifications_active_24px);
        } else {
            notificationBox.setChecked(false);
            notificationIcon.setImageResource(R.drawable.ic_outline_notifications_off_24px);
        }
        View.OnClickListener notoClickListener = (it) -> {
            onNotificationToggle(notificationBox, this, notificationIcon, prefs$delegate, it);
        };
        notificationLayout.setOnClickListener(notoClickListener);
        notificationBox.setOnClickListener(notoClickListener);

    }

}
