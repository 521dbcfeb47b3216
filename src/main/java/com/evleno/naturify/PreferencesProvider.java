package com.evleno.naturify;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import d9.l_2;

/**
 * Opens "NaturifyPref" through the given view's context, so the view must be attached to a live
 * context.
 */
final class PreferencesProvider extends l_2 implements c9.a_2 {

    final View view;

    @Override
    public final SharedPreferences a() {
        return view.getContext().getSharedPreferences("NaturifyPref", Context.MODE_PRIVATE);
    }

    PreferencesProvider(View view) {
        super(0);
        this.view = view;
    }
}
