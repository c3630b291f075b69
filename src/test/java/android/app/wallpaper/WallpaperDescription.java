package android.app.wallpaper;

/**
 * Placeholder for a gap of the host: Robolectric 4.18.1's ShadowWallpaperManager names this class,
 * which SDK 35 lacks, so without it the app's first WallpaperManager call fails.
 */
public class WallpaperDescription {
}
