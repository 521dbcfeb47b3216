/*
 * Helpers shared by the list tests. serverIds fetches a page from wallpapers.example and collects
 * the "id" of each entry in its "server response" array. shownIds reads the ids held by a grid's
 * WallpaperAdapter2. The tests compare the two lists in order, so both helpers keep order.
 * mainScreen and page build a screen or select a pager tab, then advance the main looper until the
 * view is ready to inspect.
 */
package com.evleno.naturify;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** What the stand-in server answers, what a wallpaper grid shows, and the screens that show them. */
final class ListSupport {
    /** Ids in the server's answer to /free/php/{page}, in its order. */
    static List<String> serverIds(String page) throws Exception {
        // The URL is opened with plain java.net, so callers start the server first, as SearchTest
        // does in its BeforeClass method.
        try (InputStream in = new URL("https://wallpapers.example/free/php/" + page).openStream()) {
            // The body is decoded as UTF-8 and must be a JSON object whose "server response" array
            // holds objects with a string "id"; any other shape throws JSONException.
            JSONArray a = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONArray("server response");
            List<String> ids = new ArrayList<>();
            for (int i = 0; i < a.length(); i++) ids.add(a.getJSONObject(i).getString("id"));
            return ids;
        }
    }

    /** Ids of the wallpapers a grid holds, in its order. */
    static List<String> shownIds(RecyclerView grid) {
        List<String> ids = new ArrayList<>();
        // getWallpapers is static and takes the adapter; a grid whose adapter is not a
        // WallpaperAdapter2 fails this cast.
        for (Object o : WallpaperAdapter2.getWallpapers((WallpaperAdapter2) grid.getAdapter())) ids.add(((WallpaperDataObject) o).getW_id());
        return ids;
    }

    /**
     * Stores firstopen=false so MainActivity does not finish into onboarding, and stores the grid
     * span before the activity is built so its grids start with that span count.
     */
    static MainActivity mainScreen(int gridSize) {
        RuntimeEnvironment.getApplication().getSharedPreferences("NaturifyPref", Context.MODE_PRIVATE).edit()
                .putBoolean("firstopen", false).putInt("gridsize", gridSize).commit();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The page at this tab position of a screen's pager, after selecting its tab. */
    static View page(AppCompatActivity screen, int pagerId, int tab) {
        ((TabLayout) screen.findViewById(R.id.tabLayout)).getTabAt(tab).select();
        // Half a second of looper time lets the tab change and fragment commit finish before the
        // page is looked up.
        idle(500);
        // The tag has the form a FragmentPagerAdapter gives its pages; requireView throws if the
        // page has no view yet.
        return screen.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pagerId + ":" + tab).requireView();
    }

    /**
     * Advances the main looper's clock by ms, running every task that falls due in that window.
     */
    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static boolean shown(View v) {
        return v.getVisibility() == View.VISIBLE;
    }
}
