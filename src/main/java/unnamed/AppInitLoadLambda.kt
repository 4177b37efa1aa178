/*
 * Loads the app's init configuration from one of three sources, in order: a fresh per-app cached
 * copy, a network fetch through AppIdConfigTask, or a shared cached copy when the fetch fails.
 * Payloads are stored encrypted, and each is decrypted with AesCbcEncryptor before Gson parses it
 * into AppInItData. A successful fetch writes the shared and per-app payloads, the cache lifetime
 * and the fetch time. Later calls can then take the fast path. The result goes to loadSuccess, or
 * the exception message goes to loadFail.
 */
package unnamed

import android.content.Context
import com.google.gson.Gson
import com.tosin.sdk.datasource.bean.AppInItData
import com.tosin.sdk.utils.AesCbcEncryptor
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import java.util.Date

internal suspend fun appInitLoad(
    context:Context,
    appId:Long,
    loadSuccess: (AppInItData.() -> Unit)?,
    loadFail:((String) -> Unit)?,
) {
    coroutineScope {
        // A copy fetched for this app less than cacheExpire minutes ago is used without a fetch.
        val fetchedAt = CacheStore.getInstance(context).getLong("cace_expire_$appId")
        val fresh = CacheStore.getInstance(context).getString("init_data_$appId")
        // A fetchedAt of 0 means no fetch time was stored, so the code goes to the network. With
        // cacheExpire 15 the window is 900,000 ms, so a copy fetched 10 minutes ago is reused.
        if (fresh != null && fetchedAt > 0 &&
            Date().time - fetchedAt < CacheStore.getInstance(context).getCacheExpire() * 60_000L
        ) {
            loadSuccess?.invoke(Gson().fromJson(AesCbcEncryptor.Companion.instance.decrypt(fresh), AppInItData::class.java))
            return@coroutineScope
        }

        // The async block is awaited straight away, so the fetch runs in sequence within this
        // scope before the result is examined.
        val result = async {
            AppIdConfigTask(appId).execute()
        }.await()
        when(result){
            is SuccessResult -> {
                AdUtils.logError("init___Network.getBaseUrl_onResponse___" + AesCbcEncryptor.Companion.instance.decrypt(result.value as String))

                val values = Gson().fromJson(AesCbcEncryptor.Companion.instance.decrypt(result.value as String), AppInItData::class.java)
                // The shared "init_data" key ends up holding the last app fetched, and the Failure
                // branch falls back to it for any appId.
                CacheStore.getInstance(context).putString("init_data", result.value as String).commit()
                CacheStore.getInstance(context).putString("init_data_$appId", result.value as String).commit()
                // The lifetime defaults to 15 minutes when the response has no cacheExpire.
                CacheStore.getInstance(context).putCacheExpire(values.cacheExpire ?: 15).commit()
                CacheStore.getInstance(context).putLong("cace_expire_$appId", Date().time).commit()
                loadSuccess?.invoke(values!!)
            }
            is Failure -> {
                val cachedJson = CacheStore.getInstance(context).getString("init_data")
                // An empty stored string counts as no cache, so the failure is passed on.
                if (cachedJson != null && cachedJson.isNotEmpty()) {
                    AdUtils.logDebug("Network.getBaseUrl_onError____" + result.exception.message)
                    val tempJson = CacheStore.getInstance(context).getString("init_data")
                    AdUtils.logError("init___本地缓存___" + AesCbcEncryptor.Companion.instance.decrypt(tempJson!!))
                    val values = Gson().fromJson(
                        AesCbcEncryptor.Companion.instance.decrypt(tempJson),
                        AppInItData::class.java
                    )
                    loadSuccess?.invoke(values!!)
                } else {
                    AdUtils.logDebug(result.exception.message.toString())
                    // A null exception message reaches loadFail as the text "null".
                    loadFail?.invoke(result.exception.message.toString())
                }
            }
        }
    }
}
