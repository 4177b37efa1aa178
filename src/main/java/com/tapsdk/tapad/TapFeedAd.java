/*
 * A loaded feed ad that builds its view for a context and exposes its price.
 */
package com.tapsdk.tapad;

import android.view.View;

public interface TapFeedAd {
    View getAdView(android.content.Context context);

    long getPrice();

    void dispose();
}
