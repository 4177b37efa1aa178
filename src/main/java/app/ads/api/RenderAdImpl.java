/*
 * Adapts the public self-render interface onto a RenderAdView delegate, which loads the ad and
 * exposes its material and media view. bindView only records the caller's container, clickable
 * views, close views and shake view on the delegate. load wipes the previous result before
 * loading, so the same object can be loaded again.
 */
package app.ads.api;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.selvavio.sa.api.SAAdRender;
import com.selvavio.sa.base.SAVideoListener;
import com.selvavio.sa.bean.SARenderAdBean;

import ads.nativead.RenderAdView;

import java.util.ArrayList;
import java.util.List;

/**
 * 自渲染接口适配
 */
public final class RenderAdImpl implements SAAdRender {
    public final RenderAdView delegate;

    public RenderAdImpl(Activity activity,String slotId) {
        this.delegate = new RenderAdView(activity,slotId);
    }

    @Override
    public void bindView(ViewGroup container, List clickableViews, View shakeHintView, List touchTriggerTypes) {
        RenderAdView view = delegate;
        // Only stores the references; the winner registers them when shown. A clickable view whose
        // trigger type (same index) is TRIGGER_CLOSE is a close view.
        view.container = container;
        // Fresh lists are made on each call, so a repeated bindView replaces the earlier views
        // instead of adding to them.
        view.clickViews = new ArrayList<>();
        view.closeViews = new ArrayList<>();
        // Views are matched to touchTriggerTypes by index. A type entry that is missing, or past
        // the end of that list, makes the view a plain click view. For example, views [a, b] with
        // types [TRIGGER_CLOSE] put a in closeViews and b in clickViews. A null clickableViews
        // leaves both lists empty.
        for (int i = 0; clickableViews != null && i < clickableViews.size(); i++) {
            boolean close = touchTriggerTypes != null && i < touchTriggerTypes.size()
                    && Integer.valueOf(TRIGGER_CLOSE).equals(touchTriggerTypes.get(i));
            (close ? view.closeViews : view.clickViews).add((View) clickableViews.get(i));
        }
        view.shakeView = shakeHintView;
    }

    @Override
    public SARenderAdBean getAdMaterial() {
        return delegate.adMaterial;
    }

    @Override
    public View getMediaView() {
        View view = delegate.mediaView;
        if (view != null) {
            return view;
        }
        return null;
    }

    @Override
    public boolean isVideo() {
        // True exactly when the delegate has a media view. It is false whenever mediaView is null,
        // including right after load clears it.
        return getMediaView()!=null;
    }

    @Override
    public void load() {
        RenderAdView view = delegate;
        // 重新加载前清空上一次的素材与状态
        view.loadedAd = null;
        view.mediaView = null;
        view.adMaterial = null;
        view.adList.clear();
        view.viewList.clear();
        view.ecpm = 0;
        view.loadAd();
    }

    @Override
    public void show() {
        delegate.show();
    }

    @Override
    public void setADListener(SARenderListener listener) {
        RenderAdView view = delegate;
        view.listener = listener;
        view.renderListener = listener;
    }

    @Override
    public void setVideoListener(SAVideoListener listener) {
        delegate.videoListener = listener;
    }

    @Override
    public void destroy() {
        delegate.destroy();
    }

    @Override
    public void doBiding(boolean success, int ecpm) {
        delegate.notifyBidding(success, ecpm);
    }

    @Override
    public int getECPM() {
        return delegate.ecpm;
    }

}
