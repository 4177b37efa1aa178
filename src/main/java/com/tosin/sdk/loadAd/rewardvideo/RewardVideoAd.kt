/*
 * Reward video format over PositionAd. A successful load clears the loading flag, keeps the config
 * and the winner, binds the app's listener and calls onLoadSuccess; a failure goes to
 * RewardVideoLoadSuccessCallback. showAd replaces the loader's listener with a
 * RewardCallbackListener. That listener forwards every event to the app, and on reward
 * verification it first sends the ad's reward callback body to AdBodyReporter when there is one.
 */
package com.tosin.sdk.loadAd.rewardvideo

import android.app.Activity
import android.content.Context
import com.tosin.sdk.datasource.bean.PostionEnum
import com.tosin.sdk.loadAd.PositionAd
import com.tosin.sdk.loadAd.model.AdError
import unnamed.AdBodyReporter
import unnamed.BaseAdLoader
import unnamed.RewardVideoLoadSuccessCallback

/** The app's reward video: load a position, then show the winner on the app's activity. */
class RewardVideoAd : PositionAd() {
    @JvmField
    var mListener: AdRewardVideoListener? = null

    fun loadAd(activity: Activity, positionId: String, listener: AdRewardVideoListener?) {
        mListener = listener
        loadPosition(activity, positionId, PostionEnum.TYPE_REWARD_VIDEO.code, { positionData, loader ->
            isPositionFactory.set(false)
            mPositionData = positionData
            mAdPostion = loader
            loader.rewardVideoListener = mListener
            mListener?.onLoadSuccess()
        }, RewardVideoLoadSuccessCallback(this))
    }

    fun showAd(activity: Activity) {
        val ad = ready() ?: return run { mListener?.onShowFail(NOT_LOADED) }
        ad.activity = activity
        ad.showActivity = activity
        // Wrapping at show time means the callback body is built from the ad that is actually
        // shown, with the showing activity as its context.
        ad.rewardVideoListener = RewardCallbackListener(ad, activity, mListener)
        ad.show()
    }

    override fun destroy() {
        super.destroy()
        mListener = null
    }
}

/** The app's listener; a verified reward also sends the ad's signed reward callback (rewardCallback2 = 1). */
private class RewardCallbackListener(
    private val ad: BaseAdLoader, private val context: Context, private val app: AdRewardVideoListener?,
) : AdRewardVideoListener {
    override fun onLoadSuccess() { app?.onLoadSuccess() }
    override fun onLoadFail(error: AdError?) { app?.onLoadFail(error) }
    override fun onShow() { app?.onShow() }
    override fun onClick() { app?.onClick() }
    override fun onAdClose() { app?.onAdClose() }
    override fun onVideoComplete() { app?.onVideoComplete() }
    override fun onShowFail(msg: String?) { app?.onShowFail(msg) }
    override fun onRewardVerify() {
        // The report goes first; a null body skips it, and the app's onRewardVerify still fires.
        ad.rewardCallbackBody(context)?.let { AdBodyReporter.rewardCallback(it) }
        app?.onRewardVerify()
    }
}
