/*
 * Loads a TapTap rewarded video and keeps the resulting TapRewardVideoAd for showing and teardown.
 * loadAd creates a TapAdNative from the given Context and sends a request built from the LoadAd.
 * Its TapRewardVideoListener holds this adapter and can set the ad through the companion methods.
 * Readiness follows the ad's isValid flag rather than mere presence. destroy disposes the ad
 * before clearing it.
 */
package unnamed

import android.content.Context
import android.util.Pair
import com.tapsdk.tapad.AdRequest
import com.tapsdk.tapad.TapAdManager
import com.tapsdk.tapad.TapAdNative
import com.tapsdk.tapad.TapRewardVideoAd
import com.tosin.sdk.loadAd.model.BinddingData
import com.tosin.sdk.loadAd.model.LoadAd

/**
 * TapTap 激励视频适配器
 *
 * 负责 TapTap 激励视频广告的加载和展示。
 *
 * @param mLoadCallBack 广告加载完成回调
 */
class TapTapRewardVideoAdapter(var mLoadCallBack: (Pair<Boolean, BaseAdLoader>) -> Unit) : BaseAdLoader() {

    /** TapTap 激励视频广告对象 */
    private var rewardVideoAd: TapRewardVideoAd? = null

    /** TapTap 广告请求客户端 */
    private var adNative: TapAdNative? = null

    /** 上下文 */
    private var context: Context? = null

    /** 日志标签 */
    private var adTag: String = "loadRewardVideo___TapTap"

    /** 获取广告加载回调 */
    val loadCallback get() = mLoadCallBack

    override fun load(context: Context, loadAd: LoadAd) = loadAd(context, loadAd)

    /**
     * 加载 TapTap 激励视频广告
     *
     * @param activity 上下文
     * @param loadAd 广告数据
     */
    fun loadAd(activity: Context, loadAd: LoadAd) {
        // Kept as given with no Activity cast, so loading accepts any Context.
        this.context = activity
        setLoadAd(loadAd)
        adNative = TapAdManager.get().createAdNative(activity)
        val adRequest = AdRequest.Builder()
            .withSpaceId((loadAd.codeId?:"0").toLong())
            .withExtra1(buildRewardCallbackJson(activity))
            .withUserId(loadAd.userId)
            .build()
        // adNative was just assigned, so this call always runs.
        adNative?.loadRewardVideoAd(adRequest, TapRewardVideoListener(this, loadAd))
    }

    override fun onBiddingWin(winner: BinddingData, loser: BinddingData) {}

    override fun onBiddingFail(selfData: BinddingData) {}

    companion object {
        /** 设置 TapTap 激励视频广告对象 */
        @JvmStatic
        fun setRewardVideoAd(gh: TapTapRewardVideoAdapter, value: TapRewardVideoAd?) {
            gh.rewardVideoAd = value
        }
        @JvmStatic
        fun getAdTag(gh: TapTapRewardVideoAdapter) = gh.adTag
        /** 获取 TapTap 激励视频广告对象 */
        @JvmStatic
        fun getRewardVideoAd(gh: TapTapRewardVideoAdapter) = gh.rewardVideoAd
    }

    override fun show() {
        // Shows with the Activity from getActivity(), not the Context stored at load; if that is
        // null, nothing is shown.
        getActivity()?.let { rewardVideoAd?.showRewardVideoAd(it) }
    }

    override fun isReady(): Boolean {
        AdUtils.logWarning("${adTag}___isReady=${rewardVideoAd?.isValid}",getLoadAd())
        // False when no ad is stored or isValid is not true.
        return rewardVideoAd?.isValid==true && rewardVideoAd!=null
    }

    override fun destroy() {
        // dispose releases the SDK ad before the reference is dropped.
        rewardVideoAd?.dispose()
        rewardVideoAd=null
    }

}
