/*
 * A Runnable that reads a task's stored result. It calls either the success listeners with the
 * value or the failure listeners with the exception.
 */
package com.tapsdk.tapad;

import java.util.ArrayList;

/** Delivers a task's result to its success or failure listeners (posted to the main thread). */
public final class ResultDispatcher implements Runnable {
    public final ResultTask task;

    public ResultDispatcher(ResultTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        TaskResult result = task.result;
        // If there is no result yet, nothing is delivered.
        if (result == null) {
            return;
        }
        // A null value counts as failure, so the failure listeners receive result.exception.
        if (result.value != null) {
            ArrayList<ResultCallback> listeners;
            synchronized (task) {
                // Copied under the task's monitor, so listeners run without holding it and list
                // changes during delivery do not affect this pass.
                listeners = new ArrayList<ResultCallback>(task.successListeners);
            }
            for (ResultCallback listener : listeners) {
                listener.onResult(result.value);
            }
        } else {
            ArrayList<ResultCallback> listeners;
            synchronized (task) {
                listeners = new ArrayList<ResultCallback>(task.failureListeners);
            }
            for (ResultCallback listener : listeners) {
                listener.onResult(result.exception);
            }
        }
    }
}
