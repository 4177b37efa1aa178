/*
 * Wraps one bid AdInfo as a splash ad. It builds a landscape or portrait splash view depending on
 * the render style, attaches it to the activity's content frame or to a given container, and
 * reports a bidding win or loss to the owner. splashView holds the most recently built view, and
 * destroyView detaches and clears it. The interaction listener is passed in when a view is built,
 * so it has to be set before the view is built.
 */
package com.tapsdk.tapad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tapsdk.tapad.model.entities.AdInfo;

import java.util.Map;

public final class SplashAdImpl implements TapSplashAd {
    public final BiddingOwner owner;
    public final AdInfo adInfo;
    /**
     * The current value is passed to each splash manager when it is built, so setting a new
     * listener later does not reach a view that already exists.
     */
    public TapSplashAd.AdInteractionListener interactionListener;
    public View splashView;

    public SplashAdImpl(BiddingOwner owner, AdInfo adInfo) {
        this.owner = owner;
        this.adInfo = adInfo;
    }

    @Override
    public View getSplashView(Activity activity) {
        // Style type 1 selects the landscape layout, and every other value selects portrait.
        if(adInfo.renderStyles.styleType == 1) {
            LandscapeSplashManager splashManager = new LandscapeSplashManager(activity, adInfo, interactionListener);
            this.splashView = splashManager.rootView;
        } else {
            PortraitSplashManager splashManager = new PortraitSplashManager(activity, adInfo, interactionListener);
            this.splashView = splashManager.rootView;
        }
        return splashView;
    }

    @Override
    public void dispose() {
        // Errors while detaching the view are swallowed, so the listener is always cleared.
        try {
            destroyView();
        } catch (Throwable e) {
        }
        interactionListener = null;
    }

    @Override
    public void sendLossNotification(Map<String, Object> lossMap) {
        owner.reportBiddingResult(AdType.SplashAd, false, adInfo, lossMap);
    }

    @Override
    public void sendWinNotification(Map<String, Object> winMap) {
        owner.reportBiddingResult(AdType.SplashAd, true, adInfo, winMap);
    }

    @Override
    public void setSplashInteractionListener(TapSplashAd.AdInteractionListener interactionListener) {
        this.interactionListener = interactionListener;
    }

    @Override
    public long getExpirationTimestamp() {
        return adInfo.expireTime;
    }

    @Override
    public Map<String, Object> getMediaExtraInfo() {
        return adInfo.mediaExtraInfoMap;
    }

    @Override
    public boolean isValid() {
        // expireTime is in seconds and is scaled to milliseconds in long arithmetic; for example,
        // expireTime 1700 becomes 1700000 ms and is compared with the current Beijing time in ms.
        return adInfo.expireTime * 1000L > DensityUtils2.getBeijingTimeMillis();
    }

    @Override
    public long getPrice() {
        return adInfo.bidPrice;
    }

    @Override
    public void show(Activity activity) {
        // When the debounce check for this trackId rejects the call, no view is built or attached.
        if(!AdDebounceManager.shouldShow(AdType.SplashAd, adInfo.trackId)) {
            return;
        }
        View s = getSplashView(activity);
        // The view is added on top of the activity's content FrameLayout.
        FrameLayout contentView = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        contentView.addView(s);
    }

    @Override
    public void show(ViewGroup container) {
        if(!AdDebounceManager.shouldShow(AdType.SplashAd, adInfo.trackId)) {
            return;
        }
        // The previously built view is detached first, so calling show more than once does not
        // leave an old copy in another parent.
        if (this.splashView != null) {
            ViewGroup parent = (ViewGroup) splashView.getParent();
            if (parent != null) {
                parent.removeView(splashView);
            }
        }

        if(adInfo.renderStyles.styleType == 1) {
            LandscapeSplashManager splashManager = new LandscapeSplashManager(container.getContext(), adInfo, interactionListener);
            this.splashView = splashManager.rootView;
        } else {
            PortraitSplashManager splashManager = new PortraitSplashManager(container.getContext(), adInfo, interactionListener);
            this.splashView = splashManager.rootView;
        }

        container.addView(splashView);
    }

    @Override
    public void destroyView() {
        // When the view has no parent there is nothing to remove, but the reference is still
        // cleared.
        if (this.splashView != null && this.splashView.getParent() != null) {
            ViewGroup vg = (ViewGroup) (splashView.getParent());
            vg.removeView(this.splashView);
        }
        splashView = null;
    }
}
