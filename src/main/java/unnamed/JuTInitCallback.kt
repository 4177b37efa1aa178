/*
 * Handles one JuT init result. It appends the data to manager.appThirdEndData, logs either success
 * or the error code and message, and resumes the waiting continuation with the success flag.
 */
package unnamed

import com.tosin.sdk.initsdk.CoroutineInitManager
import com.tosin.sdk.loadAd.model.InitAdInfoData
import kotlinx.coroutines.CancellableContinuation

class JuTInitCallback(
    private val manager: CoroutineInitManager,
    private val continuation: CancellableContinuation<Boolean>
) : (InitAdInfoData) -> Unit {
    override fun invoke(data: InitAdInfoData) {
        manager.appThirdEndData.add(data)
        val logBuilder = InitLogBuilderFactory.buildLogPrefix(manager, "initJuT___")
        val msg = if (data.isInitSuccess == true) "onSuccess"
        else "code=${data.adError?.errorCode}msg=${data.adError?.errorMsg}"
        AdLog.appendAndLog(logBuilder, msg)
        // Resumes only while the continuation is active, so a cancelled wait is skipped. A null
        // isInitSuccess resumes with false.
        if (continuation.isActive) continuation.resume(data.isInitSuccess == true, IgnoreThrowableLambda)
    }
}
