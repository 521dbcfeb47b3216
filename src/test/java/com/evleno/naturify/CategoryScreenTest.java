/*
 * Robolectric test of a category's screen: a tile on the main screen's category page opens
 * CategoryActivity for its category, and the Recent and Popular tabs must list the same ids as the
 * matching server endpoints, with the wallpaper count shown. Lists load asynchronously, so tabs
 * are polled until their RecyclerView has an adapter.
 */
package com.evleno.naturify;

import static com.evleno.naturify.ListSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CategoryScreenTest {
    @BeforeClass
    public static void server() throws Exception { TestSupport.startServer(); }

    /** Selects a tab of the category screen and waits for its list. */
    static RecyclerView categoryTab(CategoryActivity screen, int tab) throws Exception {
        RecyclerView grid = page(screen, R.id.viewPagerCategory, tab).findViewById(R.id.recyclerView);
        // The adapter appears only after the data arrives, so its presence marks the list as
        // loaded.
        TestSupport.waitFor(() -> grid.getAdapter() != null);
        return grid;
    }

    @Test
    public void categoryTileOpensRecentAndPopularWithCount() throws Exception {
        MainActivity main = mainScreen(3);
        View categories = page(main, R.id.viewPager, 0);
        RecyclerView tiles = categories.findViewById(R.id.category_recyclerView);
        // Fourteen category tiles; tile 0 is ANIMALS, passed to the screen as extra cName.
        assertEquals(14, tiles.getAdapter().getItemCount());
        tiles.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.catImage1).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals("ANIMALS", opened.getStringExtra("cName"));

        CategoryActivity screen = Robolectric.buildActivity(CategoryActivity.class, opened).setup().get();
        assertEquals("ANIMALS", screen.getSupportActionBar().getTitle());
        // Ids come from the named endpoint and from the shown list, and must match.
        assertEquals(serverIds("cat/ANIMALSRecent.php"), shownIds(categoryTab(screen, 0)));
        // The count text uses string noofwallpapers with 3, the size asserted for the Popular list
        // below.
        assertEquals(screen.getString(R.string.noofwallpapers, 3), ((TextView) screen.findViewById(R.id.wall_num)).getText().toString());
        assertEquals(serverIds("cat/ANIMALSPopular.php"), shownIds(categoryTab(screen, 1)));
        assertEquals(3, serverIds("cat/ANIMALSPopular.php").size());

        // Drone Shots opens category "Bv" under its display title.
        categories.findViewById(R.id.drone_shots_button).performClick();
        Intent drone = shadowOf(main).getNextStartedActivity();
        // Built from the started intent, so the screen sees the same extras the button set.
        CategoryActivity bv = Robolectric.buildActivity(CategoryActivity.class, drone).setup().get();
        assertEquals("Drone Shots", bv.getSupportActionBar().getTitle());
        assertEquals(serverIds("cat/BvRecent.php"), shownIds(categoryTab(bv, 0)));
        assertEquals(bv.getString(R.string.noofwallpapers, 3), ((TextView) bv.findViewById(R.id.wall_num)).getText().toString());
    }
}
