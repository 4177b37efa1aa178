/*
 * Runs a suspending request and returns its result cast to AdHelperBase, or a Failure wrapping any
 * Exception it throws, including a failed cast.
 */
package unnamed

abstract class AdRequestProcessor {

    companion object {
        @JvmStatic
        suspend fun <T> runSuspend(request: suspend () -> T): Any {
            val result = try {
                request() as AdHelperBase
            } catch (e: Exception) {
                return Failure(e)
            }

            return result
        }
    }

}
