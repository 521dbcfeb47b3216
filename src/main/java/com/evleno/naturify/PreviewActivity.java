/*
 * Runs the first-launch intro. A welcome layout fades in and, after two seconds, fades out; then a
 * three-page pager with previous and next buttons fades in. The next button advances through pages
 * 0, 1 and 2. From the last page it saves "firstopen" as false and hands over to MainActivity,
 * while the previous button steps back. PreviewPageListener reads previousButton through its
 * getter to hide it on the first page, so the field has to be set in onCreate before any page
 * change fires.
 */
package com.evleno.naturify;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.button.MaterialButton;

import kotlin.jvm.internal.Intrinsics;

public final class PreviewActivity extends AppCompatActivity {

    /**
     * Both fields are set in onCreate and read only through the getters below, which throw if a
     * field is still null.
     */
    public MaterialButton previousButton;
    public RelativeLayout welcomeLayout;

    /**
     * Advances one page per tap. On page 2 or beyond it shows the loading layout, hides the pager
     * and buttons, records that the intro is done and starts MainActivity. finish then removes
     * this activity, so pressing back does not return to the intro.
     */
    private static final void onNextClicked(CustomViewPager viewPager, RelativeLayout loadingLayout, LinearLayout buttonLayout, PreviewActivity activity, View view) {
        int currentCount = viewPager.getCurrentItem();
        switch (currentCount) {
            case 0:
                viewPager.setCurrentItem(1);
                break;
            case 1:
                viewPager.setCurrentItem(2);
                break;
            default:
                loadingLayout.setVisibility(View.VISIBLE);
                viewPager.setVisibility(View.GONE);
                buttonLayout.setVisibility(View.GONE);
                SharedPreferences sharedPreferences = activity.getSharedPreferences("NaturifyPref", MODE_PRIVATE);
                // apply writes to disk asynchronously, but the new value is visible at once to
                // later reads of the same preference file.
                sharedPreferences.edit().putBoolean("firstopen", false).apply();
                Intent mainIntent = new Intent(activity, MainActivity.class);
                activity.startActivity(mainIntent);
                activity.finish();
                break;
        }
    }

    /**
     * Throws UninitializedPropertyAccessException if called before setPreviousButton; the trailing
     * return is never reached.
     */
    public final MaterialButton getPreviousButton() {
        MaterialButton button = this.previousButton;
        if (button != null) {
            return button;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("previousButton");
        }

        return null;
    }

    public final RelativeLayout getWelcomeLayout() {
        RelativeLayout layout = this.welcomeLayout;
        if (layout != null) {
            return layout;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("welcomeLayout");
        }
        return null;
    }

    /**
     * Steps back one page. On page 0, or any other value, nothing happens.
     */
    private static final void onPreviousClicked(CustomViewPager viewPager, View view) {
        int currentCount = viewPager.getCurrentItem();
        switch (currentCount) {
            case 1:
                viewPager.setCurrentItem(0);
                break;
            case 2:
                viewPager.setCurrentItem(1);
                break;
        }
    }

    public final void setPreviousButton(MaterialButton button) {
        // Throws for a null argument, so the field can only hold a real view once set.
        Intrinsics.checkNotNullParameter(button, "<set-?>");
        this.previousButton = button;
    }

    public final void setWelcomeLayout(RelativeLayout layout) {
        Intrinsics.checkNotNullParameter(layout, "<set-?>");
        this.welcomeLayout = layout;
    }

    /**
     * Runs from the delayed handler; the animation's listener performs the view swap once the fade
     * ends.
     */
    private static final void startFadeOut(PreviewActivity activity, Animation fadeout) {
        activity.getWelcomeLayout().startAnimation(fadeout);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);
        this.setWelcomeLayout(this.findViewById(R.id.welcome_layout));
        LinearLayout buttonLayout = (LinearLayout)this.findViewById(R.id.button_layout);
        Animation fadein = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.fadein_text);
        this.getWelcomeLayout().startAnimation(fadein);
        CustomViewPager viewPager = (CustomViewPager)this.findViewById(R.id.viewPager);
        // A limit of 3 covers both neighbours of any page in a three-page pager, so all fragments
        // stay alive and swiping back does not recreate them.
        viewPager.setOffscreenPageLimit(3);
        MainPagerAdapter fragmentPagerAdapter = new MainPagerAdapter(this.getSupportFragmentManager());
        // The order of addFragment calls fixes the page indices 0, 1 and 2 that the next and
        // previous handlers count on.
        fragmentPagerAdapter.addFragment(new TabSelectionFragment());
        fragmentPagerAdapter.addFragment(new GridSizeFragment());
        fragmentPagerAdapter.addFragment(new IntroSlideThree());
        viewPager.setAdapter(fragmentPagerAdapter);
        this.setPreviousButton(this.findViewById(R.id.previousButton));
        MaterialButton nextButton = (MaterialButton)this.findViewById(R.id.nextButton);
        RelativeLayout loadingLayout = this.findViewById(R.id.loading_layout);
        nextButton.setOnClickListener(v -> onNextClicked(viewPager, loadingLayout, buttonLayout, this, v));
        this.getPreviousButton().setOnClickListener(v -> onPreviousClicked(viewPager, v));
        // Registered after previousButton is set, because the listener reads it through the getter
        // on every page selection.
        viewPager.addOnPageChangeListener(new PreviewPageListener(viewPager, this));
        final Animation fadeout = AnimationUtils.loadAnimation(this, R.anim.fade_out);
        fadeout.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // When the fade-out ends, the welcome view is removed from layout, and the pager
                // and button bar are made visible and faded in together. One Animation instance
                // drives both views.
                getWelcomeLayout().setVisibility(View.GONE);
                Animation fadeIn = AnimationUtils.loadAnimation(PreviewActivity.this.getApplicationContext(), R.anim.fadein);
                viewPager.setVisibility(View.VISIBLE);
                buttonLayout.setVisibility(View.VISIBLE);
                viewPager.startAnimation(fadeIn);
                buttonLayout.startAnimation(fadeIn);
            }
        });

        // Posting to the main looper with a 2000 ms delay starts the fade-out on the UI thread.
        // The Runnable holds the activity until it runs.
        new Handler(Looper.getMainLooper()).postDelayed(() -> startFadeOut(PreviewActivity.this, fadeout), 2000L);
    }

}
