/*
 * A suspend call that posts the position id and device id, with the version, through the app
 * endpoint and wraps the reply as SuccessResult or Failure for the caller to test.
 */
package unnamed

import com.tosin.sdk.datasource.bean.PositionBody

/** POST config/get: code 200 gives the encrypted position config, anything else its message as an error. */
class PositionRequestCoroutine(
    private val repository: Lazy<SdkInitRepository>,
    private val version: String,
    private val positionId: String,
    private val imei: String
) : suspend () -> Any {
    override suspend fun invoke(): Any {
        val response = SdkInitRepository.getAppEndpoint(repository.value).postPositionConfig(version, PositionBody(positionId, imei))
        // When message is null, msg is used as the error text instead.
        return if (response.code == 200) SuccessResult(response.data) else Failure(Exception(response.message ?: response.msg))
    }
}
