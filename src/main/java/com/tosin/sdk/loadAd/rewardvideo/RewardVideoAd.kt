package com.tosin.sdk.loadAd.rewardvideo

import android.app.Activity
import com.tosin.sdk.datasource.bean.PostionEnum
import com.tosin.sdk.loadAd.PositionAd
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
        ad.rewardVideoListener = mListener
        ad.release()
    }

    override fun destroy() {
        super.destroy()
        mListener = null
    }
}
