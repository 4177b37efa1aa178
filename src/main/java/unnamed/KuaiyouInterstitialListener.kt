/*
 * Relays the SDK's interstitial events to a KuaiyouInterstitialAdapter. A failed receive sets
 * adError and reports false, and onAdReady sets the price and reports true through loadCallBack.
 * Display, click and close events go to interstitialListener. onAdReceived only logs, so readiness
 * is signalled at onAdReady.
 */
package unnamed

import android.util.Pair
import com.kuaiyou.open.interfaces.AdViewInstlListener
import com.tosin.sdk.datasource.bean.ErrorCodeEnum
import com.tosin.sdk.loadAd.model.AdError
import com.tosin.sdk.loadAd.model.LoadAd

class KuaiyouInterstitialListener(private val adapter: KuaiyouInterstitialAdapter,
                                  private val loadAd: LoadAd):AdViewInstlListener {
    override fun onAdDisplayed() {
        AdUtils.logWarning("${adapter.logPrefix}___onAdDisplayed",adapter.loadAd)
        adapter.interstitialListener?.onShow()
    }

    override fun onAdClosed() {
        AdUtils.logWarning("${adapter.logPrefix}___onAdClosed",adapter.loadAd)
        adapter.interstitialListener?.onAdClose()
    }

    override fun onAdReceived() {
        AdUtils.logWarning("${adapter.logPrefix}___onAdReceived",adapter.loadAd)

    }

    override fun onAdClicked() {
        AdUtils.logWarning("${adapter.logPrefix}___onAdClicked",adapter.loadAd)
        adapter.interstitialListener?.onClick()
    }

    override fun onAdFailedReceived(p0: String?) {
        AdUtils.logWarning("${adapter.logPrefix}___onAdFailedReceived___error=$p0",loadAd)
        // The SDK gives only a message, so the code is a fixed load-fail value from ErrorCodeEnum.
        adapter.adError=AdError(ErrorCodeEnum.TYPE_ALLPision_LOAD_FAIL_ERROR.code.toString(),p0);
        adapter.loadCallBack?.invoke(Pair.create(false,adapter))
    }

    override fun onAdReady() {

        // Price comes from instlManager via toInt, 0 when either is null, and it is set before the
        // log and the callback that read it.
        adapter.price = adapter.instlManager?.price?.toInt()?:0
        AdUtils.logWarning("${adapter.logPrefix}___onAdReady${if(DebugConfig.interstitialEnabled) "___cpm=${adapter.getCpm()}___" else ""}",adapter.loadAd)

        adapter.loadCallBack?.invoke(Pair.create(true,adapter))
    }


}
