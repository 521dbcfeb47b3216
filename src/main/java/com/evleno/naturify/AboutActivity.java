/*
 * Shows the about screen. It picks a theme from the stored preference, wires four text rows to one
 * click handler and fills in the version label. onClick maps the tapped view's id to an Intent and
 * starts it: a web page, the store listing, another screen, or a Facebook page that openUrl
 * supplies. Only the store link catches a failed launch and retries with a web address.
 */
package com.evleno.naturify;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * An activity for displaying developer details and a link to privacy policy
 */
public final class AboutActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Forces the lazy holder and returns its preferences; onCreate builds the holder and unwraps
     * it at once, so nothing is actually deferred.
     */
    private static final SharedPreferences getPrefs(Lazy<? extends SharedPreferences> prefsLazy) {
        return prefsLazy.getValue();
    }

    @Override
    public boolean onSupportNavigateUp() {
        this.onBackPressed();
        return true;
    }

    // Opens the url in the Facebook app when it is installed and enabled
    public final Intent openUrl(PackageManager pm, String url) {
        Uri uri = Uri.parse(url);

        try {
            // Throws NameNotFoundException when the package is absent, which leaves the plain web
            // uri; an installed but disabled app also keeps the web uri.
            ApplicationInfo applicationInfo = pm.getApplicationInfo("com.facebook.katana", 0);
            if (applicationInfo.enabled) {
                // Wraps the whole web address in the app's own scheme so the installed app opens
                // the page itself.
                uri = Uri.parse("fb://facewebmodal/f?href=" + url);
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }

        return new Intent("android.intent.action.VIEW", uri);
    }

    @Override
    public void onClick(View v) {
        Integer id = v != null ? Integer.valueOf(v.getId()) : null;
        Intent intent;
        // Ids are tested in the order privacy, rate, more apps; a null view or any other id,
        // including the Facebook row, ends in the innermost branch.
        if (id == null || id != R.id.privacy_policy) {
            if (id == null || id != R.id.rate_app) {
                if (id == null || id != R.id.more_apps) {
                    PackageManager pm = this.getPackageManager();
                    intent = this.openUrl(pm, "https://www.facebook.com/exampledeveloper/");
                } else {
                    intent = new Intent(this, OtherAppsActivity.class);
                }
            } else {
                intent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + this.getPackageName()));
                // The store screen opens in its own document task and is not kept in this app's
                // back stack.
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);

                try {
                    this.startActivity(intent);
                    // Returns so the shared startActivity at the end doesn't launch the listing a
                    // second time.
                    return;
                } catch (ActivityNotFoundException e) {
                    // No app handles the market scheme, so the same listing is opened as a web
                    // page by the common start below.
                    intent = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + this.getPackageName()));
                }
            }
        } else {
            intent = new Intent("android.intent.action.VIEW", Uri.parse("https://www.developer.example/index.php/privacy-policy/"));
        }

        this.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Theme 0 is dark, 1 AMOLED, 2 light, 3 follows the system night mode, and any other value
        // falls back to dark. It is set before super.onCreate and setContentView so the inflated
        // views use it.
        switch(getPrefs(LazyKt.lazy(() -> getSharedPreferences("NaturifyPref", MODE_PRIVATE))).getInt("theme", 0)) {
            case 0:
                this.setTheme(R.style.DarkThemeNormal);
                break;
            case 1:
                this.setTheme(R.style.AmoledThemeNormal);
                break;
            case 2:
                this.setTheme(R.style.LightThemeNormal);
                break;
            case 3:
                // Night no gives light, night yes gives AMOLED, undefined gives dark.
                switch(this.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) {
                    case Configuration.UI_MODE_NIGHT_UNDEFINED:
                        this.setTheme(R.style.DarkThemeNormal);
                        break;
                    case Configuration.UI_MODE_NIGHT_NO:
                        this.setTheme(R.style.LightThemeNormal);
                        break;
                    case Configuration.UI_MODE_NIGHT_YES:
                        this.setTheme(R.style.AmoledThemeNormal);
                }
                break;
            default:
                this.setTheme(R.style.DarkThemeNormal);
        }

        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_about);
        this.setSupportActionBar((Toolbar)this.findViewById(R.id.toolbar));
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        ((TextView)this.findViewById(R.id.privacy_policy)).setOnClickListener(this);
        ((TextView)this.findViewById(R.id.rate_app)).setOnClickListener(this);
        ((TextView)this.findViewById(R.id.more_apps)).setOnClickListener(this);
        ((TextView)this.findViewById(R.id.facebook_follow)).setOnClickListener(this);
        // Fills the version into the app_version format string for the label.
        String versionComplete = this.getString(R.string.app_version, "2.6.9");
        ((TextView)this.findViewById(R.id.version_text)).setText(versionComplete);
    }

}
