/*
 * Loads several ad sources in parallel, then, once every source has reported or a timeout has
 * passed, picks one and reports it to the listener. load() submits one LoadTask per source to a
 * thread pool. Each task builds a SingleAdLoader whose success or error goes into a shared queue
 * and counts down a shared latch. A scheduled timeout and a latch waiter both call completeLoad,
 * and an atomic flag lets only the first of them end the batch. completeLoad hands the pick to
 * ResultHandler on the main looper, and later calls such as show, getECPM and dispatchAdEvent go
 * to the selected loader.
 */
package com.qy.sdk.loader5;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import com.qy.sdk.core.model.AdError2;
import com.qy.sdk.core.model.AdEvent;
import com.qy.sdk.core.model.AdEventListener;
import com.qy.sdk.core.model.AdEventMessage;
import com.qy.sdk.core.model.AdGroup;
import com.qy.sdk.core.model.AdItem;
import com.qy.sdk.core.api.AdDispatchEvent;
import com.qy.sdk.core.api.AdLoader2;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Acts as the outer loader and also as the listener handed to every LoadTask, so events from each
 * SingleAdLoader pass through dispatchEvent here before reaching the caller's listener.
 */
public class AdBatchLoader implements AdLoader2, AdEventListener {

    public List<AdItem> sources;
    public ViewGroup container;
    public int timeoutMs;
    public boolean autoShow;
    public boolean sortByEcpm;
    public AdEventListener listener;
    /**
     * Set to true by the first completeLoad call of a batch, and read by loadAgain to decide
     * whether a fresh batch is needed.
     */
    public AtomicBoolean finished;
    /**
     * Counts down once per source, so the latch waiter in load() can tell when every source has
     * reported.
     */
    public CountDownLatch loadLatch;
    public ExecutorService loadExecutor;
    public ResultHandler handler;
    public ScheduledExecutorService timeoutExecutor;
    /**
     * Shared with every LoadTask of the batch, which adds its loader here on event 101; pickLoader
     * and releaseUnchosen read it from other threads.
     */
    public ConcurrentLinkedQueue<SingleAdLoader> loadedLoaders;
    public ConcurrentLinkedQueue<AdError2> errors;
    /**
     * Stays null until ResultHandler picks a winner, so the delegating methods all check it first.
     */
    public SingleAdLoader selected;
    public WeakReference<Activity> activityRef;

    public AdBatchLoader(Activity activity, AdGroup group, ViewGroup container, View skip, boolean autoShow, AdEventListener listener) {
        this.sources = group.items;
        this.timeoutMs = group.timeout;
        this.listener = listener;
        this.container = container;
        // Only mode 3 makes pickLoader compare eCPM values; any other mode takes the loader at the
        // head of the queue.
        this.sortByEcpm = group.mode == 3;
        this.autoShow = autoShow;
        this.handler = new ResultHandler(this);
        this.activityRef = new WeakReference<>(activity);
        this.loadedLoaders = new ConcurrentLinkedQueue<>();
        this.errors = new ConcurrentLinkedQueue<>();
        loadedLoaders.clear();
        errors.clear();
        newBatch();
    }

    /** A fresh latch, flag and executors for one batch of loads. */
    private void newBatch() {
        // The count equals the number of sources. For example, three sources need three countDown
        // calls before await returns true.
        this.loadLatch = new CountDownLatch(sources.size());
        this.finished = new AtomicBoolean(false);
        // The pool size is capped at twice the processor count. For example, 10 sources on 4
        // processors give 8 threads, while 3 sources give 3.
        loadExecutor = Executors.newFixedThreadPool(Math.min(sources.size(), Runtime.getRuntime().availableProcessors() * 2));
        // Both executors are created per batch because completeLoad shuts them down, and a
        // shut-down executor accepts no more tasks.
        timeoutExecutor = Executors.newSingleThreadScheduledExecutor();
    }

    /** Destroys the loaders that loaded but were not chosen and empties the queue. */
    private void releaseUnchosen() {
        // With bidding, pickLoader leaves the winner in the queue. Removing it here keeps the
        // selected loader alive while all the others are destroyed.
        loadedLoaders.remove(selected);
        destroyLoaders(loadedLoaders);
        loadedLoaders.clear();
    }

    @Override
    public void prepare() {

    }

