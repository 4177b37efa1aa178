/*
 * Handles the draw ad's interaction and render events for one YouTDrawAdLoader request. A render
 * success sets the loader's price from the draw ad's eCPM, adds the view as an item and reports
 * success. A render failure stores an AdError and reports failure. Show and click are passed to
 * the app's draw listener when one is set, and close is only logged.
 */
package unnamed;

import android.util.Pair;
import android.view.View;

import com.seldenix.ssp.ad.api.draw.SADrawAdInteractionListener;
import com.tosin.sdk.loadAd.feedAd.AdDrawListener;
import com.tosin.sdk.loadAd.model.AdError;
import com.tosin.sdk.loadAd.model.LoadAd;
import com.tosin.sdk.loadAd.model.NativeAdView;

/**
 * YouT draw interaction listener: a rendered view becomes the loader's item and reports the load;
 * show and click go to the app's draw listener.
 */
public final class DrawInteractionListener implements SADrawAdInteractionListener {
    public final YouTDrawAdLoader owner;
    public final LoadAd loadAd;

    public DrawInteractionListener(YouTDrawAdLoader owner, LoadAd loadAd) {
        this.owner = owner;
        this.loadAd = loadAd;
    }

    @Override
    public void onAdShow() {
        AdUtils.logWarning(YouTDrawAdLoader.getTag(this.owner) + "___onAdShow", this.loadAd);
        AdDrawListener it = this.owner.getDrawListener();
        if (it != null) {
            it.onShow();
        }
    }

    @Override
    public void onAdClick() {
        AdUtils.logWarning(YouTDrawAdLoader.getTag(this.owner) + "___onAdClick", this.loadAd);
        AdDrawListener it = this.owner.getDrawListener();
        if (it != null) {
            it.onClick();
        }
    }

    @Override
    public void onAdClose() {
        AdUtils.logWarning(YouTDrawAdLoader.getTag(this.owner) + "___onAdClose", this.loadAd);
    }

    @Override
    public void onRenderSuccess(View view) {
        AdUtils.logWarning(YouTDrawAdLoader.getTag(this.owner) + "___onRenderSuccess", this.loadAd);
        // A missing draw ad gives a price of 0. The (int) cast narrows whatever getEcpm returns,
        // and the same value goes both on the loader and on the item.
        int ecpm = this.owner.getDrawAd() != null ? (int) this.owner.getDrawAd().getEcpm() : 0;
        this.owner.setPrice(ecpm);
        this.owner.getItems().add(new NativeAdView(view, ecpm));
        // With no callback set, the item is still added but no one is notified.
        if (this.owner.getLoadCallback() != null) {
            this.owner.getLoadCallback().invoke(Pair.create(true, this.owner));
        }
    }

    @Override
    public void onRenderFail(int code, String message) {
        AdUtils.logWarning(YouTDrawAdLoader.getTag(this.owner) + "___onRenderFail___code=" + code + ",msg=" + message, this.loadAd);
        this.owner.setAdError(new AdError(String.valueOf(code), message));
        if (this.owner.getLoadCallback() != null) {
            this.owner.getLoadCallback().invoke(Pair.create(false, this.owner));
        }
    }
}
