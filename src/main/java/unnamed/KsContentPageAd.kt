/*
 * Loads a Kuaishou content page for a position and passes its Fragment to the app through
 * contentPageCallback, so show() has nothing to do. The page, video and load listeners are
 * attached before the Fragment is handed over, and each is given this ad so it can read the tag.
 * destroy() only drops the page reference.
 */
package unnamed

import android.content.Context
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsContentPage
import com.kwad.sdk.api.KsScene
import com.tosin.sdk.loadAd.model.BinddingData
import com.tosin.sdk.loadAd.model.LoadAd

/**
 * 快手内容页（短视频）: hands the page's Fragment to the app's ContentPageCallback; the page's
 * load, page and video events go through ContentPageLoadListener, PageListener and VideoListener2.
 */
class KsContentPageAd : BaseAdLoader() {
    private var contentPage: KsContentPage? = null
    private var tag = "loadContentPage___KS"

    /**
     * This loader has no load callback; success and failure reach the app only through
     * contentPageCallback.
     */
    override fun load(context: Context, loadAd: LoadAd) {
        this.loadAd = loadAd
        val posId = loadAd.codeId?.toLongOrNull()
        // Null when the position id isn't numeric, the SDK gives no load manager, or no page comes
        // back; all three take the failure branch.
        val page = posId?.let { KsAdSDK.getLoadManager()?.loadContentPage(KsScene.Builder(it).build()) }
        if (page == null) {
            AdUtils.logWarning("${tag}___loadContentPage___fail", loadAd)
            // A missing codeId is reported as an empty string.
            contentPageCallback?.getContentPageError(loadAd.codeId ?: "")
            return
        }
        contentPage = page
        page.setPageListener(PageListener(this))
        page.setVideoListener(VideoListener2(this))
        page.addPageLoadListener(ContentPageLoadListener(this))
        contentPageCallback?.getContentPage(page.fragment)
    }

    override fun show() {}

    override fun onBiddingWin(winData: BinddingData?, lossData: BinddingData?) {}

    override fun onBiddingFail(winData: BinddingData?) {}

    override fun isReady(): Boolean = contentPage != null

    override fun destroy() {
        contentPage = null
    }

    companion object {
        @JvmStatic
        fun getTAG(ad: KsContentPageAd): String = ad.tag

        @JvmStatic
        fun getTag(ad: KsContentPageAd): String = ad.tag
    }
}
