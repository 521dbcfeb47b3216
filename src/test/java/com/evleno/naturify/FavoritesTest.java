/*
 * Exercises favourites end to end. A FavoriteStore seeds favourites on the same application
 * context that FavoriteActivity reads. The activity's grid is then driven by clicks and
 * confirmation dialogs, and the store is read back after each step. The first test runs open,
 * remove-one, refresh and delete-all in that order, so each assertion builds on the state left by
 * the step before: three items, then two, then three again, then none. The second test checks the
 * store alone for null-before-save, removal by id and emptying.
 */
package com.evleno.naturify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {
    /**
     * RobolectricTestRunner gives each test a fresh application, so favourites and preferences
     * saved in one test are not seen by the next.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private final FavoriteStore store = new FavoriteStore();

    /**
     * Builds a wallpaper with only its id and thumbnail path set. The path embeds the id, so
     * wallpaper("9") carries "ocean/ocean-9.jpg", which the store test reads back to show fields
     * survive saving.
     */
    static WallpaperDataObject wallpaper(String id) {
        WallpaperDataObject w = new WallpaperDataObject();
        w.setW_id(id);
        w.setT_url("ocean/ocean-" + id + ".jpg");
        return w;
    }

    /**
     * Maps the stored favourites to their ids in stored order. It would throw a
     * NullPointerException if getFavorites returned null, so every call here comes after something
     * has been saved.
     */
    private List<String> ids() {
        List<String> ids = new ArrayList<>();
        for (Object w : store.getFavorites(context)) ids.add(((WallpaperDataObject) w).getW_id());
        return ids;
    }

    /**
     * Presses the positive button of the newest dialog, then drains the main looper so the
     * dialog's handler has run before the next assertion.
     */
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void favouritesGridOpensRemovesRefreshesAndDeletesAll() {
        // premium: no banner (the stand-in AdView, added with MATCH_PARENT params, takes the grid's height)
        context.getSharedPreferences("NaturifyPref", 0).edit().putBoolean("premium", true).commit();
        // Saved in the order 8, 9, 10, and the grid keeps that order, so child 1 is "9" and child
        // 0 is "8".
        for (String id : new String[] {"8", "9", "10"}) store.addFavorite(context, wallpaper(id));
        FavoriteActivity a = Robolectric.buildActivity(FavoriteActivity.class).setup().get();
        RecyclerView grid = a.recyclerView;
        // getChildCount counts laid-out views only, so this also proves all three cells fit on
        // screen.
        assertEquals(3, grid.getChildCount());

        // Tapping a cell's thumbnail starts DowaloadActivity with that wallpaper as the
        // Serializable "object" extra.
        grid.getChildAt(1).findViewById(R.id.thumbnail).performClick();
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(DowaloadActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("9", ((WallpaperDataObject) open.getSerializableExtra("object")).getW_id());

        // The heart on the first cell only asks; "8" leaves both the store and the grid once
        // confirm() presses yes.
        grid.getChildAt(0).findViewById(R.id.favImage).performClick();
        confirm();
        assertEquals(List.of("9", "10"), ids());
        assertEquals(2, grid.getChildCount());

        store.addFavorite(context, wallpaper("11"));
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(a.swipeRefreshLayout, "mListener")).onRefresh();
        assertEquals(3, grid.getAdapter().getItemCount());

        // Delete-all from the options menu also needs confirming. Afterwards the store returns
        // null rather than an empty list, and the activity swaps the grid for the favourites
        // message.
        shadowOf(a).clickMenuItem(R.id.delete);
        confirm();
        assertNull(store.getFavorites(context));
        assertEquals(View.GONE, grid.getVisibility());
        assertEquals(View.VISIBLE, a.errorLayout.getVisibility());
        assertEquals(a.getString(R.string.fav_message), a.errorText.getText().toString());
    }

    @Test
    public void storeKeepsFieldsRemovesByIdAndEmpties() {
        assertNull(store.getFavorites(context)); // nothing saved yet
        // Removing from an empty store leaves getFavorites null instead of creating an empty list.
        store.removeFavorite(context, wallpaper("8"));
        assertNull(store.getFavorites(context));

        store.addFavorite(context, wallpaper("8"));
        store.addFavorite(context, wallpaper("9"));
        // Items come back in insertion order with their thumbnail path intact.
        assertEquals("ocean/ocean-9.jpg", ((WallpaperDataObject) store.getFavorites(context).get(1)).getT_url());
        WallpaperDataObject sameId = wallpaper("8");
        sameId.setSize("other");
        store.removeFavorite(context, sameId); // equal by id alone
        assertEquals(List.of("9"), ids());
        store.removeFavorite(context, wallpaper("9"));
        assertEquals(List.of(), ids()); // an empty list now, not null
    }
}
