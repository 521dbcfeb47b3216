/*
 * Empty final class with a private constructor, so it can be named in signatures but never
 * instantiated.
 */
package android.app.wallpaper;

/**
 * Robolectric 4.18.1's ShadowWallpaperManager names this Android 16 class in its method signatures;
 * android-all 35 lacks it, so WallpaperManager cannot initialise in the sandbox without a stand-in.
 */
public final class WallpaperDescription {
    private WallpaperDescription() {
    }
}
