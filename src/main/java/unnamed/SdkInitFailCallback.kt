/*
 * Serves as a (String) -> Unit init-failure handler: it logs the message, sets sdk.isInitSuccess
 * to false, and then passes the message to sdk.mVexaInitListener.onInitFail when that listener is
 * set.
 */
package unnamed

import com.tosin.sdk.initsdk.init.InitListener
import com.tosin.sdk.initsdk.init.TosinSDK

/**
 * @描述 SDK初始化失败的回调函数
 */
class SdkInitFailCallback(private val sdk: TosinSDK) : (String) -> Unit {
    override fun invoke(message: String) {
        AdUtils.logDebug(message)
        sdk.isInitSuccess.set(false)
        val listener: InitListener? = sdk.mVexaInitListener
        listener?.onInitFail(message)
    }
}
