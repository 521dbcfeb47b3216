/*
 * Keeps the favorite wallpapers as one JSON array string in the "PRODUCT_APP" preferences under
 * the "Product_Favorite" key. Each change reads the whole list with getFavorites, edits it in
 * memory and writes all of it back through saveFavorites with Gson. Removal matches items through
 * WallpaperDataObject.equals, which compares only w_id.
 */
package com.evleno.naturify;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class FavoriteStore {

    private void saveFavorites(Context context, List<WallpaperDataObject> favorites) {
        SharedPreferences pref = context.getSharedPreferences("PRODUCT_APP", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        Gson gson = new Gson();
        String jsonFavorites = gson.toJson(favorites);
        editor.putString("Product_Favorite", jsonFavorites);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a getFavorites call right after already sees the new list.
        editor.apply();

    }
    void addFavorite(Context context, WallpaperDataObject product) {
        List<WallpaperDataObject> favorites = getFavorites(context);
        // Only the assignment is under this if; the add and the save below run in both cases.
        if (favorites == null)
            favorites = new ArrayList<WallpaperDataObject>();
            favorites.add(product);
            saveFavorites(context, favorites);
    }

     /**
      * Returns null, not an empty list, when nothing was ever saved, so callers must check before
      * using the result.
      */
     ArrayList getFavorites(Context context) {
        SharedPreferences pref = context.getSharedPreferences("PRODUCT_APP", Context.MODE_PRIVATE);
         ArrayList<WallpaperDataObject> favorites=null;
        if (pref.contains("Product_Favorite")) {
            String jsonFavorites = pref.getString("Product_Favorite", null);
            Gson gson = new Gson();
            WallpaperDataObject[] favoriteItems = gson.fromJson(jsonFavorites,WallpaperDataObject[].class);
            // The array is copied into an ArrayList because the list from Arrays.asList is
            // fixed-size and would reject the later add and remove calls.
            favorites = new ArrayList(Arrays.asList(favoriteItems));
        }
            return favorites;
    }

    void removeFavorite(Context context, WallpaperDataObject product) {
       ArrayList<WallpaperDataObject> favorites = getFavorites(context);
        if (favorites != null) {
            // Drops the first entry whose w_id equals the product's; if none matches, the list is
            // saved unchanged.
            favorites.remove(product);
            saveFavorites(context, favorites);
        }
    }
}
