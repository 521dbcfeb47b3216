/*
 * Lists the user's favorite wallpapers in a grid and lets the user clear them all. onCreate
 * applies the stored theme and sets up the grid. It also sets up an error layout carrying a
 * favorites message, then calls loadFavorites, which asks a FavoriteStore for the list and
 * installs a new WallpaperAdapter. Pull to refresh and the confirmed clear-all dialog both end in
 * loadFavorites again. Unless the premium flag is set, an adaptive banner ad is added to the
 * banner container.
 */
package com.evleno.naturify;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.ArrayList;
import java.util.Objects;

public class FavoriteActivity extends AppCompatActivity {
    RecyclerView recyclerView;
    ProgressBar progressBar;
    /**
     * Empty-state view. onCreate sets its text and icon for the no-favorites case, and
     * loadFavorites shows it.
     */
    View errorLayout;
    ImageView errorIcon;
    TextView errorText;
    SwipeRefreshLayout swipeRefreshLayout;
    FrameLayout bannerContainer;
    AdView adView;

    private AdSize getAdSize() {
        Display display = this.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        // Pixels over density gives the width in dp, truncated: 720 px at density 2.0 gives 360
        // dp.
        int adWidth = (int) (widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Refresh handler. It hides the error first so that a reload which finds favorites does not
     * leave the empty message on screen.
     */
    private void hideErrorAndReload() {
        errorLayout.setVisibility(View.GONE);
        loadFavorites();
    }

    /**
     * Signature matches DialogInterface.OnClickListener so it can back the No button; which is not
     * used.
     */
    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Yes-button handler. It writes null under "Product_Favorite" in the "PRODUCT_APP"
     * preferences, which removes that key. apply updates the in-memory preferences at once and
     * saves to disk in the background, and then the grid is rebuilt through loadFavorites.
     */
    private void clearFavorites(DialogInterface dialog, int which) {
        SharedPreferences favoritePrefs = getSharedPreferences("PRODUCT_APP", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = favoritePrefs.edit();
        editor.putString("Product_Favorite", null);
        editor.apply();
        loadFavorites();
    }

    private void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        AdSize adSize = getAdSize();
        // The ad view is built in code without a size, so the size must be set before loadAd.
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    public void loadFavorites() {
        // Called from onCreate, the refresh handler and clearFavorites. Each call asks a new
        // FavoriteStore for the list and replaces the adapter.
        FavoriteStore favoriteStore = new FavoriteStore();
        ArrayList wallpaperList = favoriteStore.getFavorites(this);

        // A null or empty result shows the favorites message in the error layout.
        if (wallpaperList == null || wallpaperList.size() == 0) {
            errorLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }

        if (wallpaperList != null) {
            WallpaperAdapter adapter = new WallpaperAdapter(this, wallpaperList);
            recyclerView.setAdapter(adapter);
            recyclerView.setVisibility(View.VISIBLE);
        }

        // Stops the pull-to-refresh spinner. This is harmless when the call came from onCreate or
        // clearFavorites and no refresh was running.
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Same theme mapping as CategoryActivity: 1 AMOLED, 2 light, 3 follows the system night
        // mode, and anything else dark. It must run before super.onCreate so the layout inflates
        // with it.
        SharedPreferences sharedPreferences = getSharedPreferences("NaturifyPref", MODE_PRIVATE);
        int selectedTheme = sharedPreferences.getInt("theme", 0);

        switch (selectedTheme) {
            case 1:
                this.setTheme(R.style.AmoledThemeNormal);
                break;
            case 2:
                this.setTheme(R.style.LightThemeNormal);
                break;
            case 3:
                int nightModeFlags =
                        this.getResources().getConfiguration().uiMode &
                                Configuration.UI_MODE_NIGHT_MASK;
                switch (nightModeFlags) {
                    case Configuration.UI_MODE_NIGHT_YES:
                        this.setTheme(R.style.AmoledThemeNormal);
                        break;
                    case Configuration.UI_MODE_NIGHT_NO:
                        this.setTheme(R.style.LightThemeNormal);
                        break;
                    case Configuration.UI_MODE_NIGHT_UNDEFINED:
                        this.setTheme(R.style.DarkThemeNormal);
                }
                break;
            default:
                this.setTheme(R.style.DarkThemeNormal);
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite);
        Toolbar myToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);

        progressBar = findViewById(R.id.progressBar);
        // The progress bar and retry button in this layout are hidden, and nothing in this
        // activity shows them again.
        progressBar.setVisibility(View.GONE);
        Button retry = findViewById(R.id.retry);
        retry.setVisibility(View.GONE);

        ActionBar actionBar = getSupportActionBar();
        // requireNonNull throws at once if no action bar was installed from the toolbar.
        Objects.requireNonNull(actionBar).setDisplayHomeAsUpEnabled(true);

        errorLayout = findViewById(R.id.errorLayout);
        recyclerView = findViewById(R.id.recyclerView);
        // Column count comes from the "gridsize" preference, and is three when unset.
        int gridSize = sharedPreferences.getInt("gridsize", 3);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, gridSize);
        recyclerView.setLayoutManager(gridLayoutManager);
        errorText = findViewById(R.id.errorText);
        errorText.setText(getResources().getString(R.string.fav_message));
        errorIcon = findViewById(R.id.errorIcon);
        errorIcon.setImageResource(R.drawable.ic_outline_favorite_border_24px);
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);

        // Must come after the view lookups above, since loadFavorites uses errorLayout,
        // recyclerView and swipeRefreshLayout.
        loadFavorites();

        swipeRefreshLayout.setOnRefreshListener(this::hideErrorAndReload);

        // The ad view is made only for non-premium users; otherwise adView stays null.
        if (!sharedPreferences.getBoolean("premium", false)) {
            bannerContainer = findViewById(R.id.banner_container);
            adView = new AdView(this);
            adView.setAdUnitId(getString(R.string.favorite_bannerad));
            bannerContainer.addView(adView);
            loadAd();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        // Inflates the delete menu; returning true makes it shown.
        inflater.inflate(R.menu.delete, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Delete asks for confirmation first, and only Yes clears the favorites.
        if (item.getItemId() == R.id.delete) {
            MaterialAlertDialogBuilder alertDialogBuilder = new MaterialAlertDialogBuilder(this);
            alertDialogBuilder.setMessage("Do you really want to delete all favorites?");
            alertDialogBuilder.setNegativeButton("No", (dialog, which) -> dismissDialog(dialog, which));
            alertDialogBuilder.setPositiveButton("Yes", (dialog, which) -> clearFavorites(dialog, which));

            // Any exception from show is caught and ignored, and the item is still reported as
            // handled.
            try {
                alertDialogBuilder.show();
            } catch (Exception e) {
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
