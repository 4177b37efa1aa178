/*
 * Stand-in for the Kuaishou (KS) ad SDK, not the real one: the content (short video) page's
 * load, page and video listeners, and the item they report.
 */
package com.kwad.sdk.api;

public interface KsContentPage {
    androidx.fragment.app.Fragment getFragment();

    void setPageListener(PageListener listener);

    void setVideoListener(VideoListener listener);

    void addPageLoadListener(OnPageLoadListener listener);

    interface OnPageLoadListener {
        void onLoadStart(KsContentPage page, int pageCount);

        void onLoadFinish(KsContentPage page, int pageCount);

        void onLoadError(KsContentPage page, String msg);
    }

    interface PageListener {
        void onPageEnter(ContentItem item);

        void onPageResume(ContentItem item);

        void onPagePause(ContentItem item);

        void onPageLeave(ContentItem item);
    }

    interface VideoListener {
        void onVideoPlayStart(ContentItem item);

        void onVideoPlayPaused(ContentItem item);

        void onVideoPlayResume(ContentItem item);

        void onVideoPlayCompleted(ContentItem item);

        void onVideoPlayError(ContentItem item, int code, int extra);
    }

    /** One item of the page: its id, place, kind (1 content, 2 ad) and video length in ms. */
    class ContentItem {
        public String id;
        public int position;
        public int materialType;
        public long videoDuration;
    }
}
