/*
 * A full-screen translucent mask with one centred line of white text, built in code without a
 * layout file.
 */
package com.tapsdk.tapad;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/** Tells that the reward is granted; a tap on the mask closes the ad. */
public final class RewardDialogFragment extends DialogFragment {
    public interface RewardListener {
        void onRewardReady();
    }

    /**
     * Set by the host before showing. TapRewardActivity sets itself here, so that onRewardReady
     * closes the ad.
     */
    public RewardListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout mask = new FrameLayout(getActivity());
        // An alpha of 0x99 is about 60% opaque black over the ad.
        mask.setBackgroundColor(0x99000000);
        TextView text = new TextView(getActivity());
        text.setText("奖励已发放，点击关闭");
        text.setTextColor(0xFFFFFFFF);
        // -2 is WRAP_CONTENT, so the text keeps its own size and sits centred in the mask.
        mask.addView(text, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        mask.setOnClickListener(new MaskCloseClickListener(this));
        return mask;
    }
}
