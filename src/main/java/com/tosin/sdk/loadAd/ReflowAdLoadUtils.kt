/*
 * Loads a position whose ad type comes from its own config (0 when unset) rather than from a fixed
 * format. It gives AdLoadManager no request settings and keeps the winner through
 * ReflowPositionSetter. showAd then binds the activity and container, shows the loader and adds
 * any item views that have no parent.
 */
package com.tosin.sdk.loadAd

import android.app.Activity
import android.view.ViewGroup
import com.tosin.sdk.datasource.bean.ErrorCodeEnum
import com.tosin.sdk.loadAd.model.AdError
import unnamed.AdBodyReporter
import unnamed.AdLoadManager
import unnamed.BaseAdLoader
import unnamed.ReflowPositionSetter

/**
 * Reflow ad: loads a position of whatever ad type its config names and keeps the winning loader
 * (ReflowPositionSetter), to be shown later in a container.
 */
class ReflowAdLoadUtils {
    @JvmField
    var mAdPosition: BaseAdLoader? = null

    /** onLoaded hears null on success, or the error. */
    fun loadAd(activity: Activity, positionId: String, onLoaded: ((AdError?) -> Unit)?) {
        // Built once per load and captured by the success lambda below.
        val setter = ReflowPositionSetter(this)
        AdBodyReporter.loadAd(false, activity, positionId, { positionData ->
            AdLoadManager(activity, positionData, positionData.adType ?: 0, null, { data, loader ->
                setter(data, loader)
                onLoaded?.invoke(null)
            }, { onLoaded?.invoke(it) }).start()
        }, { onLoaded?.invoke(AdError(ErrorCodeEnum.TYPE_POSITION_ERROR.code.toString(), it)) })
    }

    /** Shows the kept winner in the container; false when nothing is loaded. */
    fun showAd(activity: Activity, container: ViewGroup): Boolean {
        // Returns false both when nothing was loaded and when the kept winner is no longer ready;
        // no listener hears either case.
        val ad = mAdPosition?.takeIf { it.isReady() } ?: return false
        ad.activity = activity
        ad.showActivity = activity
        ad.viewGroup = container
        ad.show()
        PositionAd.addItems(ad, container)
        return true
    }

    fun destroy() {
        mAdPosition?.destroy()
        mAdPosition = null
    }
}
