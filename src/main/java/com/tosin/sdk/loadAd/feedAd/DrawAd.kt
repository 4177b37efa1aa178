/*
 * Draw format over PositionAd. On success it clears the loading flag, keeps the config and the
 * winner, binds the activity and listener to the loader and hands the loader's items to
 * onLoadSuccess. showAd rebinds the activity, container and listener and shows the ad. It then
 * adds only unattached item views, so views the app already placed stay where they are.
 */
package com.tosin.sdk.loadAd.feedAd

import android.app.Activity
import android.view.ViewGroup
import com.tosin.sdk.datasource.bean.PostionEnum
import com.tosin.sdk.loadAd.PositionAd

/**
 * The app's draw (full-screen vertical video feed) ads: a load hands the winning network's
 * rendered views with their prices to onLoadSuccess; the app places them, or shows them in one
 * container.
 */
class DrawAd : PositionAd() {
    @JvmField
    var mListener: AdDrawListener? = null

    fun loadAd(activity: Activity, positionId: String, listener: AdDrawListener?) {
        mListener = listener
        loadPosition(activity, positionId, PostionEnum.TYPE_DRAW.code, { positionData, loader ->
            isPositionFactory.set(false)
            mPositionData = positionData
            mAdPostion = loader
            loader.activity = activity
            loader.drawListener = mListener
            mListener?.onLoadSuccess(loader.items)
        }) {
            isPositionFactory.set(false)
            mListener?.onLoadFail(it)
        }
    }

    /** Adds the loaded views that have no parent yet to the container. */
    fun showAd(activity: Activity, container: ViewGroup) {
        // With no ready winner the app hears onShowFail with NOT_LOADED.
        val ad = ready() ?: return run { mListener?.onShowFail(NOT_LOADED) }
        ad.activity = activity
        ad.showActivity = activity
        ad.viewGroup = container
        ad.drawListener = mListener
        ad.show()
        addItems(ad, container)
    }

    override fun destroy() {
        super.destroy()
        mListener = null
    }
}
