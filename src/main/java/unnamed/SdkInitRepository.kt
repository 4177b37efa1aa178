package unnamed

import kotlin.LazyThreadSafetyMode

/**
 * Private constructor, so INSTANCE is the only way to obtain the repository.
 */
class SdkInitRepository private constructor() {

    companion object {
        /**
         * The synchronized lazy builds the repository once, even when threads race on first
         * access.
         */
        val INSTANCE: SdkInitRepository by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            SdkInitRepository()
        }
    }

    private val appEndpoint: PositionApi
    private val rpEndpoint: PositionApi

    init {
        // The debug flag switches both endpoints to plain-HTTP hosts together.
        appEndpoint =
            PositionApi.createService(if (DebugConfig.drawEnabled) "http://203.0.113.10:18010" else "https://app.adsdk.example")
        rpEndpoint =
            PositionApi.createService(if (DebugConfig.drawEnabled) "http://203.0.113.11:50012" else "https://rp.adsdk.example")
    }
}
