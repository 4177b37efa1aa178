/*
 * Builds and drives one banner view. The constructor stores the response and the slot and renders
 * at once, building an image, a title, an optional shake hint and a logo from the response's first
 * ad. Exposure and clicks send that ad's tracking URLs, a statistics event and the loader
 * listener's callback; a click then passes the ad to the click handler. Attaching registers the
 * loader's layout and session listeners once per loader, and detaching stops the loader's refresh
 * timer. The loader reached through refHolder is read at each event.
 */
package com.selvavio.banner;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvavio.core.bean.AdSlot;
import com.selvavio.core.bean.BuriedDataBuilder;
import com.selvavio.core.bean.ConfigBean;
import com.selvavio.core.bean.StarsAdError;
import com.selvavio.core.db.impl.DataHelperFactory;
import com.selvavio.core.statistics.StatisticsImpl;
import com.selvavio.core.util.ResourcesUtils;
import com.selvavio.model.AdItem;
import com.selvavio.model.AdResponse;
import com.selvavio.open.api.banner.StarsBannerAd;
import com.selvavio.open.widget.StarsLogoView;
import com.selvavio.open.widget.StarsRoundFLinearLayout;
import com.selvavio.open.widget.StarsShakeHintView;
import com.selvavio.open.widget.video.StarsVideoView;

import ad.interstitial.AdRefHolder;
import ad.interstitial.AppSessionListener;
import ad.interstitial.BannerAdLoader;
import ad.interstitial.FrameLayoutListener;
import app.ads.AdCacheStoreHolder;
import app.ads.AdClickHandler;
import app.ads.AdDataChecks;
import app.ads.AdEventReporter;
import app.ads.CountdownTask2;
import app.ads.LifecycleDispatcherHolder;

/**
 * The view of an ADX banner: image, title and ad logo (a shake hint for shake ads); reports its
 * exposure and clicks.
 */
public class BannerAdView extends FrameLayout {
    /**
     * Taken from the slot and sent with every show and click statistic.
     */
    public String uuid;
    /**
     * Tracking token; render replaces it with the loader's token when that token is non-empty.
     */
    public String adToken;
    public String extraData = "";
    public StarsBannerAd.BannerAdListener adCallback;
    public View contentView;
    public ImageView imageView;
    public StarsVideoView videoView;
    /**
     * Guards render so the children are built only once.
     */
    public boolean rendered;
    public boolean exposed;
    /**
     * Limits click-URL tracking to the first click; render resets it.
     */
    public boolean clicked;
    public AdResponse adResponse;
    public StarsShakeHintView shakeHintView;
    public AdSlot adSlot;
    public ConfigBean.SlotConfigBean slotConfig;
    public View.OnClickListener clickHandler;
    public CountdownTask2 countdownTimer;
    public final AdRefHolder refHolder;

    public BannerAdView(AdResponse adResponse, AdSlot adSlot, ConfigBean.SlotConfigBean slotConfig, String token, AdRefHolder refHolder) {
        // The loader's activity becomes the view's context, so the loader must hold an activity
        // before construction.
        super(refHolder.loader.activity);
        this.adResponse = adResponse;
        this.adSlot = adSlot;
        this.slotConfig = slotConfig;
        this.adToken = token;
        this.refHolder = refHolder;
        this.uuid = adSlot.getUuid();
        // events go to whatever listener the loader holds when they happen
        this.adCallback = new StarsBannerAd.BannerAdListener() {
            @Override
            public void onBannerAdShow() {
                if (refHolder.loader.adListener != null) refHolder.loader.adListener.onBannerAdShow();
            }

            @Override
            public void onBannerAdClick() {
                if (refHolder.loader.adListener != null) refHolder.loader.adListener.onBannerAdClick();
            }

            @Override
            public void onBannerAdShowError(StarsAdError error) {
                if (refHolder.loader.adListener != null) refHolder.loader.adListener.onBannerAdShowError(error);
            }
        };
        // render runs here, so the view is filled before the caller receives it.
        render();
    }

