/*
 * Builds one error string by joining each third-party entry as name:code:message with ";", so two
 * entries read "a:1:x;b:2:y". hasInitCallback is set before onInitFail, so code checking that flag
 * sees the callback as already made.
 */
package unnamed

import com.tosin.sdk.initsdk.CoroutineInitManager
import kotlinx.coroutines.CoroutineScope

/** Tells the app that no network SDK could be started (the 3 s fallback). */
class InitFailureCoroutine(private val manager: CoroutineInitManager) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val errors = manager.appThirdEndData.joinToString(";") {
            "${it.sdkSource?.name}:${it.adError?.errorCode}:${it.adError?.errorMsg}"
        }
        manager.hasInitCallback = true
        manager.initListener?.onInitFail("no network SDK started within 3 s [$errors]")
    }
}
