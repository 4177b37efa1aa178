/*
 * Completes a suspended SigMob initialization. The result is stored in appThirdEndData and logged
 * as success or as its error code and message. The continuation is resumed with isInitSuccess ==
 * true, where null means false, and only while it is still active, so a callback arriving after
 * completion changes nothing.
 */
package unnamed

import com.tosin.sdk.initsdk.CoroutineInitManager
import com.tosin.sdk.loadAd.model.InitAdInfoData
import kotlinx.coroutines.CancellableContinuation

class SigMobInitCallback( private val manager: CoroutineInitManager, private val continuation: CancellableContinuation<Boolean> ) : (InitAdInfoData) -> Unit {

    override fun invoke(initAdInfoData: InitAdInfoData) {
        manager.appThirdEndData.add(initAdInfoData)
        val logTag = InitLogBuilderFactory.buildLogPrefix(manager, "initSigMob___")

        val logDetail = if (initAdInfoData.isInitSuccess ?: false) {
            "onSuccess"
        } else {
            "code=${initAdInfoData.adError?.errorCode}msg=${initAdInfoData.adError?.errorMsg}"
        }

        AdLog.appendAndLog(logTag, logDetail)

        if (continuation.isActive) {
            val resumingCallback: (Throwable) -> Unit = IgnoreThrowableLambda
            continuation.resume(initAdInfoData.isInitSuccess == true, resumingCallback)
        }
    }

}
