/*
 * Keeps a banner's end-card views in step with an ad's download presenter. bindTask adds a
 * BannerControllerListener to the presenter's listener list. Each download callback calls
 * refreshUi, which reads the status and progress back from the presenter and redraws the app-icon
 * progress overlay and the call-to-action label; some callbacks also repost the card's show
 * runnable. release takes the listener off the presenter and drops the views, the presenter and
 * the context.
 */
package com.tapsdk.tapad;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tapsdk.tapad.internal.ui.views.DownloadProgressOverlay;
import com.tapsdk.tapad.internal.ui.views.TapAdAppIconView;
import com.tapsdk.tapad.model.entities.AdInfo;

import java.lang.ref.WeakReference;

public final class BannerController {
    @Nullable
    public final Context appContext;
    @NonNull
    public final AdInfo adInfo;
    @Nullable
    public BannerViewComponent cardView;
    @Nullable
    public BannerTracker endCardView;
    @Nullable
    public DownloadPresenter downloadTask;
    public final boolean simpleMode;
    @NonNull
    public final WeakReference<Context> contextRef;
    @Nullable
    public BannerControllerListener downloadListener;
    public boolean attached;

    /**
     * This listener is registered on the presenter instead of the controller itself. It holds the
     * controller only weakly, so the presenter's list does not keep the controller alive, and
     * every callback returns early once the reference is cleared.
     */
    public static final class BannerControllerListener implements DownloadPresenter.ReadyView {
        public final WeakReference<BannerController> controllerRef;

        public BannerControllerListener(@NonNull BannerController bannerController) {
            this.controllerRef = new WeakReference(bannerController);
        }

        /**
         * After refreshing, sends an UninstallEvent for this ad back to the presenter. If the card
         * container is visible (0 is View.VISIBLE), it then posts a ShowRunnable for the card with
         * a 100 ms delay; hidden or missing cards skip the post.
         */
        @Override
        public void onDownloadStarted() {
            BannerController bannerController = this.controllerRef.get();
            if (bannerController == null) {
                return;
            }
            bannerController.refreshUi();
            if (bannerController.downloadTask != null) {
                bannerController.downloadTask.handleEvent(new DownloadPresenter.UninstallEvent(bannerController.adInfo));

            }
            BannerViewComponent bannerViewComponent = bannerController.cardView;
            if (bannerViewComponent == null) {
                return;
            }
            View view = bannerViewComponent.containerLayout;
            if (view == null || view.getVisibility() != 0) {
                return;
            }
            view.postDelayed(new ShowRunnable(bannerViewComponent), 100L);

        }

        /**
         * The reported value is not used, because refreshUi reads the progress from the presenter
         * again.
         */
        @Override
        public void onProgressChanged(int i) {
            BannerController bannerController = this.controllerRef.get();
            if (bannerController == null) {
                return;
            }
            bannerController.refreshUi();
        }

        /**
         * Besides refreshing, asks the end-card tracker to refresh and reposts the visible card's
         * ShowRunnable after 100 ms, as in onDownloadStarted.
         */
        @Override
        public void onDownloadFinished() {
            BannerController bannerController = this.controllerRef.get();
            if (bannerController == null) {
                return;
            }
            bannerController.refreshUi();
            BannerTracker bannerEndCardTracker = bannerController.endCardView;
            if (bannerEndCardTracker != null) {
                bannerEndCardTracker.refresh();

            }
            BannerViewComponent bannerViewComponent = bannerController.cardView;
            if (bannerViewComponent == null) {
                return;
            }
            View view = bannerViewComponent.containerLayout;
            if (view == null || view.getVisibility() != 0) {
                return;
            }
            view.postDelayed(new ShowRunnable(bannerViewComponent), 100L);

        }

        @Override
        public void onPaused() {
            BannerController bannerController = this.controllerRef.get();
            if (bannerController == null) {
                return;
            }
            bannerController.refreshUi();

        }

        /**
         * Resuming reposts the visible card like onDownloadStarted, while pausing only refreshes.
         */
        @Override
        public void onResumed() {
            BannerController bannerController = this.controllerRef.get();
            if (bannerController == null) {
                return;
            }
            bannerController.refreshUi();
            BannerViewComponent bannerViewComponent = bannerController.cardView;
            if (bannerViewComponent == null) {
                return;
            }
            View view = bannerViewComponent.containerLayout;
            if (view == null || view.getVisibility() != 0) {
                return;
            }
            view.postDelayed(new ShowRunnable(bannerViewComponent), 100L);

        }

        @Override
        public void onReady() {
            BannerController bannerController = this.controllerRef.get();
            if (bannerController == null) {
                return;
            }
            bannerController.refreshUi();
            BannerTracker bannerEndCardTracker = bannerController.endCardView;
            if (bannerEndCardTracker != null) {
                bannerEndCardTracker.refresh();
            }

        }
    }

    /**
     * Full mode binds to the given presenter at once. The application context is kept as a
     * fallback for when the weakly held context is collected.
     */
    public BannerController(@NonNull Context context, @NonNull DownloadPresenter downloadTask, @NonNull AdInfo adInfo) {
        this.simpleMode = false;
        this.contextRef = new WeakReference(context);
        this.appContext = context.getApplicationContext();
        this.adInfo = adInfo;
        this.downloadTask = downloadTask;
        bindTask(downloadTask);

    }

