/*
 * Handles the load result of a DM template ad for a DMTemplateRewardAd owner. On failure it
 * records an AdError and reports false through the owner's load callback. On success it stores the
 * ad and its bid price, attaches the event and dislike listeners, and then starts rendering.
 */
package unnamed

import android.util.Pair
import com.bririvan.sdk.platform.interfaces.ad.DMLoadTemplateAdListener
import com.bririvan.sdk.platform.interfaces.ad.DMTemplateAd
import com.tosin.sdk.loadAd.model.AdError
import com.tosin.sdk.loadAd.model.LoadAd

/**
 * 模版广告加载回调的监听
 */
class DomobTemplateLoadListener(
    private val owner: DMTemplateRewardAd,
    private val loadAd: LoadAd
) : DMLoadTemplateAdListener {

    override fun onFailed(code: Int, message: String?) {
        AdUtils.logWarning(owner.tag + "___onLoadFail___" + "code=" + code + ",message=" + message, loadAd)
        // The numeric code is stored as a string next to the SDK message, which may be null.
        owner.adError = AdError(code.toString(),message)
        // The callback is optional; when it is unset, the failure is only logged and recorded.
        owner.mLoadCallBack?.invoke(Pair.create(false, owner))
    }

    override fun onSuccess(ad: DMTemplateAd?) {
        AdUtils.logWarning(owner.tag + "___onSuccess", loadAd)
        owner.templateAd = ad
        // A null ad or bid price gives a price of 0; the Long bid is narrowed to Int.
        owner.price = (owner.templateAd?.bidPrice ?: 0L).toInt()
        //模板广告事件监听
        owner.templateAd?.setTemplateAdListener(TemplateAdListener(owner,loadAd))
        //设置Dislike事件回调
        owner.templateAd?.setDislikeAdListener(DislikeListener(owner,loadAd))
        //开始渲染
        owner.templateAd?.startRender()
    }
}
