/*
 * Zero-argument Kotlin function that, when invoked, opens the private "NaturifyPref" preferences
 * through the given view's context. TabSelectionFragment passes it to LazyKt.lazy so the
 * preferences are opened on first use.
 */
package com.evleno.naturify;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import kotlin.jvm.internal.Lambda;

final class PreferencesProvider extends Lambda implements kotlin.jvm.functions.Function0 {

    final View view;

    @Override
    public final SharedPreferences invoke() {
        return view.getContext().getSharedPreferences("NaturifyPref", Context.MODE_PRIVATE);
    }

    PreferencesProvider(View view) {
        // Arity 0 matches the Function0 interface this lambda implements.
        super(0);
        this.view = view;
    }
}
