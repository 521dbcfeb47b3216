/*
 * Shows one wallpaper category as two swipeable tabs, Recent and Popular, each backed by a
 * CategoryFragment. Each fragment gets a "tabName" argument made from the category code in the
 * launching intent plus a fixed page suffix. onCreate applies the saved theme, sets the toolbar
 * title, links the TabLayout and ViewPager so each follows the other, and adds an adaptive banner
 * ad unless the premium flag is set. The wall count label is toggled through showWallCount and
 * hideWallCount, and onDestroy releases the ad view if one was made.
 */
package com.evleno.naturify;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import com.google.android.material.tabs.TabLayout;

public class CategoryActivity extends AppCompatActivity {
    /**
     * Tab labels in pager order: index 0 pairs with the Recent fragment and index 1 with the
     * Popular one, so the two lists must stay aligned.
     */
    CharSequence[] tabTitles = {"Recent", "Popular"};
    /**
     * Category code read from the "cName" extra. It is used both for the toolbar title and as the
     * prefix of each fragment's "tabName".
     */
    String categoryName;
    /**
     * Stays null when the premium flag is set, because the ad view is only created for non-premium
     * users; onDestroy checks for that.
     */
    AdView adView;
    FrameLayout bannerContainer;
    TextView wallCountText;

    private AdSize getAdSize() {
        Display display = this.getWindowManager().getDefaultDisplay();

        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts pixels to a density-independent width, truncated. For example, 1080 px at
        // density 2.625 gives 411 dp, the width the adaptive banner call takes.
        int adWidth = (int) (widthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    private void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        AdSize adSize = getAdSize();
        // The ad view is built in code without a size, so the size must be set here before loadAd.
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Makes the toolbar's up arrow act like the back button; returning true marks the
        // navigation as handled.
        onBackPressed();
        return true;
    }

    public void hideWallCount() {
        wallCountText.setVisibility(View.GONE);
    }

    public void showWallCount(int totalWallpapers) {
        wallCountText.setVisibility(View.VISIBLE);
        // Fills the noofwallpapers string with the count and makes the label visible again in case
        // hideWallCount hid it.
        wallCountText.setText(getResources().getString(R.string.noofwallpapers, totalWallpapers));
    }

    private TabLayout.OnTabSelectedListener createTabSelectedListener(final ViewPager pager) {
        return new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab taps move the pager, and the page change listener added in onCreate does the
                // reverse, so tabs and pages stay in step.
                pager.setCurrentItem(tab.getPosition());
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate and setContentView so the inflated views use
        // it. Stored value 1 selects AMOLED, 2 light, 3 follows the system night mode, and 0 or
        // any other value falls back to dark.
        SharedPreferences sharedPreferences = getSharedPreferences("NaturifyPref", MODE_PRIVATE);
        int themeID = sharedPreferences.getInt("theme", 0);

        switch (themeID) {
            case 1:
                this.setTheme(R.style.AmoledThemeNormal);
                break;
            case 2:
                this.setTheme(R.style.LightThemeNormal);
                break;
            case 3:
                // Masks uiMode down to its night bits: night yes maps to AMOLED, night no to
                // light, and undefined to dark.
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
        setContentView(R.layout.category_activity);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        categoryName = getIntent().getStringExtra("cName");

        // The code "Bv" gets a fixed display title, and any other code is shown as the title as
        // is; the up arrow is enabled in both cases.
        if (categoryName.equals("Bv")) {
            if (getSupportActionBar() != null) {
                getSupportActionBar().setTitle("Drone Shots");
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }
        } else {
            if (getSupportActionBar() != null) {
                getSupportActionBar().setTitle(categoryName);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }
        }

        wallCountText = findViewById(R.id.wall_num);

        final ViewPager pager = (ViewPager) findViewById(R.id.viewPagerCategory);
        // A limit of 4 with only two pages keeps both fragments alive when switching tabs.
        pager.setOffscreenPageLimit(4);
        TabLayout tabLayout = findViewById(R.id.tabLayout);
        tabLayout.addTab(tabLayout.newTab().setText(tabTitles[0]));
        tabLayout.addTab(tabLayout.newTab().setText(tabTitles[1]));

        MainPagerAdapter pagerAdapter = new MainPagerAdapter(getSupportFragmentManager());

        Bundle bundle0 = new Bundle();
        Bundle bundle1 = new Bundle();

        // A category code of "Forest" would yield "ForestRecent.php" here and "ForestPopular.php"
        // below.
        bundle0.putString("tabName", categoryName + "Recent.php");
        Fragment fragment0 = new CategoryFragment();
        fragment0.setArguments(bundle0);
        // Fragments are added in tab order, so adapter position equals tab position.
        pagerAdapter.addFragment(fragment0);

        bundle1.putString("tabName", categoryName + "Popular.php");
        Fragment fragment1 = new CategoryFragment();
        fragment1.setArguments(bundle1);
        pagerAdapter.addFragment(fragment1);

        pager.setAdapter(pagerAdapter);
        pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        TabLayout.OnTabSelectedListener tabSelectedListener = createTabSelectedListener(pager);
        tabLayout.addOnTabSelectedListener(tabSelectedListener);

        // Ads load only when "premium" is false, and since the default is false, an unset flag
        // still shows ads.
        if (!sharedPreferences.getBoolean("premium", false)) {
            bannerContainer = findViewById(R.id.banner_container);
            adView = new AdView(this);
            adView.setAdUnitId(getString(R.string.category_bannerad));
            bannerContainer.addView(adView);
            loadAd();
        }
    }

    @Override
    public void onDestroy() {
        // adView is null when premium skipped ad creation; otherwise it is destroyed before the
        // activity goes.
        if (adView != null) adView.destroy();
        super.onDestroy();
    }
}
