/*
 * Banner format over PositionAd: loadAd stores the listener and starts a banner load whose success
 * goes to BannerPositionCallback. A failure clears the loading flag and reaches onLoadFail. showAd
 * binds the activity, container and listener to the ready winner before showing it.
 */
package com.tosin.sdk.loadAd.bannerAd

import android.app.Activity
import android.view.ViewGroup
import com.tosin.sdk.datasource.bean.PostionEnum
import com.tosin.sdk.loadAd.PositionAd
import unnamed.BannerPositionCallback

/** The app's banner: load a position, then show the winner's view in the app's container. */
class BannerAd : PositionAd() {
    @JvmField
    var mListener: AdBannerListener? = null

    fun loadAd(activity: Activity, positionId: String, listener: AdBannerListener?) {
        mListener = listener
        loadPosition(activity, positionId, PostionEnum.TYPE_BANNER.code, BannerPositionCallback(this)) {
            isPositionFactory.set(false)
            mListener?.onLoadFail(it)
        }
    }

    fun showAd(activity: Activity, container: ViewGroup) {
        // Without a ready winner the app hears onShowFail with NOT_LOADED, and nothing is shown.
        val ad = ready() ?: return run { mListener?.onShowFail(NOT_LOADED) }
        ad.activity = activity
        ad.showActivity = activity
        ad.viewGroup = container
        ad.bannerListener = mListener
        ad.show()
    }

    override fun destroy() {
        super.destroy()
        mListener = null
    }
}
