/*
 * A TextView whose text swaps between two given strings as its selected state changes. Colours and
 * padding are set once in the constructor, and the text follows every setSelected call.
 */
package com.raldador.templatesdk.re.element;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

/** A two-state button (the mute switch): its text follows its selected state. */
public class StateButton extends TextView {
    private final String on;
    private final String off;

    public StateButton(Context context, String on, String off) {
        super(context);
        this.on = on;
        this.off = off;
        setTextColor(Color.WHITE);
        setBackgroundColor(0x80000000);
        setPadding(12, 6, 12, 6);
        // Goes through the override below, so the "off" text shows from the start.
        setSelected(false);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Skipped while on is null, which is the case for any call made during super() before the
        // fields are set.
        if (on != null) setText(selected ? on : off);
    }
}
