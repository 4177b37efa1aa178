/*
 * Static slot for the shared cache; it stays null until assigned, and AdClickHandler's download
 * reads it.
 */
package app.ads;

/** The SDK's file cache, made by SelvaVioSDK.init. */
public final class AdCacheStoreHolder {
    public static AdCacheStore instance;

    private AdCacheStoreHolder() {
    }
}
