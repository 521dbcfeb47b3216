/*
 * Robolectric test of a cold start: the launcher activity named in the manifest starts
 * MainActivity after its splash delay and finishes, and the main screen opens with four tabs on
 * RECENT.
 */
package com.evleno.naturify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.tabs.TabLayout;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherOpensMainScreenOnRecentAfterSplash() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MyApplication);
        // firstopen false is set before launch, so the path under test is that of a returning
        // user.
        app.getSharedPreferences("NaturifyPref", Context.MODE_PRIVATE).edit().putBoolean("firstopen", false).commit();

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launcher class comes from the package's launch intent, so the test follows the
        // manifest rather than a hard-coded activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
        // Nothing starts on creation; 400 ms of main-looper time is enough for the delayed start.
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // the permission that the notification check reads, granted: as on every start once granted
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_NOTIFICATION_POLICY);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        assertEquals(4, tabs.getTabCount());
        // Index 1 of the four tabs is RECENT, as the toolbar title confirms.
        assertEquals(1, tabs.getSelectedTabPosition());
        assertEquals("RECENT", ((Toolbar) main.findViewById(R.id.toolbar)).getTitle().toString());
    }
}
