/*
 * Click handler that NativeAd2 attaches to each close view: a tap empties the RenderAdView
 * container so the ad disappears, without destroying the ad itself.
 */
package ads.adapter;

import android.view.View;
import android.view.ViewGroup;

import ads.nativead.RenderAdView;

public final class NativeClickListener implements View.OnClickListener {
    public final NativeAd2 nativeAd;

    public NativeClickListener(NativeAd2 nativeAd) {
        this.nativeAd = nativeAd;
    }

    @Override
    public void onClick(View v) {
        ViewGroup container = ((RenderAdView) nativeAd.adCallback).container;
        if (container != null) container.removeAllViews();
    }
}
