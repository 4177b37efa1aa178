/*
 * Wraps a FunLink splash ad as a BaseAdLoader. loadSplashAd builds and requests an FLSpread whose
 * load and splash listeners receive this adapter. Bidding outcomes are uploaded through that
 * FLSpread, and show draws spreadAd into viewGroup. spreadAd is not assigned in this class, so
 * isReady and show have no effect until it is set.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.util.Pair

import com.fl.saas.adx.api.FLSpread
import com.fl.saas.adx.base.interfaces.SpreadLoadListener
import com.tosin.sdk.loadAd.model.BinddingData
import com.tosin.sdk.loadAd.model.LoadAd

class FunLinkSplashAdapter(
        mLoadCallBack: (Pair<Boolean, BaseAdLoader>) -> Unit
): BaseAdLoader() {

    val loadCallback: ((Pair<Boolean, BaseAdLoader>) -> Unit)? = mLoadCallBack

    val logPrefix = "loadSplash___FunLink"

    private var spread: FLSpread? = null
    var spreadAd: SpreadLoadListener.SpreadAd? = null

    private lateinit var activity: Activity

    override fun isReady(): Boolean {
        AdUtils.logWarning("${logPrefix}___isReady=${spreadAd?.isAdReady()}", loadAd)
        // This evaluates as (ready ?: false) && non-null, so a null spreadAd gives false.
        return spreadAd?.isAdReady() ?: false && spreadAd != null
    }

    override fun load(context: Context, loadAd: LoadAd) = loadSplashAd(context, loadAd)

    /**加载FunLink开屏广告**/
    fun loadSplashAd(context: Context, loadAd: LoadAd) {
        // The cast requires an Activity; any other Context throws ClassCastException before a
        // request is made.
        activity = context as Activity
        this.loadAd = loadAd

        spread = FLSpread.Builder(activity)
                .setKey(loadAd.codeId)
                .setSpreadLoadListener(SpreadAdLoadListener(this, loadAd))
                .setSpreadListener(FunLinkSplashListener(this, loadAd))
                .build()
        spread?.requestSpread()
    }

    override fun onBiddingWin(binddingData2: BinddingData, binddingData1: BinddingData) {
        spread?.biddingResultUpload(true, getBidPrice(binddingData2), getBidPrice(binddingData1))
    }

    override fun onBiddingFail(binddingData: BinddingData) {
        // A lost bid reports the winner's price and zero as the second price.
        spread?.biddingResultUpload(false, getBidPrice(binddingData), 0)
    }

    override fun show() {
        viewGroup?.let {
            spreadAd?.show(it)
        }
    }

    /**
     * After this, bidding uploads and show find nothing to act on.
     */
    override fun destroy() {
        spread?.destroy()
        spread = null
        spreadAd = null
    }
}
