/*
 * OkHttp interceptor that, after each call completes, logs the request URL, the method, selected
 * fields of the decrypted request body and the response text. Reading the response body for the
 * log consumes it, so a new body with the same media type is built and returned in its place.
 * Decryption or JSON errors are printed and never stop the response from being returned.
 */
package unnamed

import android.util.Log
import com.tosin.sdk.datasource.bean.PostionEnum
import com.tosin.sdk.datasource.bean.SDKRequestBehaviorTypeEnum
import com.tosin.sdk.utils.AesCbcEncryptor
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import org.json.JSONObject
import java.io.IOException

class RequestLogInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        // Responses without a content type are returned untouched, with the body unread.
        if (response.body?.contentType() != null) {
            val mediaType = response.body?.contentType()
            // string() drains the body stream, which can be read only once, hence the rebuilt body
            // below.
            val body = response.body?.string()
            chain.request().body?.let { requestBody ->
                val buffer = Buffer()
                requestBody.writeTo(buffer)
                // Despite its name, this holds the whole request body text, which is expected to
                // be AES-CBC ciphertext of a JSON object.
                val path = buffer.readUtf8()
                try {
                    // 打印请求地址
                    val logBuilder = StringBuilder()
                    logBuilder.appendLine("╔═══════════════════════════════════════════════════════════════════")
                    logBuilder.appendLine("║ 请求地址：${chain.request().url}")
                    logBuilder.appendLine("║ 请求方式：${chain.request().method}")

                    val decrypt = AesCbcEncryptor.getInstance().decrypt(path)
                    val jsonObject = JSONObject(decrypt)
                    if (jsonObject.has("trackId")) {
                        logBuilder.appendLine("║ 请求TrackId：${jsonObject.get("trackId")}")
                    }
                    if (jsonObject.has("adType")) {
                        // Numeric codes are mapped to labels; a code with no mapping logs the text
                        // "null".
                        logBuilder.appendLine("║ 请求广告类型：${PostionEnum.get(jsonObject.optInt("adType", 0))?.content}")
                    }
                    if (jsonObject.has("requestBehaviorType")) {
                        logBuilder.appendLine("║ 行为类型：${SDKRequestBehaviorTypeEnum.get(jsonObject.optInt("requestBehaviorType", 0))?.content}")
                    }
                    logBuilder.appendLine("║ 请求结果：$body")
                    logBuilder.append("╚═══════════════════════════════════════════════════════════════════")
                    // The assembled log is written only when DebugConfig.bannerEnabled is set.
                    if (DebugConfig.bannerEnabled) {
                        Log.i("Tosin_Ad_Request", logBuilder.toString())
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
            // A null body text becomes an empty body.
            return response.newBuilder().body((body ?: "").toResponseBody(mediaType)).build()
        }
        return response
    }
}
