/*
 * Holds the one shared Stopwatch, so all callers time the same span.
 */
package app.ads;

public final class StopwatchHolder {
    public static final Stopwatch stopwatch = new Stopwatch();

    private StopwatchHolder() {
    }
}
