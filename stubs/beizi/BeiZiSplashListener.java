/*
 * Stand-in for the BeiZi ad SDK, not the real one: the splash's load and event
 * listener.
 */
package beizi;

public interface BeiZiSplashListener {
    void onAdLoaded();

    void onAdFailedToLoad(int code);

    void onAdShown();

    void onAdClosed();

    void onAdClicked();

    void onAdTick(long millisLeft);
}
