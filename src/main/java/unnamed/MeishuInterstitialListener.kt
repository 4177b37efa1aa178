/*
 * Turns Meishu interstitial callbacks into InterstitialMsLoader state. A load failure sets adError
 * and reports false through mLoadCallBack. A load success only stores the ad and its price, and a
 * render success attaches an InterstitialEventForwarder and reports true. Render success reads the
 * ad saved at load success, so that callback must come first.
 */
package unnamed

import android.util.Pair

import com.meishu.sdk.core.ad.interstitial.InterstitialAd
import com.meishu.sdk.core.ad.interstitial.InterstitialAdLoadListener
import com.meishu.sdk.core.utils.AdError
import com.tosin.sdk.loadAd.model.LoadAd

class MeishuInterstitialListener(
        private val loader: InterstitialMsLoader,
        private val loadAd: LoadAd
): InterstitialAdLoadListener<InterstitialAd> {

    override fun onAdFail(p0: InterstitialAd?, p1: AdError?, p2: Int) {
        AdUtils.logWarning("${InterstitialMsLoader.getLogTag(loader)}___onAdFail___code=${p1?.code},msg=${p1?.message}", loadAd)

        // An ad-level failure goes to the interstitial listener as a show failure, not to
        // mLoadCallBack.
        loader.getInterstitialListener()?.onShowFail("${InterstitialMsLoader.getLogTag(loader)}___onAdFail___code=${p1?.code},msg=${p1?.message}")
    }

    override fun onLoadFail(p0: AdError?) {
        AdUtils.logWarning("${InterstitialMsLoader.getLogTag(loader)}___onLoadFail___code=${p0?.code},msg=${p0?.message}", loadAd)

        loader.adError = com.tosin.sdk.loadAd.model.AdError((p0?.code).toString(), p0?.message)
        loader.mLoadCallBack.invoke(Pair.create(false, loader))
    }

    override fun onLoadSuccess(p0: InterstitialAd?) {
        AdUtils.logWarning("${InterstitialMsLoader.getLogTag(loader)}___onLoadSuccess", loadAd)

        loader.interstitialAd = p0
        // A null ad or a missing data price sets the price to 0.
        loader.setPrice((p0?.data?.price ?: 0))
    }

    override fun onRenderSuccess(p0: InterstitialAd?) {
        AdUtils.logWarning("${InterstitialMsLoader.getLogTag(loader)}___onRenderSuccess", loadAd)

        loader.interstitialAd?.setInteractionListener(InterstitialEventForwarder(loader, loadAd))
        loader.mLoadCallBack.invoke(Pair.create(true, loader))
    }

}
