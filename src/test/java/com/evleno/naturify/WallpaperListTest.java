package com.evleno.naturify;

import static com.evleno.naturify.ServerLists.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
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
import com.google.android.material.tabs.TabLayout;

import java.time.Duration;
import java.util.List;
import java.util.TreeSet;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WallpaperListTest {
    @BeforeClass
    public static void server() throws Exception { TestSupport.startServer(); }

    /** The page of the main screen's pager at this tab position, after selecting its tab. */
    static View page(MainActivity main, int tab) {
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(tab).select();
        idle(500);
        return main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + tab).requireView();
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void listsLoadIntoGridSortRefreshAndScrollUp() throws Exception {
        MainActivity main = mainScreen(2);
        String[] pages = {null, "recent.php", "popular.php", "shuffle.php"};
        for (int tab = 1; tab <= 3; tab++) {
            RecyclerView grid = page(main, tab).findViewById(R.id.recyclerView);
            TestSupport.waitFor(() -> grid.getAdapter() != null);
            assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
            List<String> expected = serverIds(pages[tab]);
            assertEquals(tab == 3 ? new TreeSet<>(expected) : expected, tab == 3 ? new TreeSet<>(shownIds(grid)) : shownIds(grid));
        }
        assertEquals("21", serverIds("recent.php").get(0));

        // POPULAR's sort menu: "Recent" then "Set" loads popularnew.php and remembers it.
        View popular = page(main, 2);
        RecyclerView grid = popular.findViewById(R.id.recyclerView);
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        assertTrue(toolbar.getMenu().findItem(R.id.action_popular_sort).isVisible());
        toolbar.getMenu().performIdentifierAction(R.id.action_popular_sort, 0);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView choices = dialog.getListView();
        assertEquals(0, choices.getCheckedItemPosition());
        choices.performItemClick(null, 1, 1);
        RecyclerView.Adapter<?> before = grid.getAdapter();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitFor(() -> grid.getAdapter() != before);
        assertEquals(serverIds("popularnew.php"), shownIds(grid));
        assertEquals(1, main.getSharedPreferences("NaturifyPref", 0).getInt("popularby", 0));

        // Pull to refresh: a downward drag on the list reloads it and the spinner stops.
        SwipeRefreshLayout swipe = popular.findViewById(R.id.swipeRefreshLayout);
        RecyclerView.Adapter<?> shown = grid.getAdapter();
        long t = SystemClock.uptimeMillis();
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 10, 0));
        for (int y = 40; y <= 280; y += 30) swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 50, y, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 50, 280, 0));
        assertTrue(swipe.isRefreshing());
        // The spinner reports the refresh when its animation ends in a drawn frame; Robolectric draws none.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        TestSupport.waitFor(() -> grid.getAdapter() != shown && !swipe.isRefreshing());
        assertEquals(serverIds("popularnew.php"), shownIds(grid));

        // The up button: shown once scrolled far down, a tap brings the grid back to the top and hides it.
        View recent = page(main, 1);
        RecyclerView recentGrid = recent.findViewById(R.id.recyclerView);
        FloatingActionButton up = recent.findViewById(R.id.upButton);
        recentGrid.scrollToPosition(13);
        idle(100);
        assertTrue(shown(up));
        up.performClick();
        idle(2000);
        assertEquals(0, ((GridLayoutManager) recentGrid.getLayoutManager()).findFirstVisibleItemPosition());
        assertFalse(shown(up));
    }
}