    @Override
    public void destroy() {
        // The selected loader is destroyed first. releaseUnchosen then removes it from the queue,
        // so it is not destroyed a second time.
        if (selected != null) {
            selected.destroy();
        }
        if (handler != null) {
            // This drops a pending pick message, so the handler does not select or show a loader
            // after destroy.
            handler.removeMessages(101);
        }
        if (loadedLoaders != null) {
            releaseUnchosen();
        }
        if (errors != null) {
            errors.clear();
        }
        if (activityRef != null) {
            activityRef.clear();
        }
    }

    @Override
    public boolean isReady() {
        // Returns false until a loader has been picked, and after that it follows the picked
        // loader's own readiness.
        return selected != null && selected.isReady();
    }

    @Override
    public void show() {
        if (selected != null) {
            selected.show();
        }
    }

    @Override
    public void load() {
        // With no sources, nothing is submitted and no timeout is scheduled, so the listener gets
        // no result event.
        if (sources == null || sources.isEmpty()) return;
        for (AdItem source : sources) {
            // Each task gets `this` as its listener, so the events it forwards arrive in
            // dispatchEvent below.
            LoadTask task = new LoadTask(activityRef, source, container, loadLatch, loadedLoaders, errors, this);
            loadExecutor.submit(task);
        }
        // Finishes the batch with a timeout error if loading takes too long.
        timeoutExecutor.schedule(new Runnable() {
            @Override
            public void run() {
                completeLoad(activityRef, sortByEcpm, loadedLoaders, errors, listener, finished, loadExecutor, timeoutExecutor, true);
            }
        }, timeoutMs, TimeUnit.MILLISECONDS);
        // Finishes the batch as soon as every source has reported back.
        loadExecutor.submit(new Runnable() {
            @Override
            public void run() {
                boolean allReported = false;
                try {
                    // This returns once every source has counted down or timeoutMs has passed;
                    // in the latter case it reports a timeout, as the scheduled task above does.
                    allReported = loadLatch.await(timeoutMs, TimeUnit.MILLISECONDS);
                } catch (InterruptedException e) {
                    // The interrupt flag is restored and allReported stays false, so the batch is
                    // reported as timed out.
                    Thread.currentThread().interrupt();
                }
                completeLoad(activityRef, sortByEcpm, loadedLoaders, errors, listener, finished, loadExecutor, timeoutExecutor, !allReported);
            }
        });
    }

    @Override
    public void loadAgain() {
        // After completeLoad has run, the old latch is at zero and the executors are shut down, so
        // they must be replaced before loading again.
        if (finished.get()) {
            // The previous batch is over: release its unchosen loaders and drop its errors, so the
            // new pick sees only this batch's loaders.
            releaseUnchosen();
            errors.clear();
            newBatch();
        }
        load();
    }

    @Override
    public int getECPM() {
        // Returns 0 while no loader has been picked.
        return selected != null ? selected.getECPM() : 0;
    }

    @Override
    public void setBidECPM(int i) {

    }

    @Override
    public void onStatus(int i, int i1) {

    }

    @Override
    public void onReport(int i, int i1, String s) {

    }

    @Override
    public void setDownloadConfirmListener(AdEventListener adEventListener) {
        if (selected != null) {
            selected.setDownloadConfirmListener(adEventListener);
        }
    }

