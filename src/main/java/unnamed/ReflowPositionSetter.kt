/*
 * Serves as a two-argument callback that records the chosen loader on the ReflowAdLoadUtils and
 * ignores the PositionData argument.
 */
package unnamed

import com.tosin.sdk.datasource.bean.PositionData
import com.tosin.sdk.loadAd.ReflowAdLoadUtils

class ReflowPositionSetter(private val utils: ReflowAdLoadUtils) : Function2<PositionData, BaseAdLoader, Unit> {
    override fun invoke(positionData: PositionData, adPostion: BaseAdLoader) {
        utils.mAdPosition = adPostion
    }
}
