/*
 * Relays express banner events from the SDK to CsjBannerLoader's AdBannerListener, and logs each
 * with the loader's tag and LoadAd. Both are read from the holder at the moment of the event.
 * Click and show are relayed. A render failure becomes onShowFail. A render success is only
 * logged.
 */
package unnamed;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.tosin.sdk.loadAd.bannerAd.AdBannerListener;

public final class CsjBannerInteractionListener implements TTNativeExpressAd.ExpressAdInteractionListener {

    public final CsjBannerLoader holder;

    public CsjBannerInteractionListener(CsjBannerLoader bannerLoader) {
        this.holder = bannerLoader;
    }

    @Override
    public void onAdClicked(View view, int type) {
        AdUtils.logWarning(CsjBannerLoader.getTag(this.holder) + "___onAdClicked", this.holder.getLoadAd());
        AdBannerListener bannerListener = this.holder.getBannerListener();
        if (bannerListener != null) {
            bannerListener.onClick();
        }
    }

    @Override
    public void onAdShow(View view, int type) {
        AdUtils.logWarning(CsjBannerLoader.getTag(this.holder) + "___onAdShow", this.holder.getLoadAd());
        AdBannerListener bannerListener = this.holder.getBannerListener();
        if (bannerListener != null) {
            bannerListener.onShow();
        }
    }

    @Override
    public void onRenderFail(View view, String error, int code) {
        // The "message=" label carries the numeric code. For example, error "timeout" with code
        // 107 logs "error=timeout,message=107".
        AdUtils.logWarning(CsjBannerLoader.getTag(this.holder) + "___onRenderFail___error=" + error + ",message=" + code, this.holder.getLoadAd());
        AdBannerListener bannerListener = this.holder.getBannerListener();
        if (bannerListener != null) {
            bannerListener.onShowFail("error=" + error + ",message=" + code);
        }
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        // Only logged: showing is reported by onAdShow, not by a successful render.
        AdUtils.logWarning(CsjBannerLoader.getTag(this.holder) + "___onRenderSuccess", this.holder.getLoadAd());
    }
}
