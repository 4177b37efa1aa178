/*
 * Stand-in for the BeiZi ad SDK, not the real one: the reward video's load and event
 * listener.
 */
package beizi;

public interface RewardVideoListener {
    void onAdLoaded();

    void onAdFailedToLoad(int code);

    void onAdShown();

    void onAdClicked();

    void onVideoComplete();

    void onRewarded();

    void onAdClosed();
}
