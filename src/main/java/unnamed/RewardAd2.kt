/*
 * Loads a reward video through the Adgain RewardAd API and serves it as a BaseAdLoader. load
 * builds an AdRequest sized to the screen with extra options. It then creates rewardAd with a
 * RewardVideoAdCallback holding this loader and starts loading at once. Bidding notices,
 * readiness, show and destroy all act on rewardAd and do nothing while it is null.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.util.Pair
import com.adgain.sdk.api.AdRequest
import com.adgain.sdk.api.RewardAd
import com.tosin.sdk.loadAd.model.BinddingData
import com.tosin.sdk.loadAd.model.LoadAd

class RewardAd2 constructor(mLoadCallBack: (Pair<Boolean, BaseAdLoader>) -> Unit) :
    BaseAdLoader() {
    var rewardAd: RewardAd? = null
    private var adActivity: Activity? = null
    var callback: ((Pair<Boolean, BaseAdLoader>) -> Unit)? = null
    var tag: String? = null

    init {
        this.callback = mLoadCallBack
        this.tag = "loadRewardVideo___Adgain"
    }

    override fun load(context: Context, loadAd: LoadAd) {
        this.loadAd = loadAd
        // The context must be an Activity; any other type throws ClassCastException.
        this.adActivity = context as Activity
        val extOption = hashMapOf<String, Any>()
        // extraData carries the JSON built by buildRewardCallbackJson from this context.
        extOption.put("extraData", buildRewardCallbackJson(context))
        // A null user id is sent as an empty string.
        extOption.put("userId", loadAd.getUserId() ?: "")
        // Ad load request
        val mAdRequest: AdRequest = AdRequest.Builder()
            .setCodeId(loadAd.getCodeId()) // Advertising reserved bit ID
            .setWidth(context.resources.displayMetrics.widthPixels)
            .setHeight(
                context.getDisplayMetrics2().heightPixels
            ) // Advertising display size
            .setExtOption(extOption).build()

        rewardAd = RewardAd(mAdRequest, RewardVideoAdCallback(this, loadAd))
        rewardAd?.loadAd()
    }

    override fun onBiddingFail(data: BinddingData) {
        val params: HashMap<String, Any> = hashMapOf()
        // The loss notice carries the winner's price and the fixed mediation name.
        params["winPrice"] = getBidPrice(data)
        params["thirdMediation"] = "Tosin_AD"
        rewardAd?.sendLossNotification(params)
    }

    override fun onBiddingWin(data: BinddingData, data1: BinddingData) {
        val params: HashMap<String, Any> = hashMapOf()
        // expectCostPrice comes from the first BinddingData and highestLossPrice from the second.
        params["expectCostPrice"] = getBidPrice(data)
        params["highestLossPrice"] = getBidPrice(data1)
        params["thirdMediation"] = "Tosin_AD"
        rewardAd?.sendWinNotification(params)
    }

    /**
     * Clearing the reference makes isReady return false and turns later bidding calls into no-ops.
     */
    override fun destroy() {
        rewardAd?.destroyAd()
        rewardAd = null
    }

    override fun isReady(): Boolean {
        AdUtils.logWarning("${tag}___isReady=${rewardAd?.isReady ?: false}", loadAd)
        // Elvis binds tighter than &&, so a null or unready rewardAd gives false.
        return rewardAd?.isReady ?: false && rewardAd != null
    }

    override fun show() {
        rewardAd?.showAd(activity)
    }
}
