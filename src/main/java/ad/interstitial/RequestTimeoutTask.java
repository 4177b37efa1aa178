/*
 * When run, reports load failure 25009 to the stored listener through the native ad's own
 * reportLoadFail, rather than calling the listener directly.
 */
package ad.interstitial;

import com.selvavio.core.bean.StarsAdError;
import com.selvavio.open.api.StarsAdManage;

/**
 * 请求超时
 */
public final class RequestTimeoutTask implements Runnable {
    public final NativeAdImpl nativeAd;
    public final StarsAdManage.StarsNativeListener listener;

    public RequestTimeoutTask(NativeAdImpl nativeAd, StarsAdManage.StarsNativeListener listener) {
        this.nativeAd = nativeAd;
        this.listener = listener;
    }

    @Override
    public void run() {
        nativeAd.reportLoadFail(listener, new StarsAdError("25009", "ad reqest timeout"));
    }
}
