/*
 * Receives draw ad load results for a YouTDrawAdLoader. An error stores an AdError and reports
 * false to loadCallback. A loaded ad is stored on the adapter, given interaction and video
 * listeners and rendered, and loadCallback is not called here. onResourceLoad does nothing.
 */
package unnamed

import android.util.Pair
import com.seldenix.ssp.ad.api.draw.SADrawAd
import com.seldenix.ssp.ad.api.draw.SADrawAdLoadListener
import com.tosin.sdk.loadAd.model.AdError
import com.tosin.sdk.loadAd.model.LoadAd

class YouTLoadCallback(private val adapter: YouTDrawAdLoader, private val loadAd: LoadAd) :
    SADrawAdLoadListener {


    override fun onError(code: Int, message: String?) {
        AdUtils.logWarning("${adapter.logTag}___onError___code=${code},message=${message}", loadAd)
        adapter.adError = AdError(code.toString(), message)
        adapter.loadCallback?.invoke(Pair.create(false, adapter))
    }

    override fun onDrawAdLoad(ad: SADrawAd?) {
        AdUtils.logWarning("${adapter.logTag}___onDrawAdLoad", loadAd)
        // When ad is null, the safe calls below do nothing, so nothing renders and no result is
        // reported.
        adapter.drawAd = ad
        adapter.drawAd?.setDrawAdInteractionListener(DrawInteractionListener(adapter, loadAd))
        adapter.drawAd?.setDrawAdVideoListener(DrawVideoListener(adapter, loadAd))
        adapter.drawAd?.render()

    }

    override fun onResourceLoad() {

    }

}
