/*
 * Filled in by an ad's show() and handed to its layout when the layout is built; any field left
 * unset stays null or 0.
 */
package com.valnolix.ads.core.modle;

import android.view.View;

/**
 * What a shown ad's layout hands back to its ad: the skip action (validator), the countdown
 * progress (0 when it ends), the user's rejection of a reward, and the countdown length.
 */
public final class SlotConfig {
    public VisibilityChecker validator;
    public ProgressCallback progressCallback;
    public View.OnTouchListener touchListener;
    public AdRequest adRequest;
    /** Countdown in seconds. */
    public int duration;
}
