/*
 * Loads an AdVista splash ad and keeps the resulting TemplateAd for showing, readiness checks and
 * teardown. The load steps match the interstitial adapter: store the LoadAd, build parameters from
 * it, then call loadSplashAd with a SplashAdListener2 holding this adapter. That listener can read
 * and write the ad through the companion methods. Showing differs: the ad is rendered into the
 * inherited viewGroup container.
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
 * AdVista 开屏广告适配器
 *
 * 负责 AdVista 开屏广告的加载和展示。
 *
 * @param mLoadCallBack 广告加载完成回调
 */
class SplashAdData(private var mLoadCallBack: (Pair<Boolean, BaseAdLoader>) -> Unit) : BaseAdLoader() {

    /** AdVista 广告对象（开屏） */
    private var splashAd: TemplateAd? = null

    /** 当前 Activity */
    private var activity: Activity? = null

    /** 日志标签 */
    private var adTag: String = "loadSplash___AdVista"

    /** 获取广告加载回调 */
    fun getLoadCallback() = mLoadCallBack

    override fun load(context: Context, loadAd: LoadAd) = loadAd(context, loadAd)

    /**
     * 加载 AdVista 开屏广告
     *
     * @param activity 当前 Activity
     * @param loadAd 广告数据
     */
    fun loadAd(activity: Context, loadAd: LoadAd) {
        // Throws ClassCastException for a non-Activity Context before any request is made.
        this.activity = activity as Activity
        // Set before building, since the mute and shake flags are read through getLoadAd().
        setLoadAd(loadAd)
        val adLoadParams = AdLoadParams.Builder()
            .setSposId(loadAd.codeId)
            .setMute(getLoadAd()?.videoMuted == 1)
            .setShakeButton(getLoadAd()?.enableShake == true)
            .setLoadTimeOut(5000)
            .build()
        AdvistaSdk.getInstance().loadSplashAd(this.activity, adLoadParams, SplashAdListener2(this,loadAd))
    }

    override fun onBiddingWin(winner: BinddingData, loser: BinddingData) {}

    override fun onBiddingFail(selfData: BinddingData) {}

    companion object {
        /** 设置 AdVista 广告对象 */
        internal fun setSplashAd(gg: SplashAdData, value: TemplateAd?) {
            gg.splashAd = value
        }
        internal fun getAdTag(gg: SplashAdData) = gg.adTag
        /** 获取 AdVista 广告对象 */
        internal fun getSplashAd(gg: SplashAdData) = gg.splashAd
    }

    override fun show() {
        // Nothing is shown unless both viewGroup and a stored ad with a controller proxy are
        // non-null.
        viewGroup?.let { group -> splashAd?.adControllerProxy?.showAd(group) }
    }

    override fun isReady(): Boolean {
        AdUtils.logWarning("${adTag}___isReady=${splashAd?.adControllerProxy?.isReady}",getLoadAd())
        // False when no ad is stored or the proxy or its ready flag is null.
        return splashAd?.adControllerProxy?.isReady==true && splashAd!=null
    }

    override fun destroy() {
        // Closes through the controller, then clears the field so later isReady calls return
        // false.
        splashAd?.adControllerProxy?.closeAd()
        splashAd = null
    }

}
