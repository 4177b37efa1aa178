/*
 * Posts device init data for the version and wraps the reply: code 200 gives SuccessResult with
 * the payload, any other code a Failure carrying the message.
 */
package unnamed

import com.tosin.sdk.datasource.bean.InitDeviceBody

internal class InitDeviceCall(
    private val configRepository: SdkInitRepository,
    private val version: String,
    private val body: InitDeviceBody
) {
    suspend operator fun invoke(): Any {
        val data = configRepository.rpEndpoint.postInitDeviceData(version, body)
        return if (data.code == 200) {
            SuccessResult(data.data)
        } else {
            Failure(Exception(data.message))
        }
    }
}
