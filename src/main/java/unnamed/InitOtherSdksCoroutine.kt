/*
 * Runs one SDK's synchronous initialization and logs any Exception with that SDK source's code
 * instead of propagating it.
 */
package unnamed

import com.tosin.sdk.initsdk.CoroutineInitManager
import com.tosin.sdk.loadAd.model.InitAdInfoData

suspend fun CoroutineInitManager.initOtherSdksCoroutine(value: InitAdInfoData) {
    try {
        initSdkSync(value)
    } catch (e: Exception) {
        AdUtils.logDebug("$TAG initOtherSdksAsync error key=${value.getSdkSource()?.code}: ${e.message}")
    }
}
