/*
 * Requests native feed ads and reports the outcome through loadCallback. loadFeedAd stores the
 * context and LoadAd, then starts a NativeUnifiedAd request whose callback receives this provider.
 * handleNativeAdReceived filters the provider's items list, not adList, and then invokes
 * loadCallback with true or false. adList holds the NativeAdData objects that the bidding
 * notifications and destroy iterate over. isReady always returns true and show does nothing, so
 * whoever takes the ads renders them.
 */
package unnamed

import android.content.Context
import android.util.Pair
import com.adgain.sdk.api.AdRequest
import com.adgain.sdk.api.NativeAdData
import com.adgain.sdk.api.NativeUnifiedAd
import com.tosin.sdk.datasource.bean.ErrorCodeEnum
import com.tosin.sdk.loadAd.model.AdError
import com.tosin.sdk.loadAd.model.BinddingData
import com.tosin.sdk.loadAd.model.LoadAd
import java.util.ArrayList
import java.util.HashMap

class FeedAdProvider(mLoadCallBack: (Pair<Boolean, BaseAdLoader>) -> Unit) : BaseAdLoader() {
    val loadCallback: (Pair<Boolean, BaseAdLoader>) -> Unit = mLoadCallBack
    internal var context: Context? = null
    var adList: MutableList<NativeAdData> = ArrayList()
    private var logTag = "loadFeedAd___Adgain"

    /**
     * Returns true even before any ad has loaded.
     */
    override fun isReady(): Boolean {
        return true
    }

    /**
     * Each ad is destroyed, then the list is emptied, so later win or loss notifications reach no
     * ad.
     */
    override fun destroy() {
        adList.forEach {
            it.destroy()
        }
        adList.clear()
    }

    override fun onBiddingFail(binddingData: BinddingData) {
        val extraParams = HashMap<String, Any?>().apply {
            this["winPrice"] = getBidPrice(binddingData)
            // Every notification carries thirdMediation "Tosin_AD" next to the prices.
            this["thirdMediation"] = "Tosin_AD"
        }
        // Sent to every ad in adList. An empty list sends nothing.
        adList.forEach {
            it?.sendLossNotification(extraParams)
        }
    }

    override fun onBiddingWin(binddingData: BinddingData, binddingData2: BinddingData) {
        val extraParams = HashMap<String, Any?>().apply {
            this["expectCostPrice"] = getBidPrice(binddingData)
            this["highestLossPrice"] = getBidPrice(binddingData2)
            this["thirdMediation"] = "Tosin_AD"
        }
        adList.forEach {
            it?.sendWinNotification(extraParams)
        }
    }

    override fun show() {
    }

    override fun load(context: Context, loadAd: LoadAd) = loadFeedAd(context, loadAd)

    fun loadFeedAd(context: Context, loadAd: LoadAd) {
        this.loadAd = loadAd
        this.context = context
        val adRequest = AdRequest.Builder()
            .setCodeId(loadAd.codeId)
            .setWidth(loadAd.width ?: 0)
            .setHeight(loadAd.height ?: 0)
            .build()
        // No reference to the NativeUnifiedAd is kept here. Results come back only through
        // FeedAdLoadCallback.
        NativeUnifiedAd(adRequest, FeedAdLoadCallback(this, loadAd)).loadAd()
    }

    fun getLogTag() = logTag

    companion object {
        @JvmStatic
        fun getLogTag(provider: FeedAdProvider) = provider.logTag

        // Once every received ad has a view slot, drops those without a view and reports the load result
        @JvmStatic
        fun handleNativeAdReceived(provider: FeedAdProvider, list: List<*>?) {
            // A null list returns without calling loadCallback.
            if (list == null) return
            // When the counts differ, nothing is reported on this call. For example, with 3 ads
            // received and 3 items, one of them without a view, 2 items remain and the callback
            // gets true.
            if (provider.items.size == list.size) {
                provider.items.removeAll { it.view == null }
                if (!provider.items.isNullOrEmpty()) {
                    provider.loadCallback.invoke(Pair.create(true, provider))
                } else {
                    // Both the code and the message come from ErrorCodeEnum entry 30004. If that
                    // entry is missing, the code becomes the string "null".
                    provider.adError = AdError(
                        ErrorCodeEnum.get(30004)?.code.toString(),
                        "onNativeAdReceived___" + ErrorCodeEnum.get(30004)?.content
                    )
                    AdUtils.logWarning(provider.logTag + "___onNativeAdReceived__\u6682\u65e0\u5e7f\u544a\u586b\u5145", provider.loadAd)
                    provider.loadCallback.invoke(Pair.create(false, provider))
                }
            }
        }
    }
}
