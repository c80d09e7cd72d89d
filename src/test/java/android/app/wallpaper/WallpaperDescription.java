// Robolectric 4.18.1's ShadowWallpaperManager names this SDK 36 class, which SDK 35 lacks; without it
// WallpaperManager cannot load under the host. Nothing calls it on SDK 35.
package android.app.wallpaper;

/**
 * Empty: the shadow only needs this class to exist, not to do anything.
 */
public final class WallpaperDescription {
}
