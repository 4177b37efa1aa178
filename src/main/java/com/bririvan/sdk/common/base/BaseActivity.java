/*
 * Base activity for the SDK's screens. On creation it drops the title bar, stores itself and the
 * application context, and styles the window; it applies the style again once the window is
 * attached. Debounced clicks from customClick are forwarded to onClick, which does nothing until a
 * subclass overrides it.
 */
package com.bririvan.sdk.common.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.bririvan.sdk.util.CommonUtils;
import com.bririvan.sdk.util.DebouncedClickListener;
import com.bririvan.sdk.util.WindowUtil;

public class BaseActivity extends FragmentActivity {

    public DebouncedClickListener customClick = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View view) {
            BaseActivity.this.onClick(view);
        }
    };

    public Activity mActivity;

    public Context mContext;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // A window feature must be requested before any content is set, which is why this call
        // runs ahead of super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        mActivity = this;
        mContext = getApplicationContext();
        WindowUtil.applyWindowStyle(getWindow());
    }

    @Override
    public void finish() {
        super.finish();
        CommonUtils.applyFadeTransition(this);
    }

    public void onClick(View view) {

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        WindowUtil.refreshWindowStyle(getWindow());
    }
}
