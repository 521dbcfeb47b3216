/*
 * Counts app launches in the "wallpPref" preferences and, from the 25th counted launch on, asks
 * the user to rate the app. The static Companion field holds the only RateAppHelper, since its
 * constructor is private. incrementLaunchCount passes its preferences editor to the dialog's
 * button handlers, and either button sets the "dontshowagainrate" flag, which stops all later
 * counting and prompting.
 */
package com.evleno.naturify;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

public abstract class RateAppManager {
    public static final RateAppManager.RateAppHelper Companion;

    static {
        Companion = new RateAppManager.RateAppHelper();
    }

    public static final class RateAppHelper {
        private RateAppHelper() {
            super();
        }

        public final void incrementLaunchCount(final Context context) {
            final SharedPreferences prefs = context.getSharedPreferences("wallpPref", Context.MODE_PRIVATE);
            // Once the flag is set, launches are no longer counted at all.
            if (!prefs.getBoolean("dontshowagainrate", false)) {
                final SharedPreferences.Editor editor = prefs.edit();
                final long launchCount = prefs.getLong("launch_count", 0L) + 1L;
                editor.putLong("launch_count", launchCount);
                // Example: a stored count of 24 becomes 25 here and the dialog shows; until a
                // button is pressed the count keeps rising and the dialog returns on every call.
                if (launchCount >= 25L) {
                    this.showRateDialog(context, editor);
                }
                // show() does not wait for the user, so this writes the new count straight away;
                // the button handlers later add the flag through the same editor.
                editor.apply();
            }
        }

        private void showRateDialog(final Context context, final SharedPreferences.Editor editor) {
            com.google.android.material.dialog.MaterialAlertDialogBuilder builder = new com.google.android.material.dialog.MaterialAlertDialogBuilder(context);
            // Not cancelable, so the dialog closes only through one of its two buttons.
            builder.setTitle("Rate App").setMessage("If you enjoy using Naturify please take a moment to rate it. Thanks for your support!")
                    .setCancelable(false).setPositiveButton("Rate Now", (d, which) -> onRateNowClicked(context,editor,d,which));
            builder.setNegativeButton("Later",  (d, which) ->  onLaterClicked(editor,d,which));
            try {
                // Any exception from showing the dialog is swallowed, and the caller still saves
                // the count.
                builder.show();
            } catch (Exception e) {
            }
        }
        private static final void onRateNowClicked(Context mContext, SharedPreferences.Editor editor, DialogInterface dialog, int which){
             try {
                Uri market = Uri.parse("market://details?id=" + "com.evleno.naturify");
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, market);
                // The store page opens outside this app's back stack, in its own task.
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);

                mContext.startActivity(goToMarket);
            } catch (ActivityNotFoundException e) {
                 // Falls back to the web listing when no app handles the market link.
                 mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + "com.evleno.naturify")));
            }

             if (editor != null) {
                 editor.putBoolean("dontshowagainrate", true);
                 editor.commit();
             }
             dialog.dismiss();

        }
        /**
         * "Later" sets the same flag as "Rate Now", so the prompt never returns after either
         * choice.
         */
        private static final void onLaterClicked(SharedPreferences.Editor editor, DialogInterface dialog, int which){
            if( editor != null ){
                editor.putBoolean("dontshowagainrate",true);
                editor.commit();
            }
            dialog.dismiss();
        }
    }
}
