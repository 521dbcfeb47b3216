/*
 * Saves a wallpaper image into the Naturify folder or applies it as the device wallpaper on a
 * background thread, while a status text and progress bar stand in for a loading view. The mode
 * fixed at construction picks the work: 0 saves the file, 1 sets the home screen, 2 the lock
 * screen, 3 uses the single-argument setBitmap, and 4 hands a temporary copy to the system
 * crop-and-set screen. onPreExecute swaps the views, doInBackground works out the target file and
 * does the work, and onPostExecute restores the views and picks a toast. A null result means
 * failure and an empty string means success.
 */
package com.evleno.naturify;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

class WallpaperSetTask extends AsyncTask<String, Integer, String>
{
    private Bitmap bitmap;
    /**
     * Whether the target file was already on disk before any work; set in doInBackground and read
     * by onPostExecute.
     */
    private boolean fileExists;
    /**
     * Checked in onPreExecute, doInBackground and onPostExecute to choose texts, work and toasts.
     */
    private int mode;
    private ProgressBar progressBar;
    private File targetFile;
    private TextView statusText;
    private String wallpaperName;
    private View loadingView;
    private final Context context;
    String extension;
    /**
     * Naturify folder, separator, folder type and wallpaper name joined; doInBackground adds only
     * an extension, or the image name and ".png".
     */
    private final String basePath;
    private final String url;
    /**
     * When true the saved file comes from bitmap as PNG and url is never downloaded.
     */
    private final boolean isPng;
    private String imageName;

