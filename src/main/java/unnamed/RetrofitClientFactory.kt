/*
 * Builds a PositionApi Retrofit service for the given base URL, using a new OkHttp client on each
 * call. Requests pass through both interceptors in the order they are added and are converted with
 * Gson. Connect, read and write each time out after 30 seconds, and connection failures are
 * retried.
 */
package unnamed

import com.google.gson.Gson
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import java.util.concurrent.TimeUnit

object RetrofitClientFactory {

    @JvmStatic
    fun createService(baseUrl: String): PositionApi {
        val okHttpClient = OkHttpClient.Builder()
            .addInterceptor(PassThroughInterceptor())
            .addInterceptor(RequestLogInterceptor())
            .connectTimeout(30 * 1000, TimeUnit.MILLISECONDS)
            .readTimeout(30 * 1000, TimeUnit.MILLISECONDS)
            .writeTimeout(30 * 1000, TimeUnit.MILLISECONDS)
            .retryOnConnectionFailure(true)
            .build()
        val retrofit = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(Gson()))
            .build()
        return retrofit.create(PositionApi::class.java)
    }
}
