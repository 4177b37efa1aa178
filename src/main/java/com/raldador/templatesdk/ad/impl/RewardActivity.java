/*
 * Full-screen host activity for a reward ad, which is handed over through the static rewardShower
 * field before launch. Once the root FrameLayout has finished its first layout, the activity
 * passes the layout and itself to showAd. The Back key is consumed, so it cannot dismiss the ad.
 */
package com.raldador.templatesdk.ad.impl;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class RewardActivity extends Activity {

    private ViewGroup rootLayout;
    public static RewardAdImpl rewardShower;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootLayout = new FrameLayout(this);
        rootLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(this.rootLayout);
        // Waits for layout so the container has its final size before the ad is placed; if
        // rewardShower is null, nothing is shown.
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                getRootLayout(RewardActivity.this).getViewTreeObserver().removeGlobalOnLayoutListener(this);
                RewardAdImpl shower = RewardActivity.rewardShower;
                if (shower != null) {
                    shower.showAd(getRootLayout(RewardActivity.this), RewardActivity.this);
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)){
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    public static ViewGroup getRootLayout(RewardActivity activity) {
        return activity.rootLayout;
    }
}
