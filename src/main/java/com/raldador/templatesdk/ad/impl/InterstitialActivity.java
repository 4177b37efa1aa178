/*
 * Full-screen host activity for an interstitial ad, which is handed over through the static
 * interstitialShower field before launch. The activity registers itself on that object, then asks
 * it to show the ad inside the root FrameLayout once layout completes. Back presses are consumed.
 */
package com.raldador.templatesdk.ad.impl;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class InterstitialActivity extends Activity {

    private ViewGroup rootLayout;
    public static InterstitialAdImpl interstitialShower;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // interstitialShower must already be set when the activity is created; a null value throws
        // NullPointerException here.
        interstitialShower.activity = this;
        rootLayout = new FrameLayout(this);
        rootLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(this.rootLayout);
        // Showing waits for the first layout pass so the root has real dimensions; the listener
        // removes itself so show runs only once.
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                getRootLayout(InterstitialActivity.this).getViewTreeObserver().removeGlobalOnLayoutListener(this);
                InterstitialAdImpl shower = InterstitialActivity.interstitialShower;
                if (shower != null) {
                    shower.show(getRootLayout(InterstitialActivity.this), InterstitialActivity.this);
                }
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        // Passing zero for both animations removes the closing transition.
        overridePendingTransition(0, 0);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)){
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    public static ViewGroup getRootLayout(InterstitialActivity activity) {
        return activity.rootLayout;
    }
}