    @Override
    protected String doInBackground(final String... params)
    {
        // Without isPng the extension is the last 4 characters of the url. "…/a.jpg" gives ".jpg";
        // any other url keeps its own extension, "…/a.jpeg" gives ".jpeg". A url shorter than 4
        // characters throws.
        File file;
        if (this.isPng)
        {
            this.extension = ".png";
            file = new File(this.basePath + this.imageName + this.extension);
            this.targetFile = file;
        }
        else
        {
            this.extension = this.url.substring(this.url.length() - 4);
            if (this.extension.equals(".jpg"))
            {
                // For a ".jpg" url the file is basePath plus ".jpg"; imageName is used only for
                // PNG files.
                file = new File(this.basePath + this.extension);
                this.targetFile = file;
            }
            else
            {
                file = new File(this.basePath + this.url.substring(this.url.lastIndexOf('.')));
                this.targetFile = file;
            }
        }
        // Checked in every mode, so onPostExecute can tell whether this run produced the file.
        this.fileExists = file.exists();
        if (this.mode == 0)
        {
            // An existing file is left as it is; it is neither downloaded again nor overwritten.
            if (!this.fileExists && !this.isPng)
            {
                try
                {
                    final URL imgUrl = new URL(this.url);
                    final URLConnection ucon = imgUrl.openConnection();
                    ucon.connect();
                    try (final InputStream is = new BufferedInputStream(imgUrl.openStream());
                         final OutputStream os = new FileOutputStream(this.targetFile))
                    {
                        // Copies in 1 KB chunks until read returns -1 at end of stream.
                        final byte[] buffer = new byte[1024];
                        int count;
                        while ((count = is.read(buffer)) != -1)
                        {
                            os.write(buffer, 0, count);
                        }
                        os.flush();
                    }
                }
                // A failed download leaves no partial file behind, and null tells onPostExecute.
                catch (Exception ex) { this.targetFile.delete(); return null; }
            }
            else if (!this.fileExists && this.isPng)
            {
                // Writes the supplied bitmap; the quality 100 has no effect for PNG, which is
                // lossless.
                try (final FileOutputStream out = new FileOutputStream(this.targetFile))
                {
                    this.bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                catch (IOException ex2)
                {
                    ex2.printStackTrace();
                    // Null makes onPostExecute show "Wallpaper Not Downloaded" and skip the media
                    // scan.
                    return null;
                }
            }
        }
        if (this.mode == 1)
        {
            // Modes 1 to 3 apply the bitmap passed in, not a saved file, and write nothing to the
            // folder.
            final WallpaperManager wallpaperManager = WallpaperManager.getInstance(this.context);
            try
            {
                // A null crop hint uses the whole bitmap, true allows the wallpaper to be backed
                // up, and FLAG_SYSTEM limits the change to the home screen.
                wallpaperManager.setBitmap(this.bitmap, null, true, WallpaperManager.FLAG_SYSTEM);
            }
            catch (IOException ex3)
            {
                ex3.printStackTrace();
                return null;
            }
            return "";
        }
        if (this.mode == 2)
        {
            final WallpaperManager wallpaperManager = WallpaperManager.getInstance(this.context);
            try
            {
                // FLAG_LOCK limits the change to the lock screen.
                wallpaperManager.setBitmap(this.bitmap, null, true, WallpaperManager.FLAG_LOCK);
            }
            catch (IOException ex3)
            {
                ex3.printStackTrace();
                return null;
            }
            return "";
        }
        if (this.mode == 3)
        {
            final WallpaperManager wallpaperManager = WallpaperManager.getInstance(this.context);
            try
            {
                // This overload takes no screen flag.
                wallpaperManager.setBitmap(this.bitmap);
            }
            catch (IOException ex3)
            {
                ex3.printStackTrace();
                return null;
            }
            return "";
        }

        if (this.mode == 4) {
            try
            {
                // Errors here are only logged and the result stays "", so mode 4 never produces a
                // failure toast.
                this.applyCropWallpaper();
            }
            catch (IOException ex3)
            {
                ex3.printStackTrace();
            }
        }
        return "";
    }

    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();
        if (this.mode == 0 || this.mode == 4) {
            // Modes 0 and 4 show the downloading text; every other mode shows the updating text.
            this.statusText.setText(R.string.downloading);
        } else {
            this.statusText.setText(R.string.updating);
        }
        this.loadingView.setVisibility(View.INVISIBLE);
        this.statusText.setVisibility(View.VISIBLE);
        this.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onPostExecute(final String result)
    {
        this.statusText.setVisibility(View.INVISIBLE);
        this.progressBar.setVisibility(View.INVISIBLE);
        // The loading view fades back in where the progress display was.
        this.loadingView.startAnimation(AnimationUtils.loadAnimation(this.context, R.anim.fadein));
        this.loadingView.setVisibility(View.VISIBLE);
        // Runs in any mode when the target file was absent at the start, including the
        // wallpaper-setting modes, unless the work failed (a null result).
        if (!this.fileExists && result != null)
        {
            // WallpaperDownloadedTask is started with the wallpaper name only when the file was
            // absent and the work did not fail.
            new WallpaperDownloadedTask(this.wallpaperName).execute();
            this.scanMediaFile();
        }
        // Setting modes show "Updated" unless they failed. Mode 4 shows no toast.
        if (result == null)
        {
            // Any failed mode other than 0 reports "Wallpaper Not Updated".
            Toast.makeText(this.context, this.mode == 0 ? "Wallpaper Not Downloaded" : "Wallpaper Not Updated", Toast.LENGTH_SHORT).show();
        }
        else if (this.mode == 1 || this.mode == 2 || this.mode == 3)
        {
            Toast.makeText(this.context, "Wallpaper Updated", Toast.LENGTH_SHORT).show();
        }
        else if (this.fileExists && this.mode != 4)
        {
            // Example: mode 0 on a file already present skips the download, returns "", and lands
            // here.
            Toast.makeText(this.context, "Wallpaper Already Available", Toast.LENGTH_SHORT).show();
        }
        else if (this.mode != 4)
        {
            Toast.makeText(this.context, "Wallpaper Downloaded", Toast.LENGTH_SHORT).show();
        }
        // The view fields are cleared once the task is finished with them, so it holds no
        // references to them afterwards.
        this.loadingView = null;
        this.progressBar = null;
        this.statusText = null;
    }

    /**
     * url is read only for non-PNG files; bitmap is needed for PNG saves and for modes 1 to 4.
     */
    WallpaperSetTask(final Context context, final Bitmap bitmap, final String folderType, final String wallpaperName, final String url, final int mode, final ProgressBar progressBar, final TextView statusText, final View loadingView, final boolean isPng, final String imageName) {
        this.context = context;
        this.url = url;
        // folderType and wallpaperName are joined with no separator, so any separator between them
        // must already end folderType.
        this.basePath = StoragePermissionHelper.getNaturifyDirectory() + File.separator + folderType + wallpaperName;
        this.mode = mode;
        this.progressBar = progressBar;
        this.statusText = statusText;
        this.wallpaperName = wallpaperName;
        this.loadingView = loadingView;
        this.bitmap = bitmap;
        this.isPng = isPng;
        this.imageName = imageName;
    }

    /**
     * Compresses at quality 100 as PNG or JPEG per isPng; errors are only logged, and the stream
     * is closed in finally whether or not compression succeeded.
     */
    private void saveBitmap(final Bitmap bitmap, final File imageFile) {
        FileOutputStream stream = null;
        try {
            stream = new FileOutputStream(imageFile);
            if (isPng) bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            else bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (stream != null) {
                try { stream.close(); } catch (IOException e) { e.printStackTrace(); }
            }
        }
    }

    private void applyCropWallpaper() throws IOException {
        try {
            // Define a temporary file path
            File dir = new File(context.getCacheDir() + "/images");
            // The fixed file names under the cache "images" folder mean each crop run overwrites
            // the previous temporary copy.
            if (!dir.exists()) dir.mkdirs();
            
            File tempFile;
            if (isPng) tempFile = new File(dir, "/wallpaper.png");
            else tempFile = new File(dir, "/wallpaper.jpg");
            
            if (!tempFile.exists()) tempFile.createNewFile();

            // Save the bitmap to this temp file
            saveBitmap(bitmap, tempFile);

            // Get the URI for the temp file
            Uri fileUri = FileProvider.getUriForFile(context, "com.evleno.naturify.fileprovider", tempFile);

            // Create the Intent
            Intent intent = WallpaperManager.getInstance(context).getCropAndSetWallpaperIntent(fileUri);

            // The FileProvider authority must match a provider the app declares that covers this
            // cache path, and the crop intent needs a URI the system accepts; an
            // IllegalArgumentException from either call skips this start and reaches the catch.
            context.startActivity(intent);

        } catch (IllegalArgumentException ignored) {
            // This runs on the background thread, so the dialog is shown from the UI thread.
            new Handler(Looper.getMainLooper()).post(() -> {
                try {
                    // Any failure while building or showing the dialog is ignored.
                    new AlertDialog.Builder(context)
                            .setMessage("Sorry! This feature is not available on your device.")
                            .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .setCancelable(false)
                            .show();
                } catch (Exception ignored3) {
                }
            });
        }
    }

    private void scanMediaFile() {
        // Asks the media scanner to index the target file so it appears in gallery apps.
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        mediaScanIntent.setData(Uri.fromFile(this.targetFile));
        this.context.sendBroadcast(mediaScanIntent);
    }
}
