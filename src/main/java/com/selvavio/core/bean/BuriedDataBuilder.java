/*
 * Collects the fields of one statistics event into a JSONObject, which StatisticsImpl copies
 * before adding the event name, mid and time. Each setter fills the fields of one event kind and
 * returns this so calls can chain. Several setters delegate to setSdkLoad or setSdkLoadFail, and a
 * key that is set twice keeps its last value, as when the constructor's slotId is later
 * overwritten.
 */
package com.selvavio.core.bean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fields of one statistics event, set in a chain.
 */
public class BuriedDataBuilder {
    /**
     * StatisticsImpl reads this object directly and copies it, so the builder itself never holds
     * the event name or time.
     */
    public final JSONObject data = new JSONObject();

    public BuriedDataBuilder() {
    }

    /**
     * StatisticsImpl keeps the mid set here and falls back to CoreConstant.MEDIA_ID only when this
     * constructor isn't used.
     */
    public BuriedDataBuilder(long mediaId, long slotId, String uuid) {
        put("mid", mediaId).put("slotId", slotId).put("uuid", uuid);
    }

    public BuriedDataBuilder setSdkLoad(long slotId, String uuid, String adType) {
        return put("slotId", slotId).put("uuid", uuid).put("adType", adType);
    }

    public BuriedDataBuilder setSdkLoadSuccess(int price, long costMs) {
        return put("price", price).put("cost", costMs);
    }

    public BuriedDataBuilder setSdkLoadFail(long costMs, String code, String msg) {
        return put("cost", costMs).put("code", code).put("msg", msg);
    }

    public BuriedDataBuilder setAdxLoad(long slotId, String uuid) {
        return put("slotId", slotId).put("uuid", uuid);
    }

    public BuriedDataBuilder setSdkShow(long slotId, String uuid, String adType) {
        return setSdkLoad(slotId, uuid, adType);
    }

    public BuriedDataBuilder setSdkShowFail(long costMs, String code, String msg) {
        return setSdkLoadFail(costMs, code, msg);
    }

    public BuriedDataBuilder setSdkBiddingSuccess(long slotId, String uuid, String adType, int price) {
        return setSdkLoad(slotId, uuid, adType).put("price", price);
    }

    public BuriedDataBuilder setSdkBiddingFail(long slotId, String uuid, String adType, int price, String code) {
        return setSdkLoad(slotId, uuid, adType).put("price", price).put("code", code);
    }

    public BuriedDataBuilder setDp(long slotId, String uuid, long durationMs) {
        return put("slotId", slotId).put("uuid", uuid).put("duration", durationMs);
    }

    public BuriedDataBuilder setDownloadUrl(String url) {
        return put("downloadUrl", url);
    }

    /**
     * A null value, such as a null uuid or msg, makes JSONObject.put remove the key rather than
     * store null, so the key is missing from the sent event.
     */
    private BuriedDataBuilder put(String key, Object value) {
        try {
            data.put(key, value);
        } catch (JSONException ignored) {
            // only a non-finite number fails, and none is put
        }
        return this;
    }
}
