/*
 * Serves as the completion callback for TianXuan initialization. It appends the result to the
 * manager's appThirdEndData, logs success or the error code and message, and then resumes the
 * waiting coroutine with whether init succeeded.
 */
package unnamed

import com.tosin.sdk.initsdk.CoroutineInitManager
import com.tosin.sdk.loadAd.model.InitAdInfoData
import kotlinx.coroutines.CancellableContinuation

internal class TianXuanInitCallback(
    private val manager: CoroutineInitManager,
    private val continuation: CancellableContinuation<Boolean>
) : (InitAdInfoData) -> Unit {

    override fun invoke(data: InitAdInfoData) {
        // The result is recorded even when the continuation is no longer active.
        manager.appThirdEndData.add(data)

        // 拼接日志前缀：基础信息 + 自定义标签
        val logPrefix = InitLogBuilderFactory.buildLogPrefix(manager, "initTianXuan___")

        // 日志信息
        val logMessage = if (data.isInitSuccess == true) {
            "onSuccess"
        } else {
            "code=${data.adError?.errorCode}msg=${data.adError?.errorMsg}"
        }
        // A null isInitSuccess is logged as an error, for example "code=nullmsg=null".
        AdLog.appendAndLog(logPrefix, logMessage)

        // 恢复协程：传递是否初始化成功
        if (continuation.isActive) {
            // The isActive guard lets a repeated invocation skip the resume, since resuming twice
            // would throw; a null isInitSuccess resumes with false.
            continuation.resume(data.isInitSuccess == true) { }
        }
    }

}
