/*
 * Keeps one final reference to a banner loader; it stores nothing else and computes nothing.
 */
package ad.interstitial;

/** The banner view's way back to its loader. */
public final class AdRefHolder {
    public final BannerAdLoader loader;

    public AdRefHolder(BannerAdLoader loader) {
        this.loader = loader;
    }
}
