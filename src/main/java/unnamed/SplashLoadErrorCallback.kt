/*
 * Serves as a two-argument callback that clears isPositionFactory, stores the position data and
 * loader on the SplashAd and wires its splash listener to the loader. It then calls
 * mListener.onLoadSuccess if a listener is set.
 */
package unnamed

import com.tosin.sdk.datasource.bean.PositionData
import com.tosin.sdk.loadAd.splash.SplashAd

class SplashLoadErrorCallback(private val ad: SplashAd) : Function2<PositionData, BaseAdLoader, Unit> {
    override fun invoke(positionData: PositionData, adPostion: BaseAdLoader) {
        ad.isPositionFactory.set(false)
        ad.mPositionData = positionData
        ad.mAdPostion = adPostion
        SplashAd.setSplashListion(ad, adPostion)
        val listener = ad.mListener
        if (listener != null) {
            listener.onLoadSuccess()
        }
    }
}
