/*
 * Shows the full-screen landing page for one download ad and drives its APK download state. The ad
 * item arrives as a Parcelable extra and is wrapped in a fresh one-item response. onCreate builds
 * every view in code. When an item is present, it also hooks a pre-draw listener on the video
 * container and a scroll listener on the page, restores any earlier download for the same URL and
 * starts the video from the handed-over position. Clicks, progress and install handling live in
 * separate listener classes that are given this activity, so its public fields act as shared
 * state.
 */
package com.selvavio.open.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.selvavio.core.db.impl.DataHelperFactory;
import com.selvavio.core.db.impl.DownModel;
import com.selvavio.core.util.ResourcesUtils;
import com.selvavio.model.AdItem;
import com.selvavio.model.AdResponse;
import com.selvavio.open.widget.StarsProgressButton;
import com.selvavio.open.widget.StarsRoundFrameLayout;
import com.selvavio.open.widget.video.StarsVideoView;

import java.io.File;
import java.util.Collections;

import app.ads.AdCacheStoreHolder;
import app.ads.AdClickHandler;
import app.ads.AdDataChecks;
import app.ads.DensityUtils2;
import app.ui.BundleOffsetUtil;
import download.ApkDownloader;
import download.DownloadNotifier;
import download.InstallReceiverRegistrar;
import landing.BackResultClickListener;
import landing.CloseResultClickListener;
import landing.DownloadProgressListener;
import landing.DownloadResetClickListener;
import landing.InstallClickListener;
import landing.LayoutReadyListener;
import landing.PermissionLinkSpan;
import landing.PrivacyLinkSpan;
import landing.RetryClickListener;
import landing.ScrollVisibilityListener;
import landing.TranslateAnimatorListener;
import landing.VideoPlaybackListener;

/**
 * The landing page of a download ad: its video (or image), the app's details and the download
 * button, which downloads the APK, then installs it. Started for result: the extra
 * currentPosition gives the video position back.
 */
public class LandingDownLoadActivity extends Activity {
    public StarsVideoView videoView;
    public View elementText, floatLayout, downloadFrame, rootLayout;
    public ViewGroup videoContainer;
    /** 1 video, 0 image. */
    public int playType;
    public StarsProgressButton downButton, floatDownButton, landOperateAction;
    public View deleteButton, floatDelete, landBack, landControl, landOperateLayout, landReplay;
    public String apkPath;
    public DownModel downModel;
    public ApkDownloader downloadReceiver;
    public InstallReceiverRegistrar installReceiver;
    public boolean installCompleted;
    public AdResponse adBean;
    public long dspType;
    public long mediaId, slotId;
    public String uuid;

    public static Intent intent(Context context, AdResponse ad, long mediaId, long slotId, String uuid, int position) {
        // Only the first ad item travels, as a Parcelable. The page rebuilds a one-item response
        // from it, and position ends up in videoView.position.
        return new Intent(context, LandingDownLoadActivity.class).putExtra("ad", ad.ads.get(0)).putExtra("mediaId", mediaId)
                .putExtra("slotId", slotId).putExtra("uuid", uuid).putExtra("currentPosition", position);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdItem item = getIntent().getParcelableExtra("ad");
        adBean = new AdResponse();
        // A missing item gives an empty ads list. The page is still built with blank texts in
        // image mode, but the early return below skips the listeners, the download restore and
        // playback.
        adBean.ads = item == null ? Collections.emptyList() : Collections.singletonList(item);
        mediaId = getIntent().getLongExtra("mediaId", 0);
        slotId = getIntent().getLongExtra("slotId", 0);
        dspType = mediaId;
        uuid = getIntent().getStringExtra("uuid");
        downloadReceiver = new ApkDownloader(new DownloadNotifier(this), new DownloadProgressListener(this));
        setContentView(buildViews(item));
        if (item == null) {
            return;
        }
        videoContainer.getViewTreeObserver().addOnPreDrawListener(new LayoutReadyListener(this));
        rootLayout.getViewTreeObserver().addOnScrollChangedListener(new ScrollVisibilityListener(this));
        restoreDownload(item.downloadUrl);
        if (playType == 1) {
            videoView.setVideoUrl(item.videoUrl);
            videoView.setCallback(new VideoPlaybackListener(this));
            // The position is set before play so playback continues where the ad's inline video
            // paused. It is 0 when the extra is absent.
            videoView.position = getIntent().getIntExtra("currentPosition", 0);
            videoView.play();
        }
    }

