/*
 * Measures one wall-clock span in ms: set startTime, then takeDuration returns the elapsed time
 * and zeroes both fields for the next span.
 */
package app.ads;

/**
 * Times one span (e.g. a deeplink's time in the background).
 */
public final class Stopwatch {
    public long startTime;
    public long endTime;

    /** The time since startTime, then reset; -1 when not started. */
    public long takeDuration() {
        if (startTime == 0L) {
            return -1L;
        }
        endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        startTime = 0L;
        endTime = 0L;
        return duration;
    }
}
