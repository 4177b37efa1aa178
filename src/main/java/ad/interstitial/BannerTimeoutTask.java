/*
 * A runnable that, when run, fails the banner load with 23005 through the loader's onLoadFailed.
 */
package ad.interstitial;

/** The banner's load took longer than its slot's timeout. */
public final class BannerTimeoutTask implements Runnable {
    public final BannerAdLoader loader;

    public BannerTimeoutTask(BannerAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        loader.onLoadFailed("23005", "banner ad request timeout");
    }
}
