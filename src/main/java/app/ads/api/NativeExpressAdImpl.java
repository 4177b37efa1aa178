/*
 * Adapts the public template-render interface onto a BindViewAdHost delegate. Size, container and
 * listeners are stored on the host, and load, show, destroy and bidding are forwarded to it.
 * Setting a container also posts a NativeExpressMeasureTask to that container. The task runs later
 * on the container's message queue, not during this call.
 */
package app.ads.api;

import android.app.Activity;
import android.view.ViewGroup;

import com.selvavio.core.logging.Timber;
import com.selvavio.sa.api.SAAdNativeExpress;

import ads.loader.BaseAdLoader;

import ads.express.BindViewAdHost;
import ads.express.NativeExpressMeasureTask;

/**
 * 模板渲染接口适配
 */
public final class NativeExpressAdImpl implements SAAdNativeExpress {
    public final BindViewAdHost delegate;

    public NativeExpressAdImpl(Activity activity, String slotId) {
        this.delegate = new BindViewAdHost(activity, slotId);
    }

    @Override
    public void setExpressViewSize(int width, int height) {
        BindViewAdHost host = delegate;
        // Width and height are only stored and nothing here checks them, so zero or negative
        // values reach the host unchanged.
        host.expressWidth = width;
        host.expressHeight = height;
    }

    @Override
    public void load() {
        BaseAdLoader loader = delegate;
        loader.ecpm = 0;
        loader.loadAd();
    }

    @Override
    public void show() {
        delegate.show();
    }

    @Override
    public void setAdContainer(ViewGroup container) {
        BindViewAdHost host = delegate;
        host.container = container;
        // A null container clears the host's container and posts no measure task. A failure to
        // post is logged and ignored, so this setter does not throw.
        if (container != null) {
            try {
                container.post(new NativeExpressMeasureTask(host));
            } catch (Throwable e) {
                Timber.e(e);
            }
        }
    }

    @Override
    public void setADListener(SANativeExpressListener listener) {
        BindViewAdHost host = delegate;
        host.listener = listener;
        host.expressListener = listener;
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
