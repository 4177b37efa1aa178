/*
 * Suspending extension on CoroutineInitManager that only reports initialization success, with no
 * suspension point.
 */
package unnamed

import com.tosin.sdk.initsdk.CoroutineInitManager

suspend fun CoroutineInitManager.initManagerSuspend() {
    notifyInitSuccess()
}
