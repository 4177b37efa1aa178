/*
 * Pausable countdown base that posts one ticker runnable on the main-thread Handler. start posts
 * it at once, pause removes it and adds the running span to elapsedMillis, resume reposts it after
 * one interval, and stop sets cancelled so start and resume return early from then on.
 */
package app.ads;

import android.os.Handler;
import android.os.Looper;

public abstract class CountdownTask2 {

    public final Handler handler = new Handler(Looper.getMainLooper());
    public final long duration;//倒计时时长
    public final long interval;//频率
    public boolean running;
    public boolean cancelled;
    public long elapsedMillis = 0L;
    public long startedAt;
    public final CountdownTask ticker = new CountdownTask(this);

    /**
     * 间隔为1000毫秒
     *
     * @param duration 倒计时时长
     */
    public CountdownTask2(long duration) {
        this.duration = duration;
        interval = 1000;
    }

    // 间隔为10毫秒
    public CountdownTask2(long duration, int i) {
        this.duration = duration;
        // Interval is fixed at 10 ms; the int argument only selects this overload.
        interval = 10;
    }

    public abstract void onTick();

    public void onProgress(long progress) {
    }

    /**
     * 开始倒计时方法
     */
    public final void start() {
        if (cancelled) return;
        running = true;
        startedAt = System.currentTimeMillis();
        handler.post(ticker);
    }

    public final void resume() {
        if (cancelled || running) return;
        running = true;
        startedAt = System.currentTimeMillis();
        handler.postDelayed(ticker, interval);
    }

    public final void pause() {
        if (cancelled || !running) return;
        running = false;
        // E.g. started at 1000 ms and paused at 3500 ms adds 2500; resume resets startedAt, so
        // paused time is not counted.
        elapsedMillis += System.currentTimeMillis() - startedAt;
        handler.removeCallbacks(ticker);
    }

    public final void stop() {
        running = false;
        cancelled = true;
        handler.removeCallbacks(ticker);
    }
}
