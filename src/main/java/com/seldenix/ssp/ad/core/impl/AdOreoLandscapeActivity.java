/*
 * Extends AdActivity, not AdOreoActivity, and reports sensor-landscape (6) as its requested
 * orientation.
 */
package com.seldenix.ssp.ad.core.impl;

public class AdOreoLandscapeActivity extends AdActivity {
    @Override
    public int getRequestedOrientation() {
        return 6;
    }
}
