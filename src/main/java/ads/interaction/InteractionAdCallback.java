package ads.interaction;

/**
 * What an interstitial adapter is created for: the interstitial host.
 */
public interface InteractionAdCallback {
}
