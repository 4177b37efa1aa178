/*
 * Forwards the SDK's splash events to a JdSplashAdAdapter. Load and render outcomes go to
 * adapter.loadCallBack as a Pair of a success flag and the adapter. Click, exposure and close
 * events go to adapter.splashListener. A finished load does not report success by itself, and the
 * callback fires only after rendering succeeds.
 */
package unnamed

import android.util.Pair
import android.view.View
import com.jd.ad.sdk.splash.JADSplashListener
import com.tosin.sdk.loadAd.model.AdError
import com.tosin.sdk.loadAd.model.LoadAd

class JdSplashLoadListener(private val adapter: JdSplashAdAdapter,
                           private val loadAd: LoadAd):JADSplashListener  {
    override fun onClick() {
        AdUtils.logWarning("${adapter.logPrefix}___onClick",loadAd)
        adapter.splashListener?.onClick()
    }

    override fun onClose() {
        AdUtils.logWarning("${adapter.logPrefix}___onClose",loadAd)
        adapter.splashAd?.removeSplashView()
        adapter.splashListener?.onAdClose()
    }

    override fun onExposure() {
        AdUtils.logWarning("${adapter.logPrefix}___onExposure",loadAd)
        adapter.splashListener?.onShow()
    }

    override fun onLoadFailure(code: Int, msg: String?) {
        AdUtils.logWarning("${adapter.logPrefix}___onAdFailed___code=$code,message=$msg",loadAd)
        // The SDK's integer code is stored as text, so 4001 becomes "4001".
        adapter.adError=AdError(code.toString(),msg);
        adapter.loadCallBack?.invoke(Pair.create(false,adapter))
    }

    override fun onLoadSuccess() {
        AdUtils.logWarning("${adapter.logPrefix}___onAdSucceed",loadAd)
        // Only records the price, 0 when splashAd or its extra is null; success waits for
        // onRenderSuccess.
        adapter.price=adapter.splashAd?.jadExtra?.price?:0
    }

    override fun onRenderFailure(code: Int, msg: String?) {
        AdUtils.logWarning("${adapter.logPrefix}___onRenderFailure___code=$code,msg=$msg",loadAd)
        // A render failure goes to splashListener as a show failure and to loadCallBack as a load failure.
        adapter.splashListener?.onShowFail("onRenderFailure___code=$code,msg=$msg")
        adapter.adError=AdError(code.toString(),msg);
        adapter.loadCallBack?.invoke(Pair.create(false,adapter))

    }

    override fun onRenderSuccess(view: View?) {
        // The rendered view is stored before success is reported so the caller can read adView.
        adapter.adView=view
        adapter.loadCallBack?.invoke(Pair.create(true,adapter))


    }

}
