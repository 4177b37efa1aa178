/*
 * Shared base for template-rendered ads. render asks RenderSDK's view renderer for a holder built
 * from the template at the stored size, then fills it with bind, adds its root to the container
 * and makes this object its action listener. The holder's actions then arrive in
 * onActionPerformed, which forwards click, lifecycle and video events to the optional video and
 * focus listeners and to the subclass hooks. holder stays null until a render succeeds, which is
 * why the methods that use it check it first.
 */
package com.raldador.templatesdk.ad.impl;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import com.raldador.templatesdk.ad.api.BaseActionInterface;
import com.raldador.templatesdk.ad.api.BaseAdInterface;
import com.raldador.templatesdk.ad.api.BaseAdViewHolder;
import com.raldador.templatesdk.ad.api.NativeAdData;
import com.raldador.templatesdk.ad.api.RenderException;
import com.raldador.templatesdk.ad.api.RenderSDK;
import com.raldador.templatesdk.ad.api.VideoInteractionListener;
import com.raldador.templatesdk.re.video.TVideoController;
import com.seldenix.ssp.ad.visibility.ViewVisibilityListener;

import java.util.HashMap;

/** What the template ads share: render into a container, bind the data, route the holder's events. */
public abstract class TemplateAdBase implements BaseAdInterface, BaseActionInterface {
    final NativeAdData data;
    private final String template;
    BaseAdViewHolder holder;
    /**
     * Passed to the template renderer; these stay 0 unless a subclass sets them before render.
     */
    int width;
    int height;
    /**
     * Starts true, so a video plays muted unless setMuted(false) comes before render, because bind
     * reads this value.
     */
    boolean muted = true;
    private VideoInteractionListener videoListener;
    private ViewVisibilityListener focusListener;

    TemplateAdBase(NativeAdData data, String template) {
        this.data = data;
        this.template = template;
    }

    /** Renders into the container; false (after onRenderFailure) when the template fails. */
    boolean render(ViewGroup container, Activity activity, boolean fullScreen) {
        try {
            // A RenderException leaves both the container and holder as they were.
            holder = RenderSDK.getViewRenderer().render(template, activity, width, height, new HashMap<>());
        } catch (RenderException e) {
            onRenderFailure(e.getCode(), e.getMessage());
            return false;
        }
        // Views are filled before the root joins the container, and this object becomes the action
        // listener last, once holder is set and bound.
        bind(holder, data, muted);
        container.addView(holder.getRootView());
        holder.setActionListener(fullScreen, activity, this);
        return true;
    }

