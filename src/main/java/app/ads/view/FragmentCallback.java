/*
 * Carries the NativeExpressView a fragment reports to, fixed at construction.
 */
package app.ads.view;

import com.selvavio.nativeexpress.NativeExpressView;

/** Links a NativeExpressFragment to the template view whose lifecycle it follows. */
public final class FragmentCallback {
    public final NativeExpressView host;

    public FragmentCallback(NativeExpressView host) {
        this.host = host;
    }
}
