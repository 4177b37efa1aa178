/*
 * Called by ShakeDetector once for each reading over its threshold.
 */
package inpututil;

public interface ShakeListener {
    void onShake();
}
