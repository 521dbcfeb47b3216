/*
 * Animation callback that hides a given RelativeLayout when the animation it is set on ends; start
 * and repeat do nothing, and only the layout is kept.
 */
package com.evleno.naturify;

import android.view.View;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

/**
 * Hides the wallpaper screen's top bar once it has slid up into full view.
 */
class LayoutAnimationListener implements Animation.AnimationListener {
    private final RelativeLayout topLayout;

    LayoutAnimationListener(DowaloadActivity activity, RelativeLayout topLayout) {
        this.topLayout = topLayout;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // GONE rather than INVISIBLE, so the bar also stops taking layout space.
        topLayout.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
