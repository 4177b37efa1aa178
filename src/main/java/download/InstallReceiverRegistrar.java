/*
 * Keeps the receiver together with the context it was registered on, so unregister uses that
 * context and clears the field, and a second call does nothing.
 */
package download;

import android.content.Context;

import com.selvavio.receiver.InstallReceiver;

/** The install receiver registered by a landing page, to unregister later. */
public final class InstallReceiverRegistrar {
    public InstallReceiver receiver;
    public final Context context;

    public InstallReceiverRegistrar(Context context) {
        this.context = context;
    }

    public void unregister() {
        if (receiver != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
    }
}
