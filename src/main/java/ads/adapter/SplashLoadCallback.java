/*
 * Callback run once SDK initialization finishes for SplashAd2. On success it loads a splash ad for
 * the supplier's slot id with SplashAd2 as the SDK listener; on error it reports the code and
 * message through onFailed.
 */
package ads.adapter;

import com.selvavio.core.bean.StarsAdError;
import com.selvavio.sy.SYAdSdk;
import com.selvavio.sy.api.SYAdLoadParams;

public final class SplashLoadCallback implements AdLoadCallback {
    public final SplashAd2 splashAd;

    public SplashLoadCallback(SplashAd2 splashAd) {
        this.splashAd = splashAd;
    }

    @Override
    public void success() {
        // supplierInfo must already be set on the adapter, or reading slotId throws.
        SYAdLoadParams params = new SYAdLoadParams.Builder().setSlotId(splashAd.supplierInfo.slotId).build();
        SYAdSdk.getAdManger().loadSplashAd(params, splashAd);
    }

    @Override
    public void onError(String code, String msg) {
        splashAd.onFailed(StarsAdError.parseErr(code, msg));
    }
}
