/*
 * Handles fetched position data for a LoadVideo. It first clears the position-factory flag. Then,
 * if the first floor position has a third position id, it creates a KsContentPageAd, registers it
 * through setVideoListion and loads it with that id.
 */
package unnamed

import com.tosin.sdk.datasource.bean.PositionData
import com.tosin.sdk.loadAd.model.LoadAd
import com.tosin.sdk.loadAd.video.LoadVideo

class LoadSuccessCallback(private val loadVideo: LoadVideo) : (PositionData) -> Unit {
    override fun invoke(positionData: PositionData) {
        // Cleared before any check, so it is reset even when nothing loads.
        loadVideo.isPositionFactory.set(false)
        // Only the first floor position is used; a null or empty list skips loading.
        val first = positionData.getFloorPositions()?.firstOrNull()
        first?.let { position ->
            val thirdPositionId = position.getThirdPositionId() ?: return
            // 使用返回的广告位ID
            val loadAd = LoadAd()
            loadAd.setCodeId(thirdPositionId)
            // 调用广告加载的方法
            loadVideo.mKsVideoContentPage = KsContentPageAd()
            // Registered on loadVideo before load is called on the new page.
            loadVideo.setVideoListion(loadVideo.mKsVideoContentPage)
            loadVideo.mKsVideoContentPage?.load(loadVideo.mContext, loadAd)
        }
    }
}
