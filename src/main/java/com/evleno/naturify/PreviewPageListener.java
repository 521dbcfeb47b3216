/*
 * Hides the intro's previous button on the first pager page and shows it on every other page,
 * using the pager and the activity handed in by PreviewActivity.
 */
package com.evleno.naturify;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public final class PreviewPageListener implements ViewPager.OnPageChangeListener {

    final CustomViewPager pager;
    final PreviewActivity activity;

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        if (pager.getCurrentItem() == 0) {
            // INVISIBLE rather than GONE keeps the button's space in the layout while it is
            // hidden.
            activity.getPreviousButton().setVisibility(View.INVISIBLE);
        }
        else{
            activity.getPreviousButton().setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    PreviewPageListener(CustomViewPager pager, PreviewActivity activity) {
        this.pager = pager;
        this.activity = activity;
    }
}
