/*
 * Robolectric test of the main screen's category tab: each of its tiles and buttons must start the
 * expected screen, with the category name in extra cName, and Remove ads must reach the billing
 * flow. openMainScreen and billingResponses are shared with the other test classes.
 */
package com.evleno.naturify;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CategoryTabTest {

    /**
     * Clears owned purchases and marks the app as opened before, then builds MainActivity through
     * its full lifecycle.
     */
    static MainActivity openMainScreen() {
        BillingClient.clearOwnedPurchasesForTest();
        RuntimeEnvironment.getApplication().getSharedPreferences("NaturifyPref", Context.MODE_PRIVATE)
                .edit().putBoolean("firstopen", false).commit();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Records the response codes the app's purchases listener receives (the stand-in reports the flow there). */
    static List<Integer> billingResponses(MainActivity main) throws Exception {
        // The listener is swapped by reflection for a wrapper that records each response code and
        // then forwards to the app's own listener, so app behaviour is unchanged; call this before
        // the click being measured.
        Field field = BillingClient.class.getDeclaredField("purchasesUpdatedListener");
        field.setAccessible(true);
        PurchasesUpdatedListener app = (PurchasesUpdatedListener) field.get(main.billingClient);
        List<Integer> codes = new ArrayList<>();
        field.set(main.billingClient, (PurchasesUpdatedListener) (result, purchases) -> {
            codes.add(result.getResponseCode());
            app.onPurchasesUpdated(result, purchases);
        });
        return codes;
    }

    /**
     * Returns the started intent's short class name, with ":" and the given extra appended unless
     * extra is null.
     */
    private static String started(MainActivity main, String extra) {
        Intent intent = shadowOf(main).getNextStartedActivity();
        String name = intent.getComponent().getShortClassName();
        return extra == null ? name : name + ":" + intent.getStringExtra(extra);
    }

    /** Job 5: the category tab's tiles and buttons open their screens; Remove ads starts the purchase flow. */
    @Test
    public void categoryTabOpensCategoriesShortcutsAndPurchase() throws Exception {
        MainActivity main = openMainScreen();
        ((ViewPager) main.findViewById(R.id.viewPager)).setCurrentItem(0);
        View tab = main.categoryFragment.getView();
        RecyclerView grid = tab.findViewById(R.id.category_recyclerView);
        // All 14 tiles must be laid out as children, since the loop clicks children rather than
        // adapter positions.
        assertEquals(14, grid.getChildCount());
        for (int i = 0; i < grid.getChildCount(); i++) {
            View tile = grid.getChildAt(i);
            tile.findViewById(R.id.catImage1).performClick();
            String name = ((TextView) tile.findViewById(R.id.category_name)).getText().toString();
            assertEquals(".CategoryActivity:" + name, started(main, "cName"));
        }
        tab.findViewById(R.id.drone_shots_button).performClick();
        // Drone shots sends the raw category name Bv.
        assertEquals(".CategoryActivity:Bv", started(main, "cName"));
        tab.findViewById(R.id.favorite_cattab_button).performClick();
        assertEquals(".FavoriteActivity", started(main, null));
        tab.findViewById(R.id.more_apps_cattab_button).performClick();
        assertEquals(".OtherAppsActivity", started(main, null));

        List<Integer> billing = billingResponses(main);
        tab.findViewById(R.id.remove_ads_button).performClick();
        // 1 is the billing library's user-cancelled code; nothing was bought, so Remove ads stays
        // visible.
        assertEquals(List.of(1), billing);
        assertEquals(View.VISIBLE, tab.findViewById(R.id.remove_ads_button).getVisibility());
    }
}
