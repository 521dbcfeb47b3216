/*
 * Turns a JSON wallpaper listing, taken from a Volley response or a plain string, into a list of
 * WallpaperDataObject items. Both entry points call parseWallpaperList and return an empty list on
 * failure, so callers never get null but cannot tell a bad reply from an empty one.
 */
package com.evleno.naturify;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import com.android.volley.NetworkResponse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.toolbox.HttpHeaderParser;

class WallpaperJsonParser {
    private ArrayList parseWallpaperList(final String json) throws JSONException {
        final ArrayList list = new ArrayList();
        // The top level must be an object holding an array under the key "server response"; an
        // empty array gives an empty list.
        final JSONArray jsonArray = new JSONObject(json).getJSONArray("server response");
        final int length = jsonArray.length();

        for (int i = 0; i < length; ++i) {
            final WallpaperDataObject wallpaperDataObject = new WallpaperDataObject();
            // Each of the seven short keys must be present; one missing key throws and discards
            // the whole list, not just that entry.
            final JSONObject jsonObject = jsonArray.getJSONObject(i);

            wallpaperDataObject.setW_id(jsonObject.getString("id"));
            wallpaperDataObject.setWallapperUrl(jsonObject.getString("fu"));
            wallpaperDataObject.setT_url(jsonObject.getString("th"));
            wallpaperDataObject.setDowloads(jsonObject.getString("do"));
            wallpaperDataObject.setDimension(jsonObject.getString("di"));
            wallpaperDataObject.setSize(jsonObject.getString("si"));
            wallpaperDataObject.setCategory(jsonObject.getString("ca"));
            list.add(wallpaperDataObject);
        }

        return list;
    }

    ArrayList parseResponse(final NetworkResponse networkResponse) {
        ArrayList wallpaperList;
        try {
            // Bytes are decoded with the charset named in the response headers, or Volley's
            // default when none is named.
            final String json = new String(networkResponse.data, HttpHeaderParser.parseCharset(networkResponse.headers));
            wallpaperList = this.parseWallpaperList(json);
        }
        catch (UnsupportedEncodingException | JSONException ex) {
            wallpaperList = new ArrayList();
            ex.printStackTrace();
        }
        return wallpaperList;
    }

    ArrayList parseJson(final String json) {
        ArrayList wallpaperList;
        try {
            wallpaperList = this.parseWallpaperList(json);
        }
        catch (JSONException ex) {
            wallpaperList = new ArrayList();
            ex.printStackTrace();
        }
        return wallpaperList;
    }
}
