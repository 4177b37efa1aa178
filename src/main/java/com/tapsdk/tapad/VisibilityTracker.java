/*
 * Wraps an ExposureTracker on a view and reports exposure at most once per tracker. reportExposure
 * sends a splash exposure event with the orientation through EventTracker. When the ad has its own
 * exposure tracker object, it also triggers that object on the view. The AtomicBoolean lets only
 * the first call do this, even across threads.
 */
package com.tapsdk.tapad;

import android.view.View;
import android.widget.RelativeLayout;

import com.tapsdk.tapad.model.entities.AdInfo;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 可见性追踪器，内部封装了曝光跟踪和曝光回调的逻辑。
 */
public final class VisibilityTracker {

    /**
     * 曝光回调
     */
    public interface ExposureCallback {
        void onExposed();
    }

    public final View view;

    public final ExposureTracker exposureTracker;
    public final AtomicBoolean exposed;

    public VisibilityTracker(RelativeLayout view, ExposureCallback callback) {
        this.exposed = new AtomicBoolean(false);
        this.view = view;
        // The callback is adapted before it is handed to ExposureTracker, which watches the same
        // view.
        this.exposureTracker = new ExposureTracker(view, new ExposureCallbackAdapter(callback));
    }

    /**
     * 上报一次曝光，重复调用时只有第一次生效
     */
    public final void reportExposure(AdInfo adInfo, String orientation) {
        // The flag is set even when adInfo is null, so a later call with a valid adInfo reports
        // nothing.
        if (!this.exposed.compareAndSet(false, true)) {
            return;
        }

        if (adInfo != null && adInfo.trackBackData != null) {
            HashMap<String, Object> exposureExtras = new HashMap<>();
            exposureExtras.put("render_type", "splash");
            exposureExtras.put("orientation", orientation);
            EventTracker eventTracker = EventTracker.getInstance();
            String payload = adInfo.trackBackData.payload;
            String trackId = adInfo.trackId;
            eventTracker.trackExposureOrigin(payload, trackId, exposureExtras);
        }

        // This runs independently of the event above: it fires when the tracker object exists,
        // even if trackBackData is null.
        if (adInfo != null && adInfo.tapADTrackerObject != null &&
                adInfo.tapADTrackerObject.exposureTrackerObject != null && this.view != null) {
            adInfo.tapADTrackerObject.exposureTrackerObject.trackExposure(this.view);
        }
    }

}
