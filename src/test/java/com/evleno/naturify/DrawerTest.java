/*
 * Robolectric test of the main screen's navigation drawer: each menu item is triggered through the
 * menu, and the next started intent is checked as a screen, a share or bug-report chooser, or a
 * store link.
 */
package com.evleno.naturify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.android.material.navigation.NavigationView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DrawerTest {

    /**
     * Runs the item's menu action and returns the intent it started, or null if none; AboutTest
     * reuses it.
     */
    static Intent select(MainActivity main, int item) {
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        return shadowOf(main).getNextStartedActivity();
    }

    /** Job 13: every drawer item opens its screen or intent; Go Pro starts the purchase flow. */
    @Test
    public void drawerItemsOpenTheirScreensAndIntents() throws Exception {
        MainActivity main = CategoryTabTest.openMainScreen();
        assertEquals(AutoWallpaperChanger.class.getName(), select(main, R.id.auto_wallpaper_changer).getComponent().getClassName());
        assertEquals(SettingsActivity.class.getName(), select(main, R.id.nav_settings).getComponent().getClassName());
        assertEquals(AboutActivity.class.getName(), select(main, R.id.nav_aboutus).getComponent().getClassName());

        // Share and bug report wrap an ACTION_SEND intent in a chooser, read back from
        // EXTRA_INTENT.
        Intent share = select(main, R.id.nav_share);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent sent = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        // Only the end of the text is fixed: it must finish with the store web link.
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://play.google.com/store/apps/details?id=com.evleno.naturify"));

        Intent bug = select(main, R.id.nav_bugreport);
        assertEquals(Intent.ACTION_CHOOSER, bug.getAction());
        Intent mail = bug.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("bugreport@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        assertEquals("market://details?id=com.evleno.naturify", select(main, R.id.nav_rate).getDataString());

        // Recording starts before the click; Go Pro in the drawer header must yield the same
        // single code 1 as Remove ads.
        List<Integer> billing = CategoryTabTest.billingResponses(main);
        main.navigationView.getHeaderView(0).findViewById(R.id.goproButton).performClick();
        assertEquals(List.of(1), billing);
    }
}
