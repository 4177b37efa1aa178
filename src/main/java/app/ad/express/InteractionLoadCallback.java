/*
 * InitCallback for InteractionAd: error reports the given code and text through onFailed, and
 * success builds an AdSlot from the supplier's slotId and requests an interstitial express ad with
 * the InteractionAd as listener.
 */
package app.ad.express;

import com.selvavio.adsdk.lib.PtgAdSdk;
import com.selvavio.adsdk.lib.model.AdSlot;
import com.selvavio.core.bean.StarsAdError;

public final class InteractionLoadCallback implements InitCallback {

    public final InteractionAd ad;

    public InteractionLoadCallback(InteractionAd ad) {
        this.ad = ad;
    }

    @Override
    public void error(String code, String error) {
        ad.onFailed(StarsAdError.parseErr(code, error));
    }

    @Override
    public void success() {
        // Only the slot id is set, with no view size, unlike the request in NativeLoadCallback.
        AdSlot slot = new AdSlot.Builder()
                .setPtgSlotId(ad.supplierInfo.slotId)
                .build();
        PtgAdSdk.get().loadInteractionExpressAd(ad.getActivity(), slot, ad);
    }
}
