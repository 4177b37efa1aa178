/*
 * Loads a TapTap banner for one floor. The space id is codeId parsed as a Long, and a null codeId
 * becomes 0. Non-numeric text throws before the SDK is called, and AdLoadManager.request counts
 * that as not started. On load, the ad's price, or 0 when absent, is stored before answering. show
 * puts the banner view into viewGroup using showActivity, otherwise activity. destroy disposes the
 * ad. Bidding notices are ignored.
 */
package unnamed

import android.content.Context
import android.util.Pair
import com.tapsdk.tapad.AdRequest
import com.tapsdk.tapad.TapAdManager
import com.tapsdk.tapad.TapAdNative
import com.tapsdk.tapad.TapBannerAd
import com.tosin.sdk.loadAd.model.AdError
import com.tosin.sdk.loadAd.model.BinddingData
import com.tosin.sdk.loadAd.model.LoadAd

/**
 * TapTap banner adapter: adds the banner's view to the viewGroup.
 */
class BannerAdLoader3(private val loadCallback: (Pair<Boolean, BaseAdLoader>) -> Unit) : BaseAdLoader() {
    private var bannerAd: TapBannerAd? = null
    private val tag = "loadBanner___TapTap"

    override fun load(context: Context, loadAd: LoadAd) = loadAd(context, loadAd)

    fun loadAd(context: Context, loadAd: LoadAd) {
        setLoadAd(loadAd)
        val request = AdRequest.Builder()
            .withSpaceId((loadAd.codeId ?: "0").toLong())
            .withUserId(loadAd.userId)
            .build()
        TapAdManager.get().createAdNative(context).loadBannerAd(request, object : TapAdNative.BannerAdListener {
            override fun onError(code: Int, message: String?) {
                AdUtils.logWarning("${tag}___onError___code=$code,message=$message", loadAd)
                setAdError(AdError(code.toString(), message))
                loadCallback(Pair.create(false, this@BannerAdLoader3))
            }

            override fun onBannerAdLoad(ad: TapBannerAd?) {
                bannerAd = ad
                setPrice((ad?.price ?: 0L).toInt())
                // The price is included in the log only when DebugConfig.getInterstitialEnabled()
                // is true; the line is logged either way.
                AdUtils.logWarning("${tag}___onBannerAdLoad${if (DebugConfig.getInterstitialEnabled()) "___cpm=${price}___" else ""}", loadAd)
                ad?.setBannerInteractionListener(BannerInteractionListener2(this@BannerAdLoader3, loadAd))
                // A null ad still answers, as no fill, so the manager does not wait for its
                // timeout.
                loadCallback(Pair.create(ad != null, this@BannerAdLoader3))
            }
        })
    }

    override fun onBiddingWin(winData: BinddingData, bidding: BinddingData) {}

    override fun onBiddingFail(winData: BinddingData) {}

    /**
     * Ready only while the SDK reports the banner as valid.
     */
    override fun isReady(): Boolean = bannerAd?.isValid == true

    override fun show() {
        val group = viewGroup ?: return
        val host = showActivity ?: activity ?: return
        bannerAd?.getBannerView(host)?.let {
            group.removeAllViews()
            group.addView(it)
        }
    }

    override fun destroy() {
        bannerAd?.dispose()
        bannerAd = null
    }

    companion object {
        @JvmStatic
        fun getTag(loader: BannerAdLoader3) = loader.tag
    }
}
