/*
 * Abstract native holder that forwards its soft reference and render event unchanged to
 * AdBaseController's constructor.
 */
package ad.holder;

import java.lang.ref.SoftReference;

import ads.loader.AdBaseController;
import ads.nativead.RenderEvent;

public abstract class BaseNativeAd extends AdBaseController {

    public BaseNativeAd(SoftReference reference, RenderEvent ad) {
        super(reference, ad);
    }
}
