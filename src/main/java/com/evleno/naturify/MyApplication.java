package com.evleno.naturify;

import android.app.Application;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;

import i7.e_2;

public class MyApplication extends Application {

    private static void onAdsInitialized(final InitializationStatus initializationStatus){

    }

    @Override
    public void onCreate() {
        super.onCreate();
        e_2.p(this);
        f2.c_2.a(this);
        MobileAds.initialize(this, MyApplication::onAdsInitialized
        );
    }
}
