/*
 * Progress is reported on every run, including the last one, before the stop and onTick.
 */
package app.ads;

/**
 * The ticker of a CountdownTask2: reports the time counted so far, and at the end stops the task
 * and calls onTick; else runs again after the task's interval.
 */
public final class CountdownTask implements Runnable {
    public final CountdownTask2 task;

    public CountdownTask(CountdownTask2 task) {
        this.task = task;
    }

    @Override
    public void run() {
        // Time counted earlier plus time since the last start: 2000 ms counted and started 500 ms
        // ago gives 2500, which is below a 3000 ms duration, so the task reposts after the
        // interval.
        long elapsed = task.elapsedMillis + System.currentTimeMillis() - task.startedAt;
        task.onProgress(elapsed);
        if (elapsed >= task.duration) {
            task.stop();
            task.onTick();
        } else {
            task.handler.postDelayed(this, task.interval);
        }
    }
}
