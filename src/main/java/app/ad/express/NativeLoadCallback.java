/*
 * InitCallback for NativeExpressAd2: error reports the given code and text through onFailed, and
 * success requests a native express ad sized by the BindViewAdHost, with the NativeExpressAd2 as
 * result listener.
 */
package app.ad.express;

import com.selvavio.adsdk.lib.PtgAdSdk;
import com.selvavio.adsdk.lib.model.AdSlot;
import com.selvavio.core.bean.StarsAdError;

import ads.express.BindViewAdHost;

public final class NativeLoadCallback implements InitCallback {

    public final NativeExpressAd2 ad;

    public NativeLoadCallback(NativeExpressAd2 ad) {
        this.ad = ad;
    }

    @Override
    public void error(String code, String error) {
        ad.onFailed(StarsAdError.parseErr(code, error));
    }

    @Override
    public void success() {
        // holder must be a BindViewAdHost, and its expressWidth and expressHeight must be set
        // before this runs, because they become the requested view size.
        BindViewAdHost host = (BindViewAdHost) ad.holder;
        AdSlot slot = new AdSlot.Builder()
                .setPtgSlotId(ad.supplierInfo.slotId)
                .setExpressViewSize(host.expressWidth, host.expressHeight)
                .build();
        PtgAdSdk.get().loadNativeExpressAd(ad.getActivity(), slot, ad);
    }
}
