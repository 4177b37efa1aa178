/*
 * fetch builds a PositionRequestCoroutine for positionId and runs it through
 * AdRequestProcessor.runSuspend, returning its result.
 */
package unnamed

import kotlin.jvm.internal.Ref

class FetchPositionDataTask(
    private val positionId: String,
    private val imei: Ref.ObjectRef<String?>
) {
    suspend fun fetch(): Any {
        return AdRequestProcessor.runSuspend(
            PositionRequestCoroutine(
                SdkInitRepository.instance,
                "v1",
                positionId,
                imei.element ?: "8df071e4923addcc"
            )
        )
    }
}
