/*
 * Searches wallpapers and shows the results in a grid. A query submitted in the toolbar SearchView
 * is stored in the query field, saved to recent suggestions and passed to performSearch.
 * performSearch maps eleven category names to fixed list endpoints and sends any other text to a
 * search endpoint. Volley then calls showResults or showSearchError on the main thread, and those
 * callbacks, together with the retry button, switch between the result list, an error panel and a
 * progress bar. The theme is chosen before super.onCreate, and non-premium users get an adaptive
 * banner ad that onDestroy releases.
 */
package com.evleno.naturify;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.provider.SearchRecentSuggestions;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class SearchableActivity extends AppCompatActivity {

    /**
     * The views and the request queue are set in onCreate. query stays null until the first
     * submit, so performSearch must not run before that.
     */
    RecyclerView resultsList;
    ProgressBar progressBar;
    Button retryButton;
    View errorLayout;
    TextView errorText;
    ImageView errorIcon;
    RequestQueue requestQueue;
    String query;
    SwipeRefreshLayout swipeRefresh;
    AdView adView;
    FrameLayout bannerContainer;

    /**
     * Converts the screen width from pixels to dp, which is what the adaptive banner size call
     * expects. For example, 1080 px at density 3.0 gives 360.
     */
    private AdSize computeAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        int adWidth = (int) (widthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    private void showResults(String response) {
        // A null result from the parser is treated as a failure and an empty list as no matches.
        // The raw list is passed straight to the adapter.
        ArrayList jsonResponse = new WallpaperJsonParser().parseJson(response);
        if (jsonResponse != null) {
            if (jsonResponse.size() > 0) {
                resultsList.setVisibility(View.VISIBLE);
                errorLayout.setVisibility(View.GONE);
                WallpaperAdapter2 adapter = new WallpaperAdapter2(this, jsonResponse);
                resultsList.setAdapter(adapter);
            } else {
                // No matches: the message becomes the no-result text followed by the query, shown
                // with the search icon.
                errorText.setVisibility(View.VISIBLE);
                resultsList.setVisibility(View.GONE);
                String noResultText = getResources().getString(R.string.noresult_Serch) + " " + query;
                errorText.setText(noResultText);
                errorIcon.setImageResource(R.drawable.ic_search);
                errorLayout.setVisibility(View.VISIBLE);

            }
        } else {
            // On a parse failure the message depends on connectivity at this moment, not at the
            // time the request was sent.
            errorText.setVisibility(View.VISIBLE);
            if (!new NetworkChecker(SearchableActivity.this).isConnected()) {
                errorText.setText(getString(R.string.not_connected));
            } else {
                errorText.setText(getString(R.string.unable));
            }
            resultsList.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
        }
        // Every branch ends by hiding the progress bar that was shown when the search started.
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Volley's error callback. It uses the same connectivity-based message as a parse failure, and
     * the icon stays as it was primed before the request.
     */
    private void showSearchError(VolleyError error) {
        errorText.setVisibility(View.VISIBLE);
        resultsList.setVisibility(View.GONE);
        if (!new NetworkChecker(SearchableActivity.this).isConnected()) {
            errorText.setText(getString(R.string.not_connected));
        } else {
            errorText.setText(getString(R.string.unable));
        }
        errorLayout.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Restores the network-error look and reruns the last query. query is already set here,
     * because the retry button becomes visible only after a submit.
     */
    private void onRetryClicked(View view) {
        errorLayout.setVisibility(View.GONE);
        errorText.setText(getResources().getString(R.string.unable));
        retryButton.setVisibility(View.VISIBLE);
        errorIcon.setImageResource(R.drawable.ic_interneterror);
        progressBar.setVisibility(View.VISIBLE);
        performSearch();
    }


    /**
     * Called only for non-premium users, after adView has been created and added to the container
     * in onCreate.
     */
    private void loadBannerAd() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        AdSize adSize = computeAdSize();

        adView.setAdSize(adSize);

        adView.loadAd(adRequest);
    }


    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        overridePendingTransition(R.anim.fadein, R.anim.fade_out);
        return true;
    }

    public void performSearch() {
        String urlItem;
        // Category names match case-insensitively, so "Forest" and "FOREST" both load the fixed
        // forest list. Any other text is URL-encoded into the search query, so "red rose" becomes
        // red%20rose.
        if (query.equalsIgnoreCase("animals")) {
            urlItem = "https://www.imagehost.example/free/php/cat/AnimalsPopular.php";
        } else if (query.equalsIgnoreCase("birds")) {
            urlItem = "https://www.imagehost.example/free/php/cat/BIRDSPopular.php";
        } else if (query.equalsIgnoreCase("caves")) {
            urlItem = "https://www.imagehost.example/free/php/cat/CAVESPopular.php";
        } else if (query.equalsIgnoreCase("desert")) {
            urlItem = "https://www.imagehost.example/free/php/cat/DESERTPopular.php";
        } else if (query.equalsIgnoreCase("flowers")) {
            urlItem = "https://www.imagehost.example/free/php/cat/FLOWERPopular.php";
        } else if (query.equalsIgnoreCase("forest")) {
            urlItem = "https://www.imagehost.example/free/php/cat/FORESTPopular.php";
        } else if (query.equalsIgnoreCase("lake")) {
            urlItem = "https://www.imagehost.example/free/php/cat/LAKEPopular.php";
        } else if (query.equalsIgnoreCase("landscape")) {
            urlItem = "https://www.imagehost.example/free/php/cat/LANDSCAPEPopular.php";
        } else if (query.equalsIgnoreCase("ocean")) {
            urlItem = "https://www.imagehost.example/free/php/cat/OCEANPopular.php";
        } else if (query.equalsIgnoreCase("plants")) {
            urlItem = "https://www.imagehost.example/free/php/cat/PLANTSPopular.php";
        } else if (query.equalsIgnoreCase("waterfall")) {
            urlItem = "https://www.imagehost.example/free/php/cat/WATERFALLPopular.php";
        }else{
            urlItem = "https://www.imagehost.example/free/php/search.php?query=" + Uri.encode(query);
        }
        if (getSupportActionBar() != null) {
            // The toolbar title shows the query exactly as typed.
            getSupportActionBar().setTitle(query);
        }
        Request<String> request = new StringRequest(Request.Method.GET, urlItem, this::showResults,this::showSearchError);
        // Tagging each request with this activity lets onBackPressed cancel every request it has
        // queued.
        request.setTag(this);
        requestQueue.add(request);
    }

    @Override
    public void onBackPressed() {
        // Cancelled requests deliver neither callback, so no view is touched after the user
        // leaves. Clearing the adapter drops the list's references to the results.
        requestQueue.cancelAll(this);
        resultsList.setAdapter(null);
        super.onBackPressed();
        overridePendingTransition(R.anim.fadein, R.anim.fade_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Same theme codes as the other screens: 0 and unknown values are dark, 1 is AMOLED, 2 is
        // light, and 3 follows the system night mode. This must run before super.onCreate.
        SharedPreferences prefs = getSharedPreferences("NaturifyPref", MODE_PRIVATE);
        int themeInt = prefs.getInt("theme", 0);
        switch (themeInt) {
            case 0:
                super.setTheme(R.style.SearchThemeDark);
                break;
            case 1:
                super.setTheme(R.style.SearchThemeAmoled);
                break;
            case 2:
                super.setTheme(R.style.SearchThemeLight);
                break;
            case 3:
                int nightMode = this.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
                switch (nightMode) {
                    case Configuration.UI_MODE_NIGHT_NO:
                        super.setTheme(R.style.SearchThemeLight);
                        break;

                    case Configuration.UI_MODE_NIGHT_UNDEFINED:
                        super.setTheme(R.style.SearchThemeDark);
                        break;

                    case Configuration.UI_MODE_NIGHT_YES:
                        super.setTheme(R.style.SearchThemeAmoled);
                        break;
                }
                break;
            default:
                super.setTheme(R.style.SearchThemeDark);
                break;
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_searchable);
        overridePendingTransition(R.anim.fadein, R.anim.fade_out);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        // Pull-to-refresh is switched off, so a new search starts only through submit or retry.
        swipeRefresh.setRefreshing(false);
        swipeRefresh.setEnabled(false);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        resultsList = (RecyclerView) findViewById(R.id.recyclerView);
        // The column count comes from the saved grid size, defaulting to 3.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, prefs.getInt("gridsize", 3));
        resultsList.setLayoutManager(gridLayoutManager);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        progressBar.setVisibility(View.GONE);

        errorIcon = (ImageView) findViewById(R.id.errorIcon);
        errorIcon.setImageResource(R.drawable.ic_search);

        requestQueue = Volley.newRequestQueue(this);


        errorLayout = findViewById(R.id.errorLayout);
        // In the initial state, the error panel shows only the search icon as a placeholder for an
        // empty search; the text and the retry button stay hidden.
        errorLayout.setVisibility(View.VISIBLE);

        retryButton = (Button) findViewById(R.id.retry);
        retryButton.setVisibility(View.GONE);

        errorText = (TextView) findViewById(R.id.errorText);
        errorText.setVisibility(View.GONE);

        retryButton.setOnClickListener(this::onRetryClicked);


        // Ads are set up only when the premium flag is false or absent. Otherwise adView stays
        // null, which onDestroy checks.
        Boolean premiumStatus = prefs.getBoolean("premium", false);
        if (!premiumStatus) {

                bannerContainer = (FrameLayout) findViewById(R.id.banner_container);
                adView = new AdView(this);
                adView.setAdUnitId(getString(R.string.search_bannerad));
                bannerContainer.addView(adView);

                loadBannerAd();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the ad view's resources, and is skipped when no ad was ever created.
        if (adView != null) adView.destroy();
        super.onDestroy();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.searchmenu, menu);

        MenuItem menuItem = menu.findItem(R.id.search);
        SearchView searchView = (SearchView) menuItem.getActionView();
        // Shows a search action key on the keyboard. NO_EXTRACT_UI prevents the full-screen text
        // editor from appearing in landscape.
        searchView.setImeOptions(EditorInfo.IME_ACTION_SEARCH | EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        searchView.setQueryHint(getResources().getString(R.string.search));
        // An unlimited maximum width lets the search field fill the toolbar.
        searchView.setMaxWidth(Integer.MAX_VALUE);

        // The field is expanded, non-iconified and focused right away, so the user can type
        // without tapping the search item first.
        menuItem.expandActionView();

        searchView.setIconifiedByDefault(false);
        searchView.requestFocus();

        // Hide the magnifier icon inside the search field
        ImageView icon = (ImageView) searchView.findViewById(R.id.search_mag_icon);
        icon.setImageDrawable(null);
        icon.setVisibility(View.GONE);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String query) {
                //Here u can get the value "query" which is entered in the search box.
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String newText) {
                // The query is stored in the field because performSearch, retry and the no-result
                // message all read it later.
                query = newText;

                // Saves the query to the recent-suggestions provider under this authority. The
                // mode must match the mode the provider was set up with.
                SearchRecentSuggestions suggestions = new SearchRecentSuggestions(SearchableActivity.this, "com.evleno.naturify.MySuggestionProvider", MySuggestionProvider.DATABASE_MODE_QUERIES);
                suggestions.saveRecentQuery(query, null);

                // Hides any previous error, primes the panel with the network-error look for a
                // possible failure, and shows progress until a callback arrives.
                errorLayout.setVisibility(View.GONE);
                errorText.setText(getResources().getString(R.string.unable));
                retryButton.setVisibility(View.VISIBLE);
                errorIcon.setImageResource(R.drawable.ic_interneterror);
                progressBar.setVisibility(View.VISIBLE);
                performSearch();
                // Returning false lets the SearchView also run its own default submit handling.
                return false;
            }
        });

        return true;
    }
}
