// Stand-in for Google Mobile Ads' AdView: an empty view of the banner's size; no ads are fetched.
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

    private AdSize adSize;

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    /** Like the real AdView, takes the size of its banner (nothing before a size is set), not its parent's room. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float dp = getResources().getDisplayMetrics().density;
        setMeasuredDimension(adSize == null ? 0 : resolveSize((int) (adSize.getWidth() * dp), widthMeasureSpec),
                adSize == null ? 0 : resolveSize((int) (adSize.getHeight() * dp), heightMeasureSpec));
    }

    public void loadAd(AdRequest adRequest) {
        requests++;
    }

    public void destroy() {
        // No ad content is held, so there is nothing to release.
    }
}
