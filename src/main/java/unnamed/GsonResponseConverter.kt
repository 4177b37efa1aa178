/*
 * Retrofit body converter that streams the response's characters into the Gson type adapter; use
 * closes the body even when reading throws.
 */
package unnamed

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import okhttp3.ResponseBody
import retrofit2.Converter

/** Reads a plain JSON answer into the method's response type. */
class GsonResponseConverter<T>(private val gson: Gson, private val adapter: TypeAdapter<T>) :
    Converter<ResponseBody, T> {
    override fun convert(value: ResponseBody): T = value.use {
        adapter.read(gson.newJsonReader(it.charStream()))
    }
}
