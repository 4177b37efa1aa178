/*
 * After waiting 3 seconds, switches to the main dispatcher and runs InitFailureCoroutine only if
 * no init succeeded and the manager records no init callback.
 */
package unnamed

import com.tosin.sdk.initsdk.CoroutineInitManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

suspend fun initFallbackCheck(
    anySuccess: Ref.BooleanRef,
    manager: CoroutineInitManager
) {
    delay(3000L)
    if (!anySuccess.element && !manager.hasInitCallback) {
        withContext(Dispatchers.Main, InitFailureCoroutine(manager))
    }
}
