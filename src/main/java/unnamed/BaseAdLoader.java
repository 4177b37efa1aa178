/*
 * Holds the state one adapter shares with AdLoadManager and the app. This includes the request,
 * the bid price, the error, the activities and container used for showing, and the app's listener
 * for each ad type. Adapters set price, and adError on failure, before answering their callback;
 * the manager reads price through bidOf, which applies getBidPrice's bindingType-3 fallback. Each
 * accessor reads or writes a public field, and cpm, ecpm and price are one field, so setting any
 * of them changes all three. The reward methods build the reward callback payload from the request
 * and the device id.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.tosin.sdk.datasource.bean.RewardCallbackBody;
import com.tosin.sdk.loadAd.bannerAd.AdBannerListener;
import com.tosin.sdk.loadAd.feedAd.AdDrawListener;
import com.tosin.sdk.loadAd.feedAd.AdFeedListener;
import com.tosin.sdk.loadAd.interstitial.AdInterstitialListener;
import com.tosin.sdk.loadAd.model.AdError;
import com.tosin.sdk.loadAd.model.BinddingData;
import com.tosin.sdk.loadAd.model.LoadAd;
import com.tosin.sdk.loadAd.model.NativeAdView;
import com.tosin.sdk.loadAd.rewardvideo.AdRewardVideoListener;
import com.tosin.sdk.loadAd.splash.AdSplashListener;
import com.tosin.sdk.utils.AesCbcEncryptor;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of every adapter (one network's ad of one type). Java, so that Kotlin callers can use its
 * members both as properties (loadAd, price, items, ...) and as getters/setters.
 */
public abstract class BaseAdLoader {
    /**
     * Each adapter's load sets this before contacting its network; until then it is null, which
     * the reward methods treat as having no request.
     */
    public LoadAd mLoadAd;
    public AdError adError;
    /**
     * Holds the bid price once an ad is ready; the callbacks store the ad's price here before
     * reporting success. cpm and ecpm are other names for it.
     */
    public int price;
    /**
     * Starts at construction time, so the first getElapsedTime measures from when the adapter was
     * made.
     */
    private long preTime = System.currentTimeMillis();
    /**
     * activity and mShowActivity are separate fields. Some adapters prefer mShowActivity when
     * showing and fall back to activity.
     */
    public Activity activity;
    public Activity mShowActivity;
    public AdSplashListener mSplashAdListener;
    public AdInterstitialListener mInterstitialAdListener;
    public AdRewardVideoListener mAdRewardVideoAdListener;
    public AdBannerListener mBannerListener;
    public AdFeedListener mFeedAdListener;
    public AdDrawListener mDrawAdListener;
    public ContentPageCallback mContentPageCallback;
    public ViewGroup mViewGroup;
    /**
     * The list object is fixed for the adapter's life; getItems returns this same list, so callers
     * change it in place.
     */
    public final List<NativeAdView> items = new ArrayList<>();

    //竞胜的回调
    public abstract void onBiddingWin(BinddingData winData, BinddingData bidding);

    //竞败的回调
    public abstract void onBiddingFail(BinddingData winData);

    /** Shows the loaded ad. */
    public abstract void show();

    /**
     * The adapters shown here release or drop their ad. AdLoadManager calls this on a filled
     * loader whose answer arrived after, or was dropped by, a cancel.
     */
    public abstract void destroy();

    /** Loads the ad of this request; the result goes to the callback the adapter was made with. */
    public abstract void load(Context context, LoadAd loadAd);

    /** True once the ad is loaded and ready to show. */
    public abstract boolean isReady();

    // 开启rewardCallback2时返回签名并加密的回调数据，否则返回extraData
    public String buildRewardCallbackJson(Context mContext) {
        RewardCallbackBody rewardCallbackBody = rewardCallbackBody(mContext);
        if (rewardCallbackBody != null) {
            // The body is serialized with Gson and then AES-CBC encrypted, so the caller only ever
            // gets ciphertext on this path.
            return AesCbcEncryptor.getInstance().encrypt(new Gson().toJson(rewardCallbackBody));
        } else {
            // Returns an empty string when there is no loader or no extraData.
            return mLoadAd != null ? orEmpty(mLoadAd.getExtraData()) : "";
        }
    }

