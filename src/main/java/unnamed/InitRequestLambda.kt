/*
 * Suspend request wrapped as a lambda for a runner; it returns its outcome typed as Any, so
 * callers must test for SuccessResult or Failure.
 */
package unnamed

import com.tosin.sdk.datasource.bean.InItBody

/** POST config/init: code 200 gives the encrypted app config, anything else its message as an error. */
class InitRequestLambda(
    private val repository: SdkInitRepository,
    private val version: String,
    private val appId: Long
) : suspend () -> Any {
    override suspend fun invoke(): Any {
        val response = SdkInitRepository.getAppEndpoint(repository).postInitConfig(version, InItBody(appId))
        // The error text prefers message and falls back to msg; if both are null, the exception
        // carries a null message.
        return if (response.code == 200) SuccessResult(response.data) else Failure(Exception(response.message ?: response.msg))
    }
}
