/*
 * Runs a Callable on a shared cached thread pool and delivers its TaskResult to success and
 * failure listeners. An observer thread for each task polls the FutureTask until it is done, then
 * calls setResult. setResult stores the result once and posts a ResultDispatcher to the
 * main-thread handler. A listener added after completion is called at once on the calling thread
 * and also kept in its set. Adding listeners starts the observer again if needed; it is
 * interrupted when no success listeners remain or a result exists.
 */
package com.tapsdk.tapad;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import java.util.LinkedHashSet;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

/**
 * 负责返回异步任务结果的类
 * @param <T>
 */
public final class ResultTask<T> {
  /**
   * Shared by every task; a cached pool creates threads on demand and reuses idle ones.
   */
  public static final ExecutorService executor = Executors.newCachedThreadPool();

  public final LinkedHashSet<ResultCallback<T>> successListeners = new LinkedHashSet<>(1);
  public final LinkedHashSet<ResultCallback<Throwable>> failureListeners = new LinkedHashSet<>(1);

  public final Handler handler = new Handler(Looper.getMainLooper());

  /**
   * Volatile so that the observer thread's write is seen by listener calls on other threads; null
   * until the task finishes.
   */
  @Nullable
  public volatile TaskResult<T> result = null;
  public final FutureTask<TaskResult<T>> futureTask;

  @Nullable
  public Thread thread;

  /**
   * 不可用的构造函数，调用即抛出异常
   */
  @RestrictTo(RestrictTo.Scope.LIBRARY)
  public ResultTask() {
    // throw null raises a NullPointerException, so this constructor never yields an instance.
    throw null;
  }

  @RestrictTo(RestrictTo.Scope.LIBRARY)
  public ResultTask(Callable<TaskResult<T>> callable) {
    futureTask = new FutureTask<>(callable);
    // The callable starts running on the shared pool right away, before any listener is attached.
    executor.execute(futureTask);
    startObserver();
  }

  /**
   * 添加成功回调
   * @param listener callback for success
   * @return 当前任务
   */
  public synchronized ResultTask<T> addSuccessListener(ResultCallback<T> listener) {
    // A late listener gets the value synchronously here, but only when the stored value is
    // non-null.
    if (result != null && result.value != null) {
      listener.onResult(result.value);
    }
    successListeners.add(listener);
    startObserver();
    return this;
  }

  /**
   * 删除失败回调
   * @param listener callback for failure
   */
  public synchronized void removeFailureListener(ResultCallback listener) {
    failureListeners.remove(listener);
    stopObserverIfDone();
  }

  /**
   * 添加失败回调
   * @param listener callback for failure
   * @return 当前任务
   */
  public synchronized ResultTask<T> addFailureListener(ResultCallback<Throwable> listener) {
    if (result != null && result.exception != null) {
      // Already failed. Immediately announce the failure.
      listener.onResult(result.exception);
    }
    failureListeners.add(listener);
    startObserver();
    return this;
  }

  public void setResult(@Nullable TaskResult<T> r) {
    if (result != null) {
      throw new IllegalStateException("A task may only be set once.");
    }
    result = r;
    // Called from the observer thread; listeners are reached later on the main looper through
    // ResultDispatcher.
    handler.post(new ResultDispatcher(this));
  }

  /**
   * 停止监听
   */
  public synchronized void stopObserverIfDone() {
    // There is nothing to stop if no observer thread exists or it has already ended.
    if (thread == null || !thread.isAlive()) {
      return;
    }
    // 在有线程在等待结果的情况下，确认是否需要关闭监听
    //  1. 存在成功回调的情况下，已经有结果，需要关闭监听
    //  2. 不存在成功回调，需要关闭监听
    if (successListeners.isEmpty() || result != null) {
      thread.interrupt();
      thread = null;
    }
  }

  /**
   * 启动监听
   */
  public synchronized void startObserver() {
    // 线程存活 or 已经有结果（成功或者失败）
    if ((thread != null && thread.isAlive()) || result != null) {
      // Already waiting.
      return;
    }

    // 启动子线程轮询 futureTask，完成后通过 get 取得结果并设置
    thread =
        new Thread("LottieTaskObserver") {
          // Lets the loop end on its own once a result is set, without relying on interruption.
          boolean finished = false;

          @Override
          public void run() {
            // Loops without sleeping, checking isDone on every pass until the future completes or
            // the thread is interrupted.
            while (!isInterrupted() && !finished) {
              if (futureTask.isDone()) {
                try {
                  // get cannot block here because isDone was true. A failed callable surfaces as
                  // ExecutionException and is wrapped in a TaskResult that holds the exception.
                  setResult(futureTask.get());
                } catch (InterruptedException | ExecutionException e) {
                  setResult(new TaskResult<T>(e));
                }
                finished = true;
                // With result set, this interrupts the thread and clears the field, and
                // startObserver then returns early for any later listener.
                stopObserverIfDone();
              }
            }
          }
        };
    thread.start();
  }
}
