/*
 * Each public load method wraps the media's listener in a Result, pairs it with a Slot lambda that
 * names the channel call for its ad type, and hands both to load. load fans the request out to
 * every available channel from CoreManager. Each channel answers through its own Bid, which
 * forwards load and render callbacks to one shared Session. The Session counts the awaited answers
 * and settles once all have answered or the timeout fires on the ad manager's handler; only then
 * does the media get the winning ad.
 */
package com.bririvan.sdk.loader;

import android.content.Context;
import android.text.TextUtils;

import com.bririvan.sdk.ad.model.ChannelAdTracker;
import com.bririvan.sdk.adcore.BaseAdChannel;
import com.bririvan.sdk.adloader.AdCallback;
import com.bririvan.sdk.adloader.TemplateAdCallback;
import com.bririvan.sdk.common.code.DMAdBiddingCode;
import com.bririvan.sdk.common.config.DMAdConfig;
import com.bririvan.sdk.common.config.DMConfig;
import com.bririvan.sdk.common.proto.DMAdsApi;
import com.bririvan.sdk.core.CoreManager;
import com.bririvan.sdk.platform.interfaces.ad.DMLoadTemplateAdListener;
import com.bririvan.sdk.platform.interfaces.ad.DMRewardAdListener;
import com.bririvan.sdk.platform.interfaces.ad.DMSplashAdListener;
import com.bririvan.sdk.platform.interfaces.nativead.DMLoadNativeAdListener;
import com.bririvan.sdk.report.EventReporter;
import com.bririvan.sdk.runtime.SdkRuntime;
import com.bririvan.sdk.template.NativeAdImpl;
import com.bririvan.sdk.template.TemplateAdImpl;
import com.bririvan.sdk.util.CommonUtils;
import com.bririvan.sdk.util.LogUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs one ad request across every available channel and bids: the ad with the highest net price
 * wins and is handed to the media; the others are told they lost. Channels that have not answered
 * after TIMEOUT_MS are left out.
 */
public final class AdLoader {
    /**
     * Counted from when load posts the session's timeout. Answers that arrive after it fires get
     * the TIMEOUT code.
     */
    public static final long TIMEOUT_MS = 5000;
    public static final int CODE_NO_AD = DMAdBiddingCode.NO_VALID_AD.getCode();
    public static final int CODE_BAD_PARAM = DMAdBiddingCode.NO_VALID_PARAM.getCode();

    private AdLoader() {
    }

    /**
     * One slot of a channel, by ad type.
     */
    interface Slot {
        /**
         * Maps one request onto the channel method for an ad type; load calls it once per
         * available channel, each time with its own Bid.
         */
        void request(BaseAdChannel channel, Context context, DMAdConfig config, EventReporter reporter, Bid bid);
    }

    /**
     * What the media's listener hears of one request.
     */
    abstract static class Result {
        abstract void loaded(TemplateAdImpl ad);

        abstract void failed(int code, String msg);

        void rendered(TemplateAdImpl ad) {
        }

        void renderFailed(int code, String msg) {
        }
    }

    /**
     * True when any channel is registered, whether or not its SDK is available.
     */
    public static boolean isEnabled() {
        return !CoreManager.getInstance().getChannels().isEmpty();
    }

    /**
     * Every registered channel is initialised, including ones that load would later skip as
     * unavailable.
     */
    public static void init(Context context, DMConfig config) {
        for (BaseAdChannel channel : CoreManager.getInstance().getChannels()) {
            channel.init(context, config);
        }
    }

    public static void loadSplash(Context context, DMAdConfig config, final DMSplashAdListener listener) {
        load("splash", context, config, new Result() {
            void loaded(TemplateAdImpl ad) {
                listener.onLoadSuccess(ad);
            }

            void failed(int code, String msg) {
                listener.onLoadFail(code, msg);
            }

            void rendered(TemplateAdImpl ad) {
                listener.onRenderSuccess(ad);
            }

            void renderFailed(int code, String msg) {
                listener.onRenderFail(code, msg);
            }
        }, (channel, ctx, cfg, reporter, bid) -> channel.onRequest(ctx, cfg, reporter, bid));
    }

    public static void loadRewardVideo(Context context, DMAdConfig config, final DMRewardAdListener listener) {
        load("reward", context, config, new Result() {
            void loaded(TemplateAdImpl ad) {
                listener.onLoadSuccess(ad);
            }

            void failed(int code, String msg) {
                listener.onLoadFail(code, msg);
            }

            void rendered(TemplateAdImpl ad) {
                listener.onRenderSuccess(ad);
            }

            void renderFailed(int code, String msg) {
                listener.onRenderFail(code, msg);
            }
        }, (channel, ctx, cfg, reporter, bid) -> channel.loadRewardVideoAd(ctx, cfg, reporter, true, bid));
    }

