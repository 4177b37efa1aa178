/*
 * Holds one AppSettings instance, created eagerly when this class is initialised.
 */
package app.ads;

public abstract class SharedHolder {
    public static final AppSettings instance = new AppSettings();
}
