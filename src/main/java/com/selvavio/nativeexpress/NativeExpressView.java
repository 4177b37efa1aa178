/*
 * Builds and runs the on-screen view of one native express ad from the first item of the loaded
 * response. The constructor picks video or image media from the cache state, then stacks the
 * title, an optional shake hint, the erase cover and the close button in one FrameLayout.
 * Attaching registers scroll and layout observers and adds a headless fragment that relays
 * activity events. The first layout where the view is shown and on screen reports the show once.
 * Taps, shakes and a finished erase all go through onClicked, and release undoes the setup.
 */
package com.selvavio.nativeexpress;

import android.app.Activity;
import android.app.FragmentManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvavio.core.bean.BuriedDataBuilder;
import com.selvavio.core.statistics.StatisticsImpl;
import com.selvavio.core.util.ResourcesUtils;
import com.selvavio.model.AdItem;
import com.selvavio.model.AdResponse;
import com.selvavio.open.activity.LandingDownLoadActivity;
import com.selvavio.open.widget.StarsCountdownImageView;
import com.selvavio.open.widget.StarsShakeHintView;
import com.selvavio.open.widget.erase.EraseImageView;
import com.selvavio.open.widget.video.StarsVideoView;

import ad.interstitial.NativeExpressAdImpl;
import app.ads.AdCacheStoreHolder;
import app.ads.AdClickHandler;
import app.ads.AdDataChecks;
import app.ads.AdEventReporter;
import app.ads.CountdownTask2;
import app.ads.DensityUtils2;
import app.ads.view.FragmentCallback;
import app.ui.NativeExpressFragment;

/**
 * The rendered native express ad: image or video, title, close button, the erase-to-open cover
 * (and a shake hint for shake ads). A headless NativeExpressFragment follows the activity's
 * lifecycle for it.
 */
public class NativeExpressView extends FrameLayout implements ViewTreeObserver.OnScrollChangedListener, ViewTreeObserver.OnGlobalLayoutListener {
    public EraseImageView eraseView;
    /** The cover was shown for this on-screen stay. */
    public boolean ready;
    public StarsVideoView videoView;
    public StarsShakeHintView shakeHintView;
    public CountdownTask2 timer;
    /** A deeplink was opened and its result is pending. */
    public boolean paused;
    public AdResponse ad;
    public long mediaId, slotId;
    public String uuid;
    public Activity activity;
    public long dspType;
    public CloseHandler closeHandler;
    public final NativeExpressAdImpl nativeAd;
    public NativeExpressFragment fragment;
    public boolean exposed;

    public NativeExpressView(Activity activity, NativeExpressAdImpl nativeAd) {
        super(activity);
        this.activity = activity;
        this.nativeAd = nativeAd;
        this.ad = nativeAd.adResponse;
        this.mediaId = nativeAd.adSlot.getMid();
        this.slotId = nativeAd.adSlot.getSlotId();
        this.uuid = nativeAd.adSlot.getUuid();
        this.dspType = mediaId;
        // Precondition: ad.ads holds at least one item, because ads.get(0) is read here and again
        // in onClicked and onGlobalLayout.
        AdItem item = ad.ads.get(0);
        setBackgroundColor(Color.WHITE);
        int height = DensityUtils2.toPx(activity, 180);
        // Cache state 1 plays the video file from disk. Otherwise a non-empty video URL is
        // streamed directly. Cache state 2 with no video falls to the image branch.
        if (nativeAd.cacheState == 1 || AdDataChecks.isNotEmpty(item.videoUrl)) {
            videoView = new StarsVideoView(activity);
            videoView.setVideoUrl(nativeAd.cacheState == 1 ? AdCacheStoreHolder.instance.fileFor(item.videoUrl, true).getPath() : item.videoUrl);
            // -1 is MATCH_PARENT and the height is 180 dp in pixels, for example 540 px at density
            // 3.
            addView(videoView, new LayoutParams(-1, height));
        } else {
            ImageView image = new ImageView(activity);
            // The placeholder stays unless the image is cached (state 2), in which case the
            // decoded cached file replaces it.
            image.setImageResource(ResourcesUtils.getDrawableId(activity, "starsad_ad_placeholder"));
            if (nativeAd.cacheState == 2) {
                image.setImageBitmap(BitmapFactory.decodeFile(AdCacheStoreHolder.instance.fileFor(item.imageUrl, false).getPath()));
            }
            addView(image, new LayoutParams(-1, height));
        }
        TextView title = new TextView(activity);
        title.setText(item.title);
        title.setTextColor(Color.WHITE);
        addView(title, new LayoutParams(-2, -2, Gravity.BOTTOM | Gravity.START));
        // Click types 2 and 5 add a shake hint, and its trigger runs the same onClicked path as a
        // tap.
        if (item.clickType == 2 || item.clickType == 5) {
            shakeHintView = new StarsShakeHintView(activity);
            shakeHintView.__config("native_express", 10, item.shakeSensitivity, this::onClicked);
            addView(shakeHintView, new LayoutParams(-2, -2, Gravity.CENTER));
        }
        // The cover is added after the media and title so it draws over them. A finished erase
        // opens the ad through onClicked.
        eraseView = new EraseImageView(activity);
        eraseView.onErased = this::onClicked;
        addView(eraseView, new LayoutParams(-1, height));
        // The close button is added last so it sits above the cover and still gets its own taps.
        StarsCountdownImageView close = new StarsCountdownImageView(activity);
        closeHandler = new CloseHandler(nativeAd);
        close.setOnClickListener(closeHandler);
        int size = DensityUtils2.toPx(activity, 24);
        addView(close, new LayoutParams(size, size, Gravity.END | Gravity.TOP));
        setOnClickListener(v -> onClicked());
    }

