/*
 * Uploads a reward callback body through RewardCallbackUploader in a child coroutine and suspends
 * until it finishes, discarding the result.
 */
package unnamed

import com.tosin.sdk.datasource.bean.RewardCallbackBody
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

suspend fun CoroutineScope.sendRewardCallback(rewardCallbackBody: RewardCallbackBody) {

    val rewardCallback = async {
        RewardCallbackUploader.upload(rewardCallbackBody)
    }
    rewardCallback.await()
    return
}
