/*
 * Serializes a Retrofit request object to JSON with Gson, encrypts that string with the shared
 * AesCbcEncryptor, and sends the encrypted text as the request body under
 * JsonMediaTypes.jsonMediaType.
 */
package unnamed

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.tosin.sdk.utils.AesCbcEncryptor
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Converter

class GsonBodyConverter(
    private val gson: Gson,
    private val adapter: TypeAdapter<Any>,
): Converter<Any, RequestBody> {
    override fun convert(value: Any?): RequestBody {
        // A null value is serialized by Gson as the JSON text null.
        val json = gson.toJson(value)
        val encryptStr = AesCbcEncryptor.getInstance().encrypt(json)
        return encryptStr.toRequestBody(JsonMediaTypes.jsonMediaType)
    }
}
