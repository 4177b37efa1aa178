/*
 * Hosts one self-render slot for the base loader. createController builds an adapter for each
 * supplier entry. Each loaded adapter files its material, and for video its media view, under the
 * entry's viewKey in adList and viewList. onWinnerChosen then copies the winner's pair into
 * adMaterial and mediaView. The public container, click, close and shake views are read by
 * AdTouchState.showAd, so they must be set before it runs.
 */
package ads.nativead;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.selvavio.sa.api.SAAdRender;
import com.selvavio.sa.base.SAVideoListener;
import com.selvavio.sa.bean.SARenderAdBean;
import com.selvavio.sa.model.AdSupplierInfo;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ads.adapter.NativeAd2;
import ads.loader.AdBaseController;
import ads.loader.BaseAdLoader;
import app.ad.express.AdTouchState;

/**
 * Self-render host (not a View): each supplier entry's material and media view are kept under its
 * viewKey; the winner's become the ad's material and media view, and the winner registers the
 * app's views.
 */
public final class RenderAdView extends BaseAdLoader implements RenderEvent {
    public ViewGroup container;
    public List<View> clickViews;
    public List<View> closeViews;
    public View shakeView;
    public SARenderAdBean adMaterial;
    public View mediaView;
    /** The winning adapter. */
    public Object loadedAd;
    public final Map<String, SARenderAdBean> adList = new HashMap<>();
    public final Map<String, View> viewList = new HashMap<>();
    public SAAdRender.SARenderListener renderListener;
    public SAVideoListener videoListener;

    public RenderAdView(Activity activity, String slotId) {
        super(activity, slotId);
    }

    @Override
    protected AdBaseController createController(AdSupplierInfo info) {
        // Each adapter gets a soft reference to the activity and this host; supplier ids other
        // than "sy" and "ptg" get null.
        SoftReference<Activity> ref = new SoftReference<>(getActivity());
        if ("sy".equals(info.supplierId)) {
            return new NativeAd2(ref, this);
        }
        if ("ptg".equals(info.supplierId)) {
            return new AdTouchState(ref, this);
        }
        return null;
    }

    public void putBean(String supplierId, SARenderAdBean bean) {
        adList.put(supplierId, bean);
    }

    public void putView(String supplierId, View view) {
        viewList.put(supplierId, view);
    }

    @Override
    protected void onWinnerChosen(AdBaseController winner) {
        String id = winner.supplierInfo.viewKey;
        // Looked up by viewKey, the key AdTouchState stores under. A winner that stored no view,
        // such as a non-video ptg ad, leaves mediaView null.
        adMaterial = adList.get(id);
        mediaView = viewList.get(id);
        loadedAd = winner;
    }
}
