/*
 * Shows a splash layout, then after 400 ms starts the next activity and finishes itself.
 * PreviewActivity opens only when "firstopen" in NaturifyPref is missing or true and
 * "launch_count" in wallpPref is exactly 4; otherwise MainActivity opens.
 */
package com.evleno.naturify;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

public class SplashScreen extends Activity {

    SharedPreferences prefs;

    public void openNextScreen() {
        SharedPreferences pref = getSharedPreferences("wallpPref", MODE_PRIVATE);
        Long launch_count = pref.getLong("launch_count", 0);

        Intent startNewActivity;
        // The count must equal 4 exactly, so a count of 3 or 5 falls through to MainActivity.
        if (prefs.getBoolean("firstopen", true)  && launch_count==4) {
            startNewActivity = new Intent(SplashScreen.this, PreviewActivity.class);
        }else if (getIntent().getBooleanExtra("value", false)){
            startNewActivity = new Intent(SplashScreen.this, MainActivity.class);
            startNewActivity.putExtra("value", true);
        }else {
            startNewActivity = new Intent(SplashScreen.this, MainActivity.class);
        }

        startActivity(startNewActivity);
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Assigned before the delayed post so openNextScreen can read it.
        prefs = getSharedPreferences("NaturifyPref", MODE_PRIVATE);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        overridePendingTransition(0, R.anim.fade_out);

        new Handler().postDelayed(this::openNextScreen, 400);

    }

}
