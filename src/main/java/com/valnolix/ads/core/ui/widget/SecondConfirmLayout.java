/*
 * Covers its parent with a dimmed, clickable layer and centres a 280dp card asking whether to give
 * up the reward, with a keep-watching and a give-up button. Each button forwards to the matching
 * ActionCallback method; the layout itself decides nothing. The card starts dark grey and takes
 * the ad image as its background through BackgroundImageCallback, so the panel is usable before
 * the image arrives.
 */
package com.valnolix.ads.core.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnolix.ads.common.utils.DensityUtils2;
import com.valnolix.ads.common.utils.ImageLoader;

/**
 * The panel shown when a reward video is skipped early: keep watching for the reward, or give it
 * up. Its card shows the ad's image as background.
 */
public final class SecondConfirmLayout extends FrameLayout {
    /**
     * Both methods are called from button clicks; the implementer decides what keeping or giving
     * up the reward does.
     */
    public interface ActionCallback {
        void clickGetReward();

        void clickReject();
    }

    public final Button getRewardButton;
    public final Button rejectButton;

    public SecondConfirmLayout(Context context, String backgroundUrl, ActionCallback callback) {
        super(context);
        setBackgroundColor(Color.parseColor("#B3000000"));
        // Clickable so taps on the dim area are consumed and do not reach the ad or countdown
        // beneath.
        setClickable(true);
        FrameLayout card = new FrameLayout(context);
        card.setBackgroundColor(Color.DKGRAY);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER);
        // The translucent column over the card keeps the white text readable once the image
        // becomes the card's background.
        column.setBackgroundColor(Color.parseColor("#99000000"));
        int pad = DensityUtils2.dpToPx(context, 16);
        column.setPadding(pad, pad, pad, pad);
        TextView text = new TextView(context);
        text.setText("观看完整视频即可获得奖励，确定放弃吗？");
        text.setTextColor(Color.WHITE);
        column.addView(text);
        getRewardButton = new Button(context);
        getRewardButton.setText("继续观看");
        // The callback is captured by the lambdas without a null check, so it must be non-null for
        // the clicks to work.
        getRewardButton.setOnClickListener(v -> callback.clickGetReward());
        column.addView(getRewardButton);
        rejectButton = new Button(context);
        rejectButton.setText("放弃奖励");
        rejectButton.setOnClickListener(v -> callback.clickReject());
        column.addView(rejectButton);
        card.addView(column);
        addView(card, new LayoutParams(DensityUtils2.dpToPx(context, 280), LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // The callback receives the panel, the card and the URL, so it can put the loaded image on
        // the card.
        ImageLoader.getInstance().load(backgroundUrl, new BackgroundImageCallback(this, card, backgroundUrl));
    }
}
