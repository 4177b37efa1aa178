/*
 * Requests one draw ad through SAAllianceAd and passes the results to YouTLoadCallback together
 * with this loader and its load. isReady() becomes true once items holds at least one entry, and
 * show() does nothing because the views are taken from items. Bidding notices go through the kept
 * allianceAd.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.util.Pair
import com.seldenix.ssp.ad.api.SAAllianceAd
import com.seldenix.ssp.ad.api.SAAllianceAdParams
import com.seldenix.ssp.ad.api.SAAllianceAdSdk
import com.seldenix.ssp.ad.api.draw.SADrawAd
import com.seldenix.ssp.ad.event.AdnTypeEnum
import com.seldenix.ssp.ad.event.CurrencyEnum
import com.seldenix.ssp.ad.event.LoseReasonEnum
import com.tosin.sdk.datasource.bean.SdkEnum
import com.tosin.sdk.loadAd.model.BinddingData
import com.tosin.sdk.loadAd.model.LoadAd

/**
 * YouT draw (full-screen vertical video) adapter: the rendered view goes into [items].
 */
class YouTDrawAdLoader(mLoadCallBack: (Pair<Boolean, BaseAdLoader>) -> Unit) : BaseAdLoader() {
    val loadCallback: ((Pair<Boolean, BaseAdLoader>) -> Unit)? = mLoadCallBack
    val logTag = "loadDraw___YouT"
    var drawAd: SADrawAd? = null
    private var allianceAd: SAAllianceAd? = null

    override fun load(context: Context, loadAd: LoadAd) = loadAd(context, loadAd)

    fun loadAd(context: Context, loadAd: LoadAd) {
        setLoadAd(loadAd)
        val params = SAAllianceAdParams().apply {
            posId = loadAd.codeId
            // Only videoMuted equal to 1 mutes; null or any other value leaves the sound on.
            mute = loadAd.videoMuted == 1
        }
        // A context that is not an Activity passes null here instead of throwing, because as?
        // yields null.
        allianceAd = SAAllianceAdSdk.getSAAllianceAdManager().createSAAllianceAd(context as? Activity)
        allianceAd?.loadSADrawAd(params, YouTLoadCallback(this, loadAd))
    }

    /**
     * A bid from the YouT source is reported as the non-bidding type; any other source, or none,
     * is reported as OTHER.
     */
    private fun adnType(data: BinddingData) =
        if (data.mAdLoad?.adSource?.code == SdkEnum.TYPE_YouT.code) AdnTypeEnum.YT_NON_BIDDING else AdnTypeEnum.OTHER

    override fun onBiddingWin(data: BinddingData, dataOld: BinddingData) {
        // Prices are sent as CNY. A win sends the losing bid's price, and a loss sends the
        // winner's price with PRICE_LOW as the reason.
        allianceAd?.notifyBiddingWin(getBidPrice(dataOld), CurrencyEnum.CNY, adnType(dataOld), null)
    }

    override fun onBiddingFail(data: BinddingData) {
        allianceAd?.notifyBiddingLose(getBidPrice(data), CurrencyEnum.CNY, adnType(data), LoseReasonEnum.PRICE_LOW, null)
    }

    override fun isReady(): Boolean = items.isNotEmpty()

    override fun show() {
    }

    /**
     * Destroys and drops drawAd only; allianceAd and items are left as they are.
     */
    override fun destroy() {
        drawAd?.destroy()
        drawAd = null
    }

    companion object {
        @JvmStatic
        fun getTag(loader: YouTDrawAdLoader) = loader.logTag
    }
}
