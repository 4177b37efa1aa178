/*
 * Stand-in for the GDT ad SDK, not the real one: one express ad, itself a plain
 * View. render() answers onRenderSuccess on the main looper; attached it reports exposure,
 * tapped a click, and its close onADClosed. It is an image ad (pattern 1), so it plays no video.
 */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.util.Log;

import com.qq.e.comm.listeners.NegativeFeedbackListener;

import java.util.Map;

import standin.StandInAdView;
import standin.StandInAds;

public class NativeExpressADView extends StandInAdView {
    private final String posId;
    private final NativeExpressAD.NativeExpressADListener listener;
    private final AdData boundData = new AdData();

    /** What the ad shows; 1 is an image ad, 2 a video ad. */
    public static final class AdData {
        /**
         * Always 1 here; GDT reports the type of the creative it served.
         */
        public int getAdPatternType() {
            return 1;
        }
    }

    NativeExpressADView(Context context, String posId, NativeExpressAD.NativeExpressADListener listener) {
        super(context, posId, null);
        this.posId = posId;
        this.listener = listener;
    }

    public void render() {
        StandInAds.post(() -> listener.onRenderSuccess(this));
    }

    public int getECPM() {
        return (int) StandInAds.ecpm(posId);
    }

    public boolean isValid() {
        return !isClosed();
    }

    public AdData getBoundData() {
        return boundData;
    }

    /**
     * The listener is dropped here; GDT calls it when the user gives negative feedback on the ad.
     */
    public void setNegativeFeedbackListener(NegativeFeedbackListener feedbackListener) {
    }

    /** The ad plays no video, so this listener is never called. */
    public void setMediaListener(NativeExpressMediaListener mediaListener) {
    }

    public void sendWinNotification(Map<String, Object> info) {
        Log.i("StandInGDT", posId + " win " + info);
    }

    public void sendLossNotification(Map<String, Object> info) {
        Log.i("StandInGDT", posId + " loss " + info);
    }

    public void destroy() {
        close();
    }

    @Override
    protected void onAdShow() {
        listener.onADExposure(this);
    }

    @Override
    protected void onAdClick() {
        listener.onADClicked(this);
    }

    @Override
    protected void onAdClose() {
        listener.onADClosed(this);
    }
}
