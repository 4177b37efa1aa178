/*
 * Logs the enter, leave, pause and resume events of a content page owned by KsContentPageAd. Each
 * callback serialises the SDK's content item to JSON with a new Gson instance and appends it after
 * the owner's tag and the event name; nothing is forwarded and no state changes.
 */
package unnamed;

import com.google.gson.Gson;
import com.kwad.sdk.api.KsContentPage;

public final class PageListener implements KsContentPage.PageListener {
    public final KsContentPageAd owner;

    public PageListener(KsContentPageAd ksContentPageAd) {
        this.owner = ksContentPageAd;
    }

    @Override
    public final void onPageEnter(KsContentPage.ContentItem contentItem) {
        StringBuilder sb = new StringBuilder();
        // A null content item serialises as the text null rather than failing.
        sb.append(KsContentPageAd.getTag(this.owner)).append("___onPageEnter___contentItem=").append(new Gson().toJson(contentItem));
        // Passes null for the LoadAd, since this listener holds none.
        AdUtils.logWarning(sb.toString(), null);
    }

    @Override
    public final void onPageLeave(KsContentPage.ContentItem contentItem) {
        StringBuilder sb = new StringBuilder();
        sb.append(KsContentPageAd.getTag(this.owner)).append("___onPageLeave___contentItem=").append(new Gson().toJson(contentItem));
        AdUtils.logWarning(sb.toString(), null);
    }

    @Override
    public final void onPagePause(KsContentPage.ContentItem contentItem) {
        StringBuilder sb = new StringBuilder();
        sb.append(KsContentPageAd.getTag(this.owner)).append("___onPagePause___contentItem=").append(new Gson().toJson(contentItem));
        AdUtils.logWarning(sb.toString(), null);
    }

    @Override
    public final void onPageResume(KsContentPage.ContentItem contentItem) {
        StringBuilder sb = new StringBuilder();
        sb.append(KsContentPageAd.getTag(this.owner)).append("___onPageResume___contentItem=").append(new Gson().toJson(contentItem));
        AdUtils.logWarning(sb.toString(), null);
    }
}
