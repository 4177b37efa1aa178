/*
 * Parses the ADX answer to a banner bid and routes it to the loader. A failure goes to
 * onLoadFailed with a code. A usable answer is stored on the loader, its first ad is saved under
 * the loader's slot, and the load is reported through deliverLoaded.
 */
package ad.interstitial;

import com.selvavio.core.db.impl.DataHelperFactory;
import com.selvavio.core.http.impl.JsonObjectResponseHandler;
import com.selvavio.model.AdResponse;
import com.selvavio.open.api.StarsAdManage;

import org.json.JSONObject;

import app.ads.AdDataChecks;

/** The ADX answer to a banner's bid request. */
public final class BannerResponseHandler extends JsonObjectResponseHandler {
    public final BannerAdLoader loader;
    public final StarsAdManage.StarsBannerListener listener;

    public BannerResponseHandler(BannerAdLoader loader, StarsAdManage.StarsBannerListener listener) {
        this.loader = loader;
        this.listener = listener;
    }

    @Override
    public void onSuccess(JSONObject json) {
        AdResponse response = AdResponse.parse(json);
        if (response.code != 0 || !AdDataChecks.hasAds(response)) {
            // Code 0 with no ads becomes 20001; a nonzero server code is passed through as text.
            loader.onLoadFailed(String.valueOf(response.code == 0 ? 20001 : response.code), response.msg);
            return;
        }
        // Stored before deliverLoaded runs, so the loader already holds the new response when it
        // reports the load.
        loader.adResponse = response;
        DataHelperFactory.getInstance().saveAd(response.ads.get(0).aid, loader.slotId, json.toString());
        loader.deliverLoaded(listener);
    }

    @Override
    public void onFailure(Throwable error) {
        // Transport errors always use 23002, whatever the error.
        loader.onLoadFailed("23002", "banner ad request fail: " + error.getMessage());
    }
}
