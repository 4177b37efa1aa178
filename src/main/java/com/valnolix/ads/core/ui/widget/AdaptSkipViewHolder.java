/*
 * Wraps an AdaptSkipView in a final field so it can be passed around as a SkipViewContract.
 */
package com.valnolix.ads.core.ui.widget;

public final class AdaptSkipViewHolder implements SkipViewContract {
    public final AdaptSkipView skipView;

    public AdaptSkipViewHolder(AdaptSkipView skipView) {
        this.skipView = skipView;
    }
}
