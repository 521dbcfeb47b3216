// Stand-in for Google Mobile Ads' AdView: an empty view; no ads are fetched.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    /** Test hook: how many banner loads have been requested (loadAd calls) in this process. */
    public static int requests;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        // No ads are served, so the unit id is not kept.
    }

    public void setAdSize(AdSize adSize) {
        // Nothing is drawn, so the size is not kept.
    }

    public void loadAd(AdRequest adRequest) {
        requests++;
    }
}
