/*
 * Fills in the host's express width and height from its container.
 */
package ads.express;

import android.view.ViewGroup;

/**
 * Run once the container is laid out: an express size the app left unset takes the container's.
 */
public final class NativeExpressMeasureTask implements Runnable {
    public final BindViewAdHost host;

    public NativeExpressMeasureTask(BindViewAdHost host) {
        this.host = host;
    }

    @Override
    public void run() {
        ViewGroup container = host.container;
        if (container == null) {
            return;
        }
        // Only values of 0 or below are replaced, e.g. width 300 and height 0 on a 1080x400
        // container become 300x400.
        if (host.expressWidth <= 0) {
            // Before layout getWidth returns 0, so the size stays unset.
            host.expressWidth = container.getWidth();
        }
        if (host.expressHeight <= 0) {
            host.expressHeight = container.getHeight();
        }
    }
}
