/*
 * Reports whether the device has an active network that is connected or connecting, looking up
 * ConnectivityManager through the given context; a missing service or no active network counts as
 * not connected.
 */
package com.evleno.naturify;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

class NetworkChecker {
    private final Context context;

    boolean isConnected() {
        ConnectivityManager cm =
                (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = null;
        if (cm != null) {
            activeNetwork = cm.getActiveNetworkInfo();
        }
        return activeNetwork != null &&
                activeNetwork.isConnectedOrConnecting();
    }

    NetworkChecker(Context context) {
        this.context = context;
    }
}
