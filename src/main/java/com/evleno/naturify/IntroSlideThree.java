/*
 * Fragment for the final onboarding page; onCreateView inflates fragment_preview_three without
 * attaching it, leaving that to the fragment machinery.
 */
package com.evleno.naturify;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * Last onboarding page: tells that the setup is done.
 */
public final class IntroSlideThree extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_preview_three, container, false);
    }
}
