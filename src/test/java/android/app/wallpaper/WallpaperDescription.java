package android.app.wallpaper;

/**
 * Test-side stand-in for an Android 16 class that Robolectric's wallpaper shadow names; SDK 35,
 * which the tests run on, lacks it. It is never used.
 */
public final class WallpaperDescription {
}
