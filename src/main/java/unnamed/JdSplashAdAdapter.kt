/*
 * Loads a JD splash ad for one position and puts its view into the host's container on show.
 * load() builds the JADSplash and hands the load to JdSplashLoadListener, which is given this
 * adapter and the request. show() and isReady() act only once adView holds a view, and destroy()
 * clears the splash and the view, so a later show() does nothing.
 */
package unnamed

import android.content.Context
import android.util.Pair
import android.view.View
import com.jd.ad.sdk.splash.JADSplash
import com.tosin.sdk.loadAd.model.BinddingData
import com.tosin.sdk.loadAd.model.LoadAd

/**
 * 京东开屏: the price is the ad's JAD extra price; success is reported once the view has rendered.
 * JD takes no bid notices.
 */
class JdSplashAdAdapter(mLoadCallBack: (Pair<Boolean, BaseAdLoader>) -> Unit) : BaseAdLoader() {
    var logPrefix = "loadSplash___JD"
    var splashAd: JADSplash? = null
    var adView: View? = null
    val loadCallBack: ((Pair<Boolean, BaseAdLoader>) -> Unit)? = mLoadCallBack

    override fun load(context: Context, loadAd: LoadAd) {
        this.loadAd = loadAd
        splashAd = JADSplash(context, loadAd.codeId)
        splashAd?.loadAd(JdSplashLoadListener(this, loadAd))
    }

    override fun show() {
        val view = adView ?: return
        val container = viewGroup ?: return
        // The container is emptied first, so the splash view ends up as its only child.
        container.removeAllViews()
        container.addView(view)
    }

    override fun onBiddingWin(winData: BinddingData?, lossData: BinddingData?) {}

    override fun onBiddingFail(winData: BinddingData?) {}

    override fun isReady(): Boolean = adView != null

    override fun destroy() {
        splashAd?.removeSplashView()
        splashAd = null
        adView = null
    }
}
