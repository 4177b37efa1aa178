/*
 * Base of each ad format's class. loadPosition raises the loading flag and fetches the position
 * config through AdBodyReporter. It then starts an AdLoadManager with the subclass's ad type and
 * the shared request settings. A config failure reaches loadFail as a position error. Subclasses
 * keep the winning loader in mAdPostion, ready() gates every show on that loader reporting
 * isReady, and destroy releases it.
 */
package com.tosin.sdk.loadAd

import android.content.Context
import android.view.ViewGroup
import com.tosin.sdk.datasource.bean.ErrorCodeEnum
import com.tosin.sdk.datasource.bean.PositionData
import com.tosin.sdk.loadAd.model.AdError
import com.tosin.sdk.loadAd.model.LoadAd
import java.util.concurrent.atomic.AtomicBoolean
import unnamed.AdBodyReporter
import unnamed.AdLoadManager
import unnamed.BaseAdLoader

/**
 * What the app-facing ad classes share: a load reads the position's config
 * (AdBodyReporter.loadAd) and bids across its floor positions (AdLoadManager); the winner is kept
 * in mAdPostion until it is shown or destroyed.
 */
abstract class PositionAd {
    /** True while a load runs. */
    @JvmField
    val isPositionFactory = AtomicBoolean(false)

    /**
     * Set by subclasses on a successful load, holding the config of the position that loaded.
     */
    @JvmField
    var mPositionData: PositionData? = null

    /** The winning adapter. */
    @JvmField
    var mAdPostion: BaseAdLoader? = null

    /** The app's request settings (size, count, user id, extra data, muted...), set before load. */
    @JvmField
    val request = LoadAd()

    protected fun loadPosition(
        context: Context, positionId: String, adType: Int,
        loadSuccess: (PositionData, BaseAdLoader) -> Unit, loadFail: (AdError?) -> Unit,
    ) {
        // Raised before the config fetch; it is lowered by the subclasses' own load handlers, not
        // here.
        isPositionFactory.set(true)
        AdBodyReporter.loadAd(false, context, positionId, { positionData ->
            AdLoadManager(context, positionData, adType, request, loadSuccess, loadFail).start()
        }, { msg ->
            loadFail(AdError(ErrorCodeEnum.TYPE_POSITION_ERROR.code.toString(), msg))
        })
    }

    /** The loaded winner, or null when nothing is loaded and ready. */
    protected fun ready(): BaseAdLoader? = mAdPostion?.takeIf { it.isReady() }

    /** Frees the loaded ad. */
    open fun destroy() {
        // Cleared after release, so a later show finds nothing ready until a new load succeeds.
        mAdPostion?.destroy()
        mAdPostion = null
    }

    companion object {
        const val NOT_LOADED = "ad not loaded"

        /** Adds the loaded views (feed, draw items) that have no parent yet to the container. */
        fun addItems(ad: BaseAdLoader, container: ViewGroup) =
            ad.items.mapNotNull { it.view }.filter { it.parent == null }.forEach { container.addView(it) }
    }
}
