/*
 * Builds the chosen splash layout around a SlotConfig whose hooks all lead into dismiss(), then
 * adds it full size to the host's container. The dismissed flag makes the countdown's end, a skip
 * tap and the return from the landing page report onAdDismiss once in total, whichever comes
 * first.
 */
package com.valnolix.ads.core.splash;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.valnolix.ads.core.BaseAd;
import com.valnolix.ads.core.ValnoLixAdSlot;
import com.valnolix.ads.core.modle.AdError;
import com.valnolix.ads.core.modle.SlotConfig;
import com.valnolix.ads.core.ui.widget.BaseSplashLayout;
import com.valnolix.ads.core.ui.widget.SplashRegionLayout;
import com.valnolix.ads.core.ui.widget.SplashShakeLayout;

/**
 * A splash ad: shown full size in the host's container, as the shake layout when the slot allows
 * shaking, else as the region layout. It ends when its countdown runs out, on skip, or when the
 * user is back from its landing page.
 */
public class ValnoLixSplashAd extends BaseAd {
    private final ValnoLixSplashAdListener listener;
    private BaseSplashLayout layout;
    private boolean dismissed;

    public ValnoLixSplashAd(Context context, ValnoLixAdSlot slot, ValnoLixSplashAdListener listener) {
        super(context, slot);
        this.listener = listener;
    }

    @Override
    protected void onAdLoaded() {
        listener.onSplashAdLoad(this);
    }

    @Override
    protected void onAdFailed(AdError error) {
        listener.onAdFailed(error);
    }

    public void show(ViewGroup container) {
        if (!isValid()) {
            listener.onAdFailed(new AdError(AdError.NOT_VALID, "splash ad not loaded, shown or expired"));
            return;
        }
        shown = true;
        SlotConfig config = new SlotConfig();
        config.duration = record.duration;
        // Skip always closes a splash at once; unlike the reward video, there is nothing to
        // confirm.
        config.validator = () -> {
            dismiss();
            return true;
        };
        config.progressCallback = remaining -> {
            if (remaining == 0) {
                dismiss();
            }
        };
        BaseSplashLayout.Builder builder = slot.isShakeAble() ? new SplashShakeLayout.Builder() : new SplashRegionLayout.Builder();
        layout = builder.setAdConfig(config)
                .setWithAnimation(true)
                .setCreativeId(record.creativeId)
                .setImageUrl(record.imageUrl)
                .setVideoUrl(record.videoUrl)
                .build(container.getContext());
        // Clicks go to the layout's hot region when it has one, so taps elsewhere on the splash do
        // nothing; without one, the whole layout is clickable.
        View clickable = layout.getHotRegionView() != null ? layout.getHotRegionView() : layout;
        clickable.setOnClickListener(v -> {
            listener.onAdClick();
            // Pausing keeps the countdown from dismissing the splash while the landing page is
            // open, so dismissal waits for the user to come back. For example, a click with 3
            // seconds left leaves the countdown at 3, and the splash is dismissed on return.
            layout.countdownView.pause();
            openLanding(container.getContext(), this::dismiss);
        });
        container.addView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listener.onAdShow();
    }

    private void dismiss() {
        if (dismissed) {
            return;
        }
        dismissed = true;
        if (layout.getParent() instanceof ViewGroup) {
            ((ViewGroup) layout.getParent()).removeView(layout);
        }
        listener.onAdDismiss();
    }

    @Override
    public void destroy() {
        super.destroy();
        // Removes the view but neither calls onAdDismiss nor sets dismissed.
        if (layout != null && layout.getParent() instanceof ViewGroup) {
            ((ViewGroup) layout.getParent()).removeView(layout);
        }
    }
}
