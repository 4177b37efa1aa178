/*
 * Loads a Pangle rewarded video in one of two slot forms and keeps the returned TTRewardVideoAd
 * for showing. The choice depends on whether the ad source code matches SdkEnum.TYPE_CSJ_GroMore.
 * loadAd stores the LoadAd, sets the log tag, builds the slot and passes a
 * BytedRewardVideoListener holding this adapter to the SDK. setRewardVideoAd in the companion
 * writes the ad field by instance. isReady only checks that an ad is stored, so it stays true
 * after showing until destroy clears it.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.util.Pair
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.tosin.sdk.datasource.bean.SdkEnum
import com.tosin.sdk.loadAd.model.BinddingData
import com.tosin.sdk.loadAd.model.LoadAd

/**
 * 穿山甲（Pangle）激励视频适配器
 *
 * 负责穿山甲激励视频广告的加载和展示。
 *
 * @param mLoadCallBack 广告加载完成回调
 */
class CsjRewardVideoAdapter(private var mLoadCallBack: (Pair<Boolean, BaseAdLoader>) -> Unit) : BaseAdLoader() {

    /** 穿山甲激励视频广告对象 */
    var rewardVideoAd: TTRewardVideoAd? = null

    /** 当前 Activity */
    private var activity: Activity? = null

    /** 日志标签 */
    var adTag: String = "loadRewardVideo___Csj"

    /** 获取广告加载回调 */
    val loadCallback get() = mLoadCallBack

    override fun load(context: Context, loadAd: LoadAd) = loadAd(context, loadAd)

    /**
     * 加载穿山甲激励视频广告
     *
     * @param activity 当前 Activity
     * @param loadAd 广告数据
     */
    fun loadAd(activity: Context, loadAd: LoadAd) {
        // Must run before the adSource checks below, which read the data back through getLoadAd().
        setLoadAd(loadAd)
        this.activity = activity as Activity
        // The tag is re-derived on every load, so a reused adapter logs under the source of its
        // latest request.
        adTag = if (getLoadAd()?.adSource?.code == SdkEnum.TYPE_CSJ_GroMore.code) {
            "loadRewardVideo_gromore"
        } else {
            "loadRewardVideo___Csj"
        }
        val mTTAdNative = TTAdSdk.getAdManager().createAdNative(this.activity)
        // Landscape maps to 2; portrait, any other value or a null configuration maps to 1.
        val orientation = if (this.activity?.resources?.configuration?.orientation == Configuration.ORIENTATION_LANDSCAPE) 2 else 1
        // The GroMore slot passes the reward callback JSON as the "gromoreExtra" mediation extra
        // and asks for adn load error detail; it sets no user ID.
        val adSlot = if (getLoadAd()?.adSource?.code == SdkEnum.TYPE_CSJ_GroMore.code) {
            AdSlot.Builder()
                .setCodeId(loadAd.codeId)
                .setMediationAdSlot(
                    MediationAdSlot.Builder()
                        .setExtraObject("gromoreExtra", buildRewardCallbackJson(activity))
                        .setExtraObject("show_adn_load_error_detail", true)
                        .build()
                )
                .setOrientation(orientation)
                .build()
        } else {
            // The direct slot sends the user ID and passes the reward callback JSON as media extra
            // instead.
            AdSlot.Builder()
                .setCodeId(loadAd.codeId)
                .setUserID(loadAd.userId)
                .setMediaExtra(buildRewardCallbackJson(activity))
                .setOrientation(orientation)
                .build()
        }
        mTTAdNative.loadRewardVideoAd(adSlot, BytedRewardVideoListener(this, loadAd))
    }

    override fun show() {
        // Attaches the forwarder for its interaction events, then shows the stored ad. With no ad
        // stored, both calls are skipped.
        rewardVideoAd?.setRewardAdInteractionListener(RewardVideoAdEventForwarder(this))
        rewardVideoAd?.showRewardVideoAd(getActivity())
    }

    override fun onBiddingWin(winner: BinddingData, loser: BinddingData) {}

    override fun onBiddingFail(selfData: BinddingData) {}

    override fun isReady() = rewardVideoAd != null

    override fun destroy() {
        // Only drops the reference; no SDK close or release call is made.
        rewardVideoAd = null
    }

    companion object {
        /** 设置穿山甲激励视频广告对象 */
        internal fun setRewardVideoAd(gc: CsjRewardVideoAdapter, value: TTRewardVideoAd?) {
            gc.rewardVideoAd = value
        }

        /** 获取日志标签 */
        @JvmStatic
        fun getAdTag(gc: CsjRewardVideoAdapter) = gc.adTag
    }
}
