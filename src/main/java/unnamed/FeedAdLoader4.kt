/*
 * Loads express feed ads through one alliance ad object created per load. ExpressFeedLoadListener
 * and the render side reach the ad list, the ad-to-view map and onAdsReceived through the
 * companion accessors. onAdsReceived waits until items has one entry per ad in the list, then
 * drops items without a view and reports. Bidding results go to the alliance ad as a whole, not to
 * single ads, so they need load to have run first.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.util.Pair
import android.view.View
import com.seldenix.ssp.ad.api.SAAllianceAd
import com.seldenix.ssp.ad.api.SAAllianceAdParams
import com.seldenix.ssp.ad.api.SAAllianceAdSdk
import com.seldenix.ssp.ad.api.expressfeed.SAExpressFeedAd
import com.seldenix.ssp.ad.event.AdnTypeEnum
import com.seldenix.ssp.ad.event.CurrencyEnum
import com.seldenix.ssp.ad.event.LoseReasonEnum
import com.tosin.sdk.datasource.bean.ErrorCodeEnum
import com.tosin.sdk.datasource.bean.SdkEnum
import com.tosin.sdk.loadAd.model.AdError
import com.tosin.sdk.loadAd.model.BinddingData
import com.tosin.sdk.loadAd.model.LoadAd

/**
 * YouT express feed adapter: every loaded ad renders its view into [items]; once each has
 * rendered (or failed to), the load is reported.
 */
class FeedAdLoader4(mLoadCallBack: (Pair<Boolean, BaseAdLoader>) -> Unit) : BaseAdLoader() {
    val loadCallback: ((Pair<Boolean, BaseAdLoader>) -> Unit)? = mLoadCallBack
    val tag = "loadFeed___YouT"
    val ads: MutableList<SAExpressFeedAd> = ArrayList()
    private val adMap: MutableMap<SAExpressFeedAd, View> = HashMap()
    private var allianceAd: SAAllianceAd? = null

    override fun load(context: Context, loadAd: LoadAd) = loadFeedAd(context, loadAd)

    fun loadFeedAd(context: Context, loadAd: LoadAd) {
        setLoadAd(loadAd)
        val params = SAAllianceAdParams().apply {
            posId = loadAd.codeId
            mute = true
            // A null loadCount means one ad; any other value, including zero, is passed as it is.
            adCount = loadAd.loadCount ?: 1
        }
        // When the context is not an Activity, null is passed to createSAAllianceAd.
        allianceAd = SAAllianceAdSdk.getSAAllianceAdManager().createSAAllianceAd(context as? Activity)
        allianceAd?.loadSAExpressFeedAd(params, ExpressFeedLoadListener(this, loadAd))
    }

    private fun adnType(data: BinddingData) =
        if (data.mAdLoad?.adSource?.code == SdkEnum.TYPE_YouT.code) AdnTypeEnum.YT_NON_BIDDING else AdnTypeEnum.OTHER

    override fun onBiddingWin(data: BinddingData, dataOld: BinddingData) {
        // Both the price and the adn type are taken from dataOld; the currency is always CNY.
        allianceAd?.notifyBiddingWin(getBidPrice(dataOld), CurrencyEnum.CNY, adnType(dataOld), null)
    }

    override fun onBiddingFail(data: BinddingData) {
        allianceAd?.notifyBiddingLose(getBidPrice(data), CurrencyEnum.CNY, adnType(data), LoseReasonEnum.PRICE_LOW, null)
    }

    override fun isReady(): Boolean = items.isNotEmpty()

    override fun show() {
    }

    override fun destroy() {
        ads.forEach { it.destroy() }
        ads.clear()
        // The map is cleared with the list, so no view from this load is kept after destroy.
        adMap.clear()
    }

    /** Reports the load once every ad has rendered; ads without a view are dropped. */
    private fun onAdsReceived(list: List<SAExpressFeedAd>?) {
        // A null list never equals items.size, so the method returns here without reporting
        // anything.
        if (items.size != list?.size) return
        items.removeAll { it.view == null }
        if (items.isNotEmpty()) {
            loadCallback?.invoke(Pair.create(true, this))
        } else {
            setAdError(AdError("${ErrorCodeEnum[30004]?.code}", "onRenderFail___${ErrorCodeEnum[30004]?.content}"))
            AdUtils.logWarning("${tag}___onRenderFail___暂无广告填充", loadAd)
            loadCallback?.invoke(Pair.create(false, this))
        }
    }

    companion object {
        @JvmStatic
        fun getTag(loader: FeedAdLoader4) = loader.tag

        @JvmStatic
        fun getAdMap(loader: FeedAdLoader4) = loader.adMap

        @JvmStatic
        fun getAds(loader: FeedAdLoader4) = loader.ads

        @JvmStatic
        fun onAdsReceived(loader: FeedAdLoader4, list: List<SAExpressFeedAd>?) = loader.onAdsReceived(list)
    }
}
