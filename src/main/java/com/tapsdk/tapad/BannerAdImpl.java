/*
 * Builds the banner's view row once and wires it to a controller. Download ads get a
 * DownloadPresenter and a state-driven call-to-action, while other ads get a fixed label. Clicks
 * on the row or the call-to-action go through one InteractionCheckerAdapter into onClick. Layout
 * changes feed BannerViewComponent for exposure tracking. Closing detaches the view, tells the
 * listener, and releases the controller.
 */
package com.tapsdk.tapad;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tapsdk.tapad.internal.ui.views.TapAdAppIconView;
import com.tapsdk.tapad.model.entities.AdInfo;

import java.util.Map;

/** A banner: app icon, title, call-to-action (download state for download ads) and close. */
public final class BannerAdImpl implements TapBannerAd {
    public final Context appContext;
    public final BiddingOwner owner;
    public final AdInfo adInfo;
    public BannerInteractionListener listener;
    /**
     * These are null until getBannerView runs, which is why close and dispose check them.
     */
    LinearLayout container;
    BannerController controller;
    DownloadPresenter presenter;

    public BannerAdImpl(Context appContext, BiddingOwner owner, AdInfo adInfo) {
        this.appContext = appContext;
        this.owner = owner;
        this.adInfo = adInfo;
    }

    @Override
    public void setBannerInteractionListener(BannerInteractionListener listener) {
        this.listener = listener;
    }

    @Override
    public View getBannerView(Activity activity) {
        // The view is built once. Later calls, even with another Activity, return the same
        // container, which stays tied to the first Activity.
        if (container != null) {
            return container;
        }
        container = new LinearLayout(activity);
        container.setOrientation(LinearLayout.HORIZONTAL);
        container.setGravity(Gravity.CENTER_VERTICAL);
        container.setBackgroundColor(Color.WHITE);
        // The icon is a 48 dp square, converted to pixels.
        int icon = DensityUtils2.dpToPx(48);
        TapAdAppIconView iconView = new TapAdAppIconView(activity, adInfo.appInfo != null ? adInfo.appInfo.iconUrl : null);
        container.addView(iconView, new LinearLayout.LayoutParams(icon, icon));
        TextView title = new TextView(activity);
        title.setText(adInfo.title);
        title.setTextColor(Color.BLACK);
        // A width of 0 with weight 1 makes the title take the space the icon, call-to-action and
        // close views leave.
        container.addView(title, new LinearLayout.LayoutParams(0, -2, 1f));
        TextView cta = new TextView(activity);
        cta.setTextColor(Color.WHITE);
        cta.setBackgroundColor(0xFF15C5CE);
        container.addView(cta);
        TextView close = new TextView(activity);
        close.setText(" × ");
        container.addView(close);

        BannerViewComponent component = new BannerViewComponent(container, this);
        // Only download ads get a presenter. It feeds the call-to-action text and is passed along
        // on clicks.
        if (EventTracker.isDownloadAd(adInfo)) {
            presenter = new DownloadPresenter(activity, adInfo, AdType.BannerAd);
            controller = new BannerController(activity, presenter, adInfo);
            // The text is set once here. BannerTextBuilder reads the install and download state at
            // this moment.
            cta.setText(new BannerTextBuilder(activity, presenter, adInfo).build());
        } else {
            controller = new BannerController(activity, adInfo);
            cta.setText("查看详情");
        }
        controller.cardView = component;
        // One adapter serves the row and, through bindView, the call-to-action, so both clicks run
        // through the same check before onClick.
        InteractionCheckerAdapter clicks = new InteractionCheckerAdapter(controller, this::onClick);
        controller.endCardView = new BannerTracker(iconView, cta, clicks);
        controller.endCardView.bindView(cta);
        container.setOnClickListener(clicks);
        // Layout changes drive exposure tracking through the component.
        container.addOnLayoutChangeListener(new LayoutTracker(component));
        close.setOnClickListener(v -> close());
        return container;
    }

    void onClick(View view) {
        if (listener != null) {
            listener.onAdClick();
        }
        // presenter is null for ads that are not download ads.
        ClickReporter.click(AdType.BannerAd, adInfo, view, presenter);
    }

    void close() {
        // Removing the view from its parent happens before the listener hears onAdClose. dispose
        // comes last.
        if (container != null && container.getParent() instanceof ViewGroup) {
            ((ViewGroup) container.getParent()).removeView(container);
        }
        if (listener != null) {
            listener.onAdClose();
        }
        dispose();
    }

    @Override
    public long getPrice() {
        return adInfo.bidPrice;
    }

    @Override
    public boolean isValid() {
        // expireTime is in seconds and is compared in milliseconds. For example, an expireTime of
        // 100 is valid until the clock reads 100000 ms.
        return adInfo.expireTime * 1000L > DensityUtils2.getBeijingTimeMillis();
    }

    @Override
    public Map<String, Object> getMediaExtraInfo() {
        return adInfo.mediaExtraInfoMap;
    }

    @Override
    public void sendWinNotification(Map<String, Object> winMap) {
        // Bidding results go to the owner, which posts them as events.
        owner.reportBiddingResult(AdType.BannerAd, true, adInfo, winMap);
    }

    @Override
    public void sendLossNotification(Map<String, Object> lossMap) {
        owner.reportBiddingResult(AdType.BannerAd, false, adInfo, lossMap);
    }

    @Override
    public void dispose() {
        if (controller != null) {
            controller.release();
        }
    }
}