    @Override
    public void dispatchEvent(AdEvent adEvent) {
        if (adEvent == null) return;
        // Only these five event types are rebuilt and forwarded, and 112 is the only one that
        // carries the event's data. Any other type is dropped here.
        switch (adEvent.getType()) {
            case 114:
                if (listener != null) {
                    listener.dispatchEvent(new AdEventMessage.Builder(114).build());
                }
                break;
            case 112:
                if (listener != null) {
                    listener.dispatchEvent(new AdEventMessage.Builder(112).with(adEvent.getData()).build());
                }
                break;
            case 103:
                if (listener != null) {
                    listener.dispatchEvent(new AdEventMessage.Builder(103).build());
                }
                break;
            case 104:
                if (listener != null) {
                    listener.dispatchEvent(new AdEventMessage.Builder(104).build());
                }
                break;
            case 105:
                if (listener != null) {
                    listener.dispatchEvent(new AdEventMessage.Builder(105).build());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void dispatchAdEvent(AdDispatchEvent adDispatchEvent) {
        if (null != selected) {
            // Nothing happens before a loader is picked, so events dispatched earlier are lost.
            selected.dispatchAdEvent(adDispatchEvent);
        }
    }

    @Override
    public void setAdListener(AdEventListener adEventListener) {

    }

    // Runs only once per batch, whichever of the timeout or the latch waiter gets here first.
    private void completeLoad(WeakReference<Activity> aRef, boolean sortByEcpm, ConcurrentLinkedQueue<SingleAdLoader> loaded, ConcurrentLinkedQueue<AdError2> errs, AdEventListener listener, AtomicBoolean finished, ExecutorService loadExe, ScheduledExecutorService timeoutExe, boolean timeOut) {
        // The first caller flips the flag and continues, and the second caller returns at once.
        // This means the listener gets exactly one result per batch, even when the timeout and the
        // latch fire close together.
        if (!finished.compareAndSet(false, true)) {
            return;
        }
        shutdownExecutor(loadExe);
        shutdownExecutor(timeoutExe);
        Activity activity = aRef.get();
        // If the activity is gone or finishing, the batch is cancelled: the listener gets event
        // 102 with error 20005, and every loaded loader is destroyed.
        if (activity == null || activity.isFinishing()) {
            if (listener != null) {
                listener.dispatchEvent(new AdEventMessage.Builder(102).with(new AdError2(20005, "加载错误: 加载取消")).build());
            }
            destroyLoaders(loaded);
            return;
        }
        if (!loaded.isEmpty()) {
            // completeLoad runs on a pool or scheduler thread, so the pick is posted to
            // ResultHandler to make selection, listener calls and auto-show happen on the main
            // thread.
            handler.sendEmptyMessage(101);
        } else {
            AdError2 adError2;
            // A timeout takes priority over the collected errors. When there is no timeout, the
            // first queued error is reported, and 50004 is reported if none was queued.
            if (timeOut) {
                adError2 = new AdError2(30002, "请求超时!加载广告超时");
            } else if (errs.isEmpty()) {
                adError2 = new AdError2(50004, "广告加载失败");
            } else {
                adError2 = errs.poll();
            }
            if (listener != null) {
                listener.dispatchEvent(new AdEventMessage.Builder(102).with(adError2).build());
            }
        }
    }

    private void destroyLoaders(ConcurrentLinkedQueue<SingleAdLoader> loaders) {
        for (SingleAdLoader loader : loaders) {
            if (loader != null) {
                // Exceptions are swallowed so that one failing destroy does not stop the loop from
                // destroying the remaining loaders.
                try {
                    loader.destroy();
                } catch (Exception ignore) {
                }
            }
        }
    }

    private void shutdownExecutor(ExecutorService executor) {
        if (executor != null && !executor.isShutdown()) {
            executor.shutdown();
            try {
                // The executor gets 100 ms to finish its running tasks before shutdownNow
                // interrupts them.
                if (!executor.awaitTermination(100, TimeUnit.MILLISECONDS)) {
                    executor.shutdownNow();
                }
            } catch (InterruptedException e) {
                executor.shutdownNow();
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * Loads one source and reports the result back through the shared latch and queues. Every path
     * through run counts the latch down once: on a missing activity, on an exception, or on event
     * 101 or 102.
     */
    public static class LoadTask implements Runnable {
        public SingleAdLoader loader;
        public ViewGroup container;
        public final WeakReference<Activity> activityRef;
        public final AdItem source;
        public final CountDownLatch latch;
        public final ConcurrentLinkedQueue<SingleAdLoader> loadedQueue;
        public final ConcurrentLinkedQueue<AdError2> errorQueue;
        public final AdEventListener listener;

        public LoadTask(WeakReference<Activity> aRef, AdItem source, ViewGroup container, CountDownLatch latch, ConcurrentLinkedQueue<SingleAdLoader> loadedQueue, ConcurrentLinkedQueue<AdError2> errorQueue, AdEventListener listener) {
            this.activityRef = aRef;
            this.source = source;
            this.latch = latch;
            this.loadedQueue = loadedQueue;
            this.errorQueue = errorQueue;
            this.listener = listener;
            this.container = container;
        }

        @Override
        public void run() {
            Activity activity = activityRef.get();
            // The activity may already be collected, because only a weak reference is held. In
            // that case the source counts as failed with error 20005.
            if (activity == null) {
                errorQueue.offer(new AdError2(20005, "加载错误: 请求取消"));
                latch.countDown();
                return;
            }
            try {
                // The auto-show flag is passed as false, so the inner loader never shows on its
                // own. Only the loader picked by ResultHandler is shown.
                loader = new SingleAdLoader(activity, source, container, null, false, new AdEventListener() {
                    @Override
                    public void setAdListener(AdEventListener adEventListener) {
                    }

                    @Override
                    public void dispatchEvent(AdEvent adEvent) {
                        if (adEvent == null) return;
                        switch (adEvent.getType()) {
                            case 103:
                                if (listener != null) {
                                    listener.dispatchEvent(new AdEventMessage.Builder(103).build());
                                }
                                break;
                            case 104:
                                if (listener != null) {
                                    listener.dispatchEvent(new AdEventMessage.Builder(104).build());
                                }
                                break;
                            case 105:
                                if (listener != null) {
                                    listener.dispatchEvent(new AdEventMessage.Builder(105).build());
                                }
                                break;
                            case 112:
                                if (listener != null) {
                                    listener.dispatchEvent(new AdEventMessage.Builder(112).with(adEvent.getData()).build());
                                }
                                break;
                            case 114:
                                if (listener != null) {
                                    listener.dispatchEvent(new AdEventMessage.Builder(114).build());
                                }
                                break;
                            case 101:
                                // The loader is queued before the countdown, so the latch waiter
                                // sees it in the queue once await returns.
                                loadedQueue.offer(loader);
                                latch.countDown();
                                break;
                            case 102: {
                                // The error is queued before the countdown, so completeLoad can
                                // report it when no source loaded.
                                errorQueue.offer(adEvent.getError());
                                latch.countDown();
                            }
                            break;
                            default:
                                break;
                        }
                    }
                });
                loader.load();
            } catch (Exception e) {
                errorQueue.offer(new AdError2(20005, "请求异常："));
                latch.countDown();
            }
        }
    }

    // Takes the loader with the highest eCPM when bidding, otherwise the first one loaded.
    private SingleAdLoader pickLoader(ConcurrentLinkedQueue<SingleAdLoader> loaded, boolean sortByEcpm) {
        if (loaded.isEmpty()) {
            return null;
        }
        if (!sortByEcpm) {
            // Without bidding, poll takes the loader at the head of the queue and also removes it
            // from the queue.
            return loaded.poll();
        }
        SingleAdLoader best = null;
        // Starting at -1 lets a loader with eCPM 0 still win. Only a strictly higher value
        // replaces the best, so ties go to the earlier loader: for values 5, 12, 12, the first 12
        // is picked.
        long max = -1L;
        for (SingleAdLoader loader : loaded) {
            long ecpm = loader.getECPM();
            if (ecpm > max) {
                max = ecpm;
                best = loader;
            }
        }
        return best;

    }

    /**
     * Runs on the main looper and holds its owner weakly, so a pending message does not keep a
     * destroyed loader alive.
     */
    public static class ResultHandler extends Handler {
        public WeakReference<AdBatchLoader> ownerRef;

        public ResultHandler(AdBatchLoader owner) {
            super(Looper.getMainLooper());
            this.ownerRef = new WeakReference<>(owner);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (null == ownerRef) return;
            AdBatchLoader owner = ownerRef.get();
            if (null == owner) return;
            // 0x65 equals 101, the message completeLoad posts. Removing further copies means one
            // batch result is acted on only once.
            if (msg.what == 0x65) {
                if (null != owner.handler) {
                    owner.handler.removeMessages(0x65);
                }
                SingleAdLoader winner = owner.pickLoader(owner.loadedLoaders, owner.sortByEcpm);
                if (winner != null) {
                    owner.selected = winner;
                    if (owner.listener != null) {
                        owner.listener.dispatchEvent(new AdEventMessage.Builder(0x65).build());
                    }
                    // With autoShow set, the winner is shown right after the listener is told it
                    // loaded.
                    if (owner.autoShow) owner.show();
                } else {
                    // This branch is reached when the queue emptied between completeLoad's check
                    // and the pick. The listener then gets 0x66 (102) with error 50004.
                    if (owner.listener != null) {
                        owner.listener.dispatchEvent(new AdEventMessage.Builder(0x66).with(
                                new AdError2(50004, "广告返回为空！")).build());
                    }
                }
            }
        }
    }
}
