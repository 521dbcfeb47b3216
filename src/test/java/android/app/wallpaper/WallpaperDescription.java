package android.app.wallpaper;

/**
 * Robolectric 4.18.1's ShadowWallpaperManager names this Android 16 (SDK 36) class in methods it
 * uses only on SDK 36. SDK 35's android-all lacks it, so the shadow, and with it WallpaperManager,
 * fails to load ("NoClassDefFoundError: android/app/wallpaper/WallpaperDescription"). This empty
 * class on the test class path lets the shadow load; nothing uses it.
 */
public final class WallpaperDescription {
}
