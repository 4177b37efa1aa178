/*
 * Holds one shared SdkConfig2 instance, created when this class is initialized.
 */
package app.ads.api;

public abstract class SdkInitializer {
    public static final SdkConfig2 sdk = new SdkConfig2();
}
