/*
 * Bridges an init callback into a suspended coroutine. It records the result in
 * manager.appThirdEndData, logs success or the error, and resumes with true only when
 * isInitSuccess is true.
 */
package unnamed

import com.tosin.sdk.initsdk.CoroutineInitManager
import com.tosin.sdk.loadAd.model.InitAdInfoData
import kotlinx.coroutines.CancellableContinuation

class MiPaiInitCallback(
    private val manager: CoroutineInitManager,
    private val continuation: CancellableContinuation<Boolean>
) : Function1<InitAdInfoData, Unit> {
    override fun invoke(initAdInfoData: InitAdInfoData) {
        manager.appThirdEndData.add(initAdInfoData)
        val sb = InitLogBuilderFactory.buildLogPrefix(
            manager,
            "initFanWei___"
        )
        AdLog.appendAndLog(
            sb,
            if (initAdInfoData.isInitSuccess ?: false) "onSuccess" else "code=" + initAdInfoData.adError?.errorCode + "msg=" + initAdInfoData.adError?.errorMsg
        )
        // Skips a continuation that was already cancelled or resumed, so a repeated callback does
        // not resume it twice.
        if (continuation.isActive) {
            continuation.resume((initAdInfoData.isInitSuccess == true)) { _ -> }
        }
    }
}
