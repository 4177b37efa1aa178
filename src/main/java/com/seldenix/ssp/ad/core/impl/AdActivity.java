/*
 * Full-screen host that renders one ad, found in AdRegistry by the intent's "uuid" extra, into a
 * FrameLayout filling the window. onCreate registers the activity with AdTraceReporter so close()
 * can finish it from any thread. It then posts the render so it runs after layout, when the
 * container has real pixel sizes to convert to dp. Back presses are swallowed, so the activity
 * ends only through close() or a failed lookup or render.
 */
package com.seldenix.ssp.ad.core.impl;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.FrameLayout;

import com.seldenix.ssp.ad.utils.AdTraceReporter;
import com.raldador.templatesdk.re.layout.DpUtils;

public class AdActivity extends Activity implements AdTraceReporter.CloseListener {
    private void renderAd(AbstractBaseAd abstractBaseAd, FrameLayout frameLayout) {
        abstractBaseAd.buildAdView(this, DpUtils.pxToDp(this, frameLayout.getWidth()), DpUtils.pxToDp(this, frameLayout.getHeight()));
        // A null view holder after building means rendering failed; the ad is told and the
        // activity closes.
        if (abstractBaseAd.adViewHolder == null) {
            abstractBaseAd.onRenderFailure(8194, "渲染失败。");
            finish();
            return;
        }
        abstractBaseAd.renderWhenReady(frameLayout, this);
    }

    @Override
    public final void close() {
        runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                AdActivity.this.finish();
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        // Zero resources turn off the exit animation.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Must come before setContentView, or the window feature request throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        AdTraceReporter.getInstance().register("ActivityDes", this);
        String stringExtra = getIntent().getStringExtra("uuid");
        AbstractBaseAd findAd = AdRegistry.getInstance().findAd(stringExtra);
        if (findAd == null) {
            finish();
            return;
        }
        final FrameLayout frameLayout = new FrameLayout(this);
        frameLayout.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        frameLayout.setFitsSystemWindows(true);
        setContentView(frameLayout);
        final AbstractBaseAd abstractBaseAd = findAd;
        // Posting defers rendering until after the first layout pass; called directly, getWidth
        // and getHeight would still be 0.
        frameLayout.post(new Runnable() {
            @Override
            public final void run() {
                AdActivity.this.renderAd(abstractBaseAd, frameLayout);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AdTraceReporter.getInstance().unregister("ActivityDes", this);
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        // 4 is KEYCODE_BACK; returning true consumes it, so back doesn't close the ad.
        if (i == 4) {
            return true;
        }
        return super.onKeyDown(i, keyEvent);
    }
}
