/*
 * A BaseAdLoader for native express slots. createController returns FeedAd for the sy supplier,
 * NativeExpressAd2 for ptg and null for any other supplier, each built with a soft reference to
 * the activity and this host.
 */
package ads.express;

import android.app.Activity;
import android.view.ViewGroup;

import com.selvavio.sa.api.SAAdNativeExpress;
import com.selvavio.sa.model.AdSupplierInfo;

import java.lang.ref.SoftReference;

import ads.adapter.FeedAd;
import ads.bind.BindViewAdCallback;
import ads.loader.AdBaseController;
import ads.loader.BaseAdLoader;
import app.ad.express.NativeExpressAd2;

/**
 * Native express host: SY feed and Ptg template ads bid, the winner renders into the container.
 */
public final class BindViewAdHost extends BaseAdLoader implements BindViewAdCallback {
    /**
     * Set by the app; NativeExpressMeasureTask reads it to fill in an unset size.
     */
    public ViewGroup container;
    public SAAdNativeExpress.SANativeExpressListener expressListener;
    /** The ad's size in px; 0 takes the container's. */
    public int expressWidth;
    public int expressHeight;

    /**
     * The container is not taken here and has to be set before measuring; the measure task does
     * nothing while it is null.
     */
    public BindViewAdHost(Activity activity, String slotId) {
        super(activity, slotId);
    }

    @Override
    protected AdBaseController createController(AdSupplierInfo info) {
        SoftReference<Activity> ref = new SoftReference<>(getActivity());
        if ("sy".equals(info.supplierId)) {
            return new FeedAd(ref, this);
        }
        if ("ptg".equals(info.supplierId)) {
            return new NativeExpressAd2(ref, this);
        }
        return null;
    }
}
