/*
 * Static factory for the ad label: the Builder collects a height in dp and an optional creative
 * id, and build() makes a fresh TextView on each call.
 */
package com.valnolix.ads.core.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.valnolix.ads.common.utils.DensityUtils2;

/**
 * The "广告" label of a shown ad, with the creative id after it.
 */
public final class AdvertisementView {
    private AdvertisementView() {
    }

    public static final class Builder {
        /**
         * Default label height of 20 dp, converted to pixels only in build().
         */
        private int heightDp = 20;
        private String creativeId;

        public Builder setHeight(int heightDp) {
            this.heightDp = heightDp;
            return this;
        }

        public Builder setCreativeId(String creativeId) {
            this.creativeId = creativeId;
            return this;
        }

        /** The view carries FrameLayout.LayoutParams of the set height. */
        public View build(Context context) {
            TextView label = new TextView(context);
            // A null or empty id gives the bare label; an id such as c42 gives the label, a space,
            // then c42.
            label.setText(creativeId == null || creativeId.isEmpty() ? "广告" : "广告 " + creativeId);
            label.setTextColor(Color.WHITE);
            label.setTextSize(12);
            label.setGravity(Gravity.CENTER);
            int pad = DensityUtils2.dpToPx(context, 8);
            label.setPadding(pad, 0, pad, 0);
            GradientDrawable bg = new GradientDrawable();
            // Half-transparent black, so the white text stays readable over any creative.
            bg.setColor(Color.parseColor("#80000000"));
            bg.setCornerRadius(DensityUtils2.dpToPx(context, 4));
            label.setBackground(bg);
            // Callers may cast these params to FrameLayout.LayoutParams to set a gravity before
            // adding the view.
            label.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    DensityUtils2.dpToPx(context, heightDp)));
            return label;
        }
    }
}
