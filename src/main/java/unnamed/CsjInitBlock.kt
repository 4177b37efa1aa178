/*
 * Suspending extension that runs CoroutineInitManager's synchronous CSJ initialization and returns
 * its result.
 */
package unnamed

import com.tosin.sdk.initsdk.CoroutineInitManager

suspend fun CoroutineInitManager.csjInitBlock(): Any = initCsjSync()
