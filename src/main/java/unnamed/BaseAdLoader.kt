package unnamed

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import com.google.gson.Gson
import com.tosin.sdk.datasource.bean.RewardCallbackBody
import com.tosin.sdk.loadAd.bannerAd.AdBannerListener
import com.tosin.sdk.loadAd.feedAd.AdDrawListener
import com.tosin.sdk.loadAd.feedAd.AdFeedListener
import com.tosin.sdk.loadAd.interstitial.AdInterstitialListener
import com.tosin.sdk.loadAd.model.AdError
import com.tosin.sdk.loadAd.model.BinddingData
import com.tosin.sdk.loadAd.model.LoadAd
import com.tosin.sdk.loadAd.rewardvideo.AdRewardVideoListener
import com.tosin.sdk.loadAd.splash.AdSplashListener
import com.tosin.sdk.utils.AesCbcEncryptor

abstract class BaseAdLoader {
    var mLoadAd: LoadAd? = null
    var adError: AdError? = null
    /**
     * Holds the bid price once an ad is ready; the callbacks store the ad's price here before
     * reporting success.
     */
    var adStatus = 0
    private var preTime: Long = System.currentTimeMillis()
    var acitivity: Activity? = null
    var mSplashAdListener: AdSplashListener? = null
    var mInterstitialAdListener: AdInterstitialListener? = null
    var mAdRewardVideoAdListener: AdRewardVideoListener? = null
    var mBannerListener: AdBannerListener? = null
    var mFeedAdListener: AdFeedListener? = null
    var mDrawAdListener: AdDrawListener? = null
    var mContentPageCallback: ContentPageCallback? = null
    var mViewGroup: ViewGroup? = null
    val items: MutableList<Any?> = ArrayList()

    //竞胜的回调
    abstract fun onBiddingWin(winData: BinddingData?, bidding: BinddingData?)

    //竞败的回调
    abstract fun onBiddingFail(winData: BinddingData?)

    abstract fun release()

    abstract fun destroy2()

    // 开启rewardCallback2时返回签名并加密的回调数据，否则返回extraData
    fun buildRewardCallbackJson(mContext: Context): String {
        // A missing loader or a null rewardCallback2 counts as 0 and takes the plain extraData
        // path.
        val rewardCallback2: Int = mLoadAd?.rewardCallback2?:0
        if (1 == rewardCallback2) {
            val timestamp: String = DeviceInfoProvider.getInstance().getDeviceId(mContext)
            val adSpaceId: String = mLoadAd?.adSpaceId?:""
            val adServiceId: String = mLoadAd?.adSource?.code?:""
            val adCodeId: String = mLoadAd?.codeId?:""
            val userId: String = mLoadAd?.userId?:""
            val trackId: String = mLoadAd?.trackId?:""
            val rewardedReward: String = mLoadAd?.extraData?:""
            // Signature input is spaceId, source code, codeId, userId, trackId, device id and
            // rewardSecret joined in this order. Reordering any field changes the sha256 result.
            val str = adSpaceId + adServiceId +
                    adCodeId + userId + (mLoadAd?.trackId ?: "") + DeviceInfoProvider.getInstance()
                .getDeviceId(mContext) + mLoadAd?.rewardSecret
            val sign: String = SignUtils.sha256(str)
            val rewardCallbackBody = RewardCallbackBody(
                timestamp,
                adSpaceId,
                adServiceId,
                adCodeId,
                userId,
                trackId,
                rewardedReward,
                null,
                sign
            )
            // The body is serialized with Gson and then AES-CBC encrypted, so the caller only ever
            // gets ciphertext on this path.
            return AesCbcEncryptor.getInstance().encrypt(Gson().toJson(rewardCallbackBody))
        } else {
            // Returns an empty string when there is no loader or no extraData.
            return mLoadAd?.extraData?:""
        }
    }

    abstract val isAlive: Boolean

    // 距上次调用经过的毫秒数
    val elapsedTime: Long
        get() {
            if (preTime != 0L) {
                // The first call measures from construction. Each call restarts the interval, so
                // two calls return consecutive, non-overlapping spans.
                val t = System.currentTimeMillis() - preTime
                preTime = System.currentTimeMillis()
                return t
            }
            return 0L
        }

    companion object {
        // 获取出价金额
        @JvmStatic
        fun getBidPrice(bidding: BinddingData?): Int {
            // For bindingType 3, a positive ecpm wins; otherwise targetPrice is used. Example:
            // ecpm 0, targetPrice 500 gives 500. Other types return ecpm, or 0 when it is null.
            return if (bidding != null && bidding.mAdLoad != null && bidding.mAdLoad?.bindingType == 3 && (bidding.ecpm?:0) > 0) {
                bidding.ecpm?:0
            } else if (bidding != null && bidding.mAdLoad != null && bidding.mAdLoad?.bindingType == 3 && (bidding.ecpm?:0) <= 0) {
                bidding.mAdLoad?.targetPrice?:0
            } else {
                bidding?.ecpm?:0
            }
        }
    }
}
