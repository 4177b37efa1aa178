/*
 * Loads and shows a KS splash through the BaseAdLoader contract. load gets a manager and a
 * position id from ksLoadManager. The listener keeps the ad and its eCPM and reports to
 * mLoadCallBack, and failures are handled by ksLoadFailed. show puts the ad's view into viewGroup,
 * and the bidding notices go back to the stored ad.
 */
package unnamed

import android.content.Context
import android.util.Pair
import com.kwad.sdk.api.KsLoadManager
import com.kwad.sdk.api.KsSplashScreenAd
import com.tosin.sdk.loadAd.model.BinddingData
import com.tosin.sdk.loadAd.model.LoadAd

/**
 * 快手开屏: the price is the ad's eCPM.
 */
class SplashAd2(private val mLoadCallBack: (Pair<Boolean, BaseAdLoader>) -> Unit) : BaseAdLoader() {
    private var splashAd: KsSplashScreenAd? = null
    private var logTag = "loadSplash___KS"

    override fun load(context: Context, loadAd: LoadAd) {
        this.loadAd = loadAd
        // When ksLoadManager returns null, load stops here and no request is sent.
        val (manager, posId) = ksLoadManager(loadAd, logTag, mLoadCallBack)?.let { it.first to it.second } ?: return
        manager.loadSplashScreenAd(com.kwad.sdk.api.KsScene.Builder(posId).build(), object : KsLoadManager.SplashScreenAdListener {
            override fun onError(code: Int, msg: String?) = ksLoadFailed(loadAd, logTag, code, msg, mLoadCallBack)

            override fun onSplashScreenAdLoad(ad: KsSplashScreenAd?) {
                // A null ad is handled as a failure with code 30004 and the message "no ad".
                if (ad == null) return ksLoadFailed(loadAd, logTag, 30004, "no ad", mLoadCallBack)
                splashAd = ad
                setEcpm(ad.ecpm)
                AdUtils.logWarning("${logTag}___onSplashScreenAdLoad___cpm=${ad.ecpm}", loadAd)
                mLoadCallBack(Pair.create(true, this@SplashAd2))
            }
        })
    }

    override fun show() {
        val ad = splashAd ?: return
        val container = viewGroup ?: return
        // Existing children are removed, so the splash view is the only one in the container.
        container.removeAllViews()
        // The view is built with activity or, when that is null, the container's context.
        container.addView(ad.getView(activity ?: container.context, SplashExposureListener(this)))
    }

    override fun onBiddingWin(winData: BinddingData?, lossData: BinddingData?) {
        // Both bid prices are converted to Long for setBidEcpm.
        splashAd?.setBidEcpm(getBidPrice(winData).toLong(), getBidPrice(lossData).toLong())
    }

    override fun onBiddingFail(winData: BinddingData?) {
        // ksLossReason derives the loss reason from the winner's data.
        splashAd?.reportAdExposureFailed(2, ksLossReason(winData))
    }

    override fun isReady(): Boolean = splashAd?.isAdEnable == true

    override fun destroy() {
        splashAd = null
    }

    companion object {
        @JvmStatic
        fun getLogTag(ad: SplashAd2): String = ad.logTag
    }
}
