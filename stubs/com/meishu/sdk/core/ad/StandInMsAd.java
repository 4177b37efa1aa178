/*
 * Stand-in for the Meishu ad SDK, not the real one: its one ad class, behind every
 * format's ad type (banner, draw, interstitial, reward, splash, feed item). A load answers on the
 * main looper: ads for the position id at its eCPM when standin.StandInAds fills it, else the
 * no-fill error 204. The ad's plain View reports exposure on attach, a click on tap and the close
 * when closed; a reward video also completes (instantly) and rewards after exposure, a splash is
 * skipped when closed.
 */
package com.meishu.sdk.core.ad;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.meishu.sdk.core.ad.banner.IBannerAd;
import com.meishu.sdk.core.ad.draw.IDrawAd;
import com.meishu.sdk.core.ad.interstitial.InterstitialAd;
import com.meishu.sdk.core.ad.recycler.FeedExpressAdInteractionListener;
import com.meishu.sdk.core.ad.recycler.RecyclerAdData;
import com.meishu.sdk.core.ad.reward.RewardAdMediaListener;
import com.meishu.sdk.core.ad.reward.RewardInteractionListener;
import com.meishu.sdk.core.ad.reward.RewardVideoAd;
import com.meishu.sdk.core.ad.splash.ISplashAd;
import com.meishu.sdk.core.ad.splash.SplashInteractionListener;
import com.meishu.sdk.core.loader.InteractionListener;
import com.meishu.sdk.core.utils.AdError;
import com.meishu.sdk.core.utils.ResultBean;
import com.meishu.sdk.platform.ad_adapter.AdAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import ad.loader.AdLoadCallback;
import standin.StandInAdView;
import standin.StandInAds;

public final class StandInMsAd implements IBannerAd, IDrawAd, InterstitialAd, RewardVideoAd, ISplashAd, RecyclerAdData {
    private final String pid;
    private final ResultBean data;
    private final StandInAdView view;
    private InteractionListener interactionListener;
    private RewardInteractionListener rewardListener;
    private RewardAdMediaListener mediaListener;
    private SplashInteractionListener splashListener;
    private FeedExpressAdInteractionListener feedListener;

    private StandInMsAd(Context context, String pid) {
        this.pid = pid;
        data = new ResultBean((int) StandInAds.ecpm(pid));
        view = new StandInAdView(context, pid, new StandInAdView.Events() {
            @Override
            public void onShow() {
                exposed();
            }

            @Override
            public void onClick() {
                clicked();
            }

            @Override
            public void onClose() {
                closed();
            }
        });
    }

    /** Loads slot.getFetchCount() ads (at least one) unless the loader was destroyed meanwhile. */
    public static void loadAll(Context context, MsAdSlot slot, BooleanSupplier destroyed,
            Consumer<List<StandInMsAd>> success, Consumer<AdError> fail) {
        StandInAds.post(() -> {
            if (destroyed.getAsBoolean()) {
                return;
            }
            if (!StandInAds.fills(slot.getPid())) {
                fail.accept(new AdError(204, "no fill for " + slot.getPid()));
                return;
            }
            List<StandInMsAd> ads = new ArrayList<>();
            for (int i = 0; i < Math.max(1, slot.getFetchCount()); i++) {
                ads.add(new StandInMsAd(context, slot.getPid()));
            }
            // the SDK's image preload step (the stand-in ads have no images): its result goes through
            // the project's AdLoadCallback to DownloadTask, which answers the load
            new AdLoadCallback(ads, ok -> success.accept(ads), false, false, false, new AdAdapter(), context, new AdSlot())
                    .onResult(true);
        });
    }

    public static void load(Context context, MsAdSlot slot, BooleanSupplier destroyed,
            Consumer<StandInMsAd> success, Consumer<AdError> fail) {
        loadAll(context, slot, destroyed, ads -> success.accept(ads.get(0)), fail);
    }

    private void exposed() {
        if (interactionListener != null) {
            interactionListener.onAdExposure();
        }
        if (splashListener != null) {
            splashListener.onAdExposure();
        }
        if (feedListener != null) {
            feedListener.onAdExposure();
        }
        if (mediaListener != null) {
            mediaListener.onVideoStart();
        }
        if (rewardListener != null) {
            rewardListener.onAdExposure();
        }
        // Video completion and the reward follow exposure on the next main-looper turn, with no
        // video played, unlike the real SDK, which reports them only after its video has run.
        if (mediaListener != null || rewardListener != null) {
            StandInAds.post(() -> {
                if (mediaListener != null) {
                    mediaListener.onVideoCompleted();
                }
                if (rewardListener != null) {
                    rewardListener.onReward(Collections.singletonMap("pid", pid));
                }
            });
        }
    }

    private void clicked() {
        if (interactionListener != null) {
            interactionListener.onAdClicked();
        }
        if (rewardListener != null) {
            rewardListener.onAdClicked();
        }
        if (splashListener != null) {
            splashListener.onAdClicked();
        }
        if (feedListener != null) {
            feedListener.onAdClicked();
        }
    }

    private void closed() {
        if (interactionListener != null) {
            interactionListener.onAdClosed();
        }
        if (rewardListener != null) {
            rewardListener.onAdClosed();
        }
        // Closing the view is the only way a splash ends here, so it always counts as a skip
        // followed by a close; no countdown runs out on its own.
        if (splashListener != null) {
            splashListener.onSkip();
            splashListener.onAdClosed();
        }
        if (feedListener != null) {
            feedListener.onAdClosed();
        }
    }

    @Override
    public ResultBean getData() {
        return data;
    }

    @Override
    public View getExpressView() {
        return view;
    }

    @Override
    public View getAdView() {
        return view;
    }

    /**
     * This stub always answers true, so every ad takes the express-view path, whereas in the real
     * SDK the answer depends on the ad that was loaded.
     */
    @Override
    public boolean isNativeExpress() {
        return true;
    }

    @Override
    public void setInteractionListener(InteractionListener listener) {
        interactionListener = listener;
    }

    @Override
    public void setInteractionListener(RewardInteractionListener listener) {
        rewardListener = listener;
    }

    @Override
    public void setMediaListener(RewardAdMediaListener listener) {
        mediaListener = listener;
    }

    @Override
    public void setInteractionListener(SplashInteractionListener listener) {
        splashListener = listener;
    }

    @Override
    public void setExpressAdInteractionListener(FeedExpressAdInteractionListener listener) {
        feedListener = listener;
    }

    @Override
    public void render(Activity activity) {
        // Render always succeeds on the next main-looper turn and never calls onRenderError,
        // because the view already exists from construction; the real SDK renders the ad at this
        // point and can fail.
        StandInAds.post(() -> {
            if (feedListener != null) {
                feedListener.onRenderSuccess();
            }
        });
    }

    @Override
    public void showAd(ViewGroup container) {
        view.showIn(container);
    }

    @Override
    public void showAd(Activity activity) {
        view.showOver(activity);
    }

    @Override
    public void sendWinNotification(Map<String, Object> info) {
        Log.i("StandInMeishu", pid + " win " + info);
    }

    @Override
    public void sendLossNotification(Map<String, Object> info) {
        Log.i("StandInMeishu", pid + " loss " + info);
    }
}