    /**
     * Reports the click tracking URLs and the click statistic and tells the listener, then chooses
     * what to do. A video ad with a download URL, no deeplink and an attached fragment goes to the
     * landing page. All other cases go to the shared click handler, and its return value is stored
     * in paused.
     */
    public void onClicked() {
        AdItem item = ad.ads.get(0);
        AdEventReporter.reportTracking(nativeAd.token, "CLICK", item.tracking.clickUrls);
        StatisticsImpl.getInstance().sendBuriedData("sdk_click", new BuriedDataBuilder(mediaId, slotId, uuid));
        nativeAd.listener.onNativeExpressClick();
        // The fragment exists only after the first attach. Before that, even a video download ad
        // takes the click-handler path.
        if (videoView != null && AdDataChecks.isNotEmpty(item.downloadUrl) && !AdDataChecks.isNotEmpty(item.deeplinkUrl) && fragment != null) {
            // the full-screen landing page plays on from here and gives the position back
            videoView.pause(false);
            // The intent carries the playback position and the video's screen bounds so the
            // landing page can animate from where the video sits.
            fragment.launchIntentForResult(LandingDownLoadActivity.intent(activity, ad, mediaId, slotId, uuid, videoView.getCurrentPosition())
                    .putExtra("startBounds", LandingDownLoadActivity.bounds(videoView)));
            return;
        }
        paused = AdClickHandler.controller.handleClick(activity, ad, mediaId, slotId, uuid, null);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(this);
        getViewTreeObserver().addOnGlobalLayoutListener(this);
        if (fragment == null) {
            fragment = new NativeExpressFragment();
            fragment.controller = new FragmentCallback(this);
            activity.getFragmentManager().beginTransaction().add(fragment, "stars_express_" + uuid).commitAllowingStateLoss();
        }
        if (videoView != null) {
            videoView.play();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Only the observers are removed here. The fragment, the video and the timer stay until
        // release.
        super.onDetachedFromWindow();
        getViewTreeObserver().removeOnScrollChangedListener(this);
        getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }

    @Override
    public void onScrollChanged() {
        // Posting runs the ad's layout listener after the current frame instead of inside the
        // scroll callback.
        post(nativeAd.layoutListener);
    }

    @Override
    public void onGlobalLayout() {
        // exposed limits the show report to once per view. It fires on the first layout where the
        // view and its ancestors are visible and part of it lies on screen. Nothing here resets
        // it.
        if (!exposed && isShown() && getGlobalVisibleRect(new Rect())) {
            exposed = true;
            AdEventReporter.reportTracking(nativeAd.token, "SHOW", ad.ads.get(0).tracking.showUrls);
            StatisticsImpl.getInstance().sendBuriedData("sdk_show", new BuriedDataBuilder(mediaId, slotId, uuid));
            nativeAd.listener.onNativeExpressShow();
        }
        post(nativeAd.layoutListener);
    }

    /**
     * Stops the video and the shake hint, hides the cover (which cancels its finger animation) and
     * stops the timer. It then clears the fragment's controller so later fragment events no longer
     * reach this view, and removes the fragment unless the manager is already destroyed. The
     * fragment field is cleared either way, and the view finally detaches itself from its parent.
     */
    public void release() {
        if (videoView != null) {
            videoView.stopPlayback(true);
            videoView = null;
        }
        if (shakeHintView != null) {
            shakeHintView.__release();
            shakeHintView = null;
        }
        // eraseView is always non-null, since the constructor always creates it.
        eraseView.hide();
        if (timer != null) {
            timer.stop();
        }
        FragmentManager manager = activity.getFragmentManager();
        if (fragment != null && !manager.isDestroyed()) {
            fragment.controller = null;
            manager.beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
        fragment = null;
        if (getParent() instanceof android.view.ViewGroup) {
            ((android.view.ViewGroup) getParent()).removeView(this);
        }
    }

    /** The close button: the ad closes and is destroyed. */
    public static final class CloseHandler implements View.OnClickListener {
        public final NativeExpressAdImpl nativeAd;

        public CloseHandler(NativeExpressAdImpl nativeAd) {
            this.nativeAd = nativeAd;
        }

        @Override
        public void onClick(View v) {
            nativeAd.listener.onNativeExpressClose();
            nativeAd.destroy();
        }
    }
}
