/*
 * Stand-in for the CSJ / GroMore ad SDK, not the real one: a template (express) ad for feed,
 * banner and draw. render() answers with a plain View on the main looper; that view reports
 * show on attach, click on tap, and its close goes to the dislike callback. It plays no video.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import standin.StandInAdView;
import standin.StandInAds;

public class TTNativeExpressAd {
    private static final int INTERACTION_BROWSER = 2;

    private final AdSlot slot;
    private final StandInAdView view;
    private ExpressAdInteractionListener interactionListener;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface ExpressVideoAdListener {
        void onVideoLoad();

        void onVideoError(int errorCode, int extraCode);

        void onVideoAdStartPlay();

        void onVideoAdPaused();

        void onVideoAdContinuePlay();

        void onProgressUpdate(long current, long duration);

        void onVideoAdComplete();

        void onClickRetry();
    }

    TTNativeExpressAd(Context context, AdSlot slot) {
        this.slot = slot;
        view = new StandInAdView(context, slot.getCodeId(), new StandInAdView.Events() {
            @Override
            public void onShow() {
                if (interactionListener != null) {
                    interactionListener.onAdShow(view, INTERACTION_BROWSER);
                }
            }

            @Override
            public void onClick() {
                if (interactionListener != null) {
                    interactionListener.onAdClicked(view, INTERACTION_BROWSER);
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

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        interactionListener = listener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        dislikeCallback = callback;
    }

    /** The stand-in ad has no video, so this listener is never called. */
    public void setVideoAdListener(ExpressVideoAdListener listener) {
    }

    public void render() {
        StandInAds.post(() -> {
            if (interactionListener != null) {
                interactionListener.onRenderSuccess(view, slot.getExpressViewAcceptedWidth(),
                        slot.getExpressViewAcceptedHeight());
            }
        });
    }

    public View getExpressAdView() {
        return view;
    }

    public void destroy() {
        view.close();
    }
}
