/*
 * Drives DowaloadActivity, the wallpaper screen, starting from a tap on a category tile. It covers
 * details, favourites, filters, full-screen toggling, save, set and crop, and the failure path
 * with the server down. tileIntent builds a CategoryActivity and captures the Intent that a tile
 * tap starts. open builds the wallpaper screen from that Intent and waits until the full image is
 * in. shown, pixel, filter and text read the preview bitmap and its centre pixel, operate the
 * filter bar and read labels. The local waitFor also advances the looper clock on every poll.
 * Tests that stop the server restart it in finally blocks.
 */
package com.evleno.naturify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.evleno.naturify.server.WallpaperServer;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperScreenTest {

    @BeforeClass
    public static void server() throws Exception {
        // Runs once per class; setSaveAndCropUseTheShownImage calls startServer again only to get
        // the running instance.
        TestSupport.startServer();
    }

    /** Opens the category screen and taps tile `index` of its Recent grid; returns the Intent it starts. */
    static Intent tileIntent(String category, int index) throws Exception {
        // premium: no banner (the stand-in AdView, added with MATCH_PARENT params, takes the grid's height)
        RuntimeEnvironment.getApplication().getSharedPreferences("NaturifyPref", 0).edit().putBoolean("premium", true).commit();
        // The premium flag is committed synchronously before the activity is built, so the screen
        // reads it during creation.
        CategoryActivity cat = Robolectric.buildActivity(CategoryActivity.class,
                new Intent().putExtra("cName", category)).setup().get();
        RecyclerView grid = cat.findViewById(R.id.recyclerView);
        // Waits until at least index + 1 tiles are laid out, so getChildAt(index) is not null; in
        // an unscrolled grid, child order is list order.
        waitFor(() -> grid.getChildCount() > index);
        grid.getChildAt(index).findViewById(R.id.thumbnail).performClick();
        // The tap only starts the next activity; Robolectric records the Intent instead of showing
        // the screen.
        Intent next = shadowOf(cat).getNextStartedActivity();
        assertEquals(DowaloadActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Builds the wallpaper screen; waits for the thumbnail, then for the full image. */
    static DowaloadActivity open(Intent intent) throws Exception {
        DowaloadActivity a = Robolectric.buildActivity(DowaloadActivity.class, intent).setup().get();
        waitFor(() -> a.wallpaperView.getHierarchy().hasImage());
        // The test takes the visible buttons as the sign that the full image is in, so shown() is
        // read only after this wait.
        waitFor(() -> a.buttonLayout.getVisibility() == View.VISIBLE);
        return a;
    }

    /** TestSupport.waitFor, moving the clock on too: Picasso delivers its results in delayed batches. */
    static void waitFor(BooleanSupplier c) throws Exception {
        TestSupport.waitFor(() -> {
            // Each poll moves the looper clock 100 ms before the check, on top of TestSupport's
            // idle and 20 ms sleep, so posts delayed by a timer come due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return c.getAsBoolean();
        });
    }

    static Bitmap shown(DowaloadActivity a) {
        // Before any image is set, getDrawable is null and this throws, so callers use it only
        // after open().
        return ((BitmapDrawable) a.previewView.getDrawable()).getBitmap();
    }

    static int pixel(DowaloadActivity a) {
        Bitmap b = shown(a);
        // Integer division picks the centre pixel: a 180 px wide bitmap gives x = 90. The result
        // is a packed ARGB int.
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    /** Picks a filter tab, moves the seek bar and lifts the finger. */
    static void filter(DowaloadActivity a, int tab, int value) {
        ((BottomNavigationView) a.findViewById(R.id.bottom_navigation_download)).setSelectedItemId(tab);
        // One seek bar serves every filter, and the selected tab decides which value it changes,
        // so the tab is chosen first.
        SeekBar seek = a.findViewById(R.id.saturation_seekbar);
        seek.setProgress(value);
        // setProgress alone reports only onProgressChanged; calling onStopTrackingTouch by hand
        // acts as lifting the finger.
        shadowOf(seek).getOnSeekBarChangeListener().onStopTrackingTouch(seek);
    }

    static String text(DowaloadActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void tileOpensWallpaperWithDetailsFavouriteFiltersAndFullView() throws Exception {
        Intent intent = tileIntent("OCEAN", 0);
        DowaloadActivity a = open(intent);
        // 1440x2560: the tall thumbnail is as wide as the screen
        assertEquals(a.getResources().getDisplayMetrics().widthPixels, a.wallpaperView.getWidth());
        // INVISIBLE rather than GONE, so the view keeps the laid-out width that the check above
        // reads.
        assertEquals(View.INVISIBLE, a.wallpaperView.getVisibility());
        assertEquals(180, shown(a).getWidth()); // the full image, not the 90 px thumbnail
        // These labels come from the object carried by OCEAN's first tile; 19 is also the id that
        // is stored as a favourite below.
        assertEquals("ID: Test-19", text(a, R.id.wallpaper_id_text));
        assertEquals("60", text(a, R.id.wallpaper_downloads_text));
        assertEquals("1440x2560", text(a, R.id.wallpaper_resolution_text));
        assertEquals("1.5 MB", text(a, R.id.wallpaper_size_text));

        ImageView fav = a.findViewById(R.id.favImage);
        // Drawables loaded from the same resource share one ConstantState, so assertSame tells
        // which icon is shown rather than comparing instances.
        Drawable.ConstantState red = ContextCompat.getDrawable(a, R.drawable.ic_favorite_red_24dp).getConstantState();
        fav.performClick();
        // The cast is needed because the test reads getFavorites' entries as untyped objects; the
        // only favourite is at index 0.
        assertEquals("19", ((WallpaperDataObject) new FavoriteStore().getFavorites(a).get(0)).getW_id());
        assertSame(red, fav.getDrawable().getConstantState());
        assertEquals(a.getString(R.string.fav_Added), ShadowToast.getTextOfLatestToast());
        // A fresh screen built from the same Intent reads the stored favourite and starts with the
        // red heart.
        ImageView favAgain = Robolectric.buildActivity(DowaloadActivity.class, intent).setup().get().findViewById(R.id.favImage);
        assertSame(red, favAgain.getDrawable().getConstantState());
        // A second tap on the first screen removes the favourite and empties the store.
        fav.performClick();
        assertTrue(new FavoriteStore().getFavorites(a).isEmpty());
        assertNotSame(red, fav.getDrawable().getConstantState());
        assertEquals(a.getString(R.string.fav_removed), ShadowToast.getTextOfLatestToast());

        int original = pixel(a);
        // Pairs of tab and seek-bar value. The defaults are saturation 10, brightness 10, hue 10
        // and blur 0 (see the file names below), so each pair moves its filter away from its
        // default.
        int[][] filters = {{R.id.filter_saturation, 0}, {R.id.filter_brightness, 15}, {R.id.filter_hue, 15}, {R.id.filter_blur, 25}};
        for (int[] f : filters) {
            Bitmap before = shown(a);
            filter(a, f[0], f[1]);
            // Each filter produces a new Bitmap object rather than drawing into the one shown.
            assertNotSame(before, shown(a));
            // the stand-in's pictures are one colour, which a blur leaves as it is
            if (f[0] != R.id.filter_blur) assertNotEquals(original, pixel(a));
            a.findViewById(R.id.reset_button).performClick();
            // Reset brings back the original centre pixel, so each filter in the loop starts from
            // the unedited image.
            assertEquals(original, pixel(a));
        }

        View top = a.findViewById(R.id.top_layout);
        a.previewView.performClick();
        // The first tap hides the top bar only after the clock moves 1 s; the second tap shows it
        // again with no wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, top.getVisibility());
        a.previewView.performClick();
        assertEquals(View.VISIBLE, top.getVisibility());
    }

    @Test
    public void setSaveAndCropUseTheShownImage() throws Exception {
        WallpaperServer server = TestSupport.startServer();
        DowaloadActivity a = open(tileIntent("OCEAN", 1));
        // The count taken before any save; each save below must add exactly one.
        int downloads = server.downloads("15");
        // Saved files land in the Naturify subfolder of the public Pictures directory.
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Naturify");

        a.findViewById(R.id.save).performClick();
        AlertDialog notice = (AlertDialog) ShadowDialog.getLatestDialog();
        // The first save shows a notice, and its positive button lets the save go ahead.
        notice.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> server.downloads("15") == downloads + 1);
        // An unfiltered save is a JPEG named after the category and the id: OCEAN + 15.
        assertTrue(new File(folder, "OCEAN15.jpg").length() > 0);

        filter(a, R.id.filter_blur, 25);
        a.findViewById(R.id.save).performClick();
        assertSame(notice, ShadowDialog.getLatestDialog()); // the notice comes once
        waitFor(() -> server.downloads("15") == downloads + 2);
        // A filtered save is a PNG whose name adds saturation, brightness, hue and blur: OCEAN15
        // followed by 10, 10, 10 and 25.
        assertTrue(new File(folder, "OCEAN1510101025.png").length() > 0);

        WallpaperManager wm = WallpaperManager.getInstance(a);
        // Each pair links a button in the Set dialog to the WallpaperManager flag it must write.
        int[][] targets = {{R.id.homescreen, WallpaperManager.FLAG_SYSTEM}, {R.id.lockscreen, WallpaperManager.FLAG_LOCK}};
        for (int[] t : targets) {
            a.findViewById(R.id.set).performClick();
            ShadowDialog.getLatestDialog().findViewById(t[0]).performClick();
            // AsyncTask turns FINISHED only after onPostExecute, so the wallpaper has been handed
            // over before it is read.
            waitFor(() -> a.downloadTask.getStatus() == AsyncTask.Status.FINISHED);
            // The blur is still applied, so the wallpaper must equal the filtered bitmap rather
            // than the original.
            assertTrue(shadowOf(wm).getBitmap(t[1]).sameAs(shown(a)));
        }
        // After reset the plain image is shown, and the "both" choice must put it on both targets.
        a.findViewById(R.id.reset_button).performClick();
        a.findViewById(R.id.set).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.both).performClick();
        waitFor(() -> a.downloadTask.getStatus() == AsyncTask.Status.FINISHED);
        assertTrue(shadowOf(wm).getBitmap(WallpaperManager.FLAG_SYSTEM).sameAs(shown(a)));
        assertTrue(shadowOf(wm).getBitmap(WallpaperManager.FLAG_LOCK).sameAs(shown(a)));

        // a device's system crop screen (config_wallpaperCropperPackage); Robolectric has none
        ComponentName cropper = new ComponentName("com.android.wallpapercropper", "com.android.wallpapercropper.Crop");
        IntentFilter cropFilter = new IntentFilter(WallpaperManager.ACTION_CROP_AND_SET_WALLPAPER);
        cropFilter.addDataScheme("content");
        shadowOf(a.getPackageManager()).addActivityIfNotPresent(cropper);
        shadowOf(a.getPackageManager()).addIntentFilterForActivity(cropper, cropFilter);
        a.findViewById(R.id.crop).performClick();
        waitFor(() -> a.downloadTask.getStatus() == AsyncTask.Status.FINISHED);
        // Read only after the task has finished, since the crop Intent is started once the file
        // has been written.
        Intent crop = shadowOf(a).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CROP_AND_SET_WALLPAPER, crop.getAction());
        // A FileProvider URI with the authority com.evleno.naturify.fileprovider; the path
        // images/wallpaper.jpg is the cache-dir file read below.
        assertEquals("content://com.evleno.naturify.fileprovider/images/wallpaper.jpg", crop.getData().toString());
        byte[] handed = Files.readAllBytes(new File(a.getCacheDir(), "images/wallpaper.jpg").toPath());
        // The full image, 180 px wide, is handed to the crop screen, not the thumbnail.
        assertEquals(180, BitmapFactory.decodeByteArray(handed, 0, handed.length).getWidth());

        // edited, though the four values still add up to the defaults' 30
        filter(a, R.id.filter_saturation, 15);
        filter(a, R.id.filter_brightness, 5);
        a.findViewById(R.id.save).performClick();
        waitFor(() -> server.downloads("15") == downloads + 3);
        // Named from saturation 15, brightness 5, hue 10 and blur 0, so 15 + 5 + 10 + 0 = 30 still
        // produces a filtered PNG name.
        assertTrue(new File(folder, "OCEAN15155100.png").length() > 0);
    }

    @Test
    public void serverDownShowsErrorBannerAndRetryLoadsAndASaveThatFailsSaysSo() throws Exception {
        Intent intent = tileIntent("FOREST", 0);
        WallpaperDataObject w = (WallpaperDataObject) intent.getSerializableExtra("object");
        w.setDimension("720x1280"); // a three-digit width
        // Put back so that the screen built below reads the changed dimension from the Intent.
        intent.putExtra("object", w);
        // Stopped only after tileIntent, which still needed the server to load the category grid.
        TestSupport.stopServer();
        DowaloadActivity a = Robolectric.buildActivity(DowaloadActivity.class, intent).setup().get();
        try {
            // The wait and the filter call run inside try, so the server restarts even if either
            // throws.
            waitFor(() -> a.connectionErrorLayout.getVisibility() == View.VISIBLE);
            filter(a, R.id.filter_saturation, 5); // no image to filter yet
        } finally {
            TestSupport.startServer();
        }
        assertEquals(a.getString(R.string.unable), a.errorText.getText().toString());
        a.findViewById(R.id.retryButtonD).performClick();
        waitFor(() -> a.buttonLayout.getVisibility() == View.VISIBLE);
        waitFor(() -> a.connectionErrorLayout.getVisibility() == View.GONE);
        assertEquals(180, shown(a).getWidth());
        // The layout width is the screen width even for data that is 720 wide.
        assertEquals(a.getResources().getDisplayMetrics().widthPixels, a.wallpaperView.getLayoutParams().width);

        // the server goes down between showing the wallpaper and saving it
        TestSupport.stopServer();
        try {
            // This test's first save shows the notice, so its positive button is pressed.
            a.findViewById(R.id.save).performClick();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            waitFor(() -> a.downloadTask.getStatus() == AsyncTask.Status.FINISHED);
        } finally {
            TestSupport.startServer();
        }
        assertEquals("Wallpaper Not Downloaded", ShadowToast.getTextOfLatestToast());
        // Uses the same category-plus-id name as OCEAN15.jpg; a failed download must leave no file
        // behind.
        assertFalse(new File(StoragePermissionHelper.getNaturifyDirectory(), "FOREST" + w.getW_id() + ".jpg").exists());
    }
}
