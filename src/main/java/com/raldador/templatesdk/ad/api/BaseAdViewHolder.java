/*
 * Wraps the views of a rendered ad template and turns touches, visibility changes and video events
 * into onActionPerformed calls. An instance is built in one of two ways: from a ComponentManager,
 * whose keyed elements are looked up once into final fields, or from a plain root view plus a list
 * of clickable views. Nothing is wired until setActionListener runs. It picks a lifecycle
 * controller, registers every touch listener through one CompositeListener, hooks the video
 * controller, and refreshes the components last. Each event reaches the listener as a target
 * (lifecycle, click or video), an action and a Bundle. destroy then releases the video controller,
 * the lifecycle controller and the archive.
 */
package com.raldador.templatesdk.ad.api;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.seldenix.ssp.ad.visibility.ViewVisibilityListener;
import com.raldador.templatesdk.ad.impl.AdLifecycleController;
import com.raldador.templatesdk.ad.impl.FocusVisibilityAd;
import com.raldador.templatesdk.ad.impl.LifecycleController;
import com.raldador.templatesdk.c.CompositeListener;
import com.raldador.templatesdk.c.SwipeTouchListener;
import com.raldador.templatesdk.c.TouchClickListener;
import com.raldador.templatesdk.re.core.ComponentManager;
import com.raldador.templatesdk.re.core.ComponentViewHolder;
import com.raldador.templatesdk.re.core.Logger;
import com.raldador.templatesdk.re.element.AdLogoView;
import com.raldador.templatesdk.re.element.InteractionSwipeView;
import com.raldador.templatesdk.re.element.InteractionView;
import com.raldador.templatesdk.re.element.SixElementsView;
import com.raldador.templatesdk.re.element.StateButton;
import com.raldador.templatesdk.re.element.VideoView;
import com.raldador.templatesdk.re.layout.DpUtils;
import com.raldador.templatesdk.re.renderer.BaseConfig;
import com.raldador.templatesdk.re.video.TVideoController;

import java.util.List;

public class BaseAdViewHolder {

    /**
     * Bit flags for the options argument of setActionListener, and they can be ORed together. For
     * example, passing LISTENER_OPTIONS_CLICK | LISTENER_OPTIONS_VIDEO (1 | 4 = 5) skips the
     * lifecycle binding.
     */
    public static final int LISTENER_OPTIONS_CLICK = 1;

    public static final int LISTENER_OPTIONS_LIFE_CYCLE = 2;

    public static final int LISTENER_OPTIONS_VIDEO = 4;

    /**
     * Equals 7, so click, lifecycle and video events are all wired.
     */
    public static final int LISTENER_OPTIONS_DEFAULT = LISTENER_OPTIONS_CLICK | LISTENER_OPTIONS_LIFE_CYCLE | LISTENER_OPTIONS_VIDEO;

    /**
     * Null when the holder was built from a root view and click views. In that case every element
     * field is also null, and getViewById returns null.
     */
    private final ComponentManager archive;
    private final View rootView;
    /**
     * Set only by the root-view constructor, and it drives the custom click branch of
     * setActionListener.
     */
    private final List<View> clickViews;
    private final ViewGroup mediaContainer;
    private final InteractionView interactionView;
    private final ImageView mainImageView;
    private final ImageView appIconImageView;
    private final View skipView;
    private final View closeView;
    private final TextView titleTextView;
    private final TextView descTextView;
    private final View callToActionView;
    private final StateButton soundControlView;
    private final SixElementsView sixElementView;
    private final VideoView videoView;
    private final View playFinishView;
    private final AdLogoView adLogo;
    private final View downloadView;
    private final View adContainer;

    /**
     * The callbacks registered in setActionListener capture that method's parameter, not this
     * field. Replacing this field later does not redirect events that are already registered.
     */
    private BaseActionInterface baseActionInterface;
    /**
     * Makes destroy run its release steps at most once. This covers both an explicit call and the
     * later call from finalize.
     */
    private boolean isDestroyed = false;
    /**
     * Stays null until setActionListener runs, which is why destroy checks it.
     */
    private LifecycleController lifecycleController;

