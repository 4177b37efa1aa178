/*
 * Loads a Kuaiyou interstitial by creating an InstlManager that starts loading at once, with
 * KuaiyouInterstitialListener given this adapter and the request. isReady() logs and returns the
 * manager's own ready state, which is false when there is no manager. show() needs showActivity
 * and does nothing without it.
 */
package unnamed

import android.content.Context
import android.util.Pair
import com.kuaiyou.open.InstlManager
import com.tosin.sdk.loadAd.model.BinddingData
import com.tosin.sdk.loadAd.model.LoadAd

/**
 * Kuaiyou interstitial: KuaiyouInterstitialListener reports the load and the events; show()
 * shows it. The Kuaiyou manager takes no bid notices.
 */
class KuaiyouInterstitialAdapter(mLoadCallBack: (Pair<Boolean, BaseAdLoader>) -> Unit) : BaseAdLoader() {
    val loadCallBack: ((Pair<Boolean, BaseAdLoader>) -> Unit)? = mLoadCallBack
    val logPrefix = "loadInterstitial___Kuaiyou"
    var instlManager: InstlManager? = null

    override fun load(context: Context, loadAd: LoadAd) {
        this.loadAd = loadAd
        // apply calls the manager's loadAd() right after it is built, so loading starts inside
        // load().
        instlManager = InstlManager(context, loadAd.codeId, KuaiyouInterstitialListener(this, loadAd)).apply { loadAd() }
    }

    override fun onBiddingWin(data: BinddingData, data1: BinddingData) {
    }

    override fun onBiddingFail(data: BinddingData) {
    }

    override fun isReady(): Boolean {
        AdUtils.logWarning("${logPrefix}___isReady=${instlManager?.isReady}", loadAd)
        return instlManager?.isReady == true
    }

    override fun show() {
        showActivity?.let { instlManager?.showInstl(it) }
    }

    override fun destroy() {
        // The manager is destroyed before the reference is dropped, so isReady() is false
        // afterward.
        instlManager?.destroy()
        instlManager = null
    }
}
