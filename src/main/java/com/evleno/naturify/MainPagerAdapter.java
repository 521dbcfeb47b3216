/*
 * Supplies pager pages from a list of fragments kept in the order addFragment was called, so
 * position i returns the i-th added fragment.
 */
package com.evleno.naturify;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

class MainPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments;

    MainPagerAdapter(final FragmentManager fm) {
        // With this behavior only the page on screen reaches the resumed state; the others stop at
        // started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    @Override
    public Fragment getItem(final int position) {
        return this.fragments.get(position);
    }

    void addFragment(final Fragment fragment) {
        // Adding after the adapter is attached needs notifyDataSetChanged before the pager shows
        // the new page.
        this.fragments.add(fragment);
    }
}