    /** Builds the children from adResponse; rendered stays false when it holds no ad. */
    public final void render() {
        // Does nothing after a successful render, or when the response holds no ad.
        if (rendered || !AdDataChecks.hasAds(adResponse)) {
            return;
        }
        // Only the first ad is shown, and onExposed and onClicked also read index 0.
        AdItem item = adResponse.ads.get(0);
        // A non-empty loader token wins; a null or empty one keeps the token from the constructor.
        adToken = refHolder.loader.token != null && !refHolder.loader.token.isEmpty() ? refHolder.loader.token : adToken;
        LinearLayout content = new StarsRoundFLinearLayout(getContext());
        content.setGravity(Gravity.CENTER_VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // A placeholder, looked up by resource name, shows until the cached image loads.
        imageView.setImageResource(ResourcesUtils.getDrawableId(getContext(), "starsad_ad_placeholder"));
        // Weights 1 and 2 give the image one third and the title two thirds of the width that the
        // wrap-content children leave free.
        content.addView(imageView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        TextView title = new TextView(getContext());
        title.setText(item.title);
        title.setTextColor(Color.BLACK);
        content.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 2));
        // Click types 2 and 5 add a shake hint; a shake counts as a click, with the item's shake
        // sensitivity.
        if (item.clickType == 2 || item.clickType == 5) {
            shakeHintView = new StarsShakeHintView(getContext());
            shakeHintView.setShowText(false);
            shakeHintView.__config("banner", 10, item.shakeSensitivity, this::onClicked);
            content.addView(shakeHintView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        StarsLogoView logo = new StarsLogoView(getContext());
        logo.setText("广告");
        content.addView(logo);
        clickHandler = v -> onClicked();
        content.setOnClickListener(clickHandler);
        contentView = content;
        addView(content, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The image is fetched only when a URL is given and a cache store exists; otherwise the
        // placeholder stays.
        if (AdDataChecks.isNotEmpty(item.imageUrl) && AdCacheStoreHolder.instance != null) {
            // Captured so the callback can check that this image view is still the current one.
            ImageView target = imageView;
            String url = item.imageUrl;
            AdCacheStoreHolder.instance.cache(url, false, ok -> {
                // A failed cache fetch or a replaced image view leaves the placeholder; on success
                // the file at the cache's path is decoded.
                if (ok && target == imageView) {
                    target.setImageBitmap(BitmapFactory.decodeFile(AdCacheStoreHolder.instance.fileFor(url, false).getPath()));
                }
            });
        }
        // Reset so that each fresh render tracks its own exposure and first click.
        exposed = false;
        clicked = false;
        // Set last, only after every child has been added.
        rendered = true;
    }

    /** The banner came on screen: its show URLs, the show event and the listener. */
    public final void onExposed() {
        exposed = true;
        AdItem item = adResponse.ads.get(0);
        // Show URLs are sent only when the list is non-empty; the ad's record is then updated by
        // its id and sdk_show is sent before the listener is told.
        if (AdDataChecks.isNotEmpty(item.tracking.showUrls)) {
            AdEventReporter.reportTracking(adToken, "SHOW", item.tracking.showUrls);
        }
        // The stored record for this ad id is updated on every exposure.
        DataHelperFactory.getInstance().updateAdById(item.aid);
        StatisticsImpl.getInstance().sendBuriedData("sdk_show", new BuriedDataBuilder().setSdkShow(adSlot.getSlotId(), uuid, "a0"));
        adCallback.onBannerAdShow();
    }

    public final void onClicked() {
        // Nothing happens without a response; otherwise the response must hold at least one ad.
        if (adResponse == null) {
            return;
        }
        AdItem item = adResponse.ads.get(0);
        // Click URLs are sent only on the first click; later clicks still send statistics, notify
        // the listener and open the ad.
        if (!clicked && AdDataChecks.isNotEmpty(item.tracking.clickUrls)) {
            AdEventReporter.reportTracking(adToken, "CLICK", item.tracking.clickUrls);
        }
        clicked = true;
        // The click statistic is built with setSdkShow, the same builder call the show event uses.
        StatisticsImpl.getInstance().sendBuriedData("sdk_click", new BuriedDataBuilder().setSdkShow(adSlot.getSlotId(), uuid, "a0"));
        adCallback.onBannerAdClick();
        // Click handling runs last, with the loader's activity, the slot's mid and slot id, and
        // the uuid.
        AdClickHandler.controller.handleClick(refHolder.loader.activity, adResponse, adSlot.getMid(), adSlot.getSlotId(), uuid, null);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        BannerAdLoader loader = refHolder.loader;
        // The listeners are stored on the loader, so a reattach or another banner of the same
        // loader does not add them again.
        if (loader.layoutListener == null) {
            loader.layoutListener = new FrameLayoutListener(loader);
            // The layout listener goes on this view's tree observer, only at the first attach that
            // finds none stored.
            getViewTreeObserver().addOnGlobalLayoutListener(loader.layoutListener);
        }
        if (loader.sessionListener == null) {
            loader.sessionListener = new AppSessionListener(loader);
            LifecycleDispatcherHolder.lifecycleDispatcher.addListener(loader.sessionListener);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the loader's refresh timer when one exists.
        if (refHolder.loader.refreshTimer != null) {
            refHolder.loader.refreshTimer.stop();
        }
    }
}
