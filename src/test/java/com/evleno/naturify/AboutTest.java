/*
 * Robolectric tests of the About and other-apps screens, reached the way a user does: main screen,
 * drawer item, About, then its More apps button. Each link is checked by clicking it and reading
 * the intent the activity tried to start, either its target class or its data URI. Package-manager
 * state is changed between clicks to choose between the app-link and web-link forms the screens
 * pick from.
 */
package com.evleno.naturify;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.TextView;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    /**
     * Parallel to APPS: INSTALL[i] is the button expected to open the store page of APPS[i].
     */
    private static final int[] INSTALL = {R.id.walp_install_button, R.id.wallcore_install_button, R.id.powerball_install_button};
    private static final String[] APPS = {"com.evleno.wallp", "com.evleno.wallcore", "com.evleno.powerball"};

    /**
     * Returns the short class name for an intent with a component, such as ".OtherAppsActivity",
     * otherwise its data URI string; each call consumes one started intent, so clicks and reads
     * must alternate.
     */
    private static String click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent.getComponent() != null ? intent.getComponent().getShortClassName() : intent.getDataString();
    }

    /**
     * Opens About through the drawer and builds it from the exact intent the main screen started,
     * so any extras it carries are kept.
     */
    private static AboutActivity openAbout(MainActivity main) {
        main.navigationView.getMenu().performIdentifierAction(R.id.nav_aboutus, 0);
        return Robolectric.buildActivity(AboutActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    private static OtherAppsActivity otherApps(AboutActivity about) {
        about.findViewById(R.id.more_apps).performClick();
        return Robolectric.buildActivity(OtherAppsActivity.class, shadowOf(about).getNextStartedActivity()).setup().get();
    }

    /** Job 17: About (from the drawer) shows the version and opens its four links. */
    @Test
    public void aboutShowsVersionAndOpensLinks() {
        AboutActivity about = openAbout(CategoryTabTest.openMainScreen());
        assertEquals("Version 2.6.9", ((TextView) about.findViewById(R.id.version_text)).getText().toString());
        assertEquals("https://www.developer.example/index.php/privacy-policy/", click(about, R.id.privacy_policy));
        assertEquals("market://details?id=com.evleno.naturify", click(about, R.id.rate_app));
        assertEquals(".OtherAppsActivity", click(about, R.id.more_apps));
        assertEquals("https://www.facebook.com/exampledeveloper/", click(about, R.id.facebook_follow));

        // Registering an installed package with this name makes the same click switch from the web
        // link to the app-link form.
        PackageInfo facebook = new PackageInfo();
        facebook.packageName = "com.facebook.katana";
        facebook.applicationInfo = new ApplicationInfo();
        facebook.applicationInfo.packageName = facebook.packageName;
        shadowOf(about.getPackageManager()).installPackage(facebook);
        assertEquals("fb://facewebmodal/f?href=https://www.facebook.com/exampledeveloper/", click(about, R.id.facebook_follow));
    }

    /** Job 18: Other apps (from About) shows three apps with their pictures; each install button opens its store page. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void otherAppsShowImagesAndOpenStorePages() throws Exception {
        TestSupport.startServer();
        OtherAppsActivity apps = otherApps(openAbout(CategoryTabTest.openMainScreen()));
        for (String app : new String[]{"walp", "wallcore", "powerball"}) {
            for (String view : new String[]{"_icon", "_screenshot1", "_screenshot2", "_screenshot3"}) {
                // Ids are looked up by name, e.g. "walp" + "_icon" gives walp_icon, so renaming a
                // view id in the layout fails here.
                SimpleDraweeView image = apps.findViewById(apps.getResources().getIdentifier(app + view, "id", apps.getPackageName()));
                // Images load asynchronously, so each of the twelve views is polled until its
                // hierarchy reports an image.
                TestSupport.waitFor(() -> ((GenericDraweeHierarchy) image.getHierarchy()).hasImage());
            }
        }
        for (int i = 0; i < 3; i++) {
            assertEquals("market://details?id=" + APPS[i], click(apps, INSTALL[i]));
        }
    }

    /** Without a store app, the drawer's and About's rate links and every install button open the store's web page. */
    @Test
    public void storeLinksFallBackToWebPages() {
        String web = "https://play.google.com/store/apps/details?id=";
        MainActivity main = CategoryTabTest.openMainScreen();
        // With activity checking on, an intent that nothing resolves fails to start, so the
        // store-app links cannot open and the fallback path is exercised.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        for (String app : new String[]{"com.evleno.naturify", APPS[0], APPS[1], APPS[2]}) {
            // A browser is registered only for the four web URLs, so only those intents resolve.
            ResolveInfo browser = new ResolveInfo();
            browser.activityInfo = new ActivityInfo();
            browser.activityInfo.packageName = "com.example.browser";
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                    .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web + app)), browser);
        }
        assertEquals(web + "com.evleno.naturify", DrawerTest.select(main, R.id.nav_rate).getDataString());
        AboutActivity about = openAbout(main);
        assertEquals(web + "com.evleno.naturify", click(about, R.id.rate_app));
        OtherAppsActivity apps = otherApps(about);
        for (int i = 0; i < 3; i++) {
            assertEquals(web + APPS[i], click(apps, INSTALL[i]));
        }
    }
}
