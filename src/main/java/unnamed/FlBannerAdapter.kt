/*
 * Requests a banner through FLBanner. Its listener stores the view via setBannerView and reports
 * the load, and show then swaps that view into viewGroup; readiness needs both the banner and its
 * view.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.util.Pair
import android.view.View
import com.fl.saas.adx.api.FLBanner
import com.tosin.sdk.loadAd.model.BinddingData
import com.tosin.sdk.loadAd.model.LoadAd

/** FunLink banner: FlBannerListener reports the load and the events; show() puts the banner view into viewGroup. */
class FlBannerAdapter(mLoadCallBack: (Pair<Boolean, BaseAdLoader>) -> Unit) : BaseAdLoader() {
    val loadCallback: ((Pair<Boolean, BaseAdLoader>) -> Unit)? = mLoadCallBack
    val logTag = "loadBanner___FunLink"
    var banner: FLBanner? = null
    private var bannerView: View? = null

    override fun load(context: Context, loadAd: LoadAd) {
        this.loadAd = loadAd
        // The cast throws ClassCastException when the context is not an Activity.
        banner = FLBanner(context as Activity, loadAd.codeId, FlBannerListener(this, loadAd))
        banner?.requestBanner()
    }

    fun setBannerView(view: View?) {
        bannerView = view
    }

    override fun onBiddingWin(data: BinddingData, data1: BinddingData) {
        // On a win, the own price from data and the second price from data1 are both uploaded.
        banner?.biddingResultUpload(true, getBidPrice(data), getBidPrice(data1))
    }

    override fun onBiddingFail(data: BinddingData) {
        // A loss uploads 0 as the second price.
        banner?.biddingResultUpload(false, getBidPrice(data), 0)
    }

    override fun isReady(): Boolean = banner != null && bannerView != null

    override fun show() {
        viewGroup?.apply {
            // Old children are removed first, so repeated show calls leave exactly one banner in
            // the group.
            removeAllViews()
            bannerView?.let { addView(it) }
        }
    }

    override fun destroy() {
        banner?.destroy()
        banner = null
        // Both references are dropped, so isReady stays false until a new load's view arrives.
        bannerView = null
    }
}
