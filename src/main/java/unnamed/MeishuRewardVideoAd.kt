/*
 * Loads a Meishu reward video. load builds an MsAdSlot for the code id with a fetch count of 1,
 * the screen width, the display height and the skip button left visible. It then starts a
 * RewardVideoEventLoader that reports to a MeishuRewardLoadListener. The loaded ad reaches this
 * class through the companion's setRewardAd, and show, both bidding notifications and isReady all
 * use that field. destroy releases the loader and drops the ad reference.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.util.Pair
import com.meishu.sdk.core.ad.MsAdSlot
import com.meishu.sdk.core.ad.reward.RewardVideoAd
import com.meishu.sdk.core.ad.reward.RewardVideoEventLoader
import com.tosin.sdk.loadAd.model.BinddingData
import com.tosin.sdk.loadAd.model.LoadAd

/**
 *   美数广告激励视频处理器
 *
 */
class MeishuRewardVideoAd(mLoadCallBack: (Pair<Boolean, BaseAdLoader>) -> Unit) : BaseAdLoader() {

    var rewardAd: RewardVideoAd? = null
    private var activity: Activity? = null
    var callback: ((Pair<Boolean, BaseAdLoader>) -> Unit)? = null
    private var loader: RewardVideoEventLoader? = null
    var tag = "loadRewardVideo___Ms"

    companion object {
        /**
         * getTAG and getTag both return the same tag field.
         */
        @JvmStatic
        fun getTAG(ad: MeishuRewardVideoAd) = ad.tag
        @JvmStatic
        fun getRewardAd(ad: MeishuRewardVideoAd) = ad.rewardAd
        @JvmStatic
        fun getTag(ad: MeishuRewardVideoAd) = ad.tag
        /**
         * rewardAd stays null until it is set here. Until then, show, the bidding notifications
         * and isReady do nothing or return false.
         */
        @JvmStatic
        fun setRewardAd(ad: MeishuRewardVideoAd, rewardAd: RewardVideoAd?) {
            ad.rewardAd = rewardAd
        }
    }

    init {
        callback = mLoadCallBack
    }


    override fun load(context: Context, loadAd: LoadAd) {
        // The cast runs before setLoadAd, so a non-Activity context throws before loadAd is
        // stored.
        activity = context as Activity
        setLoadAd(loadAd)
        //设置激励视频广告的尺寸
        val msAdSlot = MsAdSlot.Builder()
            .setPid(loadAd.codeId.orEmpty())
            .setFetchCount(1)
            .setWidth(AdUtils.getScreenWidthPx(context))
            .setHeight(context.resources.displayMetrics.heightPixels)
            .setIsHideSkipBtn(false)
            .build()
        //得到激励视频事件的加载器
        loader = RewardVideoEventLoader(context, msAdSlot, MeishuRewardLoadListener(this, loadAd))
        //加载广告
        loader?.loadAd()
    }

    override fun destroy() {
        // Only the loader is destroyed. rewardAd is just set to null, which makes isReady false
        // and turns show into a no-op.
        loader?.destroy()
        loader = null
        rewardAd = null
    }

    override fun show() {
        rewardAd?.showAd(showActivity)
    }

    override fun onBiddingWin(bidding: BinddingData, browser: BinddingData) {
        val params2 = HashMap<String, Any>()
        // The win notice carries this ad's own bid as expectCostPrice and the other bid as
        // highestLossPrice.
        params2["expectCostPrice"] = getBidPrice(bidding)
        params2["highestLossPrice"] = getBidPrice(browser)
        rewardAd?.sendWinNotification(params2)
    }

    override fun onBiddingFail(browser: BinddingData) {
        val params = hashMapOf<String, Any>()
        // The loss notice carries the winning bid's price together with the fixed lossReason and
        // adnId values below.
        params["winPrice"] = getBidPrice(browser)
        params["lossReason"] = 10001
        params["adnId"] = 2
        rewardAd?.sendLossNotification(params)
    }

    override fun isReady(): Boolean {
        // This is true as soon as setRewardAd stores a non-null ad, and the ad itself is not asked
        // whether it is ready.
        return rewardAd != null
    }

}
