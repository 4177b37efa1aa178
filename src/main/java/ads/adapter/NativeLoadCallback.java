/*
 * Callback run once SDK initialization finishes for NativeAd2. On success it builds load params
 * holding only the slot id and asks the SDK ad manager to load a native ad, with NativeAd2 as the
 * listener so results reach onNativeLoadSuccess or onNativeLoadFail; on error it reports the code
 * and message through onFailed.
 */
package ads.adapter;

import com.selvavio.core.bean.StarsAdError;
import com.selvavio.sy.SYAdSdk;
import com.selvavio.sy.api.SYAdLoadParams;

public final class NativeLoadCallback implements AdLoadCallback {
    public final NativeAd2 nativeAd;

    public NativeLoadCallback(NativeAd2 nativeAd) {
        this.nativeAd = nativeAd;
    }

    @Override
    public void success() {
        // supplierInfo must already be set on the adapter, or reading slotId throws.
        SYAdLoadParams params = new SYAdLoadParams.Builder().setSlotId(nativeAd.supplierInfo.slotId).build();
        SYAdSdk.getAdManger().loadNativeAd(params, nativeAd);
    }

    @Override
    public void onError(String code, String msg) {
        nativeAd.onFailed(StarsAdError.parseErr(code, msg));
    }
}
