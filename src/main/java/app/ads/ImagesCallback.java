/*
 * AdCacheStore.loadImage calls exactly one of these per request, on the main thread.
 */
package app.ads;

public interface ImagesCallback {
    void onSuccess();

    void onFailure();
}
