/*
 * Click listener that passes every click straight to the wrapped listener, with the banner
 * controller kept beside it.
 */
package com.tapsdk.tapad;

import android.view.View;

/** Click on a banner: hands it to the banner's click (ClickReporter.click). */
public final class InteractionCheckerAdapter implements View.OnClickListener {
    public final BannerController holder;
    public final View.OnClickListener clickReporter;

    public InteractionCheckerAdapter(BannerController holder, View.OnClickListener clickReporter) {
        this.holder = holder;
        this.clickReporter = clickReporter;
    }

    @Override
    public void onClick(View v) {
        // The wrapped listener does all the work, reporting and acting on the click.
        clickReporter.onClick(v);
    }
}
