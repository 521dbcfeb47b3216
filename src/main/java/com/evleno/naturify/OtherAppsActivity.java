/*
 * Shows a themed page that promotes three other apps, each with an icon, three screenshots and an
 * install button. onCreate first picks a theme from the stored "theme" preference. That has to
 * happen before super.onCreate and setContentView so the layout is inflated with it. It then fills
 * the image views by URL and wires each button to a static helper. Each helper opens the store
 * listing through a market: URI and, if no app on the device handles that scheme, retries with an
 * https listing page instead.
 */
package com.evleno.naturify;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.button.MaterialButton;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

public final class OtherAppsActivity extends AppCompatActivity {

    /**
     * Unwraps the lazy holder. The first call runs the factory built in onCreate and opens the
     * preference file; later calls reuse the same instance.
     */
    private static final SharedPreferences getPrefs(Lazy<SharedPreferences> prefsDelegate) {
        return prefsDelegate.getValue();
    }

    /**
     * Opens the store listing for the first promoted app. The view argument is the clicked button
     * and is not read.
     */
    private static final void openWallpaperStore(OtherAppsActivity activity, View view) {
        Uri uri = Uri.parse("market://details?id=com.evleno.wallp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // NO_HISTORY keeps the store screen off the back stack once the user leaves it.
        // MULTIPLE_TASK together with NEW_DOCUMENT lets the listing open as its own separate task
        // entry.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // The fallback intent carries none of the flags set above, so the web page opens as an
            // ordinary activity start. This second start is outside the try, so an
            // ActivityNotFoundException from it reaches the click handler's caller.
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=com.evleno.wallp")));
        }
    }

