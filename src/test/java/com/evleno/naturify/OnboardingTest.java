/*
 * Checks the first-run flow. With "firstopen" unset, MainActivity finishes into PreviewActivity,
 * whose welcome view gives way to a three-page pager after 2.5 s of looper time. Radio choices on
 * those pages are written to "NaturifyPref" as "tab" and "gridsize" the moment they are clicked.
 * The last Next sets "firstopen" false and starts MainActivity, which opens on the stored tab with
 * the stored span. Each activity is built from the Intent the previous one started, so the chain
 * runs as it would in the app. A third test sets "launch_count" in "wallpPref" to see which screen
 * SplashScreen starts.
 */
package com.evleno.naturify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = app.getSharedPreferences("NaturifyPref", Context.MODE_PRIVATE);

    /**
     * Advances the main looper's clock so delayed fades and posted tasks run.
     */
    private static void pause(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Job 2: on a first open the welcome fades into three pages; the choices stored there shape the main screen. */
    @Test
    public void firstOpenOnboardingStoresChoicesAndOpensMainScreen() {
        // No "firstopen" is stored yet, so MainActivity finishes during setup and starts the
        // onboarding.
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(first.isFinishing());
        PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class, shadowOf(first).getNextStartedActivity()).setup().get();
        View welcome = preview.findViewById(R.id.welcome_layout), previous = preview.findViewById(R.id.previousButton);
        View next = preview.findViewById(R.id.nextButton);
        ViewPager pager = preview.findViewById(R.id.viewPager);
        assertEquals(View.GONE, pager.getVisibility());
        // The pager is hidden while the welcome shows; 2500 ms of looper time must cover the whole
        // fade.
        pause(2500);
        assertEquals(View.GONE, welcome.getVisibility());
        assertEquals(View.VISIBLE, pager.getVisibility());
        // Previous is invisible on the first page and visible from the second on.
        assertEquals(View.INVISIBLE, previous.getVisibility());

        // The tab choice is stored on click, not on leaving the page: "popular" becomes tab 2.
        preview.findViewById(R.id.popular).performClick();
        assertEquals(2, prefs.getInt("tab", -1));
        next.performClick();
        assertEquals(View.VISIBLE, previous.getVisibility());
        preview.findViewById(R.id.fourbyfour).performClick();
        assertEquals(4, prefs.getInt("gridsize", -1));
        // Going back to page 0 hides Previous again.
        previous.performClick();
        assertEquals(0, pager.getCurrentItem());
        assertEquals(View.INVISIBLE, previous.getVisibility());
        next.performClick();
        next.performClick();
        assertEquals(2, pager.getCurrentItem());
        // Next on the last page, index 2, ends onboarding instead of paging.
        next.performClick();
        assertFalse(prefs.getBoolean("firstopen", true));
        assertTrue(preview.isFinishing());

        // Built from the onboarding's intent with "firstopen" now false, MainActivity stays open,
        // shows tab 2 titled POPULAR, and that tab's grid has 4 columns.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(preview).getNextStartedActivity()).setup().get();
        assertFalse(main.isFinishing());
        ViewPager tabs = main.findViewById(R.id.viewPager);
        assertEquals(2, tabs.getCurrentItem());
        assertEquals("POPULAR", ((Toolbar) main.findViewById(R.id.toolbar)).getTitle().toString());
        RecyclerView grid = ((MainPagerAdapter) tabs.getAdapter()).getItem(2).getView().findViewById(R.id.recyclerView);
        assertEquals(4, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
    }

    /** Each grid radio stores its size 1..4, each tab radio its tab 0..2; reopened pages check the stored ones. */
    @Test
    public void choicePagesStoreEachValueAndShowTheStoredOne() {
        // grids[i] means size i+1 and tabs cycle by i % 3, so the loop stores tabs 0, 1, 2, 0. It
        // ends with gridsize 4 and tab 0, which is shuffle.
        int[] grids = {R.id.onebyone, R.id.twobytwo, R.id.threebythree, R.id.fourbyfour};
        int[] tabs = {R.id.shuffle, R.id.recent, R.id.popular};
        PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class).setup().get();
        pause(2500);
        for (int i = 0; i < 4; i++) {
            preview.findViewById(grids[i]).performClick();
            assertEquals(i + 1, prefs.getInt("gridsize", -1));
            preview.findViewById(tabs[i % 3]).performClick();
            assertEquals(i % 3, prefs.getInt("tab", -1));
        }
        // A new PreviewActivity reads the stored values back and checks the matching radios:
        // fourbyfour and shuffle.
        preview = Robolectric.buildActivity(PreviewActivity.class).setup().get();
        pause(2500);
        assertEquals(R.id.fourbyfour, ((RadioGroup) preview.findViewById(R.id.radiogroup_grid)).getCheckedRadioButtonId());
        assertEquals(R.id.shuffle, ((RadioGroup) preview.findViewById(R.id.radiogroup_tab)).getCheckedRadioButtonId());
    }

    /** The splash opens onboarding directly only on the fourth counted launch while "firstopen" is unset. */
    @Test
    public void splashOpensOnboardingOnFourthLaunchBeforeFirstOpenEnds() {
        // Launch counts live in "wallpPref", separate from the onboarding choices.
        SharedPreferences launches = app.getSharedPreferences("wallpPref", Context.MODE_PRIVATE);
        launches.edit().putLong("launch_count", 4).commit();
        // Count 4 with "firstopen" unset gives onboarding. Setting "firstopen" false gives main.
        // Unsetting it with count 5 gives main again.
        assertEquals(PreviewActivity.class.getName(), afterSplash());
        prefs.edit().putBoolean("firstopen", false).commit();
        assertEquals(MainActivity.class.getName(), afterSplash());
        prefs.edit().remove("firstopen").commit();
        launches.edit().putLong("launch_count", 5).commit();
        assertEquals(MainActivity.class.getName(), afterSplash());
    }

    /**
     * The splash starts its next screen after a delay. The 400 ms of looper time must cover it, or
     * getNextStartedActivity returns null and this throws.
     */
    private static String afterSplash() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        pause(400);
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }
}
