/*
 * Reports content page video playback to a ContentPageCallback held by KsContentPageAd. Each event
 * serializes the content item to JSON with Gson for the log line, wraps the same item in a
 * VideoData, and calls the matching callback method when one is set. The log calls pass null where
 * the ad listeners pass a LoadAd.
 */
package unnamed;

import com.google.gson.Gson;
import com.kwad.sdk.api.KsContentPage;
import com.tosin.sdk.loadAd.model.VideoData;

public final class VideoListener2 implements KsContentPage.VideoListener {

    /**
     * Holder that supplies the log tag and the content page callback, both read anew on each
     * event.
     */
    public final KsContentPageAd contentPageHolder;


    public VideoListener2(KsContentPageAd contentPageHolder) {
        super();
        this.contentPageHolder = contentPageHolder;
    }

    @Override
    public final void onVideoPlayCompleted(KsContentPage.ContentItem contentItem) {
        // A new Gson instance is made on every event, and the whole item goes into the log, so a
        // log line's length follows the item's size.
        String s = new Gson().toJson(contentItem);
        // The second argument is null here, as no LoadAd is available in this listener.
        AdUtils.logWarning(KsContentPageAd.getTag(this.contentPageHolder) + "___onVideoPlayCompleted___contentItem=" + s, null);
        ContentPageCallback cb = this.contentPageHolder.getContentPageCallback();
        if (cb != null) {
            // A new VideoData is built for each event, so the callback gets a different object
            // every time, even for the same item.
            cb.onVideoPlayCompleted(new VideoData(contentItem));
        }
    }

    @Override
    public final void onVideoPlayError(KsContentPage.ContentItem contentItem, int code, int extra) {
        String s = new Gson().toJson(contentItem);
        AdUtils.logWarning(KsContentPageAd.getTag(this.contentPageHolder) + "___onVideoPlayError___contentItem=" + s, null);
        ContentPageCallback cb = this.contentPageHolder.getContentPageCallback();
        if (cb != null) {
            // The message is a fixed prefix followed by the codes, e.g. code 1 and extra 2 give
            // the prefix then "code=1,extra=2"; the log line above holds only the item JSON, not
            // the codes.
            cb.onVideoPlayError(new VideoData(contentItem), "视频播放失败：code=" + code + ",extra=" + extra);
        }
    }

    @Override
    public final void onVideoPlayPaused(KsContentPage.ContentItem contentItem) {
        String s = new Gson().toJson(contentItem);
        AdUtils.logWarning(KsContentPageAd.getTag(this.contentPageHolder) + "___onVideoPlayPaused___contentItem=" + s, null);
        ContentPageCallback cb = this.contentPageHolder.getContentPageCallback();
        if (cb != null) {
            cb.onVideoPlayPaused(new VideoData(contentItem));
        }
    }

    @Override
    public final void onVideoPlayResume(KsContentPage.ContentItem contentItem) {
        String s = new Gson().toJson(contentItem);
        AdUtils.logWarning(KsContentPageAd.getTag(this.contentPageHolder) + "___onVideoPlayResume___contentItem=" + s, null);
        ContentPageCallback cb = this.contentPageHolder.getContentPageCallback();
        if (cb != null) {
            cb.onVideoPlayResume(new VideoData(contentItem));
        }
    }

    @Override
    public final void onVideoPlayStart(KsContentPage.ContentItem contentItem) {
        String s = new Gson().toJson(contentItem);
        AdUtils.logWarning(KsContentPageAd.getTag(this.contentPageHolder) + "___onVideoPlayStart___contentItem=" + s, null);
        ContentPageCallback cb = this.contentPageHolder.getContentPageCallback();
        if (cb != null) {
            cb.onVideoPlayStart(new VideoData(contentItem));
        }
    }
}
