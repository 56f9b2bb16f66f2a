package android.app.wallpaper;

/**
 * Placeholder for a class that Android SDK 36 added. Robolectric 4.18.1's ShadowWallpaperManager
 * names it in its method signatures, so on SDK 35 WallpaperManager fails to initialize without it
 * (robolectric/robolectric#11520). Nothing uses it.
 */
public final class WallpaperDescription {
}
