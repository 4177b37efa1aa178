/* Stand-in for the FunLink SDK's ViewHelper (not the real one): takes a view out of its parent. */
package com.fl.saas.adx.util;

import android.view.View;
import android.view.ViewGroup;

public final class ViewHelper {
    private ViewHelper() {
    }

    public static void removeParent(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
