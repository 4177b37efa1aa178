/*
 * A fixed "AD" label in white 10sp text on a half-transparent black background; its padding is in
 * raw pixels, not dp.
 */
package com.raldador.templatesdk.re.element;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

/** The "AD" mark. */
public class AdLogoView extends TextView {
    public AdLogoView(Context context) {
        super(context);
        setText("AD");
        setTextSize(10);
        setTextColor(Color.WHITE);
        setBackgroundColor(0x80000000);
        setPadding(6, 2, 6, 2);
    }
}
