/*
 * Wraps one SA alliance rewarded-video ad as a BaseAdLoader. loadAd creates the SAAllianceAd and
 * starts a load whose results reach RewardVideoAdListener, and the video ad is held once it is set
 * through setRewardVideoAd. show attaches SaRewardVideoForwarder before displaying the ad. Bidding
 * outcomes are reported back to the SA ad object, and destroy releases the video ad and drops the
 * SA ad.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.util.Pair
import com.seldenix.ssp.ad.api.SAAllianceAdSdk
import com.tosin.sdk.datasource.bean.SdkEnum
import com.tosin.sdk.loadAd.model.BinddingData
import com.tosin.sdk.loadAd.model.LoadAd

/**
 * SA
 */
class RewardVideoAdWrapper3(mLoadCallBack: (Pair<Boolean, BaseAdLoader>) -> Unit) : BaseAdLoader() {
    private var saAllianceAd: com.seldenix.ssp.ad.api.SAAllianceAd? = null
    private var rewardVideoAd: com.seldenix.ssp.ad.api.reward.SARewardVideoAd? = null

    private var activity28: Activity? = null
    /**
     * Nullable holder for the constructor's callback, exposed through getLoadCallback.
     */
    private var loadCallback: ((Pair<Boolean, BaseAdLoader>) -> Unit)? = null
    private val logTag = "loadRewardVideo___YouT"

    init {
        loadCallback = mLoadCallBack
    }

    fun getLoadCallback(): ((Pair<Boolean, BaseAdLoader>) -> Unit)? {
        return loadCallback
    }

    fun setRewardVideoAd(ad: com.seldenix.ssp.ad.api.reward.SARewardVideoAd?) {
        rewardVideoAd = ad
    }

    companion object {
        @JvmStatic
        fun getLogTag(wrapper: RewardVideoAdWrapper3) = wrapper.logTag
    }

    override fun load(context: Context, loadAd: LoadAd) = loadAd(context, loadAd)

    /**
     * 加载广告
     * @param context
     * @param loadAd LoadAd
     */
    fun loadAd(context: Context, loadAd: LoadAd) {
        // The context must be an Activity; any other Context throws ClassCastException here,
        // before loadAd is recorded.
        activity28 = context as Activity
        setLoadAd(loadAd)
        //初始化参数
        val adParams: com.seldenix.ssp.ad.api.SAAllianceAdParams = com.seldenix.ssp.ad.api.SAAllianceAdParams()
        //广告位ID
        adParams.posId = loadAd.codeId
        adParams.mute = true

        adParams.adCount = 1
        saAllianceAd =
            SAAllianceAdSdk.getSAAllianceAdManager().createSAAllianceAd(activity28)
        saAllianceAd?.loadSARewardAd(adParams, RewardVideoAdListener(this, loadAd))
    }


    override fun onBiddingWin(
        binddingData: BinddingData?, own: BinddingData
    ) {
        // Reports the win with this loader's own bid price in CNY. The network type is
        // YT_NON_BIDDING only when the own source code matches TYPE_YouT, otherwise OTHER.
        saAllianceAd?.notifyBiddingWin(
            getBidPrice(own), com.seldenix.ssp.ad.event.CurrencyEnum.CNY,
            if (own.mAdLoad?.adSource?.code == SdkEnum.TYPE_YouT.code) com.seldenix.ssp.ad.event.AdnTypeEnum.YT_NON_BIDDING
            else com.seldenix.ssp.ad.event.AdnTypeEnum.OTHER, null
        )
    }


    override fun onBiddingFail(binddingData: BinddingData) {
        // Reports a loss with reason PRICE_LOW, priced from the binddingData passed in, using the
        // same YouT/OTHER network rule.
        saAllianceAd?.notifyBiddingLose(
            getBidPrice(binddingData),
            com.seldenix.ssp.ad.event.CurrencyEnum.CNY,
            if (binddingData.mAdLoad?.adSource?.code == SdkEnum.TYPE_YouT.code) com.seldenix.ssp.ad.event.AdnTypeEnum.YT_NON_BIDDING
            else com.seldenix.ssp.ad.event.AdnTypeEnum.OTHER,
            com.seldenix.ssp.ad.event.LoseReasonEnum.PRICE_LOW,
            null
        )
    }


    override fun isReady(): Boolean {
        // This is true from loadAd until destroy clears saAllianceAd.
        return saAllianceAd != null
    }

    override fun destroy() {
        rewardVideoAd?.destroy()
        // After this, isReady returns false and the bidding notices do nothing.
        saAllianceAd = null
    }

    override fun show() {
        // The forwarder is set before the null check on activity, so it is attached even when
        // nothing is shown. With no video ad set, only the show call runs.
        rewardVideoAd?.setRewardVideoAdInteractionListener(
            SaRewardVideoForwarder(this)
        )
        activity?.let {
            saAllianceAd?.showRewardAd(it)
        }
    }


}
