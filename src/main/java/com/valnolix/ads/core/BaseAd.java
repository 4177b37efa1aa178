/*
 * The base for each ad format. loadAd builds the request parameters, adds the slot's id, type and
 * size, URL-encodes each value and calls the server's "/ad" path. A response with code 0 is parsed
 * into an AdRecord, whose image is then fetched through ImageLoader, and only that result ends in
 * onAdLoaded. Once loaded, the record drives validity, the bid price and the single win or loss
 * notice.
 */
package com.valnolix.ads.core;

import android.content.Context;
import android.graphics.Bitmap;

import com.valnolix.ads.common.net.AdRequestParams;
import com.valnolix.ads.common.net.HttpClientHolder;
import com.valnolix.ads.common.net.HttpDispatcher;
import com.valnolix.ads.common.utils.ImageLoader;
import com.valnolix.ads.common.utils.ResultCallback;
import com.valnolix.ads.common.utils.StringUtil;
import com.valnolix.ads.core.interfaces.AdNavigationCallback;
import com.valnolix.ads.core.modle.AdError;
import com.valnolix.ads.core.modle.AdRecord;
import com.valnolix.ads.core.modle.IValnoLixBiddingAdData;
import com.valnolix.ads.core.ui.ValnoLixWebActivity;

import org.json.JSONObject;

import java.math.BigDecimal;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * What every ValnoLix ad shares: the ad request to the ad server (base address from AdSettings),
 * the image preload, validity, the auction notices and the landing page.
 */
public abstract class BaseAd implements IValnoLixBiddingAdData {
    protected final Context context;
    protected final ValnoLixAdSlot slot;
    protected AdRecord record;
    protected boolean shown;
    protected boolean destroyed;
    /**
     * Set by the first win or loss notice and never cleared, so an ad reports at most one auction
     * outcome.
     */
    private boolean noticeSent;

    protected BaseAd(Context context, ValnoLixAdSlot slot) {
        this.context = context;
        this.slot = slot;
    }

    protected abstract void onAdLoaded();

    protected abstract void onAdFailed(AdError error);

    /**
     * Requests one ad for the slot; answers with onAdLoaded once its image is in the cache.
     */
    public void loadAd() {
        // Without init there is no context for the request parameters, so loading fails at once
        // with NOT_INIT and makes no network call.
        if (ValnoLixAdSdk.getAppContext() == null) {
            onAdFailed(new AdError(AdError.NOT_INIT, "ValnoLixAdSdk.init has not run"));
            return;
        }
        HashMap<String, String> params = AdRequestParams.createInitParams();
        params.put("slotId", slot.getSlotId());
        params.put("adType", String.valueOf(slot.getAdType()));
        params.put("width", String.valueOf(slot.getWidth()));
        params.put("height", String.valueOf(slot.getHeight()));
        HashMap<String, String> encoded = new HashMap<>();
        try {
            for (Map.Entry<String, String> e : params.entrySet()) {
                // Null values are sent as empty strings, so a slot built without an id sends an
                // empty slotId. UTF-8 is always supported, so the catch below is not reached in
                // practice.
                encoded.put(e.getKey(), URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
            }
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        String url = AdRequestParams.appendParams(AdSettings.getServerUrl() + "/ad", encoded);
        HttpClientHolder.getInstance(context).get(url, new HttpDispatcher.Callback() {
            @Override
            public void onSuccess(String body) {
                try {
                    JSONObject json = new JSONObject(body);
                    // A missing code reads as -1, so only an explicit 0 counts as success. The
                    // server's code and msg pass through into the AdError.
                    if (json.optInt("code", -1) != 0) {
                        onAdFailed(new AdError(json.optInt("code", -1), json.optString("msg")));
                        return;
                    }
                    // A missing or malformed data object throws JSONException, which is reported
                    // as BAD_RESPONSE. record is only assigned when parsing succeeds.
                    record = AdRecord.fromJson(json.getJSONObject("data"));
                } catch (Exception e) {
                    onAdFailed(new AdError(AdError.BAD_RESPONSE, String.valueOf(e.getMessage())));
                    return;
                }
                // Runs outside the try, because the image step reports its own failures through
                // onError as AdError.IMAGE.
                preloadImage();
            }

            @Override
            public void onFailure(Exception e) {
                onAdFailed(new AdError(AdError.NETWORK, String.valueOf(e.getMessage())));
            }
        });
    }

    private void preloadImage() {
        ImageLoader.getInstance().load(record.imageUrl, new ResultCallback() {
            @Override
            public void onBitmap(Bitmap bitmap) {
                onAdLoaded();
            }

            @Override
            public void onBytes(byte[] bytes) {
                onAdLoaded();
            }

            @Override
            public void onError(Exception e) {
                onAdFailed(new AdError(AdError.IMAGE, String.valueOf(e.getMessage())));
            }
        });
    }

    public boolean isValid() {
        // Valid means loaded, not yet shown or destroyed, and still before expireAt, compared with
        // the device clock in milliseconds.
        return record != null && !shown && !destroyed && System.currentTimeMillis() < record.expireAt;
    }

    @Override
    public double getEcpm() {
        // Returns 0 until an ad has loaded.
        return record == null ? 0 : record.ecpm;
    }

    @Override
    public void notifyWin(double price) {
        // Before a load both URLs are null, so the notice is skipped and noticeSent stays false.
        sendNotice(record == null ? null : record.winUrl, price, null);
    }

    @Override
    public void notifyLoss(double price, LOSS_REASON reason, String winner) {
        sendNotice(record == null ? null : record.lossUrl, price, reason);
    }

    /** One notice per ad: the auction has one outcome. */
    private void sendNotice(String url, double price, LOSS_REASON reason) {
        if (noticeSent || StringUtil.isNullOrEmpty(url)) {
            return;
        }
        // Marked before sending, so a failed request is not retried and any later win or loss call
        // is dropped.
        noticeSent = true;
        // Prints the price without extra digits: 12.50 gives "12.5", and 100.0 gives "100" rather
        // than "1E+2".
        url = url.replace("${AUCTION_PRICE}", BigDecimal.valueOf(price).stripTrailingZeros().toPlainString());
        if (reason != null) {
            // Only loss notices carry a reason, written as the enum constant's name.
            url = url.replace("${AUCTION_LOSS}", reason.name());
        }
        HttpClientHolder.getInstance(context).get(url, null);
    }

    protected void openLanding(Context from, AdNavigationCallback callback) {
        ValnoLixWebActivity.open(from, record, callback);
    }

    public void destroy() {
        // Only sets a flag, after which isValid reports false.
        destroyed = true;
    }
}
