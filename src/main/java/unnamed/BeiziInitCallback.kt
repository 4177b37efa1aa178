/*
 * Stores a Beizi init result in the manager's appThirdEndData and logs success or the error code
 * and message. It then resumes the suspended init coroutine with true on success and false
 * otherwise.
 */
package unnamed

import com.tosin.sdk.initsdk.CoroutineInitManager
import com.tosin.sdk.loadAd.model.InitAdInfoData
import kotlinx.coroutines.CancellableContinuation

/**
 * 贝兹(Beizi)初始化回调
 */
class BeiziInitCallback(
    private val manager: CoroutineInitManager,
    private val continuation: CancellableContinuation<Boolean?>
) : Function1<InitAdInfoData, Unit> {

    override fun invoke(initAdInfoData: InitAdInfoData) {
        val data = initAdInfoData
        manager.appThirdEndData.add(data)

        // isInitSuccess is nullable, and null counts as failure, so a missing flag takes the error
        // branch.
        val isSuccess = data.isInitSuccess == true
        AdLog.appendAndLog(
            InitLogBuilderFactory.buildLogPrefix(manager, "initBeiZi___"),
            if (isSuccess) "onSuccess" else "code=${data.adError?.errorCode}msg=${data.adError?.errorMsg}"
        )

        // 恢复挂起的协程
        if (continuation.isActive) {
            continuation.resume(data.isInitSuccess == true) {}
        }
    }
}
