/*
 * Abstract reward holder that passes its soft reference and callback to AdBaseController and also
 * keeps the callback as a public field.
 */
package ad.holder;

import java.lang.ref.SoftReference;

import ads.loader.AdBaseController;
import ads.reward.RewardAdCallbackBase;

public abstract class RewardAdHolder extends AdBaseController {
    public final RewardAdCallbackBase ad;

    public RewardAdHolder(SoftReference reference, RewardAdCallbackBase ad) {
        super(reference, ad);
        this.ad = ad;
    }
}
