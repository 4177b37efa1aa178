/*
 * Loads an AdVista interstitial and keeps the resulting TemplateAd for showing, readiness checks
 * and teardown. load forwards to loadAd, which stores the LoadAd, builds request parameters from
 * it and passes a TemplateInterstitialListener holding this adapter to the SDK. The companion
 * methods read and write the ad object and log tag by instance. Until an ad is stored, show does
 * nothing and isReady returns false.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.util.Pair
import com.zenvero.advista.mob.ad.TemplateAd
import com.zenvero.advista.sdk.AdLoadParams
import com.zenvero.advista.sdk.AdvistaSdk
import com.tosin.sdk.loadAd.model.BinddingData
import com.tosin.sdk.loadAd.model.LoadAd

/**
 * AdVista 插页广告适配器
 *
 * 负责 AdVista 插页广告的加载和展示。
 *
 * @param mLoadCallBack 广告加载完成回调
 */
class AdVistaInterstitialAdapter(private var mLoadCallBack: (Pair<Boolean, BaseAdLoader>) -> Unit) : BaseAdLoader() {

    /** AdVista 广告对象 */
    internal var interstitialAd: TemplateAd? = null

    /** 当前 Activity */
    private var activity: Activity? = null

    /** 日志标签 */
    internal var adTag: String = "loadInterstitial___AdVista"

    /** 获取广告加载回调 */
    val loadCallback get() = mLoadCallBack

    override fun load(context: Context, loadAd: LoadAd) = loadAd(context, loadAd)

    /**
     * 加载 AdVista 插页广告
     *
     * @param activity 当前 Activity
     * @param loadAd 广告数据
     */
    fun loadAd(activity: Context, loadAd: LoadAd) {
        // The cast throws ClassCastException for a non-Activity Context, before any request is
        // made.
        this.activity = activity as Activity
        // Stored first because the builder below reads videoMuted and enableShake through
        // getLoadAd().
        setLoadAd(loadAd)
        val adLoadParams = AdLoadParams.Builder()
            .setSposId(loadAd.codeId)
            .setMute(getLoadAd()?.videoMuted == 1)
            .setShakeButton(getLoadAd()?.enableShake == true)
            .setLoadTimeOut(5000)
            .build()
        AdvistaSdk.getInstance().loadInterstitialAd(this.activity, adLoadParams, TemplateInterstitialListener(this,loadAd))
    }

    override fun onBiddingWin(winner: BinddingData, loser: BinddingData) {}

    override fun onBiddingFail(selfData: BinddingData) {}

    companion object {
        /** 设置 AdVista 广告对象 */
        internal fun setInterstitialAd(ge: AdVistaInterstitialAdapter, value: TemplateAd?) {
            ge.interstitialAd = value
        }
        internal fun getAdTag(ge: AdVistaInterstitialAdapter) = ge.adTag
        /** 获取 AdVista 广告对象 */
        internal fun getInterstitialAd(ge: AdVistaInterstitialAdapter) = ge.interstitialAd
    }

    override fun show() {
        interstitialAd?.adControllerProxy?.showAd()
    }

    override fun isReady(): Boolean {
        // Logs the raw flag first; it prints null when no ad or controller proxy is stored.
        AdUtils.logWarning("${adTag}___isReady=${interstitialAd?.adControllerProxy?.isReady}",getLoadAd())
        // Returns false when no ad is stored, or when the controller proxy or its flag is null.
        return interstitialAd?.adControllerProxy?.isReady==true && interstitialAd!=null
    }

    override fun destroy() {
        // Closes through the controller, then drops the reference so isReady returns false and
        // show does nothing afterwards.
        interstitialAd?.adControllerProxy?.closeAd()
        interstitialAd = null
    }

}
