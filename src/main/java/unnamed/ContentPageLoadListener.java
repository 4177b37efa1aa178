/*
 * Logs the start, finish and error of page loads for a KsContentPage using the owning
 * KsContentPageAd's tag. On an error it also hands the error text to that ad's content-page
 * callback, if one is set.
 */
package unnamed;

import com.kwad.sdk.api.KsContentPage;

public final class ContentPageLoadListener implements KsContentPage.OnPageLoadListener {
    public final KsContentPageAd contentPageAd;

    public ContentPageLoadListener(KsContentPageAd ksContentPageAd) {
        this.contentPageAd = ksContentPageAd;
    }

    @Override // com.kwad.sdk.api.KsContentPage.OnPageLoadListener
    public final void onLoadStart(KsContentPage contentPage, int pageCount) {
        AdUtils.logWarning(KsContentPageAd.getTAG(this.contentPageAd) + "___onLoadStart___pageCount=" + pageCount, null);
    }

    @Override // com.kwad.sdk.api.KsContentPage.OnPageLoadListener
    public final void onLoadFinish(KsContentPage contentPage, int pageCount) {
        AdUtils.logWarning(KsContentPageAd.getTAG(this.contentPageAd) + "___onLoadFinish___pageCount=" + pageCount, null);
    }

    @Override // com.kwad.sdk.api.KsContentPage.OnPageLoadListener
    public final void onLoadError(KsContentPage contentPage, String pageCount) {
        AdUtils.logWarning(KsContentPageAd.getTAG(this.contentPageAd) + "___onLoadError___pageCount=" + ((Object) pageCount), null);
        // The callback is read from the ad on each error, not cached, so it reflects whatever the
        // ad holds at that moment; with no callback set, the error is only logged.
        ContentPageCallback contentPageCallback = this.contentPageAd.getContentPageCallback();
        if (contentPageCallback != null) {
            // The String parameter pageCount is what reaches getContentPageError; a null value is
            // swapped for a fixed fallback message, so the callback always gets a non-null string.
            if (pageCount == null) {
                pageCount = "加载失败";
            }
            contentPageCallback.getContentPageError(pageCount);
        }
    }
}
