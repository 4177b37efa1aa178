/*
 * Loads and shows a TapTap splash through the BaseAdLoader contract. loadAd builds a request from
 * the code id and user id and gives the result to a TapSplashAdListener. getLoadCallback and the
 * companion accessors let other classes read the callback, the tag and the ad, and set the ad.
 * show puts the ad in viewGroup when both exist, isReady asks the ad whether it is still valid,
 * and destroy disposes of it.
 */
package unnamed

import android.content.Context
import android.util.Pair
import com.tapsdk.tapad.AdRequest
import com.tapsdk.tapad.TapAdManager
import com.tapsdk.tapad.TapSplashAd
import com.tosin.sdk.loadAd.model.BinddingData
import com.tosin.sdk.loadAd.model.LoadAd

/**
 * TapTap splash adapter: shows the loaded splash in the viewGroup.
 */
class SplashAdLoader4(private val mLoadCallBack: (Pair<Boolean, BaseAdLoader>) -> Unit) : BaseAdLoader() {
    private var splashAd: TapSplashAd? = null
    private val tag = "loadSplash___TapTap"

    fun getLoadCallback() = mLoadCallBack

    override fun load(context: Context, loadAd: LoadAd) = loadAd(context, loadAd)

    fun loadAd(context: Context, loadAd: LoadAd) {
        setLoadAd(loadAd)
        val request = AdRequest.Builder()
            .withSpaceId((loadAd.codeId ?: "0").toLong())
            .withUserId(loadAd.userId)
            .build()
        TapAdManager.get().createAdNative(context).loadSplashAd(request, TapSplashAdListener(this, loadAd))
    }

    /**
     * No bidding notices are sent for TapTap.
     */
    override fun onBiddingWin(winData: BinddingData, bidding: BinddingData) {}

    override fun onBiddingFail(winData: BinddingData) {}

    override fun isReady(): Boolean = splashAd?.isValid == true

    override fun show() {
        viewGroup?.let { splashAd?.show(it) }
    }

    override fun destroy() {
        splashAd?.dispose()
        splashAd = null
    }

    companion object {
        @JvmStatic
        fun getTag(loader: SplashAdLoader4) = loader.tag

        @JvmStatic
        fun getSplashAd(loader: SplashAdLoader4) = loader.splashAd

        @JvmStatic
        fun setSplashAd(loader: SplashAdLoader4, ad: TapSplashAd?) {
            loader.splashAd = ad
        }
    }
}
