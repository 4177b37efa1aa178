/*
 * Feed format over PositionAd, following the draw flow but with the feed listener. Success stores
 * the config and the winner, binds the activity and listener, and passes the loader's items to
 * onLoadSuccess. showAd rebinds and shows the ad, then adds only views without a parent, so the
 * app's own placements are kept.
 */
package com.tosin.sdk.loadAd.feedAd

import android.app.Activity
import android.view.ViewGroup
import com.tosin.sdk.datasource.bean.PostionEnum
import com.tosin.sdk.loadAd.PositionAd

/**
 * The app's feed (native express) ads: a load hands the winning network's rendered views with
 * their prices to onLoadSuccess; the app places them, or shows them all in one container.
 */
class FeedAd : PositionAd() {
    @JvmField
    var mListener: AdFeedListener? = null

    fun loadAd(activity: Activity, positionId: String, listener: AdFeedListener?) {
        mListener = listener
        loadPosition(activity, positionId, PostionEnum.TYPE_FEED.code, { positionData, loader ->
            isPositionFactory.set(false)
            mPositionData = positionData
            mAdPostion = loader
            loader.activity = activity
            loader.feedListener = mListener
            mListener?.onLoadSuccess(loader.items)
        }) {
            isPositionFactory.set(false)
            mListener?.onLoadFail(it)
        }
    }

    /** Adds the loaded views that have no parent yet to the container. */
    fun showAd(activity: Activity, container: ViewGroup) {
        // The feed listener's show failure takes a view; with nothing loaded there is none, so
        // null is passed.
        val ad = ready() ?: return run { mListener?.onShowFail(null, NOT_LOADED) }
        ad.activity = activity
        ad.showActivity = activity
        ad.viewGroup = container
        ad.feedListener = mListener
        ad.show()
        addItems(ad, container)
    }

    override fun destroy() {
        super.destroy()
        mListener = null
    }
}