    /** Fills a holder's views from the ad data and starts a video ad playing. */
    public static void bind(BaseAdViewHolder holder, NativeAdData data, boolean muted) {
        // Template views are optional, so each one is filled only when present.
        if (holder.getTitleTextView() != null) holder.getTitleTextView().setText(data.getTitle());
        if (holder.getDescTextView() != null) holder.getDescTextView().setText(data.getDesc());
        // The call-to-action is set only when that view is a TextView and the data has text.
        if (holder.getCallToActionView() instanceof android.widget.TextView && data.getCallToActionText() != null) {
            ((android.widget.TextView) holder.getCallToActionView()).setText(data.getCallToActionText());
        }
        if (holder.getMainImageView() != null) {
            ImageView image = holder.getMainImageView();
            // The image URL doubles as the view's content description.
            image.setContentDescription(data.getImageUrl());
            // a plain target: Glide's view targets need its resources, which the build leaves out
            Glide.with(image.getContext().getApplicationContext()).load(data.getImageUrl()).into(new CustomTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    image.setImageDrawable(resource);
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                    image.setImageDrawable(placeholder);
                }
            });
        }
        NativeAdData.AppInfo app = data.getAppInfo();
        if (holder.getSixElementView() != null && app != null) {
            // For example, name Notes, author Studio and version 2.1 give "Notes | Studio | 2.1";
            // nothing is written without app info.
            holder.getSixElementView().setText(app.getName() + " | " + app.getAuthor() + " | " + app.getVersionName());
        }
        // The mute state is applied before the URL is set and playback starts.
        if (data.isVideoAd() && holder.getVideoView() != null) {
            holder.getVideoView().setVisibility(View.VISIBLE);
            if (holder.getSoundControlView() != null) holder.getSoundControlView().setVisibility(View.VISIBLE);
            holder.setMuteIfCan(muted);
            holder.getVideoView().setupVideoUrl(data.getVideoUrl());
            holder.getVideoView().getVideoController().start();
        }
    }

    /**
     * Called by render with the RenderException's code and message, just before render returns
     * false.
     */
    abstract void onRenderFailure(int code, String message);

    /** A user interaction (see AdUserInteraction) on the rendered ad. */
    abstract void onInteraction(AdUserInteraction interaction);

    /** The rendered ad was shown (true) or hidden, and for how long it has been shown. */
    void onShowStatus(boolean shown) {
    }

    void onShowTime(int ms) {
    }

    /**
     * Like onShowStatus and onShowTime, this no-op hook runs after the matching listener has been
     * told.
     */
    void onVideoStatus(TVideoController.Status status) {
    }

    @Override
    public void onActionPerformed(String target, String action, Bundle args) {
        switch (target) {
            case "click":
                // An unknown action gives null, which skips onInteraction. A Mute click reaches
                // onInteraction after the listener hears whether "selected" is 1.
                AdUserInteraction interaction = AdUserInteraction.interaction(action);
                if (interaction == AdUserInteraction.Mute && videoListener != null) {
                    videoListener.onMutedButtonClick(args.getInt("selected") == 1);
                }
                if (interaction != null) onInteraction(interaction);
                break;
            case "lifecycle":
                if ("showStatusDidChange".equals(action)) {
                    boolean shown = args.getBoolean("hasFocus");
                    if (focusListener != null) focusListener.onViewShowStatusChange(shown);
                    onShowStatus(shown);
                } else if ("showTimeDidChange".equals(action)) {
                    if (focusListener != null) focusListener.onShowTimeDidChange(args.getInt("time"));
                    onShowTime(args.getInt("time"));
                }
                break;
            case "video":
                if ("statusDidChange".equals(action)) {
                    int status = args.getInt("status");
                    // Status is 1-based. 0, which getInt also returns for a missing key, is
                    // ignored, and 1 maps to the first Status constant.
                    if (status > 0) {
                        TVideoController.Status s = TVideoController.Status.values()[status - 1];
                        if (videoListener != null) videoListener.onVideoStatusDidChange(s);
                        onVideoStatus(s);
                    }
                } else if ("playTimeDidChange".equals(action) && videoListener != null) {
                    videoListener.onVideoPlayTimeDidChange(args.getInt("time"));
                } else if ("progressDidChange".equals(action) && videoListener != null) {
                    // Progress arrives in quarters: 25 maps to the first Progress constant, 50 to
                    // the second, and so on up to 100 for the fourth.
                    videoListener.onVideoProgressDidChange(TVideoController.Progress.values()[args.getInt("progress") / 25 - 1]);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public <T extends View> T getElement(String type, Class<T> clazz) {
        // Gives null before render, when the holder lacks the element, or when the view is not of
        // the requested class.
        View view = holder == null ? null : holder.getViewById(type);
        return clazz.isInstance(view) ? clazz.cast(view) : null;
    }

    /** Shows the element in its place in the layout. */
    @Override
    public void replaceElementToContainer(String type) {
        View view = getElement(type, View.class);
        if (view != null) view.setVisibility(View.VISIBLE);
    }

    @Override
    public void setVideoInteractionListener(VideoInteractionListener listener) {
        videoListener = listener;
    }

    @Override
    public void setMuted(boolean isMuted) {
        // Stored so that a later render's bind uses it, and applied now when a holder already
        // exists.
        muted = isMuted;
        if (holder != null) holder.setMuteIfCan(isMuted);
    }

    @Override
    public void setFocusListener(ViewVisibilityListener listener) {
        focusListener = listener;
    }

    void destroy() {
        if (holder != null) holder.destroy();
    }
}
