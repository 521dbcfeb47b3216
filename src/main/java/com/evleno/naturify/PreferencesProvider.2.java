package com.evleno.naturify;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import c9.a_2;

import d9.l_2;

final class PreferencesProvider extends l_2 implements a_2 {
    final View view;

    @Override
    public final SharedPreferences a() {
        // The file name must match the one CategoryFragment and WallpaperListFragment read
        // "gridsize" from.
        return this.view.getContext().getSharedPreferences("NaturifyPref", Context.MODE_PRIVATE);
    }

    PreferencesProvider(View view) {
        super(0);
        this.view = view;
    }
}
