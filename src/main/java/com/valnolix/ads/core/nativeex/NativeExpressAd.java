/*
 * Loads one ad through BaseAd and turns it into a single clickable view for the host. Load results
 * go to the LoadListener given at construction, while render() reports through the express
 * listener. onRenderSuccess hands over the view synchronously, onAdPresent follows only when the
 * host first attaches it, and clicks and the close mark report later.
 */
package com.valnolix.ads.core.nativeex;

import android.content.Context;
import android.view.View;

import com.valnolix.ads.core.BaseAd;
import com.valnolix.ads.core.ValnoLixAdSlot;
import com.valnolix.ads.core.modle.AdError;
import com.valnolix.ads.core.ui.widget.AdViewHolder;
import com.valnolix.ads.core.ui.widget.ExpressRegionLayout;

/**
 * A native express ad: load it with a LoadListener, then render() it into one view for the
 * host's feed. It counts as presented when the view is first attached.
 */
public class NativeExpressAd extends BaseAd {
    public interface LoadListener {
        void onAdLoaded(NativeExpressAd ad);

        void onAdFailed(AdError error);
    }

    private final LoadListener loadListener;
    private ValnoLixNativeExpressADListener expressListener;
    private AdViewHolder holder;

    public NativeExpressAd(Context context, ValnoLixAdSlot slot, LoadListener loadListener) {
        super(context, slot);
        this.loadListener = loadListener;
    }

    @Override
    protected void onAdLoaded() {
        loadListener.onAdLoaded(this);
    }

    @Override
    protected void onAdFailed(AdError error) {
        loadListener.onAdFailed(error);
    }

    /**
     * Must be called before render(), because render() calls this listener on every path,
     * including the refusal.
     */
    public void setExpressListener(ValnoLixNativeExpressADListener listener) {
        this.expressListener = listener;
    }

    public void render() {
        if (!isValid()) {
            expressListener.onRenderFail(new AdError(AdError.NOT_VALID, "express ad not loaded, rendered or expired"));
            return;
        }
        shown = true;
        ExpressRegionLayout layout = new ExpressRegionLayout(context, record.imageUrl, record.title, true);
        holder = new AdViewHolder(layout);
        layout.setOnClickListener(v -> {
            expressListener.onAdClicked();
            // A native ad has no countdown to resume, so the navigation callback does nothing.
            openLanding(v.getContext(), () -> { });
        });
        layout.closeView.setOnClickListener(v -> expressListener.onAdClosed(holder.expressLayout));
        layout.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // Removing the listener first makes onAdPresent fire only on the first attach,
                // even if a feed detaches and reattaches the view.
                v.removeOnAttachStateChangeListener(this);
                expressListener.onAdPresent();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        expressListener.onRenderSuccess(layout);
    }
}
