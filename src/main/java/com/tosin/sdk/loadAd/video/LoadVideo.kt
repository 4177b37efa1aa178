/*
 * Content-page loader: loadContentPage stores the callback, raises the loading flag and fetches
 * the position config. A successful fetch goes to LoadSuccessCallback. A failed one clears the
 * flag and reports getContentPageError. setVideoListion points a page at the stored callback, and
 * destroy releases the kept page.
 */
package com.tosin.sdk.loadAd.video

import android.content.Context
import java.util.concurrent.atomic.AtomicBoolean
import unnamed.AdBodyReporter
import unnamed.ContentPageCallback
import unnamed.KsContentPageAd
import unnamed.LoadSuccessCallback

/**
 * The app's content page (Kuaishou short-video page): loads a position and hands the page's
 * Fragment, or the error, and the page's video events to the app's ContentPageCallback.
 */
class LoadVideo(context: Context) {
    @JvmField
    val mContext: Context = context

    @JvmField
    val isPositionFactory = AtomicBoolean(false)

    @JvmField
    var mKsVideoContentPage: KsContentPageAd? = null

    @JvmField
    var mCallback: ContentPageCallback? = null

    fun loadContentPage(positionId: String, callback: ContentPageCallback?) {
        mCallback = callback
        isPositionFactory.set(true)
        AdBodyReporter.loadAd(false, mContext, positionId, LoadSuccessCallback(this)) {
            isPositionFactory.set(false)
            mCallback?.getContentPageError(it)
        }
    }

    /** Points the content page's events at the app's callback. */
    fun setVideoListion(page: KsContentPageAd?) {
        // A null page is ignored; a null mCallback clears the page's callback.
        page?.contentPageCallback = mCallback
    }

    fun destroy() {
        mKsVideoContentPage?.destroy()
        mKsVideoContentPage = null
    }
}
