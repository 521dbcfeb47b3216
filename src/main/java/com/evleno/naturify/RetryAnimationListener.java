/*
 * Animation callback that holds a DowaloadActivity and hides that activity's connectionErrorLayout
 * when the animation ends; start and repeat do nothing.
 */
package com.evleno.naturify;

import android.view.View;
import android.view.animation.Animation;

/**
 * Hides the wallpaper screen's error banner once its slide-up after Retry has ended.
 */
class RetryAnimationListener implements Animation.AnimationListener {
    private final DowaloadActivity activity;

    RetryAnimationListener(DowaloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The field is read at end time, so whatever view the activity holds then is the one
        // hidden.
        activity.connectionErrorLayout.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
