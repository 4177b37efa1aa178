/*
 * Loads the requested number of express ads from one slot and counts their answers down in
 * pending. Only when the last answer arrives does it hand every loaded ad to a
 * NativeRenderListener. The render side fills items and returns through the companion's
 * handleAdsReceived, which reports success with a summed price, or failure. The bidding hooks and
 * destroy act on every ad in ads, so they do something only after load has run and answers have
 * come in.
 */
package unnamed

import android.content.Context
import android.util.Pair
import com.tosin.sdk.datasource.bean.ErrorCodeEnum
import com.tosin.sdk.loadAd.model.AdError
import com.tosin.sdk.loadAd.model.BinddingData
import com.tosin.sdk.loadAd.model.LoadAd
import com.valnolix.ads.core.ValnoLixAdSlot
import com.valnolix.ads.core.modle.IValnoLixBiddingAdData
import com.valnolix.ads.core.nativeex.NativeExpressAd
import com.valnolix.ads.core.modle.AdError as ValnoLixAdError

/**
 * JuT (ValnoLix) express feed adapter: loads loadCount ads, renders each into [items], and reports
 * the load once every loaded ad has rendered (or failed to).
 */
class FeedAdLoader3(mLoadCallBack: (Pair<Boolean, BaseAdLoader>) -> Unit) : BaseAdLoader() {
    val loadCallback: ((Pair<Boolean, BaseAdLoader>) -> Unit)? = mLoadCallBack
    private val tag = "loadFeed___JuT"
    private val ads: MutableList<NativeExpressAd> = ArrayList()
    private var pending = 0

    override fun load(context: Context, loadAd: LoadAd) = loadFeedAd(context, loadAd)

    fun loadFeedAd(context: Context, loadAd: LoadAd) {
        setLoadAd(loadAd)
        // Width falls back to the screen width in pixels, and height falls back to 0 when the load
        // leaves them unset.
        val slot = ValnoLixAdSlot.Builder().setSlotId(loadAd.codeId).setAdType(9)
            .setWidth(loadAd.width ?: AdUtils.getScreenWidthPx(context)).setHeight(loadAd.height ?: 0)
            .setShakeAble(loadAd.enableShake).build()
        // Clamped so at least one request is sent: a null, zero or negative loadCount becomes 1.
        // For loadCount 3, pending starts at 3, and each success or failure takes one off.
        pending = maxOf(loadAd.loadCount ?: 1, 1)
        repeat(pending) {
            NativeExpressAd(context, slot, object : NativeExpressAd.LoadListener {
                override fun onAdLoaded(ad: NativeExpressAd) {
                    ads.add(ad)
                    onAnswer()
                }

                override fun onAdFailed(error: ValnoLixAdError?) {
                    AdUtils.logWarning("${tag}___onAdFailed___code=${error?.code},message=${error?.message}", loadAd)
                    // Each failure overwrites the stored error, so only the last one remains; it
                    // is what the caller reads if no ad loads at all.
                    setAdError(AdError(error?.code.toString(), error?.message))
                    onAnswer()
                }
            }).loadAd()
        }
    }

    /** Once every load has answered, renders the loaded ads, or reports the failure. */
    private fun onAnswer() {
        // Pre-decrement: with pending at 3, the first two answers return here and the third,
        // reaching 0, goes on.
        if (--pending > 0) return
        if (ads.isEmpty()) {
            loadCallback?.invoke(Pair.create(false, this))
            return
        }
        // Iterates a copy, so changes made to ads while rendering cannot disturb this loop.
        ads.toList().forEach {
            it.setExpressListener(NativeRenderListener(this, loadAd, it))
            it.render()
        }
    }

    private fun handleAdsReceived(list: List<NativeExpressAd>) {
        // Acts only once items holds an entry for every loaded ad, so earlier render answers
        // return here without reporting.
        if (items.size != list.size) return
        items.removeAll { it.view == null }
        if (items.isNotEmpty()) {
            // Price is the sum of the surviving items' ecpm, with a missing ecpm counted as 0:
            // ecpm 120 and 80 give 200.
            price = items.sumOf { it.ecpm ?: 0 }
            loadCallback?.invoke(Pair.create(true, this))
        } else {
            setAdError(AdError("${ErrorCodeEnum[30004]?.code}", "onRenderFail___${ErrorCodeEnum[30004]?.content}"))
            loadCallback?.invoke(Pair.create(false, this))
        }
    }

    override fun onBiddingWin(winData: BinddingData, bidding: BinddingData) {
        // Every loaded ad is told of the win with the same price, taken from winData.
        ads.forEach { it.notifyWin(getBidPrice(winData)) }
    }

    override fun onBiddingFail(winData: BinddingData) {
        ads.forEach { it.notifyLoss(getBidPrice(winData), IValnoLixBiddingAdData.LOSS_REASON.PRICE_FILTER, "") }
    }

    override fun isReady(): Boolean = items.isNotEmpty()

    override fun show() {
    }

    override fun destroy() {
        ads.forEach { it.destroy() }
        ads.clear()
    }

    companion object {
        @JvmStatic
        fun getTAG(loader: FeedAdLoader3) = loader.tag

        @JvmStatic
        fun getAds(loader: FeedAdLoader3): List<NativeExpressAd> = loader.ads

        @JvmStatic
        fun handleAdsReceived(loader: FeedAdLoader3, list: List<NativeExpressAd>) = loader.handleAdsReceived(list)
    }
}