    /**
     * Simple mode binds no presenter here; release uses this mode to decide whether to send an
     * EmptyDataSource event to a presenter assigned later.
     */
    public BannerController(@NonNull Context context, @NonNull AdInfo adInfo) {
        this.simpleMode = true;
        this.contextRef = new WeakReference(context);
        this.appContext = context.getApplicationContext();
        this.adInfo = adInfo;

    }

    /**
     * Does nothing for a null presenter or when already attached. The listener is created once,
     * lazily, and added only if it is not already in the presenter's list, so repeated calls never
     * register it twice.
     */
    public final void bindTask(@Nullable DownloadPresenter downloadTask) {
        if (downloadTask == null || attached) {
            return;
        }
        if (this.downloadListener == null) {
            this.downloadListener = new BannerControllerListener(this);

        }
        if (this.downloadListener != null && !downloadTask.listeners.contains(this.downloadListener)) {
            downloadTask.listeners.add(this.downloadListener);

        }
        this.attached = true;
    }

    /**
     * Removes the listener only if it was attached; in simple mode it then sends an
     * EmptyDataSource event to the presenter before dropping it. Clearing the listener's weak
     * reference makes any callback still held by the presenter return early.
     */
    public final void release() {
        DownloadPresenter downloadTask = this.downloadTask;
        if (downloadTask != null && this.downloadListener != null && this.attached) {
            downloadTask.listeners.remove(this.downloadListener);
        }
        this.attached = false;
        if (this.simpleMode) {
            DownloadPresenter downloadTask2 = this.downloadTask;
            if (downloadTask2 != null) {
                downloadTask2.handleEvent(new EmptyDataSource());

            }
        }
        this.downloadTask = null;
        this.endCardView = null;
        this.cardView = null;
        if (this.downloadListener != null) {
            this.downloadListener.controllerRef.clear();
            this.downloadListener = null;
        }
        this.contextRef.clear();
    }

    /**
     * Does nothing unless both an end-card tracker and a presenter are set. Status 2 or 3 shows
     * the progress overlay, and any other status resets it.
     */
    public final void refreshUi() {
        if (this.endCardView == null || this.downloadTask == null) {
            return;
        }
        int downloadStatus = this.downloadTask.getDownloadStatus();
        int progress = this.downloadTask.getProgress();
        boolean isDownloading = downloadStatus == 2;
        boolean z = downloadStatus == 3;
        BannerTracker endCardView = this.endCardView;
        TapAdAppIconView appIconView = endCardView.appIconView;
        if (appIconView != null) {
            if (!isDownloading && !z) {
                // For any other status, the overlay goes back to zero, a pending animation
                // callback is cancelled if one is running, and the overlay is hidden (8 is
                // View.GONE).
                DownloadProgressOverlay progressOverlay = appIconView.progressOverlay;
                progressOverlay.progress = 0.0f;
                if (progressOverlay.animating.get()) {
                    Runnable animationTask = progressOverlay.animationTask;
                    if (animationTask != null) {
                        Handler handler = progressOverlay.handler;
                        if (handler != null) {
                            handler.removeCallbacks(animationTask);
                        }
                    }
                    progressOverlay.animating.set(false);
                }
                appIconView.progressOverlay.setVisibility(8);
                appIconView.progressVisible = false;
                appIconView.progressCompleted = false;
            } else {
                // Progress is a percentage, so 45 gives 0.45; whether the status is 3 is passed to
                // updateProgress.
                float fraction = progress / 100.0f;
                appIconView.progressOverlay.setVisibility(0);
                appIconView.progressVisible = true;
                appIconView.progressCompleted = false;
                endCardView.appIconView.updateProgress(fraction, z);
            }
        }
        if (endCardView.ctaView != null) {
            // Status cannot be both 2 and 3, so the button is hidden (GONE) only while the status
            // is 2 and shown otherwise.
            int visibility = (isDownloading && !z) ? 8 : 0;
            endCardView.ctaView.setVisibility(visibility);
            if (visibility == 0 && endCardView.ctaView != null && endCardView.topBarListener != null) {
                String strBuild = "下载";
                // The label keeps the fixed default unless the top-bar listener is an
                // InteractionCheckerAdapter whose controller has a presenter. Any exception,
                // including a failed cast, keeps the default. The context falls back to the
                // application context once the weak one is cleared.
                try {
                    InteractionCheckerAdapter interactionCheckerAdapter = (InteractionCheckerAdapter) endCardView.topBarListener;
                    BannerController bannerController = interactionCheckerAdapter.holder;
                    if (bannerController.downloadTask != null) {
                        Context context = bannerController.contextRef.get();
                        if (context == null) {
                            context = bannerController.appContext;
                        }
                        if (context != null) {
                            strBuild = new BannerTextBuilder(context, bannerController.downloadTask, bannerController.adInfo).build();
                        }
                    }
                } catch (Exception e) {
                }
                endCardView.ctaView.setText(strBuild);
                endCardView.bindView(endCardView.ctaView);

            }
        }
    }
}
