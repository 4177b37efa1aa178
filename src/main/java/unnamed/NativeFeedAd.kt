/*
 * Loads Kuaiyou native ads through a NativeManager and renders each one. Every ad gets a
 * NativeAdInteractionListener with this loader, the request, the ad and a copy of the batch.
 * onAdsReceived is the check that reports once items holds as many entries as the batch has ads.
 * ads keeps the SDK objects so destroy() can release them. isReady() always returns true, so
 * readiness rests on the load callback.
 */
package unnamed

import android.content.Context
import android.util.Pair
import com.kuaiyou.open.NativeAd
import com.kuaiyou.open.NativeManager
import com.kuaiyou.open.interfaces.AdViewNativeListener
import com.tosin.sdk.datasource.bean.ErrorCodeEnum
import com.tosin.sdk.loadAd.model.AdError
import com.tosin.sdk.loadAd.model.BinddingData
import com.tosin.sdk.loadAd.model.LoadAd

/**
 * Kuaiyou native feed: each received ad renders (NativeAdInteractionListener puts its view into
 * items); once all have answered the load is reported. The Kuaiyou ads take no bid notices.
 */
class NativeFeedAd(private val loadCallback: (Pair<Boolean, BaseAdLoader>) -> Unit) : BaseAdLoader() {
    private val logTag = "loadFeed___Kuaiyou"
    private val ads = ArrayList<NativeAd>()

    override fun load(context: Context, loadAd: LoadAd) {
        this.loadAd = loadAd
        // The manager is created and asked for ads in one step, and no reference to it is kept.
        NativeManager(context, loadAd.codeId, object : AdViewNativeListener {
            override fun onNativeAdReceived(list: List<NativeAd>?) {
                AdUtils.logWarning("${logTag}___onNativeAdReceived___size=${list?.size}", loadAd)
                ads.clear()
                // A null list is treated like an empty one.
                list?.let { ads.addAll(it) }
                // An empty batch goes through the failure callback, with the code-30004 message as
                // the reason.
                if (ads.isEmpty()) return onNativeAdReceiveFailed(ErrorCodeEnum[30004]?.content)
                // The listeners get a copy, so clearing ads later does not change the size they
                // compare against.
                val received = ArrayList(ads)
                received.forEach {
                    price = it.price.toInt()
                    it.setInteractionListener(NativeAdInteractionListener(this@NativeFeedAd, loadAd, it, received))
                    it.render()
                }
            }

            override fun onNativeAdReceiveFailed(reason: String?) {
                AdUtils.logWarning("${logTag}___onNativeAdReceiveFailed___error=$reason", loadAd)
                // Every receive failure, including an empty batch, is stored under the load-fail
                // code.
                adError = AdError(ErrorCodeEnum.TYPE_ALLPision_LOAD_FAIL_ERROR.code.toString(), reason)
                loadCallback(Pair.create(false, this@NativeFeedAd))
            }
        }).requestAd()
    }

    override fun onBiddingWin(data: BinddingData, data1: BinddingData) {
    }

    override fun onBiddingFail(data: BinddingData) {
    }

    override fun isReady(): Boolean = true

    /** The feed views are in items; the app shows them. */
    override fun show() {
    }

    override fun destroy() {
        ads.forEach { it.destroy() }
        ads.clear()
        items.clear()
    }

    companion object {
        @JvmStatic
        fun getLogTag(ad: NativeFeedAd) = ad.logTag

        /** Once every received ad has answered its render, drops those without a view and reports the load. */
        @JvmStatic
        fun onAdsReceived(ad: NativeFeedAd, list: List<*>?) {
            // Returns until items and the list are the same size; for example, with 3 ads it waits
            // for 3 entries.
            if (list == null || ad.items.size != list.size) return
            // Entries without a view are dropped, so 3 entries with one null view report success
            // with 2.
            ad.items.removeAll { it.view == null }
            if (ad.items.isNotEmpty()) {
                ad.loadCallback(Pair.create(true, ad))
            } else {
                ad.adError = AdError(ErrorCodeEnum[30004]?.code.toString(), "onNativeAdReceived___${ErrorCodeEnum[30004]?.content}")
                ad.loadCallback(Pair.create(false, ad))
            }
        }
    }
}
