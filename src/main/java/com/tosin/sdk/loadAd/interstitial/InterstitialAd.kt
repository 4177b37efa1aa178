/*
 * Interstitial format over PositionAd. A successful load clears the loading flag, keeps the config
 * and the winner, binds the listener to the loader and calls onLoadSuccess. A failure clears the
 * flag and reports onLoadFail. showAd needs only an activity, not a container.
 */
package com.tosin.sdk.loadAd.interstitial

import android.app.Activity
import com.tosin.sdk.datasource.bean.PostionEnum
import com.tosin.sdk.loadAd.PositionAd

/** The app's interstitial: load a position, then show the winner on the app's activity. */
class InterstitialAd : PositionAd() {
    @JvmField
    var mListener: AdInterstitialListener? = null

    fun loadAd(activity: Activity, positionId: String, listener: AdInterstitialListener?) {
        mListener = listener
        loadPosition(activity, positionId, PostionEnum.TYPE_INTERSTITIAL.code, { positionData, loader ->
            isPositionFactory.set(false)
            mPositionData = positionData
            mAdPostion = loader
            loader.interstitialListener = mListener
            mListener?.onLoadSuccess()
        }) {
            isPositionFactory.set(false)
            mListener?.onLoadFail(it)
        }
    }

    fun showAd(activity: Activity) {
        // A winner that is missing or no longer ready yields onShowFail with NOT_LOADED.
        val ad = ready() ?: return run { mListener?.onShowFail(NOT_LOADED) }
        ad.activity = activity
        ad.showActivity = activity
        ad.interstitialListener = mListener
        ad.show()
    }

    override fun destroy() {
        super.destroy()
        mListener = null
    }
}
