/*
 * Handles the dislike menu of a template ad owned by DMTemplateRewardAd: picking an item logs a
 * close event and tells the owner's feed listener the ad was closed. The show and close callbacks
 * have empty bodies.
 */
package unnamed;

import com.bririvan.sdk.platform.interfaces.ad.DMTemplateAd;
import com.tosin.sdk.loadAd.feedAd.AdFeedListener;
import com.tosin.sdk.loadAd.model.LoadAd;

public final class DislikeListener implements DMTemplateAd.DislikeAdListener {
    public final DMTemplateRewardAd owner;
    public final LoadAd loadAd;

    public DislikeListener(DMTemplateRewardAd dMTemplateRewardAd, LoadAd loadAd) {
        this.owner = dMTemplateRewardAd;
        this.loadAd = loadAd;
    }

    @Override
    public final void onItemClick(int i, String str) {
        StringBuilder sb = new StringBuilder();
        sb.append(this.owner.getTag()).append("___onClose");
        AdUtils.logWarning(sb.toString(), this.loadAd);
        AdFeedListener feedListener = this.owner.getFeedListener();
        if (feedListener != null) {
            DMTemplateAd templateAd = this.owner.getTemplateAd();
            // Passes the template view, or null when the owner has no template ad.
            feedListener.onAdClose(templateAd != null ? templateAd.getTemplateView() : null);
        }
    }

    @Override
    public final void onShow() {
    }

    @Override
    public final void onClose() {
    }
}