    /** The signed reward callback of this ad when rewardCallback2 is on (1), else null. */
    public RewardCallbackBody rewardCallbackBody(Context mContext) {
        // A missing loader or a null rewardCallback2 counts as 0 and takes the plain extraData
        // path.
        LoadAd loadAd = mLoadAd;
        int rewardCallback2 = loadAd != null && loadAd.getRewardCallback2() != null ? loadAd.getRewardCallback2() : 0;
        if (1 == rewardCallback2) {
            String timestamp = DeviceInfoProvider.getInstance().getDeviceId(mContext);
            String adSpaceId = orEmpty(loadAd.getAdSpaceId());
            String adServiceId = loadAd.getAdSource() != null ? loadAd.getAdSource().getCode() : "";
            String adCodeId = orEmpty(loadAd.getCodeId());
            String userId = orEmpty(loadAd.getUserId());
            String trackId = orEmpty(loadAd.getTrackId());
            String rewardedReward = orEmpty(loadAd.getExtraData());
            // Signature input is spaceId, source code, codeId, userId, trackId, device id and
            // rewardSecret joined in this order. Reordering any field changes the sha256 result.
            String str = adSpaceId + adServiceId + adCodeId + userId + trackId
                    + DeviceInfoProvider.getInstance().getDeviceId(mContext) + loadAd.getRewardSecret();
            String sign = SignUtils.sha256(str);
            // rewardedReward carries extraData, and the eighth argument is always null.
            return new RewardCallbackBody(timestamp, adSpaceId, adServiceId,
                    adCodeId, userId, trackId, rewardedReward, null, sign);
        }
        return null;
    }

    private static String orEmpty(String s) {
        return s != null ? s : "";
    }

    // 距上次调用经过的毫秒数
    public long getElapsedTime() {
        if (preTime != 0L) {
            // The first call measures from construction. Each call restarts the interval, so
            // two calls return consecutive, non-overlapping spans.
            long t = System.currentTimeMillis() - preTime;
            preTime = System.currentTimeMillis();
            return t;
        }
        return 0L;
    }

    // 获取出价金额
    public static int getBidPrice(BinddingData bidding) {
        // For bindingType 3, a positive ecpm wins; otherwise targetPrice is used. Example:
        // ecpm 0, targetPrice 500 gives 500. Other types return ecpm, or 0 when it is null.
        int ecpm = bidding != null && bidding.getEcpm() != null ? bidding.getEcpm() : 0;
        LoadAd loadAd = bidding != null ? bidding.getMAdLoad() : null;
        // The null check comes before the comparison, so a missing binding type never unboxes
        // null.
        if (loadAd != null && loadAd.getBindingType() != null && loadAd.getBindingType() == 3) {
            // Because only a positive ecpm counts, a null bidding, a null ecpm or a negative ecpm
            // under bindingType 3 all fall back to targetPrice.
            return ecpm > 0 ? ecpm : loadAd.getTargetPrice();
        }
        return ecpm;
    }

    /** getBidPrice under the name some adapters use. */
    public static int getValue(BinddingData bidding) {
        return getBidPrice(bidding);
    }

    /** getBidPrice under the name some adapters use. */
    public static int getCpm(BinddingData bidding) {
        return getBidPrice(bidding);
    }

    public LoadAd getLoadAd() { return mLoadAd; }
    public void setLoadAd(LoadAd loadAd) { mLoadAd = loadAd; }
    public AdError getAdError() { return adError; }
    public void setAdError(AdError adError) { this.adError = adError; }
    /**
     * getCpm, getPrice and the cpm, ecpm and price setters all use the one price field. This
     * instance getCpm differs from the static getCpm(BinddingData) above, which applies the
     * bindingType-3 fallback.
     */
    public int getCpm() { return price; }
    public void setCpm(int cpm) { price = cpm; }
    public int getPrice() { return price; }
    public void setPrice(int price) { this.price = price; }
    public void setEcpm(int ecpm) { price = ecpm; }
    public Activity getActivity() { return activity; }
    public void setActivity(Activity activity) { this.activity = activity; }
    public Activity getShowActivity() { return mShowActivity; }
    public void setShowActivity(Activity activity) { mShowActivity = activity; }
    /**
     * Returns the same field as getShowActivity.
     */
    public Activity showActivity() { return mShowActivity; }
    public ViewGroup getViewGroup() { return mViewGroup; }
    public void setViewGroup(ViewGroup viewGroup) { mViewGroup = viewGroup; }
    public List<NativeAdView> getItems() { return items; }
    public AdSplashListener getSplashListener() { return mSplashAdListener; }
    public void setSplashListener(AdSplashListener l) { mSplashAdListener = l; }
    public AdInterstitialListener getInterstitialListener() { return mInterstitialAdListener; }
    public void setInterstitialListener(AdInterstitialListener l) { mInterstitialAdListener = l; }
    public AdRewardVideoListener getRewardVideoListener() { return mAdRewardVideoAdListener; }
    public void setRewardVideoListener(AdRewardVideoListener l) { mAdRewardVideoAdListener = l; }
    public AdBannerListener getBannerListener() { return mBannerListener; }
    public void setBannerListener(AdBannerListener l) { mBannerListener = l; }
    public AdFeedListener getFeedListener() { return mFeedAdListener; }
    public void setFeedListener(AdFeedListener l) { mFeedAdListener = l; }
    public AdDrawListener getDrawListener() { return mDrawAdListener; }
    public void setDrawListener(AdDrawListener l) { mDrawAdListener = l; }
    public ContentPageCallback getContentPageCallback() { return mContentPageCallback; }
    public void setContentPageCallback(ContentPageCallback c) { mContentPageCallback = c; }
}
