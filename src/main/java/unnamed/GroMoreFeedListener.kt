/*
 * Handles bytedance TTAdNative feed load results for a CsjFeedLoader and writes them into that
 * owner's state. An error or an empty result stores an AdError and reports false through
 * owner.loadCallback. Otherwise each kept ad is bound with bindExpressRender and then rendered.
 */
package unnamed

import android.util.Pair
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.tosin.sdk.datasource.bean.ErrorCodeEnum
import com.tosin.sdk.loadAd.model.AdError
import com.tosin.sdk.loadAd.model.LoadAd

class GroMoreFeedListener(
    val owner: CsjFeedLoader,
    val loadAd: LoadAd
) : TTAdNative.FeedAdListener {

    override fun onError(code: Int, message: String?) {
        AdUtils.logWarning("${owner.tag}___onError___code=$code,message=$message", loadAd)
        owner.adError = AdError(code.toString(), message)
        owner.loadCallback?.invoke(Pair.create(false, owner))
    }

    override fun onFeedAdLoad(ads: MutableList<TTFeedAd>?) {
        AdUtils.logWarning("${owner.tag}___onNativeExpressAdLoad___adCount=${ads?.size}", loadAd)
        with(owner) {
            // Clearing first keeps ads from an earlier load out of this batch.
            pendingAds.clear()
            // A null list leaves pendingAds empty, which leads to the no-fill branch.
            ads?.forEach { it ->
                if (!it.mediationManager.isExpress) {
                    // 只保留模板广告
                    return@forEach
                }

                pendingAds.add(it)
                // This runs once for each kept ad, so the cache is not cleared when no ad is kept.
                cachedAds().clear()
            }
            // Error 30004 covers both no ads at all and ads that were all non-express.
            if (pendingAds.isNullOrEmpty()) {
                val error = ErrorCodeEnum.get(30004)
                owner.adError = AdError(
                    error?.code.toString(),
                    "onFeedloadFail___" + ErrorCodeEnum.get(30004)?.content
                )
                AdUtils.logWarning(
                    "${owner.tag}___onNativeExpressAdLoad___暂无广告填充",
                    this@GroMoreFeedListener.loadAd
                )
                loadCallback?.invoke(Pair.create(false, owner))
            } else {
                pendingAds.forEach {
                    bindExpressRender(it)
                    it.render()
                }
            }
        }
    }
}
