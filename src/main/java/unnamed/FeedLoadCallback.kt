/*
 * Handles Baidu express feed load results for FeedAdLoader2. Failures from onNativeFail, onNoAd or
 * an empty list set adError and invoke callback with false. A non-empty list replaces expressAds,
 * clears items, adds each ad's eCPM level to priceBase, attaches interaction, close and dislike
 * listeners, and renders each ad. onNativeLoad itself never invokes the callback with true.
 */
package unnamed

import android.util.Pair

import com.baidu.mobads.sdk.api.BaiduNativeManager
import com.baidu.mobads.sdk.api.ExpressResponse
import com.tosin.sdk.datasource.bean.ErrorCodeEnum
import com.tosin.sdk.loadAd.model.AdError
import com.tosin.sdk.loadAd.model.LoadAd

class FeedLoadCallback(val feedAd: FeedAdLoader2, val loadAd: LoadAd) : BaiduNativeManager.ExpressAdListener {
    override fun onLpClosed() {
    }

    override fun onNativeFail(errorCode: Int, message: String?, listener: ExpressResponse?) {
        AdUtils.logWarning("${feedAd.loadTag}___onNativeFail___code=$errorCode,message=$message", loadAd)
        feedAd.adError = AdError(errorCode.toString(), message)
        feedAd.callback?.invoke(Pair.create(false, feedAd))
    }

    override fun onNativeLoad(expressResponses: List<ExpressResponse?>?) {
        AdUtils.logWarning("${feedAd.loadTag}___onNativeLoad___adCount=${expressResponses?.size}", loadAd)
        // Null and empty lists both map to error code 30004 from ErrorCodeEnum; the early return
        // skips the clearing below, so expressAds from an earlier load stay in place.
        if (expressResponses.isNullOrEmpty()) {
            feedAd.adError = AdError(
                ErrorCodeEnum.get(30004)?.code.toString(),
                "onFeedloadFail___${ErrorCodeEnum.get(30004)?.content}"
            )
            AdUtils.logWarning("${feedAd.loadTag}___onNativeLoad___暂无广告填充", loadAd)
            feedAd.callback?.invoke(Pair.create(false, feedAd))
            return
        }

        feedAd.expressAds.clear()
        feedAd.expressAds.addAll(expressResponses)
        feedAd.items.clear()

        // priceBase is added to, not reset here, so it accumulates across loads; an ad whose eCPM
        // level is null or empty adds 0, e.g. levels "12" and "" add 12 in total.
        expressResponses.forEach { expressResponse ->
            feedAd.priceBase += (if (expressResponse?.getECPMLevel()?.isEmpty() == false) expressResponse.getECPMLevel().toInt() else 0)
            expressResponse!!.setInteractionListener(ExpressFeedInteractionListener(feedAd, expressResponse))
            expressResponse.setAdCloseListener(ExpressCloseForwarder(feedAd))
            expressResponse.setAdDislikeListener(ExpressDislikeAdapter(feedAd, expressResponse))
            expressResponse.render()
        }
    }

    override fun onVideoDownloadSuccess() {
    }

    override fun onVideoDownloadFailed() {
    }

    override fun onNoAd(errorCode: Int, message: String?, listener: ExpressResponse?) {
        AdUtils.logWarning("${feedAd.loadTag}___onNoAd___code=$errorCode,message=$message", loadAd)
        feedAd.adError = AdError(errorCode.toString(), message)
        feedAd.callback?.invoke(Pair.create(false, feedAd))

    }
}
