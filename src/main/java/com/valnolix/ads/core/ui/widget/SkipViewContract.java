/*
 * Marker interface with no methods; AdaptSkipViewHolder implements it to carry an AdaptSkipView.
 */
package com.valnolix.ads.core.ui.widget;

public interface SkipViewContract {
}
