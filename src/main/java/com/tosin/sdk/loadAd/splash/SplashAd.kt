/*
 * Splash format over PositionAd: loadAd stores the listener and starts a splash load whose success
 * goes to SplashLoadErrorCallback. A failure clears the loading flag and reaches onLoadFail.
 * showAd binds the activity, the container and, through setSplashListion, the current listener to
 * the ready winner.
 */
package com.tosin.sdk.loadAd.splash

import android.app.Activity
import android.view.ViewGroup
import com.tosin.sdk.datasource.bean.PostionEnum
import com.tosin.sdk.loadAd.PositionAd
import unnamed.BaseAdLoader
import unnamed.SplashLoadErrorCallback

/** The app's splash ad: load a position, then show the winner in the app's container. */
class SplashAd : PositionAd() {
    @JvmField
    var mListener: AdSplashListener? = null

    fun loadAd(activity: Activity, positionId: String, listener: AdSplashListener?) {
        mListener = listener
        loadPosition(activity, positionId, PostionEnum.TYPE_SPLASH.code, SplashLoadErrorCallback(this)) {
            isPositionFactory.set(false)
            mListener?.onLoadFail(it)
        }
    }

    fun showAd(activity: Activity, container: ViewGroup) {
        val ad = ready() ?: return run { mListener?.onShowFail(NOT_LOADED) }
        ad.activity = activity
        ad.showActivity = activity
        ad.viewGroup = container
        // Reads mListener at show time, so if a later loadAd replaced the listener, the loader
        // reports to the new one.
        setSplashListion(this, ad)
        ad.show()
    }

    override fun destroy() {
        super.destroy()
        mListener = null
    }

    companion object {
        @JvmStatic
        fun setSplashListion(ad: SplashAd, loader: BaseAdLoader) {
            loader.splashListener = ad.mListener
        }
    }
}
