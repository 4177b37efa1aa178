/*
 * Shared Kuaishou helpers for the loaders: ksLoadManager checks that a request can be sent,
 * ksLoadFailed records and reports a failed load, and ksLossReason builds a loss notice. Each
 * loader calls ksLoadManager first and returns when it gives null, because by then the failure has
 * already gone to its callback.
 */
package unnamed

import android.util.Pair
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsLoadManager
import com.kwad.sdk.api.model.AdExposureFailedReason
import com.tosin.sdk.loadAd.model.AdError
import com.tosin.sdk.loadAd.model.BinddingData
import com.tosin.sdk.loadAd.model.LoadAd

/** The Kuaishou load manager and position id of a request, or null after reporting the load failed. */
internal fun BaseAdLoader.ksLoadManager(loadAd: LoadAd, tag: String, cb: (Pair<Boolean, BaseAdLoader>) -> Unit): Pair<KsLoadManager, Long>? {
    // A codeId that is null or not a whole number, such as "abc", gives null here and fails the
    // load.
    val posId = loadAd.codeId?.toLongOrNull()
    val manager = KsAdSDK.getLoadManager()
    if (posId != null && manager != null) return Pair.create(manager, posId)
    // When no manager exists the message names the SDK, even if the position id is also bad.
    ksLoadFailed(loadAd, tag, -1, if (manager == null) "KS SDK not started" else "bad position id ${loadAd.codeId}", cb)
    return null
}

internal fun BaseAdLoader.ksLoadFailed(loadAd: LoadAd, tag: String, code: Int, msg: String?, cb: (Pair<Boolean, BaseAdLoader>) -> Unit) {
    AdUtils.logWarning("${tag}___onError__code=${code}__msg=$msg", loadAd)
    // The code is stored as text, so -1 becomes "-1".
    adError = AdError(code.toString(), msg)
    cb(Pair.create(false, this))
}

/** Kuaishou's loss notice: the ad was not shown (2) because a higher price won. */
internal fun ksLossReason(winData: BinddingData?): AdExposureFailedReason =
    AdExposureFailedReason().setWinEcpm(BaseAdLoader.getBidPrice(winData))
