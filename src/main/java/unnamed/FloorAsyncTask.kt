/*
 * run asks AdLoadManager for bidding on the given position data, unless the scope is already
 * cancelled.
 */
package unnamed

import android.util.Pair
import com.tosin.sdk.datasource.bean.PositionData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

class FloorAsyncTask(
    private val adLoadManager: AdLoadManager,
    private val data: PositionData.PositionsData
) {
    suspend fun run(scope: CoroutineScope): Any {
        if (!scope.isActive) {
            // For a cancelled scope it returns a failed Pair with no loader and makes no request.
            return Pair(false, null)
        }
        return AdLoadManager.requestBidding(adLoadManager, data)
    }
}
