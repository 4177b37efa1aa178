/*
 * Stand-in for the CSJ / GroMore ad SDK, not the real one: a GroMore feed ad. render()
 * answers with a plain View on the main looper; that view reports show on attach, click on tap,
 * and its close goes to the dislike callback.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationManager;

import standin.StandInAdView;
import standin.StandInAds;

public class TTFeedAd {
    private final AdSlot slot;
    private final StandInAdView view;
    private final MediationManager mediationManager;
    private MediationExpressRenderListener renderListener;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;

    TTFeedAd(Context context, AdSlot slot) {
        this.slot = slot;
        mediationManager = new MediationManager(slot.getCodeId());
        view = new StandInAdView(context, slot.getCodeId(), new StandInAdView.Events() {
            @Override
            public void onShow() {
                if (renderListener != null) {
                    renderListener.onAdShow();
                }
            }

            @Override
            public void onClick() {
                if (renderListener != null) {
                    renderListener.onAdClick();
                }
            }

            @Override
            public void onClose() {
                if (dislikeCallback != null) {
                    dislikeCallback.onSelected(0, "Close", false);
                }
            }
        });
    }

    public void setExpressRenderListener(MediationExpressRenderListener listener) {
        renderListener = listener;
    }

    /**
     * The activity is ignored and no dislike dialog is shown. A tap on close goes straight to
     * onSelected, so onShow and onCancel are never called, unlike the real SDK, which shows its
     * dislike dialog over that activity.
     */
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        dislikeCallback = callback;
    }

    public void render() {
        StandInAds.post(() -> {
            if (renderListener != null) {
                renderListener.onRenderSuccess(view, slot.getExpressViewAcceptedWidth(),
                        slot.getExpressViewAcceptedHeight(), true);
            }
        });
    }

    public View getAdView() {
        return view;
    }

    public MediationManager getMediationManager() {
        return mediationManager;
    }

    public void destroy() {
        view.close();
    }
}
