/*
 * Drives SettingsActivity, opened from the main drawer. The first test walks through default tab,
 * search history, notifications, grid size and theme. Grid size and theme each finish settings and
 * restart MainActivity with CLEAR_TOP and NEW_TASK, and the restarted screen must show the new
 * span or colours. Choices are stored in "NaturifyPref", and search history in the suggestion
 * provider. The last two tests build every screen under a stored theme and compare colorPrimary,
 * with the night qualifier deciding what theme 3 gives.
 */
package com.evleno.naturify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.SearchRecentSuggestions;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private static final String TOPIC = "naturifyfreeNot";
    /**
     * The expected colours per theme. The assertions pair stored theme 0 with DARK, 1 with AMOLED
     * and 2 with LIGHT.
     */
    private static final int DARK = 0xFF2E7D32, AMOLED = 0xFF000000, LIGHT = 0xFFFFFFFF;
    /**
     * Must match the authority of the app's suggestion provider.
     */
    private static final String AUTHORITY = "com.evleno.naturify.MySuggestionProvider";
    private final Context app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = app.getSharedPreferences("NaturifyPref", Context.MODE_PRIVATE);

    /**
     * Fires the drawer's settings item, then builds settings from the Intent main started.
     */
    private static SettingsActivity openSettings(MainActivity main) {
        main.navigationView.getMenu().performIdentifierAction(R.id.nav_settings, 0);
        return Robolectric.buildActivity(SettingsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /** Picks a list position (if any) in the latest dialog and presses its button. */
    private static void choose(int position, int button) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        if (position >= 0) dialog.getListView().performItemClick(null, position, position);
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Resolved from the activity's theme, so it reflects the theme applied when that activity was
     * created.
     */
    private static int primaryColor(Activity activity) {
        TypedValue value = new TypedValue();
        activity.getTheme().resolveAttribute(R.attr.colorPrimary, value, true);
        return value.data;
    }

    /** The colour behind the main screen's tabs. */
    private static int background(Activity main) {
        return ((ColorDrawable) main.findViewById(R.id.drawer_layout).getBackground()).getColor();
    }

    /**
     * Counts rows in the provider's suggestions table directly, bypassing the search query path.
     */
    private int history() {
        try (Cursor c = app.getContentResolver().query(Uri.parse("content://" + AUTHORITY + "/suggestions"), null, null, null, null)) {
            return c.getCount();
        }
    }

    /**
     * Checks the preference, the switch, the icon and the topic set all agree; "notify" counts as
     * on while unset.
     */
    private void assertNotifications(Activity settings, boolean on) {
        assertEquals(on, prefs.getBoolean("notify", true));
        assertEquals(on, ((SwitchMaterial) settings.findViewById(R.id.notification_radio_button)).isChecked());
        assertEquals(on ? R.drawable.ic_outline_notifications_active_24px : R.drawable.ic_outline_notifications_off_24px,
                shadowOf(((ImageView) settings.findViewById(R.id.notification_icon)).getDrawable()).getCreatedFromResId());
        // Set.of(TOPIC) requires the topic to be the only subscription.
        assertEquals(on ? Set.of(TOPIC) : Set.of(), FirebaseMessaging.getInstance().getSubscribedTopics());
    }

    /**
     * Grid and theme changes must finish settings and start main with both flags. The main
     * returned is built from that Intent so it reads the new value.
     */
    private static MainActivity reopenedMain(Activity settings) {
        Intent intent = shadowOf(settings).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK, intent.getFlags());
        assertTrue(settings.isFinishing());
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /** Job 10: settings (from the drawer) store and show each choice; grid and theme reopen the main screen. */
    @Test
    public void settingsStoreAndShowEachChoice() throws Exception {
        // Clears any earlier subscription so the topic set checked later comes from this run.
        FirebaseMessaging.getInstance().unsubscribeFromTopic(TOPIC);
        SettingsActivity settings = openSettings(CategoryTabTest.openMainScreen());

        settings.findViewById(R.id.default_tab_layout).performClick();
        // List position 2 is Popular, stored as tab 2.
        choose(2, AlertDialog.BUTTON_POSITIVE);
        assertEquals(2, prefs.getInt("tab", -1));
        assertEquals("Current: Popular", text(settings, R.id.default_current_tab));

        // Mode 1 is DATABASE_MODE_QUERIES. Saving is asynchronous, hence the wait.
        new SearchRecentSuggestions(app, AUTHORITY, 1).saveRecentQuery("forest", null);
        TestSupport.waitFor(() -> history() == 1);
        settings.findViewById(R.id.search_history_layout).performClick();
        // Cancel keeps the history; only the positive button clears it.
        choose(-1, AlertDialog.BUTTON_NEGATIVE);
        assertEquals(1, history());
        settings.findViewById(R.id.search_history_layout).performClick();
        choose(-1, AlertDialog.BUTTON_POSITIVE);
        assertEquals(0, history());

        assertNotifications(settings, true);
        settings.findViewById(R.id.notification_layout).performClick();
        assertNotifications(settings, false);
        settings.findViewById(R.id.notification_radio_button).performClick();
        assertNotifications(settings, true);

        settings.findViewById(R.id.grid_size_layout).performClick();
        // Position 0 stores a grid size of 1, shown as "1 x 1".
        choose(0, AlertDialog.BUTTON_POSITIVE);
        assertEquals(1, prefs.getInt("gridsize", -1));
        assertEquals("Current: 1 x 1", text(settings, R.id.grid_size_current));
        MainActivity main = reopenedMain(settings);
        ViewPager tabs = main.findViewById(R.id.viewPager);
        // Main comes back on stored tab 2 with a single column.
        assertEquals(2, tabs.getCurrentItem());
        RecyclerView grid = ((MainPagerAdapter) tabs.getAdapter()).getItem(2).getView().findViewById(R.id.recyclerView);
        assertEquals(1, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());

        settings = openSettings(main);
        // No theme has been stored yet, so settings starts dark.
        assertEquals(DARK, primaryColor(settings));
        settings.findViewById(R.id.theme_layout).performClick();
        // Position 1 gives AMOLED, with a black main background.
        choose(1, AlertDialog.BUTTON_POSITIVE);
        main = reopenedMain(settings);
        assertEquals(AMOLED, background(main));
        settings = openSettings(main);
        settings.findViewById(R.id.theme_layout).performClick();
        // Position 2 stores theme 2. Main and a fresh settings screen then take the light colours.
        choose(2, AlertDialog.BUTTON_POSITIVE);
        assertEquals(2, prefs.getInt("theme", -1));
        main = reopenedMain(settings);
        assertEquals(LIGHT, primaryColor(main));
        assertEquals(LIGHT, background(main));
        assertEquals(LIGHT, primaryColor(openSettings(main)));
    }

    /**
     * Stores the theme, then builds each listed screen and checks its colorPrimary, naming screen
     * and theme on failure. Every screen gets the same Intent with a "cName" extra so all can be
     * built in one loop.
     */
    private void assertEveryScreenTakes(int theme, int primary) {
        prefs.edit().putBoolean("firstopen", false).putInt("theme", theme).commit();
        for (Class<? extends Activity> screen : List.of(MainActivity.class, SettingsActivity.class, AboutActivity.class,
                OtherAppsActivity.class, FavoriteActivity.class, AutoWallpaperChanger.class, SearchableActivity.class, CategoryActivity.class)) {
            Activity activity = Robolectric.buildActivity(screen, new Intent(app, screen).putExtra("cName", "Bv")).setup().get();
            assertEquals(screen.getSimpleName() + " theme " + theme, primary, primaryColor(activity));
        }
    }

    /** Theme 3 follows the system: AMOLED at night. */
    @Test
    @Config(qualifiers = "+night")
    public void systemThemeIsAmoledAtNight() {
        // With the night qualifier, theme 3 resolves to AMOLED.
        assertEveryScreenTakes(3, AMOLED);
    }

    /** Theme 3 follows the system: light by day; the stored AMOLED and dark themes hold regardless. */
    @Test
    @Config(qualifiers = "+notnight")
    public void systemThemeIsLightByDayAndFixedThemesHold() {
        // Each call rewrites the stored theme before building, so one test can check three themes
        // in turn.
        assertEveryScreenTakes(3, LIGHT);
        assertEveryScreenTakes(1, AMOLED);
        assertEveryScreenTakes(0, DARK);
    }
}
