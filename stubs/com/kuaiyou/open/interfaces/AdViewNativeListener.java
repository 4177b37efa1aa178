/* Stand-in for the Kuaiyou SDK's native load listener (not the real one): the loaded native ads or a failure. */
package com.kuaiyou.open.interfaces;

import com.kuaiyou.open.NativeAd;

import java.util.List;

public interface AdViewNativeListener {
    void onNativeAdReceived(List<NativeAd> ads);

    void onNativeAdReceiveFailed(String reason);
}
