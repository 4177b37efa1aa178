/*
 * Runs as a suspend block in a coroutine scope. FetchPositionDataTask fetches the position's data
 * with the device id, and the result decides between calling loadSuccess and falling back through
 * AdBodyReporter.loadAd. A failure to decrypt or parse the data is caught and takes the same
 * fallback as a failed fetch.
 */
package unnamed

import android.content.Context
import com.google.gson.Gson
import com.tosin.sdk.datasource.bean.PositionData
import com.tosin.sdk.utils.AesCbcEncryptor
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/**
 * Fetches a position's config: on success it is decrypted, cached still encrypted under
 * "posin_data_<positionId>" and handed to loadSuccess; when the server can't be had the cached
 * copy is used, else loadFail gets the error.
 */
class LoadPositionDataCoroutine(
    private val context: Context,
    private val positionId: String,
    private val loadSuccess: (PositionData) -> Unit,
    private val loadFail: (String) -> Unit,
    private val deviceId: Ref.ObjectRef<String>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val imei = Ref.ObjectRef<String?>()
        // The device id is copied into a nullable holder, which is the form FetchPositionDataTask
        // takes.
        imei.element = deviceId.element
        val result = FetchPositionDataTask(positionId, imei).fetch()
        val positionData = try {
            if (result is SuccessResult) {
                val cipher = result.value as String
                val data = Gson().fromJson(AesCbcEncryptor.getInstance().decrypt(cipher), PositionData::class.java)
                // The cipher text is cached only after it has decrypted and parsed, so a response
                // that fails either step is not cached.
                CacheStore.getInstance(context).putString("posin_data_$positionId", cipher).commit()
                data
            } else null
        } catch (e: Exception) {
            // A decrypt, parse or cast failure is logged and falls through to the same path as a
            // failed fetch.
            AdUtils.logDebug("loadAd___${positionId}___${e.message}")
            null
        }
        if (positionData != null) {
            loadSuccess(positionData)
        } else {
            // If the fetch succeeded but parsing failed, result is not a Failure, so the logged
            // message is null.
            AdUtils.logDebug("loadAd___${positionId}___${(result as? Failure)?.exception?.message}")
            AdBodyReporter.loadAd(true, context, positionId, loadSuccess, loadFail)
        }
    }
}
