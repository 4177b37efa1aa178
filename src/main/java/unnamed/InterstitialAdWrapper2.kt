/*
 * Wraps a GDT unified interstitial as a BaseAdLoader, with an InterstitialAdListener holding this
 * wrapper. The stored LoadAd's layoutType chooses the full-screen or normal path both in load and
 * in show. For that reason show must run after load, which stores the LoadAd. show also applies
 * the LoadAd's mute setting before displaying. Bidding outcomes are sent to the SDK as maps. The
 * loss reason comes from biddingLost, which starts false.
 */
package unnamed

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.util.Pair
import com.qq.e.ads.cfg.VideoOption
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD
import com.tosin.sdk.datasource.bean.SdkEnum
import com.tosin.sdk.loadAd.model.BinddingData
import com.tosin.sdk.loadAd.model.LoadAd

@SuppressLint("StaticFieldLeak")
class InterstitialAdWrapper2(mLoadCallBack: (Pair<Boolean, BaseAdLoader>) -> Unit) :
    BaseAdLoader() {
    internal var interstitialAd: UnifiedInterstitialAD? = null
    private var activity: Activity? = null
    private var loadCallback: ((Pair<Boolean, BaseAdLoader>) -> Unit)? = null
    internal var logTag: String? = null
    internal var biddingLost: Boolean? = null // 竞胜结果

    init {
        loadCallback = mLoadCallBack
        logTag = "loadInterstitial___GDT"
        biddingLost = false
    }

    /**
     * Throws ClassCastException if context is not an Activity. When layoutType is 1 the ad loads
     * full-screen, and show() then shows it with the matching full-screen call.
     */
    override fun load(context: Context, loadAd: LoadAd) {
        this.loadAd = loadAd
        activity = context as Activity
        interstitialAd = UnifiedInterstitialAD(
            activity,
            loadAd.codeId, InterstitialAdListener(this, loadAd)
        )
        if(loadAd.layoutType==1){
            interstitialAd?.loadFullScreenAD()
        }else{
            interstitialAd?.loadAD()
        }

    }

    override fun isReady(): Boolean {
        AdUtils.logWarning(logTag + "___isReady=" + interstitialAd?.isValid, loadAd)
        // False when the ad is null or not valid.
        return interstitialAd?.isValid==true  && interstitialAd !=null
    }

    override fun show() {
        if (interstitialAd != null) {
            val mLoadAd=loadAd
            // Autoplay is muted only when videoMuted is exactly 1; a null LoadAd leaves it
            // unmuted.
            interstitialAd?.setVideoOption(VideoOption.Builder()
                .setAutoPlayMuted(mLoadAd?.videoMuted == 1).build())

            if(mLoadAd?.layoutType==1){
                // The full-screen ad needs the activity from getActivity, while the normal ad is
                // shown without one.
                interstitialAd?.showFullScreenAD(getActivity())
            }else{
                interstitialAd?.show()
            }



        }
    }

    override fun destroy() {
        interstitialAd?.apply {
            interstitialAd?.destroy()
        }
        interstitialAd = null
    }

    override fun onBiddingWin(bindingData: BinddingData, winPrice: BinddingData) {
        val map = HashMap<String, Any>()
        // Both prices come from getBidPrice: this bid from bindingData, the other from winPrice.
        map["expectCostPrice"] = getBidPrice(bindingData)// 本次竞胜价报价
        map["highestLossPrice"] = getBidPrice(winPrice) //本次竞败方出价
        interstitialAd?.sendWinNotification(map)
    }

    override fun onBiddingFail(bindingData: BinddingData) {
        val map = HashMap<String, Any>()
        map["winPrice"] = getBidPrice(bindingData)
        // lossReason is 1 only when biddingLost is true, and 2 when it is false or null.
        if (biddingLost == true) {
            map["lossReason"] = 1
        } else {
            map["lossReason"] = 2
        }
        // When bindingData's source is GDT, adnId is 2 if its bindingType is 1, else 1; a null ad
        // load or any other source gives 4.
        if (bindingData.mAdLoad != null && bindingData.mAdLoad?.adSource?.code
            == SdkEnum.TYPE_GDT.code
        ) {
            if (bindingData.mAdLoad?.bindingType == 1) {
                map["adnId"] = 2
            } else {
                map["adnId"] = 1
            }
        } else {
            map["adnId"] = 4
        }
        interstitialAd?.sendLossNotification(map)
    }

    fun getLoadCallback(): ((Pair<Boolean, BaseAdLoader>) -> Unit)? {
        return loadCallback
    }

}
