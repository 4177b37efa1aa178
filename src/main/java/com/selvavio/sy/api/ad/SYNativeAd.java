/*
 * Self-render ad backed by the server's JSON answer: each getter reads its key on every call, so
 * results are fresh objects, and absent keys give empty strings, nulls or an empty list. The
 * presence of "video" sets the template type, which decides whether getVideoView and
 * getCustomVideo return anything. The app builds its own layout and calls
 * registerViewForInteraction to wire up clicks and the show event. For video ads it also attaches
 * the view from getVideoView, whose completion is scheduled through later, so destroy cancels it.
 */
package com.selvavio.sy.api.ad;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvavio.open.widget.StarsShakeHintView;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * An SY self-render ad: the app lays out its material and registers its views; a video ad
 * (template 100) also gives a video view that plays for PLAY_MILLIS once attached.
 */
public final class SYNativeAd extends SYAd {
    public static final int TEMPLATE_IMAGE = 1;
    public static final int TEMPLATE_VIDEO = 100;
    private AdVideoListener videoListener;
    private SYDownloadListener downloadListener;

    public SYNativeAd(String slotId, JSONObject answer) {
        super(slotId, answer);
    }

    public int getTemplateType() {
        // Only the key's presence counts: a "video" key with any value, even empty text, gives
        // 100, and anything else gives 1.
        return answer.has("video") ? TEMPLATE_VIDEO : TEMPLATE_IMAGE;
    }

    public String getTitle() {
        return answer.optString("title");
    }

    public String getDescription() {
        return answer.optString("desc");
    }

    public String getAdIcon() {
        JSONObject app = answer.optJSONObject("app");
        // Null when "app" or its "icon" key is absent.
        return app == null ? null : app.optString("icon", null);
    }

    /**
     * Holds at most one image, taken from the single "image" object; an answer without one yields
     * an empty list, and a missing width or height reads as 0.
     */
    public List getImageList() {
        List<SYImage> list = new ArrayList<>();
        JSONObject image = answer.optJSONObject("image");
        if (image != null) {
            list.add(new SYImage(image.optString("url"), image.optInt("width"), image.optInt("height")));
        }
        return list;
    }

    public CustomVideo getCustomVideo() {
        // Null for image ads; otherwise the "video" value as text.
        return answer.has("video") ? new CustomVideo(answer.optString("video")) : null;
    }

    public ComplianceInfo getComplianceInfo() {
        JSONObject app = answer.optJSONObject("app");
        // Null when the answer has no "app" object; the wrapper reads from that object on each
        // call.
        return app == null ? null : new ComplianceInfo(app);
    }

    public void setVideoListener(AdVideoListener videoListener) {
        this.videoListener = videoListener;
    }

    public void setDownloadListener(SYDownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    /** The video's view: starts playing when attached, completes after PLAY_MILLIS. */
    public View getVideoView(Context context) {
        // Image ads get null, so callers have to check before adding the view.
        if (getTemplateType() != TEMPLATE_VIDEO) {
            return null;
        }
        // Each call builds a new view with its own schedule, so attaching two of them starts two
        // plays.
        TextView video = new TextView(context);
        video.setText("Video: " + getTitle());
        video.setTextColor(Color.WHITE);
        video.setBackgroundColor(Color.BLACK);
        video.setGravity(Gravity.CENTER);
        // Both start and completion hang on attachment, so a view that is never attached never
        // plays; with 15000 ms, completion comes 15 s after the first attach.
        whenAttached(video, () -> {
            if (videoListener != null) videoListener.onVideoStart();
            // Posted with this ad as token, so a destroy within those 15 s drops onVideoComplete;
            // videoListener is read when the task fires.
            later(() -> {
                if (videoListener != null) videoListener.onVideoComplete();
            }, PLAY_MILLIS);
        });
        return video;
    }

    /**
     * Counts the ad shown once the container is on screen, and a click on any click view or a shake
     * of a StarsShakeHintView given as shake view.
     */
    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, View shakeView,
                                           AdInteractionListener listener) {
        // Only a StarsShakeHintView reacts to shakes, and any other shake view, or null, is
        // ignored; __config gets the tag "sy_native", the two numbers shown and a callback that
        // reports a click.
        if (shakeView instanceof StarsShakeHintView) {
            ((StarsShakeHintView) shakeView).__config("sy_native", 10, 15, () -> listener.onAdClicked(this));
        }
        if (clickViews != null) {
            for (View view : clickViews) {
                // Replaces any click listener the view already had; listener must not be null,
                // because it is called without a check.
                view.setOnClickListener(v -> listener.onAdClicked(this));
            }
        }
        if (container != null) {
            // destroyed is read when the attach happens, so an ad destroyed before its container
            // reaches the screen never reports a show.
            whenAttached(container, () -> {
                if (!destroyed) listener.onAdShow(this);
            });
        }
    }

    public interface AdInteractionListener {
        void onAdShow(SYNativeAd ad);

        void onAdClicked(SYNativeAd ad);
    }

    public interface AdVideoListener {
        void onVideoStart();

        void onVideoPause();

        void onVideoError();

        void onVideoComplete();
    }

    public static final class CustomVideo {
        private final String videoUrl;

        CustomVideo(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public String getVideoUrl() {
            return videoUrl;
        }
    }

    /** The advertised app's details. */
    public static final class ComplianceInfo {
        private final JSONObject app;

        ComplianceInfo(JSONObject app) {
            this.app = app;
        }

        /**
         * Every getter here passes null as the fallback, so a missing key returns null rather than
         * an empty string.
         */
        public String getAppName() {
            return app.optString("name", null);
        }

        public String getAppPkgName() {
            return app.optString("pkg", null);
        }

        public String getAppVersion() {
            return app.optString("version", null);
        }

        public String getDescUrl() {
            return app.optString("descUrl", null);
        }

        public String getPrivacyUrl() {
            return app.optString("privacyUrl", null);
        }

        public String getPermissionUrl() {
            return app.optString("permissionUrl", null);
        }

        public String getDeveloper() {
            return app.optString("developer", null);
        }
    }
}
