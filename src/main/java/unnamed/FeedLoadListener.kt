/*
 * Receives NativeExpressAD callbacks for one FeedAdLoader5 and writes their results into it.
 * onADLoaded stores the views and asks each one to render. Each render answer, success or failure,
 * adds one item, and when items matches adViews in size the loader's onAllRendered reports the
 * load. An empty load and onNoAD report false at once with adError set. Exposure, click and close
 * are passed on to the loader's feedListener.
 */
package unnamed

import android.util.Pair
import com.qq.e.ads.nativ.NativeExpressAD
import com.qq.e.ads.nativ.NativeExpressADView
import com.tosin.sdk.datasource.bean.ErrorCodeEnum
import com.tosin.sdk.loadAd.model.AdError
import com.tosin.sdk.loadAd.model.LoadAd
import com.tosin.sdk.loadAd.model.NativeAdView

class FeedLoadListener(private val feedLoader: FeedAdLoader5, private val loadAd: LoadAd) : NativeExpressAD.NativeExpressADListener {
    override fun onADLoaded(adList: List<NativeExpressADView>?) {
        AdUtils.logWarning(feedLoader.tag+"___onADLoaded___adCount="+adList?.size,loadAd)
        if (adList!=null&&adList.isNotEmpty()){
            // Both lists are cleared first so the size comparison counts only this load's answers.
            feedLoader.adViews.clear()
            feedLoader.adViews.addAll(adList)
            feedLoader.items.clear()
            feedLoader.adViews.forEach {
                it.render()
            }
        }
        else {
            // A null or empty list is treated as no fill with error 30004.
            val error = ErrorCodeEnum.get(30004)
            feedLoader.adError = AdError("${ErrorCodeEnum.get(30004)?.code}", "onFeedloadFail___${error?.content}")
            AdUtils.logWarning(feedLoader.tag+"___onADLoaded___暂无广告填充",loadAd)

            feedLoader.getOnAdLoadListener()?.invoke(Pair.create(false, feedLoader))
        }
    }

    override fun onRenderFail(adView: NativeExpressADView?) {
        AdUtils.logWarning(feedLoader.tag+"___onRenderFail",loadAd)
        // A failed render still adds an (empty) item, so the completion check can still be reached.
        if (adView!=null){
            feedLoader.items.add(NativeAdView())
            if (feedLoader.items.size == feedLoader.adViews.size) {
                feedLoader.onAllRendered()
            }
        }

    }

    override fun onRenderSuccess(adView: NativeExpressADView?) {
        if(adView!=null) {
            AdUtils.logWarning(feedLoader.tag + "___onRenderSuccess", loadAd)
            feedLoader.bindAdView(adView)
            // price sums the non-negative eCPM of views that rendered successfully.
            feedLoader.price += if (adView.ecpm < 0) 0 else adView.ecpm
            val bindLoadAd = feedLoader.loadAd
            // Example: eCPM -1 with bindingType 3 and targetPrice 500 stores 500; the same view
            // with any other binding type stores 0.
            val ecpm = if (bindLoadAd != null && bindLoadAd.bindingType == 3) {
                // Binding type 3 falls back to targetPrice when the view has no eCPM.
                if (adView.ecpm <= 0) feedLoader.loadAd?.targetPrice ?: 0 else adView.ecpm
            } else if (adView.ecpm > 0) adView.ecpm else 0
            feedLoader.items.add(NativeAdView(adView, ecpm))
            // The last answer, whichever callback it arrives in, triggers the single completion
            // report.
            if (feedLoader.items.size == feedLoader.adViews.size) {
                feedLoader.onAllRendered()
            }
        }
    }

    override fun onADExposure(adView: NativeExpressADView?) {
        AdUtils.logWarning(feedLoader.tag+"___onADExposure",loadAd)
        feedLoader.feedListener?.onADShow(adView)
    }
    override fun onADClicked(adView: NativeExpressADView?) {
        AdUtils.logWarning(feedLoader.tag+"___onADClicked",loadAd)
        feedLoader.feedListener?.onClick(adView)

    }

    override fun onADClosed(adView: NativeExpressADView?) {
        AdUtils.logWarning(feedLoader.tag+"___onADClosed",loadAd)
        if (adView!=null){
            // The closed view is destroyed before feedListener receives it.
            adView.destroy()
        }
        feedLoader.feedListener?.onAdClose(adView)
    }

    override fun onNoAD(error: com.qq.e.comm.util.AdError?) {
        AdUtils.logWarning(feedLoader.tag+"___onNoAD__errorCode=${error?.errorCode}__errorMsg=${error?.errorMsg}",loadAd)
        feedLoader.adError = AdError("${error?.errorCode}", error?.errorMsg)
        // Resetting allRendered makes a later bidding loss send reason 2.
        feedLoader.allRendered = false
        feedLoader.getOnAdLoadListener()?.invoke(Pair.create(false,feedLoader as BaseAdLoader))
    }

    override fun onADLeftApplication(adView: NativeExpressADView?) {
        AdUtils.logWarning(feedLoader.tag+"___onADLeftApplication",loadAd)

    }

}
