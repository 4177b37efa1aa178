/*
 * Handles the result of a Meishu recycler feed load for a MeishuFeedAdLoader. A null or empty list
 * records a no-fill error built from ErrorCodeEnum 30004 and reports false through loadCallback. A
 * load failure copies the SDK code and message and also reports false. On success, each native
 * express item gets a FeedExpressInteractionListener and is rendered on the context. Every other
 * item adds an empty NativeAdView to items and calls handleLoadResult.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.util.Pair
import com.meishu.sdk.core.ad.recycler.RecyclerAdData
import com.meishu.sdk.core.ad.recycler.RecyclerAdLoadListener
import com.meishu.sdk.core.utils.AdError
import com.tosin.sdk.datasource.bean.ErrorCodeEnum
import com.tosin.sdk.loadAd.model.LoadAd
import com.tosin.sdk.loadAd.model.NativeAdView

/**
 * 美数信息流广告监听器
 *
 */
class MeishuFeedAdListener(
    val feedBase: MeishuFeedAdLoader,
    val loadAd: LoadAd,
    val context: Context
) : RecyclerAdLoadListener {

    override fun onLoadedSuccess(list: MutableList<RecyclerAdData>?) {
        // The list is stored even when it is null or empty, so adList reflects the latest result.
        feedBase.adList = list
        if (feedBase.adList.isNullOrEmpty()) {
            // If ErrorCodeEnum.get returns null, the code and the content are both written as
            // "null".
            feedBase.adError = com.tosin.sdk.loadAd.model.AdError(
                ErrorCodeEnum.get(30004)?.code.toString(),
                "onFeedAdLoad___${ErrorCodeEnum.get(30004)?.content}"
            )
            AdUtils.logWarning(
                "${feedBase.logPrefix}___onFeedAdLoad___暂无广告填充",
                loadAd
            )
            feedBase.loadCallback?.invoke(Pair.create(false, feedBase))
            return
        } else {
            AdUtils.logWarning(
                "${feedBase.logPrefix}___onLoadSuccess,count=${list?.size}",
                loadAd
            )
            // The price of each item is added to price once that item has rendered
            // (FeedExpressInteractionListener.onRenderSuccess).
            feedBase.apply {
                this.adList?.forEach {
                    // Only native express items get an interaction listener and are rendered; any
                    // other item counts as a failed render. The context cast throws if it is not an
                    // Activity.
                    if (it.isNativeExpress) {
                        it.setExpressAdInteractionListener(
                            FeedExpressInteractionListener(
                                this,
                                this@MeishuFeedAdListener.loadAd, it
                            )
                        )
                        it.render(this@MeishuFeedAdListener.context as Activity)
                    } else {
                        // handleLoadResult runs once for each non-express item, each time after
                        // items has grown by one entry.
                        items.add(NativeAdView())
                        handleLoadResult(adList)
                    }
                }
            }
        }
    }

    override fun onLoadFail(error: AdError?) {
        AdUtils.logWarning(
            "${feedBase.logPrefix}___onLoadFail___code=${error?.code},msg=${error?.message}",
            loadAd
        )
        // A null error is stored with the code "null" and a null message.
        feedBase.adError = com.tosin.sdk.loadAd.model.AdError(error?.code.toString(), error?.message)
        // Without a loadCallback the failure is recorded in adError but not reported.
        feedBase.loadCallback?.run {
            this.invoke(Pair.create(false, feedBase))
        }
    }
}
