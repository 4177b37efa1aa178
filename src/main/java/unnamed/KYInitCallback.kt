/*
 * Stores an init result in the manager's appThirdEndData and logs it under the initAdView___
 * prefix. It then resumes the suspended init coroutine with true on success and false otherwise,
 * including when isInitSuccess is null.
 */
package unnamed

import com.tosin.sdk.initsdk.CoroutineInitManager
import com.tosin.sdk.loadAd.model.InitAdInfoData
import kotlinx.coroutines.CancellableContinuation

/**
 * 初始化结果回调：记录日志并恢复等待中的协程
 */
class KYInitCallback(
    private val manager: CoroutineInitManager,
    private val continuation: CancellableContinuation<Boolean?>
) : Function1<InitAdInfoData, Unit> {

    override fun invoke(initAdInfoData: InitAdInfoData) {
        val data = initAdInfoData
        manager.appThirdEndData.add(data)

        AdLog.appendAndLog(
            InitLogBuilderFactory.buildLogPrefix(manager, "initAdView___"),
            if (data.isInitSuccess == true) {
                "onSuccess"
            } else {
                "code=${data.adError?.errorCode}msg=${data.adError?.errorMsg}"
            }
        )

        // The isActive check skips resuming a continuation that was already cancelled or
        // completed.
        if (continuation.isActive) {
            continuation.resume(data.isInitSuccess == true) {}
        }
    }
}
