/*
 * Loads one template banner through the ad SDK and reports the outcome to the callback given at
 * construction, passing a flag and this loader. load stores the request and host activity, and the
 * SDK listener then keeps the first returned ad or records an AdError. show attaches the
 * interaction and dislike forwarders, puts the ad's view into viewGroup and renders it. bannerAd
 * is the shared state: isReady reads it, and destroy releases and clears it, so show has an effect
 * only after a successful load and before destroy.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.util.Pair
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.tosin.sdk.datasource.bean.ErrorCodeEnum
import com.tosin.sdk.loadAd.model.AdError
import com.tosin.sdk.loadAd.model.BinddingData
import com.tosin.sdk.loadAd.model.LoadAd

/**
 * 穿山甲 Banner（模板渲染）: loaded here, rendered and shown in show().
 */
class CsjBannerLoader(private val mLoadCallBack: (Pair<Boolean, BaseAdLoader>) -> Unit) : BaseAdLoader() {
    private var bannerAd: TTNativeExpressAd? = null
    private var tag = "loadBanner___Csj"

    override fun load(context: Context, loadAd: LoadAd) {
        this.loadAd = loadAd
        this.activity = context as? Activity
        // Only one ad is asked for; the accepted size comes from the request, and a missing width
        // or height counts as 0.
        val adSlot = AdSlot.Builder()
            .setCodeId(loadAd.codeId)
            .setAdCount(1)
            .setExpressViewAcceptedSize((loadAd.width ?: 0).toFloat(), (loadAd.height ?: 0).toFloat())
            .build()
        TTAdSdk.getAdManager().createAdNative(context).loadNativeExpressAd(adSlot, object : TTAdNative.NativeExpressAdListener {
            override fun onError(code: Int, message: String?) {
                AdUtils.logWarning("${tag}___onError___code=$code,message=$message", loadAd)
                adError = AdError(code.toString(), message)
                mLoadCallBack(Pair.create(false, this@CsjBannerLoader))
            }

            override fun onNativeExpressAdLoad(ads: MutableList<TTNativeExpressAd>?) {
                AdUtils.logWarning("${tag}___onNativeExpressAdLoad___adCount=${ads?.size}", loadAd)
                // A null or empty list leaves bannerAd null and is reported as a failure with
                // ErrorCodeEnum entry 30004.
                bannerAd = ads?.firstOrNull()
                if (bannerAd == null) {
                    adError = AdError(ErrorCodeEnum.get(30004)?.code.toString(), ErrorCodeEnum.get(30004)?.content)
                    mLoadCallBack(Pair.create(false, this@CsjBannerLoader))
                } else {
                    mLoadCallBack(Pair.create(true, this@CsjBannerLoader))
                }
            }
        })
    }

    override fun show() {
        val ad = bannerAd ?: return
        // The listeners go on before the view is added and render starts, so render and dislike
        // events reach this loader.
        ad.setExpressInteractionListener(CsjBannerInteractionListener(this))
        ad.setDislikeCallback(activity, CsjDislikeCallback(this))
        // Clearing the container first leaves this banner as its only child; with no viewGroup the
        // ad is still rendered but is not attached anywhere.
        viewGroup?.let {
            it.removeAllViews()
            it.addView(ad.expressAdView)
        }
        ad.render()
    }

    override fun onBiddingWin(winData: BinddingData?, lossData: BinddingData?) {}

    override fun onBiddingFail(winData: BinddingData?) {}

    override fun isReady(): Boolean = bannerAd != null

    override fun destroy() {
        bannerAd?.destroy()
        bannerAd = null
    }

    companion object {
        @JvmStatic
        fun getTag(loader: CsjBannerLoader): String = loader.tag

        @JvmStatic
        fun getBannerAd(loader: CsjBannerLoader): TTNativeExpressAd? = loader.bannerAd
    }
}