    public static void loadInteraction(Context context, DMAdConfig config, DMLoadTemplateAdListener listener) {
        load("interstitial", context, config, templateResult(listener),
                (channel, ctx, cfg, reporter, bid) -> channel.loadInterstitialAd(ctx, cfg, reporter, true, bid));
    }

    public static void loadFeed(Context context, DMAdConfig config, DMLoadTemplateAdListener listener) {
        load("feed", context, config, templateResult(listener),
                (channel, ctx, cfg, reporter, bid) -> channel.loadFeedAd(ctx, cfg, reporter, true, bid));
    }

    public static void loadBanner(Context context, DMAdConfig config, DMLoadTemplateAdListener listener) {
        load("banner", context, config, templateResult(listener),
                (channel, ctx, cfg, reporter, bid) -> channel.requestBanner(ctx, cfg, reporter, true, bid));
    }

    /**
     * Self-render native ads come from the DM server itself: the first ad of its answer.
     */
    public static void loadFeedNative(Context context, DMAdConfig config, DMLoadNativeAdListener listener) {
        // A bad config is reported at once on the caller's thread; only a valid request is posted.
        if (config == null || TextUtils.isEmpty(config.getCodeId())) {
            listener.onFailed(CODE_BAD_PARAM, "广告位id为空");
            return;
        }
        // Fetching, parsing and every listener call after this point run on the ad manager's
        // handler.
        SdkRuntime.getAdManager().getHandler().post(() -> {
            DMAdsApi.RTBAdsResponseInfo response;
            try {
                response = DMAdsApi.RTBAdsResponseInfo.parseFrom(SdkRuntime.getHttpClient().fetchAds(config.getCodeId()));
            } catch (Throwable e) {
                listener.onFailed(CODE_NO_AD, "原生广告请求异常: " + e);
                return;
            }
            // Only the first seat and its first ad are used; an empty answer fails as no ad.
            if (response.getSeatCount() == 0 || response.getSeat(0).getAdCount() == 0) {
                listener.onFailed(CODE_NO_AD, "无广告返回");
                return;
            }
            listener.onSuccess(new NativeAdImpl(context, config, response.getSeat(0).getAd(0)));
        });
    }

    /**
     * Adapts a template listener to Result. Render events are not overridden, so they never reach
     * this listener.
     */
    static Result templateResult(final DMLoadTemplateAdListener listener) {
        return new Result() {
            void loaded(TemplateAdImpl ad) {
                listener.onSuccess(ad);
            }

            void failed(int code, String msg) {
                listener.onFailed(code, msg);
            }
        };
    }

    /**
     * Filters the channels, creates one reporter and one session for the request, posts the
     * timeout, then asks each channel through slot.
     */
    static void load(String type, Context context, DMAdConfig config, Result result, Slot slot) {
        if (config == null || TextUtils.isEmpty(config.getCodeId())) {
            result.failed(CODE_BAD_PARAM, "广告位id为空");
            return;
        }
        List<BaseAdChannel> channels = new ArrayList<>();
        for (BaseAdChannel channel : CoreManager.getInstance().getChannels()) {
            // Channels whose SDK is not available are skipped and logged by dsp id, and they are
            // not counted in pending.
            if (channel.isChannelAvailable()) {
                channels.add(channel);
            } else {
                LogUtils2.info("渠道SDK缺失,跳过: " + channel.getDspId());
            }
        }
        if (channels.isEmpty()) {
            result.failed(CODE_NO_AD, "没有可用的渠道");
            return;
        }
        // The config's request id is reused when given; otherwise a new uuid identifies this
        // request for all channels.
        String requestId = TextUtils.isEmpty(config.getRequestId()) ? CommonUtils.generateUuid() : config.getRequestId();
        EventReporter reporter = new EventReporter(config.getCodeId(), type, requestId);
        Session session = new Session(result, channels.size());
        // The timeout is posted before any request, so a settle triggered by a synchronous answer
        // can still remove it.
        SdkRuntime.getAdManager().getHandler().postDelayed(session.timeout, TIMEOUT_MS);
        for (BaseAdChannel channel : channels) {
            Bid bid = new Bid(session);
            // The bid joins the list before its channel is asked, so settle sees it even if the
            // answer comes during request.
            session.bids.add(bid);
            try {
                slot.request(channel, context, config, reporter, bid);
            } catch (Throwable e) {
                // A throwing channel counts as a failed answer, so pending still reaches zero. If
                // that channel had already answered, this call is ignored.
                bid.onLoadFail("渠道请求异常: " + e);
            }
        }
    }