    /**
     * Same pattern as openWallpaperStore, for the wallcore package id.
     */
    private static final void openWallcoreStore(OtherAppsActivity activity, View view) {
        Uri uri = Uri.parse("market://details?id=com.evleno.wallcore");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=com.evleno.wallcore")));
        }
    }

    /**
     * Same pattern as openWallpaperStore, for the powerball package id.
     */
    private static final void openPowerballStore(OtherAppsActivity activity, View view) {
        Uri uri = Uri.parse("market://details?id=com.evleno.powerball");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=com.evleno.powerball")));
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Lazy holder, so the preference file is opened only when getPrefs first asks for it,
        // which here is immediately below.
        final Lazy<SharedPreferences> prefsDelegate = LazyKt.lazy(new Function0<SharedPreferences>() {
            @Override
            public final SharedPreferences invoke() {
                return OtherAppsActivity.this.getSharedPreferences("NaturifyPref", MODE_PRIVATE);
            }
        });
        // Theme codes: 1 is AMOLED, 2 is light, 3 follows the system night mode, and any other
        // value, including the default 0, is dark. setTheme must run before super.onCreate so the
        // window and the inflated views use it.
        switch (getPrefs(prefsDelegate).getInt("theme", 0)) {
            case 1:
                super.setTheme(R.style.AmoledThemeNormal);
                break;
            case 2:
                super.setTheme(R.style.LightThemeNormal);
                break;
            case 3:
                // Masking keeps only the night-mode bits of uiMode. For example, a device in night
                // mode yields UI_MODE_NIGHT_YES and gets the AMOLED style. Any value outside the
                // three cases makes no setTheme call, so the activity keeps its default theme.
                int nightMode = this.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
                switch (nightMode) {
                    case Configuration.UI_MODE_NIGHT_UNDEFINED:
                        super.setTheme(R.style.DarkThemeNormal);
                        break;
                    case Configuration.UI_MODE_NIGHT_NO:
                        super.setTheme(R.style.LightThemeNormal);
                        break;
                    case Configuration.UI_MODE_NIGHT_YES:
                        super.setTheme(R.style.AmoledThemeNormal);
                        break;
                }
                break;
            default:
                super.setTheme(R.style.DarkThemeNormal);
                break;
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_apps);

        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        androidx.appcompat.app.ActionBar supportActionBar = this.getSupportActionBar();
        // getSupportActionBar can return null when no action bar is attached, hence the check
        // before enabling the up arrow.
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }

        // SimpleDraweeView fetches each remote image asynchronously, so these calls return at once
        // and the images appear as they finish loading.
        SimpleDraweeView walpIcon = (SimpleDraweeView)this.findViewById(R.id.walp_icon);
        walpIcon.setImageURI("https://www.imagehost.example/site/thmb/walpiconthumb.png");
        SimpleDraweeView walpScreen1 = (SimpleDraweeView)this.findViewById(R.id.walp_screenshot1);
        walpScreen1.setImageURI("https://www.imagehost.example/site/thmb/walpscreenshot1.jpg");
        SimpleDraweeView walpScreen2 = (SimpleDraweeView)this.findViewById(R.id.walp_screenshot2);
        walpScreen2.setImageURI("https://www.imagehost.example/site/thmb/walpscreenshot2.jpg");
        SimpleDraweeView walpScreen3 = (SimpleDraweeView)this.findViewById(R.id.walp_screenshot3);
        walpScreen3.setImageURI("https://www.imagehost.example/site/thmb/walpscreenshot3.jpg");
        MaterialButton walpInstallBtn = (MaterialButton)this.findViewById(R.id.walp_install_button);
        // Each listener passes this activity into a static helper, because the helper needs a
        // Context to start the store intent.
        walpInstallBtn.setOnClickListener(v -> openWallpaperStore(OtherAppsActivity.this, v));

        SimpleDraweeView wallcoreIcon = (SimpleDraweeView)this.findViewById(R.id.wallcore_icon);
        wallcoreIcon.setImageURI("https://www.imagehost.example/site/thmb/wallcoreiconthumb.png");
        SimpleDraweeView wallcoreScreen1 = (SimpleDraweeView)this.findViewById(R.id.wallcore_screenshot1);
        wallcoreScreen1.setImageURI("https://www.imagehost.example/site/thmb/wallcorescreenshot1.jpg");
        SimpleDraweeView wallcoreScreen2 = (SimpleDraweeView)this.findViewById(R.id.wallcore_screenshot2);
        wallcoreScreen2.setImageURI("https://www.imagehost.example/site/thmb/wallcorescreenshot2.jpg");
        SimpleDraweeView wallcoreScreen3 = (SimpleDraweeView)this.findViewById(R.id.wallcore_screenshot3);
        wallcoreScreen3.setImageURI("https://www.imagehost.example/site/thmb/wallcorescreenshot3.jpg");
        MaterialButton wallcoreInstallBtn = (MaterialButton)this.findViewById(R.id.wallcore_install_button);
        wallcoreInstallBtn.setOnClickListener(v -> openWallcoreStore(OtherAppsActivity.this, v));

        SimpleDraweeView powerballIcon = (SimpleDraweeView)this.findViewById(R.id.powerball_icon);
        powerballIcon.setImageURI("https://www.imagehost.example/site/thmb/powerballiconthumb.png");
        SimpleDraweeView powerballScreen1 = (SimpleDraweeView)this.findViewById(R.id.powerball_screenshot1);
        powerballScreen1.setImageURI("https://www.imagehost.example/site/thmb/powerballscreenshot1.jpg");
        SimpleDraweeView powerballScreen2 = (SimpleDraweeView)this.findViewById(R.id.powerball_screenshot2);
        powerballScreen2.setImageURI("https://www.imagehost.example/site/thmb/powerballscreenshot2.jpg");
        SimpleDraweeView powerballScreen3 = (SimpleDraweeView)this.findViewById(R.id.powerball_screenshot3);
        powerballScreen3.setImageURI("https://www.imagehost.example/site/thmb/powerballscreenshot3.jpg");
        MaterialButton powerballInstallBtn = (MaterialButton)this.findViewById(R.id.powerball_install_button);
        powerballInstallBtn.setOnClickListener(v -> openPowerballStore(OtherAppsActivity.this, v));
    }
}
