/*
 * Receives true when the material file is present after the fetch attempt.
 */
package app.ads;

/** A material has been cached (or not). */
public interface CacheCallback {
    void onCacheResult(boolean result);
}
