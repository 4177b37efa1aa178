/*
 * Captures an ad list, a downstream load callback, three boolean flags, an adapter, a Context and
 * an ad slot when it is built. When the image download reports back, it forwards all of them plus
 * the load outcome to DownloadTask.handleLoadResult. Final fields keep the request state fixed
 * until that later call.
 */
package ad.loader;

import android.content.Context;

import com.meishu.sdk.core.ad.AdSlot;
import com.meishu.sdk.core.utils.DownloadTask;
import com.meishu.sdk.core.utils.ImageDownloadTask;
import com.meishu.sdk.platform.ad_adapter.AdAdapter;

import java.util.List;

public final class AdLoadCallback implements ImageDownloadTask.AdLoadCallbackBase {
    public final List adList;
    public final ImageDownloadTask.AdLoadCallbackBase loadCallback;
    public final boolean preferCache;
    public final boolean autoDownload;
    public final boolean reportEnabled;
    public final AdAdapter adapter;
    public final Context context;
    public final AdSlot adSlot;

    public AdLoadCallback(List adList, ImageDownloadTask.AdLoadCallbackBase loadCallback, boolean preferCache, boolean autoDownload, boolean reportEnabled, AdAdapter adapter, Context context, AdSlot adSlot) {
        this.adList = adList;
        this.loadCallback = loadCallback;
        this.preferCache = preferCache;
        this.autoDownload = autoDownload;
        this.reportEnabled = reportEnabled;
        this.adapter = adapter;
        this.context = context;
        this.adSlot = adSlot;
    }

    @Override
    public final void onResult(boolean result) {
        // Does no work beyond forwarding; the boolean outcome goes last, after the captured state.
        DownloadTask.handleLoadResult(this.adList, this.loadCallback, this.preferCache, this.autoDownload, this.reportEnabled, this.adapter, this.context, this.adSlot, result);
    }
}
