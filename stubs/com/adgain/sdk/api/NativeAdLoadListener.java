/* Stand-in for the Adgain SDK's native load listener (not the real one): the loaded feed ads or an error. */
package com.adgain.sdk.api;

import java.util.List;

public interface NativeAdLoadListener {
    void onAdLoad(List<NativeAdData> ads);

    void onAdError(AdError error);
}