    /**
     * Builds a root FrameLayout that holds a ScrollView page: the video container, title,
     * description, policy links and the inline download row. Above the page sit a floating
     * download bar pinned to the bottom and a close button. They are added after the scroll view
     * because later children of a FrameLayout draw on top. The replay label, the overlay action
     * row and the floating bar all start GONE.
     */
    private View buildViews(AdItem item) {
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.WHITE);
        ScrollView scroll = new ScrollView(this);
        rootLayout = scroll;
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(page);
        root.addView(scroll);

        FrameLayout container = new StarsRoundFrameLayout(this);
        container.setBackgroundColor(Color.BLACK);
        videoContainer = container;
        page.addView(container, new LinearLayout.LayoutParams(-1, DensityUtils2.toPx(this, 200)));
        // playType is 1 only for an item with a non-empty video URL. The video view is created in
        // both modes, and onPause and onDestroy call it unconditionally.
        playType = item != null && AdDataChecks.isNotEmpty(item.videoUrl) ? 1 : 0;
        videoView = new StarsVideoView(this);
        container.addView(videoView);
        landBack = image("starsad_landing_back", container, Gravity.START | Gravity.TOP);
        landBack.setOnClickListener(new BackResultClickListener(this));
        landControl = image("starsad_sound", container, Gravity.END | Gravity.TOP);
        landControl.setOnClickListener(v -> videoView.toggleMute());
        landReplay = text("重播", container);
        ((FrameLayout.LayoutParams) landReplay.getLayoutParams()).gravity = Gravity.CENTER;
        landReplay.setOnClickListener(new RetryClickListener(this));
        landReplay.setVisibility(View.GONE);
        LinearLayout operate = new LinearLayout(this);
        landOperateLayout = operate;
        landOperateAction = button(operate);
        container.addView(operate, new FrameLayout.LayoutParams(-2, -2, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        operate.setVisibility(View.GONE);

        // Without an item the title is empty. Otherwise it uses the app name, or falls back to the
        // ad title when the app name is null.
        TextView title = (TextView) text(item == null ? "" : item.appInfo.appName != null ? item.appInfo.appName : item.title, page);
        title.setTextSize(18);
        text(item == null ? "" : item.desc, page);
        TextView elements = (TextView) text("", page);
        elementText = elements;
        if (item != null) {
            // Both labels come from string resources joined by " | ". bar is where the separator
            // starts, so the privacy span covers 0 to bar and the permission span starts after the
            // three separator characters. For example, with the labels "Privacy" and
            // "Permissions", bar is 7 and the second span runs from 10 to 21.
            SpannableString links = new SpannableString(getString(ResourcesUtils.getStringId(this, "stars_elements_privacy")) + " | "
                    + getString(ResourcesUtils.getStringId(this, "stars_elements_permission")));
            int bar = links.toString().indexOf(" | ");
            links.setSpan(new PrivacyLinkSpan(this, item.appInfo), 0, bar, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            links.setSpan(new PermissionLinkSpan(this, item.appInfo), bar + 3, links.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            elements.setText(links);
            // LinkMovementMethod makes clickable spans in this text respond to taps.
            elements.setMovementMethod(LinkMovementMethod.getInstance());
        }
        LinearLayout frame = new LinearLayout(this);
        downloadFrame = frame;
        downButton = button(frame);
        deleteButton = text("删除", frame);
        page.addView(frame);
        LinearLayout floating = new LinearLayout(this);
        floating.setBackgroundColor(Color.WHITE);
        floatLayout = floating;
        floatDownButton = button(floating);
        floatDelete = text("删除", floating);
        floating.setVisibility(View.GONE);
        root.addView(floating, new FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM));
        View close = image("starsad_reward_close", root, Gravity.END | Gravity.TOP);
        close.setOnClickListener(new CloseResultClickListener(this));
        // The delete listeners get the download URL, which is null when there is no item.
        String url = item == null ? null : item.downloadUrl;
        // The inline button, the floating button and the video overlay action each get their own
        // InstallClickListener on this activity.
        for (View b : new View[]{downButton, floatDownButton, landOperateAction}) {
            b.setOnClickListener(new InstallClickListener(this));
        }
        deleteButton.setOnClickListener(new DownloadResetClickListener(this, url));
        floatDelete.setOnClickListener(new DownloadResetClickListener(this, url));
        return root;
    }

    /**
     * Works out the APK's cache path from the URL and shows the saved download state on the
     * buttons. The file name is the URL's hashCode in hex, so one URL always maps to one file: a
     * hash of 255 gives ff.apk and a hash of -1 gives ffffffff.apk. With no record or state -1,
     * the start label shows at full progress. State 2 shows the install label at 100. State 0
     * shows the pause label and any other state shows the continue label, both at the saved
     * percent.
     */
    private void restoreDownload(String url) {
        // Nothing is restored without a URL, or before SelvaVioSDK.init has created the cache
        // store.
        if (!AdDataChecks.isNotEmpty(url) || AdCacheStoreHolder.instance == null) {
            return;
        }
        apkPath = new File(AdCacheStoreHolder.instance.apkDir, Integer.toHexString(url.hashCode()) + ".apk").getPath();
        DownModel current = AdClickHandler.controller.currentModel;
        // A model the click handler already holds for the same URL wins over the database record.
        downModel = current != null && url.equals(current.getUrl()) ? current : DataHelperFactory.getInstance().getDownload(apkPath);
        // The handler's current model is replaced by the one chosen here, even when that is null.
        AdClickHandler.controller.currentModel = downModel;
        DownloadProgressListener progress = new DownloadProgressListener(this);
        if (downModel == null || downModel.getState() == -1) {
            progress.onStatusChanged("下载应用");
            progress.onProgress(100);
            return;
        }
        progress.onProgress(downModel.getState() == 2 ? 100 : downModel.getPercent());
        progress.onStatusChanged(downModel.getState() == 2 ? "安装" : downModel.getState() == 0 ? "暂停" : "继续");
    }

    private StarsProgressButton button(LinearLayout parent) {
        StarsProgressButton button = new StarsProgressButton(this);
        button.setText("下载应用");
        // With zero width and weight 1, the button takes the row width left over by the unweighted
        // delete label.
        parent.addView(button, new LinearLayout.LayoutParams(0, -2, 1));
        return button;
    }

    private View text(String value, ViewGroup parent) {
        TextView view = new TextView(this);
        view.setText(value);
        view.setTextColor(Color.DKGRAY);
        // The params type matches the parent so callers can cast getLayoutParams to it, as the
        // replay label does. Any parent that is not a FrameLayout gets LinearLayout params.
        parent.addView(view, parent instanceof FrameLayout ? new FrameLayout.LayoutParams(-2, -2) : new LinearLayout.LayoutParams(-2, -2));
        return view;
    }

    private View image(String drawable, FrameLayout parent, int gravity) {
        ImageView view = new ImageView(this);
        view.setImageResource(ResourcesUtils.getDrawableId(this, drawable));
        // A 32 dp square, for example 96 px at density 3.
        int size = DensityUtils2.toPx(this, 32);
        parent.addView(view, new FrameLayout.LayoutParams(size, size, gravity));
        return view;
    }

    /** A view's place on screen (LEFT, TOP, WIDTH, HEIGHT), as extra startBounds gives it. */
    public static Bundle bounds(View view) {
        Bundle bounds = new Bundle();
        int[] location = new int[2];
        // Screen coordinates let bounds taken in the ad's window and in this activity be compared
        // directly.
        view.getLocationOnScreen(location);
        bounds.putInt("LEFT", location[0]);
        bounds.putInt("TOP", location[1]);
        bounds.putInt("WIDTH", view.getWidth());
        bounds.putInt("HEIGHT", view.getHeight());
        return bounds;
    }

    /** The page slides in below the video, which comes from where the ad showed it (extra startBounds). */
    public void playEnterAnimation() {
        Bundle start = getIntent().getBundleExtra("startBounds");
        Bundle end = bounds(videoContainer);
        if (start != null) {
            // BundleOffsetUtil's offsets place the container over where the ad's video was. Both
            // axes scale by start width over end width, which keeps the aspect ratio: 360 over
            // 1080 gives 0.33. A zero end width skips the scaling, so there is no division by
            // zero. Without startBounds the container starts in place.
            videoContainer.setTranslationX(BundleOffsetUtil.getCenteredOffset(start, end, "LEFT"));
            videoContainer.setTranslationY(BundleOffsetUtil.getCenteredOffset(start, end, "TOP"));
            if (end.getInt("WIDTH") > 0) {
                videoContainer.setScaleX(start.getInt("WIDTH") / (float) end.getInt("WIDTH"));
                videoContainer.setScaleY(start.getInt("WIDTH") / (float) end.getInt("WIDTH"));
            }
        }
        // The download row starts transparent and invisible before the slide begins.
        downloadFrame.setAlpha(0f);
        downloadFrame.setVisibility(View.INVISIBLE);
        videoContainer.animate().setDuration(300L).translationX(0f)
                .setListener(new TranslateAnimatorListener(this, DensityUtils2.toPx(this, 100), 0f)).start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The video view exists in both play modes, so pausing needs no check.
        videoView.pause(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // installReceiver is only set once a receiver has been registered, hence the null check.
        if (installReceiver != null) {
            installReceiver.unregister();
        }
        videoView.stopPlayback(true);
    }
}
