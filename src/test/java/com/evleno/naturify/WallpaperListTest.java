/*
 * Checks MainActivity's wallpaper lists against the test server: each tab's grid and its order,
 * the popular sort dialog and its stored choice, pull-to-refresh, the up button, and the error
 * banner with retry for a failed or empty list. Screens and pages come from ListSupport's helpers,
 * which are statically imported. TestSupport supplies the server and waitFor. The test treats a
 * new grid adapter as a finished load, so it holds the old adapter and waits until the adapter
 * changes. The second test stops the server to force a failure and restarts it in a finally block.
 */
package com.evleno.naturify;

import static com.evleno.naturify.ListSupport.*;
import static org.junit.Assert.*;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.TreeSet;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WallpaperListTest {
    /**
     * Runs once per class; the failure test restarts the server in a finally block, so later tests
     * still find it running.
     */
    @BeforeClass
    public static void server() throws Exception { TestSupport.startServer(); }

    @Test
    public void listsLoadIntoGridSortRefreshAndScrollUp() throws Exception {
        MainActivity main = mainScreen(2);
        // Index 0 is unused, so pages[tab] lines up with tabs 1 to 3; tab 0 is not checked here.
        String[] pages = {null, "recent.php", "popular.php", "shuffle.php"};
        for (int tab = 1; tab <= 3; tab++) {
            RecyclerView grid = page(main, R.id.viewPager, tab).findViewById(R.id.recyclerView);
            // The test takes a non-null adapter as the sign that the tab's list has loaded.
            TestSupport.waitFor(() -> grid.getAdapter() != null);
            assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
            // Recent and popular must match the server's order; shuffle's order varies, so there
            // only the sets of ids are compared.
            if (tab < 3) assertEquals(serverIds(pages[tab]), shownIds(grid));
            else assertEquals(new TreeSet<>(serverIds(pages[tab])), new TreeSet<>(shownIds(grid)));
        }
        // The equality checks above would also pass if both lists were empty; this pins the first
        // recent id to 21.
        assertEquals("21", serverIds("recent.php").get(0));

        // POPULAR's sort menu: "Recent" then "Set" loads popularnew.php and remembers it.
        View popular = page(main, R.id.viewPager, 2);
        RecyclerView grid = popular.findViewById(R.id.recyclerView);
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        assertTrue(toolbar.getMenu().findItem(R.id.action_popular_sort).isVisible());
        toolbar.getMenu().performIdentifierAction(R.id.action_popular_sort, 0);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView choices = dialog.getListView();
        // Before any choice, the dialog checks item 0, which matches a popularby value of 0 or an
        // unset one.
        assertEquals(0, choices.getCheckedItemPosition());
        // Position 1 with id 1 checks "Recent" in the single-choice list without a real tap; the
        // view argument may be null.
        choices.performItemClick(null, 1, 1);
        // Held before Set is pressed, so the wait below can tell the new load from the old
        // adapter.
        RecyclerView.Adapter<?> before = grid.getAdapter();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitFor(() -> grid.getAdapter() != before);
        assertEquals(serverIds("popularnew.php"), shownIds(grid));
        // The choice is stored as index 1 under popularby in NaturifyPref, opened with mode 0
        // (MODE_PRIVATE).
        assertEquals(1, main.getSharedPreferences("NaturifyPref", 0).getInt("popularby", 0));

        // Pull to refresh: a downward drag on the list reloads it and the spinner stops.
        SwipeRefreshLayout swipe = popular.findViewById(R.id.swipeRefreshLayout);
        RecyclerView.Adapter<?> shown = grid.getAdapter();
        // All events share one timestamp. The pull goes from y 10 to y 280 at a fixed x of 50,
        // which is long enough for the layout to start refreshing, as the assertion checks.
        long t = SystemClock.uptimeMillis();
        // The down event gives the layout the pointer and the start point; later moves are
        // measured from it.
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 10, 0));
        // y takes the values 40, 70, and so on up to 280, a purely downward drag.
        for (int y = 40; y <= 280; y += 30) swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 50, y, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 50, 280, 0));
        assertTrue(swipe.isRefreshing());
        // The spinner reports the refresh when its animation ends in a drawn frame; Robolectric draws none.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        // Both must hold: a new adapter and the spinner stopped.
        TestSupport.waitFor(() -> grid.getAdapter() != shown && !swipe.isRefreshing());
        // The reload keeps the popularnew.php order, so the sort choice survives a refresh.
        assertEquals(serverIds("popularnew.php"), shownIds(grid));

        // The up button: shown once scrolled far down, a tap brings the grid back to the top and hides it.
        View recent = page(main, R.id.viewPager, 1);
        RecyclerView recentGrid = recent.findViewById(R.id.recyclerView);
        FloatingActionButton up = recent.findViewById(R.id.upButton);
        // Position 13 is far enough down for the up button to appear; the idle lets the scroll
        // callbacks run.
        recentGrid.scrollToPosition(13);
        idle(100);
        assertTrue(shown(up));
        up.performClick();
        // The longer wait gives the scroll back to the top and the button's hiding time to finish
        // before the checks.
        idle(2000);
        assertEquals(0, ((GridLayoutManager) recentGrid.getLayoutManager()).findFirstVisibleItemPosition());
        assertFalse(shown(up));
    }

    @Test
    public void failedOrEmptyListShowsUnableBannerAndRetryLoads() throws Exception {
        // With the server stopped, the first load fails. The finally block restarts the server
        // even if the wait times out.
        TestSupport.stopServer();
        MainActivity main;
        View recent;
        try {
            main = mainScreen(3);
            recent = page(main, R.id.viewPager, 1);
            TestSupport.waitFor(() -> shown(recent.findViewById(R.id.errorLayout)));
        } finally {
            TestSupport.startServer();
        }
        RecyclerView grid = recent.findViewById(R.id.recyclerView);
        // While the banner shows, the grid stays hidden.
        assertFalse(shown(grid));
        assertEquals(main.getString(R.string.unable), ((TextView) recent.findViewById(R.id.errorText)).getText().toString());
        // The server is running again at this point, so the retry loads the same ids as
        // recent.php.
        recent.findViewById(R.id.retry).performClick();
        TestSupport.waitFor(() -> grid.getAdapter() != null);
        assertEquals(serverIds("recent.php"), shownIds(grid));
        assertTrue(shown(grid));
        assertFalse(shown(recent.findViewById(R.id.errorLayout)));

        // An empty list (a category with no wallpapers) shows the same banner and hides the count.
        CategoryActivity birds = Robolectric.buildActivity(CategoryActivity.class,
                new Intent(main, CategoryActivity.class).putExtra("cName", "BIRDS")).setup().get();
        // BIRDS is the category the test uses for an empty list; page 0 of its pager is the one
        // checked.
        View page = page(birds, R.id.viewPagerCategory, 0);
        TestSupport.waitFor(() -> shown(page.findViewById(R.id.errorLayout)));
        assertEquals(birds.getString(R.string.unable), ((TextView) page.findViewById(R.id.errorText)).getText().toString());
        // wall_num is looked up on the activity rather than the page, because the count sits
        // outside the pager.
        assertFalse(shown(birds.findViewById(R.id.wall_num)));
    }
}
