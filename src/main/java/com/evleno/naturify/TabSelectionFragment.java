/*
 * Fragment page with a radio group for the starting tab, bound to the "tab" value in
 * "NaturifyPref". onCreateView inflates the layout, checks the radio button that matches the
 * stored value (default 1, Recent), then saves each new choice as 0, 1 or 2. These are the same
 * indices SettingsActivity shows as Random, Recent and Popular.
 */
package com.evleno.naturify;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import kotlin.LazyKt;

public final class TabSelectionFragment extends Fragment {

    private static final SharedPreferences getSharedPrefs(kotlin.Lazy prefsDelegate) {
        return (SharedPreferences) prefsDelegate.getValue();
    }

    /**
     * Maps radio ids to stored indices; any other id leaves the stored value unchanged.
     */
    private static final void saveTabChoice(SharedPreferences.Editor prefsEditor, RadioGroup group, int checkedId) {
        if (checkedId == R.id.shuffle) {
            prefsEditor.putInt("tab", 0).apply();
        } else if (checkedId == R.id.recent) {
            prefsEditor.putInt("tab", 1).apply();
        } else if (checkedId == R.id.popular) {
            prefsEditor.putInt("tab", 2).apply();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_preview_one, container, false);
        RadioGroup radioGroup = (RadioGroup) fragmentView.findViewById(R.id.radiogroup_tab);

        // Preferences are opened through the inflated view's context on the first getValue.
        kotlin.Lazy prefsDelegate = LazyKt.lazy(new PreferencesProvider(fragmentView));

        SharedPreferences.Editor prefsEditor = getSharedPrefs(prefsDelegate).edit();

        // The stored choice is checked before the listener is attached, so restoring it does not
        // write it back. Values outside 0 to 2 leave no button checked.
        switch (getSharedPrefs(prefsDelegate).getInt("tab", 1)) {
            case 0:
                radioGroup.check(R.id.shuffle);
                break;
            case 1:
                radioGroup.check(R.id.recent);
                break;
            case 2:
                radioGroup.check(R.id.popular);
        }
        // Each change is applied at once, with no confirm step.
        radioGroup.setOnCheckedChangeListener((group,checkedId)->saveTabChoice(prefsEditor, group, checkedId));
        return fragmentView;
    }

}
