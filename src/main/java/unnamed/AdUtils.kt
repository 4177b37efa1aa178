/*
 * Logging for the adapters under one tag, plus a pixel screen width helper. logWarning appends the
 * request's network name and code id when a LoadAd is given; a null adSource prints as null.
 * logError and eLog both log at error level.
 */
package unnamed

import android.content.Context
import android.util.Log
import com.tosin.sdk.loadAd.model.LoadAd

/** The mediation's log and screen helpers. */
object AdUtils {
    private const val TAG = "Tosin_Ad"

    /** Logs an adapter event with the network and code id of its request. */
    @JvmStatic
    fun logWarning(msg: String, loadAd: LoadAd?) {
        Log.w(TAG, if (loadAd == null) msg else "$msg [${loadAd.adSource?.name}:${loadAd.codeId}]")
    }

    @JvmStatic
    fun logDebug(msg: String) {
        Log.d(TAG, msg)
    }

    @JvmStatic
    fun logError(msg: String) {
        Log.e(TAG, msg)
    }

    @JvmStatic
    fun eLog(msg: String) {
        Log.e(TAG, msg)
    }

    @JvmStatic
    fun getScreenWidthPx(context: Context): Int = context.resources.displayMetrics.widthPixels
}
