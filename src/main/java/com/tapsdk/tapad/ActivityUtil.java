/*
 * Finds the Activity behind a context by unwrapping ContextWrapper layers through getBaseContext.
 * It returns null when null or a context that is not a wrapper is reached first, as happens for an
 * application context.
 */
package com.tapsdk.tapad;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

public final class ActivityUtil {
    public static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
