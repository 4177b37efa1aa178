/*
 * Handles TopOn initialization completion. Each result is added to the manager's appThirdEndData,
 * logged under the "initTopOn___" prefix, and used to resume the suspended init coroutine with
 * true only when isInitSuccess is true.
 */
package unnamed

import com.tosin.sdk.initsdk.CoroutineInitManager
import com.tosin.sdk.loadAd.model.InitAdInfoData
import kotlinx.coroutines.CancellableContinuation

/**
 * TopOn SDK初始化通用回调封装类
 * @param manager 协程初始化管理器对象
 * @param continuation 协程取消续体对象（用于异步结果回调）
 */
internal class TopOnInitCallback(
    private val manager: CoroutineInitManager,
    private val continuation: CancellableContinuation<Boolean>
) : (InitAdInfoData) -> Unit {

    override fun invoke(data: InitAdInfoData) {
        // The result is appended before logging and resuming, whatever the continuation's state.
        manager.appThirdEndData.add(data)

        // 拼接日志前缀：基础信息 + 自定义标签
        val logPrefix = InitLogBuilderFactory.buildLogPrefix(manager, "initTopOn___")

        // 日志信息
        val logMessage = if (data.isInitSuccess == true) {
            "onSuccess"
        } else {
            "code=${data.adError?.errorCode}msg=${data.adError?.errorMsg}"
        }
        // Success logs "onSuccess"; a false or null isInitSuccess logs the error code and message
        // with no separator between them.
        AdLog.appendAndLog(logPrefix, logMessage)

        // 恢复协程：传递是否初始化成功
        if (continuation.isActive) {
            // The guard above skips resuming a continuation that was already resumed or cancelled,
            // so a duplicate callback does not throw.
            continuation.resume(data.isInitSuccess == true) { }
        }

    }

}
