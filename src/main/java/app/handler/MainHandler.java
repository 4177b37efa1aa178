/*
 * A Handler subclass whose field holds the main-thread Looper, read when the instance is built.
 */
package app.handler;

import android.os.Handler;
import android.os.Looper;

public final class MainHandler extends Handler {
    public final Looper mainLooper = Looper.getMainLooper();

    public MainHandler() {
        super();
    }

    public MainHandler(Looper looper) {
        super(looper);
    }
}
