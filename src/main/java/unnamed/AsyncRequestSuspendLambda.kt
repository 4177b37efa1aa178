package unnamed

import com.tosin.sdk.datasource.bean.AddRequestAdBody
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

// Runs the request in a child coroutine and waits for it to finish.
suspend fun CoroutineScope.asyncRequestAd(body: AddRequestAdBody) {
    // Suspends until requestAd finishes. await rethrows any failure it raises.
    async {
        RequestAdLambda(body)()
    }.await()
}
