/*
 * Coroutine body that reads the device body from the shared reference when it runs, not when it is
 * built. It posts that body with version "v1" through runSuspend; a Failure's message is logged at
 * debug level, and success is ignored.
 */
package unnamed

import com.tosin.sdk.datasource.bean.InitDeviceBody
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/** Sends the device report; its failure is only logged. */
class InitDeviceCoroutine(private val body: Ref.ObjectRef<InitDeviceBody>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = AdRequestProcessor.runSuspend { InitDeviceCall(SdkInitRepository.INSTANCE, "v1", body.element)() }
        if (result is Failure) AdUtils.logDebug("addInitDeviceData___${result.exception.message}")
    }
}
