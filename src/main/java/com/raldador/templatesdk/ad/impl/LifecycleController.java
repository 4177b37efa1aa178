/*
 * Wraps a CompositeListener of bindable ad components: refreshComponents calls bind on each of its
 * targets in order, and destroy passes destruction on to the composite. It also defines the Status
 * values and StatusListener callbacks for ad display and countdown state.
 */
package com.raldador.templatesdk.ad.impl;

import android.view.View;

import com.seldenix.ssp.ad.aa.LifecycleCallback;
import com.seldenix.ssp.ad.aa.ViewShowListener;
import com.raldador.templatesdk.c.Bindable;
import com.raldador.templatesdk.c.CompositeListener;
import com.raldador.templatesdk.re.core.Destroyable;

public class LifecycleController implements Destroyable {

    private final CompositeListener adComponents;

    public LifecycleController(CompositeListener components) {
        this.adComponents = components;
    }

    public static LifecycleController create(CompositeListener components) {
        return new LifecycleController(components);
    }

    /**
     * Walks the composite's targets list directly, so whatever that list holds at call time is
     * what gets re-bound.
     */
    public void refreshComponents() {
        for (Bindable component : adComponents.targets) {
            component.bind();
        }
    }

    public void addCallback(StatusListener listener) {

    }

    /**
     * Lifecycle stages of a displayed ad; the CD_ values track a countdown.
     */
    public enum Status {
        UNKNOWN,
        LOAD_ON_WINDOW,
        REMOVE_FROM_WINDOW,
        SHOWING,
        CD_SHOWING, //开始倒计时并显示
        CD_PAUSE, //倒计时暂停
        CD_FINISH; //倒计时结束
    }

    public void addCallback(LifecycleCallback listener) {

    }

    public void bindView(View child, ViewShowListener listener) {

    }

    @Override
    public void destroy() {
        adComponents.destroy();
    }

    /**
     * Receives each status transition together with the previous value, plus updates for progress
     * and countdown seconds.
     */
    public interface StatusListener {
        void onStatusChanged(Status previous, Status status);
        void onProgressChanged(int progress);
        void onCountdownChanged(int seconds);
    }
}
