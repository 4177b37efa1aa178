/*
 * Wraps a BeiZi ThirdPartyAd reward video as a BaseAdLoader. load requires an Activity context,
 * creates the ad with a RewardVideoListenerImpl bound to this object and the LoadAd, and starts
 * loading. Bid outcomes are sent to adInstance with a code naming the other ad network. isReady,
 * show and destroy also act on adInstance.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.util.Pair
import beizi.ThirdPartyAd
import com.tosin.sdk.datasource.bean.SdkEnum
import com.tosin.sdk.loadAd.model.BinddingData
import com.tosin.sdk.loadAd.model.LoadAd

class RewardVideoAdWrapper(mLoadCallBack: (Pair<Boolean, BaseAdLoader>?) -> Unit) : BaseAdLoader() {

    val logTag = "loadRewardVideo___BeiZi"
    val loadCallback = mLoadCallBack

    var adInstance: ThirdPartyAd? = null
    private var mActivity: Activity? = null

    override fun load(context: Context, loadAd: LoadAd) = loadAd6(context, loadAd)

    fun loadAd6(mContext: Context, loadAd: LoadAd) {
        // The cast throws ClassCastException when the context is not an Activity.
        mActivity = mContext as Activity
        this.loadAd = loadAd
        adInstance = ThirdPartyAd(mContext, loadAd.codeId, RewardVideoListenerImpl(this,loadAd), 5000L, 1)
        adInstance?.loadAd()
    }

    override fun onBiddingWin(item: BinddingData, adSource: BinddingData) {
        val adType = adSource.mAdLoad?.adSource?.code
        // On a win the network code comes from adSource, whose price is sent as the highest losing
        // price: CSJ and CSJ GroMore map to 1013, GDT to 1012, KS to 1019, BD to 1018, and
        // anything else or null to 9999.
        var thirdPartyCode = when {
            adType == SdkEnum.TYPE_CSJ.code || adType == SdkEnum.TYPE_CSJ_GroMore.code -> {
                "1013"
            }
            adType == SdkEnum.TYPE_GDT.code -> {
                "1012"
            }
            adType == SdkEnum.TYPE_KS.code -> {
                "1019"
            }
            adType == SdkEnum.TYPE_BD.code -> {
                "1018"
            }
            else -> {
                "9999"
            }
        }
        // The SDK receives all values as strings, so prices go through toString.
        val msg = hashMapOf("winPrice" to getBidPrice(item).toString(), "adnId" to thirdPartyCode,
            "highestLossPrice" to getBidPrice(adSource).toString())
        adInstance?.sendWinNotificationWithInfo(msg)
    }

    override fun onBiddingFail(item: BinddingData) {
        val adType = item.mAdLoad?.adSource?.code
        // On a loss the network code comes from the winning item instead, using the same mapping,
        // and lossReason is always 999.
        var thirdPartyCode = when {
            adType == SdkEnum.TYPE_CSJ.code || adType == SdkEnum.TYPE_CSJ_GroMore.code -> {
                "1013"
            }
            adType == SdkEnum.TYPE_GDT.code -> {
                "1012"
            }
            adType == SdkEnum.TYPE_KS.code -> {
                "1019"
            }
            adType == SdkEnum.TYPE_BD.code -> {
                "1018"
            }
            else -> {
                "9999"
            }
        }
        val msg = hashMapOf("winPrice" to getBidPrice(item).toString(), "adnId" to thirdPartyCode,
            "lossReason" to "999")

        adInstance?.sendLossNotificationWithInfo(msg)
    }

    override fun isReady(): Boolean {
        AdUtils.logWarning("${logTag}___isReady=${adInstance?.isValid}", loadAd)
        // Elvis binds tighter than &&, so this is true only when adInstance exists and isValid is
        // true.
        return adInstance?.isValid ?: false && adInstance != null
    }

    override fun show() {
        val currentActivity = activity
        if (currentActivity != null) {
            adInstance?.showAd(currentActivity)
        }
    }

    override fun destroy() {
        adInstance?.destroy()
        // Clearing the reference makes isReady false and turns later bid notices and show into
        // no-ops.
        adInstance = null

    }



}
