package unnamed

import kotlin.LazyThreadSafetyMode

/**
 * The server's two endpoints. Built once through lazyHolder (CacheManagerFactory). Base addresses
 * are settings (system properties): tosin.server.app and tosin.server.rp; without them the
 * addresses below are used.
 */
class SdkInitRepository internal constructor() {

    companion object {
        /**
         * The synchronized lazy builds the repository once, even when threads race on first
         * access.
         */
        val lazyHolder: Lazy<SdkInitRepository> = lazy(LazyThreadSafetyMode.SYNCHRONIZED, CacheManagerFactory)
        val instance: Lazy<SdkInitRepository> get() = lazyHolder
        val INSTANCE: SdkInitRepository by lazyHolder

        @JvmStatic
        fun getAppEndpoint(repository: SdkInitRepository): PositionApi = repository.appEndpoint
    }

    private val appEndpoint: PositionApi
    val rpEndpoint: PositionApi

    init {
        // The debug flag switches both endpoints to plain-HTTP hosts together.
        appEndpoint =
            RetrofitClientFactory.createService(System.getProperty("tosin.server.app") ?: if (DebugConfig.drawEnabled) "http://203.0.113.10:18010" else "https://app.adsdk.example")
        rpEndpoint =
            RetrofitClientFactory.createService(System.getProperty("tosin.server.rp") ?: if (DebugConfig.drawEnabled) "http://203.0.113.11:50012" else "https://rp.adsdk.example")
    }

    suspend fun rewardCallback(version: String, body: com.tosin.sdk.datasource.bean.RewardCallbackBody): Any =
        rewardCallbackAction(this, version, body)
}
