/*
 * Shows an interstitial as a non-cancelable dialog built in code. A tap on the title or a shake of
 * the phone takes the same click path, which notifies the listener and then ClickReporter. show
 * checks the debounce and the activity, builds the views, creates a download presenter for
 * download ads, and registers the shake detector on the accelerometer. It then reports the show
 * and the exposure. close undoes the sensor and the dialog, and win or loss notices go to the
 * owner.
 */
package com.tapsdk.tapad;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tapsdk.tapad.model.entities.AdInfo;

import java.util.Map;

/** An interstitial ad: a dialog that a tap or a shake of the phone clicks. */
public final class InterstitialAdImpl implements TapInterstitialAd, ShakeListener {
    public final BiddingOwner owner;
    public final AdInfo adInfo;
    public InterstitialAdInteractionListener listener;
    /**
     * One detector per ad, reset on each show and unregistered in close.
     */
    public final ShakeDetector2 shakeDetector = new ShakeDetector2();
    Dialog dialog;
    SensorManager sensorManager;
    /**
     * Only set for download ads; null sends clicks to ClickReporter's landing-page branch.
     */
    DownloadPresenter presenter;

    public InterstitialAdImpl(BiddingOwner owner, AdInfo adInfo) {
        this.owner = owner;
        this.adInfo = adInfo;
    }

    @Override
    public void setInteractionListener(InterstitialAdInteractionListener listener) {
        this.listener = listener;
    }

    @Override
    public void show(Activity activity) {
        // A debounced repeat show returns with no callback at all.
        if (!AdDebounceManager.shouldShow(AdType.InterstitialAd, adInfo.trackId)) {
            return;
        }
        // The only path that calls onAdError.
        if (activity == null || activity.isFinishing()) {
            if (listener != null) {
                listener.onAdError();
            }
            return;
        }
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        TextView close = new TextView(activity);
        close.setText("关闭");
        close.setGravity(Gravity.END);
        close.setOnClickListener(v -> close());
        content.addView(close);
        TextView title = new TextView(activity);
        title.setText(adInfo.title);
        title.setTextColor(Color.BLACK);
        title.setOnClickListener(v -> click(v));
        // Title area 200 dp tall; a tap on it is the tap click.
        content.addView(title, new LinearLayout.LayoutParams(-1, DensityUtils2.dpToPx(200)));
        TextView hint = new TextView(activity);
        hint.setText("摇一摇或点击了解更多");
        hint.setGravity(Gravity.CENTER);
        FrameLayout hintFrame = new FrameLayout(activity);
        // Animated two-colour background under the centred hint text.
        hintFrame.addView(new AdAnimationView(activity, 0xFF15C5CE, 0xFFFF9500), new FrameLayout.LayoutParams(-1, -1));
        hintFrame.addView(hint, new FrameLayout.LayoutParams(-1, -2, Gravity.CENTER));
        content.addView(hintFrame, new LinearLayout.LayoutParams(-1, DensityUtils2.dpToPx(48)));
        // Created before the dialog shows, so the first click already has it; a cached APK makes
        // it start as complete.
        presenter = EventTracker.isDownloadAd(adInfo) ? new DownloadPresenter(activity, adInfo, AdType.InterstitialAd) : null;
        dialog = new Dialog(activity);
        dialog.setContentView(content, new FrameLayout.LayoutParams(-1, -2));
        // Back and outside taps do not dismiss it; close does.
        dialog.setCancelable(false);
        dialog.show();
        sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = sensorManager != null ? sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) : null;
        // Without an accelerometer the ad works by tap only.
        if (accelerometer != null) {
            shakeDetector.enableX = true;
            shakeDetector.enableY = true;
            shakeDetector.enableZ = true;
            // All three axes are enabled and the state is cleared before this ad becomes the shake
            // listener.
            shakeDetector.reset();
            shakeDetector.accept(this);
            sensorManager.registerListener(shakeDetector, accelerometer, SensorManager.SENSOR_DELAY_GAME);
        }
        // Both show callbacks fire together, right after the dialog shows.
        if (listener != null) {
            listener.onAdShow();
            listener.onAdValidShow();
        }
        // The exposure uses the dialog's content view as the measured view.
        EventTracker.getInstance().reportExposure(adInfo, "interstitial", content);
    }

    @Override
    public void onShake(int axis, float value, float threshold) {
        // Shakes after the dialog closes are ignored; the decor view is not a TextView, so a shake
        // click reports no button fields.
        if (dialog != null && dialog.isShowing()) {
            click(dialog.getWindow().getDecorView());
        }
    }

    void click(android.view.View view) {
        if (listener != null) {
            listener.onAdClick();
        }
        ClickReporter.click(AdType.InterstitialAd, adInfo, view, presenter);
    }

    void close() {
        // Calling close again only unregisters again; onAdClose fires once because dialog is
        // cleared.
        if (sensorManager != null) {
            sensorManager.unregisterListener(shakeDetector);
        }
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
            if (listener != null) {
                listener.onAdClose();
            }
        }
    }

    @Override
    public long getPrice() {
        return adInfo.bidPrice;
    }

    @Override
    public boolean isValid() {
        // expireTime counts seconds and is scaled to milliseconds: 1,000 s becomes 1,000,000 ms
        // before the comparison with the clock.
        return adInfo.expireTime * 1000L > DensityUtils2.getBeijingTimeMillis();
    }

    @Override
    public Map<String, Object> getMediaExtraInfo() {
        return adInfo.mediaExtraInfoMap;
    }

    @Override
    public void sendWinNotification(Map<String, Object> winMap) {
        // Win and loss both go through the owner, with this ad's type and info.
        owner.reportBiddingResult(AdType.InterstitialAd, true, adInfo, winMap);
    }

    @Override
    public void sendLossNotification(Map<String, Object> lossMap) {
        owner.reportBiddingResult(AdType.InterstitialAd, false, adInfo, lossMap);
    }

    @Override
    public void dispose() {
        // Closes first, so the listener still hears onAdClose if the dialog was showing, then
        // drops the listener.
        close();
        listener = null;
    }
}
