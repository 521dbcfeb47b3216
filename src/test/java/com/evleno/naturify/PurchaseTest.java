/*
 * Checks billing and ads from the main screen. Before and after each test, owned purchases are
 * cleared, the static AdView.requests counter is zeroed, and onboarding is marked done so
 * MainActivity stays open. In one test nothing is owned: Go Pro and Remove Ads reach billing,
 * which cancels, so both buttons stay and each new screen requests a banner. In the other, owning
 * "premium_version2" makes MainActivity store "premium" true and hide both buttons, and no screen
 * requests a banner.
 */
package com.evleno.naturify;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;

import com.android.billingclient.api.BillingClient;
import com.google.android.gms.ads.AdView;
import com.google.android.material.navigation.NavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {
    private final SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("NaturifyPref", 0);

    /**
     * The purchase list and request counter are static and outlive a single test; clearing after
     * as well keeps other test classes from seeing them.
     */
    @Before
    @After
    public void reset() {
        BillingClient.clearOwnedPurchasesForTest();
        AdView.requests = 0;
        prefs.edit().putBoolean("firstopen", false).commit();
    }

    /**
     * Draining the looper lets the purchase query and the banner load run before anything is
     * asserted.
     */
    private static MainActivity startMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /**
     * The Go Pro button is in the drawer's header view, not the activity's own layout.
     */
    private static View goPro(MainActivity main) {
        return ((NavigationView) main.findViewById(R.id.nav_view)).getHeaderView(0).findViewById(R.id.goproButton);
    }

    /** Opens the screen main started last, built from the Intent main sent. */
    static Activity next(Activity main) throws Exception {
        Intent i = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class), i).setup().get();
    }

    private static Activity open(MainActivity main, int view) throws Exception {
        main.findViewById(view).performClick();
        return next(main);
    }

    @Test
    public void goProAndRemoveAdsReachBillingWhichCancelsSoNothingIsOwnedAndAdsStillLoad() throws Exception {
        MainActivity main = startMain();
        // Main requests one banner on start.
        assertEquals(1, AdView.requests);
        View removeAds = main.findViewById(R.id.remove_ads_button);
        // performClick returns true only when a click listener is attached, so these prove both
        // buttons are wired.
        assertTrue(goPro(main).performClick());
        assertTrue(removeAds.performClick());
        shadowOf(Looper.getMainLooper()).idle();
        // Billing cancels, so "premium" stays false and both buttons stay visible.
        assertFalse(prefs.getBoolean("premium", false));
        assertFalse(main.isFinishing());
        assertEquals(View.VISIBLE, goPro(main).getVisibility());
        assertEquals(View.VISIBLE, removeAds.getVisibility());
        assertTrue(open(main, R.id.drone_shots_button) instanceof CategoryActivity);
        // Opening a category adds one more banner request, for a total of 2.
        assertEquals(2, AdView.requests);
    }

    @Test
    public void ownedPremiumIsStoredHidesGoProAndRemoveAdsAndNoScreenLoadsABanner() throws Exception {
        // Registered before main starts so its purchase query finds it.
        BillingClient.addOwnedPurchaseForTest("premium_version2");
        MainActivity main = startMain();
        assertTrue(prefs.getBoolean("premium", false));
        assertEquals(View.GONE, goPro(main).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.remove_ads_button).getVisibility());

        // Counter reset, then a fresh main with "premium" stored. Main, category, favourites and
        // search together must make no banner request.
        AdView.requests = 0;
        main = startMain();
        assertTrue(open(main, R.id.drone_shots_button) instanceof CategoryActivity);
        assertTrue(open(main, R.id.favorite_cattab_button) instanceof FavoriteActivity);
        // Search is reached by calling the options handler directly with a RoboMenuItem.
        main.onOptionsItemSelected(new RoboMenuItem(R.id.action_search));
        assertTrue(next(main) instanceof SearchableActivity);
        assertEquals(0, AdView.requests);
    }
}
