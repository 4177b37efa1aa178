/*
 * Receives the draw ad SDK's load, render and failure events for one DrawAdLoader request.
 * onLoadSuccess stores the ad and its price on the loader, and onRenderSuccess builds the item
 * from them. Either a load failure or a successful render reaches the loader's load callback.
 */
package unnamed

import android.util.Pair
import com.meishu.sdk.core.ad.draw.DrawAdListener
import com.meishu.sdk.core.ad.draw.IDrawAd
import com.meishu.sdk.core.utils.AdError
import com.tosin.sdk.loadAd.model.LoadAd
import com.tosin.sdk.loadAd.model.NativeAdView

/**
 * Meishu draw load listener: keeps the ad and its price on load; once rendered its view joins the
 * loader's items, the interaction forwarder is attached and the load is reported.
 */
class DrawAdLoadListener(private val loader: DrawAdLoader, private val loadAd: LoadAd) : DrawAdListener {

    override fun onLoadSuccess(ad: IDrawAd?) {
        AdUtils.logWarning("${DrawAdLoader.getTag(loader)}___onLoadSuccess", loadAd)
        DrawAdLoader.setDrawAd(loader, ad)
        // Missing data or a missing price gives 0; the item added on render carries this value.
        loader.price = ad?.data?.price ?: 0
    }

    override fun onRenderSuccess(ad: IDrawAd?) {
        AdUtils.logWarning("${DrawAdLoader.getTag(loader)}___onRenderSuccess", loadAd)
        ad?.setInteractionListener(InteractionListenerAdapter(loader, loadAd))
        ad?.setVideoListener(DrawVideoListenerAdapter(loader, loadAd))
        // Each render success adds one item and invokes the callback again.
        loader.items.add(NativeAdView(ad?.adView, loader.price))
        loader.getLoadCallback()?.invoke(Pair.create(true, loader))
    }

    override fun onLoadFail(error: AdError?) {
        AdUtils.logWarning("${DrawAdLoader.getTag(loader)}___onLoadFail___code=${error?.code},msg=${error?.message}", loadAd)
        // The SDK error is copied into the loader's own AdError type, with the code as a string; a
        // null code becomes the text "null".
        loader.adError = com.tosin.sdk.loadAd.model.AdError(error?.code.toString(), error?.message)
        loader.getLoadCallback()?.invoke(Pair.create(false, loader))
    }

    /** A show failure: only the app's draw listener hears it. */
    override fun onAdFail(ad: IDrawAd?, error: AdError?, code: Int) {
        AdUtils.logWarning("${DrawAdLoader.getTag(loader)}___onAdFail___code=${error?.code},msg=${error?.message}", loadAd)
        loader.drawListener?.onShowFail("${DrawAdLoader.getTag(loader)}___onAdFail___code=${error?.code},msg=${error?.message}")
    }
}
