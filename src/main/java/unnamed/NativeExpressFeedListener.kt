/*
 * Drives the GDT express draw load for ExpressFeedAd. onADLoaded stores the views and renders each
 * one, and every render success or failure counts toward finishLoad. finishLoad reports once that
 * count reaches the number of loaded views. renderFailed and the loader's items and adViews are
 * the state the callbacks share, so they must all come from the same batch. lostBidding is set
 * false on every failed report and true on success.
 */
package unnamed

import android.util.Pair
import com.qq.e.ads.nativ.NativeExpressAD
import com.qq.e.ads.nativ.NativeExpressADView
import com.tosin.sdk.datasource.bean.ErrorCodeEnum
import com.tosin.sdk.loadAd.model.AdError
import com.tosin.sdk.loadAd.model.LoadAd
import com.tosin.sdk.loadAd.model.NativeAdView

/**
 * GDT native express listener of the draw ad: renders every loaded view; once each has rendered
 * (or failed to) the load is reported, with the views and their prices in the loader's items.
 * Show and click go to the app's draw listener.
 */
class NativeExpressFeedListener(private val loader: ExpressFeedAd, private val loadAd: LoadAd) :
    NativeExpressAD.NativeExpressADListener {

    private var renderFailed = 0

    override fun onADLoaded(adList: List<NativeExpressADView>?) {
        AdUtils.logWarning("${loader.logTag}___onADLoaded___adCount=${adList?.size}", loadAd)
        // An empty result is reported as a failed load with code 30004, and no render is started.
        if (adList.isNullOrEmpty()) {
            loader.adError = AdError("${ErrorCodeEnum[30004]?.code}", "onADLoaded___${ErrorCodeEnum[30004]?.content}")
            loader.lostBidding = false
            loader.mLoadCallBack(Pair.create(false, loader))
            return
        }
        // The lists and the failure count are reset before rendering, so the counts in finishLoad
        // cover only this batch.
        loader.adViews.clear()
        loader.adViews.addAll(adList)
        loader.items.clear()
        renderFailed = 0
        adList.forEach { it.render() }
    }

    override fun onRenderSuccess(adView: NativeExpressADView?) {
        AdUtils.logWarning("${loader.logTag}___onRenderSuccess", loadAd)
        // The view is bound to the loader before it is counted.
        adView?.let { loader.bindAdView(it) }
        rendered(adView)
    }

    override fun onRenderFail(adView: NativeExpressADView?) {
        AdUtils.logWarning("${loader.logTag}___onRenderFail", loadAd)
        if (adView == null) return
        renderFailed++
        finishLoad()
    }

    /** Type 3 falls back from a positive eCPM to targetPrice; the loader's price sums the eCPMs. */
    private fun rendered(adView: NativeExpressADView?) {
        if (adView == null) return
        // For example, eCPM 0 with binding type 3 and targetPrice 150 stores 150; with any other
        // type it stores 0.
        val ecpm = adView.ecpm.takeIf { it > 0 } ?: if (loader.loadAd?.bindingType == 3) loader.loadAd?.targetPrice ?: 0 else 0
        loader.items.add(NativeAdView(adView, ecpm))
        // Negative eCPMs add nothing, so eCPMs of 200 and -1 add 200.
        loader.price += maxOf(adView.ecpm, 0)
        finishLoad()
    }

    private fun finishLoad() {
        // For example, three views with two rendered and one failed reach 2 + 1 = 3 and report;
        // until then it returns.
        if (loader.items.size + renderFailed != loader.adViews.size) return
        // Every render failed, so the load fails with code 30004.
        if (loader.items.isEmpty()) {
            loader.adError = AdError("${ErrorCodeEnum[30004]?.code}", "onRenderFail___${ErrorCodeEnum[30004]?.content}")
            loader.lostBidding = false
            loader.mLoadCallBack(Pair.create(false, loader))
        } else {
            loader.lostBidding = true
            loader.mLoadCallBack(Pair.create(true, loader))
        }
    }

    override fun onADExposure(adView: NativeExpressADView?) {
        AdUtils.logWarning("${loader.logTag}___onADExposure", loadAd)
        loader.drawListener?.onShow()
    }

    override fun onADClicked(adView: NativeExpressADView?) {
        AdUtils.logWarning("${loader.logTag}___onADClicked", loadAd)
        loader.drawListener?.onClick()
    }

    override fun onADClosed(adView: NativeExpressADView?) {
        AdUtils.logWarning("${loader.logTag}___onADClosed", loadAd)
        // The closed view is destroyed as soon as the close event arrives.
        adView?.destroy()
    }

    override fun onADLeftApplication(adView: NativeExpressADView?) {
        AdUtils.logWarning("${loader.logTag}___onADLeftApplication", loadAd)
    }

    override fun onNoAD(error: com.qq.e.comm.util.AdError?) {
        AdUtils.logWarning("${loader.logTag}___onNoAD__errorCode=${error?.errorCode}__errorMsg=${error?.errorMsg}", loadAd)
        // The SDK's error code and message are kept on the loader as text.
        loader.adError = AdError("${error?.errorCode}", error?.errorMsg)
        loader.lostBidding = false
        loader.mLoadCallBack(Pair.create(false, loader))
    }
}
