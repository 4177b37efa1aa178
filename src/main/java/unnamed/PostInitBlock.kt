/*
 * Delegates to the manager's initOtherSdksAsync, suspending until it returns.
 */
package unnamed

import com.tosin.sdk.initsdk.CoroutineInitManager

/**
 * 异步初始化其他SDK
 */
suspend fun postInitBlock(coroutineInitManager: CoroutineInitManager) {
        coroutineInitManager.initOtherSdksAsync()
}
