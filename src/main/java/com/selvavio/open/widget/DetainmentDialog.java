/*
 * Shows a dialog screen with a message taken from the launching intent and two buttons, skip and
 * continue. Each button gets a listener that receives this dialog. The layout and view ids are
 * looked up by resource name at runtime.
 */
package com.selvavio.open.widget;

import android.widget.TextView;

import com.selvavio.base.StarsBaseDialog;
import com.selvavio.core.util.ResourcesUtils;

import callback.ContinueClickListener;
import callback.SkipClickListener;

public class DetainmentDialog extends StarsBaseDialog {
    public TextView mDetainmentNot;
    @Override
    public final String getLayoutName() {
        return "starsad_detainment_dialog";
    }

    @Override
    public final void initViews() {
        mDetainmentNot = findViewById(ResourcesUtils.getViewId(activity, "starsad_detainment_msg"));

        TextView skipBtn = findViewById(ResourcesUtils.getViewId(activity, "starsad_detainment_skip"));
        TextView cancelBtn = findViewById(ResourcesUtils.getViewId(activity, "starsad_detainment_continue"));

        // A missing message extra becomes an empty string, so setText never receives null.
        String message = getIntent().getStringExtra("message") != null ? getIntent().getStringExtra("message") : "";

        mDetainmentNot.setText(message);

        skipBtn.setOnClickListener(new SkipClickListener(this));
        cancelBtn.setOnClickListener(new ContinueClickListener(this));
    }
}
