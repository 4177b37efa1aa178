/*
 * Sends the reward callback body through the shared SdkInitRepository.instance, passing "v1" as
 * its first argument.
 */
package unnamed

import com.tosin.sdk.datasource.bean.RewardCallbackBody

/**
 * 上传激励视听回调
 */
object RewardCallbackUploader {
    suspend fun upload(request: RewardCallbackBody): Any? {
        val repository: SdkInitRepository = SdkInitRepository.instance.value
        return repository.rewardCallback("v1", request)
    }
}
