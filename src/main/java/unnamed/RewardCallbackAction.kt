/*
 * Posts the reward body to the repository's app endpoint; success wraps the response data in
 * SuccessResult, otherwise a Failure holds the server's message.
 */
package unnamed

import com.tosin.sdk.datasource.bean.RewardCallbackBody

/**
 * 奖励触发回调
 */
suspend fun rewardCallbackAction(
    sdkInitRepository: SdkInitRepository,
    version: String,
    body: RewardCallbackBody
): Any {
    val response =
        SdkInitRepository.getAppEndpoint(sdkInitRepository).postRewardCallback(version, body)
    return if (response.success) {
        SuccessResult(response.data)
    } else {
        Failure(Exception(response.message))
    }
}
