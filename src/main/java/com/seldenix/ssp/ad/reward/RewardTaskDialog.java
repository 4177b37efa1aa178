/*
 * Shows a dialog with one tappable label. A tap first reports a click through ClickCallback, then
 * tells RewardCompleteListener the task is done, then closes the dialog. The whole layout is built
 * in the constructor, so the dialog can be shown as soon as it exists.
 */
package com.seldenix.ssp.ad.reward;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seldenix.ssp.ad.R;

/** The reward task: the user opens the ad, which completes the task and earns the reward. */
public class RewardTaskDialog extends Dialog {
    private final RewardCompleteListener completeListener;
    private final ClickCallback clickCallback;

    public RewardTaskDialog(Context context, RewardCompleteListener completeListener, ClickCallback clickCallback) {
        super(context);
        this.completeListener = completeListener;
        this.clickCallback = clickCallback;
        setTitle(R.string.nm_reward_task_title);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // Padding values are raw pixels, not scaled for density.
        layout.setPadding(32, 32, 32, 32);
        TextView go = new TextView(context);
        go.setText(R.string.nm_reward_task_go);
        go.setTextColor(Color.WHITE);
        go.setBackgroundColor(0xFFE65100);
        go.setPadding(24, 16, 24, 16);
        // Both callbacks are called without a null check, so non-null listeners must be passed to
        // the constructor.
        go.setOnClickListener(v -> {
            // The label's centre serves as both the down and the up point; a 200x60 label gives
            // (100, 30) for each.
            Point center = new Point(v.getWidth() / 2, v.getHeight() / 2);
            // Click first, completion second, dismiss last, so the dialog stays open until both
            // callbacks have returned.
            clickCallback.onClick("task", center, center, new Bundle(), v, true);
            completeListener.onComplete();
            dismiss();
        });
        layout.addView(go);
        setContentView(layout);
    }

    public interface RewardCompleteListener {
        void onComplete();
    }

    public interface ClickCallback {
        void onClick(String label, Point down, Point up, Bundle extras, android.view.View view, boolean flag);
    }
}
