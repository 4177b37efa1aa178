/*
 * Starts every job in a list and runs next once on the dispatcher pool after all of them have
 * called back, or runs fallback once if timeout milliseconds pass first. The two outcomes share
 * one flag, so exactly one of them can fire.
 */
package com.seldenix.ssp.ad.core.internal;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class SDKConcurrentExecutor {

    private final List<Job> jobs;
    //用于notify
    private final Runnable next;
    private final long timeout;
    private final Runnable fallback;

    /**
     * @param jobs     所有的依赖任务
     * @param next     当全部执行完，执行的逻辑
     * @param timeout  超时，尽量保证所有的任务，可以执行，一般1000以内都比较好
     * @param fallback 超时回调
     */
    public SDKConcurrentExecutor(List<Job> jobs, Runnable next, long timeout, Runnable fallback) {
        this.jobs = jobs;
        this.next = next;
        this.timeout = timeout;
        this.fallback = fallback;
    }

    public void execute() {
        // Counts down from the number of jobs; with an empty list it never reaches zero through
        // callbacks, so only the timeout path can fire.
        AtomicInteger count = new AtomicInteger(jobs.size());
        AtomicBoolean notified = new AtomicBoolean(false);

        for (Job job : jobs) {
            job.run(() -> {
                // Example: with three jobs and an 800 ms timeout, if the third callback arrives
                // after the timer fired, the count reaches zero but the flag is already set, so
                // next does not run.
                if (count.decrementAndGet() == 0 && notified.compareAndSet(false, true)) {
                    SDKThreadDispatcher.getInstance().getPool().execute(next);
                }
            });
        }

        // The timer is scheduled after all jobs have started, and it claims the same flag as the
        // completion path.
        SDKThreadDispatcher.getInstance().getScheduler().schedule(() -> {
            if (notified.compareAndSet(false, true)) {
                SDKThreadDispatcher.getInstance().getPool().execute(fallback);
            }
        }, timeout, TimeUnit.MILLISECONDS);
    }

    public interface Job {
        void run(Runnable callback);
    }
}
