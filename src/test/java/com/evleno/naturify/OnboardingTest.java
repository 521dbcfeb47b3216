package com.evleno.naturify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;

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

    /** Job 2: first open -> welcome fades -> start tab and grid size chosen -> main screen with both. */
    @Test
    public void firstOpenOnboardingStoresChoicesAndOpensMainScreen() {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("NaturifyPref", Context.MODE_PRIVATE);
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent intent = shadowOf(first).getNextStartedActivity();
        assertEquals(PreviewActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(first.isFinishing());

        PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class, intent).setup().get();
        View welcome = preview.findViewById(R.id.welcome_layout);
        ViewPager pager = preview.findViewById(R.id.viewPager);
        View previous = preview.findViewById(R.id.previousButton), next = preview.findViewById(R.id.nextButton);
        assertEquals(View.VISIBLE, welcome.getVisibility());
        assertEquals(View.GONE, pager.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertEquals(View.GONE, welcome.getVisibility());
        assertEquals(View.VISIBLE, pager.getVisibility());
        assertEquals(View.VISIBLE, preview.findViewById(R.id.button_layout).getVisibility());
        assertEquals(View.INVISIBLE, previous.getVisibility());

        preview.findViewById(R.id.popular).performClick();
        assertEquals(2, prefs.getInt("tab", -1));
        next.performClick();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(View.VISIBLE, previous.getVisibility());
        preview.findViewById(R.id.fourbyfour).performClick();
        assertEquals(4, prefs.getInt("gridsize", -1));
        previous.performClick();
        assertEquals(0, pager.getCurrentItem());
        assertEquals(View.INVISIBLE, previous.getVisibility());
        next.performClick();
        next.performClick();
        assertEquals(2, pager.getCurrentItem());
        assertTrue(prefs.getBoolean("firstopen", true));
        next.performClick();
        assertFalse(prefs.getBoolean("firstopen", true));
        assertTrue(preview.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(preview).getNextStartedActivity()).setup().get();
        assertFalse(main.isFinishing());
        ViewPager tabs = main.findViewById(R.id.viewPager);
        assertEquals(2, tabs.getCurrentItem());
        assertEquals("POPULAR", ((Toolbar) main.findViewById(R.id.toolbar)).getTitle().toString());
        RecyclerView grid = ((MainPagerAdapter) tabs.getAdapter()).getItem(2).getView().findViewById(R.id.recyclerView);
        assertEquals(4, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
    }
}