    /**
     * 初始化创建
     *
     * @param archive 构建信息
     */
    public BaseAdViewHolder(ComponentManager archive) {
        this.archive = archive;
        // A template without a root holder leaves rootView null.
        if (archive.rootHolder != null) {
            rootView = archive.rootHolder.constructView();
        } else {
            rootView = null;
        }
        mediaContainer = archive.findView(AdElementType.mediaContainer, ViewGroup.class);
        // The keys "interaction", "skip", "video" and "ad_logo" are literals here, not
        // AdElementType constants. For example, skipView is looked up by "skip", not by countSkip.
        interactionView = archive.findView("interaction", InteractionView.class);
        mainImageView = archive.findView(AdElementType.mainImage, ImageView.class);
        appIconImageView = archive.findView(AdElementType.appIconImage, ImageView.class);
        skipView = archive.findView("skip", View.class);
        closeView = archive.findView(AdElementType.close, View.class);
        titleTextView = archive.findView(AdElementType.title, TextView.class);
        descTextView = archive.findView(AdElementType.desc, TextView.class);
        callToActionView = archive.findView(AdElementType.callToAction, View.class);
        downloadView = archive.findView(AdElementType.ctaDownload, View.class);
        soundControlView = archive.findView(AdElementType.mute, StateButton.class);
        // Looked up as a plain View and then cast. The element under the sixElements key must
        // therefore be a SixElementsView, or construction throws ClassCastException.
        sixElementView = (SixElementsView) archive.findView(AdElementType.sixElements, View.class);
        videoView = archive.findView("video", VideoView.class);
        playFinishView = archive.findView("", View.class);
        adLogo = archive.findView("ad_logo", AdLogoView.class);
        adContainer = archive.findView(AdElementType.adContainer, View.class);
        // Kept null in this mode, so only the archive's click holders produce click events.
        clickViews = null;
    }

    /**
     * 初始化创建
     *
     * @param rootView   构建视图
     * @param clickViews 可点击视图
     */
    public BaseAdViewHolder(View rootView, List<View> clickViews) {
        // Used for a layout built outside the template engine. Every element field stays null, and
        // each view in clickViews is later reported as a callToAction click.
        this.rootView = rootView;
        this.clickViews = clickViews;
        archive = null;
        mediaContainer = null;
        interactionView = null;
        mainImageView = null;
        appIconImageView = null;
        skipView = null;
        closeView = null;
        titleTextView = null;
        descTextView = null;
        callToActionView = null;
        soundControlView = null;
        sixElementView = null;
        videoView = null;
        playFinishView = null;
        adLogo = null;
        downloadView = null;
        adContainer = null;
    }


    /**
     * 根据构建信息和活动控制生成生命周期管理及事件管理
     */
    public void setActionListener(boolean registerLifecycle, Activity activity, BaseActionInterface baseActionInterface) {
        // Wires all three event groups through LISTENER_OPTIONS_DEFAULT.
        setActionListener(registerLifecycle, activity, LISTENER_OPTIONS_DEFAULT, baseActionInterface);
    }

