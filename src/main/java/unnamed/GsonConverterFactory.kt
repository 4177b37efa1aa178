/*
 * Supplies Retrofit with Gson-based converters for request and response bodies. Both look up a
 * TypeAdapter for the target type from the given Gson. Request bodies are written with a copy of
 * that Gson whose HTML escaping is turned off, while responses use it unchanged.
 */
package unnamed

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.reflect.TypeToken
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

/**
 * The constructor is private, so instances come only from create.
 */
class GsonConverterFactory private constructor(private val gson: Gson) :
    Converter.Factory() {
    override fun requestBodyConverter(
        type: Type, parameterAnnotations: Array<Annotation>, methodAnnotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody>? {
        val adapter: TypeAdapter<*> = gson.getAdapter(TypeToken.get(type))
        @Suppress("UNCHECKED_CAST")
        return GsonBodyConverter(gson.newBuilder().disableHtmlEscaping().create(), adapter as TypeAdapter<Any>)
    }

    override fun responseBodyConverter(
        type: Type, annotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *>? {
        val adapter: TypeAdapter<*> = gson.getAdapter(TypeToken.get(type))
        return GsonResponseConverter(gson, adapter)
    }

    companion object {
        fun create(gson: Gson): GsonConverterFactory = GsonConverterFactory(gson)
    }

}
