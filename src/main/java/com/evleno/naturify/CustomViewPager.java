/*
 * ViewPager subclass whose onInterceptTouchEvent always returns false, so it never claims a
 * gesture from its pages and touches reach child views first.
 */
package com.evleno.naturify;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

public class CustomViewPager extends ViewPager {

    public CustomViewPager(@NonNull Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Never intercept touch events meant for child views
        return false;
    }
}
