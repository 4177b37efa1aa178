/*
 * Abstract native express holder that forwards its soft reference and bind-view callback unchanged
 * to AdBaseController's constructor.
 */
package ad.holder;

import java.lang.ref.SoftReference;

import ads.bind.BindViewAdCallback;
import ads.loader.AdBaseController;

public abstract class BaseNativeExpressAd extends AdBaseController {

    public BaseNativeExpressAd(SoftReference reference, BindViewAdCallback ad) {
        super(reference, ad);
    }
}
