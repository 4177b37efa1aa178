/*
 * Checked exception thrown when a NetworkMonitor is built without a context before the shared
 * instance exists. One constructor uses a fixed message and the other a caller's message.
 */
package com.valnolix.ads.common.net.monitor;

public final class MonitorNotCreatedException extends Exception {
    private static final long serialVersionUID = -8220866851670529177L;

    public MonitorNotCreatedException(NetworkMonitor networkMonitor) {
        super("moniter has not created, you should creat Monitor use MonitorFactory.createInterface(Context) first!");
    }

    public MonitorNotCreatedException(NetworkMonitor networkMonitor, String message) {
        super(message);
    }
}
