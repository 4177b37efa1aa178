/*
 * Wraps the host view so animation code can request a redraw through invalidate.
 */
package com.tapsdk.tapad;

import android.view.View;

/** The view an ad animation draws in. */
public final class RenderContext {
    public final View host;

    public RenderContext(View host) {
        this.host = host;
    }

    public void invalidate() {
        host.invalidate();
    }
}
