/*
 * Lets a user report why an ad is unwanted, either by tapping one of eight preset reasons or by
 * typing a custom one. launch rejects null input or an ad already reported. It stores the ad in
 * the static pendingAd and also passes it as a parcelable extra, which initViews reads back into
 * adData. Each submission builds a request from adData and hands it, with pendingAd, to a
 * FeedbackTask on a shared pool, then closes the screen. Taps outside the panel close it only
 * while the custom-reason panel is hidden.
 */
package com.selvavio.open.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.selvavio.base.StarsBaseDialog;
import com.selvavio.model.AdItem;
import com.selvavio.core.util.ResourcesUtils;
import com.selvavio.core.util.SAExecutorUtils;
import com.selvavio.core.util.ScreenUtil;

import callback.FeedbackTask;

import java.util.ArrayList;

import ad.json.AdRequest2;

public class FeedbackDialog extends StarsBaseDialog implements View.OnClickListener, TextWatcher {
    /**
     * Static, so it holds the most recently launched ad across instances, and each launch
     * overwrites it.
     */
    public static AdItem pendingAd;

    public AdItem adData;
    public ViewGroup rootView, normalReasonLayout, otherReasonLayout;
    public EditText otherReasonInput;
    public View otherReasonButton;
    public View backButton;
    public TextView submitButton;
    public ScrollView scrollView;

    public final ArrayList reasonButtons = new ArrayList<>();

    @Override
    public final String getLayoutName() {
        return "starsad_ad_feedback_dialog";
    }

    public static void launch(Activity ctx, AdItem ad) {
        if (ctx == null || ad == null) return;
        // An ad already marked as having feedback only gets a short toast, and no screen opens.
        if (ad.hasFeedback) {
            Toast.makeText(ctx, "该条广告已经反馈过", Toast.LENGTH_SHORT).show();
            return;
        }
        pendingAd = ad;
        Intent intent = new Intent(ctx, FeedbackDialog.class);
        // The ad is parceled here, so adData later receives that copy while pendingAd keeps the
        // object that was passed in.
        intent.putExtra("data", ad);
        ctx.startActivity(intent);
    }

    @Override
    public final void initViews() {
        adData = getIntent().getParcelableExtra("data");
        rootView = findViewById(ResourcesUtils.getViewId(activity, "starsad_ad_feedback_root"));
        scrollView = findViewById(ResourcesUtils.getViewId(activity, "starsad_ad_feedback_scrollview"));
        // In landscape the scroll area is narrowed to a fixed 300 dp.
        if (this.getResources().getConfiguration().orientation ==
                Configuration.ORIENTATION_LANDSCAPE) {
            ViewGroup.LayoutParams lp = scrollView.getLayoutParams();
            lp.width = ScreenUtil.dip2px(300);
            scrollView.setLayoutParams(lp);
        }
        rootView.setOnClickListener(this);

        // Buttons are found by numbered ids 1 to 8 and all share this click handler; their tags
        // become reason codes in onClick.
        for (int i = 0; i < 8; ++i) {
            reasonButtons.add(findViewById(ResourcesUtils.getViewId(activity, "starsad_ad_btn_reason_" + (i + 1))));
            ((View) reasonButtons.get(i)).setOnClickListener(this);
        }
        otherReasonButton = findViewById(ResourcesUtils.getViewId(activity, "starsad_ad_btn_reason_other"));
        otherReasonButton.setOnClickListener(this);

        normalReasonLayout = findViewById(ResourcesUtils.getViewId(activity, "starsad_ad_ll_normal_reason"));
        otherReasonLayout = findViewById(ResourcesUtils.getViewId(activity, "starsad_ad_fl_other_reason"));

        backButton = findViewById(ResourcesUtils.getViewId(activity, "starsad_ad_btn_back_to_normal_layout"));
        backButton.setOnClickListener(this);

        otherReasonInput = findViewById(ResourcesUtils.getViewId(activity, "starsad_ad_et_other_reason"));
        submitButton = findViewById(ResourcesUtils.getViewId(activity, "starsad_ad_btn_submit_other_reason"));
        submitButton.setOnClickListener(this);
        // Ties the submit button's enabled state to the text; see afterTextChanged.
        otherReasonInput.addTextChangedListener(this);
    }

    public final void setOtherReasonVisible(boolean visible) {
        Window window = getWindow();
        if (window != null) {
            // -1 is opaque white as an ARGB int; hiding the panel sets a fully transparent bar
            // instead.
            window.setNavigationBarColor(visible ? -1 : 0x00000000);
        }
        // Exactly one of the two layouts is visible at a time, and the input is disabled while its
        // panel is hidden.
        normalReasonLayout.setVisibility(visible ? View.GONE : View.VISIBLE);
        otherReasonLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        otherReasonInput.setEnabled(visible);

        // Hides the keyboard on both transitions, but only if some view has focus.
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (this.getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
        }
    }


    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Any character, including a space, enables submit; emptying the field disables it and
        // greys the label.
        boolean valid = s.length() > 0;
        submitButton.setEnabled(valid);
        submitButton.setTextColor(valid ? Color.BLACK : Color.GRAY);
    }

    @Override
    public void onClick(View v) {
        if (v == rootView) {
            // Outside taps are ignored while the custom panel is open, so an outside tap cannot
            // discard typed text.
            if (otherReasonLayout.getVisibility() == View.GONE) {
                finish();
            }
        } else if (v == otherReasonButton) {
            setOtherReasonVisible(true);
        } else if (v == backButton) {
            setOtherReasonVisible(false);
        } else if (v == submitButton) {
            String content = otherReasonInput.getText().toString();
            // The custom path sends the fixed code "5" together with the typed text.
            AdRequest2 request = new AdRequest2("5", adData, content);
            // The task is queued and the screen finishes immediately, without waiting for its
            // result.
            SAExecutorUtils.getInstance().getSingleThreadPool().execute(
                    new FeedbackTask(request, pendingAd)
            );
            finish();
        } else {
            // Every other registered view is a preset reason button. Its tag's string becomes the
            // reason code, and no text is sent.
            AdRequest2 request = new AdRequest2(v.getTag().toString(), adData, null);
            SAExecutorUtils.getInstance().getSingleThreadPool().execute(
                    new FeedbackTask(request, pendingAd)
            );
            finish();
        }
    }

}
