/*
 * Runs once per process before any activity: it initializes Firebase, then Fresco with a Java-only
 * image pipeline, then the Mobile Ads SDK.
 */
package com.evleno.naturify;

import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.ImageTranscoderType;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;

import com.google.firebase.FirebaseApp;

public class MyApplication extends Application {

    private static void onAdsInitialized(final InitializationStatus initializationStatus){

    }

    @Override
    public void onCreate() {
        super.onCreate();
        FirebaseApp.initializeApp(this);
        // Fresco's Java-only pipeline: its native library does not load in every host.
        ImagePipelineConfig.Builder config = ImagePipelineConfig.newBuilder(this)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .setImageTranscoderType(ImageTranscoderType.JAVA_TRANSCODER);
        config.experiment().setNativeCodeDisabled(true);
        Fresco.initialize(this, config.build(), null, false);
        // This start does not wait for the consent flow in MainActivity, and its completion
        // callback takes no action.
        MobileAds.initialize(this, MyApplication::onAdsInitialized
        );
    }
}
