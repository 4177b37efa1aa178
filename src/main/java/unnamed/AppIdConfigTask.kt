/*
 * Runs an init request for appId with version "v1" through AdRequestProcessor and returns its
 * response.
 */
package unnamed

class AppIdConfigTask(private val appId: Long) {
    suspend fun execute(): Any? {
        val repository = SdkInitRepository.lazyHolder.value as SdkInitRepository
        val response = AdRequestProcessor.runSuspend(InitRequestLambda(repository, "v1", appId))
        return response
    }
}
