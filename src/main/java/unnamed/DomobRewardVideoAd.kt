/*
 * Wraps a Domob template reward video as a BaseAdLoader. load asks the DMAdSdk singleton for a
 * reward video, using a config built from the LoadAd and a DomobRewardAdListener holding this
 * wrapper. This class never assigns rewardAd itself, so isReady, show, destroy and the bidding
 * reports act only after something else sets it. Bidding outcomes are sent to the SDK as Long
 * prices.
 */
package unnamed

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.util.Pair
import com.bririvan.sdk.common.code.DMAdBiddingCode
import com.bririvan.sdk.common.config.DMAdConfig
import com.bririvan.sdk.platform.DMAdSdk
import com.bririvan.sdk.platform.interfaces.ad.DMTemplateAd
import com.tosin.sdk.loadAd.model.BinddingData
import com.tosin.sdk.loadAd.model.LoadAd

@SuppressLint("StaticFieldLeak")
class DomobRewardVideoAd(mLoadCallBack: (Pair<Boolean, BaseAdLoader>) -> Unit) :
    BaseAdLoader() {
    internal var rewardAd: DMTemplateAd? = null
    private var activity: Activity? = null
    internal var loadCallback: ((Pair<Boolean, BaseAdLoader>) -> Unit)? = null
    internal var logTag: String? = null

    init {
        loadCallback = mLoadCallBack
        logTag = "loadRewardVideo___DM"
    }

    override fun onBiddingFail(bindingData: BinddingData) {
        // Reports this bid's price, converted to Long, with the UNKNOWN reason code.
        rewardAd?.biddingFailed(getBidPrice(bindingData).toLong(), DMAdBiddingCode.UNKNOWN)
    }

    override fun load(context: Context, loadAd: LoadAd) {
        // Throws ClassCastException if the context is not an Activity.
        activity = context as Activity
        this.loadAd = loadAd
        DMAdSdk.getInstance().loadRewardVideoAdTemplate(
            context,
            DMAdConfig().setRequestId(loadAd.appId)
                .setRewardTime(12) // 配置激励视频播放时长
                .setThirdUserId(loadAd.userId)
                .setExtraData(buildRewardCallbackJson(context))
                .setCodeId(loadAd.codeId), DomobRewardAdListener(this, loadAd)
        )
    }

    override fun isReady(): Boolean {

        AdUtils.logWarning(logTag + "___isReady=" + if(rewardAd==null)null else rewardAd?.isReady, loadAd)
        // False when rewardAd is null or its isReady is false.
        return rewardAd?.isReady ==true && rewardAd !=null
    }

    override fun show() {
        rewardAd?.showRewardVideoAd(getActivity())
    }

    override fun destroy() {
        rewardAd?.apply {
            rewardAd?.destroy()
        }
        rewardAd = null
    }

    override fun onBiddingWin(bindingData: BinddingData, winPrice: BinddingData) {
        // The reported price is winPrice's, converted to Long.
        rewardAd?.biddingSuccess(getBidPrice(winPrice).toLong())
    }

    fun getLoadCallback(): ((Pair<Boolean, BaseAdLoader>) -> Unit)? {
        return loadCallback
    }

    companion object {
        @JvmStatic
        fun getLogTag(ad: DomobRewardVideoAd) = ad.logTag
    }
}
