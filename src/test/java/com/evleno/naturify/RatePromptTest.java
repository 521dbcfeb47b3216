/*
 * Checks the rate prompt. Each MainActivity start counts a launch in "wallpPref", and from the
 * 25th counted launch on a Rate App dialog shows. Either button sets "dontshowagainrate", after
 * which no dialog shows and the count stops rising. Rate Now opens the http Play page, or the
 * market link once an app handling market links is installed. Setup registers an activity for http
 * links so that page can open. The second test ends by checking SplashScreen at counts 3 and 4.
 */
package com.evleno.naturify;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RatePromptTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Holds "launch_count" and "dontshowagainrate".
     */
    private final SharedPreferences rate = app.getSharedPreferences("wallpPref", 0);
    private final SharedPreferences prefs = app.getSharedPreferences("NaturifyPref", 0);

    @Before
    public void setUp() {
        prefs.edit().putBoolean("firstopen", false).commit();
        // Without an http handler, opening the store page throws once activity checks are turned
        // on.
        install("browser", "http");
    }

    /** Installs an app that opens scheme's links. */
    private void install(String name, String scheme) {
        // Registers the component with the package manager; the filter lets it resolve ACTION_VIEW
        // intents with that scheme.
        ComponentName c = new ComponentName("example." + name, "example." + name + ".Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(c);
        IntentFilter f = new IntentFilter(Intent.ACTION_VIEW);
        f.addCategory(Intent.CATEGORY_DEFAULT);
        f.addDataScheme(scheme);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(c, f);
    }

    /**
     * Starts MainActivity and returns the Rate App dialog it shows, or null. From then on a link
     * nothing here opens throws, as on a device (not before: Robolectric has no permission screen).
     */
    private Dialog launch() {
        // Cleared so a dialog from an earlier launch is never returned.
        ShadowDialog.reset();
        shadowOf(app).checkActivities(false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Cleared so press sees only the link the button opens.
        shadowOf(main).clearNextStartedActivities();
        shadowOf(app).checkActivities(true);
        Dialog d = ShadowDialog.getLatestDialog();
        // Null covers both no dialog and a dialog that was already dismissed.
        return d != null && d.isShowing() ? d : null;
    }

    /** Presses a dialog button and returns the link the app then opened, or null. */
    private String press(Dialog d, int button) {
        ((AlertDialog) d).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(d.isShowing());
        // Either button sets this flag, which ends the prompt for good.
        assertTrue(rate.getBoolean("dontshowagainrate", false));
        // Read from the application, which records starts made by any of its activities.
        Intent opened = shadowOf(app).getNextStartedActivity();
        return opened == null ? null : opened.getDataString();
    }

    @Test
    public void the25thLaunchAsksToRateAndRateNowOpensTheStorePageForGood() {
        // 23 becomes 24 with no dialog. The next launch makes 25 and shows it. After Rate Now, a
        // launch shows nothing and the count stays 25.
        rate.edit().putLong("launch_count", 23).commit();
        assertNull(launch());
        assertEquals(24, rate.getLong("launch_count", 0));
        Dialog d = launch();
        assertEquals(25, rate.getLong("launch_count", 0));
        assertEquals("http://play.google.com/store/apps/details?id=com.evleno.naturify", press(d, DialogInterface.BUTTON_POSITIVE));
        assertNull(launch());
        assertEquals(25, rate.getLong("launch_count", 0));
    }

    @Test
    public void laterAlsoEndsThePromptAStoreAppGetsTheMarketLinkAndSplashReadsTheCount() {
        rate.edit().putLong("launch_count", 30).commit();
        // At 30 the dialog still shows; Later opens no link but still ends the prompt.
        assertNull(press(launch(), DialogInterface.BUTTON_NEGATIVE));
        assertNull(launch());

        install("store", "market");
        // clear() also drops the flag, so counting from 24 to 25 shows the prompt again, now
        // preferring the market link.
        rate.edit().clear().putLong("launch_count", 24).commit();
        assertEquals("market://details?id=com.evleno.naturify", press(launch(), DialogInterface.BUTTON_POSITIVE));

        // SplashScreen opens the onboarding on the first open when 4 launches were counted.
        prefs.edit().remove("firstopen").commit();
        // Count 3 leads to main and count 4 to onboarding.
        for (long count = 3; count <= 4; count++) {
            rate.edit().putLong("launch_count", count).commit();
            Activity splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
            assertEquals((count == 4 ? PreviewActivity.class : MainActivity.class).getName(),
                    shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
