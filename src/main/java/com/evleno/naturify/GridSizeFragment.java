/*
 * Shows a radio group for choosing the wallpaper grid's column count and stores the choice as
 * "gridsize" in shared preferences. onCreateView reads the stored value, defaulting to 3, and
 * checks the matching button. It then registers a listener that writes each later choice through
 * one editor created up front.
 */
package com.evleno.naturify;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class GridSizeFragment extends Fragment {

    private static final SharedPreferences getPreferences(Lazy lazyPrefs) {
        return (SharedPreferences) lazyPrefs.getValue();
    }

    /**
     * Maps a checked radio id to a column count from 1 to 4; any other id returns without writing
     * anything.
     */
    private static final void onGridSizeChanged(SharedPreferences.Editor editor, RadioGroup radioGroup, int checkedId) {
       int gridsize;
        switch (checkedId) {
            case R.id.onebyone:
                gridsize = 1;
                break;
            case R.id.twobytwo:
                gridsize = 2;
                break;
            case R.id.threebythree:
                gridsize = 3;
                break;
            case R.id.fourbyfour:
                gridsize = 4;
                break;
            default:
                return;
        }

        // apply writes in the background; the list fragments read "gridsize" only when they next
        // build their views.
        editor.putInt("gridsize", gridsize).apply();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_preview_two, container, false);
        RadioGroup radioGroup = view.findViewById(R.id.radiogroup_grid);
        // preferences are loaded lazily on first access
        Lazy prefsDelegate = LazyKt.lazy(new PreferencesProvider(view));
        // The editor is created once and captured by the listener, which reuses it for every
        // change.
        final SharedPreferences.Editor editor = getPreferences(prefsDelegate).edit();
        
        // A stored value outside 1 to 4 leaves no button checked.
        switch (getPreferences(prefsDelegate).getInt("gridsize", 3)) {
            case 4:
                radioGroup.check(R.id.fourbyfour);
                break;
            case 3:
                radioGroup.check(R.id.threebythree);
                break;
            case 2:
                radioGroup.check(R.id.twobytwo);
                break;
            case 1:
                radioGroup.check(R.id.onebyone);
                break;
        }

        // The listener is set after the initial check call, so restoring the saved choice does not
        // write it back.
        radioGroup.setOnCheckedChangeListener((group, checkedId) ->
                GridSizeFragment.onGridSizeChanged(editor, group, checkedId));
        return view;
    }


}
