/*
 * Shows an Activity as an ad dialog: onCreate keeps the Activity, inflates the layout whose name
 * the subclass returns, then calls initViews so the subclass can bind views in it.
 */
package com.selvavio.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.selvavio.core.util.ResourcesUtils;

/** An Activity shown as a dialog: its layout is looked up by name, then initViews() binds it. */
public abstract class StarsBaseDialog extends Activity {
    public Activity activity;

    public abstract String getLayoutName();

    public abstract void initViews();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(LayoutInflater.from(this).inflate(ResourcesUtils.getXmlPullParser(this, getLayoutName()), null));
        // This runs after setContentView, so views of the layout can be found here.
        initViews();
    }
}
