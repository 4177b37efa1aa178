package com.valnolix.ads.core.ui.widget;

// Helper class to hold reference to BaseExpressLayout
public final class AdViewHolder {
    /**
     * The reference is fixed at construction.
     */
    public final BaseExpressLayout expressLayout;

    public AdViewHolder(BaseExpressLayout expressLayout) {
        this.expressLayout = expressLayout;
    }
}
