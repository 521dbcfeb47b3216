/*
 * Hosts the app's main screen. Before inflating the layout it applies a theme chosen from stored
 * preferences, then sets up the navigation drawer and a four-page tabbed pager; a first launch is
 * sent to PreviewActivity instead. For non-premium users it runs the consent flow, which starts
 * Mobile Ads once and shows an adaptive banner. A Play Billing client checks owned purchases at
 * startup and sells the premium product from the drawer header. Both billing paths acknowledge
 * purchases and write the shared "premium" preference, which onCreate reads to skip consent and
 * hide the upgrade button.
 */
package com.evleno.naturify;

import android.Manifest;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.google.common.collect.ImmutableList;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    Toolbar toolbar;
    FrameLayout bannerContainer;
    AdView bannerAdView;

    RelativeLayout goProButton;
    SharedPreferences preferences;

    CategoryTabFragment categoryFragment;

    /**
     * Indexed by tab position, so the order must match the order fragments are added in
     * initializeTabLayout: 0 category, 1 recent, 2 popular, 3 random.
     */
    CharSequence[] tabTitles = new CharSequence[]{"CATEGORY", "RECENT", "POPULAR", "RANDOM"};

    private ConsentInformation consentInformation;
    /**
     * Shared by the cached-consent check and the consent form callback, so whichever reaches
     * initializeMobileAds first starts the SDK and the other returns.
     */
    private final AtomicBoolean mobileAdsInitialized = new AtomicBoolean(false);
    /**
     * Keeps the pager in step with taps on the tabs. Selecting a tab moves the pager, tints its
     * icon with the secondary accent and retitles the toolbar. The tab that loses selection goes
     * back to the theme accent read in onCreate.
     */
    private TabLayout.OnTabSelectedListener createTabSelectedListener(ViewPager viewPager) {
        return new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getIcon() != null) {
                    tab.getIcon().setColorFilter(accentColor, PorterDuff.Mode.SRC_IN);
                }
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
                if (tab.getIcon() != null) {
                    tab.getIcon().setColorFilter(ContextCompat.getColor(MainActivity.this, R.color.colorAccentSecondry), PorterDuff.Mode.SRC_IN);
                }
                toolbar.setTitle(tabTitles[tab.getPosition()]);
            }
        };
    }

    /**
     * Builds the adapter in a fixed order that tabTitles relies on. categoryFragment is kept in a
     * field so the purchase listener can reach its remove-ads button later.
     */
    private void initializeTabLayout(ViewPager viewPager, TabLayout tabLayout) {
        Bundle bundle1 = new Bundle();
        Bundle bundle2 = new Bundle();
        Bundle bundle3 = new Bundle();

        MainPagerAdapter adapter = new MainPagerAdapter(getSupportFragmentManager());
        categoryFragment = new CategoryTabFragment();
        adapter.addFragment(categoryFragment);

        WallpaperListFragment recentFragment = new WallpaperListFragment();
        // Each list fragment is told which tab it serves through its own tabName argument.
        bundle1.putString("tabName", "recent");
        recentFragment.setArguments(bundle1);
        adapter.addFragment(recentFragment);

        WallpaperListFragment popularFragment = new WallpaperListFragment();
        bundle2.putString("tabName", "popular");
        popularFragment.setArguments(bundle2);
        adapter.addFragment(popularFragment);

        WallpaperListFragment shuffleFragment = new WallpaperListFragment();
        bundle3.putString("tabName", "shuffle");
        shuffleFragment.setArguments(bundle3);
        adapter.addFragment(shuffleFragment);

        viewPager.setAdapter(adapter);
        // Links the two directions: a page swipe selects the matching tab, and a tab tap, through
        // createTabSelectedListener, moves the pager.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(createTabSelectedListener(viewPager));

    }

    BillingClient billingClient;

    /**
     * Starts the consent flow. A successful info update leads to showConsentForm, whose callback
     * may start ads; a failed update goes to onConsentFormError.
     */
    private void requestConsentInfo() {
        ConsentRequestParameters params = new ConsentRequestParameters.Builder()
                .setTagForUnderAgeOfConsent(false)
                .build();

        consentInformation = UserMessagingPlatform.getConsentInformation(this);

        consentInformation.requestConsentInfoUpdate(
                this, params,
                () -> showConsentForm()
                , MainActivity::onConsentFormError
        );

        // Checks consent gathered in an earlier session straight away, so ads can start without
        // waiting for the asynchronous update. The AtomicBoolean stops a second start if the
        // callback later succeeds too.
        if (consentInformation.canRequestAds())
            initializeMobileAds();
    }

    /**
     * Runs after the form is dismissed or was not needed. The FormError argument is not inspected;
     * only whether ads may now be requested decides the outcome.
     */
    private void onConsentInfoUpdated(FormError consentFormError) {
        if (consentInformation.canRequestAds()) {
            initializeMobileAds();
        }
    }


    private void showConsentForm() {
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(this,
                this::onConsentInfoUpdated);
    }

    private static void onConsentFormError(FormError consentFormError){

    }

    private void initializeMobileAds() {
        // Initialize the Google Mobile Ads SDK only once.
        if (mobileAdsInitialized.getAndSet(true)) {
            return;
        }

        MobileAds.initialize(
                this,
                initializationStatus -> onMobileAdsInitialized(initializationStatus));
    }

    /**
     * Runs once the SDK reports ready. The AdView is built in code and added to banner_container
     * before its size is set and an ad is loaded.
     */
    private void onMobileAdsInitialized(InitializationStatus initializationStatus) {
        bannerContainer = findViewById(R.id.banner_container);
        bannerAdView = new AdView(this);
        bannerAdView.setAdUnitId(getString(R.string.main_bannerad));
        bannerContainer.addView(bannerAdView);

        loadBannerAd();
    }

    private void loadBannerAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        AdSize adSize = getAdSize();
        // The size has to be set before loadAd, and an AdView accepts its ad size only once.
        bannerAdView.setAdSize(adSize);
        bannerAdView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts pixels to dp, which the adaptive size call expects, truncating on the cast: a
        // 1080-pixel-wide display at density 2.75 gives 392 dp.
        int adWidth = (int) (widthPixels / density);

        // Banner size for the screen width in dp.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }


    /**
     * Applies the "notify" preference (on by default) to the FCM topic subscription on every
     * launch. On Android 8 and later it also registers the channel that the messaging service
     * posts to.
     */
    private void showNotification() {
        if (preferences.getBoolean("notify", true))
            FirebaseMessaging.getInstance().subscribeToTopic("naturifyfreeNot");
        else
            FirebaseMessaging.getInstance().unsubscribeFromTopic("naturifyfreeNot");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            CharSequence name = getString(R.string.channel_name);
            String description = getString(R.string.channel_description);
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            // The ID "naturifynotification" must match the channel ID in
            // MyFirebaseMessagingService. Creating a channel that already exists does not reset
            // the user's settings for it.
            NotificationChannel mChannel = new NotificationChannel("naturifynotification", name, importance);
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.GREEN);
            mChannel.enableVibration(false);
            mChannel.setDescription(description);
            notificationManager.createNotificationChannel(mChannel);
        }
    }

    /**
     * Returns true when the notification policy permission is already granted,
     * otherwise asks for the notification permission and returns false.
     */
    private boolean requestNotificationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_NOTIFICATION_POLICY) == PackageManager.PERMISSION_GRANTED) {
                return true;
            }
            // registerForActivityResult may only be called before the activity is started. This
            // method is reached only from onCreate, so calling it later would throw
            // IllegalStateException.
            ActivityResultLauncher<String> requestPermissionLauncher = registerForActivityResult(
                    new ActivityResultContracts.RequestPermission(),
                    isGranted -> onNotificationPermissionResult(isGranted)
            );

            requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
        }
        return false;
    }

    NavigationView navigationView;
    int accentColor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The splash screen has to be installed before super.onCreate.
        androidx.core.splashscreen.SplashScreen.installSplashScreen(this);
        preferences = getSharedPreferences("NaturifyPref", Context.MODE_PRIVATE);
        // Theme codes: 1 is amoled, 2 is light, 3 follows the system night mode, and 0 or any
        // unknown value is dark. setTheme must run before super.onCreate and setContentView so the
        // inflated views pick it up.
        final int theme = preferences.getInt("theme", 0);

        switch (theme) {

            case 1: // Amoled
                super.setTheme(R.style.AppThemeAmoled);
                getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.colorPrimaryAmoled));
                break;

            case 2: // Light
                super.setTheme(R.style.AppThemeLight);
                getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.colorPrimaryLight));
                // Light themes need dark status and navigation bar icons, so the light-bar flags
                // are set here; the dark and amoled branches leave them unset.
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
                break;

            case 3: // Follow system

                // Masks uiMode down to its night bits. Night off maps to light, night on to
                // amoled, and undefined to the dark theme.
                switch (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) {

                    case Configuration.UI_MODE_NIGHT_NO:
                        super.setTheme(R.style.AppThemeLight);
                        getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.colorPrimaryLight));
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
                        break;

                    case Configuration.UI_MODE_NIGHT_YES:
                        super.setTheme(R.style.AppThemeAmoled);
                        getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.colorPrimaryAmoled));
                        break;

                    case Configuration.UI_MODE_NIGHT_UNDEFINED:
                        super.setTheme(R.style.AppThemeDark);
                        break;
                }

                break;
            default:
                super.setTheme(R.style.AppThemeDark);
                break;

        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Fades this activity in, with no exit animation for the screen it replaces.
        overridePendingTransition(R.anim.fadein, 0);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);

        final DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);

        // Ties the drawer to the toolbar's navigation button; syncState draws the icon that
        // matches the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();

        // On Android 13+ the notification permission is asked for unless the check finds it granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            requestNotificationPermission();

        navigationView = findViewById(R.id.nav_view);

        navigationView.setNavigationItemSelectedListener(this);

        final TypedValue tv = new TypedValue();

        // Reads colorAccent from the active theme into accentColor, which falls back to 0 if the
        // attribute is unset. The TypedArray is recycled right after the read.
        final TypedArray styledAttributes = getTheme().obtainStyledAttributes(
                tv.data, new int[]{R.attr.colorAccent});
        accentColor = styledAttributes.getColor(0, 0);
        styledAttributes.recycle();

        // A first launch opens PreviewActivity and finishes here. The pager, billing, consent and
        // notification setup below never run on that pass, while the drawer and permission request
        // above still do.
        if (preferences.getBoolean("firstopen", true)) {
            startActivity(new Intent(this, PreviewActivity.class));
            finish();
            return;
        }

        ViewPager viewPager = findViewById(R.id.viewPager);
        // A limit of 4 keeps all four pages alive at once, so switching tabs does not recreate
        // their fragments.
        viewPager.setOffscreenPageLimit(4);
        TabLayout tabLayout = findViewById(R.id.tabLayout);
        initializeTabLayout(viewPager, tabLayout);

        // The messaging service's notification sets "value" to true. Opening the app from a
        // notification therefore always lands on the recent tab, whatever start tab is saved.
        if (getIntent().getBooleanExtra("value", false)) {

            viewPager.setCurrentItem(1);
            toolbar.setTitle(tabTitles[1]);
        } else {
            // Maps the stored "tab" preference to a page. 0 opens random (page 3) and 2 opens
            // popular (page 2). A value of 1, a missing value or anything else opens recent (page
            // 1).
            final int programFirstStart = preferences.getInt("tab", 1);

            switch (programFirstStart) {

                case 0:
                    viewPager.setCurrentItem(3);
                    toolbar.setTitle(tabTitles[3]);
                    break;
                case 2:
                    viewPager.setCurrentItem(2);
                    toolbar.setTitle(tabTitles[2]);
                    break;
                default:
                    viewPager.setCurrentItem(1);
                    toolbar.setTitle(tabTitles[1]);
                    break;

            }
        }

        final StoragePermissionHelper storagePermissionHelper = new StoragePermissionHelper(this);
        storagePermissionHelper.requestStoragePermission();
        RateAppManager.Companion.incrementLaunchCount(this);
        showNotification();

        // Premium users never request consent, so this activity does not initialize Mobile Ads for
        // them.
        if (!preferences.getBoolean("premium", false)) {
            requestConsentInfo();
        }

        goProButton = navigationView.getHeaderView(0).findViewById(R.id.goproButton);
        // Receives the results of launchPurchaseFlow, acknowledging each purchase first. A
        // purchased premium product hides the upgrade buttons, stores premium true and restarts
        // the activity so onCreate runs again without ads. Any other product writes false and the
        // loop continues, so for the list [other, premium purchased] the flag ends true.
        PurchasesUpdatedListener purchasesUpdatedListener = (billingResult, purchases) -> {
            // Response code 0 is BillingResponseCode.OK; the purchase list can still be null,
            // hence the extra check.
            if (billingResult.getResponseCode() == 0 && purchases != null) {

                for (Purchase purchase : purchases) {

                    handlePurchase(purchase);

                    if (purchase.getProducts().contains("premium_version2")) {
                        // Purchase state 1 is Purchase.PurchaseState.PURCHASED. A premium purchase
                        // in any other state, such as pending, stores false and ends the loop.
                        if (purchase.getPurchaseState() == 1) {
                            goProButton.setVisibility(View.GONE);
                            LinearLayout removeAdsButton = categoryFragment.getView().findViewById(R.id.remove_ads_button);
                            removeAdsButton.setVisibility(View.GONE);
                            preferences.edit().putBoolean("premium", true).apply();
                            // Relaunches with the same intent, so its extras, such as "value",
                            // carry over to the new instance.
                            Intent intent = getIntent();
                            finish();
                            startActivity(intent);
                            break;

                        } else {
                            preferences.edit().putBoolean("premium", false).apply();
                            break;
                        }
                    } else {
                        preferences.edit().putBoolean("premium", false).apply();
                    }
                }
            } else {
                if (billingResult.getResponseCode() == 1) {
                    // A cancelled purchase flow needs no handling.

                } else {
                    // Other error codes are ignored.
                }
            }
        };

        // The library requires enablePendingPurchases before build. Pending purchases then reach
        // the listener with a state other than purchased.
        billingClient = BillingClient.newBuilder(this)
                .setListener(purchasesUpdatedListener)
                .enablePendingPurchases()
                .build();

        // Connects asynchronously; the check of owned purchases runs only if setup succeeds.
        startBillingConnection();

        // Reads the flag as stored before the asynchronous purchase query finishes, so a change
        // found by startBillingConnection shows here on the next launch.
        if (preferences.getBoolean("premium", false)) {
            goProButton.setVisibility(View.GONE);
        } else {
            goProButton.setOnClickListener(this::onGoProClicked);
        }

    }

    private void onGoProClicked(View view) {
        launchPurchaseFlow();
    }

    /**
     * Looks up the in-app product premium_version2, then opens the Play purchase sheet for the
     * first result. The outcome arrives in the PurchasesUpdatedListener set in onCreate. An empty
     * result returns without showing anything.
     */
    void launchPurchaseFlow() {

        ImmutableList queryProductDetailsParams =
                ImmutableList.copyOf(
                        new QueryProductDetailsParams.Product[]{
                                QueryProductDetailsParams.Product.newBuilder()
                                        .setProductId("premium_version2")
                                        .setProductType("inapp")
                                        .build()
                        }
                );

        QueryProductDetailsParams inappProductsParams = QueryProductDetailsParams.newBuilder()
                .setProductList(queryProductDetailsParams)
                .build();

        billingClient.queryProductDetailsAsync(inappProductsParams, new ProductDetailsResponseListener() {
            @Override
            public void onProductDetailsResponse(@NonNull BillingResult billingResult, @NonNull List<ProductDetails> list) {
                Log.d("List", "Got details for " + list.size() + " products.");

                if (list.isEmpty()) {
                    return;
                }

                ProductDetails product = list.get(0);
                ImmutableList productDetailsParamsList =
                        ImmutableList.copyOf(
                                new BillingFlowParams.ProductDetailsParams[]{
                                        BillingFlowParams.ProductDetailsParams.newBuilder()
                                                .setProductDetails(product)
                                                .build()
                                }
                        );

                BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                        .setProductDetailsParamsList(productDetailsParamsList)
                        .build();

                billingClient.launchBillingFlow(MainActivity.this, billingFlowParams);

            }
        });
    }

    
    /**
     * Opens the billing connection and, on success, derives the premium flag again from owned
     * in-app purchases. A disconnection is only logged.
     */
    void startBillingConnection() {

        billingClient.startConnection(
                new BillingClientStateListener() {
                    @Override
                    public void onBillingServiceDisconnected() {
                        Log.d("bolling service disconnect", "Billing disconnect");


                    }

                    @Override
                    public void onBillingSetupFinished(@NonNull BillingResult billingResult) {

                        Log.d("onBillingSetupFinished", "onBillingSetupFinished");

                        if (billingResult.getResponseCode() == 0) {

                            QueryPurchasesParams queryPurchasesParams =
                                    QueryPurchasesParams.newBuilder()
                                            .setProductType("inapp")
                                            .build();

                            billingClient.queryPurchasesAsync(
                                    queryPurchasesParams,
                                    (purchasesResult, list) -> {

                                        // Walks owned purchases and acknowledges each. The first
                                        // premium_version2 entry decides the flag and ends the
                                        // loop, and any other product writes false. An empty list
                                        // leaves the stored flag unchanged.
                                        for (Purchase purchase : list) {

                                            handlePurchase(purchase);

                                            if (purchase.getProducts().contains("premium_version2")) {
                                                if (purchase.getPurchaseState() == 1) {
                                                    preferences.edit().putBoolean("premium", true).apply();
                                                    break;

                                                } else {
                                                    preferences.edit().putBoolean("premium", false).apply();
                                                    Log.d("purchaseStateNoMatch", purchase.toString());
                                                }
                                                break;
                                            } else {
                                                preferences.edit().putBoolean("premium", false).apply();
                                            }
                                        }
                                    }
                            );
                        }
                    }
                }
        );
    }

    private static void onPurchaseAcknowledged(Purchase purchase, BillingResult billingResult){
        purchase.isAcknowledged();
    }

    /**
     * Acknowledges only purchases that are PURCHASED and not yet acknowledged, leaving pending or
     * already acknowledged ones alone. Both listeners can therefore pass every purchase through it
     * without sending a second acknowledgement.
     */
    void handlePurchase(Purchase purchase) {

        AcknowledgePurchaseResponseListener acknowledgeListener = billingResult -> onPurchaseAcknowledged(purchase, billingResult);
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED && !purchase.isAcknowledged()) {
            AcknowledgePurchaseParams acknowledgePurchaseParams =
                    AcknowledgePurchaseParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();
            billingClient.acknowledgePurchase(acknowledgePurchaseParams, acknowledgeListener);
        }

    }

    /**
     * Handles drawer items, then always closes the drawer and returns true so the tapped item
     * shows as selected.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        final int id = item.getItemId();


        if (id == R.id.auto_wallpaper_changer) {
            final Intent intent = new Intent(this, AutoWallpaperChanger.class);
            startActivity(intent);
        } else if (id == R.id.nav_settings) {
            final Intent intent = new Intent(this, SettingsActivity.class);
            startActivity(intent);
        } else if (id == R.id.nav_share) {
            try {
                Intent i = new Intent(Intent.ACTION_SEND);
                i.setType("text/plain");
                i.putExtra(Intent.EXTRA_SUBJECT, "Naturify - 4K nature wallpapers");
                String sAux = "\nGet nature wallpapers in high quality with Naturify.\n\n";
                // The share text ends with the store link for this app's own package name.
                sAux = sAux + "https://play.google.com/store/apps/details?id=" + getPackageName();
                i.putExtra(Intent.EXTRA_TEXT, sAux);
                startActivity(Intent.createChooser(i, "choose one"));
            } catch (Exception ignored) {

            }
        } else if (id == R.id.nav_rate) {

            // Opens the store app through the market scheme. If no app handles it, the
            // ActivityNotFoundException branch opens the web store page for the same package.
            Uri uri = Uri.parse("market://details?id=" + getPackageName());
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            try {
                startActivity(goToMarket);
            } catch (ActivityNotFoundException e) {
                final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
                startActivity(intent);
            }

        } else if (id == R.id.nav_bugreport) {
            Intent i = new Intent(Intent.ACTION_SEND);
            i.setType("text/email");
            i.putExtra(Intent.EXTRA_EMAIL, new String[]{"bugreport@mail.example"});
            i.putExtra(Intent.EXTRA_SUBJECT, "Naturify Bug Report");
            Intent chooser = Intent.createChooser(i, "Choose a email service");
            startActivity(chooser);

        } else if (id == R.id.nav_aboutus) {
            final Intent intent = new Intent(this, AboutActivity.class);
            startActivity(intent);
        }

        ((DrawerLayout) findViewById(R.id.drawer_layout)).closeDrawer(GravityCompat.START);

        return true;
    }

    /**
     * Back first closes an open drawer; only when the drawer is closed does the activity handle
     * back as usual.
     */
    @Override
    public void onBackPressed() {
        final DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    private static void onNotificationPermissionResult(final Boolean isGranted){

    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();

        // Search opens SearchableActivity; every other item falls through to the superclass.
        if (id == R.id.action_search) {
            Intent intent = new Intent(this, SearchableActivity.class);
            startActivity(intent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {

        super.onResume();
    }
}
