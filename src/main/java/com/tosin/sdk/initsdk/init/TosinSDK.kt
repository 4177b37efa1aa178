/*
 * Runs the SDK start: init keeps the app's listener, clears the success flag and rejects an app id
 * that is not a number. It then registers the device reporter and, on a main-thread coroutine,
 * loads the app config and hands it to a CoroutineInitManager. That manager's success sets
 * isInitSuccess and reaches the app's listener. Every failure goes through the one
 * SdkInitFailCallback built for that call. Each init replaces the listener and the stored manager,
 * so only the latest call's listener is heard.
 */
package com.tosin.sdk.initsdk.init

import android.content.Context
import com.tosin.sdk.initsdk.CoroutineInitManager
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import unnamed.AdBodyReporter
import unnamed.SdkInitFailCallback
import unnamed.appInitLoad

/**
 * The app's entry: `TosinSDK.init(context, appId, listener)` reports the device, fetches the app
 * config (or uses the cached one when the server can't be had) and starts the config's network
 * SDKs; the listener hears onSuccess once one has started, or onInitFail.
 */
object TosinSDK {
    const val SDK_VERSION = "1.0.0"

    @JvmField
    val isInitSuccess = AtomicBoolean(false)

    @JvmField
    var mVexaInitListener: InitListener? = null

    /** The network start-up of the last init, once the app config is known. */
    @JvmStatic
    var initManager: CoroutineInitManager? = null
        private set

    /**
     * SupervisorJob keeps one failed launch from cancelling the scope, so a later init can still
     * launch.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    @JvmStatic
    fun init(context: Context, appId: String, listener: InitListener?) {
        val app = context.applicationContext
        mVexaInitListener = listener
        // Cleared before anything else, so a repeated init reads false until this run's manager
        // reports success.
        isInitSuccess.set(false)
        val failed = SdkInitFailCallback(this)
        // The id must parse as a Long; for example "12ab" gives null and fails here, before any
        // reporting or network work starts.
        val id = appId.toLongOrNull()
        if (id == null) {
            failed("invalid app id: $appId")
            return
        }
        AdBodyReporter.init(app, appId, appVersion(app), SDK_VERSION)
        scope.launch {
            appInitLoad(app, id, {
                val manager = CoroutineInitManager(app, appThirdData, object : InitListener {
                    override fun onSuccess() {
                        isInitSuccess.set(true)
                        mVexaInitListener?.onSuccess()
                    }

                    override fun onInitFail(msg: String) = failed(msg)
                })
                initManager = manager
                manager.start()
            }, failed)
        }
    }

    /**
     * An unknown package or a null versionName both yield an empty string rather than an
     * exception.
     */
    private fun appVersion(context: Context): String = try {
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
    } catch (e: Exception) {
        ""
    }
}
