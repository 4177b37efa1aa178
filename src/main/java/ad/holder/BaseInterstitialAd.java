/*
 * Abstract interstitial holder whose constructor hands its soft reference and interaction callback
 * unchanged to AdBaseController.
 */
package ad.holder;

import java.lang.ref.SoftReference;

import ads.interaction.InteractionAdCallback;
import ads.loader.AdBaseController;

public abstract class BaseInterstitialAd extends AdBaseController {


    public BaseInterstitialAd(SoftReference reference, InteractionAdCallback ad) {
        super(reference, ad);
    }
}
