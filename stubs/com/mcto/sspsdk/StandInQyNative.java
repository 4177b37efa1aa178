/*
 * Stand-in for the iQiyi ad SDK, not the real one: its loader and ads. A load answers
 * on the main looper: for a code id that standin.StandInAds fills, an ad whose extra carries
 * "price" (its eCPM), else the no-fill error 1001. Each ad's plain View reports show on attach and
 * a click on tap; closing it closes the reward video (after its instant completion and reward)
 * or skips the splash.
 */
package com.mcto.sspsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import standin.StandInAdView;
import standin.StandInAds;

final class StandInQyNative implements IQYNative {
    private final Context context;

    StandInQyNative(Context context) {
        this.context = context;
    }

    private static Map<String, Object> extra(String codeId) {
        Map<String, Object> extra = new HashMap<>();
        extra.put("price", (int) StandInAds.ecpm(codeId));
        return extra;
    }

    @Override
    public void loadRewardVideoAd(QyAdSlot slot, RewardVideoAdListener listener) {
        String codeId = slot.getCodeId();
        StandInAds.post(() -> {
            if (StandInAds.fills(codeId)) {
                listener.onRewardVideoAdLoad(new RewardVideo(codeId));
            } else {
                listener.onError(1001, "no fill for " + codeId);
            }
        });
    }

    @Override
    public void loadSplashAd(QyAdSlot slot, SplashAdListener listener) {
        String codeId = slot.getCodeId();
        StandInAds.post(() -> {
            if (StandInAds.fills(codeId)) {
                listener.onSplashAdLoad(new Splash(context, codeId));
            } else {
                listener.onError(1001, "no fill for " + codeId);
            }
        });
    }

    private static final class RewardVideo implements IQyRewardVideoAd {
        private final String codeId;
        private IAdInteractionListener listener;
        private StandInAdView view;

        RewardVideo(String codeId) {
            this.codeId = codeId;
        }

        @Override
        public Map<String, Object> getAdExtra() {
            return extra(codeId);
        }

        @Override
        public void setRewardVideoAdInteractionListener(IAdInteractionListener listener) {
            this.listener = listener;
        }

        @Override
        public void showRewardVideoAd(Activity activity) {
            view = new StandInAdView(activity, codeId, new StandInAdView.Events() {
                @Override
                public void onShow() {
                    if (listener != null) {
                        listener.onAdShow();
                        // Completion and reward come on the next main-looper turn after show, with
                        // no video played, unlike the real SDK, which reports them once its video
                        // has finished.
                        StandInAds.post(() -> {
                            listener.onVideoComplete();
                            listener.onRewardVerify(new HashMap<>(extra(codeId)));
                        });
                    }
                }

                @Override
                public void onClick() {
                    if (listener != null) {
                        listener.onAdClick();
                    }
                }

                @Override
                public void onClose() {
                    if (listener != null) {
                        listener.onAdClose();
                    }
                }
            });
            view.showOver(activity);
        }

        @Override
        public void destroy() {
            if (view != null) {
                view.close();
            }
        }
    }

    private static final class Splash implements IQySplash {
        private final String codeId;
        private final StandInAdView view;
        private IAdInteractionListener listener;

        Splash(Context context, String codeId) {
            this.codeId = codeId;
            // No countdown runs in this stub: the splash ends only when its view is closed, which
            // is reported as a skip, so onAdTimeOver is never called, unlike a real splash, which
            // ends by itself when its countdown runs out.
            view = new StandInAdView(context, codeId, new StandInAdView.Events() {
                @Override
                public void onShow() {
                    if (listener != null) {
                        listener.onAdShow();
                    }
                }

                @Override
                public void onClick() {
                    if (listener != null) {
                        listener.onAdClick();
                    }
                }

                @Override
                public void onClose() {
                    if (listener != null) {
                        listener.onAdSkip();
                    }
                }
            });
        }

        @Override
        public View getSplashView() {
            return view;
        }

        @Override
        public Map<String, Object> getAdExtra() {
            return extra(codeId);
        }

        @Override
        public void setSplashInteractionListener(IAdInteractionListener listener) {
            this.listener = listener;
        }
    }
}
