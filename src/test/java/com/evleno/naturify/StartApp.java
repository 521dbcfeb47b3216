/*
 * Walks the app under Robolectric on a 360x640 dp screen with native drawing, from the launcher
 * Intent through each activity that the previous one starts. start() starts the test server,
 * builds each screen from its Intent and moves the main looper's clock forward so delayed
 * hand-overs happen. It then passes every screen that did not finish during creation to show().
 * show() clears view animations, draws the decor view into a bitmap, writes a numbered PNG and
 * calls printTexts(), which walks the same view tree. The loop ends when a screen starts nothing
 * or starts an Intent without a component.
 */
package com.evleno.naturify;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as its users meet it (mvn -B test -Dtest=StartApp): the launcher with
 * MyApplication, the splash's hand-over, and the screen it lands on. Each screen reached is
 * written to target/screens/ as a PNG and its visible texts are printed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartApp {

    @Test
    public void start() throws Exception {
        // Started before any activity is built, because the screens' lists load from this server
        // in the background.
        TestSupport.startServer();
        Application app = RuntimeEnvironment.getApplication();
        // The launcher Intent names the manifest's launcher activity, which is the first screen
        // the loop builds.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        int step = 0;
        // Follows the app's own screens; a system request (the notification permission) ends it.
        while (intent != null && intent.getComponent() != null) {
            // Loads the class the Intent names and checks that it is an Activity; asSubclass
            // throws ClassCastException if it is not.
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() runs create, start, resume and makes the window visible, so the screen is
            // laid out before it is drawn.
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            // A screen that finishes while it is created (MainActivity before onboarding) never shows.
            boolean shown = !activity.isFinishing();
            // The splash hands over after 400 ms; onboarding's welcome gives way after 2 s.
            for (int i = 0; i < 100; i++) {
                // Each pass moves the paused main looper 40 ms and runs what comes due, so 100
                // passes cover 4 s of app time. The real 20 ms sleep gives background threads time
                // to post their results between passes.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40));
                Thread.sleep(20);
            }
            // The step counts only shown screens, so the files are numbered 1, 2, 3 with no gaps
            // for screens that finished at once.
            if (shown) show(activity, ++step);
            // Returns null when this screen started nothing, which ends the walk.
            intent = shadowOf(activity).getNextStartedActivity();
        }
        TestSupport.stopServer();
    }

    private static void show(Activity activity, int step) throws Exception {
        View decor = activity.getWindow().getDecorView();
        // The bitmap takes the decor's laid-out size; a decor of zero width or height would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        // Runs before draw, so each view is captured in its final state rather than at the start
        // of an animation.
        endAnimations(decor);
        decor.draw(new Canvas(bitmap));
        // Step 2 on MainActivity, for example, gives target/screens/2-MainActivity.png, relative
        // to the working directory.
        File file = new File("target/screens/" + step + "-" + activity.getClass().getSimpleName() + ".png");
        // Creates the folder on the first write; later calls find it already there and change
        // nothing.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== " + activity.getClass().getSimpleName() + " -> " + file);
        printTexts(decor);
    }

    /** Ends the view animations that a real device would have run by now (no frames are drawn here). */
    private static void endAnimations(View view) {
        // clearAnimation removes a view Animation set on this view; property animators are not
        // touched.
        view.clearAnimation();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) endAnimations(((ViewGroup) view).getChildAt(i));
        }
    }

    /**
     * Depth-first in child order, so texts are printed top-down in the order the layout declares
     * them.
     */
    private static void printTexts(View view) {
        // isShown is false if this view or any ancestor is not visible, so a hidden view cuts off
        // its whole subtree.
        if (!view.isShown()) return;
        // getGlobalVisibleRect is false when the view is fully clipped, for example a pager page
        // that is off screen, so only texts a user could see are printed.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0 && view.getGlobalVisibleRect(new Rect())) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
