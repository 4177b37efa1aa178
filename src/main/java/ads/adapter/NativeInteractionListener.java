/*
 * Forwards native ad show and click events to NativeAd2. On show it reports the eCPM of the
 * adapter's stored ad, not the callback argument, cast to float.
 */
package ads.adapter;

import com.selvavio.sy.api.ad.SYNativeAd;

public final class NativeInteractionListener implements SYNativeAd.AdInteractionListener {
    public final NativeAd2 nativeAd;

    public NativeInteractionListener(NativeAd2 nativeAd) {
        this.nativeAd = nativeAd;
    }

    @Override
    public void onAdShow(SYNativeAd sysNativeAd) {
        float ecpm = (float) nativeAd.ad.getEcpm();
        nativeAd.onAdShow(ecpm);
    }

    @Override
    public void onAdClicked(SYNativeAd sysNativeAd) {
        nativeAd.onAdClick();
    }
}
