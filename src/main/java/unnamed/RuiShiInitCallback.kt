/*
 * Completes a suspended RuiShi initialization. The result is added to appThirdEndData and logged,
 * and the continuation is resumed with true only if isInitSuccess is true, with null counting as
 * false. Resuming happens only while the continuation is still active.
 */
package unnamed

import com.tosin.sdk.initsdk.CoroutineInitManager
import com.tosin.sdk.loadAd.model.InitAdInfoData
import kotlinx.coroutines.CancellableContinuation

class RuiShiInitCallback( private val manager: CoroutineInitManager, private val continuation: CancellableContinuation<Boolean>) : (InitAdInfoData) -> Unit {

    override fun invoke(initAdInfoData: InitAdInfoData) {
        manager.appThirdEndData.add(initAdInfoData)
        val logTag = InitLogBuilderFactory.buildLogPrefix(manager, "initRuiShi___")

        val logDetail = if (initAdInfoData.isInitSuccess ?: false) {
            "onSuccess"
        } else {
            "code=${initAdInfoData.adError?.errorCode}msg=${initAdInfoData.adError?.errorMsg}"
        }

        AdLog.appendAndLog(logTag, logDetail)

        if (continuation.isActive) {
            continuation.resume(initAdInfoData.isInitSuccess == true, IgnoreThrowableLambda)
        }
    }

}
