package unnamed

import android.util.Pair
import com.qq.e.ads.nativ.NativeExpressAD
import com.qq.e.ads.nativ.NativeExpressADView
import com.tosin.sdk.datasource.bean.ErrorCodeEnum
import com.tosin.sdk.loadAd.model.AdError
import com.tosin.sdk.loadAd.model.LoadAd
import com.tosin.sdk.loadAd.model.NativeAdView

/**
 * 广点通模板 Draw 的加载、渲染与事件监听: the load callback runs once every view has rendered
 * (success or failure), with the rendered views and their prices in items.
 */
class NativeExpressFeedListener(private val owner: ExpressFeedAd, private val loadAd: LoadAd) : NativeExpressAD.NativeExpressADListener {
    override fun onNoAD(error: com.qq.e.comm.util.AdError?) {
        AdUtils.logWarning("${owner.logTag}___onNoAD__errorCode=${error?.errorCode}__errorMsg=${error?.errorMsg}", loadAd)
        owner.adError = AdError("${error?.errorCode}", error?.errorMsg)
        owner.lostBidding = false
        owner.mLoadCallBack(Pair.create(false, owner))
    }

    override fun onADLoaded(views: MutableList<NativeExpressADView>?) {
        AdUtils.logWarning("${owner.logTag}___onADLoaded___adCount=${views?.size}", loadAd)
        owner.adViews.clear()
        owner.items.clear()
        views?.let { owner.adViews.addAll(it) }
        if (owner.adViews.isEmpty()) {
            owner.adError = AdError("${ErrorCodeEnum.get(30004)?.code}", "onDrawloadFail___${ErrorCodeEnum.get(30004)?.content}")
            owner.mLoadCallBack(Pair.create(false, owner))
            return
        }
        owner.adViews.forEach { it.render() }
    }

    override fun onRenderFail(view: NativeExpressADView?) {
        AdUtils.logWarning("${owner.logTag}___onRenderFail", loadAd)
        owner.items.add(NativeAdView())
        checkAllRendered()
    }

    override fun onRenderSuccess(view: NativeExpressADView?) {
        AdUtils.logWarning("${owner.logTag}___onRenderSuccess", loadAd)
        if (view == null) return
        owner.bindAdView(view)
        val ecpm = if (view.ecpm > 0) view.ecpm else if (loadAd.bindingType == 3) loadAd.targetPrice else 0
        owner.adStatus = maxOf(owner.adStatus, ecpm)
        owner.items.add(NativeAdView(view, ecpm))
        checkAllRendered()
    }

    private fun checkAllRendered() {
        if (owner.items.size != owner.adViews.size) return
        owner.items.removeAll { it.view == null }
        owner.lostBidding = owner.items.isNotEmpty()
        if (owner.items.isEmpty()) {
            owner.adError = AdError("${ErrorCodeEnum.get(30004)?.code}", "onRenderFail___${ErrorCodeEnum.get(30004)?.content}")
        }
        owner.mLoadCallBack(Pair.create(owner.items.isNotEmpty(), owner))
    }

    override fun onADExposure(view: NativeExpressADView?) {
        AdUtils.logWarning("${owner.logTag}___onADExposure", loadAd)
        owner.drawListener?.onShow()
    }

    override fun onADClicked(view: NativeExpressADView?) {
        AdUtils.logWarning("${owner.logTag}___onADClicked", loadAd)
        owner.drawListener?.onClick()
    }

    override fun onADClosed(view: NativeExpressADView?) {
        AdUtils.logWarning("${owner.logTag}___onADClosed", loadAd)
    }

    override fun onADLeftApplication(view: NativeExpressADView?) {
        AdUtils.logWarning("${owner.logTag}___onADLeftApplication", loadAd)
    }
}
