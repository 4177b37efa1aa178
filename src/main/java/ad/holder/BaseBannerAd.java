/*
 * Abstract banner holder that passes its soft reference and banner host straight to
 * AdBaseController.
 */
package ad.holder;

import java.lang.ref.SoftReference;

import ads.banner.BannerAdHost;
import ads.loader.AdBaseController;

public abstract class BaseBannerAd extends AdBaseController {
    public BaseBannerAd(SoftReference reference, BannerAdHost ad) {
        super(reference, ad);
    }
}
