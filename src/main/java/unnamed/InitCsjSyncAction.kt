/*
 * Suspends until CSJ initialization reports back, then resumes with "Csj success" or throws an
 * Exception carrying the failure message.
 */
package unnamed

import com.tosin.sdk.datasource.bean.SdkEnum
import com.tosin.sdk.initsdk.CoroutineInitManager
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * 初始化穿山甲
 */
suspend fun initCsjSyncAction(coroutineInitManager: CoroutineInitManager): Any = suspendCancellableCoroutine { continuation ->
    AdUtils.logDebug("${coroutineInitManager.TAG} initCsjSync start")

    // Uses the thirdAppId of the first entry whose source code matches TYPE_CSJ_MEDIA; no match or
    // null data falls back to "".
    val appId =
        coroutineInitManager.appThirdData?.firstOrNull { (it.sdkSource?.code ?: "") == SdkEnum.TYPE_CSJ_MEDIA.code }?.thirdAppId ?: ""
    // If initUtils is null, nothing is registered and the coroutine resumes only by cancellation.
    coroutineInitManager.initUtils?.initCSJ(appId, object : InitUtils.InitCallback {
        override fun success() {
            AdUtils.logDebug("${coroutineInitManager.TAG} initCsjSync success")
            // The isActive check skips resuming a cancelled continuation.
            if (continuation.isActive) {
                continuation.resume("Csj success")
            }
        }

        override fun failed(msg: String?) {
            AdUtils.logDebug("${coroutineInitManager.TAG} initCsjSync failed: $msg")
            if (continuation.isActive) {
                continuation.resumeWithException(Exception(msg ?: "Csj failed"))
            }
        }
    })

    continuation.invokeOnCancellation {}
}
