/*
 * Stand-in for the Kuaishou (KS) ad SDK, not the real one: its content (short video) page. The
 * page is a plain Fragment holding a StandInAdView; when its view is created it reports the load
 * start and finish (one item), then enters the item and plays its (instant) video.
 */
package com.kwad.sdk.api;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import standin.StandInAdView;
import standin.StandInAds;

final class StandInContentPage implements KsContentPage {
    private final String posId;
    private final List<OnPageLoadListener> loadListeners = new ArrayList<>();
    private PageListener pageListener;
    private VideoListener videoListener;
    private Fragment fragment;

    StandInContentPage(String posId) {
        this.posId = posId;
    }

    @Override
    public Fragment getFragment() {
        if (fragment == null) {
            fragment = new PageFragment(this);
        }
        return fragment;
    }

    @Override
    public void setPageListener(PageListener listener) {
        pageListener = listener;
    }

    @Override
    public void setVideoListener(VideoListener listener) {
        videoListener = listener;
    }

    @Override
    public void addPageLoadListener(OnPageLoadListener listener) {
        loadListeners.add(listener);
    }

    void onPageCreated() {
        StandInAds.post(() -> {
            for (OnPageLoadListener l : loadListeners) {
                l.onLoadStart(this, 1);
            }
            if (!StandInAds.fills(posId)) {
                for (OnPageLoadListener l : loadListeners) {
                    l.onLoadError(this, "no content for " + posId);
                }
                return;
            }
            for (OnPageLoadListener l : loadListeners) {
                l.onLoadFinish(this, 1);
            }
            // One item only, with a fixed id, kind 1 and zero video length; its video starts and
            // completes at once, and no resume, pause or leave is ever reported.
            ContentItem item = new ContentItem();
            item.id = posId + "-1";
            item.materialType = 1;
            if (pageListener != null) {
                pageListener.onPageEnter(item);
            }
            if (videoListener != null) {
                videoListener.onVideoPlayStart(item);
                videoListener.onVideoPlayCompleted(item);
            }
        });
    }

    public static final class PageFragment extends Fragment {
        private StandInContentPage page;

        /**
         * When the system recreates the fragment, page stays null, so its view shows "content" and
         * no event is reported.
         */
        public PageFragment() {
        }

        PageFragment(StandInContentPage page) {
            this.page = page;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
            if (page != null) {
                page.onPageCreated();
            }
            return new StandInAdView(inflater.getContext(), page != null ? page.posId : "content");
        }
    }
}