    /**
     * Replaces the stored listener and builds a new CompositeListener. The options bitmask then
     * decides which groups are wired. Calling this again creates another controller and another
     * set of listeners.
     */
    public void setActionListener(boolean registerLifecycle, Activity activity, int options, final BaseActionInterface baseActionInterface) {
        this.baseActionInterface = baseActionInterface;
        CompositeListener compositeListener = new CompositeListener();
        // When true, an AdLifecycleController is used, and it applies safe-area guides if an
        // activity is given. Otherwise a FocusVisibilityAd is used, which also reports the visible
        // ratio as lifecycle/showVisibleRatioChange with a "ratio" float.
        if (registerLifecycle) {
            AdLifecycleController controller = AdLifecycleController.create(compositeListener, rootView, archive);
            if (activity != null) {
                controller.applySafeAreaGuides(activity);
            }
            lifecycleController = controller;
        } else {
            FocusVisibilityAd controller = FocusVisibilityAd.create(compositeListener, rootView, archive);
            controller.setVisibilityRatioListener(visibleRatio -> {
                Bundle bundle = new Bundle();
                bundle.putFloat("ratio", visibleRatio);
                baseActionInterface.onActionPerformed("lifecycle", "showVisibleRatioChange", bundle);
            });
            lifecycleController = controller;
        }
        // With the lifecycle bit set, visibility changes are reported as showStatusDidChange and
        // elapsed show time as showTimeDidChange.
        if ((options & LISTENER_OPTIONS_LIFE_CYCLE) != 0) {
            lifecycleController.bindView(rootView, new ViewVisibilityListener() {
                @Override
                public void onViewShowStatusChange(boolean isVisible) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("hasFocus", isVisible);
                    // Converts the root's top-left corner and its (width, height) corner through
                    // DpUtils. For example, a 300×250 root passes {0, 0} and {300, 250}.
                    int[] localOnScreenPosition = DpUtils.convertPointToView(rootView, new int[]{0, 0}, null);
                    int[] widthHeight = DpUtils.convertPointToView(rootView, new int[]{rootView.getWidth(), rootView.getHeight()}, null);
                    // Coordinates and size are added only while visible, so a hidden event carries
                    // just hasFocus=false.
                    if (isVisible) {
                        bundle.putInt("leftTopX", localOnScreenPosition[0]);
                        bundle.putInt("leftTopY", localOnScreenPosition[1]);
                        bundle.putInt("rightBottomX", widthHeight[0]);
                        bundle.putInt("rightBottomY", widthHeight[1]);
                        //rootView 的宽高
                        bundle.putInt("width", rootView.getWidth());
                        bundle.putInt("height", rootView.getHeight());
                    }
                    baseActionInterface.onActionPerformed("lifecycle", "showStatusDidChange", bundle);
                }

                @Override
                public void onShowTimeDidChange(int showElapsedTime) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("time", showElapsedTime);
                    baseActionInterface.onActionPerformed("lifecycle", "showTimeDidChange", bundle);
                }
            });
        }
        // Click holders are wired only in archive mode with the click bit set. Each holder gets
        // its own callback, which resolves the holder's type from the reported id.
        if (archive != null && (options & LISTENER_OPTIONS_CLICK) != 0) {
            for (ComponentViewHolder clickHolder : archive.clickHolders) {
                // Fires the archive trigger for the id before reporting it. Down and up
                // coordinates are cast to int, and args are merged after them, so any args key of
                // the same name replaces them.
                TouchClickListener.TouchCallback touchCallback = (finalDownEvent, finalUpEvent, id, args) -> {
                    ComponentViewHolder holder = archive.getHolder(id);
                    String type = holder.getType();
                    archive.dispatchTrigger(id);
                    Logger.debug("holder view click target type: " + type + ", id: " + id);
                    Bundle bundle = new Bundle();
                    bundle.putInt("downX", (int) finalDownEvent.getX());
                    bundle.putInt("downY", (int) finalDownEvent.getY());
                    bundle.putInt("upX", (int) finalUpEvent.getX());
                    bundle.putInt("upY", (int) finalUpEvent.getY());
                    // "id" is written after putAll, so the holder id always wins over an "id"
                    // entry in args.
                    bundle.putAll(args);
                    bundle.putString("id", id);
                    // The mute holder ignores touch_down events, and such an event reports
                    // nothing. This way the toggle flips once per tap instead of twice.
                    if (type.equals(AdElementType.mute) && soundControlView != null) {
                        if ("touch_down".equals(args.getString("touchType"))) {
                            return;
                        }
                        // Flips the button's selected state and reports the new state. For
                        // example, unselected becomes selected, the bundle gets selected=1, and
                        // the video, if any, is muted.
                        soundControlView.setSelected(!soundControlView.isSelected());
                        bundle.putInt("selected", soundControlView.isSelected() ? 1 : 0);
                        if (videoView != null && videoView.getVideoController() != null) {
                            videoView.getVideoController().setMuted(soundControlView.isSelected());
                        }
                    }
                    baseActionInterface.onActionPerformed("click", type, bundle);
                };
                // For a swipe view with no swipe config, the whole view gets a SwipeTouchListener
                // with default parameters, and the loop moves to the next holder. With a config,
                // the CTA view gets a configured listener only when the swipe mode is nonzero, and
                // mode 0 registers nothing for this holder.
                if (clickHolder.constructView() instanceof InteractionSwipeView) {
                    InteractionSwipeView interactionSwipeView = (InteractionSwipeView) clickHolder.constructView();
                    BaseConfig.SwipeConfig config = interactionSwipeView.getSwipe();
                    if (config == null) {
                        compositeListener.register(new SwipeTouchListener(clickHolder.constructView(), touchCallback, clickHolder.getId()));
                        continue;
                    }
                    if (interactionSwipeView.getSwipe().getSwipeMode() != 0) {
                        compositeListener.register(new SwipeTouchListener(interactionSwipeView.getCtaView(), touchCallback, clickHolder.getId(), config.getSwipeDistance(), config.getSwipeLimitAngle(), config.getSwipeDirection(),
                                true));
                    }
                } else {
                    // For other holders with swipe settings, mode 0 registers a configured
                    // SwipeTouchListener with a final flag of true.
                    if (clickHolder.getSwipe() != null) {
                        BaseConfig.SwipeConfig config = clickHolder.getSwipe().getSwipeConfig();
                        if (config.getSwipeMode() == 0) {
                            compositeListener.register(new SwipeTouchListener(clickHolder.constructView(), touchCallback, clickHolder.getId(), config.getSwipeDistance(), config.getSwipeLimitAngle(), config.getSwipeDirection(),
                                    true));
                        } else {
                            // In a nonzero mode, direction 1 registers a SwipeTouchListener with a
                            // final flag of false, and any other direction falls back to a plain
                            // tap listener.
                            if (config.getSwipeDirection() == 1) {
                                compositeListener.register(new SwipeTouchListener(clickHolder.constructView(), touchCallback, clickHolder.getId(), config.getSwipeDistance(), config.getSwipeLimitAngle(), config.getSwipeDirection(),
                                        false));
                            } else {
                                compositeListener.register(new TouchClickListener(clickHolder.constructView(), touchCallback, clickHolder.getId()));
                            }
                        }
                    } else {
                        compositeListener.register(new TouchClickListener(clickHolder.constructView(), touchCallback, clickHolder.getId()));
                    }
                }

            }
            // Sub-actions from the archive are reported under the click target, with the action in
            // "sub".
            archive.setSubAction((target, action) -> {
                Logger.debug("holder view sub click target: " + target + ", action: " + action);
                Bundle bundle = new Bundle();
                bundle.putString("sub", action);
                baseActionInterface.onActionPerformed("click", target, bundle);
            });
        }
        // In root-view mode, each supplied view reports as a callToAction click. The listener id
        // is also callToAction, so the bundle's "id" is "cta".
        if (clickViews != null && (options & LISTENER_OPTIONS_CLICK) != 0) {
            for (View view : clickViews) {
                TouchClickListener.TouchCallback touchCallback = (finalDownEvent, finalUpEvent, id, args) -> {
                    Logger.debug("holder view click target type: " + "custom" + ", id: " + id);
                    Bundle bundle = new Bundle();
                    bundle.putInt("downX", (int) finalDownEvent.getX());
                    bundle.putInt("downY", (int) finalDownEvent.getY());
                    bundle.putInt("upX", (int) finalUpEvent.getX());
                    bundle.putInt("upY", (int) finalUpEvent.getY());
                    bundle.putAll(args);
                    bundle.putString("id", id);
                    baseActionInterface.onActionPerformed("click", AdElementType.callToAction, bundle);
                };
                compositeListener.register(new TouchClickListener(view, touchCallback, AdElementType.callToAction));
            }
        }
        // Video events are hooked only if the video view and its controller already exist when
        // this method runs.
        if ((options & LISTENER_OPTIONS_VIDEO) != 0) {
            if (videoView != null && videoView.getVideoController() != null) {
                TVideoController controller = videoView.getVideoController();
                controller.addReceiver(new TVideoController.TInteractionListener() {

                    @Override
                    public void onStatusDidChange(TVideoController.Status status) {
                        Bundle bundle = new Bundle();
                        // Maps player status to an int: Ready 1, Playing 2, Pause 3, Finish 4,
                        // Error 5. Any other status stays 0.
                        int state = 0;
                        switch (status) {
                            case Error:
                                state = 5;
                                break;
                            case Finish:
                                state = 4;
                                break;
                            case Pause:
                                state = 3;
                                break;
                            case Playing:
                                state = 2;
                                break;
                            case Ready:
                                state = 1;
                                // Only the Ready event carries the duration.
                                bundle.putInt("duration", controller.getDuration());
                                break;
                        }
                        bundle.putInt("status", state);
                        baseActionInterface.onActionPerformed("video", "statusDidChange", bundle);
                    }

                    @Override
                    public void onPlayTimeDidChange(int playTime) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("time", playTime);
                        baseActionInterface.onActionPerformed("video", "playTimeDidChange", bundle);
                    }

                    @Override
                    public void onProgressDidChange(TVideoController.Progress progress) {
                        Bundle bundle = new Bundle();
                        int progressVal = 0;
                        // Progress quartiles map to 25, 50, 75 or 100. Any other value reports 0.
                        switch (progress) {
                            case P25:
                                progressVal = 25;
                                break;
                            case P50:
                                progressVal = 50;
                                break;
                            case P75:
                                progressVal = 75;
                                break;
                            case P100:
                                progressVal = 100;
                                break;
                        }
                        bundle.putInt("progress", progressVal);
                        baseActionInterface.onActionPerformed("video", "progressDidChange", bundle);
                    }
                });
            }
        }
        // Runs after all the listeners above have been registered and bound.
        lifecycleController.refreshComponents();
    }

    /**
     * Releases resources in this order: video controller, lifecycle controller, archive. It then
     * sets the flag, so later calls return at once.
     */
    public void destroy() {
        if (isDestroyed) {
            return;
        }
        if (videoView != null && videoView.getVideoController() != null) {
            TVideoController videoController = this.videoView.getVideoController();
            if (videoController != null) {
                videoController.release();
            }
        }
        if (lifecycleController != null) {
            lifecycleController.destroy();
        }
        if (archive != null) {
            archive.destroy();
        }
        isDestroyed = true;
    }

    /**
     * Releases resources on garbage collection as a fallback. After an explicit destroy, the flag
     * makes this call return without doing anything.
     */
    @SuppressWarnings("deprecation")
    @Override
    public void finalize() throws Throwable {
        super.finalize();
        destroy();
    }

    public View getAdContainer() {
        return adContainer;
    }

    public AdLogoView getAdLogo() {
        return adLogo;
    }

    public ImageView getAppIconImageView() {
        return appIconImageView;
    }

    public View getCallToActionView() {
        return callToActionView;
    }

    public View getCloseView() {
        return closeView;
    }

    public TextView getDescTextView() {
        return descTextView;
    }

    public View getDownLoadView() {
        return downloadView;
    }

    public InteractionView getInteractionView() {
        return interactionView;
    }

    public ImageView getMainImageView() {
        return mainImageView;
    }

    public ViewGroup getMediaContainer() {
        return mediaContainer;
    }

    public View getPlayFinishView() {
        return playFinishView;
    }

    public View getRootView() {
        return rootView;
    }

    public SixElementsView getSixElementView() {
        return sixElementView;
    }

    public View getSkipView() {
        return skipView;
    }

    public StateButton getSoundControlView() {
        return soundControlView;
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    public VideoView getVideoView() {
        return videoView;
    }

    /**
     * 根据配置元素Id找到对应的View
     *
     * @param id id
     * @return 对应的View
     */
    public View getViewById(String id) {
        // Returns null in root-view mode or when no holder has the id. Otherwise it returns that
        // holder's view.
        if (archive == null) {
            return null;
        }
        ComponentViewHolder holder = archive.getHolder(id);
        return holder != null ? holder.view() : null;
    }

    /**
     * Replaces only the stored field, not the listener captured by callbacks already registered.
     */
    public void setBaseActionInterface(BaseActionInterface baseActionInterface) {
        this.baseActionInterface = baseActionInterface;
    }

    /**
     * Sets the state directly instead of toggling it, and fires no click event. Without a sound
     * control view it does nothing, even when a video exists.
     */
    public void setMuteIfCan(boolean mute) {
        if (soundControlView != null) {
            soundControlView.setSelected(mute);
            if (videoView != null && videoView.getVideoController() != null) {
                videoView.getVideoController().setMuted(mute);
            }
        }
    }
}
