/*
 * Runs one SDK's synchronous init. A success while hasInitCallback is false sets anySuccess and
 * calls initListener.onSuccess on the main dispatcher. Exceptions are logged with the source code
 * and go no further.
 */
package unnamed

import com.tosin.sdk.initsdk.CoroutineInitManager
import com.tosin.sdk.loadAd.model.InitAdInfoData
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun sdkInitSuspend(
    manager: CoroutineInitManager,
    initInfoData: InitAdInfoData,
    anySuccess: Ref.BooleanRef
) {
    try {
        if (manager.initSdkSync(initInfoData) && !manager.hasInitCallback) {
            anySuccess.element = true
            withContext(Dispatchers.Main) {
                manager.initListener?.onSuccess()
            }
        }
    } catch (e: Exception) {
        AdUtils.logDebug("${manager.TAG} sdk init error key=${initInfoData.sdkSource?.code?:""}: ${e.message}")
    }
}
