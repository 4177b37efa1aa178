/*
 * Adapts the SDK's ValnoLixRewardVideoAd to BaseAdLoader. load builds a slot for the code id,
 * creates the ad with a ValnoLixRewardVideoAdapter listener and starts loading. Bidding notices go
 * through biddingData rather than the ad, so they are sent only once that field has been assigned.
 */
package unnamed

import android.content.Context
import android.util.Pair
import com.valnolix.ads.core.ValnoLixAdSlot
import com.valnolix.ads.core.modle.IValnoLixBiddingAdData
import com.valnolix.ads.core.reward.ValnoLixRewardVideoAd
import com.tosin.sdk.loadAd.model.BinddingData
import com.tosin.sdk.loadAd.model.LoadAd

class ValnoLixRewardVideoAdapter2(mLoadCallBack: (result: Pair<Boolean, BaseAdLoader?>)-> Unit) : BaseAdLoader() {

    val loadCallBack: ((result: Pair<Boolean, BaseAdLoader?>)-> Unit)? = mLoadCallBack
    private var rewardVideoAd: ValnoLixRewardVideoAd?=null
    var logPrefix = "loadRewardVideo___JuT"
    private var context:Context?=null
    /**
     * Not set in this class, and while it is null onBiddingWin and onBiddingFail send nothing.
     */
    var biddingData:IValnoLixBiddingAdData?=null
    override fun load(context: Context, loadAd: LoadAd) = loadAd(context, loadAd)

    fun loadAd(context: Context, loadAd: LoadAd) {
        this.context = context
        this.loadAd = loadAd
        val adSlot = ValnoLixAdSlot.Builder().setSlotId(loadAd.codeId).setAdType(18).build()

        rewardVideoAd = ValnoLixRewardVideoAd(context, adSlot, ValnoLixRewardVideoAdapter(this,loadAd))
        rewardVideoAd?.loadAd()
    }



    override fun isReady(): Boolean {
        AdUtils.logWarning("${logPrefix}___isReady=${rewardVideoAd?.isValid}",loadAd)
        // False when the ad is null or its isValid is false.
        return (rewardVideoAd?.isValid?:false)&&rewardVideoAd!=null
    }

    override fun show() {
        activity?.let {
            // Uses the inherited activity, and nothing is shown if it is null.
            rewardVideoAd?.show(it)
        }

    }
    override fun onBiddingWin(binddingData: BinddingData, binddingData1: BinddingData) {
        biddingData?.notifyWin(getBidPrice(binddingData))
    }


    override fun onBiddingFail(binddingData: BinddingData) {
        // A loss is always reported with PRICE_FILTER and an empty string, with the winner's price
        // taken from binddingData.
        biddingData?.notifyLoss(getBidPrice(binddingData),  IValnoLixBiddingAdData.LOSS_REASON.PRICE_FILTER,"")


    }

    override fun destroy() {
        rewardVideoAd?.destroy()
        rewardVideoAd=null
    }


}
