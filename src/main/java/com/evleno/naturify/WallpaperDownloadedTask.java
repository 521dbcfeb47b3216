/*
 * Background task that sends one HTTP GET carrying the stored wallpaper id and discards the reply;
 * the varargs params are never read and the result is always an empty string.
 */
package com.evleno.naturify;

import android.os.AsyncTask;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Records one download of the wallpaper with the server. Failures are ignored.
 */
class WallpaperDownloadedTask extends AsyncTask<String, Integer, String> {
    private final String wallpaperId;

    WallpaperDownloadedTask(final String wallpaperId) {
        this.wallpaperId = wallpaperId;
    }

    @Override
    protected String doInBackground(final String... params) {
        try {
            final HttpURLConnection connection = (HttpURLConnection) new URL("https://wallpapers.example/free/php/downloaded.php?id=" + wallpaperId).openConnection();
            // getInputStream is what sends the request and waits for the status; the stream is
            // closed without reading the body.
            final InputStream in = connection.getInputStream();
            in.close();
            connection.disconnect();
        } catch (Exception ex) { /* Silent download record error */ }
        return "";
    }
}
