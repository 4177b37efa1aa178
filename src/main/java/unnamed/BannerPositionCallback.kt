/*
 * Runs when a banner position is resolved: it clears the BannerAd's isPositionFactory flag, stores
 * the position data and loader on it, then calls its listener's onLoadSuccess.
 */
package unnamed

import com.tosin.sdk.datasource.bean.PositionData
import com.tosin.sdk.loadAd.bannerAd.BannerAd

internal class BannerPositionCallback(
    private val owner: BannerAd
) : (PositionData, BaseAdLoader) -> Unit {
    override fun invoke(positionData: PositionData, adPostion: BaseAdLoader) {
        with(owner) {
            isPositionFactory.set(false)
            mPositionData = positionData
            mAdPostion = adPostion
            mListener?.onLoadSuccess()
        }
    }
}
