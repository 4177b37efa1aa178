/*
 * Loads a reward video for one floor and answers through loadCallback. The SDK load needs an
 * Activity, so a non-Activity context fails at once with error -1 and a false answer. templateAd
 * is not assigned in this file; while it is null, isReady is false, show does nothing and destroy
 * only clears it.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.util.Pair
import com.tosin.sdk.loadAd.model.AdError
import com.tosin.sdk.loadAd.model.BinddingData
import com.tosin.sdk.loadAd.model.LoadAd
import com.zenvero.advista.mob.ad.TemplateAd
import com.zenvero.advista.sdk.AdLoadParams
import com.zenvero.advista.sdk.AdvistaSdk

/**
 * AdVista reward video adapter. The ad shows over the activity it was loaded with.
 */
class AdVistaRewardVideo(mLoadCallBack: (Pair<Boolean, BaseAdLoader>) -> Unit) : BaseAdLoader() {
    val loadCallback: ((Pair<Boolean, BaseAdLoader>) -> Unit)? = mLoadCallBack
    val logPrefix = "loadRewardVideo___AdVista"
    var templateAd: TemplateAd? = null

    override fun load(context: Context, loadAd: LoadAd) = loadAd(context, loadAd)

    fun loadAd(context: Context, loadAd: LoadAd) {
        setLoadAd(loadAd)
        // Muted only when videoMuted is exactly 1, and the shake button only when enableShake is
        // true. The SDK gives up after 5000 ms, inside the manager's 10 s wait.
        val params = AdLoadParams.Builder()
            .setSposId(loadAd.codeId)
            .setMute(loadAd.videoMuted == 1)
            .setShakeButton(loadAd.enableShake == true)
            .setLoadTimeOut(5000)
            .build()
        val host = context as? Activity
        if (host == null) {
            adError = AdError("-1", "no activity")
            loadCallback?.invoke(Pair.create(false, this))
            return
        }
        AdvistaSdk.getInstance().loadRewardAd(host, params, RewardLoadCallback(this, loadAd))
    }

    /**
     * Win and loss notices are not passed on to this network.
     */
    override fun onBiddingWin(winData: BinddingData, bidding: BinddingData) {}

    override fun onBiddingFail(winData: BinddingData) {}

    override fun isReady(): Boolean = templateAd?.adControllerProxy?.isReady == true

    override fun show() {
        templateAd?.adControllerProxy?.showAd()
    }

    override fun destroy() {
        templateAd?.adControllerProxy?.closeAd()
        templateAd = null
    }
}
