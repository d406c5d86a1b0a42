/*
 * Host fix for the tests, not part of the app: Robolectric 4.18.1's WallpaperManager shadow names
 * this SDK 36 class, which SDK 35 lacks, and cannot load without it. Nothing here uses it.
 */
package android.app.wallpaper;

/**
 * Empty and final: the class only has to exist under this name.
 */
public final class WallpaperDescription
{
}