    /**
     * One request's bidding.
     */
    static final class Session {
        final Result result;
        final List<Bid> bids = new ArrayList<>();
        final Runnable timeout = this::settle;
        int pending;
        boolean settled;
        Bid winner;
        /**
         * The message of the latest failure, shown to the media only when no bid carries an ad.
         */
        String lastError = "";

        Session(Result result, int pending) {
            this.result = result;
            this.pending = pending;
        }

        /**
         * Counts one answer. After settling, a late ad gets onBidResult with the winner's price,
         * or 0 when nothing won, together with the TIMEOUT code.
         */
        synchronized void answered(Bid bid) {
            if (settled) {
                if (bid.ad != null) {
                    bid.ad.onBidResult(winner == null ? 0 : winner.ad.getBidPrice(), DMAdBiddingCode.TIMEOUT);
                }
                return;
            }
            // settle runs once the last awaited answer arrives: three channels give pending 3, and
            // the third answer brings it to 0.
            if (--pending <= 0) {
                settle();
            }
        }

        /**
         * Runs at most once, either from the last answer or from the timeout on the handler. It is
         * synchronized with answered, so the two cannot settle together.
         */
        synchronized void settle() {
            if (settled) {
                return;
            }
            settled = true;
            SdkRuntime.getAdManager().getHandler().removeCallbacks(timeout);
            Bid best = null;
            for (Bid bid : bids) {
                // The comparison is strictly greater, so ties go to the earlier channel: prices
                // 300, 500, 500 make the second bid win.
                if (bid.ad != null && (best == null || bid.ad.getBidPrice() > best.ad.getBidPrice())) {
                    best = bid;
                }
            }
            if (best == null) {
                result.failed(CODE_NO_AD, TextUtils.isEmpty(lastError) ? "无广告返回" : lastError);
                return;
            }
            long price = best.ad.getBidPrice();
            for (Bid bid : bids) {
                // Every other bid that holds an ad is told it lost to this price; failed bids are
                // left alone.
                if (bid != best && bid.ad != null) {
                    bid.ad.biddingFailed(price, DMAdBiddingCode.BUY_THROUGH_OTHER_CHANNEL);
                }
            }
            best.ad.biddingSuccess(price);
            // Set before result.loaded so that Bid's render callbacks recognise the winner from
            // then on.
            winner = best;
            best.ad.clearState();
            // A render that came before the bidding is passed on now; a later one (even one the
            // listener starts from loaded) goes through onAdRendered.
            boolean renderedBefore = best.rendered;
            result.loaded(best.ad);
            if (renderedBefore) {
                result.rendered(best.ad);
            }
        }
    }

    /**
     * One channel's answer.
     */
    static final class Bid implements AdCallback, TemplateAdCallback {
        /**
         * answered blocks duplicate answers from one channel; rendered records a render that came
         * before the bidding ended.
         */
        final Session session;
        TemplateAdImpl ad;
        boolean answered;
        boolean rendered;

        Bid(Session session) {
            this.session = session;
        }

        @Override
        public void onAdLoaded(TemplateAdImpl ad, ChannelAdTracker tracker) {
            // A null ad is treated as a failed load rather than as an empty bid.
            if (ad == null) {
                failed("渠道返回的广告为空");
                return;
            }
            if (answered) {
                return;
            }
            answered = true;
            this.ad = ad;
            session.answered(this);
        }

        @Override
        public void onLoadFail(String error) {
            failed(error);
        }

        private void failed(String error) {
            if (answered) {
                return;
            }
            answered = true;
            session.lastError = error;
            session.answered(this);
        }

        @Override
        public void onAdRendered(TemplateAdImpl ad, String channelName) {
            // The flag is set for every bid, winner or not. Before settling there is no winner, so
            // only the flag is kept.
            rendered = true;
            if (session.winner == this) {
                session.result.rendered(this.ad);
            }
        }

        @Override
        public void onRenderFail(int code, String msg) {
            // A render failure that comes before settling, or on a losing bid, is neither recorded
            // nor passed on.
            if (session.winner == this) {
                session.result.renderFailed(code, msg);
            }
        }
    }
}
