/*
 * Centered white text on a half-transparent black background, with padding in pixels. The padding
 * stays unless the node's "padding" replaces it in ComponentViewHolder.text().
 */
package com.raldador.templatesdk.re.element;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/** The interaction hint (e.g. "shake the phone") over the ad. */
public class InteractionView extends TextView {
    public InteractionView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setBackgroundColor(0x80000000);
        setPadding(16, 8, 16, 8);
    }
}
