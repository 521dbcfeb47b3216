/*
 * Keeps one WallpaperServer for each Robolectric sandbox and gives tests a wait that drives the
 * main looper. Every sandbox has its own copy of this class, but all of them share the JVM's
 * System properties. startServer therefore publishes a Runnable that stops its server under one
 * key, after first running any Runnable already stored there. As a result only one sandbox's
 * server runs at a time. stopServer stops this copy's server and removes the key.
 */
package com.evleno.naturify;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.evleno.naturify.server.WallpaperServer;

import java.util.function.BooleanSupplier;

/** Starts the stand-in wallpaper server and waits for the app's background work. */
final class TestSupport {
    private static WallpaperServer server;

    private static final String RUNNING = "naturify.test.server.stop";

    /** Each Robolectric sandbox loads its own copy of this class: one sandbox's server stops another's. */
    static WallpaperServer startServer() throws Exception {
        // A second call in the same sandbox skips all of this and returns the running server.
        if (server == null) {
            Object other = System.getProperties().get(RUNNING);
            if (other != null) ((Runnable) other).run();
            server = WallpaperServer.start();
            // The value is a Runnable, not a string, so another sandbox can run it without loading
            // this class.
            System.getProperties().put(RUNNING, (Runnable) TestSupport::stopServer);
        }
        return server;
    }

    static void stopServer() {
        if (server != null) server.stop();
        server = null;
        System.getProperties().remove(RUNNING);
    }

    /** Runs the main looper until the condition holds; fails after 20 s. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            // The condition is tested before the deadline, so a condition that becomes true on the
            // last pass still succeeds.
            if (System.currentTimeMillis() > deadline) throw new AssertionError("timed out waiting");
            Thread.sleep(20);
        }
    }
}
