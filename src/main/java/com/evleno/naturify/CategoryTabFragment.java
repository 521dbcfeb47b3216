package com.evleno.naturify;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Category tab with a two-column category grid, shortcut buttons and a "remove ads" button.
 */
public class CategoryTabFragment extends Fragment {
    LinearLayout removeAdsButton;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                   final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_categorytab, container, false);
        final Context context = view.getContext();

        // Initialize the removeAdsButton field
        removeAdsButton = view.findViewById(R.id.remove_ads_button);

        // Set the click listener to call launchPurchaseFlow in MainActivity
        removeAdsButton.setOnClickListener(new View.OnClickListener() {
            // Whatever getActivity() returns must be a MainActivity, or this cast throws when the button is
            // tapped.
            @Override
            public void onClick(final View v) {
                ((MainActivity) getActivity()).launchPurchaseFlow();
            }
        });

        // Initialize the RecyclerView from the inflated view
        final RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.category_recyclerView);

        // Set the LayoutManager
        recyclerView.setNestedScrollingEnabled(false);
        // Two columns per row.
        final GridLayoutManager layoutManager = new GridLayoutManager(view.getContext(), 2);
        recyclerView.setLayoutManager(layoutManager);

        // Create and set the new Adapter
        final CategoryAdapter adapter = new CategoryAdapter(view.getContext());
        recyclerView.setAdapter(adapter);

        // Find the buttons and set their listeners
        final TextView droneShotsButton = (TextView) view.findViewById(R.id.drone_shots_button);
        // All three buttons share one handler, which picks the target by view id.
        droneShotsButton.setOnClickListener(this::onTabButtonClick);

        final TextView favoriteButton = (TextView) view.findViewById(R.id.favorite_cattab_button);
        favoriteButton.setOnClickListener(this::onTabButtonClick);

        final TextView moreAppsButton = (TextView) view.findViewById(R.id.more_apps_cattab_button);
        moreAppsButton.setOnClickListener(this::onTabButtonClick);

        // Check if the premium flag is set and hide the button
        final SharedPreferences sharedPref = context.getSharedPreferences("NaturifyPref", Context.MODE_PRIVATE);
        final boolean isPremium = sharedPref.getBoolean("premium", false);
        if (isPremium) {
            removeAdsButton.setVisibility(View.GONE); // Hide the button if user is premium
        }

        return view;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }
    //Click listener to handle clicks
    public void onTabButtonClick(View view) {
        // An id matching none of the buttons leaves intent null, and nothing is started.
        Intent intent = null;
        if (view.getId() == R.id.drone_shots_button) {
            intent = new Intent(getContext(), CategoryActivity.class);
            // Reuses the "cName" key that the grid uses, with "Bv" in place of one of the
            // upper-case grid names.
            intent.putExtra("cName", "Bv");
        } else if (view.getId() == R.id.favorite_cattab_button) {
            intent = new Intent(getContext(), FavoriteActivity.class);
        } else if (view.getId() == R.id.more_apps_cattab_button) {
            intent = new Intent(getContext(), OtherAppsActivity.class);
        }

        if (intent != null) {
            startActivity(intent);
        }
    }
}
