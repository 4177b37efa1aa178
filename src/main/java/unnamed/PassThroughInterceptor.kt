/*
 * An OkHttp interceptor that leaves every request and response untouched.
 */
package unnamed

import okhttp3.Interceptor
import okhttp3.Response

/** Hands each request on unchanged. */
class PassThroughInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
