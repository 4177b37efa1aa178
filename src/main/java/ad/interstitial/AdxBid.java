/*
 * request fills the slot with the media id, the ad type and a uuid, then builds the bid body and
 * posts it. On success with code 0 and at least one ad, it saves the first ad and calls onLoaded.
 * Every other outcome calls onFailed with a code. The slot config the builder picked is returned
 * to the caller while the answer is still pending, so the caller can arm its own timeout from it.
 */
package ad.interstitial;

import android.text.TextUtils;

import com.selvavio.core.CoreConstant;
import com.selvavio.core.bean.AdSlot;
import com.selvavio.core.bean.BuriedDataBuilder;
import com.selvavio.core.bean.ConfigBean;
import com.selvavio.core.db.impl.DataHelperFactory;
import com.selvavio.core.http.impl.HttpClientFactory;
import com.selvavio.core.http.impl.IHttpClient;
import com.selvavio.core.http.impl.JsonObjectResponseHandler;
import com.selvavio.core.statistics.StatisticsImpl;
import com.selvavio.model.AdResponse;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.UUID;

import app.ads.AdDataChecks;

/**
 * One bid request of the native, native express and splash ads to the ADX server (the banner
 * has its own in BannerAdLoader): the answer reaches the callback on the main thread.
 */
public final class AdxBid {
    private AdxBid() {
    }

    public interface Callback {
        void onLoaded(AdResponse response);

        void onFailed(String code, String msg);
    }

    /** The slot's config, or null when the slot can't be requested (the callback then heard 23001). */
    public static ConfigBean.SlotConfigBean request(AdSlot adSlot, String adType, String failCode, Callback callback) {
        adSlot.setMid(CoreConstant.MEDIA_ID);
        adSlot.setAdType(adType);
        // A non-empty request id is reused as the uuid; an empty or null one gets a random UUID.
        // This uuid also tags the adx_load event below.
        adSlot.setUuid(TextUtils.isEmpty(adSlot.getReqId()) ? UUID.randomUUID().toString() : adSlot.getReqId());
        IHttpClient client = HttpClientFactory.getAsyncClient();
        client.addBidHeader();
        ArrayList<ConfigBean.SlotConfigBean> configs = new ArrayList<>();
        // The builder fills configs as it builds the body, and the last line returns
        // configs.get(0), so a non-null body is expected to come with at least one config.
        JSONObject body = client.builderBidRequest(adSlot, AdSdkInitializer.slotConfigs, configs);
        if (body == null) {
            callback.onFailed("23001", "slot id error,check parameters");
            return null;
        }
        StatisticsImpl.getInstance().sendBuriedData("adx_load", new BuriedDataBuilder().setAdxLoad(adSlot.getSlotId(), adSlot.getUuid()));
        client.post(CoreConstant.adxUrl() + "?mid=" + adSlot.getMid(), body.toString(), true, new JsonObjectResponseHandler() {
            @Override
            public void onSuccess(JSONObject json) {
                AdResponse response = AdResponse.parse(json);
                if (response.code == 0 && AdDataChecks.hasAds(response)) {
                    DataHelperFactory.getInstance().saveAd(response.ads.get(0).aid, adSlot.getSlotId(), json.toString());
                    callback.onLoaded(response);
                } else {
                    // Code 0 with no ads is reported as 20001; a nonzero server code is passed on
                    // as text, e.g. a code of 5 becomes "5".
                    callback.onFailed(String.valueOf(response.code == 0 ? 20001 : response.code), response.msg);
                }
            }

            @Override
            public void onFailure(Throwable error) {
                // Transport failures use the failCode the ad type passed in, so each ad type
                // reports its own network-error code.
                callback.onFailed(failCode, "ad request fail: " + error.getMessage());
            }
        });
        // Returned as soon as the post is queued, before the answer, so the caller can build its
        // timeout from this config.
        return configs.get(0);
    }
}
