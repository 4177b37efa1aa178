/*
 * Loads a reward video ad for one LoadAd, reports bidding results back to the ad SDK, and shows
 * the ad on demand. load creates the RewardVideoAD with a GdtRewardVideoForwarder as its listener,
 * attaches server-side verification data, and then starts loading. The callback exposed by
 * getLoadCallback is held for reporting load results. A lossFlag set from outside chooses the loss
 * reason sent in onBiddingFail.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.util.Pair
import com.google.gson.Gson
import com.qq.e.ads.rewardvideo.RewardVideoAD
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions
import com.tosin.sdk.datasource.bean.SdkEnum
import com.tosin.sdk.loadAd.model.BinddingData
import com.tosin.sdk.loadAd.model.LoadAd

class GdtRewardVideoAdapter(mLoadCallBack: (Pair<Boolean, BaseAdLoader>?) -> Unit) : BaseAdLoader() {
    private var rewardVideoAd: RewardVideoAD? = null
    private var activity: Activity? = null
    private var tag = "loadRewardVideo___GDT"

    private var loadCallback: ((Pair<Boolean, BaseAdLoader>?) -> Unit)? = mLoadCallBack

    /**
     * Starts as false. Only true changes the loss reason, so null behaves like false.
     */
    private var lossFlag: Boolean? = false

    override fun load(context: Context, loadAd: LoadAd) {
        setLoadAd(loadAd)
        activity = context as Activity
        rewardVideoAd = RewardVideoAD(
            activity,
            loadAd.codeId,
            GdtRewardVideoForwarder(this, loadAd),
            getLoadAd()?.videoMuted != 1 // volumeOn: sound unless the request is muted
        )
        // The server-side verification options are set before loadAD(), so the loaded ad carries them.
        rewardVideoAd?.setServerSideVerificationOptions(
            ServerSideVerificationOptions.Builder()
                .setUserId(loadAd.userId)
                .setCustomData(buildRewardCallbackJson(context))
                .build()
        )
        rewardVideoAd?.loadAD()
    }

    override fun onBiddingWin(data: BinddingData, dataOld: BinddingData) {
        // Sends this bid's value as the cost and the runner-up's value as the highest losing
        // price.
        rewardVideoAd?.sendWinNotification(HashMap<String, Any>().apply {
            // 本次竞价花费的价格
            put("expectCostPrice", getValue(data))
            // 第2名出价，也即次高价
            put("highestLossPrice", getValue(dataOld))
        })
    }

    override fun onBiddingFail(data: BinddingData) {
        val lossMap = HashMap<String, Any>().apply {
            // 本次竞价的最高价
            put("winPrice", getValue(data))
            // 本次竞价失败原因
            put("lossReason", if (lossFlag == true) {
                1
            } else {
                2
            })
            // 获取到本次竞胜方的ADN信息
            put("adnId", if (data.mAdLoad?.adSource?.code == SdkEnum.TYPE_GDT.code) {
                if (data.mAdLoad?.bindingType == 1) {
                    2
                } else {
                    1
                }
            } else {
                4
            })
        }
        rewardVideoAd?.sendLossNotification(lossMap)
        AdUtils.logWarning("${tag}___onBiddingFail: ${Gson().toJson(lossMap)}", getLoadAd())
    }

    override fun isReady(): Boolean {
        AdUtils.logWarning("${tag}___isReady=${rewardVideoAd?.isValid}", getLoadAd())
        // Ready only when the ad exists and reports itself valid; a null ad gives false.
        return rewardVideoAd?.isValid == true && rewardVideoAd != null
    }

    override fun show() {
        // Shows on the activity from getShowActivity, not on the one used for loading.
        rewardVideoAd?.showAD(getShowActivity())
    }

    override fun destroy() {
        // Only drops the reference; nothing is called on the ad itself.
        rewardVideoAd = null
    }

    fun getLoadCallback() = loadCallback

    fun setLossFlag(lossFlag: Boolean?) {
        this.lossFlag = lossFlag
    }

    fun getTag() = tag

    fun getRewardVideoAd() = rewardVideoAd
}
