/*
 * Loads and shows a Baidu reward video through the BaseAdLoader contract. load builds a
 * RewardVideoAd whose listener sets the price, reports the load result through mLoadCallBack, and
 * forwards playback events to the reward listener. show, isReady and the bidding notices then act
 * on the stored ad. Win and loss results are sent back to Baidu with info built by baiduWinInfo
 * and baiduLossInfo. destroy only drops the reference, so those later calls then do nothing.
 */
package unnamed

import android.content.Context
import android.util.Pair
import com.baidu.mobads.sdk.api.RewardVideoAd
import com.tosin.sdk.loadAd.model.AdError
import com.tosin.sdk.loadAd.model.BinddingData
import com.tosin.sdk.loadAd.model.LoadAd

/**
 * 百度激励视频: the price is the ad's eCPM level; the reward callback data goes to Baidu as its
 * extra info.
 */
class RewardVideoLoader(private val mLoadCallBack: (Pair<Boolean, BaseAdLoader>) -> Unit) : BaseAdLoader() {
    private var rewardVideoAd: RewardVideoAd? = null
    private var tag = "loadRewardVideo___BD"

    override fun load(context: Context, loadAd: LoadAd) {
        this.loadAd = loadAd
        val ad = RewardVideoAd(context, loadAd.codeId, object : RewardVideoAd.RewardVideoAdListener {
            override fun onAdLoaded() {
                // rewardVideoAd is assigned just before ad.load(), so this reads the ad being
                // loaded. baiduPrice turns its ecpmLevel into the price.
                price = baiduPrice(rewardVideoAd?.ecpmLevel)
                AdUtils.logWarning("${tag}___onAdLoaded${if (DebugConfig.interstitialEnabled) "___cpm=${price}___" else ""}", loadAd)
                mLoadCallBack(Pair.create(true, this@RewardVideoLoader))
            }

            override fun onAdFailed(reason: String?) {
                AdUtils.logWarning("${tag}___onAdFailed___error=$reason", loadAd)
                // Baidu reports only a reason string, so the error code is left blank.
                adError = AdError("", reason)
                mLoadCallBack(Pair.create(false, this@RewardVideoLoader))
            }

            override fun onAdShow() {
                AdUtils.logWarning("${tag}___onAdShow", loadAd)
                rewardVideoListener?.onShow()
            }

            override fun onAdClick() {
                AdUtils.logWarning("${tag}___onAdClick", loadAd)
                rewardVideoListener?.onClick()
            }

            // playScale is only logged; every close is forwarded as onAdClose.
            override fun onAdClose(playScale: Float) {
                AdUtils.logWarning("${tag}___onAdClose___playScale=$playScale", loadAd)
                rewardVideoListener?.onAdClose()
            }

            override fun playCompletion() {
                AdUtils.logWarning("${tag}___playCompletion", loadAd)
                rewardVideoListener?.onVideoComplete()
            }

            override fun onRewardVerify(rewardVerify: Boolean) {
                AdUtils.logWarning("${tag}___onRewardVerify___$rewardVerify", loadAd)
                // Only a verified reward reaches the app; a false verification is logged and
                // dropped.
                if (rewardVerify) rewardVideoListener?.onRewardVerify()
            }
        })
        ad.setUserId(loadAd.userId)
        ad.setExtraInfo(buildRewardCallbackJson(context))
        rewardVideoAd = ad
        ad.load()
    }

    override fun show() {
        rewardVideoAd?.show()
    }

    override fun onBiddingWin(winData: BinddingData?, lossData: BinddingData?) {
        // The win goes to Baidu with a BiddingSuccessCallback2 bound to this loader. With no ad
        // stored, nothing is sent.
        rewardVideoAd?.biddingSuccess(baiduWinInfo(winData), BiddingSuccessCallback2(this))
    }

    override fun onBiddingFail(winData: BinddingData?) {
        rewardVideoAd?.biddingFail(baiduLossInfo(winData), BiddingFailCallback3(this))
    }

    /**
     * False before load, and after destroy has cleared the ad.
     */
    override fun isReady(): Boolean = rewardVideoAd?.isReady == true

    override fun destroy() {
        rewardVideoAd = null
    }
}
