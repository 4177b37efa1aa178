/*
 * Receives render and interaction events from a Tuoxin express ad and reports them to the
 * InterstitialAdLoader2 that owns it. The render outcome completes the load. On success, the
 * owner's items become a single NativeAdView and the load callback gets true. On failure, the
 * error is recorded and the callback gets false. Clicks, dismissals and shows go to the banner
 * listener if one is set, and every event is logged with the owner's tag.
 */
package unnamed

import android.util.Pair
import android.view.View
import com.tosin.sdk.loadAd.model.LoadAd
import com.tosin.sdk.loadAd.model.NativeAdView
import com.tuoxin.adsdk.lib.interf.PtgNativeExpressAd
import com.tuoxin.adsdk.lib.model.AdError

/**
 * 托新广告平台 Banner 交互监听器
 *
 * 处理托新广告平台 Banner 广告的交互事件（点击、关闭、展示、渲染）。
 *
 * @param loadAd 广告数据
 */
class TuoxinBannerInteractionListener(private val owner: InterstitialAdLoader2,val loadAd: LoadAd) : PtgNativeExpressAd.AdInteractionListener {

    /**
     * 广告渲染失败
     * @param adError 广告错误信息
     */
    override fun onRenderFail(adError: AdError?) {
        AdUtils.logWarning("${InterstitialAdLoader2.getTag(owner)}___onRenderError___code=${adError?.errorCode},message=${adError?.message}",loadAd)
        // A render failure reaches the banner listener as a show failure, and the load callback as
        // a failed load.
        owner.getBannerListener()?.onShowFail("广告渲染失败:code=${adError?.errorCode},message=${adError?.message}")
        // A null error yields the code string "null", since toString is called on the nullable
        // code.
        owner.setAdError(com.tosin.sdk.loadAd.model.AdError(adError?.errorCode.toString(), adError?.message))
        owner.loadCallback?.invoke(Pair.create(false, owner))
    }

    /**
     * 广告渲染成功
     * @param view 广告视图
     */
    override fun onRenderSuccess(view: View?) {
        AdUtils.logWarning("${InterstitialAdLoader2.getTag(owner)}___onRenderSuccess",loadAd)
        // Clearing first keeps exactly one view in items, so a repeated render replaces the view
        // instead of appending.
        owner.getItems().clear()
        // When the native ad or its ecpm is null, the view's price is 0.
        owner.getItems().add(NativeAdView(InterstitialAdLoader2.getNativeAd(owner)?.expressAdView,InterstitialAdLoader2.getNativeAd(owner)?.ecpm?.toInt()?:0))
        owner.loadCallback?.invoke(Pair.create(true,owner))
    }

    /** 广告被点击 */
    override fun onAdClicked() {
        AdUtils.logWarning("${InterstitialAdLoader2.getTag(owner)}___onAdClicked",loadAd)
        owner.getBannerListener()?.onClick()
    }

    /** 广告关闭 */
    override fun onAdDismiss() {
        AdUtils.logWarning("${InterstitialAdLoader2.getTag(owner)}___onAdDismiss",loadAd)
        owner.getBannerListener()?.onAdClose()
    }

    /** 广告展示 */
    override fun onAdShow() {
        AdUtils.logWarning("${InterstitialAdLoader2.getTag(owner)}___onAdShow",loadAd)
        owner.getBannerListener()?.onShow()
    }

}
