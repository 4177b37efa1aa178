/*
 * Runs one bidding request for a position and adds each successful result to the manager's shared
 * failedAds list. The first success becomes targetAd and cancels targetScope, which stops the
 * remaining bidding work.
 */
package unnamed

import com.tosin.sdk.datasource.bean.PositionData
import com.tosin.sdk.loadAd.model.AdInfoData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive

internal class PositionFilterLambda(
    private val adLoadManager: AdLoadManager,
    private val positionsData: PositionData.PositionsData
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // The request runs outside the lock, so several positions can bid at once; only the
        // handling of results is serialized.
        val result = requestBidding(adLoadManager, positionsData)
        synchronized(adLoadManager.failedAds) {
            // 检查协程是否仍然活跃
            if (!scope.isActive) {
                // 协程已取消，不处理结果
                return@synchronized
            }
            // Failed results are dropped; only successes are added, with any adError kept
            // alongside.
            if (result.first) {
                val adInfoData = AdInfoData(result.second?.adError, result.first, result.second)
                adLoadManager.failedAds.add(adInfoData)
                // Because this check runs under the lock, only the first success sets targetAd;
                // later successes are just added to the list.
                if (adLoadManager.targetAd == null) {
                    adLoadManager.targetAd = adInfoData
                    AdUtils.logDebug("保价广告加载成功，终止保价任务")
                    adLoadManager.targetScope?.cancel("保价广告加载成功，终止保价任务")
                }
            }
        }
    }
}
