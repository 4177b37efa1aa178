/*
 * Names WebView lifecycle stages in CREATE-to-DESTROY order, carrying no other data.
 */
package com.seldenix.ssp.ad.core.base.type;

public enum WebViewLifeCycle {
    CREATE,
    START,
    RESUME,
    PAUSE,
    STOP,
    DESTROY
}
