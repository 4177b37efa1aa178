/*
 * Callback that takes one boolean through setShowSplash.
 */
package app.ads;

public interface FlagCallback {
    void setShowSplash(boolean value);
}
