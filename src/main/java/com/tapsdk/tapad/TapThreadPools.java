/*
 * Runs callables on a shared cached thread pool and reports each outcome to a callback on the
 * worker thread.
 */
package com.tapsdk.tapad;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class TapThreadPools {
    /**
     * A cached pool: threads are created as needed and idle ones are reused, with no upper bound
     * on their number.
     */
    public static final Executor ioExecutor = Executors.newCachedThreadPool();

    /** A task's answer: its value through onSuccess, or the failure through onError. */
    public interface ResultCallback extends LocationCallback<Object> {
    }

    /** Runs a callable on an executor and hands its result or exception to the callback there. */
    public static final class TrackedTask {
        public final Callable callable;

        public TrackedTask(Callable callable) {
            this.callable = callable;
        }

        public void submit(Executor executor, ResultCallback callback) {
            executor.execute(() -> {
                Object result;
                try {
                    result = callable.call();
                } catch (Exception e) {
                    // The return keeps onSuccess from also running after a failure.
                    callback.onError(e);
                    return;
                }
                // Called outside the try block, so an exception thrown by onSuccess is not passed
                // to onError.
                callback.onSuccess(result);
            });
        }
    }
}
