/*
 * Player interface for HX video ads. Callers set callbacks, then call setDataSource and
 * prepareAsync, and start once prepared; setSurface may come at any time before release.
 */
package com.welbetia.sdk.video;

import android.view.Surface;

/**
 * The video player the HX video ads drive, through RecyclerAdPresenter's state-gated proxy (so
 * every method returns nothing: a denied call answers null).
 */
public interface VideoPlayer {
    /** One-shot callbacks: prepared, played to the end, failed. */
    void setCallbacks(Runnable onPrepared, Runnable onCompletion, Runnable onError);

    void setDataSource(String url);

    void prepareAsync();

    void start();

    void pause();

    void setSurface(Surface surface);

    void release();
}
